/*
 * View model for the home screen. It holds only actionCommand, a binding command that runs
 * HomeClickAction with this view model.
 */
package com.dordevan.wuyou.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;

import com.calsalix.basemvvm.base.BaseViewModel;
import com.calsalix.basemvvm.binding.command.BindingCommand;

public class HomeFragmentViewModel extends BaseViewModel {

    public HomeFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public BindingCommand actionCommand = new BindingCommand(new HomeClickAction(this));
}
