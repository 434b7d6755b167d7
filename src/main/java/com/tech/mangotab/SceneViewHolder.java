/*
 * Caches the name text and the selection indicator view of a scene row.
 */
package com.tech.mangotab;

import android.widget.ImageView;
import android.widget.TextView;

class SceneViewHolder {
    TextView nameView;

    ImageView checkView;
}
