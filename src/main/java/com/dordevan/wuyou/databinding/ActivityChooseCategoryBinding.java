/*
 * Binding for the category chooser screen. The constructor looks up each view in the layout by id
 * once. It keeps the section rows, their count labels, the totals and send controls, and the
 * progress group in public fields. bind(View) is the static factory that Bindings finds by
 * reflection for screens that declare this class as their binding type.
 */
package com.dordevan.wuyou.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dordevan.wuyou.R;

/**
 * activity_choose_category 的 view，手写（这里没有数据绑定的生成器）
 */
public class ActivityChooseCategoryBinding extends ViewDataBinding {
    public View layoutImage, layoutVideo, layoutDoc, layoutMusic, layoutApp, layoutContact, layoutProgress;
    public TextView tvImageCount, tvVideoCount, tvDocCount, tvMusicCount, tvAppCount, tvContactCount;
    public TextView tvTotalSize, tvEstimatedTime, tvSend, tvProgress, tvSentType;
    public ProgressBar progressBar;

    public ActivityChooseCategoryBinding(View root) {
        super(root);
        // findViewById returns null for an id missing from the inflated layout, so the field stays
        // null rather than failing here.
        layoutImage = root.findViewById(R.id.layout_image);
        layoutVideo = root.findViewById(R.id.layout_video);
        layoutDoc = root.findViewById(R.id.layout_doc);
        layoutMusic = root.findViewById(R.id.layout_music);
        layoutApp = root.findViewById(R.id.layout_app);
        layoutContact = root.findViewById(R.id.layout_contact);
        layoutProgress = root.findViewById(R.id.layout_progress);
        tvImageCount = root.findViewById(R.id.tv_image_count);
        tvVideoCount = root.findViewById(R.id.tv_video_count);
        tvDocCount = root.findViewById(R.id.tv_doc_count);
        tvMusicCount = root.findViewById(R.id.tv_music_count);
        tvAppCount = root.findViewById(R.id.tv_app_count);
        tvContactCount = root.findViewById(R.id.tv_contact_count);
        tvTotalSize = root.findViewById(R.id.tv_total_size);
        tvEstimatedTime = root.findViewById(R.id.tv_estimated_time);
        tvSend = root.findViewById(R.id.tv_send);
        tvProgress = root.findViewById(R.id.tv_progress);
        tvSentType = root.findViewById(R.id.tv_sent_type);
        progressBar = root.findViewById(R.id.progressBar);
    }

    /**
     * Must stay public and static and take one View, because Bindings looks it up as bind(View)
     * and returns a null binding if it is not found.
     */
    public static ActivityChooseCategoryBinding bind(View root) {
        return new ActivityChooseCategoryBinding(root);
    }
}
