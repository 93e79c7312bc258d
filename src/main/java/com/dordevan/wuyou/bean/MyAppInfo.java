/*
 * Serializable app entry with a name, package name and apk path. toString yields only the name.
 */
package com.dordevan.wuyou.bean;

import java.io.Serializable;

public class MyAppInfo implements Serializable {
    public String name;
    public String packageName;
    public String apkPath;

    public MyAppInfo(String name, String packageName, String apkPath) {
        this.name = name;
        this.packageName = packageName;
        this.apkPath = apkPath;
    }

    @Override
    public String toString() {
        return name;
    }
}
