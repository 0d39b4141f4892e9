// Stand-in for the B4A runtime (not the real library): a service module's handle on its service.
package anywheresoftware.b4a.objects;

import android.app.Service;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static class StarterHelper {
        /** There is no starter service here: the activity goes on with its layout at once. */
        public static boolean startFromActivity(BA processBA, Runnable waitForLayout, boolean b) {
            return true;
        }
    }

    public void StartForeground(int id, NotificationWrapper notification) {
        service.startForeground(id, notification.getObject());
    }
}
