/*
 * Layout params for LinearLayout that accept XML with no layout_width or layout_height. The
 * attribute-set constructor reaches the overridden setBaseAttributes from the superclass, where
 * the base class would otherwise require both attributes.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomLinearLayoutParams extends LinearLayout.LayoutParams {
	public CustomLinearLayoutParams(int w, int h) {
		super(w, h);
	}

	public CustomLinearLayoutParams(Context c, AttributeSet attrs) {
		super(c, attrs);
	}

	/***
	 * Reads width and height from the attributes, falling back to
	 * WRAP_CONTENT when an attribute is missing.
	 ***/
	@Override
	protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
		if (a.hasValue(widthAttr)) {
			width = a.getLayoutDimension(widthAttr, "layout_width");
		} else {
			width = WRAP_CONTENT;
		}

		if (a.hasValue(heightAttr)) {
			height = a.getLayoutDimension(heightAttr, "layout_height");
		} else {
			height = WRAP_CONTENT;
		}
	}
}
