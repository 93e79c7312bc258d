/*
 * items is filled once in onCreate, and each list row's position equals its index in items; both
 * the re-check loop and the confirm handler rely on this. Types 0 to 3 scan external storage
 * recursively by extension, 4 lists installed apps, and anything else reads phone contacts.
 */
package com.dordevan.wuyou.ui.home;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.util.Pair;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dordevan.wuyou.R;
import com.dordevan.wuyou.bean.ContactInfo;
import com.dordevan.wuyou.bean.MyAppInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 列出一个类别（type 0..5：图片、视频、文档、音乐、应用、通讯录）供选择；确定时在 EventBus 上发出
 * Pair(type, 选中的项) 并关闭。"data" 是之前的选择，打开时显示为已选。
 */
public class ChooseFileActivity extends AppCompatActivity {
    /**
     * Indexed by type for 0 to 3 only; the extensions are lowercase and compared with the
     * lowercased name, so PHOTO.JPG matches jpg.
     */
    static final String[][] EXTENSIONS = {
            {"jpg", "jpeg", "png", "gif", "bmp", "webp"},
            {"mp4", "3gp", "mkv", "avi", "mov", "flv"},
            {"txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf"},
            {"mp3", "wav", "aac", "flac", "ogg", "m4a"}};

    public int type;
    /**
     * Holds File, MyAppInfo or ContactInfo depending on type, and the adapter shows each item's
     * toString.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_file);
        type = getIntent().getIntExtra("type", 0);
        if (type < 4) {
            collectFiles(Environment.getExternalStorageDirectory(), EXTENSIONS[type]);
        } else if (type == 4) {
            PackageManager pm = getPackageManager();
            for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                // sourceDir is the installed APK's path, kept so the app can be sent as a file.
                items.add(new MyAppInfo(String.valueOf(info.loadLabel(pm)), info.packageName, info.sourceDir));
            }
        } else {
            collectContacts();
        }
        listView = findViewById(R.id.list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, items));
        // Earlier picks are matched by toString rather than identity, because items are rebuilt on
        // every open. A File for /sdcard/a.jpg re-checks the row with that same path, and equal
        // strings check every matching row.
        Serializable data = getIntent().getSerializableExtra("data");
        if (data instanceof ArrayList) {
            for (Object chosen : (ArrayList<?>) data) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).toString().equals(chosen.toString())) {
                        listView.setItemChecked(i, true);
                    }
                }
            }
        }
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // Rows are collected in list order, and an empty selection is still posted.
            ArrayList<Object> selection = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (listView.isItemChecked(i)) {
                    selection.add(items.get(i));
                }
            }
            EventBus.getDefault().post(new Pair<Integer, ArrayList>(type, selection));
            finish();
        });
    }

    private void collectFiles(File dir, String[] extensions) {
        // listFiles gives null for unreadable folders, which are skipped silently.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectFiles(file, extensions);
                continue;
            }
            String name = file.getName().toLowerCase(Locale.ROOT);
            for (String extension : extensions) {
                // break stops at the first matching extension, so each file is added once.
                if (name.endsWith("." + extension)) {
                    items.add(file);
                    break;
                }
            }
        }
    }

    private void collectContacts() {
        // Querying phone rows rather than contacts gives one item per number, so a contact with
        // two numbers appears twice.
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // By the projection's order, column 0 is the display name and column 1 the number.
                items.add(new ContactInfo(cursor.getString(0), cursor.getString(1)));
            }
        } catch (SecurityException e) {
            // Without the contacts permission the query throws and the list stays empty.
            e.printStackTrace();
        }
    }
}
