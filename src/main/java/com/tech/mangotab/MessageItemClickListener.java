/*
 * Fills MessageActivity's content box when an entry in the user list is clicked. A position past
 * the loaded users shows only the festival greeting for the current defaultType. A user position
 * builds a prefix from that user's junior role and appends the greeting. The prefix is kept in
 * activity.content so that MessageRadioListener can rebuild the text when the greeting type
 * changes.
 */
package com.tech.mangotab;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tech.mangotab.elder.Elder;
import com.tech.mangotab.util.FestivalGreetings;

class MessageItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    MessageItemClickListener(MessageActivity messageactivity) {
        activity = messageactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        String defaultMessage;
        String defaultMessage1;
        defaultMessage1 = FestivalGreetings.getGreeting(activity.defaultType);


        // A position at or beyond users.size(), such as position 3 with three users, clears
        // content, so later radio changes show the greeting alone.
        if (i >= activity.users.size()) {
            activity.contentEdit.setText(defaultMessage1);
            activity.content = "";
        } else {

            Elder user = (Elder) activity.users.get(i);

            defaultMessage = (new StringBuilder("\u6211\u662F\u60A8\u7684")).append(user.getJuniorRole()).toString();
            activity.content = defaultMessage;
            // With an empty greeting, the box holds only the prefix and no separator.
            if (!TextUtils.isEmpty(defaultMessage1)) {


                defaultMessage = (new StringBuilder(String.valueOf(defaultMessage))).append("\n\t\t\t\t").append(defaultMessage1).toString();
            }
            activity.contentEdit.setText(defaultMessage);

        }
    }

    final MessageActivity activity;
}
