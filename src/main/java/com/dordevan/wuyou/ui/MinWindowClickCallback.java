/*
 * Click handler for the small window's close control.
 */
package com.dordevan.wuyou.ui;

import android.view.View;

import helper.AppHelper;

/**
 * 小窗的关闭按钮：关掉小窗并告诉 MinWindowListener
 */
public class MinWindowClickCallback implements View.OnClickListener {
    public final HomeSplashActivity.MinWindowListener listener;

    public MinWindowClickCallback(HomeSplashActivity.MinWindowListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Removes the clicked view's parent, which is the whole small window, before reporting the
        // finish to the listener.
        AppHelper.removeFromParent((View) view.getParent());
        listener.onMinWindowPlayFinish();
    }
}
