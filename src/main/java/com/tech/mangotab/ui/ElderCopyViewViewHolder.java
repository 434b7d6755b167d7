/*
 * Row view holder for the elder view's adapter, caching the name text view.
 */
package com.tech.mangotab.ui;

import android.widget.TextView;

class ElderCopyViewViewHolder {
    final ElderCopyView elderCopyView;

    ElderCopyViewViewHolder(ElderCopyView elderCopyView) {
        this.elderCopyView = elderCopyView;
    }

    TextView nameView;
}
