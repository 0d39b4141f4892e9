// Stand-in for the B4A camera library (not the real library), on android.hardware.Camera: the
// back camera's preview in a panel; <event>_ready(success) once it is open or can't be, and
// <event>_picturetaken(jpeg) after TakePicture.
package anywheresoftware.b4a.objects;

import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

import java.util.List;

@SuppressWarnings("deprecation")
public class CameraW {
    private Camera camera;
    private BA ba;
    private String event;

    public void Initialize(final BA ba, ViewGroup panel, String eventName) {
        final String event = eventName.toLowerCase(BA.cul);
        SurfaceView preview = new SurfaceView(ba.context);
        panel.addView(preview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        boolean success = false;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int id = 0; id < Camera.getNumberOfCameras() && camera == null; id++) {
                Camera.getCameraInfo(id, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                    camera = Camera.open(id);
            }
            if (camera != null) {
                camera.setPreviewDisplay(preview.getHolder());
                success = true;
            }
        } catch (Exception e) {
            BA.LogInfo("Camera: " + e);
        }
        this.ba = ba;
        this.event = event;
        ba.raiseEventFromDifferentThread(this, null, 0, event + "_ready", false, new Object[]{success});
    }

    public void StartPreview() {
        camera.startPreview();
    }

    public void TakePicture() {
        camera.takePicture(null, null, new Camera.PictureCallback() {
            public void onPictureTaken(byte[] data, Camera c) {
                ba.raiseEvent(CameraW.this, event + "_picturetaken", (Object) data);
            }
        });
    }

    public boolean FlashSupported() {
        List<String> modes = camera.getParameters().getSupportedFlashModes();
        return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void setFlashOn(boolean on) {
        Camera.Parameters p = camera.getParameters();
        p.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(p);
    }

    public void Release() {
        if (camera != null)
            camera.release();
        camera = null;
    }
}
