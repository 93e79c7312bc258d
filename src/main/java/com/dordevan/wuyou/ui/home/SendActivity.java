/*
 * Shows a QR code of the device's local IP address, redraws it on refresh, and opens
 * ChooseFileCategoryActivity to pick items. initView registers a receiver for SEND_BROAD and
 * CONNECT_SUCCESS, loads an ad through InsertAdLoader and draws the first code. onDestroy
 * unregisters the receiver. Progress broadcasts update a text label. A connection broadcast sets
 * the view model's isConnected flag and changes the status labels.
 */
package com.dordevan.wuyou.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.dordevan.wuyou.R;
import com.dordevan.wuyou.adUtils.InsertAdLoader;
import com.dordevan.wuyou.databinding.ActivitySendBinding;
import com.dordevan.wuyou.utils.AppConfig;
import com.dordevan.wuyou.utils.IpUtils;
import com.calsalix.basemvvm.base.MvvmActivity;

import helper.AppHelper;

public class SendActivity extends MvvmActivity<SendViewModel, ActivitySendBinding> {


    /**
     * Kept so onDestroy can unregister the instance registered in initView.
     */
    public SendFileReceiver sendFileReceiver;

    public static final int INITIAL_TYPE = 0;

    @Override
    public boolean isDataBindingEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send;
    }

    @Override
    public void initView() {
        // 给Activity注册广播
        sendFileReceiver = new SendFileReceiver();
        IntentFilter filter = new IntentFilter();
        // 开始和连接广播
        filter.addAction("SEND_BROAD");
        filter.addAction("CONNECT_SUCCESS");
        // SEND_FINISH is not registered here, so this screen stays open after sending ends.
        registerReceiver(sendFileReceiver, filter);

        InsertAdLoader insertAdLoader = new InsertAdLoader(this);

        insertAdLoader.loadInsertAd(AppConfig.getAdConfig(this).getInsertId());


        binding.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 二维码
                generateQrCode();
                // This toast shows even when generateQrCode returned early with its own IP error
                // toast.
                AppHelper.showToast(SendActivity.this,"已刷新!");
            }
        });

        binding.btnChooseFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendActivity.this.startActivity(new Intent(SendActivity.this,ChooseFileCategoryActivity.class));
            }
        });

        // Draws the code once at start. After that only the refresh button redraws it, so an IP
        // change is not picked up automatically.
        generateQrCode();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        // 注销广播
        if (sendFileReceiver != null) {
            // Unregistered before super.onDestroy runs.
            unregisterReceiver(sendFileReceiver);
        }

        super.onDestroy();
    }

    @Override
    public int getViewModelId() {
        return 10;
    }

    @Override
    public SendViewModel createViewModel() {
        return provideViewModel(SendViewModel.class);
    }

    public final void generateQrCode() {
        String ip = IpUtils.getIpAddress(this);
        // On a null or empty IP, only the toast appears and the previous QR image stays in place.
        if (TextUtils.isEmpty(ip)){
            AppHelper.showToast(this,"本地IP地址有误！请检查网络是否正常！");
            return;
        }

        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            // 设置长宽
            BitMatrix matrix = writer.encode(ip, BarcodeFormat.QR_CODE,
                    350,350);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // 生成二维码图片数据
            int[] pixels = new int[width * height];
            // Row-major copy: module (x, y) goes to index y*width + x, black when set and white
            // otherwise. With a width of 350, (2, 1) lands at 352.
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK: Color.WHITE;
                }
            }
            Bitmap qrBmp = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            // The stride equals width because the pixels array holds rows back to back.
            qrBmp.setPixels(pixels, 0, width, 0, 0, width, height);

            binding.ivQrCode.setImageBitmap(qrBmp);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    public class SendFileReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("SEND_BROAD".equals(action)){
                if (intent.getExtras()==null){
                    return;
                }
                // Missing keys read as 0 through getInt.
                int type = intent.getExtras().getInt("SEND_FILE_TYPE");
                int value = intent.getExtras().getInt("SEND_FILE_PROGRESS");

                // AppHelper turns the type code into a display name, and the label shows that name
                // above the percentage.
                String type_s = AppHelper.getTypeName(type);

                binding.tvSendProgress.setText(type_s+"\n"+value+"%");
            }
            else if ("CONNECT_SUCCESS".equals(action)){
                // Reaches the view model through provideViewModel and sets isConnected. setValue
                // needs the main thread, which is where a receiver registered without a handler
                // runs.
                provideViewModel(SendViewModel.class).isConnected.setValue(true);
                binding.tvConnectState.setText("已和新手机建立连接");
                // The connection tip is cleared once a connection is reported.
                binding.tvConnectTip.setText("");
            }
        }
    }
}
