/*
 * Settings screen of the app: an Android activity, run by the BA runtime, that lists the stored
 * options held in the common module and changes one when its row is tapped. The lifecycle
 * callbacks create one process-wide BA, wait for the first layout pass, and then raise globals,
 * activity_create and activity_resume, which build the list from common's fields. A tap starts a
 * resumable handler that matches the row title, edits or flips the matching field, starts or stops
 * the related service, saves through common and rebuilds the list. Choosing a server downloads a
 * key file, and only _jobdone commits the new address; the task and chat switches first wait for a
 * phone-state permission result.
 */
package com.brivino.t;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class settings extends Activity implements B4AActivity{
	/**
	 * Static handle to the instance now in front. onCreate and onResume set it and onPause clears
	 * it. Every static sub below reaches its views through it, so those subs need it to be
	 * non-null.
	 */
	public static settings mostCurrent;
	/**
	 * Becomes true once WaitForLayout has finished for the current create. Each onCreate sets it
	 * back to false so the poll runs again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised, and passed to that
	 * event as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process by the first onCreate and shared by every later instance. All events
	 * and hooks of this screen are raised through it.
	 */
	public static BA processBA;
    /**
     * Per-instance BA tied to the layout, built in afterFirstLayout. It stays null before that,
     * and onResume relies on that to skip the resume message during create.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Instance that was paused without finishing. The next onCreate finishes it if it is a
     * different object, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Created by _process_globals and used by the item click handler to request permissions.
     */
    public static RuntimePermissions _rp = null;
   //Activity events

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
	// Only the first create in a process builds processBA, loads the event subs of this class and
	// sets the device scale. Later creates reuse all three.
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.brivino.t", "com.brivino.t.settings");
        processBA.loadHtSubs(this.getClass());
        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
	}
	else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
            BA.LogInfo("Killing previous instance (settings).");
			p.finish();
		}
	}
    // The screen counts as paused until afterFirstLayout has raised create and resume.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
        
		// Drops the shared link to the previous activityBA, so nothing reaches the views of an old
		// instance before the new BA exists.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so WaitForLayout does its work again for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when startFromActivity returns true is the layout poll posted from here, after 5
        // ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls on the main handler every 5 ms until the layout has a non-zero width. It then pins the
	 * measured height and width into the layout params and calls afterFirstLayout exactly once. It
	 * stops early if that work is already done or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, then raises events in a fixed order. Globals come before
	 * activity_create, because _loadgui and _buildsettingslistview use the list view and bitmaps
	 * that _globals creates. activity_resume follows last.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout was being polled; then this
        // one does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.brivino.t", "com.brivino.t.settings");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime receives SHELL once per process and CREATE on each create, and
        // the wrapper is then re-initialized for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2((anywheresoftware.b4a.BA.SharedProcessBA)(null), true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "com.brivino.t.settings", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }

        // Process globals are set up through the main class before the globals of this activity.
        initializeProcessGlobals();
        initializeGlobals();
        
        BA.LogInfo("** Activity (settings) Create, isFirst = " + isFirst + " **");
        // isFirst is true only on the first create in the process. _activity_create ignores it and
        // loads the GUI on every create.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
		// If raising activity_create made another instance current, this one skips the resume
		// step.
		if (this != mostCurrent)
			return;
        
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (settings) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt, so items added during activity_create,
        // such as mnuBack from _loadgui, appear. The call goes through reflection, and any failure
        // is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items are created lazily and kept in the order added; onCreateOptionsMenu adds them in
		// that order.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // If an activity_actionbarhomeclick sub exists, the action bar home button is enabled
            // through reflection. Errors are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over the whole menu, and the items below are not added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// With no items added, false is returned and no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // Items marked addToBar are passed to setShowAsAction through reflection, and only on
            // API 11 or later.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul. For example, mnuBack becomes mnuback, and
			// a click raises mnuback_click, which reaches _mnuback_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button raises its own event and is consumed; every other item goes to
    // the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true, so the menu is shown whatever the hook does.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
 
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Bound to one menu item. It raises eventName_click with the item title as sender and always
	 * reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class used as event target. The server_set job is initialized with it, so its result comes
     * back to _jobdone in this class.
     */
    public static Class<?> getObject() {
		return settings.class;
	}
    /**
     * Looked up on the first key event and then cached; null means not yet looked up.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any sub runs.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later, the back key is handled later on the handler and the press is
            // consumed at once. HandleKeyDelayed applies the activity_keypress result afterwards.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                // Other keys, and back on older APIs, run the sub directly; the key is consumed
                // only if runDirectly returns true.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Raises activity_keypress and turns its result into consumed or not. A null or true result
     * consumes the key. A false result finishes the activity for back, and for any other key lets
     * the system handle it. With the subs shown, back calls Finish inside _activity_keypress and
     * returns false, so finish() runs here as well.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;   
        }
        
    }
	@Override 
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as key press: a null or true result from activity_keyup consumes the key,
			// and false passes it to super.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stored so that later getIntent calls see the newest intent rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 	
	public void onPause() {
		super.onPause();
        // _activity is null before afterFirstLayout has run, so a pause during the layout wait
        // raises no activity_pause.
        if (_activity == null)
            return;
        // A pause of an instance that is no longer current is ignored.
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (settings) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as UserClosed. It is true when the activity is leaving through
        // finish, and false when it is only being covered or stopped.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes any pending ResumeMessage or WaitForLayout of this instance
        // do nothing until onResume sets it again.
        mostCurrent = null;

        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // close it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the reference so a later create does not try to finish this destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 	
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is raised later through the handler, not inside onResume itself.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and raises activity_resume only if that instance is still
     * mostCurrent when the message runs; a pause in between cancels it. Because activity_resume
     * rebuilds the list, values changed while away show up on return.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            Activity a = activity.get();
            if (mostCurrent == null || mostCurrent != a)
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (settings) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA gets the full result first; the hook then receives only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, _globals here, which creates the list view wrapper and loads both
	 * checkbox bitmaps from assets.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission, with true when the grant code is 0,
        // the platform's granted value. The item click handler waits on this event name, and
        // receives {permission, granted} as its result array.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Finds the class named package name + ".main" by reflection and calls its static
     * initializeProcessGlobals. Any failure, such as a missing class or method, is rethrown as an
     * unchecked exception.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * List holding every settings row. It is created in _globals and initialized with its event name
 * in _loadgui.
 */
