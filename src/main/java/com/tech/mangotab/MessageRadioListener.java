/*
 * When a greeting radio button is checked, stores its label as MessageActivity's defaultType and
 * rewrites the content box with the matching festival greeting. The greeting is prefixed by the
 * user text in activity.content when that text is set.
 */
package com.tech.mangotab;

import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tech.mangotab.util.FestivalGreetings;

class MessageRadioListener implements android.widget.RadioGroup.OnCheckedChangeListener {

    MessageRadioListener(MessageActivity messageactivity) {
        activity = messageactivity;
    }

    public void onCheckedChanged(RadioGroup radiogroup, int i) {
        String defaultMessage;
        String defaultMessage1;
        // The button's text is the greeting key, so renaming a button changes which greeting is
        // looked up.
        activity.defaultType = ((RadioButton) radiogroup.findViewById(i)).getText().toString();
        defaultMessage1 = FestivalGreetings.getGreeting(activity.defaultType);

        defaultMessage = defaultMessage1;
        if (TextUtils.isEmpty(defaultMessage1)) {

            defaultMessage = "";
        }
        // For example, content X and greeting G give X, a newline, four tabs and then G; empty
        // content gives just G.
        if (!TextUtils.isEmpty(activity.content)) {

            defaultMessage = (new StringBuilder(String.valueOf(activity.content))).append("\n\t\t\t\t").append(defaultMessage).toString();
        }
        activity.contentEdit.setText(defaultMessage);
    }

    final MessageActivity activity;
}
