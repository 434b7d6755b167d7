/*
 * Connects players to the CDE helper. It registers itself as that helper's listener, so engine
 * start and finish reach every registered CallBack as init success or as failure with code -1.
 * getUrl resolves a play address in one of two ways. When CDE use is requested and the engine is
 * ready, it builds a local address and hands it to all observers. Otherwise it submits a request
 * for the dispatch URL, and the node parser and callback set beforehand handle the reply.
 */
package com.lecloud.common.cde;

import android.content.Context;

import com.lecloud.common.base.net.BaseCallback;
import com.lecloud.common.base.net.BaseJsonParser;
import com.lecloud.common.base.net.BaseRequest;
import com.lecloud.common.base.net.VolleyExecutor;
import com.lecloud.common.base.util.Logger;
import com.letv.pp.listener.UpgradeCallback;
import com.letv.pp.util.CdeHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 播放器与 CDE 之间的一层：CDE 就绪/断开通知观察者；取播放地址时，CDE 就绪则给本地 CDE 地址，
 * 否则请求调度地址，由节点解析器和回调给出节点地址
 */
public class CDEHelper implements UpgradeCallback {

    // 设备支持 DRM 时播放器用原生播放器
    public static boolean hasDrm = false;

    private final Context context;
    private final CdeHelper cdeHelper;
    /**
     * Copy-on-write lets callbacks register or unregister during a notification loop without a
     * concurrent-modification error.
     */
    private final List<CallBack> observers = new CopyOnWriteArrayList<CallBack>();
    private BaseJsonParser nodeParser;
    private BaseCallback nodeCallBack;

    public interface CallBack {
        void getUrlSuceeful(String url);

        void getUrlFailed(int errorCode);

        void onCDEInitSuceeful();

        void onCDEInitFailed(int errorCode);
    }

    CDEHelper(Context context, String cdeParam) {
        // Keeps the application context rather than the possibly short-lived context passed in.
        this.context = context.getApplicationContext();
        this.cdeHelper = CdeHelper.getOrCreate(context, cdeParam);
        this.cdeHelper.setListener(this);
    }

    void start() {
        cdeHelper.start();
    }

    @Override
    public void onStart() {
        for (CallBack callBack : observers) {
            callBack.onCDEInitSuceeful();
        }
    }

    @Override
    public void onFinish() {
        for (CallBack callBack : observers) {
            callBack.onCDEInitFailed(-1);
        }
    }

    public void registerCallBack(CallBack callBack) {
        // A duplicate registration is ignored, so one observer is not notified twice per event.
        if (!observers.contains(callBack)) {
            observers.add(callBack);
        }
    }

    public void unregisterCallBack(CallBack callBack) {
        observers.remove(callBack);
    }

    public List<CallBack> getObserver() {
        return observers;
    }

    public void setNodeParser(BaseJsonParser parser) {
        this.nodeParser = parser;
    }

    public void setNodeCallBack(BaseCallback callBack) {
        this.nodeCallBack = callBack;
    }

    /**
     * isLive 时本地地址按 m3u8 请求
     */
    public void getUrl(String url, boolean flag, boolean isLive, String playType, boolean useCde) {
        // Both conditions must hold; with useCde false the dispatch request is made even when the
        // engine is ready.
        if (useCde && cdeHelper.isReady()) {
            String shellUrl = cdeHelper.getLinkShellUrl(url);
            // Live playback gets an m3u8 address; on-demand playback goes through buildPlayUrl
            // with two empty extra values.
            String playUrl = isLive ? cdeHelper.buildM3u8Url(shellUrl) : cdeHelper.buildPlayUrl(shellUrl, "", "");
            Logger.d("CDEHelper", "cde url:" + playUrl);
            for (CallBack callBack : observers) {
                callBack.getUrlSuceeful(playUrl);
            }
            return;
        }
        // Uses whichever node parser and callback were set last; if either was never set, null
        // goes into the request.
        BaseRequest request = new BaseRequest.Builder().setMethod(0).setUrl(url)
                .setDataParser(nodeParser).setCallback(nodeCallBack).build();
        VolleyExecutor.getInstance(context).submit(request);
    }

    public void stopPlay(String url) {
        cdeHelper.stopPlay(url);
    }
}