public anywheresoftware.b4a.objects.ListViewWrapper _settingslistview = null;
/**
 * Checkbox images for an option that is off and one that is on. Both are loaded from assets in
 * _globals.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _checkbox_no_png = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _checkbox_yes_png = null;
public httputils2service _httputils2service = null;
public com.brivino.t.main _main = null;
public com.brivino.t.statuslocation _statuslocation = null;
public com.brivino.t.common _common = null;
public com.brivino.t.gttrack _gttrack = null;
public com.brivino.t.gtcmd _gtcmd = null;
public com.brivino.t.gtchat _gtchat = null;
public com.brivino.t.chat _chat = null;
public com.brivino.t.gtstartup _gtstartup = null;
public com.brivino.t.gttasks _gttasks = null;
public com.brivino.t.tasks _tasks = null;
public com.brivino.t.gtupload _gtupload = null;
public com.brivino.t.camera _camera = null;
/**
 * FirstTime is not used: every create reloads the layout, the menu item and the list.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
_loadgui();
return "";
}
/**
 * Back finishes the activity and returns false, so HandleKeyDelayed also calls finish() and
 * consumes the key. Every other key returns false and goes on to the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * The list is rebuilt on every resume, including right after the first create, which has already
 * built it once in _loadgui.
 */
public static String  _activity_resume() throws Exception{
_buildsettingslistview();
return "";
}
/**
 * Rebuilds the whole list from common's stored values. It clears all rows, styles the
 * two-lines-and-bitmap template (divider, label colour, size 14 second line, 40 dip image placed
 * at 10,10), then adds 18 rows in a fixed order. On/off options are strings, and only an exact
 * "true" shows the yes bitmap.
 */
public static String  _buildsettingslistview() throws Exception{
mostCurrent._settingslistview.Clear();
mostCurrent._common._setdivider(mostCurrent.activityBA,mostCurrent._settingslistview,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (221),(int) (221),(int) (221)),(int) (1));
mostCurrent._settingslistview.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (68),(int) (68),(int) (68)));
mostCurrent._settingslistview.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (14));
mostCurrent._settingslistview.getTwoLinesAndBitmap().ImageView.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._settingslistview.getTwoLinesAndBitmap().ImageView.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._settingslistview.getTwoLinesAndBitmap().ImageView.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._settingslistview.getTwoLinesAndBitmap().ImageView.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// Each row's first line is a localized label from common. The item click handler compares the
// clicked value with these same labels, so each label must be distinct. The IMEI row shows
// _getdeviceid and has no image.
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_device_imei),BA.ObjectToCharSequence(mostCurrent._common._getdeviceid(mostCurrent.activityBA)),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_server),BA.ObjectToCharSequence(mostCurrent._common._settserver),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// Numbers go through BA.NumberToString; for example, an interval of 60 shows as "60 " followed by
// the seconds label.
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_tracking_interval),BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._common._settinterval)+" "+mostCurrent._common._lng_seconds),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_location_accuracy),BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._common._settaccuracy)+" "+mostCurrent._common._lng_metters_accuracy),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
// Any value other than "true", such as "false" or an empty string, shows the no bitmap.
if ((mostCurrent._common._settcmdcontrol).equals("true")) { 
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_command_control),BA.ObjectToCharSequence(mostCurrent._common._lng_control_app_using_commands),(android.graphics.Bitmap)(mostCurrent._checkbox_yes_png.getObject()));
 }else {
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_command_control),BA.ObjectToCharSequence(mostCurrent._common._lng_control_app_using_commands),(android.graphics.Bitmap)(mostCurrent._checkbox_no_png.getObject()));
 };
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_command_check_interval),BA.ObjectToCharSequence(mostCurrent._common._lng_check_for_new_commands_every+" "+BA.NumberToString(mostCurrent._common._settcmdinterval)+" "+mostCurrent._common._lng_seconds),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if ((mostCurrent._common._setttasks).equals("true")) { 
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_tasks_check),BA.ObjectToCharSequence(mostCurrent._common._lng_check_for_new_tasks),(android.graphics.Bitmap)(mostCurrent._checkbox_yes_png.getObject()));
 }else {
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_tasks_check),BA.ObjectToCharSequence(mostCurrent._common._lng_check_for_new_tasks),(android.graphics.Bitmap)(mostCurrent._checkbox_no_png.getObject()));
 };
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_tasks_interval),BA.ObjectToCharSequence(mostCurrent._common._lng_check_for_new_tasks_every+" "+BA.NumberToString(mostCurrent._common._setttasksinterval)+" "+mostCurrent._common._lng_seconds),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if ((mostCurrent._common._setttaskssound).equals("true")) { 
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_tasks_sound),BA.ObjectToCharSequence(mostCurrent._common._lng_sound_alert_during_new_tasks),(android.graphics.Bitmap)(mostCurrent._checkbox_yes_png.getObject()));
 }else {
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_tasks_sound),BA.ObjectToCharSequence(mostCurrent._common._lng_sound_alert_during_new_tasks),(android.graphics.Bitmap)(mostCurrent._checkbox_no_png.getObject()));
 };
if ((mostCurrent._common._setttasksvibrate).equals("true")) { 
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_tasks_vibrate),BA.ObjectToCharSequence(mostCurrent._common._lng_vibrate_during_new_tasks),(android.graphics.Bitmap)(mostCurrent._checkbox_yes_png.getObject()));
 }else {
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_tasks_vibrate),BA.ObjectToCharSequence(mostCurrent._common._lng_vibrate_during_new_tasks),(android.graphics.Bitmap)(mostCurrent._checkbox_no_png.getObject()));
 };
if ((mostCurrent._common._settchat).equals("true")) { 
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_chat_check),BA.ObjectToCharSequence(mostCurrent._common._lng_check_for_new_messages),(android.graphics.Bitmap)(mostCurrent._checkbox_yes_png.getObject()));
 }else {
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_chat_check),BA.ObjectToCharSequence(mostCurrent._common._lng_check_for_new_messages),(android.graphics.Bitmap)(mostCurrent._checkbox_no_png.getObject()));
 };
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_chat_interval),BA.ObjectToCharSequence(mostCurrent._common._lng_check_for_new_messages_every+" "+BA.NumberToString(mostCurrent._common._settchatinterval)+" "+mostCurrent._common._lng_seconds),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if ((mostCurrent._common._settchatsound).equals("true")) { 
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_chat_sound),BA.ObjectToCharSequence(mostCurrent._common._lng_sound_alert_during_new_messages),(android.graphics.Bitmap)(mostCurrent._checkbox_yes_png.getObject()));
 }else {
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_chat_sound),BA.ObjectToCharSequence(mostCurrent._common._lng_sound_alert_during_new_messages),(android.graphics.Bitmap)(mostCurrent._checkbox_no_png.getObject()));
 };
if ((mostCurrent._common._settchatvibrate).equals("true")) { 
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_chat_vibrate),BA.ObjectToCharSequence(mostCurrent._common._lng_vibrate_during_new_messages),(android.graphics.Bitmap)(mostCurrent._checkbox_yes_png.getObject()));
 }else {
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_chat_vibrate),BA.ObjectToCharSequence(mostCurrent._common._lng_vibrate_during_new_messages),(android.graphics.Bitmap)(mostCurrent._checkbox_no_png.getObject()));
 };
