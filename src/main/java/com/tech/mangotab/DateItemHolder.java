/*
 * Caches the label and check icon views of one day row so recycled rows can reuse them.
 */
package com.tech.mangotab;

import android.widget.ImageView;
import android.widget.TextView;

class DateItemHolder {
	TextView label;
	ImageView checkIcon;
}
