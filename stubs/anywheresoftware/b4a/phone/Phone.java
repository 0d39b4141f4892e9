// Stand-in for the B4A runtime (not the real library): the phone library, as far as the app uses it.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import anywheresoftware.b4a.BA;

public class Phone {
    public int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static class PhoneIntents {
        public Intent OpenBrowser(String url) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
    }

    public static class PhoneId {
        /** The phone's device id, or "" where the phone gives none. */
        @SuppressWarnings("deprecation")
        public static String GetDeviceId() {
            try {
                String id = ((TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                return id == null ? "" : id;
            } catch (SecurityException e) {
                return "";
            }
        }
    }
}
