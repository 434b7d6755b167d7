/*
 * Collects report fields through chained setters and turns them into an ordered parameter map.
 * Every setter stores its value through trimOrDash, so an unset field reads as "-". build layers
 * these fields over device and network basics in a ParamMap, which drops "-" and empty values.
 * filterParams then keeps only the keys listed in ParamKeys.commonKeys, in that list's order.
 * setContext must be called before build, since the device key and network type are read from the
 * context.
 */
package com.player.sdk.report;

import android.content.Context;

import com.player.sdk.report.device.DeviceUtils;
import com.player.sdk.live.ParamKeys;
import com.zenrero.lib.playback.util.NetworkTypeProvider;
import com.lecloud.common.base.util.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReportBuilder {
    private String customerId; // 客户ID号
    private String action; // 动作
    private String type; // 类型
    private String error; // 错误码
    private String playTime; // 播放时间
    private String userTime;
    private String liveCode;
    private String contentId;
    private String channel;
    private String relay;
    private String videoType; // 视频类型
    private String videoLength; // 影片时长
    private String url; // 播放源地址
    private String referer; // 原始页面地址
    private String appId;
    private String videoId; // 视频ID
    private String liveId; // 直播流ID
    private String uuid; // 设备号唯一值
    private String status;
    private String zoneId;
    private String blockTime; // 缓冲时长
    private String totalCount;
    private String sessionId;
    private Context context;
    
    // 只保留预定义的公共参数，并按其顺序排列
    private Map filterParams(Map paramsMap) {
        
       Map params = new LinkedHashMap();
       for (String key : ParamKeys.commonKeys) {
            if (paramsMap.containsKey(key)) {
                params.put(key, paramsMap.get(key));
            }
        }
        return params;
    }
    
    private ParamMap createBaseParams() {
        ParamMap params = new ParamMap();
        // These four fixed values always pass putIfValid, since none of them is empty or "-".
        params.putIfValid("ver", "2.0");
        params.putIfValid("p1", "3");
        params.putIfValid("p2", "32");
        params.putIfValid("p3", "322");
        String equipment = DeviceUtils.replaceSpaces(DeviceUtils.getDeviceKey(context));
        params.putIfValid("auid", equipment); // 设备号
        params.putIfValid("weid", "-");
        params.putIfValid("r", String.valueOf(System.currentTimeMillis()));
        // trimOrDash turns a null or empty network type into "-", so nt is then left out.
        String nt = trimOrDash(NetworkTypeProvider.getNetworkType(context));
        params.putIfValid("nt", nt); // 联网方式
        return params;
    }
    
    public ReportBuilder setCustomerId(String customerId) {
        this.customerId = trimOrDash(customerId);
        return this;
    }

    public Map build() {
        ParamMap params = createBaseParams();
        params.putIfValid("pv", "PlayerSdk_Android_SDK_3.0"); // 播放器版本
        // Fields are compared after trimOrDash, so an unset action reads as "-" and matches none
        // of time, block or play.
        if (trimOrDash(action).equals("time")) {
            params.putIfValid("pt", trimOrDash(playTime)); // 播放时长
        }
      // When a type is set, the channel gets a bcloud_ prefix, e.g. type 0 and channel web give
      // ch=bcloud_web. With no type, ch is the channel alone.
      if (!trimOrDash(type).equals("-")) {
           params.putIfValid("ch", "bcloud_" + trimOrDash(channel));
       } else {
           params.putIfValid("ch", trimOrDash(channel));
       }
        params.putIfValid("ap", trimOrDash(appId));
        params.putIfValid("st",trimOrDash(status));
        params.putIfValid("ref",trimOrDash(referer)); // 原始页面地址
        params.putIfValid("url",trimOrDash(url)); // 播放源地址
        params.putIfValid("vt",trimOrDash(videoType)); // 视频类型
        params.putIfValid("ry",trimOrDash(relay));
        params.putIfValid("ty",trimOrDash(type));
        params.putIfValid("vlen",trimOrDash(videoLength)); // 影片长度
        params.putIfValid("vid",trimOrDash(videoId)); // 视频ID
        params.putIfValid("lid",trimOrDash(liveId)); // 直播流ID
        params.putIfValid("cid",trimOrDash(contentId));
        params.putIfValid("ac",trimOrDash(action));
        params.putIfValid("err", trimOrDash(error));
        params.putIfValid("ut",trimOrDash(userTime));
        params.putIfValid("lc", trimOrDash(liveCode));
        params.putIfValid("uuid",trimOrDash(uuid)); // 设备号唯一值
        params.putIfValid("zid",trimOrDash(zoneId));
        // custid is the last key in commonKeys, so it comes last in the built map.
        params.putIfValid("custid",trimOrDash(customerId));
        // bt is added only for block actions and tc only for play actions, and the raw field value
        // is logged.
        if (trimOrDash(action).equals("block")) {
            params.putIfValid("bt", trimOrDash(blockTime));
            Logger.e("", "bt:" + blockTime);
        }
        if (trimOrDash(action).equals("play")) {
            params.putIfValid("tc", trimOrDash(totalCount));
            Logger.e("", "tc:" + totalCount);
        }
        if (trimOrDash(type).equals("1")) {
            params.putIfValid("sid", trimOrDash(sessionId));
        }
        // Fields holding "-" never reached the map, so only set fields and valid base values
        // survive the filter.
        return this.filterParams(params);
    }

    /**
     * This must be called before build, because createBaseParams passes this context to
     * DeviceUtils and to the network type lookup.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public ReportBuilder setZoneId(String zoneId) {
        this.zoneId = trimOrDash(zoneId);
        return this;
    }

    public ReportBuilder setSessionId(String sessionId) {
       this.sessionId = trimOrDash(sessionId);
       return this;
   }

    public ReportBuilder setTotalCount(String count) {
        this.totalCount = trimOrDash(count);
        return this;
    }

    /**
     * The value is stored already normalized, and build normalizes it again. trimOrDash on a
     * trimmed value or on "-" returns the same value.
     */
    public ReportBuilder setAction(String action) {
        this.action = trimOrDash(action);
        return this;
    }

    public ReportBuilder setBlockTime(String blockTime) {
        this.blockTime = trimOrDash(blockTime);
        return this;
    }

    public ReportBuilder setType(String type) {
        this.type = trimOrDash(type);
        return this;
    }

    public ReportBuilder setError(String error) {
        this.error = trimOrDash(error);
        return this;
    }

    public ReportBuilder setPlayTime(String playTime) {
        this.playTime = trimOrDash(playTime);
        return this;
    }

    public ReportBuilder setUserTime(String userTime) {
        this.userTime = trimOrDash(userTime);
        return this;
    }

    public ReportBuilder setLiveCode(String liveCode) {
        this.liveCode = trimOrDash(liveCode);
        return this;
    }

    public ReportBuilder setContentId(String contentId) {
        this.contentId = trimOrDash(contentId);
        return this;
    }

    public ReportBuilder setVideoId(String videoId) {
        this.videoId = trimOrDash(videoId);
        return this;
    }

    public ReportBuilder setLiveId(String liveId) {
        this.liveId = trimOrDash(liveId);
        return this;
    }

    public ReportBuilder setVideoLength(String videoLength) {

        this.videoLength = trimOrDash(videoLength);
        return this;

    }

    public ReportBuilder setChannel(String channel) {
        this.channel = trimOrDash(channel);
        return this;
    }

    public ReportBuilder setRelay(String relay) {
        this.relay = trimOrDash(relay);
        return this;
    }

    public ReportBuilder setVideoType(String videoType) {
        this.videoType = trimOrDash(videoType);
        return this;
    }

    public ReportBuilder setUrl(String url) {
        this.url = trimOrDash(url);
        return this;
    }

    public ReportBuilder setReferer(String referer) {
        this.referer = trimOrDash(referer);
        return this;
    }

    public ReportBuilder setAppId(String appId) {
        this.appId = trimOrDash(appId);
        return this;
    }

    /**
     * Null or empty gives "-", and anything else is trimmed, e.g. "  abc " gives "abc". A blank
     * string like "  " has a length above zero, so it becomes "" and ParamMap then drops it.
     */
    public String trimOrDash(String string) {
        if (string == null || string.length() <= 0) {
            return "-";
        } else {
            return string.trim();
        }
    }

}
