/*
 * Starts the reset-email request by calling ForgotPasswordFragment.sendResetEmail each time the
 * next button is tapped.
 */
package com.tech.mangotab;

import android.view.View;

class NextButtonClickListener implements View.OnClickListener {
    final ForgotPasswordFragment fragment;

    NextButtonClickListener(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.sendResetEmail();
    }
}
