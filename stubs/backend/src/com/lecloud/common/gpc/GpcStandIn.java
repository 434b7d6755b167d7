// Stand-in for the video SDK's GPC video-info server and its schedule (stubs/backend): the tests run it on a
// LoopbackServer, with the videos of stubs/backend/videos.txt.
package com.lecloud.common.gpc;

import com.letv.pp.LoopbackServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the GPC video-info server and its schedule (GSLB), answering on a LoopbackServer:
 * /gpc/video/play?...&vid=<id> gives that video's definitions from its data lines (videos.txt by default), each
 * play_url's main_url the Base64 of this server's /gslb?file=<path> (empty without a path); an unknown id gives
 * code NO_VIDEO. /gslb?file=<path>... gives the node list {"nodes":[{"url":<this server><path>?<that query>}]}.
 * Anything else: 404.
 */
public class GpcStandIn implements LoopbackServer.Answer {
    public static final int NO_VIDEO = 10004;
    private final Map<String, String[]> videos = new HashMap<>();

    public GpcStandIn(String... lines) {
        for (String line : lines) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                videos.put(line.split("\t")[0], line.split("\t"));
            }
        }
    }

    /** Reads stubs/backend/videos.txt (relative to the project folder, where tests run). */
    public GpcStandIn() throws IOException {
        this(Files.readAllLines(Paths.get("stubs/backend/videos.txt")).toArray(new String[0]));
    }

    /** The stand-in over videos.txt on a loopback server, which the setting sdk.server points the SDK at. */
    public static LoopbackServer start() throws IOException {
        return new LoopbackServer(new GpcStandIn());
    }

    /** As start(), but each answer waits (5 s at most) until the latch opens. */
    public static LoopbackServer startAfter(CountDownLatch latch) throws IOException {
        GpcStandIn gpc = new GpcStandIn();
        return new LoopbackServer(request -> {
            try {
                latch.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            return gpc.answer(request);
        });
    }

    @Override
    public byte[] answer(String request) {
        Map<String, String> query = new HashMap<>();
        for (String pair : request.substring(request.indexOf('?') + 1).split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String server = System.getProperty("sdk.server");
        try {
            if (request.startsWith("/gslb?")) {
                return new JSONObject().put("nodes", new org.json.JSONArray().put(
                        new JSONObject().put("url", server + query.get("file") + request.substring(request.indexOf('?')))))
                        .toString().getBytes(StandardCharsets.UTF_8);
            }
            if (!request.startsWith("/gpc/video/play?")) {
                return null;
            }
            String[] video = videos.get(query.get("vid"));
            if (video == null) {
                return new JSONObject().put("code", NO_VIDEO).put("message", "video not found").toString().getBytes(StandardCharsets.UTF_8);
            }
            JSONObject media = new JSONObject();
            for (int i = 4; i < video.length; i++) {
                String[] def = video[i].split(",", -1);
                String mainUrl = def[3].isEmpty() ? "" : Base64.getEncoder().encodeToString(
                        (server + "/gslb?file=" + URLEncoder.encode(def[3], StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
                media.put(def[0], new JSONObject().put("definition", def[2]).put("play_url", new JSONObject()
                        .put("vtype", def[1]).put("main_url", mainUrl).put("storePath", def[3])));
            }
            JSONObject info = new JSONObject().put("isdownload", 0).put("video_id", Long.parseLong(video[2]))
                    .put("user_id", video[1]).put("video_name", video[3]).put("media", media);
            return new JSONObject().put("code", 0).put("message", "").put("data", new JSONObject().put("video_info", info))
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
