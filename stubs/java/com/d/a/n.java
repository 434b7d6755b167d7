package com.d.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Stand-in for the obfuscated animation library's value animator (com.d.a.n): it hands the timing
 * on to the platform's android.animation.ValueAnimator; f() is the animated float value.
 */
public class n extends a {
    private final ValueAnimator animator;

    private n(ValueAnimator animator) {
        this.animator = animator;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (c listener : listeners) {
                    listener.b(n.this);
                }
            }
        });
    }

    public static n ofFloat(float... values) {
        return new n(ValueAnimator.ofFloat(values));
    }

    public float f() {
        return (Float) animator.getAnimatedValue();
    }

    public void addUpdateListener(final u_2 listener) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                listener.a(n.this);
            }
        });
    }

    public n setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void start() {
        animator.start();
    }
}