// Only "mi" shows miles; "km" and any other value show kilometers.
if ((mostCurrent._common._settunitdistance).equals("mi")) { 
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_unit_of_distance),BA.ObjectToCharSequence(mostCurrent._common._lng_mile),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 }else {
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_unit_of_distance),BA.ObjectToCharSequence(mostCurrent._common._lng_kilometer),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
if ((mostCurrent._common._settautostart).equals("true")) { 
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_auto_startup),BA.ObjectToCharSequence(mostCurrent._common._lng_start_app_after_reboot),(android.graphics.Bitmap)(mostCurrent._checkbox_yes_png.getObject()));
 }else {
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_auto_startup),BA.ObjectToCharSequence(mostCurrent._common._lng_start_app_after_reboot),(android.graphics.Bitmap)(mostCurrent._checkbox_no_png.getObject()));
 };
// The password row is unchecked for "false" or an empty string. A stored password, which is any
// other text, shows as checked.
if ((mostCurrent._common._settpassword).equals("false") || (mostCurrent._common._settpassword).equals("")) { 
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_password),BA.ObjectToCharSequence(mostCurrent._common._lng_use_password_to_access_app),(android.graphics.Bitmap)(mostCurrent._checkbox_no_png.getObject()));
 }else {
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_password),BA.ObjectToCharSequence(mostCurrent._common._lng_use_password_to_access_app),(android.graphics.Bitmap)(mostCurrent._checkbox_yes_png.getObject()));
 };
// An action row with no image. Tapping it asks before deleting the buffered location files.
mostCurrent._settingslistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_clear_buffer),BA.ObjectToCharSequence(mostCurrent._common._lng_clears_locations_from_app_buffer),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
/**
 * Runs before activity_create through initializeGlobals, so the list view and both bitmaps exist
 * before _loadgui uses them.
 */
public static String  _globals() throws Exception{
mostCurrent._settingslistview = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._checkbox_no_png = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._checkbox_no_png.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"checkbox_no.png");
mostCurrent._checkbox_yes_png = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._checkbox_yes_png.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"checkbox_yes.png");
return "";
}
/**
 * Handles the server_set download started by the item click handler; jobs with other names are
 * ignored and are not released here. The whole response body is compared with _geturlkey for the
 * candidate address, and until it matches, _settserver keeps its old value.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
if ((_job._jobname).equals("server_set")) { 
// A failed download shows the same wrong-URL message as a key mismatch.
if (_job._success) { 
String _s = "";
_s = _job._getstring();
// The server answers with its key; only a matching key makes the new address the active server.
if (_s.equals(mostCurrent._common._geturlkey(mostCurrent.activityBA,mostCurrent._common._settnewserver))) { 
mostCurrent._common._settserver = mostCurrent._common._settnewserver;
mostCurrent._common._savesettings(mostCurrent.activityBA);
_buildsettingslistview();
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._common._lng_wrong_server_url),BA.ObjectToCharSequence(mostCurrent._common._lng_error),mostCurrent.activityBA);
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._common._lng_wrong_server_url),BA.ObjectToCharSequence(mostCurrent._common._lng_error),mostCurrent.activityBA);
 };
// The job is released after both success and failure.
_job._release();
 };
return "";
}
/**
 * Loads the settings layout and background colour and adds the back menu item, which shows once
 * afterFirstLayout rebuilds the options menu. It then initializes the list with the event prefix
 * settingsListView, fills it, and adds it at 0,0 filling 100% of width and height.
 */
public static String  _loadgui() throws Exception{
mostCurrent._activity.LoadLayout("settings",mostCurrent.activityBA);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (248),(int) (248),(int) (248)));
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._common._lng_back),"mnuBack");
// With this prefix, a tap on a row raises settingslistview_itemclick, which reaches
// _settingslistview_itemclick.
mostCurrent._settingslistview.Initialize(mostCurrent.activityBA,"settingsListView");
_buildsettingslistview();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._settingslistview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
return "";
}
/**
 * Click event of the mnuBack menu item; it closes the screen the same way as the back key.
 */
public static String  _mnuback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs once per process and creates the RuntimePermissions object used for the phone-state
 * requests.
 */
public static String  _process_globals() throws Exception{
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
/**
 * Asks twice for a new password in masked dialogs. It stores the password in _settpassword only
 * when both dialogs end with OK, the first entry has at least 6 characters, and the two entries
 * are equal; every other path stores "false". It does not save; state 233 of the click handler
 * saves and rebuilds afterwards.
 */
public static String  _setpassword() throws Exception{
InputDialog _id = null;
InputDialog _id2 = null;
String _ret = "";
String _ret2 = "";
_id = new InputDialog();
_id2 = new InputDialog();
// Plain text, with the characters masked by password mode.
_id.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
_id.setPasswordMode(anywheresoftware.b4a.keywords.Common.True);
_id.setInput("");
// CANCEL is only the starting value; Show replaces it with the button that was actually pressed.
_ret = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL);
_id2.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
_id2.setPasswordMode(anywheresoftware.b4a.keywords.Common.True);
_id2.setInput("");
_ret2 = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL);
_ret = BA.NumberToString(_id.Show("",mostCurrent._common._lng_set_password,mostCurrent._common._lng_ok,mostCurrent._common._lng_cancel,"",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
// A cancel or any other result than the positive (OK) button counts as not set.
if (_ret.equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
// Length is counted in characters. For example, "abc12" has 5, so the error is shown and the
// second dialog never opens.
if (_id.getInput().length()<6) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._common._lng_password_should_be_at_least_6_char_long),BA.ObjectToCharSequence(mostCurrent._common._lng_error),mostCurrent.activityBA);common._settpassword = "false";
 }else {
_ret2 = BA.NumberToString(_id2.Show("",mostCurrent._common._lng_repeat_password,mostCurrent._common._lng_ok,mostCurrent._common._lng_cancel,"",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
if (_ret2.equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
// The comparison is exact and case-sensitive; any difference stores "false".
if ((_id.getInput()).equals(_id2.getInput())) { 
mostCurrent._common._settpassword = _id.getInput();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._common._lng_password_was_set_successfully),BA.ObjectToCharSequence(mostCurrent._common._lng_done),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._common._lng_password_didnt_match),BA.ObjectToCharSequence(mostCurrent._common._lng_error),mostCurrent.activityBA);common._settpassword = "false";
 };
 }else {
mostCurrent._common._settpassword = "false";
 };
 };
 }else {
mostCurrent._common._settpassword = "false";
 };
return "";
}

/**
 * Starts the resumable handler with a null parent. This works because every parent.mostCurrent and
 * parent._rp read inside it is a static field, which Java resolves by type without dereferencing
 * parent. resume runs within this call until the first WaitFor or the end.
 */
