/*
 * Handles the auth response that lists a video's playable streams. handleResult branches on the
 * response's "code" field. On 10071 it stores the server timestamp on LetvSign and asks the retry
 * listener to repeat the request. On 0 it fills the caller's maps with one Video per quality and
 * raises event 90 with the stream types and the video name. Any other code reports a failed init
 * and raises event 97. A null response or null data only reports a failed init. The two maps
 * belong to the caller and are filled in place, keyed by each stream's vtype.
 */
package com.b.a.c.gpc;

import android.content.Context;
import android.util.Log;

import com.android.levolley.VolleyError;
import com.player.sdk.report.StatsReporter;
import com.b.a.c.h.EventSink;
import com.b.a.c.player.PlayController;
import com.google.gson.Gson;
import com.lecloud.common.base.net.BaseCallback;
import com.lecloud.common.base.net.json.ResultJson;
import com.lecloud.common.base.util.Logger;
import com.lecloud.common.entity.Video;
import com.lecloud.common.gpc.LetvSign;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gpc接口回调及解析
 */
public class GpcAuthCallback implements BaseCallback {
    /**
     * Keys go in the order of the low, high, super, yuanhua parse calls, and this order carries
     * over to the type set sent with event 90.
     */
    private LinkedHashMap videosByType;
    private LinkedHashMap definitionsByType;
    private Context context;
    /**
     * Static, so the three-retry limit counts across every instance in the process, and nothing
     * shown resets it.
     */
    private static int retryCount = 0;
    private PlayController logger;
    private StatsReporter statsReporter;
    private EventSink eventListener;
    private GpcRetryListener retryListener;
    private String videoName;
    /**
     * Static flag taken from the isdownload field of the last successful response, readable
     * without an instance.
     */
    public static boolean isDownload = false;

    public GpcAuthCallback(Context context, PlayController logger, StatsReporter statsReporter,
                           EventSink eventListener, LinkedHashMap videosByType,
                           LinkedHashMap definitionsByType,
                           GpcRetryListener retryListener) {
        this.context = context;
        this.logger = logger;
        this.statsReporter = statsReporter;
        this.eventListener = eventListener;
        this.videosByType = videosByType;
        this.definitionsByType = definitionsByType;
        this.retryListener = retryListener;
    }

    @Override
    public void onFail(VolleyError result) {
        logger.handleError(result, false);
        logger.logInfo("gpc 鉴权失败 ");
    }

    @Override
    public void onSuccess(Object result) {
        handleResult((ResultJson) result);
    }

    /**
     * If "video_name" is missing, the exception is printed and the field keeps its earlier value,
     * so the name from a previous call, or null, is returned.
     */
    private String parseVideoName(JSONObject data) {
        try {
            videoName = data.getString("video_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoName;
    }

    /**
     * A null quality object is skipped. Otherwise Gson maps play_url to a Video and the sibling
     * definition string is attached before both maps are updated, so a later quality with the same
     * vtype replaces an earlier one.
     */
    private void parseVideo(Gson gson, JSONObject dataObject) {
        if (dataObject != null) {
            JSONObject playUrlObject = dataObject.optJSONObject("play_url");
            String definition = dataObject.optString("definition");
            Video video = gson.fromJson(playUrlObject.toString(), Video.class);
            video.setDefinition(definition);
            videosByType.put(video.getVtype(), video);
            definitionsByType.put(video.getVtype(), video.getDefinition());
        }
    }

    public void handleResult(ResultJson result) {
        if (result == null) {
            logger.logInfo("gpc 鉴权失败  response为空");
            statsReporter.report("init", "-1");
        } else {
            JSONObject data = (JSONObject) result.getData();
            if (data == null) {
                logger.logInfo("gpc 鉴权失败  结果为空");
                statsReporter.report("init", "-1");
            } else {
                int resultCode = data.optInt("code", -1);
                // On 10071 the returned timestamp replaces LetvSign.mServerTimestemp before any
                // retry is requested.
                if (resultCode == 10071) {
                    LetvSign.mServerTimestemp = data.optString("timestamp");
                    Logger.e("GpcResultCallback", "Location timestemp error,retry request gpc!" + LetvSign.mServerTimestemp);
                    // Retries stop after three: once retryCount is 3, a further 10071 still stores
                    // the timestamp but neither retries nor reports a failure.
                    if (retryCount < 3) {
                        if (retryListener != null) {
                            retryListener.retry();
                        }
                        retryCount++;
                    }
                } else if (resultCode == 0) {
                    JSONObject dataObject = data.optJSONObject("data");

                    if (dataObject != null) {
                        Logger.d("GpcResultCallback", "gpc data:" + dataObject.toString());
                        JSONObject videoObject = dataObject.optJSONObject("video_info");
                        if (videoObject != null) {
                            // Only the value 1 enables downloading; a missing field reads as 0 and
                            // gives false.
                            isDownload = (videoObject.optInt("isdownload") == 1) ? true : false;
                            Logger.e("GpcResultCallback", "isDownload:" + videoObject.optInt("isdownload"));
                            int videoId = videoObject.optInt("video_id");
                            String userId = videoObject.optString("user_id");
                            logger.setTag(userId);
                            logger.setChangeState(videoId);
                            Gson gson = new Gson();
                            JSONObject videoJsonObject = videoObject.optJSONObject("media");
                            // Qualities the server left out are skipped by parseVideo, so the maps
                            // hold only the streams that were returned.
                            parseVideo(gson, videoJsonObject.optJSONObject("low"));
                            parseVideo(gson, videoJsonObject.optJSONObject("high"));
                            parseVideo(gson, videoJsonObject.optJSONObject("super"));
                            parseVideo(gson, videoJsonObject.optJSONObject("yuanhua"));
                            if (eventListener != null) {
                                // The set is a copy, so later changes to the map do not alter what
                                // listeners received.
                                LinkedHashSet<String> videoTypes = new LinkedHashSet<String>(videosByType.keySet());
                                // 90: video list received
                                eventListener.onEvent(90, 0, videoTypes, parseVideoName(videoObject));
                                // The first-frame flag and the init report are set only when an
                                // event listener is present, together with event 90.
                                logger.setFirstFrame(true);
                                statsReporter.report("init");
                            }
                        }
                    }
                } else {
                    logger.logInfo("gpc 鉴权失败  code不存在或者不为0");
                    statsReporter.report("init", "-1");
                    // An absent message reads as an empty string, which still goes to event 97
                    // with the server code.
                    String msg = data.optString("message");
                    Log.e("GpcResultCallback", "[GpcHelper][request] code:" + resultCode + ",msg:" + msg);
                    // 97: video list request failed
                    eventListener.onEvent(97, resultCode, msg);
                }
            }
        }
    }
}
