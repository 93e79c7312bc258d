/*
 * Reopens the picker with the current app list as data, so matching rows show as checked.
 * ChooseFileActivity returns its choice on EventBus as Pair(type, selection), not as an activity
 * result.
 */
package com.dordevan.wuyou.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Opens the picker for apps with type and request code 4.
 */
public final class OpenAppsListener implements View.OnClickListener {
    public final ChooseFileCategoryActivity activity;

    public OpenAppsListener(ChooseFileCategoryActivity chooseFileCategoryActivity) {
        this.activity = chooseFileCategoryActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, ChooseFileActivity.class);
        intent.putExtra("type", 4);
        // The "data" extra is attached only when a selection exists, so the first open carries
        // none.
        if (!activity.apps.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", activity.apps);
            intent.putExtras(bundle);
        }
        // Request code and type are both 4, matching the picker's type numbering.
        activity.startActivityForResult(intent, 4);
    }
}
