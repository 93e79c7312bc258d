package com.dordevan.wuyou.ui;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 二维码扫描页
 */
public class ScanActivity extends CaptureActivity {
}
