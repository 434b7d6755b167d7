/*
 * On a successful fetch, stores the elder list in the view's elder manager and then has the view
 * refresh its adapter; onError leaves the shown list as it was.
 */
package com.tech.mangotab.ui;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.elder.Elder;

import java.util.List;

class ElderCopyViewDataCallback implements ApiCallback<List<Elder>> {
    final ElderCopyView elderCopyView;

    ElderCopyViewDataCallback(ElderCopyView elderCopyView) {
        this.elderCopyView = elderCopyView;
    }
    @Override
    public void onError(String error) {

    }
    @Override
    public void onSuccess(List<Elder> list) {
        elderCopyView.elderManager.setElders(list);
        // An open popup shows the fetched list at once.
        elderCopyView.refreshAdapter();
    }
}
