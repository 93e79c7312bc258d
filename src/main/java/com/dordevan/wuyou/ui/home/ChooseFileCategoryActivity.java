/*
 * Lets the user pick items in six categories by type code (0 images, 1 videos, 2 documents, 3
 * music, 4 apps, 5 contacts) and shows their combined size and an estimated transfer time. Each
 * category tile gets a click listener holding this activity, which opens ChooseFileActivity with
 * the type code and the current selection. New selections arrive as EventBus events carrying a
 * Pair of type code and list. onEventMainThread stores each selection in the matching list and
 * folds its bytes into totalSize. A broadcast receiver registered in initView and removed in
 * onDestroy shows send progress and closes the screen on SEND_FINISH.
 */
package com.dordevan.wuyou.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.dordevan.wuyou.R;
import com.dordevan.wuyou.adUtils.InsertAdLoader;
import com.dordevan.wuyou.bean.ContactInfo;
import com.dordevan.wuyou.bean.MyAppInfo;
import com.dordevan.wuyou.databinding.ActivityChooseCategoryBinding;
import com.dordevan.wuyou.utils.AppConfig;
import com.calsalix.basemvvm.base.MvvmActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseFileCategoryActivity extends MvvmActivity<ChooseFileViewModel, ActivityChooseCategoryBinding> {

    public static final int INITIAL_TYPE = 0;

    /**
     * Kept so onDestroy can unregister the same instance that initView registered.
     */
    public SendFileReceiver sendFileReceiver;

    /**
     * Current selection per category. The next selection event for a type code replaces its list
     * wholesale, and the tile listeners read the list to hand it back to the picker.
     */
    public ArrayList<File> images = new ArrayList<>();
    public ArrayList<File> videos = new ArrayList<>();
    public ArrayList<File> documents = new ArrayList<>();
    public ArrayList<File> music = new ArrayList<>();
    public ArrayList<MyAppInfo> apps = new ArrayList<>();
    public ArrayList<ContactInfo> contacts = new ArrayList<>();


    /**
     * Running byte total behind the MB and time labels. A selection event replaces its category's
     * share of it.
     */
    public long totalSize = 0;

    /**
     * Bytes that each category (type code 0 to 5) last added to totalSize.
     */
    public long[] categorySizes = new long[6];

    @Override
    public boolean isDataBindingEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_category;
    }

    @Override
    public void initView() {
        // Must happen before any selection event is posted, otherwise onEventMainThread never
        // runs. It is undone in onDestroy.
        EventBus.getDefault().register(this);

        sendFileReceiver = new SendFileReceiver();
        IntentFilter filter = new IntentFilter();
        // 开始和连接广播
        filter.addAction("SEND_BROAD");
        filter.addAction("CONNECT_SUCCESS");
        // SEND_FINISH is registered here only, and the receiver handles it by closing this screen.
        filter.addAction("SEND_FINISH");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(sendFileReceiver, filter);

        InsertAdLoader insertAdLoader = new InsertAdLoader(this);

        insertAdLoader.loadInsertAd(AppConfig.getAdConfig(this).getInsertId());

        // Each tile listener keeps a reference to this activity and reads the matching selection
        // list at click time.
        binding.layoutImage.setOnClickListener(new OpenImagesListener(this));

        binding.layoutVideo.setOnClickListener(new OpenVideosListener(this));

        binding.layoutDoc.setOnClickListener(new OpenDocsListener(this));

        binding.layoutApp.setOnClickListener(new OpenAppsListener(this));

        binding.layoutMusic.setOnClickListener(new OpenMusicListener(this));

        binding.layoutContact.setOnClickListener(new OpenContactsListener(this));

        binding.tvSend.setOnClickListener(new SendFilesListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The field is only assigned in initView, so the null check covers the case where that
        // never ran.
        if (sendFileReceiver != null) {
            unregisterReceiver(sendFileReceiver);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Pair<Integer, ArrayList> selection) {
        Log.d(TAG, "onEventMainThread: ");
        ArrayList data = selection.second;
        long sizeBefore = totalSize;
        switch (selection.first) {
            // Contacts and apps have no file length. Each item therefore adds 1024 times a random
            // 0 to 4, that is 0 to 4096 bytes, so the same selection can give a different total
            // each time.
            case 5:
                contacts.clear();
                for (int i = 0; i < data.size(); i++) {
                    ContactInfo contact = (ContactInfo) data.get(i);
                    contacts.add(contact);
                    totalSize+= 1024*new Random().nextInt(5);
                }
                binding.tvContactCount.setText(String.valueOf(contacts.size()));
                break;
            case 4:
                apps.clear();
                for (int i = 0; i < data.size(); i++) {
                    MyAppInfo app = (MyAppInfo) data.get(i);
                    apps.add(app);
                    totalSize+= 1024*new Random().nextInt(5);
                }
                binding.tvAppCount.setText(String.valueOf(apps.size()));
                break;
            // File categories add each file's length in bytes.
            case 3:
                music.clear();
                for (int i = 0; i < data.size(); i++) {
                    File song = (File) data.get(i);
                    music.add(song);
                    totalSize+= song.length();
                }
                binding.tvMusicCount.setText(String.valueOf(music.size()));
                break;
            case 2:
                documents.clear();
                for (int i = 0; i < data.size(); i++) {
                    File document = (File) data.get(i);
                    documents.add(document);
                    totalSize+= document.length();
                }
                binding.tvDocCount.setText(String.valueOf(documents.size()));
                break;
            case 1:
                videos.clear();
                for (int i = 0; i < data.size(); i++) {
                    File video = (File) data.get(i);
                    videos.add(video);
                    totalSize+= video.length();
                }
                binding.tvVideoCount.setText(String.valueOf(videos.size()));
                break;
            case 0:
                images.clear();
                for (int i = 0; i < data.size(); i++) {
                    File image = (File) data.get(i);
                    images.add(image);
                    totalSize+= image.length();
                }
                binding.tvImageCount.setText(String.valueOf(images.size()));
                break;
        }
        // The new selection's bytes replace what the category's previous selection added.
        int type = selection.first;
        // Worked example: images earlier added 3,000,000 bytes and the new image selection adds
        // 2,000,000. The loop raised totalSize by 2,000,000, and subtracting the old 3,000,000
        // gives a net drop of 1,000,000. categorySizes[0] then becomes 2,000,000. The range check
        // keeps an unknown code from indexing past the array.
        if (type >= 0 && type < categorySizes.length) {
            long added = totalSize - sizeBefore;
            totalSize -= categorySizes[type];
            categorySizes[type] = added;
        }

        // Divides bytes by 1024 twice. The #.## pattern prints at most two decimals, so 1.5 shows
        // as 1.5 and 2.0 shows as 2.
        double mb = totalSize / 1.0/1024.0/1024.0;
        String s = new DecimalFormat("#.##").format(mb);
        // mb*1024 is kilobytes, and dividing by 1200 treats 1200 KB as one second. For 150 MB that
        // is 153600/1200 = 128 seconds, shown as 2min8s. For 12 MB it is 10.24, truncated to 10
        // and shown as 10s.
        long seconds = (long) (mb*1024/1200.0f);
        int min = (int) (seconds/60);
        int sec = (int) (seconds%60);

        binding.tvTotalSize.setText(s+"MB");

        if (min==0){
            binding.tvEstimatedTime.setText(sec+"s");
        }else {
            binding.tvEstimatedTime.setText(min+"min"+sec+"s");
        }
    }

    /**
     * Sends FILE_BROAD with the type code and the file list as extras, the list travelling as a
     * Serializable.
     */
    public final void sendFileBroadcast(int type, ArrayList<File> files) {
        Intent intent = new Intent("FILE_BROAD");
        intent.putExtra("type", type);
        intent.putExtra("data", files);
        sendBroadcast(intent);
    }

    @Override
    public int getViewModelId() {
        return 2;
    }

    @Override
    public ChooseFileViewModel createViewModel() {
        return provideViewModel(ChooseFileViewModel.class);
    }

    /**
     * Inner class so it can reach the activity's views and finish() through the outer instance.
     */
    public class SendFileReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("SEND_BROAD".equals(action)){
                // getExtras is null when nothing was attached. Missing keys read as 0 through
                // getInt, which shows 0% under the image label.
                if (intent.getExtras()==null){
                    return;
                }
                int type = intent.getExtras().getInt("SEND_FILE_TYPE");
                int value = intent.getExtras().getInt("SEND_FILE_PROGRESS");
                // The first progress broadcast replaces the send button with the progress panel.
                // Later broadcasts only move the value.
                binding.layoutProgress.setVisibility(View.VISIBLE);
                binding.progressBar.setProgress(value);
                binding.tvProgress.setText(value+"%");
                binding.tvSend.setVisibility(View.GONE);

                // A code outside 0 to 5 leaves the previous label unchanged.
                switch (type){
                    case 0:
                        binding.tvSentType.setText("已发送(图片)");
                        break;
                    case 1:
                        binding.tvSentType.setText("已发送(视频)");
                        break;
                    case 2:
                        binding.tvSentType.setText("已发送(文档)");
                        break;
                    case 3:
                        binding.tvSentType.setText("已发送(音乐)");
                        break;
                    case 4:
                        binding.tvSentType.setText("已发送(应用)");
                        break;
                    case 5:
                        binding.tvSentType.setText("已发送(通讯录)");
                        break;
                }
            }
            else if ("CONNECT_SUCCESS".equals(action)){
                // nothing to do on connect
            }
            else if ("SEND_FINISH".equals(action)){
                // Finishing leads to onDestroy, which unregisters this receiver and the EventBus
                // subscription.
                ChooseFileCategoryActivity.this.finish();
            }
        }
    }


}
