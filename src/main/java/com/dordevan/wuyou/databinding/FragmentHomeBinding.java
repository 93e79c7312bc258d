/*
 * Finds the three home entry views (new phone, read me, old phone) once in the given root and
 * keeps them as public fields; bind just calls the constructor, and an id missing from the layout
 * leaves its field null.
 */
package com.dordevan.wuyou.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dordevan.wuyou.R;

/**
 * fragment_home 的 view，手写（这里没有数据绑定的生成器）
 */
public class FragmentHomeBinding extends ViewDataBinding {
    public View layoutNewPhone, layoutReadMe, layoutOldPhone;

    public FragmentHomeBinding(View root) {
        super(root);
        layoutNewPhone = root.findViewById(R.id.layout_new_phone);
        layoutReadMe = root.findViewById(R.id.layout_read_me);
        layoutOldPhone = root.findViewById(R.id.layout_old_phone);
    }

    public static FragmentHomeBinding bind(View root) {
        return new FragmentHomeBinding(root);
    }
}
