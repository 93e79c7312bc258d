/*
 * A worker thread started in onCreate owns the server socket and serves one receiver at a time,
 * returning to accept after a connection ends. Batches arrive on the main thread through the
 * FILE_BROAD receiver and reach the worker through the blocking queue in arrival order.
 */
package com.dordevan.wuyou.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;
import android.util.Pair;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 旧手机的发送服务：在 PORT 上等新手机连接（连上时广播 CONNECT_SUCCESS），把每个 FILE_BROAD 的文件
 * 依次发过去，进度用 SEND_BROAD 广播，排队的都发完时广播 SEND_FINISH。
 * 每个文件：类别 int、文件名 UTF、长度 long，然后是内容。
 */
public class SenderService extends Service {
    public static final int PORT = 9527;
    private static final String TAG = "SenderService";

    /**
     * Thread-safe hand-off: the broadcast receiver adds to it and the worker drains it with take,
     * which blocks while it is empty.
     */
    public final LinkedBlockingQueue<Pair<Integer, ArrayList<File>>> queue = new LinkedBlockingQueue<>();
    private ServerSocket serverSocket;
    private Thread worker;

    private final BroadcastReceiver fileReceiver = new BroadcastReceiver() {
        @Override
        @SuppressWarnings("unchecked")
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a data list is dropped, and a missing type extra defaults to 0.
            ArrayList<File> files = (ArrayList<File>) intent.getSerializableExtra("data");
            if (files != null) {
                queue.add(new Pair<>(intent.getIntExtra("type", 0), files));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(fileReceiver, new IntentFilter("FILE_BROAD"));
        worker = new Thread(this::serve, TAG);
        worker.start();
    }

    private void serve() {
        try (ServerSocket server = new ServerSocket()) {
            serverSocket = server;
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(PORT));
            while (!server.isClosed()) {
                // Closing the server in onDestroy makes accept throw; the inner catch logs it and
                // the isClosed check then ends the loop.
                try (Socket socket = server.accept();
                     DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()))) {
                    sendBroadcast(new Intent("CONNECT_SUCCESS"));
                    while (true) {
                        // Each batch is sent in full before the next take; a failed write closes
                        // this connection and the worker goes back to accept.
                        Pair<Integer, ArrayList<File>> batch = queue.take();
                        send(out, batch.first, batch.second);
                        // SEND_FINISH is sent only when nothing else is waiting, so batches queued
                        // while one is sending don't trigger it early.
                        if (queue.isEmpty()) {
                            sendBroadcast(new Intent("SEND_FINISH"));
                        }
                    }
                } catch (IOException e) {
                    Log.w(TAG, "connection ended", e);
                }
            }
        } catch (IOException | InterruptedException e) {
            Log.d(TAG, "stopped: " + e);
        }
    }

    private void send(DataOutputStream out, int type, ArrayList<File> files) throws IOException {
        // Progress covers the whole batch rather than each file; total is the sum of the file
        // lengths taken before sending.
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        long sent = 0;
        int progress = -1;
        byte[] buffer = new byte[64 * 1024];
        for (File file : files) {
            out.writeInt(type);
            out.writeUTF(file.getName());
            out.writeLong(file.length());
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    sent += n;
                    // Example: total 200000 and sent 65536 gives 32. A broadcast goes out only
                    // when the percentage changes, so a batch produces at most about 101
                    // broadcasts.
                    int now = total == 0 ? 100 : (int) (sent * 100 / total);
                    if (now != progress) {
                        progress = now;
                        broadcastProgress(type, progress);
                    }
                }
            }
            out.flush();
        }
        // Guarantees a final 100 even when nothing was read, as with an empty batch or zero-length
        // files, where progress stays at -1.
        if (progress != 100) {
            broadcastProgress(type, 100);
        }
    }

    private void broadcastProgress(int type, int progress) {
        Intent intent = new Intent("SEND_BROAD");
        intent.putExtra("SEND_FILE_TYPE", type);
        intent.putExtra("SEND_FILE_PROGRESS", progress);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(fileReceiver);
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
        // Closing the socket stops accept, and interrupt breaks a blocked take, so the worker
        // exits from either state.
        worker.interrupt();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
