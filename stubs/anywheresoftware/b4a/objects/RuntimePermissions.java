// Stand-in for the B4A runtime (not the real library): runtime permissions. The answer comes as
// the module's activity_permissionresult(permission, result) event.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** A granted permission answers at once; else the shown activity asks the user, and its onRequestPermissionsResult answers. */
    public void CheckAndRequest(BA ba, String permission) {
        Activity a = ba.currentActivity();
        boolean granted = Check(permission);
        if (granted || a == null)
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[]{permission, granted});
        else
            a.requestPermissions(new String[]{permission}, 1);
    }
}
