/*
 * Generic response wrapper with a numeric code, a message and a content payload of type T, plus
 * getters and a toString that shows all three.
 */
package com.calsalix.lib_trackz.bean;

public class BaseTrackResponse<T> {
    public int code;
    public String message;
    public T content;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "BaseTrackResponse{code=" + code + ", message=" + message + ", content=" + content + "}";
    }
}
