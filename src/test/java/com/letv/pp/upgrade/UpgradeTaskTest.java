/*
 * Tests the UpgradeTask singleton against a loopback server. The server answers the upgrade query
 * with whatever upgradeAnswer holds at that moment, serves four bytes at /libcde.gz and gives an
 * empty 200 to anything else. Each requestUpgrade is checked through the onComplete results and
 * through the report request the task sends back.
 */
package com.letv.pp.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.preference.PreferenceManager;

import com.letv.pp.LoopbackServer;
import com.letv.pp.listener.UpgradeCallback2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTaskTest {
    /**
     * Read by the server's answer on each request, so reassigning it between calls changes the
     * reply.
     */
    private String upgradeAnswer;
    private LoopbackServer server;

    @After
    public void tearDown() {
        // The singleton outlives the test, so its timer is stopped here.
        UpgradeTask.getInstance().stopTimerTask();
        server.stop();
    }

    @Test
    public void noUpgradeReportsSuccessAndABadDownloadIsRefusedAndReported() throws Exception {
        server = new LoopbackServer(request -> request.startsWith("/upgrade?appkey=") ? upgradeAnswer.getBytes()
                : request.equals("/libcde.gz") ? new byte[]{31, -117, 8, 0} : new byte[0]);
        Context context = RuntimeEnvironment.getApplication();
        HashMap<String, String> params = new HashMap<>();
        params.put("app_id", "10");
        params.put("term_id", "1");
        UpgradeTask task = UpgradeTask.getInstance();
        task.init(context, PreferenceManager.getDefaultSharedPreferences(context), params);
        List<Boolean> results = new CopyOnWriteArrayList<>();
        task.setListener(new UpgradeCallback2() {
            public void onProgress(int percent) {
            }

            public void onComplete(boolean result) {
                results.add(result);
            }

            public void onStatus(int status) {
            }
        });

        upgradeAnswer = "{\"code\":\"A000000\",\"data\":{\"upgrade\":0}}";
        task.requestUpgrade();
        // onComplete must already have run when requestUpgrade returns, since the list is checked
        // at once.
        assertEquals(List.of(true), results);
        assertNotNull(server.await("/upgrade?locVer=", "&act=0&result=1"));

        // A newer version whose download does not match its MD5 is not installed.
        upgradeAnswer = "{\"code\":\"A000000\",\"data\":{\"upgrade\":1,\"version\":\"2.0.1\",\"filemd5\":\"0123\","
                + "\"somd5\":\"\",\"upurl\":\"http://g3.media.example/libcde.gz\"}}";
        task.requestUpgrade();
        assertEquals(List.of(true, false), results);
        assertNotNull(server.await("/libcde.gz"));
        // The report carries the server version and result -5 for the refused download, and no
        // upgrade file may be left in the datas directory.
        assertNotNull(server.await("&serVer=2.0.1&", "&act=1&result=-5"));
        assertEquals(false, new File(context.getDir("datas", 0), "libcde.so.upgrade").exists());

        // 2.0.0 is newer than an installed 1.10.0
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("soVersion", "1.10.0").commit();
        // init runs again so the task picks up the stored soVersion.
        task.init(context, PreferenceManager.getDefaultSharedPreferences(context), params);
        upgradeAnswer = upgradeAnswer.replace("2.0.1", "2.0.0");
        task.requestUpgrade();
        // 2.0.0 still ranks above 1.10.0, so the same download and refusal follow.
        assertNotNull(server.await("&serVer=2.0.0&", "&act=1&result=-5"));
    }
}
