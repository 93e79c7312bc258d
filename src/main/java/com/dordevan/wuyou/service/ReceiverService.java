/*
 * Each start that carries an ip spawns its own thread, so repeated starts run parallel
 * connections. The read loop mirrors SenderService.send field for field, so the two must change
 * together. Any IOException ends the whole transfer and is only logged.
 */
package com.dordevan.wuyou.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import helper.AppHelper;

/**
 * 新手机的接收服务：拿到扫出的旧手机 IP（extra "ip"）后连上 SenderService.PORT，
 * 把收到的每个文件按类别存进 App 的外部文件目录
 */
public class ReceiverService extends Service {
    private static final String TAG = "ReceiverService";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String ip = intent == null ? null : intent.getStringExtra("ip");
        if (ip != null) {
            new Thread(() -> receive(ip), TAG).start();
        }
        return START_NOT_STICKY;
    }

    private void receive(String ip) {
        try (Socket socket = new Socket(ip, SenderService.PORT);
             DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()))) {
            byte[] buffer = new byte[64 * 1024];
            while (true) {
                int type;
                try {
                    // EOF exactly at a record boundary is the normal end of the stream; EOF
                    // anywhere else reaches the outer catch.
                    type = in.readInt();
                } catch (EOFException end) {
                    return;
                }
                // getName keeps only the last path segment, so a sent name like a/b.jpg is stored
                // as b.jpg directly in the type folder.
                String name = new File(in.readUTF()).getName();
                long left = in.readLong();
                File dir = getExternalFilesDir(AppHelper.getTypeName(type));
                // Bytes go to name.part and are renamed only after all of them arrive, so a cut
                // transfer never leaves a file under its final name.
                File part = new File(dir, name + ".part");
                try (OutputStream out = new FileOutputStream(part)) {
                    while (left > 0) {
                        // Each read is capped at the bytes still owed, so the next record's header
                        // is never consumed; the cap is at most 65536, so the cast fits.
                        int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                        if (n < 0) {
                            throw new EOFException(name);
                        }
                        out.write(buffer, 0, n);
                        left -= n;
                    }
                }
                part.renameTo(new File(dir, name));
            }
        } catch (IOException e) {
            Log.w(TAG, "receive from " + ip, e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
