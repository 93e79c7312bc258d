/*
 * Listener for the exchange banner that reacts only to page selection; the scroll and state
 * callbacks are left empty.
 */
package com.dordevan.wuyou.ui.home;

import android.support.v4.view.ViewPager;

/**
 * 记下换机页 banner 当前的页
 */
public final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ExchangeFragment fragment;

    public BannerPageChangeListener(ExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Writes straight into the fragment's public position field, which is the only state it
        // keeps.
        fragment.position = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
