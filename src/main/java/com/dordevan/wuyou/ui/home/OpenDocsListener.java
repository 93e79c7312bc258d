/*
 * Reopens the picker with the current document list as data, so matching rows show as checked.
 * ChooseFileActivity returns its choice on EventBus as Pair(type, selection), not as an activity
 * result.
 */
package com.dordevan.wuyou.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Opens the picker for documents with type and request code 2.
 */
public final class OpenDocsListener implements View.OnClickListener {
    public final ChooseFileCategoryActivity activity;

    public OpenDocsListener(ChooseFileCategoryActivity chooseFileCategoryActivity) {
        this.activity = chooseFileCategoryActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, ChooseFileActivity.class);
        intent.putExtra("type", 2);
        // The "data" extra is attached only when a selection exists, so the first open carries
        // none.
        if (!activity.documents.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", activity.documents);
            intent.putExtras(bundle);
        }
        // Request code and type are both 2, matching the picker's type numbering.
        activity.startActivityForResult(intent, 2);
    }
}
