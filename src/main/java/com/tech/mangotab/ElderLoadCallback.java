package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.elder.Elder;

import java.util.List;

/**
 * The list is saved before the null check. On a non-null list, a placeholder elder with role "其他"
 * is appended last. Errors are shown as a toast.
 */
class ElderLoadCallback implements ApiCallback
{
    final MsgElderActivity activity;

    ElderLoadCallback(MsgElderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result)
    {
        onElderListLoaded((List<Elder>) result);
    }

    public void onElderListLoaded(List<Elder> elders)
    {
        activity.elderRepository.setElders(elders);
        activity.loadedElders = elders;
        if (activity.loadedElders != null)
        {
            activity.elders.addAll(activity.loadedElders);
            Elder e = new Elder();
            e.setElderRole("其他");
            activity.elders.add(e);
            activity.adapter = new ElderListAdapter2(activity);
            activity.elderListView.setAdapter(activity.adapter);
        }
    }

    @Override
    public void onError(String error)
    {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
