/*
 * Turns a node list response into a play URL for every observer registered on the given CDEHelper.
 * The network layer calls onSuccess or onFail, and onSuccess casts its result to ResultJson for
 * handleResult. handleResult walks from the result to its NodeInfoList and then to the node list,
 * and takes the URL of the first node. A missing level at any step, or a request failure, sends
 * the same failure notice to the observers instead.
 */
package com.b.a.c.cde;

import android.content.Context;

import com.android.levolley.VolleyError;
import com.b.a.c.g.NodeInfo;
import com.b.a.c.g.NodeInfoList;
import com.lecloud.common.base.net.BaseCallback;
import com.lecloud.common.base.net.json.ResultJson;
import com.lecloud.common.base.util.LogUtils;
import com.lecloud.common.base.util.Logger;
import com.lecloud.common.cde.CDEHelper;

import java.util.List;

/**
 * Passes the first node URL of a node list response to the CDE observers.
 */
public class NodeListCallback implements BaseCallback {
    private Context mContext;
    private CDEHelper mCDEHelper;
    private List<CDEHelper.CallBack> mCallBackList;

    public NodeListCallback(Context context, CDEHelper cdeHelper) {
        mCDEHelper = cdeHelper;
        // The observer list is read once, here, and both the success loop and the failure loop
        // walk this same reference.
        mCallBackList = cdeHelper.getObserver();
        mContext = context;
    }

    @Override
    public void onFail(VolleyError result) {
        notifyFailure(-1);

    }

    private void notifyFailure(int errorCode) {
        // With a null or empty observer list nothing is notified, so the result is dropped
        // silently.
        if (mCallBackList != null && mCallBackList.size() > 0) {
            for (CDEHelper.CallBack callBack : mCallBackList) {
                // Each observer receives the fixed code 542, whatever value the caller passed in.
                callBack.getUrlFailed(542);
            }
        }
    }

    private void logMessage(String message) {
        LogUtils.buildLog(message, mContext);
    }

    public void handleResult(ResultJson result) {
        if (result == null) {
            notifyFailure(-1);
        } else {
            NodeInfoList nodeInfoList = (NodeInfoList) result.getData();
            logMessage("nodeList:" + nodeInfoList);
            Logger.e("", "NodeInfoList:" + nodeInfoList);

            if (nodeInfoList == null) {
                notifyFailure(-1);
            } else {
                List<NodeInfo> list = nodeInfoList.getNodes();
                if (list == null || list.size() < 1) {
                    notifyFailure(-1);
                } else {
                    // Only the first node is used: with nodes [a, b], observers get a's URL and b
                    // is ignored.
                    String url = list.get(0).getUrl();
                    logMessage("url:" + url);
                    if (mCallBackList != null && mCallBackList.size() > 0) {
                        for (CDEHelper.CallBack callBack : mCallBackList) {
                            callBack.getUrlSuceeful(url);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        handleResult((ResultJson) result);
    }
}
