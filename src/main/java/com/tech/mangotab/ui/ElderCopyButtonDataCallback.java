/*
 * Handles the elder fetch for the copy button: on success it stores the list in the elder manager,
 * then reads the button's elders back from the manager and notifies the adapter. onError leaves
 * the current list unchanged.
 */
package com.tech.mangotab.ui;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.elder.Elder;

import java.util.List;

class ElderCopyButtonDataCallback implements ApiCallback<List<Elder>> {
    final ElderCopyButton elderCopyButton;

    ElderCopyButtonDataCallback(ElderCopyButton elderCopyButton) {
        this.elderCopyButton = elderCopyButton;
    }
    @Override
    public void onError(String error) {

    }
    @Override
    public void onSuccess(List<Elder> list) {
        elderCopyButton.elderManager.setElders(list);
        // An open popup shows the fetched list at once.
        elderCopyButton.elders = elderCopyButton.elderManager.getElders();
        elderCopyButton.adapter.notifyDataSetChanged();
    }
}
