// Stand-in for the device identifiers library (not served): OAID result callback.
package com.github.gzuliyujiang.oaid;

public interface c {
    void a(String oaid);
    void b(Exception error);
}
