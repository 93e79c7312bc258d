/*
 * Switches MainActivity to index 1, the exchange tab; the cast throws ClassCastException if the
 * fragment sits in another activity.
 */
package com.dordevan.wuyou.ui.home;

import android.view.View;

import com.dordevan.wuyou.ui.MainActivity;

/**
 * 新手机：切到换机页签
 */
public final class NewPhoneClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public NewPhoneClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) fragment.requireActivity()).switchTab(1);
    }
}
