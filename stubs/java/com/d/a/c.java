package com.d.a;

/**
 * Stand-in for the obfuscated animation library's listener adapter (com.d.a.c): b(a) is called
 * when an animation ends.
 */
public abstract class c {
    public void b(a animator) {
    }
}
