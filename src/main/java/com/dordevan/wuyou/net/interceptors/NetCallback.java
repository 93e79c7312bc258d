/*
 * Result hook for network calls: an untyped payload on success, or code, message and reason on
 * failure.
 */
package com.dordevan.wuyou.net.interceptors;

public interface NetCallback {
    void onSuccess(Object t);

    void onError(String code, String msg, String reason);
}
