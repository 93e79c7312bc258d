/*
 * Observable state for the category chooser: selectedType has no initial value, isSending and
 * isReceiving start false, and itemClickCommand runs ItemClickAction with this view model.
 */
package com.dordevan.wuyou.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.calsalix.basemvvm.base.BaseViewModel;
import com.calsalix.basemvvm.binding.command.BindingCommand;

public class ChooseFileViewModel extends BaseViewModel {

    public MutableLiveData<Integer> selectedType = new MutableLiveData<>();

    public MutableLiveData<Boolean> isSending = new MutableLiveData<>(false);

    public MutableLiveData<Boolean> isReceiving = new MutableLiveData<>(false);


    public BindingCommand itemClickCommand = new BindingCommand(new ItemClickAction(this));

    public ChooseFileViewModel(@NonNull Application application) {
        super(application);
    }


}
