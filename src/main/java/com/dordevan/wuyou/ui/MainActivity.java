/*
 * Hosts two tab fragments in one container and drives the receive side of a transfer. The exchange
 * tab's scan path requests permissions, and the grant result here launches a QR scanner. The
 * scanned text is then passed as the ip to ReceiverService.
 */
package com.dordevan.wuyou.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dordevan.wuyou.MyApplication;
import com.dordevan.wuyou.R;
import com.dordevan.wuyou.service.ReceiverService;
import com.dordevan.wuyou.ui.home.ExchangeFragment;
import com.dordevan.wuyou.ui.home.HomeFragment;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * 主页：首页和换机两个页签
 */
public class MainActivity extends AppCompatActivity {
    /**
     * 换机页的扫码按钮申请过权限
     */
    public boolean permissionRequested;
    /**
     * Created once per activity; index 0 is home and 1 is exchange, matching the two tab clicks.
     */
    public final Fragment[] tabs = {new HomeFragment(), new ExchangeFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.tab_home).setOnClickListener(v -> switchTab(0));
        findViewById(R.id.tab_exchange).setOnClickListener(v -> switchTab(1));
        // Reopens the last chosen tab, which is kept in the static MyApplication.tabIndex across
        // activity instances.
        switchTab(MyApplication.tabIndex);
    }

    public void switchTab(int index) {
        MyApplication.tabIndex = index;
        // commitNow applies the replace at once; an index other than 0 or 1 throws
        // ArrayIndexOutOfBoundsException after tabIndex has already been stored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, tabs[index]).commitNow();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 with the flag set and at least three results counts, so other
        // permission results are ignored.
        if (requestCode != 0 || !permissionRequested || grantResults.length < 3) {
            return;
        }
        // The flag is cleared before the grants are checked, so after a denial nothing launches
        // later and the request must be made again.
        permissionRequested = false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        new IntentIntegrator(this).setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                .setPrompt("请对准二维码").setOrientationLocked(true).setCameraId(0)
                .setBeepEnabled(true).setBarcodeImageEnabled(false).setCaptureActivity(ScanActivity.class)
                .initiateScan();
    }

    /**
     * 扫到的是旧手机的 IP，交给 ReceiverService 去连接
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that are not the scanner's, and those
        // fall through to the default handling; a cancelled scan has null contents and does
        // nothing.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (result.getContents() != null) {
            startService(new Intent(this, ReceiverService.class).putExtra("ip", result.getContents()));
        }
    }
}
