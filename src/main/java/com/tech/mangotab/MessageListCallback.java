/*
 * Fills the sensor message dialog with the fetched list and records the first message's id for the
 * later mark-read request.
 */
package com.tech.mangotab;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.model2.Message2;

import java.util.List;

class MessageListCallback implements ApiCallback {

    final SensorFragment fragment;

    MessageListCallback(SensorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        onMessageList((List) result);
    }

    public void onMessageList(List list) {
        if (list != null) {
            fragment.messageList = list;
            // A null list is ignored. An empty list is stored, but the previous messageId is kept
            // and the list view gets no adapter.
            if (list.size() > 0) {
                fragment.messageId = ((Message2) fragment.messageList.get(0)).id;
                fragment.messageListView.setAdapter(new RecordsAdapter(fragment, list));
            }
        }
    }

    @Override
    public void onError(String msg) {

    }
}
