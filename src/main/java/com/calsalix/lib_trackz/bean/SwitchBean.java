/*
 * A single key and value pair, both stored as plain strings.
 */
package com.calsalix.lib_trackz.bean;

public class SwitchBean {
    public String fieldKey;
    public String fieldValue;
}
