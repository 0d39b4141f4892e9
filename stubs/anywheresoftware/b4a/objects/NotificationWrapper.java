// Stand-in for the B4A runtime (not the real library): a status bar notification that opens an
// activity module; sound and vibration go by a channel of their own where the SDK needs one.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class NotificationWrapper {
    private boolean sound, vibrate, autoCancel;
    private Notification notification;

    public void Initialize() {
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    private static NotificationManager manager() {
        return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Sets the title and text; a tap starts the activity module (its class). */
    public void SetInfo(BA ba, CharSequence title, CharSequence body, Object activity) {
        Context c = BA.applicationContext;
        String channel = "gt_" + sound + "_" + vibrate;
        NotificationChannel nc = new NotificationChannel(channel, c.getApplicationInfo().loadLabel(c.getPackageManager()),
                sound ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW);
        if (!sound)
            nc.setSound(null, null);
        nc.enableVibration(vibrate);
        manager().createNotificationChannel(nc);
        Intent open = new Intent(c, (Class<?>) activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notification = new Notification.Builder(c, channel)
                .setSmallIcon(c.getResources().getIdentifier("icon", "drawable", c.getPackageName()))
                .setContentTitle(title).setContentText(body).setAutoCancel(autoCancel)
                .setDefaults((sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0))
                .setContentIntent(PendingIntent.getActivity(c, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
    }

    public void Notify(int id) {
        manager().notify(id, notification);
    }

    public Notification getObject() {
        return notification;
    }
}