public static void _settingslistview_itemclick(int _position,Object _value) throws Exception{
ResumableSub_settingsListView_ItemClick rsub = new ResumableSub_settingsListView_ItemClick(null,_position,_value);
rsub.resume(processBA, null);
}
/**
 * Left empty; the resumable handler waits for this same event name to get permission results.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}

/**
 * Returns the MD5 of text's bytes, using the platform default charset, as 32 lowercase hex digits,
 * or null if MD5 is unavailable. BigInteger with signum 1 reads the 16 digest bytes as a positive
 * number. Because toString(16) drops leading zeros, a digest whose first byte is 0x0a gives 31
 * digits and gets one zero prepended.
 */
public String getMd5Hash(String text) {
    String hash;
    try {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
        hash = new BigInteger(1, digest).toString(16);
        // pad with leading zeros to the full 32 hex digits
        while (hash.length() < 32) {
            hash = "0" + hash;
        }
    } catch (NoSuchAlgorithmException e) {
        hash = null;
    }
    return hash;
}

/**
 * Keeps the item click handler's locals as fields so they survive a suspension. resume loops over
 * a switch on state: each case sets the next state and breaks back into the loop, and state -1
 * returns. The two permission waits return with state 250 or 251, so the next call continues right
 * after them.
 */
public static class ResumableSub_settingsListView_ItemClick extends BA.ResumableSub {
public ResumableSub_settingsListView_ItemClick(com.brivino.t.settings parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
com.brivino.t.settings parent;
int _position;
Object _value;
/**
 * Bounds of the counting loop over the files in the clear-buffer step.
 */
int limit284;
int step284;
anywheresoftware.b4a.objects.collections.List _server_list = null;
int _server_sel = 0;
InputDialog _id = null;
String _ret = "";
String _url = "";
anywheresoftware.b4a.samples.httputils2.httpjob _server_set_job = null;
String _permission = "";
boolean _result = false;
anywheresoftware.b4a.objects.collections.List _unit_list = null;
int _unit_sel = 0;
String _result2 = "";
String _filename = "";
anywheresoftware.b4a.objects.collections.List _filelist = null;
int _i = 0;

// State machine of the item click handler; it suspends while waiting for a permission result.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The loop ends only through a return: state -1 at the end, a permission wait, or a cancelled
    // custom URL.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
// Blocks are tested in list order, and each block whose label does not equal the clicked value is
// skipped.
if ((_value).equals((Object)(parent.mostCurrent._common._lng_device_imei))) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
// The IMEI row only shows an information message; nothing is changed or saved.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(parent.mostCurrent._common._lng_to_track_this_device_imei_should_be_added),BA.ObjectToCharSequence(parent.mostCurrent._common._lng_device_imei),parent.mostCurrent.activityBA);
if (true) break;

case 4:
//if
this.state = 33;
if ((_value).equals((Object)(parent.mostCurrent._common._lng_server))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_server_list = new anywheresoftware.b4a.objects.collections.List();
_server_list.Initialize();
if (true) break;

case 7:
//if
this.state = 10;
// Preset servers are offered only when _app_no_name is False; the custom URL entry is always added
// last.
if (parent.mostCurrent._common._app_no_name==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}
if (true) break;

case 9:
this.state = 10;
_server_list.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(parent.mostCurrent._common._url_servers));
if (true) break;

case 10:
this.state = 11;
_server_list.Add(parent.mostCurrent._common._lng_custom_server_url);
// InputList returns the chosen index, or DialogResponse.CANCEL when the list is dismissed, in
// which case the server block ends without changes.
_server_sel = anywheresoftware.b4a.keywords.Common.InputList(_server_list,BA.ObjectToCharSequence(parent.mostCurrent._common._lng_server),(int) (-1),parent.mostCurrent.activityBA);
if (true) break;

case 11:
//if
this.state = 32;
if (_server_sel!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
//if
this.state = 25;
// The custom entry is recognised by its text. With two presets, index 2 is custom and index 0 or 1
// reads _url_servers directly in state 24. When presets are hidden, the list holds only the custom
// entry, so index 0 opens the dialog.
if ((_server_list.Get(_server_sel)).equals((Object)(parent.mostCurrent._common._lng_custom_server_url))) { 
this.state = 16;
}else {
this.state = 24;
}if (true) break;

case 16:
this.state = 17;
_id = new InputDialog();
_ret = "";
_id.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
_id.setInput("http://");
_id.setHint("");
_id.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (196),(int) (255),(int) (140),(int) (0)));
_ret = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL);
_ret = BA.NumberToString(_id.Show(parent.mostCurrent._common._lng_enter_custom_server_url,"",parent.mostCurrent._common._lng_ok,parent.mostCurrent._common._lng_cancel,"",parent.mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
 if (true) break;

case 17:
//if
this.state = 22;
if ((_ret).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
// The typed address is stored only as the candidate _settnewserver; the active server is not
// touched yet.
parent.mostCurrent._common._settnewserver = _id.getInput();
 if (true) break;

case 21:
this.state = 22;
// a cancelled custom address ends the handler
return;

case 22:
this.state = 25;
 if (true) break;

case 24:
this.state = 25;
parent.mostCurrent._common._settnewserver = parent.mostCurrent._common._url_servers[_server_sel];
 if (true) break;

case 25:
this.state = 26;
parent.mostCurrent._common._settnewserver = parent.mostCurrent._common._settnewserver.replace(" ","");
parent.mostCurrent._common._settnewserver = parent.mostCurrent._common._settnewserver.toLowerCase();
if (true) break;

case 26:
//if
this.state = 31;
// Without internet only an error message is shown, and the candidate is never checked or
// committed.
if (parent.mostCurrent._common._checkinternet(parent.mostCurrent.activityBA)) { 
this.state = 28;
}else {
this.state = 30;
}if (true) break;

case 28:
this.state = 31;
// Requests the candidate address followed by /gsurl.key as a job named "server_set" aimed at this
// class. _jobdone alone sets _settserver and saves, once the returned key matches.
_url = parent.mostCurrent._common._settnewserver+"/gsurl.key";
_server_set_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_server_set_job._initialize(processBA,"server_set",settings.getObject());
_server_set_job._download(_url);
 if (true) break;

case 30:
this.state = 31;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(parent.mostCurrent._common._lng_internet_connection_must_be_enabled),BA.ObjectToCharSequence(parent.mostCurrent._common._lng_error),parent.mostCurrent.activityBA);
 if (true) break;

case 31:
this.state = 32;
 if (true) break;

case 32:
this.state = 33;
 if (true) break;

case 33:
//if
this.state = 52;
if ((_value).equals((Object)(parent.mostCurrent._common._lng_tracking_interval))) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_id = new InputDialog();
_ret = "";
// A numeric keyboard; IsNumber below still guards against other text.
_id.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
// Pre-filled with the current interval, so OK without edits stores the same value again.
_id.setInput(BA.NumberToString(parent.mostCurrent._common._settinterval));
_id.setHint("");
_id.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (196),(int) (255),(int) (140),(int) (0)));
_ret = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL);
_ret = BA.NumberToString(_id.Show(parent.mostCurrent._common._lng_set_tracking_interval_in_seconds,"",parent.mostCurrent._common._lng_ok,parent.mostCurrent._common._lng_cancel,"",parent.mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
 if (true) break;

case 36:
//if
this.state = 51;
if ((_ret).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
if (true) break;

case 39:
//if
this.state = 50;
// Only dialogs closed with OK reach this check; Cancel leaves the interval unchanged.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_id.getInput())) { 
this.state = 41;
}else {
this.state = 49;
}if (true) break;

case 41:
this.state = 42;
if (true) break;

case 42:
//if
this.state = 47;
// The value is accepted when it is not below _lowestinterval, and is cut to an int. With a minimum
// of 10, input 30.7 saves 30, input 9.5 is refused, and input 10.9 saves 10.
if ((parent.mostCurrent._common._lowestinterval<=(double)(Double.parseDouble(_id.getInput())))) { 
this.state = 44;
}else {
this.state = 46;
}if (true) break;

case 44:
this.state = 47;
parent.mostCurrent._common._settinterval = (int) (Double.parseDouble(_id.getInput()));
parent.mostCurrent._common._savesettings(parent.mostCurrent.activityBA);
_buildsettingslistview();
 if (true) break;

case 46:
this.state = 47;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(parent.mostCurrent._common._lng_lowest_value_is+" "+BA.NumberToString(parent.mostCurrent._common._lowestinterval)+" "+parent.mostCurrent._common._lng_seconds+"."),BA.ObjectToCharSequence(parent.mostCurrent._common._lng_error),parent.mostCurrent.activityBA);
 if (true) break;

case 47:
this.state = 50;
 if (true) break;

case 49:
this.state = 50;
// Text that is not a number gets the same lowest-value message as a number below the minimum.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(parent.mostCurrent._common._lng_lowest_value_is+" "+BA.NumberToString(parent.mostCurrent._common._lowestinterval)+" "+parent.mostCurrent._common._lng_seconds+"."),BA.ObjectToCharSequence(parent.mostCurrent._common._lng_error),parent.mostCurrent.activityBA);
 if (true) break;

case 50:
this.state = 51;
 if (true) break;

case 51:
this.state = 52;
 if (true) break;

case 52:
//if
this.state = 71;
if ((_value).equals((Object)(parent.mostCurrent._common._lng_location_accuracy))) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 55;
_id = new InputDialog();
_ret = "";
_id.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
_id.setInput(BA.NumberToString(parent.mostCurrent._common._settaccuracy));
_id.setHint("");
_id.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (196),(int) (255),(int) (140),(int) (0)));
_ret = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL);
_ret = BA.NumberToString(_id.Show(parent.mostCurrent._common._lng_set_location_accuracy_in_meters,"",parent.mostCurrent._common._lng_ok,parent.mostCurrent._common._lng_cancel,"",parent.mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
 if (true) break;

case 55:
//if
this.state = 70;
if ((_ret).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
this.state = 57;
}if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
//if
this.state = 69;
if (anywheresoftware.b4a.keywords.Common.IsNumber(_id.getInput())) { 
this.state = 60;
}else {
this.state = 68;
}if (true) break;

case 60:
this.state = 61;
if (true) break;

case 61:
//if
this.state = 66;
// Values above 40 or below 20 only trigger a warning, and every numeric value is then saved. For
// example, 50 shows the high warning and saves 50, while 25 saves with no message.
if ((Double.parseDouble(_id.getInput())>40)) { 
this.state = 63;
}else if((Double.parseDouble(_id.getInput())<20)) { 
this.state = 65;
}if (true) break;

case 63:
this.state = 66;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(parent.mostCurrent._common._lng_your_set_location_is_high),BA.ObjectToCharSequence(parent.mostCurrent._common._lng_warning),parent.mostCurrent.activityBA);
 if (true) break;

case 65:
this.state = 66;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(parent.mostCurrent._common._lng_your_set_location_is_low),BA.ObjectToCharSequence(parent.mostCurrent._common._lng_warning),parent.mostCurrent.activityBA);
 if (true) break;

