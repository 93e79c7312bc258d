/*
 * Shows the activity_read_me layout and nothing more. initView and initData are empty, the binding
 * is a plain ViewDataBinding, and ReadMeViewModel holds no state, so all content comes from the
 * layout.
 */
package com.dordevan.wuyou.ui.home;

import androidx.databinding.ViewDataBinding;

import com.dordevan.wuyou.R;
import com.calsalix.basemvvm.base.MvvmActivity;

public class ReadMeActivity extends MvvmActivity<ReadMeViewModel, ViewDataBinding> {
    @Override
    public boolean isDataBindingEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_me;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getViewModelId() {
        return 8;
    }

    @Override
    public ReadMeViewModel createViewModel() {
        return provideViewModel(ReadMeViewModel.class);
    }
}
