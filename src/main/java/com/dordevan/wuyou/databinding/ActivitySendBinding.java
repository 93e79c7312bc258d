/*
 * Binding for the send screen: the constructor looks up the refresh and choose-file buttons, the
 * QR code image and three status labels once.
 */
package com.dordevan.wuyou.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dordevan.wuyou.R;

/**
 * activity_send 的 view，手写（这里没有数据绑定的生成器）
 */
public class ActivitySendBinding extends ViewDataBinding {
    public View btnRefresh, btnChooseFile;
    public ImageView ivQrCode;
    public TextView tvSendProgress, tvConnectState, tvConnectTip;

    public ActivitySendBinding(View root) {
        super(root);
        btnRefresh = root.findViewById(R.id.btn_refresh);
        btnChooseFile = root.findViewById(R.id.btn_choose_file);
        ivQrCode = root.findViewById(R.id.iv_qr_code);
        tvSendProgress = root.findViewById(R.id.tv_send_progress);
        tvConnectState = root.findViewById(R.id.tv_connect_state);
        tvConnectTip = root.findViewById(R.id.tv_connect_tip);
    }

    /**
     * Found by Bindings through reflection. Renaming it or changing its parameter leaves the
     * screen's binding null.
     */
    public static ActivitySendBinding bind(View root) {
        return new ActivitySendBinding(root);
    }
}
