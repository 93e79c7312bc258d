/*
 * Robolectric tests of MainActivity's two tabs. The home tab's entries open the read-me, start the
 * sender service with the send screen, or switch to the exchange tab. The exchange tab's scan
 * button starts ReceiverService and then either opens the scanner or asks for storage and camera
 * permissions. The banner pages on a timer. MyApplication.tabIndex picks the opening tab and
 * follows tab switches.
 */
package com.dordevan.wuyou.ui;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dordevan.wuyou.Drive;
import com.dordevan.wuyou.MyApplication;
import com.dordevan.wuyou.service.ReceiverService;
import com.dordevan.wuyou.service.SenderService;
import com.dordevan.wuyou.ui.home.*;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The order matters: the request must list the permissions in exactly this order, and the
     * grant results passed back are read by the same positions.
     */
    private final String[] perms = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA};
    private MainActivity main;

    @Before
    public void setUp() {
        Drive.reset();
    }

    private MainActivity open(int tab) {
        // Set before the activity is built, so it opens on that tab.
        MyApplication.tabIndex = tab;
        return main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void scan() {
        ((ExchangeFragment) main.tabs[1]).binding.btnScan.performClick();
    }

    private Intent scanner() {
        // Drains the started-for-result queue, skipping anything else. It returns the first
        // scanner intent with IntentIntegrator's request code, or null once the queue is empty.
        for (ShadowActivity.IntentForResult s; (s = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            if (s.requestCode == IntentIntegrator.REQUEST_CODE && s.intent.getComponent() != null
                    && s.intent.getComponent().getClassName().equals(ScanActivity.class.getName())) {
                return s.intent;
            }
        }
        return null;
    }

    private String nextService() {
        // Takes the next started service off the queue; null means no service was started since
        // the last call.
        Intent i = shadowOf(app).getNextStartedService();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void homeTabEntries() {
        HomeFragment home = (HomeFragment) open(0).tabs[0];
        home.binding.layoutReadMe.performClick();
        assertEquals(ReadMeActivity.class.getName(), Drive.nextStarted().getComponent().getClassName());
        home.binding.layoutOldPhone.performClick();
        assertEquals(SenderService.class.getName(), nextService());
        assertEquals(SendActivity.class.getName(), Drive.nextStarted().getComponent().getClassName());
        home.binding.layoutNewPhone.performClick();
        // The new-phone entry must swap in the exchange tab, detach the home fragment and record
        // tab index 1.
        assertTrue(main.tabs[1].isResumed());
        assertFalse(home.isAdded());
        assertEquals(1, MyApplication.tabIndex);
    }

    @Test
    public void readMeShowsItsText() {
        Activity readMe = Robolectric.buildActivity(ReadMeActivity.class).setup().get();
        TextView text = (TextView) ((android.view.ViewGroup) readMe.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("使用说明"));
    }

    @Test
    public void scanWithPermissionsOpensScannerAndItsResultStartsReceiver() {
        shadowOf(app).grantPermissions(perms);
        open(1);
        scan();
        // The receiver service starts on every scan press, before permissions are checked.
        assertEquals(ReceiverService.class.getName(), nextService());
        Intent scan = scanner();
        assertNotNull(scan);
        assertFalse(main.permissionRequested);
        // The scanned text must start the service again with that text as the "ip" extra. The
        // canceled result below must start nothing.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "192.168.1.5"));
        assertEquals("192.168.1.5", shadowOf(app).getNextStartedService().getStringExtra("ip"));
        shadowOf(main).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertNull(nextService());
    }

    @Test
    public void missingPermissionsAreRequestedAndScanOnlyWhenAllGranted() {
        open(1);
        scan();
        assertEquals(ReceiverService.class.getName(), nextService());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(0, asked.requestCode);
        assertArrayEquals(perms, asked.requestedPermissions);
        assertTrue(main.permissionRequested);
        assertNull(scanner());
        // A result containing a denial (-1) opens nothing. The later all-granted result also opens
        // nothing, because no new request is pending. The scanner opens only after scan() asks
        // again and every result is 0 (PERMISSION_GRANTED).
        main.onRequestPermissionsResult(0, perms, new int[]{0, 0, -1});
        main.onRequestPermissionsResult(0, perms, new int[]{0, 0, 0});
        assertNull(scanner());
        scan();
        main.onRequestPermissionsResult(0, perms, new int[]{0, 0, 0});
        assertNotNull(scanner());
        assertFalse(main.permissionRequested);
    }

    @Test
    public void bannerTurnsPages() {
        ExchangeFragment exchange = (ExchangeFragment) open(1).tabs[1];
        assertEquals(0, exchange.position);
        // The banner turns a page every 2 s, so it is on page 1 after 2 s and back on page 0 after
        // 4 s.
        Drive.idle(2000);
        assertEquals(1, exchange.position);
        Drive.idle(2000);
        assertEquals(0, exchange.position);
    }
}
