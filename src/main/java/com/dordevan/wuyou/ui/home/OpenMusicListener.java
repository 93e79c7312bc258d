/*
 * Opens ChooseFileActivity for music, using 3 as both the type extra and the request code. The
 * current music list goes into the data extra as a Serializable only when it is non-empty;
 * otherwise the picker gets no data key.
 */
package com.dordevan.wuyou.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class OpenMusicListener implements View.OnClickListener {
    public final ChooseFileCategoryActivity activity;

    public OpenMusicListener(ChooseFileCategoryActivity chooseFileCategoryActivity) {
        this.activity = chooseFileCategoryActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, ChooseFileActivity.class);
        intent.putExtra("type", 3);
        if (!activity.music.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", activity.music);
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, 3);
    }
}
