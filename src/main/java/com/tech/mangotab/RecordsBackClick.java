/*
 * Back button listener that only finishes the records activity; nothing is saved and no result is
 * set.
 */
package com.tech.mangotab;

import android.view.View;

class RecordsBackClick implements View.OnClickListener {

    final ShoppingRecordsActivity activity;

    RecordsBackClick(ShoppingRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
