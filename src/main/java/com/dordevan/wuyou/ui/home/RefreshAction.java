/*
 * A BindingAction whose call only writes a debug log line; the stored SendViewModel is never read.
 */
package com.dordevan.wuyou.ui.home;

import android.util.Log;

import com.calsalix.basemvvm.binding.command.BindingAction;

/**
 * 数据绑定关闭时没有页面绑定这个命令，它只记下被调用
 */
public class RefreshAction implements BindingAction {
    public final SendViewModel viewModel;

    public RefreshAction(SendViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        Log.d("RefreshAction", "call");
    }
}
