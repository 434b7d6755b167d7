/*
 * Caches one elder row's views so that recycled rows skip findViewById.
 */
package com.tech.mangotab;

import android.widget.LinearLayout;
import android.widget.TextView;

class ElderViewHolder {
    TextView roleView;
    TextView nameView;
    TextView mobileView;
    TextView deleteView;
    LinearLayout personLayout;
}
