package com.c.a.d;

/**
 * Stand-in for the obfuscated HTTP library's response info (com.c.a.d.h): the result of a finished
 * request.
 */
public class h<T> {
    public final T result;

    public h(T result) {
        this.result = result;
    }
}
