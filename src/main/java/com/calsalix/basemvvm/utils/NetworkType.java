/*
 * Connection kinds: no network, Wi-Fi, or 4G mobile data.
 */
package com.calsalix.basemvvm.utils;

public enum NetworkType {
    NO_NET, WIFI, NET_4G
}