case 66:
this.state = 69;
// Like the intervals, the value is cut to an int, so 22.9 saves 22.
parent.mostCurrent._common._settaccuracy = (int) (Double.parseDouble(_id.getInput()));
parent.mostCurrent._common._savesettings(parent.mostCurrent.activityBA);
_buildsettingslistview();
 if (true) break;

case 68:
this.state = 69;
// Only text that is not a number is refused; the stored accuracy then stays as it was.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(parent.mostCurrent._common._lng_location_accuracy_not_set),BA.ObjectToCharSequence(parent.mostCurrent._common._lng_error),parent.mostCurrent.activityBA);
 if (true) break;

case 69:
this.state = 70;
 if (true) break;

case 70:
this.state = 71;
 if (true) break;

case 71:
//if
this.state = 84;
if ((_value).equals((Object)(parent.mostCurrent._common._lng_command_control))) { 
this.state = 73;
}if (true) break;

case 73:
this.state = 74;
if (true) break;

case 74:
//if
this.state = 83;
// Any value other than "true" counts as off, so the tap turns it on.
if ((parent.mostCurrent._common._settcmdcontrol).equals("true")) { 
this.state = 76;
}else {
this.state = 78;
}if (true) break;

case 76:
this.state = 83;
// Turning off stops the gtcmd service and also cancels its scheduled start.
parent.mostCurrent._common._settcmdcontrol = "false";
anywheresoftware.b4a.keywords.Common.StopService(processBA,parent.mostCurrent._gtcmd.getObject());
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,parent.mostCurrent._gtcmd.getObject());
 if (true) break;

case 78:
this.state = 79;
parent.mostCurrent._common._settcmdcontrol = "true";
if (true) break;

case 79:
//if
this.state = 82;
// The information message appears only when _app_no_name is False; the service starts either way.
if (parent.mostCurrent._common._app_no_name==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 81;
}if (true) break;

case 81:
this.state = 82;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(parent.mostCurrent._common._lng_for_more_information_visit),BA.ObjectToCharSequence(parent.mostCurrent._common._lng_command_control),parent.mostCurrent.activityBA);
if (true) break;

case 82:
this.state = 83;
anywheresoftware.b4a.keywords.Common.StartService(processBA,parent.mostCurrent._gtcmd.getObject());
 if (true) break;

case 83:
this.state = 84;
// Both directions are saved, and the list is rebuilt to show the new checkbox.
parent.mostCurrent._common._savesettings(parent.mostCurrent.activityBA);
_buildsettingslistview();
 if (true) break;

case 84:
//if
this.state = 103;
// Same flow as the tracking interval, checked against _lowestcmdinterval and stored in
// _settcmdinterval.
if ((_value).equals((Object)(parent.mostCurrent._common._lng_command_check_interval))) { 
this.state = 86;
}if (true) break;

