// Stand-in for the B4A GPS library (not the real library), on android.location.LocationManager:
// each fix raises <event>_locationchanged(location) in the module that started it.
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import anywheresoftware.b4a.BA;

public class GPS {
    private String event;
    private LocationListener listener;

    public void Initialize(String eventName) {
        event = eventName.toLowerCase(BA.cul);
    }

    private static LocationManager manager() {
        return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean getGPSEnabled() {
        return manager().isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void Start(final BA ba, long minimumTime, float minimumDistance) {
        listener = new LocationListener() {
            public void onLocationChanged(Location location) {
                LocationWrapper l = new LocationWrapper();
                l.setObject(location);
                ba.raiseEvent(GPS.this, event + "_locationchanged", l);
            }
        };
        manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, minimumTime, minimumDistance, listener, Looper.getMainLooper());
    }

    public void Stop() {
        if (listener != null)
            manager().removeUpdates(listener);
        listener = null;
    }
}
