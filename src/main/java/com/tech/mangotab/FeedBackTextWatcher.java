/*
 * Keeps the feedback text within 500 characters and shows the running count as length/500.
 */
package com.tech.mangotab;

import android.text.Editable;
import android.text.TextWatcher;

class FeedBackTextWatcher implements TextWatcher {
    final FeedBackActivity activity;

    FeedBackTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

   @Override
   public void afterTextChanged(Editable s) {
        int length = s.length();
        this.activity.wordsCounter.setText(length + "/500");
        // Truncating calls setText, which fires this watcher again. With 503 characters the
        // counter first reads 503/500, then 500/500, and the second pass stops because 500 is not
        // over the limit.
        if (length > 500) {
            String text = s.toString().substring(0, 500);
            this.activity.contentEdit.setText(text);
            this.activity.contentEdit.setSelection(500);
        }
    }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