case 86:
this.state = 87;
_id = new InputDialog();
_ret = "";
_id.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
_id.setInput(BA.NumberToString(parent.mostCurrent._common._settcmdinterval));
_id.setHint("");
_id.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (196),(int) (255),(int) (140),(int) (0)));
_ret = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL);
_ret = BA.NumberToString(_id.Show(parent.mostCurrent._common._lng_set_command_check_interval_in_seconds,"",parent.mostCurrent._common._lng_ok,parent.mostCurrent._common._lng_cancel,"",parent.mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
 if (true) break;

case 87:
//if
this.state = 102;
if ((_ret).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
this.state = 89;
}if (true) break;

case 89:
this.state = 90;
if (true) break;

case 90:
//if
this.state = 101;
if (anywheresoftware.b4a.keywords.Common.IsNumber(_id.getInput())) { 
this.state = 92;
}else {
this.state = 100;
}if (true) break;

case 92:
this.state = 93;
if (true) break;

case 93:
//if
this.state = 98;
if ((parent.mostCurrent._common._lowestcmdinterval<=(double)(Double.parseDouble(_id.getInput())))) { 
this.state = 95;
}else {
this.state = 97;
}if (true) break;

case 95:
this.state = 98;
parent.mostCurrent._common._settcmdinterval = (int) (Double.parseDouble(_id.getInput()));
parent.mostCurrent._common._savesettings(parent.mostCurrent.activityBA);
_buildsettingslistview();
 if (true) break;

case 97:
this.state = 98;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(parent.mostCurrent._common._lng_lowest_value_is+" "+BA.NumberToString(parent.mostCurrent._common._lowestcmdinterval)+" "+parent.mostCurrent._common._lng_seconds+"."),BA.ObjectToCharSequence(parent.mostCurrent._common._lng_error),parent.mostCurrent.activityBA);
 if (true) break;

case 98:
this.state = 101;
 if (true) break;

case 100:
this.state = 101;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(parent.mostCurrent._common._lng_lowest_value_is+" "+BA.NumberToString(parent.mostCurrent._common._lowestcmdinterval)+" "+parent.mostCurrent._common._lng_seconds+"."),BA.ObjectToCharSequence(parent.mostCurrent._common._lng_error),parent.mostCurrent.activityBA);
 if (true) break;

case 101:
this.state = 102;
 if (true) break;

case 102:
this.state = 103;
 if (true) break;

case 103:
//if
this.state = 118;
if ((_value).equals((Object)(parent.mostCurrent._common._lng_tasks_check))) { 
this.state = 105;
}if (true) break;

case 105:
this.state = 106;
// The permission is requested whether the flag is being turned on or off.
parent._rp.CheckAndRequest(processBA,"android.permission.READ_PHONE_STATE");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
// Returning here suspends the handler until activity_permissionresult arrives; the next resume
// continues at case 250.
this.state = 250;
return;
case 250:
this.state = 106;
// result holds {permission name, granted} as raised by onRequestPermissionsResult.
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 106:
//if
this.state = 117;
// A denial leaves the flag, the gttasks service and the saved settings unchanged and only shows a
// toast.
if ((_result)==(anywheresoftware.b4a.keywords.Common.True)) { 
this.state = 108;
}else {
this.state = 116;
}if (true) break;

case 108:
this.state = 109;
if (true) break;

case 109:
//if
this.state = 114;
// Turning off stops gttasks and cancels its schedule, while turning on starts it; saving follows
// in state 114.
if ((parent.mostCurrent._common._setttasks).equals("true")) { 
this.state = 111;
}else {
this.state = 113;
}if (true) break;

case 111:
this.state = 114;
parent.mostCurrent._common._setttasks = "false";
anywheresoftware.b4a.keywords.Common.StopService(processBA,parent.mostCurrent._gttasks.getObject());
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,parent.mostCurrent._gttasks.getObject());
 if (true) break;

case 113:
this.state = 114;
parent.mostCurrent._common._setttasks = "true";
anywheresoftware.b4a.keywords.Common.StartService(processBA,parent.mostCurrent._gttasks.getObject());
 if (true) break;

case 114:
this.state = 117;
parent.mostCurrent._common._savesettings(parent.mostCurrent.activityBA);
_buildsettingslistview();
 if (true) break;

case 116:
this.state = 117;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Permission denied."),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 117:
this.state = 118;
 if (true) break;

case 118:
//if
this.state = 137;
// Same flow as the tracking interval, checked against _lowesttasksinterval and stored in
// _setttasksinterval.
if ((_value).equals((Object)(parent.mostCurrent._common._lng_tasks_interval))) { 
this.state = 120;
}if (true) break;

case 120:
this.state = 121;
_id = new InputDialog();
_ret = "";
_id.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
_id.setInput(BA.NumberToString(parent.mostCurrent._common._setttasksinterval));
_id.setHint("");
_id.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (196),(int) (255),(int) (140),(int) (0)));
_ret = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL);
_ret = BA.NumberToString(_id.Show(parent.mostCurrent._common._lng_set_tasks_interval_in_seconds,"",parent.mostCurrent._common._lng_ok,parent.mostCurrent._common._lng_cancel,"",parent.mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
 if (true) break;

case 121:
//if
this.state = 136;
if ((_ret).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
this.state = 123;
}if (true) break;

case 123:
this.state = 124;
if (true) break;

case 124:
//if
this.state = 135;
if (anywheresoftware.b4a.keywords.Common.IsNumber(_id.getInput())) { 
this.state = 126;
}else {
this.state = 134;
}if (true) break;

case 126:
this.state = 127;
if (true) break;

case 127:
//if
this.state = 132;
if ((parent.mostCurrent._common._lowesttasksinterval<=(double)(Double.parseDouble(_id.getInput())))) { 
this.state = 129;
}else {
this.state = 131;
}if (true) break;

case 129:
this.state = 132;
parent.mostCurrent._common._setttasksinterval = (int) (Double.parseDouble(_id.getInput()));
parent.mostCurrent._common._savesettings(parent.mostCurrent.activityBA);
_buildsettingslistview();
 if (true) break;

case 131:
this.state = 132;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(parent.mostCurrent._common._lng_lowest_value_is+" "+BA.NumberToString(parent.mostCurrent._common._lowesttasksinterval)+" "+parent.mostCurrent._common._lng_seconds+"."),BA.ObjectToCharSequence(parent.mostCurrent._common._lng_error),parent.mostCurrent.activityBA);
 if (true) break;

case 132:
this.state = 135;
 if (true) break;

case 134:
this.state = 135;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(parent.mostCurrent._common._lng_lowest_value_is+" "+BA.NumberToString(parent.mostCurrent._common._lowesttasksinterval)+" "+parent.mostCurrent._common._lng_seconds+"."),BA.ObjectToCharSequence(parent.mostCurrent._common._lng_error),parent.mostCurrent.activityBA);
 if (true) break;

