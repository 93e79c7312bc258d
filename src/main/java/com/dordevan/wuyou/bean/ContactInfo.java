/*
 * Serializable name and phone pair. toString joins them with a single space, so both print on one
 * line.
 */
package com.dordevan.wuyou.bean;

import java.io.Serializable;

public class ContactInfo implements Serializable {
    public String name;
    public String phone;

    public ContactInfo(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    @Override
    public String toString() {
        return name + " " + phone;
    }
}
