/*
 * Opens ChooseFileActivity for contacts, using 5 as both the type extra and the request code. The
 * current contact list goes into the data extra as a Serializable only when it is non-empty;
 * otherwise the picker gets no data key.
 */
package com.dordevan.wuyou.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class OpenContactsListener implements View.OnClickListener {
    public final ChooseFileCategoryActivity activity;

    public OpenContactsListener(ChooseFileCategoryActivity chooseFileCategoryActivity) {
        this.activity = chooseFileCategoryActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, ChooseFileActivity.class);
        intent.putExtra("type", 5);
        if (!activity.contacts.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", activity.contacts);
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, 5);
    }
}