case 135:
this.state = 136;
 if (true) break;

case 136:
this.state = 137;
 if (true) break;

case 137:
//if
this.state = 146;
if ((_value).equals((Object)(parent.mostCurrent._common._lng_tasks_sound))) { 
this.state = 139;
}if (true) break;

case 139:
this.state = 140;
if (true) break;

case 140:
//if
this.state = 145;
// Flips the flag only; no service is started or stopped. Any value other than "true" becomes
// "true".
if ((parent.mostCurrent._common._setttaskssound).equals("true")) { 
this.state = 142;
}else {
this.state = 144;
}if (true) break;

case 142:
this.state = 145;
parent.mostCurrent._common._setttaskssound = "false";
 if (true) break;

case 144:
this.state = 145;
parent.mostCurrent._common._setttaskssound = "true";
 if (true) break;

case 145:
this.state = 146;
parent.mostCurrent._common._savesettings(parent.mostCurrent.activityBA);
_buildsettingslistview();
 if (true) break;

case 146:
//if
this.state = 155;
if ((_value).equals((Object)(parent.mostCurrent._common._lng_tasks_vibrate))) { 
this.state = 148;
}if (true) break;

case 148:
this.state = 149;
if (true) break;

case 149:
//if
this.state = 154;
// Same flip as the sound flag; any value other than "true" becomes "true".
if ((parent.mostCurrent._common._setttasksvibrate).equals("true")) { 
this.state = 151;
}else {
this.state = 153;
}if (true) break;

case 151:
this.state = 154;
parent.mostCurrent._common._setttasksvibrate = "false";
 if (true) break;

case 153:
this.state = 154;
parent.mostCurrent._common._setttasksvibrate = "true";
 if (true) break;

case 154:
this.state = 155;
parent.mostCurrent._common._savesettings(parent.mostCurrent.activityBA);
_buildsettingslistview();
 if (true) break;

case 155:
//if
this.state = 170;
// Mirrors the tasks switch: it asks for the same permission, resumes at case 251, and starts or
// stops gtchat.
if ((_value).equals((Object)(parent.mostCurrent._common._lng_chat_check))) { 
this.state = 157;
}if (true) break;

case 157:
this.state = 158;
parent._rp.CheckAndRequest(processBA,"android.permission.READ_PHONE_STATE");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 251;
return;
case 251:
this.state = 158;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 158:
//if
this.state = 169;
if ((_result)==(anywheresoftware.b4a.keywords.Common.True)) { 
this.state = 160;
}else {
this.state = 168;
}if (true) break;

case 160:
this.state = 161;
if (true) break;

case 161:
//if
this.state = 166;
if ((parent.mostCurrent._common._settchat).equals("true")) { 
this.state = 163;
}else {
this.state = 165;
}if (true) break;

case 163:
this.state = 166;
parent.mostCurrent._common._settchat = "false";
anywheresoftware.b4a.keywords.Common.StopService(processBA,parent.mostCurrent._gtchat.getObject());
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,parent.mostCurrent._gtchat.getObject());
 if (true) break;

case 165:
this.state = 166;
parent.mostCurrent._common._settchat = "true";
anywheresoftware.b4a.keywords.Common.StartService(processBA,parent.mostCurrent._gtchat.getObject());
 if (true) break;

case 166:
this.state = 169;
parent.mostCurrent._common._savesettings(parent.mostCurrent.activityBA);
_buildsettingslistview();
 if (true) break;

case 168:
this.state = 169;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Permission denied."),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 169:
this.state = 170;
 if (true) break;

case 170:
//if
this.state = 189;
// Same flow as the tracking interval, checked against _lowestchatinterval and stored in
// _settchatinterval.
if ((_value).equals((Object)(parent.mostCurrent._common._lng_chat_interval))) { 
this.state = 172;
}if (true) break;

case 172:
this.state = 173;
_id = new InputDialog();
_ret = "";
_id.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
_id.setInput(BA.NumberToString(parent.mostCurrent._common._settchatinterval));
_id.setHint("");
_id.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (196),(int) (255),(int) (140),(int) (0)));
_ret = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL);
_ret = BA.NumberToString(_id.Show(parent.mostCurrent._common._lng_set_chat_interval_in_seconds,"",parent.mostCurrent._common._lng_ok,parent.mostCurrent._common._lng_cancel,"",parent.mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null)));
 if (true) break;

case 173:
//if
this.state = 188;
if ((_ret).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
this.state = 175;
}if (true) break;

case 175:
this.state = 176;
if (true) break;

case 176:
//if
this.state = 187;
if (anywheresoftware.b4a.keywords.Common.IsNumber(_id.getInput())) { 
this.state = 178;
}else {
this.state = 186;
}if (true) break;

case 178:
this.state = 179;
if (true) break;

case 179:
//if
this.state = 184;
if ((parent.mostCurrent._common._lowestchatinterval<=(double)(Double.parseDouble(_id.getInput())))) { 
this.state = 181;
}else {
this.state = 183;
}if (true) break;

case 181:
this.state = 184;
parent.mostCurrent._common._settchatinterval = (int) (Double.parseDouble(_id.getInput()));
parent.mostCurrent._common._savesettings(parent.mostCurrent.activityBA);
_buildsettingslistview();
 if (true) break;

case 183:
this.state = 184;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(parent.mostCurrent._common._lng_lowest_value_is+" "+BA.NumberToString(parent.mostCurrent._common._lowestchatinterval)+" "+parent.mostCurrent._common._lng_seconds+"."),BA.ObjectToCharSequence(parent.mostCurrent._common._lng_error),parent.mostCurrent.activityBA);
 if (true) break;

case 184:
this.state = 187;
 if (true) break;

case 186:
this.state = 187;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(parent.mostCurrent._common._lng_lowest_value_is+" "+BA.NumberToString(parent.mostCurrent._common._lowestchatinterval)+" "+parent.mostCurrent._common._lng_seconds+"."),BA.ObjectToCharSequence(parent.mostCurrent._common._lng_error),parent.mostCurrent.activityBA);
 if (true) break;

case 187:
this.state = 188;
 if (true) break;

case 188:
this.state = 189;
 if (true) break;

case 189:
//if
this.state = 198;
// The chat sound and chat vibrate rows only flip their string flags, then save and rebuild.
if ((_value).equals((Object)(parent.mostCurrent._common._lng_chat_sound))) { 
this.state = 191;
}if (true) break;

case 191:
this.state = 192;
if (true) break;

case 192:
//if
this.state = 197;
if ((parent.mostCurrent._common._settchatsound).equals("true")) { 
this.state = 194;
}else {
this.state = 196;
}if (true) break;

case 194:
this.state = 197;
parent.mostCurrent._common._settchatsound = "false";
 if (true) break;

case 196:
this.state = 197;
parent.mostCurrent._common._settchatsound = "true";
 if (true) break;

