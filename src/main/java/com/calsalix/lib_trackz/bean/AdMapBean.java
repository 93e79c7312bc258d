/*
 * Holds ad unit settings for the ylh and ks networks side by side; toString prints both.
 */
package com.calsalix.lib_trackz.bean;

public class AdMapBean {
    public AdMapDetailBean ylh;
    public AdMapDetailBean ks;

    public AdMapBean(AdMapDetailBean ylh, AdMapDetailBean ks) {
        this.ylh = ylh;
        this.ks = ks;
    }

    @Override
    public String toString() {
        return "AdMapBean{ylh=" + ylh + ", ks=" + ks + "}";
    }
}
