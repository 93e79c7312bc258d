/*
 * Holds the send screen's isConnected flag and refreshCommand. The flag starts false, and
 * SendActivity's receiver sets it on CONNECT_SUCCESS. refreshCommand is a binding command that
 * runs RefreshAction with this view model.
 */
package com.dordevan.wuyou.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.calsalix.basemvvm.base.BaseViewModel;
import com.calsalix.basemvvm.binding.command.BindingCommand;

public class SendViewModel extends BaseViewModel {

    public MutableLiveData<Boolean> isConnected = new MutableLiveData<>(false);
    public SendViewModel(@NonNull Application application) {
        super(application);
    }

    public BindingCommand refreshCommand = new BindingCommand(new RefreshAction(this));
}
