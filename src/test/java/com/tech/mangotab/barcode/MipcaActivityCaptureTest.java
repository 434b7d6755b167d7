/*
 * Feeds camera preview frames to the barcode capture screen and checks that it returns a decoded
 * code and ignores a frame without one. frameOf turns a zxing BitMatrix into an NV21 byte frame,
 * and showFrame sizes the screen's camera preview to match, then hands the frame to its preview
 * callback.
 */
package com.tech.mangotab.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MipcaActivityCaptureTest {

    /** An NV21 preview frame of the given matrix: its luminance plane, then neutral chroma. */
    public static byte[] frameOf(BitMatrix matrix) {
        int w = matrix.getWidth(), h = matrix.getHeight();
        // NV21 has one luminance byte per pixel, then half as many chroma bytes; 200x200 gives
        // 40000 + 20000 = 60000 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        // 128 is neutral chroma; the loop below then overwrites only the luminance plane.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // A set module is black (0) and an unset one white (255).
                frame[y * w + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    public static void showFrame(Activity activity, BitMatrix matrix) throws Exception {
        // The screen's camera is a private field, read by reflection to reach the Robolectric
        // camera shadow.
        Field field = MipcaActivityCapture.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(activity);
        Camera.Parameters parameters = camera.getParameters();
        // The preview size must match the frame's width and height, or the frame would be read
        // with wrong dimensions.
        parameters.setPreviewSize(matrix.getWidth(), matrix.getHeight());
        camera.setParameters(parameters);
        shadowOf(camera).invokePreviewCallback(frameOf(matrix));
    }

    @Test
    public void aPreviewFrameWithACodeReturnsItsTextAndABlankFrameIsSkipped() throws Exception {
        ActivityController<MipcaActivityCapture> controller = Robolectric.buildActivity(MipcaActivityCapture.class).setup();
        MipcaActivityCapture activity = controller.get();
        // An empty matrix is an all-white frame with no code, so the screen keeps scanning.
        showFrame(activity, new BitMatrix(200, 200));
        assertFalse(activity.isFinishing());

        showFrame(activity, new QRCodeWriter().encode("MT2026000123", BarcodeFormat.QR_CODE, 200, 200));
        assertTrue(activity.isFinishing());
        // A decoded code finishes the screen with RESULT_OK and its text in the result extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("MT2026000123", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }
}
