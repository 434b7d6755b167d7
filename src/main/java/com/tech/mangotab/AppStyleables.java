/*
 * Holds styleable attribute arrays and index constants. Each index names a slot in its array; for
 * example, Gallery_spacing is 2, the third entry of the four-entry Gallery array.
 */
package com.tech.mangotab;

public final class AppStyleables {

    public static final int AbsSpinner_entries = 0;
    public static final int Gallery_animationDuration = 1;
    public static final int Gallery_spacing = 2;
    public static final int Gallery_unselectedAlpha = 3;
    public static final int[] AbsSpinner = {0x7f010000};
    public static final int Gallery_gravity = 0;
    public static final int[] Gallery = {0x7f010001, 0x7f010003, 0x7f010004, 0x7f010005};
}
