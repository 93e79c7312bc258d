/*
 * User uuid and member status, with a getter for the status only.
 */
package com.calsalix.lib_trackz.bean;

public class UserBean {
    public String userUuid;
    public String memberStatus;

    public String getMemberStatus() {
        return memberStatus;
    }
}
