// Stand-in for the B4A runtime (not the real library): the process and activity context of a
// module, and its events, raised by name to the module's static _sub methods.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public final Context context;
    public final Activity activity;
    public final ViewGroup vg;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public final String className;
    private HashMap<String, Method> htSubs = new HashMap<String, Method>();
    private boolean activityPaused;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        final HashMap<String, LinkedList<ResumableSub>> waiting = new HashMap<String, LinkedList<ResumableSub>>();
    }

    /** A sub that waits: WaitFor keeps it until its event is raised, then resume gets the event's parameters. */
    public abstract static class ResumableSub {
        public int state;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        applicationContext = context.getApplicationContext();
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        if (processBA != null)
            htSubs = processBA.htSubs;
    }

    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods()) {
            if (Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    private BA process() {
        return processBA == null ? this : processBA;
    }

    /** The activity now shown by this module, or null. */
    public Activity currentActivity() {
        if (activity != null)
            return activity;
        WeakReference<BA> w = sharedProcessBA.activityBA;
        return w == null || w.get() == null ? null : w.get().activity;
    }

    public void setActivityPaused(boolean paused) {
        process().activityPaused = paused;
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey(sub.toLowerCase(cul));
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    /**
     * This does nothing in this stub, unlike B4A, which passes the result to the library object
     * that started the activity.
     */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    /**
     * This always gives false in this stub, while in B4A it reports whether the module runs in the
     * debugger's shell mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public void addWaiter(String event, ResumableSub rs) {
        LinkedList<ResumableSub> l = sharedProcessBA.waiting.get(event);
        if (l == null)
            sharedProcessBA.waiting.put(event, l = new LinkedList<ResumableSub>());
        l.add(rs);
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Resumes a sub waiting for the event, else calls the module's sub of that name (skipped while the activity is paused). */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        // The sender is dropped here, and a missing sub only returns null even when
        // throwErrorIfMissingSub is set; B4A keeps the sender for the Sender keyword and throws
        // when that flag is set and the sub is missing.
        event = event.toLowerCase(cul);
        Object[] args = params == null ? new Object[0] : params;
        try {
            LinkedList<ResumableSub> l = sharedProcessBA.waiting.get(event);
            if (l != null && !l.isEmpty()) {
                l.removeFirst().resume(process(), args);
                return null;
            }
            Method m = htSubs.get(event);
            if (m == null || (process().activityPaused && !allowDuringPause))
                return null;
            return m.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
                                              final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, throwErrorIfMissingSub, params);
            }
        });
    }

    public static String NumberToString(double value) {
        return value == Math.rint(value) && !Double.isInfinite(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    public static String NumberToString(long value) {
        return String.valueOf(value);
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }
}
