/*
 * A BindingAction whose call only writes a debug log line; the stored ExchangeFragmentViewModel is
 * never read.
 */
package com.dordevan.wuyou.ui.home;

import android.util.Log;

import com.calsalix.basemvvm.binding.command.BindingAction;

/**
 * 数据绑定关闭时没有页面绑定这个命令，它只记下被调用
 */
public class ScanAction implements BindingAction {
    public final ExchangeFragmentViewModel viewModel;

    public ScanAction(ExchangeFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call() {
        Log.d("ScanAction", "call");
    }
}
