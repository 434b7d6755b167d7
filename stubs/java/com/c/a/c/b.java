package com.c.a.c;

/**
 * Stand-in for the obfuscated HTTP library's exception (com.c.a.c.b), which cannot be had: the
 * reason a download failed.
 */
public class b extends Exception {
    public b(String message) {
        super(message);
    }
}
