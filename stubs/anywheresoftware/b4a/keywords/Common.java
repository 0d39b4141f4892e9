// Stand-in for the B4A runtime (not the real library): the keywords that modules call, on
// Android's own APIs.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1;
    private static final Random random = new Random();

    public static class Colors {
        public static int RGB(int r, int g, int b) {
            return Color.rgb(r, g, b);
        }

        public static int ARGB(int a, int r, int g, int b) {
            return Color.argb(a, r, g, b);
        }
    }

    public static class KeyCodes {
        public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
    }

    public static class DialogResponse {
        public static final int POSITIVE = -1, NEGATIVE = -2, CANCEL = -3;
    }

    /** Files: the app's internal folder, and the APK's assets (read only). */
    public static class File {
        private static final String ASSETS = "AssetsDir";

        public static String getDirInternal() {
            return BA.applicationContext.getFilesDir().toString();
        }

        public static String getDirAssets() {
            return ASSETS;
        }

        public static InputStream open(String dir, String fileName) throws IOException {
            if (dir.equals(ASSETS))
                return BA.applicationContext.getAssets().open(fileName);
            return new FileInputStream(new java.io.File(dir, fileName));
        }

        public static boolean Exists(String dir, String fileName) {
            try {
                open(dir, fileName).close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        public static byte[] ReadBytes(String dir, String fileName) throws IOException {
            try (InputStream in = open(dir, fileName)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; )
                    out.write(buf, 0, n);
                return out.toByteArray();
            }
        }

        public static String ReadString(String dir, String fileName) throws IOException {
            return new String(ReadBytes(dir, fileName), StandardCharsets.UTF_8);
        }

        public static void WriteString(String dir, String fileName, String text) throws IOException {
            try (FileOutputStream out = new FileOutputStream(new java.io.File(dir, fileName))) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
        }

        public static anywheresoftware.b4a.objects.collections.List ListFiles(String dir) {
            String[] names = new java.io.File(dir).list();
            return ArrayToList(names == null ? new String[0] : names);
        }

        public static boolean Delete(String dir, String fileName) {
            return new java.io.File(dir, fileName).delete();
        }
    }

    public static class Regex {
        public static String[] Split(String pattern, String text) {
            return text.split(pattern);
        }
    }

    public static double Round2(double number, int decimalPlaces) {
        double shift = Math.pow(10, decimalPlaces);
        return Math.round(number * shift) / shift;
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getWidth() * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.vg.getHeight() * percent / 100);
    }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A random number from min (included) to max (excluded). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static anywheresoftware.b4a.objects.collections.List ArrayToList(Object[] array) {
        anywheresoftware.b4a.objects.collections.List l = new anywheresoftware.b4a.objects.collections.List();
        l.Initialize();
        for (Object o : array)
            l.Add(o);
        return l;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }

    /** Waits for a button: DialogResponse.POSITIVE, CANCEL or NEGATIVE; an empty text leaves a button out. */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        // The icon argument is ignored in this stub, while B4A shows it beside the dialog's title.
        Msgbox.Answer answer = new Msgbox.Answer();
        AlertDialog.Builder b = new AlertDialog.Builder(ba.currentActivity()).setTitle(title).setMessage(message);
        Msgbox.addButtons(b, answer, positive, cancel, negative);
        Msgbox.showAndWait(b.create(), answer);
        return answer.which;
    }

    /** Waits for an item to be chosen: its index, or DialogResponse.CANCEL. */
    public static int InputList(anywheresoftware.b4a.objects.collections.List items, CharSequence title, int checkedItem, BA ba) {
        // checkedItem is ignored here, so the items come as a plain list with none marked; B4A
        // shows them as single-choice items with that index already selected.
        final Msgbox.Answer answer = new Msgbox.Answer();
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++)
            texts[i] = String.valueOf(items.Get(i));
        AlertDialog.Builder b = new AlertDialog.Builder(ba.currentActivity()).setTitle(title);
        b.setItems(texts, answer);
        Msgbox.showAndWait(b.create(), answer);
        return answer.which;
    }

    /** Keeps the sub until the event is raised on the module; the event's parameters resume it. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        // senderFilter is ignored in this stub, so the oldest waiter for the event resumes
        // whatever object raised it, while B4A resumes only when the sender matches the filter.
        ba.addWaiter(event.toLowerCase(BA.cul), rs);
    }

    private static Intent serviceIntent(BA ba, Object service) throws ClassNotFoundException {
        Class<?> cls = service instanceof Class ? (Class<?>) service : Class.forName(ba.className);
        return new Intent(BA.applicationContext, cls);
    }

    private static PendingIntent pending(BA ba, Object service) throws ClassNotFoundException {
        return PendingIntent.getService(BA.applicationContext, 1, serviceIntent(ba, service),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void StartService(BA ba, Object service) throws ClassNotFoundException {
        BA.applicationContext.startService(serviceIntent(ba, service));
    }

    /** Stops the service; "" is the calling service itself. */
    public static void StopService(BA ba, Object service) throws ClassNotFoundException {
        if ("".equals(service) && ba.context instanceof Service)
            ((Service) ba.context).stopSelf();
        else
            BA.applicationContext.stopService(serviceIntent(ba, service));
    }

    public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) throws ClassNotFoundException {
        AlarmManager am = (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
        am.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pending(ba, service));
    }

    public static void CancelScheduledService(BA ba, Object service) throws ClassNotFoundException {
        AlarmManager am = (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pending(ba, service));
    }

    /** Starts an activity module (its class) or an Intent. */
    public static void StartActivity(BA ba, Object activity) {
        Intent i = activity instanceof Intent ? (Intent) activity : new Intent(BA.applicationContext, (Class<?>) activity);
        Activity a = ba.currentActivity();
        if (a == null) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BA.applicationContext.startActivity(i);
        } else
            a.startActivity(i);
    }

    public static void ExitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