case 197:
this.state = 198;
parent.mostCurrent._common._savesettings(parent.mostCurrent.activityBA);
_buildsettingslistview();
 if (true) break;

case 198:
//if
this.state = 207;
if ((_value).equals((Object)(parent.mostCurrent._common._lng_chat_vibrate))) { 
this.state = 200;
}if (true) break;

case 200:
this.state = 201;
if (true) break;

case 201:
//if
this.state = 206;
if ((parent.mostCurrent._common._settchatvibrate).equals("true")) { 
this.state = 203;
}else {
this.state = 205;
}if (true) break;

case 203:
this.state = 206;
parent.mostCurrent._common._settchatvibrate = "false";
 if (true) break;

case 205:
this.state = 206;
parent.mostCurrent._common._settchatvibrate = "true";
 if (true) break;

case 206:
this.state = 207;
parent.mostCurrent._common._savesettings(parent.mostCurrent.activityBA);
_buildsettingslistview();
 if (true) break;

case 207:
//if
this.state = 216;
if ((_value).equals((Object)(parent.mostCurrent._common._lng_unit_of_distance))) { 
this.state = 209;
}if (true) break;

case 209:
this.state = 210;
_unit_list = new anywheresoftware.b4a.objects.collections.List();
_unit_list.Initialize();
// The order fixes the meaning of the index: 0 is kilometers and 1 is miles.
_unit_list.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{parent.mostCurrent._common._lng_kilometer,parent.mostCurrent._common._lng_mile}));
_unit_sel = anywheresoftware.b4a.keywords.Common.InputList(_unit_list,BA.ObjectToCharSequence(parent.mostCurrent._common._lng_unit_of_distance),(int) (-1),parent.mostCurrent.activityBA);
if (true) break;

case 210:
//if
this.state = 215;
// A cancelled list matches neither index, so the unit stays as it was, although settings are still
// saved and the list is rebuilt.
if (_unit_sel==0) { 
this.state = 212;
}else if (_unit_sel==1) {
this.state = 214;
}if (true) break;

case 212:
this.state = 215;
parent.mostCurrent._common._settunitdistance = "km";
 if (true) break;

case 214:
this.state = 215;
parent.mostCurrent._common._settunitdistance = "mi";
 if (true) break;

case 215:
this.state = 216;
parent.mostCurrent._common._savesettings(parent.mostCurrent.activityBA);
_buildsettingslistview();
 if (true) break;

case 216:
//if
this.state = 225;
if ((_value).equals((Object)(parent.mostCurrent._common._lng_auto_startup))) { 
this.state = 218;
}if (true) break;

case 218:
this.state = 219;
if (true) break;

case 219:
//if
this.state = 224;
// Only the stored flag changes here; no service is started or stopped by this row.
if ((parent.mostCurrent._common._settautostart).equals("true")) { 
this.state = 221;
}else {
this.state = 223;
}if (true) break;

case 221:
this.state = 224;
parent.mostCurrent._common._settautostart = "false";
 if (true) break;

case 223:
this.state = 224;
parent.mostCurrent._common._settautostart = "true";
 if (true) break;

case 224:
this.state = 225;
parent.mostCurrent._common._savesettings(parent.mostCurrent.activityBA);
_buildsettingslistview();
 if (true) break;

case 225:
//if
this.state = 234;
// The password row either clears an existing password or opens the dialogs in _setpassword.
if ((_value).equals((Object)(parent.mostCurrent._common._lng_password))) { 
this.state = 227;
}if (true) break;

case 227:
this.state = 228;
if (true) break;

case 228:
//if
this.state = 233;
// "false" counts as off here and opens the set-password dialogs (an empty stored value is loaded as
// "false"); any other value is cleared to "false" on tap.
if ((parent.mostCurrent._common._settpassword).equals("false") == false) { 
this.state = 230;
}else {
this.state = 232;
}if (true) break;

case 230:
this.state = 233;
parent.mostCurrent._common._settpassword = "false";
 if (true) break;

case 232:
this.state = 233;
// _setpassword shows its own dialogs and leaves "false" after any failure or cancel.
_setpassword();
 if (true) break;

case 233:
this.state = 234;
// Saved after either path, so clearing the password takes effect at once.
parent.mostCurrent._common._savesettings(parent.mostCurrent.activityBA);
_buildsettingslistview();
if (true) break;

case 234:
//if
this.state = 249;
if ((_value).equals((Object)(parent.mostCurrent._common._lng_clear_buffer))) { 
this.state = 236;
}if (true) break;

case 236:
this.state = 237;
// A yes/no box with an empty middle button; its result is compared with POSITIVE below.
_result2 = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(parent.mostCurrent._common._lng_this_will_clear_locations_from_app_buffer),BA.ObjectToCharSequence(parent.mostCurrent._common._lng_clear_buffer),parent.mostCurrent._common._lng_yes,"",parent.mostCurrent._common._lng_no,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),parent.mostCurrent.activityBA));
if (true) break;

case 237:
//if
this.state = 248;
// Any answer but the positive (yes) button leaves the files alone.
if ((_result2).equals(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE))) { 
this.state = 239;
}if (true) break;

case 239:
this.state = 240;
_filename = "";
_filelist = new anywheresoftware.b4a.objects.collections.List();
_filelist.Initialize();
// Lists the app's internal directory and sorts the names ascending; the empty List created just
// before is replaced by this result.
_filelist = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirInternal());
_filelist.Sort(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 240:
//for
this.state = 247;
// A counting loop from 0 to size-1 in steps of 1, run as state 252 (test), 242 to 246 (body) and
// 253 (increment). An empty directory gives a limit of -1, so the first test fails and the loop is
// skipped.
step284 = 1;
limit284 = (int) (_filelist.getSize()-1);
_i = (int) (0) ;
this.state = 252;
if (true) break;

case 242:
this.state = 243;
_filename = BA.ObjectToString(_filelist.Get(_i));
 if (true) break;

case 243:
//if
this.state = 246;
// Only names ending in .loc are deleted; for example, a.loc is removed and a.loc.bak stays.
if (_filename.endsWith(".loc")) { 
this.state = 245;
}if (true) break;

case 245:
this.state = 246;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename);
 if (true) break;

case 246:
this.state = 253;
if (true) break;

case 247:
this.state = 248;
 if (true) break;

case 248:
this.state = 249;
 if (true) break;

case 249:
// Every block has been passed, so the next loop turn returns at state -1.
this.state = -1;
if (true) break;

case 252:
//for
this.state = 247;
// The test covers both step directions; with step 1 only the first part can be true.
if ((step284 > 0 && _i <= limit284) || (step284 < 0 && _i >= limit284)) this.state = 242;
if (true) break;

case 253:
this.state = 252;
// Moves to the next index and goes back to the test in state 252.
_i = ((int)(0 + _i + step284)) ;
if (true) break;
}
}
}
}
}
