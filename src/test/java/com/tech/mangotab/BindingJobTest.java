/*
 * Drives the hub binding screen end to end against the in-process backend rule. scanAndOpen opens
 * the screen, presses the scan button, runs the capture activity on a generated QR matrix and
 * hands its result back, so the serial field is filled. requestCode then asks for an SMS code and
 * bind types a code and submits, so bind only has a code to use after requestCode. The first test
 * sees a wrong code refused before the stored code binds the hub, sends the sensor-update
 * broadcast and finishes the screen. The second sees a hub held by another account moved only
 * after its confirmation dialog.
 */
package com.tech.mangotab;

import static com.tech.mangotab.StandInBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tech.mangotab.barcode.MipcaActivityCapture;
import com.tech.mangotab.barcode.MipcaActivityCaptureTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Account;
import backend.Hub;

@RunWith(RobolectricTestRunner.class)
public class BindingJobTest {
    /**
     * The tests read server.backend for the codes and hubs it keeps and server.account for the
     * signed-in account, to check what the app sent.
     */
    @Rule
    public final StandInBackend server = new StandInBackend();

    /**
     * This serial is encoded into the QR image and is also the key into the backend's code and hub
     * maps, so all three uses must match.
     */
    static final String SN = "MT2026000123";

    /** Scans the SN printed on the hub as a QR code and types it back into the binding screen. */
    BindingMangoTabActivity scanAndOpen() throws Exception {
        BindingMangoTabActivity activity = Robolectric.setupActivity(BindingMangoTabActivity.class);
        activity.findViewById(R.id.btn_scan_sncode).performClick();
        // The scan is started for a result, so the capture activity is built from that same intent
        // and its result is fed back through receiveResult; without that hand-back the serial
        // field stays empty.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class, scan).setup().get();
        // The 200x200 bit matrix from QRCodeWriter is passed to the capture screen as its frame,
        // so decoding yields SN.
        MipcaActivityCaptureTest.showFrame(capture, new QRCodeWriter().encode(SN, BarcodeFormat.QR_CODE, 200, 200));
        shadowOf(activity).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals(SN, ((EditText) activity.findViewById(R.id.et_sncode)).getText().toString());
        return activity;
    }

    void requestCode(BindingMangoTabActivity activity) {
        // The SMS row is tapped first to select that verification path, then the button asks the
        // backend for a code.
        activity.findViewById(R.id.rl_smsverify).performClick();
        activity.findViewById(R.id.btn_verifycode).performClick();
    }

    void bind(BindingMangoTabActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.et_verifycode)).setText(code);
        activity.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void aScannedHubIsBoundWithTheSmsCodeAndAWrongCodeIsRefused() throws Exception {
        BindingMangoTabActivity activity = scanAndOpen();
        requestCode(activity);
        waitFor(() -> "验证码已通过短信发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // The backend keeps the code it issued under the hub serial, so the test can read the
        // correct code without an SMS.
        String code = server.backend.verifyCodes.get(SN);

        // The wrong code is chosen so that it can never equal the real one: if the issued code is
        // 000000 the test sends 111111, otherwise it sends 000000.
        bind(activity, "000000".equals(code) ? "111111" : "000000");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the account must still have no hub.
        assertNull(server.account.hub);

        bind(activity, code);
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // Advancing the main looper one second runs work posted with a delay after the success
        // toast, which the broadcast and finishing checks below depend on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(SN, server.account.hub.sn);
        // get(0) requires the update broadcast to be the first one the application sent in this
        // test.
        assertEquals("com.tech.mangotab.UPDATE_SENSOR_DATA",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void aHubOfAnotherAccountIsTakenOverAfterConfirming() throws Exception {
        Account other = server.backend.addAccount("13700000000", "x");
        // computeIfAbsent registers a hub under SN, built by passing SN to the Hub constructor,
        // and the other account is given that same object.
        other.hub = server.backend.hubs.computeIfAbsent(SN, Hub::new);
        BindingMangoTabActivity activity = scanAndOpen();
        requestCode(activity);
        // The dialog appears only after the code request returns, so the wait also requires its
        // content view, which the text check reads.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.contentText) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("此芒果贴已经和13700000000账号绑定，是否改绑到您的账号？",
                ((TextView) dialog.findViewById(R.id.contentText)).getText().toString());

        dialog.findViewById(R.id.okButton).performClick();
        // No code exists for SN until the takeover is confirmed, so the test waits for the backend
        // to store one before binding.
        waitFor(() -> server.backend.verifyCodes.get(SN) != null);
        bind(activity, server.backend.verifyCodes.get(SN));
        waitFor(() -> server.account.hub != null);
        // Binding to this account clears the hub from the other account.
        assertNull(other.hub);
        assertEquals(SN, server.account.hub.sn);
    }
}
