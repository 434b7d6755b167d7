/*
 * Caches an address row's name TextView in the row's tag.
 */
package com.tech.mangotab.ui;

import android.widget.TextView;

class AddressViewHolder2 {

	TextView nameView;
}
