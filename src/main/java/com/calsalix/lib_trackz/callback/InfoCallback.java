/*
 * Receives either the fetched user or an error message.
 */
package com.calsalix.lib_trackz.callback;

import com.calsalix.lib_trackz.bean.UserBean;

public interface InfoCallback {
    void onSuccess(UserBean userBean);

    void onError(String message);
}
