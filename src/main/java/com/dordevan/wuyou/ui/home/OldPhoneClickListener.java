/*
 * Starts SenderService before opening SendActivity, so the FILE_BROAD receiver and the listening
 * socket exist before anything is chosen; a second start does not rerun onCreate.
 */
package com.dordevan.wuyou.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dordevan.wuyou.service.SenderService;

/**
 * 旧手机：启动发送服务，打开发送页
 */
public final class OldPhoneClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public OldPhoneClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Context context = fragment.requireContext();
        context.startService(new Intent(context, SenderService.class));
        fragment.startActivity(new Intent(context, SendActivity.class));
    }
}
