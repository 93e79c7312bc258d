/*
 * Looks up the scan button and banner once in the given root and exposes them as public fields; an
 * id missing from that layout leaves its field null.
 */
package com.dordevan.wuyou.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dordevan.wuyou.R;
import com.youth.banner.Banner;

/**
 * fragment_exchange 的 view，手写（这里没有数据绑定的生成器）
 */
public class FragmentExchangeBinding extends ViewDataBinding {
    public View btnScan;
    public Banner banner;

    public FragmentExchangeBinding(View root) {
        super(root);
        btnScan = root.findViewById(R.id.btn_scan);
        banner = root.findViewById(R.id.banner);
    }

    public static FragmentExchangeBinding bind(View root) {
        return new FragmentExchangeBinding(root);
    }
}
