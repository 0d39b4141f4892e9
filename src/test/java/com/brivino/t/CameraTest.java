/*
 * Drives the camera screen reached from main's Camera row, with Robolectric's camera shadow
 * deciding whether a camera exists. open removes every registered camera and, when asked, adds one
 * back-facing camera at id 0. It grants all three permissions so launch goes straight to the menu,
 * and follow returns the activity the click started. Dialog answers are queued before the action
 * that shows the dialog, and each shown dialog is recorded in dialogs.
 */
package com.brivino.t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.hardware.Camera;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;

/**
 * android.hardware.Camera and its CameraInfo are deprecated, so using them would otherwise raise
 * warnings.
 */
@SuppressWarnings("deprecation")
public class CameraTest extends AppTest {
    private Activity open(boolean withCamera) {
        ShadowCamera.clearCameraInfo();
        if (withCamera) {
            Camera.CameraInfo back = new Camera.CameraInfo();
            back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            ShadowCamera.addCameraInfo(0, back);
        }
        grant(LOCATION, PHONE, CAMERA);
        main m = launch(main.class);
        click(m, "Camera");
        return follow(m);
    }

    private Button button(Activity a, String text) {
        android.view.ViewGroup root = (android.view.ViewGroup) a.findViewById(android.R.id.content);
        // Buttons are looked up by resource name at run time; an unknown name gives id 0, so
        // findViewById finds nothing.
        return (Button) root.findViewById(a.getResources().getIdentifier(text, "id", a.getPackageName()));
    }

    @Test
    public void uploadSendsThePictureWithTheLocation() throws Exception {
        Activity c = open(true);
        common._curlat = "54.6872";
        common._curlon = "25.2797";
        Button upload = button(c, "btnUpload");
        assertEquals("Upload", upload.getText().toString());
        upload.performClick();
        waitUntil(() -> lastToast().equals("Picture uploaded!"));
        assertEquals("Picture uploaded!", lastToast());
        // The shown camera yields no image data, so the server records bytes=0 along with the
        // coordinates set above; the time is matched by shape only, since it is taken at upload.
        assertTrue(account("op=data&imei=" + deviceId()).matches("image bytes=0 dt=\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d lat=54.6872 lng=25.2797"));
    }

    @Test
    public void flashWithoutFlashSaysSo() {
        Activity c = open(true);
        answer(-1, null);
        button(c, "btnFlash").performClick();
        assertEquals("Error: Flash not supported.", dialogs.get(0));
    }

    @Test
    public void noCameraSaysSoAndCloses() {
        // The answer is queued before open because the error dialog appears while the camera
        // screen is still opening.
        answer(-1, null);
        Activity c = open(false);
        assertEquals("Error: Can't open camera.", dialogs.get(0));
        assertTrue(c.isFinishing());
    }
}
