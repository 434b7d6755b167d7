/*
 * Receives the elder list for MessageActivity and passes it to the users view and the activity's
 * users list. The role labels go to usersView, and the name given at construction is selected
 * unless the list is empty. The full Elder objects replace users so that item clicks can index
 * into them.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.elder.Elder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MessageListCallback2 implements ApiCallback {

    MessageListCallback2(MessageActivity messageactivity, String s) {
        activity = messageactivity;
        selectedName = s;
    }

    public void onError(String error) {
        if (!activity.isFinishing()) {
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        }
    }

    public void onSuccess(Object obj) {
        showList((List) obj);
    }

    public void showList(List list) {
        String s = selectedName;
        // A null result changes nothing; neither the view nor users is touched.
        if (list != null) {
            if (list.size() == 0) {
                // An empty list clears the selection: a name passed in with zero elders returned
                // selects nothing.
                s = "";
            }
            List list1 = new ArrayList();
            for (Iterator iterator = list.iterator(); iterator.hasNext(); list1.add(((Elder) iterator.next()).getElderRole())) {
            }
            activity.usersView.setDataListAndOther(list1);
            activity.usersView.setSelecteName(s);
            // Refilled in the same order as the labels, so label i and users.get(i) refer to the
            // same elder.
            activity.users.clear();
            activity.users.addAll(list);

        }
    }

    final MessageActivity activity;
    private final String selectedName;


}
