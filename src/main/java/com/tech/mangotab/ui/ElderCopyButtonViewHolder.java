/*
 * Row view holder for the copy button's adapter, caching the row's name text view.
 */
package com.tech.mangotab.ui;

import android.widget.TextView;

class ElderCopyButtonViewHolder {
    final ElderCopyButton elderCopyButton;

    ElderCopyButtonViewHolder(ElderCopyButton elderCopyButton) {
        this.elderCopyButton = elderCopyButton;
    }

    TextView nameView;
}
