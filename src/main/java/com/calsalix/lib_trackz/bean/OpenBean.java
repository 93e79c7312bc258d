/*
 * Fields of the open response: the user uuid and three ad allocation strings.
 */
package com.calsalix.lib_trackz.bean;

public class OpenBean {
    public String userUuid;
    public String advAllocation;
    public String ykhAdvAllocation;
    public String ksAdvAllocation;
}
