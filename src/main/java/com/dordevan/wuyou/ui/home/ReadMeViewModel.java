/*
 * Empty view model for the read-me screen. It only passes the Application to BaseViewModel.
 */
package com.dordevan.wuyou.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;

import com.calsalix.basemvvm.base.BaseViewModel;

public class ReadMeViewModel extends BaseViewModel {
    public ReadMeViewModel(@NonNull Application application) {
        super(application);
    }
}
