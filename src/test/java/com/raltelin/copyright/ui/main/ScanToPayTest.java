/*
 * Tests the scan-to-pay flow under Robolectric. scan taps the scan tile and opens the capture
 * screen with camera permission granted. It renders the text as a QR code into a fake camera
 * preview frame, then passes the capture result back to home as if it had returned. Two tests then
 * check home's answer: a known code asks for confirmation and charges, and an unknown code shows
 * the server's message. A third sends a result with no code. findText walks a view tree depth
 * first and returns the first view showing the text.
 */
package com.raltelin.copyright.ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.raltelin.copyright.AppTestBase;
import com.raltelin.copyright.R;
import com.raltelin.copyright.utils.RqCode.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScanToPayTest extends AppTestBase {

    /** Taps the scan tile, shows the camera a QR code holding text, and hands the result back. */
    private static void scan(HomeActivity home, String text) throws WriterException {
        click(home.findViewById(R.id.tv_scan));
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        // Permission must be granted before the capture screen is built, so that it opens the
        // camera during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        // Reads the private camera field so the test can use its preview size and feed it frames.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Encodes at exactly the preview size, so each module lines up with the frame's pixels.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // Sizes the buffer as a 4:2:0 frame: width times height bytes of luminance followed by
        // half as many again of chroma, for example 640x480 gives 307200 plus 153600 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // A value of 128 leaves the chroma neutral, so the frame is plain grey except where the
        // luminance is written below.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Writes only the luminance plane, using 0 for dark modules and 255 for light
                // ones, with a row stride equal to the width.
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // The capture screen decodes the frame synchronously inside the callback and then
        // finishes.
        assertTrue(capture.isFinishing());
        // Passes the capture's own result code and intent to home, as if it had returned them.
        shadowOf(home).receiveResult(intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /**
     * Searches depth first and returns the first match, or null if no view in the tree shows the
     * text.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a dialog that shows the text. */
    private static Dialog dialogShowing(String text) {
        // A dialog counts only once it is showing and contains the text, because an earlier dialog
        // may still be the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void scannedItemIsChargedAfterConfirming() throws Exception {
        HomeActivity home = signInAndOpen(HomeActivity.class).get();
        scan(home, "FOOD-002");
        Dialog confirm = dialogShowing("午餐消费15元?");
        // Presses the dialog's "确定" button to confirm the charge, which leads to the success
        // dialog.
        click(findText(confirm.getWindow().getDecorView(), "确定"));
        dialogShowing("消费成功");
    }

    @Test
    public void unknownCodeShowsTheServerMessage() throws Exception {
        HomeActivity home = signInAndOpen(HomeActivity.class).get();
        scan(home, "NO-SUCH-ITEM");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("无效的二维码，请联系工作人员！", toast());
    }

    @Test
    public void resultWithoutTheCodeShowsTheFailureToast() {
        HomeActivity home = signInAndOpen(HomeActivity.class).get();
        click(home.findViewById(R.id.tv_scan));
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        // An OK result with an empty intent carries no code, which home reports with the failure
        // toast.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, new Intent());
        assertEquals("扫码失败，请联系工作人员！", toast());
    }
}
