/*
 * Opens ReadMeActivity; requireContext throws IllegalStateException if the fragment is detached
 * when the click arrives.
 */
package com.dordevan.wuyou.ui.home;

import android.content.Intent;
import android.view.View;

/**
 * 使用说明
 */
public final class ReadMeClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ReadMeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.requireContext(), ReadMeActivity.class));
    }
}
