/*
 * View model for the exchange screen. Its only member is scanCommand, a binding command that runs
 * ScanAction with this view model.
 */
package com.dordevan.wuyou.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;

import com.calsalix.basemvvm.base.BaseViewModel;
import com.calsalix.basemvvm.binding.command.BindingCommand;

public class ExchangeFragmentViewModel extends BaseViewModel {

    public ExchangeFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public BindingCommand scanCommand = new BindingCommand(new ScanAction(this));
}
