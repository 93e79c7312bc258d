/*
 * Starts ReceiverService and a QR scan from one button, and shows a banner that rotates between
 * two drawables. The click handler casts the host activity to MainActivity and sets its
 * permissionRequested flag. The fragment therefore only works inside MainActivity. Permissions are
 * checked only from API 23 on; when any is missing, they are requested and the scan is not started
 * from this handler.
 */
package com.dordevan.wuyou.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.dordevan.wuyou.R;
import com.dordevan.wuyou.databinding.FragmentExchangeBinding;
import com.dordevan.wuyou.service.ReceiverService;
import com.dordevan.wuyou.ui.MainActivity;
import com.dordevan.wuyou.ui.ScanActivity;
import com.calsalix.basemvvm.base.MvvmFragment;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.transformer.RotateDownTransformer;

import java.util.ArrayList;
import java.util.Arrays;

public class ExchangeFragment extends MvvmFragment<ExchangeFragmentViewModel, FragmentExchangeBinding> {

    /**
     * Drawable resource ids. BannerImageLoader treats every banner item as one.
     */
    public ArrayList<Integer> bannerImages = new ArrayList<>(Arrays.asList(R.drawable.banner_one, R.drawable.banner_two));

    public int position = 0;

    @Override
    public boolean isDataBindingEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exchange;
    }

    @Override
    public void initView(View view) {

        binding.btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Throws ClassCastException if the host is not a MainActivity. getActivity returns
                // null once the fragment is detached.
                MainActivity mainActivity = (MainActivity) getActivity();
                // Started before the permission check, so the service runs even when the scan
                // waits for a permission request.
                mainActivity.startService(new Intent(mainActivity,ReceiverService.class));

                //check permission
                String[] permissions = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                };
                // Below API 23 permissions are granted at install, so the scan starts at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (mainActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
                            || mainActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
                            || mainActivity.checkSelfPermission(Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        // If any one permission is missing, all three are requested with request
                        // code 0. The flag on MainActivity is set before the request.
                        mainActivity.permissionRequested = true;
                        mainActivity.requestPermissions(permissions, 0);
                    } else {
                        // Scans QR formats only, with orientation locked, camera 0, a beep and no
                        // saved barcode image, using ScanActivity as the capture screen.
                        // IntentIntegrator built on mainActivity returns the result to that
                        // activity.
                        new IntentIntegrator(mainActivity).setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                                .setPrompt("请对准二维码").setOrientationLocked(true).setCameraId(0)
                                .setBeepEnabled(true).setBarcodeImageEnabled(false).setCaptureActivity(ScanActivity.class)
                                .initiateScan();
                    }
                } else {
                    new IntentIntegrator(mainActivity).setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES)
                            .setPrompt("请对准二维码").setOrientationLocked(true).setCameraId(0).setBeepEnabled(true)
                            .setBarcodeImageEnabled(false).setCaptureActivity(ScanActivity.class).initiateScan();
                }

            }
        });

        binding.banner.setBannerStyle(0);
        binding.banner.setImageLoader(new BannerImageLoader());
        binding.banner.setImages(bannerImages);
        binding.banner.setBannerAnimation(RotateDownTransformer.class);
        // The banner changes page every 2000 ms.
        binding.banner.setDelayTime(2000);
        binding.banner.setIndicatorGravity(BannerConfig.CENTER);

        binding.banner.setOnPageChangeListener(new BannerPageChangeListener(this));

        // Called after the setters so the banner starts with the images, loader, style and
        // animation set above.
        binding.banner.start();

    }

    @Override
    public void initData() {

    }

    @Override
    public int getViewModelId() {
        return 4;
    }

    @Override
    public ExchangeFragmentViewModel createViewModel() {
        return provideViewModel(ExchangeFragmentViewModel.class);
    }

    /**
     * Casts the item to Integer, so every banner item must be a drawable resource id. It becomes
     * the view's background, not its image.
     */
    public class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setBackgroundResource((Integer) path);
        }
    }


}
