package com.c.a.d.a;

import com.c.a.c.b;
import com.c.a.d.h;

/**
 * Stand-in for the obfuscated HTTP library's request callback (com.c.a.d.a.d): a(h) on success,
 * a(b, message) on failure, both on the main thread.
 */
public abstract class d<T> {
    public abstract void a(h<T> response);

    public abstract void a(b error, String message);
}
