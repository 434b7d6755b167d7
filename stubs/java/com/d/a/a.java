package com.d.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the obfuscated animation library's animator base (com.d.a.a), which cannot be had:
 * it keeps the listeners that hear the end of an animation.
 */
public abstract class a {
    final List<c> listeners = new ArrayList<c>();

    public void addListener(c listener) {
        listeners.add(listener);
    }
}
