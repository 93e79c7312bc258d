/*
 * Robolectric tests of the file transfer flow. The first checks the category picker's counts,
 * total size and estimated time as files are chosen. The second runs a full send from
 * SenderService to ReceiverService over the loopback address, with files stored per category. The
 * third checks that the send screen shows the local Wi-Fi address as a QR code. Chosen files reach
 * the picker as EventBus events carrying a Pair of category index and file list. Every test starts
 * from Drive.reset() and a fresh picker activity.
 */
package com.dordevan.wuyou.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.util.Pair;

import com.dordevan.wuyou.Drive;
import com.dordevan.wuyou.R;
import com.dordevan.wuyou.ui.home.*;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ChooseFileCategoryActivity picker;

    @Before
    public void setUp() {
        Drive.reset();
        picker = Robolectric.buildActivity(ChooseFileCategoryActivity.class).setup().get();
    }

    private static File file(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        // Seeding with the size makes a file's contents the same on every run, which helps when
        // comparing sent and received bytes.
        new Random(size).nextBytes(bytes);
        // Files go under the emulated external storage root, including subfolders, which the image
        // list is expected to find.
        File f = new File(Environment.getExternalStorageDirectory(), name);
        f.getParentFile().mkdirs();
        return Files.write(f.toPath(), bytes).toFile();
    }

    private static void pick(int type, File... files) {
        // type follows AppHelper.getTypeName order: 0 images, 1 videos, 2 documents. A later event
        // for the same type replaces that category's list.
        EventBus.getDefault().post(new Pair<Integer, ArrayList>(type, new ArrayList<>(Arrays.asList(files))));
    }

    private ChooseFileActivity openImages() {
        picker.binding.layoutImage.performClick();
        ShadowActivity.IntentForResult open = shadowOf(picker).getNextStartedActivityForResult();
        // The image category opens its file list for a result with request code 0.
        assertEquals(0, open.requestCode);
        return Robolectric.buildActivity(ChooseFileActivity.class, open.intent).setup().get();
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void pickerShowsCountsSizeAndTime() throws Exception {
        File image = file("DCIM/a.jpg", 1 << 20);
        file("b.PNG", 10);
        File doc = file("c.txt", 1 << 19);
        ChooseFileActivity images = openImages();
        // Only a.jpg and b.PNG count as images, so the extension check ignores case and c.txt is
        // left out.
        assertEquals(2, images.items.size());
        images.listView.setItemChecked(images.items.indexOf(image), true);
        images.findViewById(R.id.btn_confirm).performClick();
        assertTrue(images.isFinishing());
        pick(2, doc);
        assertEquals("1", text(picker.binding.tvImageCount));
        assertEquals("1", text(picker.binding.tvDocCount));
        // 1 MiB image plus 0.5 MiB document gives 1.5MB.
        assertEquals("1.5MB", text(picker.binding.tvTotalSize));
        assertEquals("1s", text(picker.binding.tvEstimatedTime));

        // Overriding length() adds a 150 MiB video to the totals without writing it to disk.
        pick(1, new File("v.mp4") {
            @Override
            public long length() {
                return 150L << 20;
            }
        });
        // 1.5 + 150 = 151.5MB, estimated at 129 s, which shows as 2min9s.
        assertEquals("151.5MB", text(picker.binding.tvTotalSize));
        assertEquals("2min9s", text(picker.binding.tvEstimatedTime));
        // This replaces the video list with the 0.5 MiB document: 1 + 0.5 + 0.5 = 2MB.
        pick(1, doc);
        assertEquals("2MB", text(picker.binding.tvTotalSize));

        // Reopening the image list must restore the earlier choice, with only that image checked.
        images = openImages();
        assertEquals(1, images.listView.getCheckedItemCount());
        assertTrue(images.listView.isItemChecked(images.items.indexOf(image)));
    }

    @Test
    public void sendDeliversFilesWholeByCategory() throws Exception {
        File image = file("a.jpg", 300_000), video = file("Movies/v.mp4", 2_000_000);
        ServiceController<SenderService> sender = Robolectric.buildService(SenderService.class).create();
        // Waits until a thread named SenderService is blocked in accept, so the receiver's connect
        // cannot run before the sender is listening.
        assertTrue(Drive.until(() -> Thread.getAllStackTraces().entrySet().stream().anyMatch(e ->
                e.getKey().getName().equals("SenderService") && Arrays.toString(e.getValue()).contains("accept"))));
        SendActivity send = Robolectric.buildActivity(SendActivity.class).setup().get();
        // The receiver is pointed at the loopback address, so both services run inside this test.
        Robolectric.buildService(ReceiverService.class, new Intent().putExtra("ip", "127.0.0.1")).create().startCommand(0, 1);
        assertTrue(Drive.until(() -> text(send.binding.tvConnectState).equals("已和新手机建立连接")));
        pick(0, image);
        pick(1, video);
        picker.binding.tvSend.performClick();
        // Received files are stored in the app's external files folder named after their category.
        File gotImage = new File(app.getExternalFilesDir("图片"), "a.jpg");
        File gotVideo = new File(app.getExternalFilesDir("视频"), "v.mp4");
        try {
            assertTrue(Drive.until(() -> picker.isFinishing() && gotImage.exists() && gotVideo.exists()));
        } finally {
            // Runs in finally, so the sender service is destroyed even when the wait times out.
            sender.destroy();
        }
        assertArrayEquals(Files.readAllBytes(image.toPath()), Files.readAllBytes(gotImage.toPath()));
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(gotVideo.toPath()));
        assertEquals(100, picker.binding.progressBar.getProgress());
        // Videos were sent last, so the send screen ends on that category at 100%.
        assertEquals("视频\n100%", text(send.binding.tvSendProgress));
    }

    @Test
    public void sendScreenShowsTheIpAsQrCode() throws Exception {
        SendActivity send = Robolectric.buildActivity(SendActivity.class).setup().get();
        // One 10 ms step lets the posted toast show.
        Drive.idle(10);
        // The shadow Wi-Fi has no address yet, so the screen shows the error toast and no QR
        // image.
        assertEquals("本地IP地址有误！请检查网络是否正常！", ShadowToast.getTextOfLatestToast());
        assertNull(send.binding.ivQrCode.getDrawable());
        WifiManager wifi = app.getSystemService(WifiManager.class);
        // Gives the shadow Wi-Fi connection an address, which the refresh below must pick up.
        shadowOf(wifi.getConnectionInfo()).setInetAddress(InetAddress.getByName("192.168.1.5"));
        send.binding.btnRefresh.performClick();
        Drive.idle(10);
        assertEquals("已刷新!", ShadowToast.getTextOfLatestToast());
        Bitmap qr = ((BitmapDrawable) send.binding.ivQrCode.getDrawable()).getBitmap();
        int w = qr.getWidth(), h = qr.getHeight();
        int[] pixels = new int[w * h];
        // Decoding the bitmap's pixels with ZXing checks that the QR code carries the same address
        // text.
        qr.getPixels(pixels, 0, w, 0, 0, w, h);
        assertEquals("192.168.1.5", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText());
        send.binding.btnChooseFile.performClick();
        assertEquals(ChooseFileCategoryActivity.class.getName(), Drive.nextStarted().getComponent().getClassName());
    }
}
