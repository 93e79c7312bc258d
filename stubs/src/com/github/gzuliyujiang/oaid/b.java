// Stand-in for the device identifiers library (not served): identifier caches filled by callers.
package com.github.gzuliyujiang.oaid;

public class b {
    public static String b, c, d, e;
}
