package com.d.a;

/**
 * Stand-in for the obfuscated animation library's update listener (com.d.a.u_2): a(n) is called
 * on every frame of a value animation.
 */
public interface u_2 {
    void a(n animator);
}
