/*
 * Gathers the six selections of ChooseFileCategoryActivity into lists indexed by type. Apps become
 * their APK files and contacts become one vCard file, and then each non-empty list goes to
 * sendFileBroadcast in type order.
 */
package com.dordevan.wuyou.ui.home;

import android.view.View;

import com.dordevan.wuyou.bean.ContactInfo;
import com.dordevan.wuyou.bean.MyAppInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * 发送：每个有选择的类别发一次 FILE_BROAD；应用发它们的 APK，通讯录合成一个 vCard 文件
 */
public final class SendFilesListener implements View.OnClickListener {
    public final ChooseFileCategoryActivity activity;

    public SendFilesListener(ChooseFileCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The order of the adds fixes each type: 0 images, 1 videos, 2 documents, 3 music, 4 apps,
        // 5 contacts, matching ChooseFileActivity.
        ArrayList<ArrayList<File>> files = new ArrayList<>();
        files.add(activity.images);
        files.add(activity.videos);
        files.add(activity.documents);
        files.add(activity.music);
        ArrayList<File> apks = new ArrayList<>();
        for (MyAppInfo app : activity.apps) {
            apks.add(new File(app.apkPath));
        }
        files.add(apks);
        ArrayList<File> contacts = new ArrayList<>();
        if (!activity.contacts.isEmpty()) {
            StringBuilder vcard = new StringBuilder();
            for (ContactInfo contact : activity.contacts) {
                // One vCard 3.0 entry per contact, with CRLF line ends; a contact named A with
                // number 123 becomes BEGIN:VCARD, VERSION:3.0, FN:A, TEL:123, END:VCARD.
                vcard.append("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:").append(contact.name)
                        .append("\r\nTEL:").append(contact.phone).append("\r\nEND:VCARD\r\n");
            }
            // The same cache file is overwritten on every send.
            File file = new File(activity.getCacheDir(), "contacts.vcf");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(vcard.toString().getBytes(StandardCharsets.UTF_8));
                // Added only after a successful write; on IOException the list stays empty and
                // type 5 is skipped.
                contacts.add(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        files.add(contacts);
        for (int type = 0; type < files.size(); type++) {
            if (!files.get(type).isEmpty()) {
                activity.sendFileBroadcast(type, files.get(type));
            }
        }
    }
}
