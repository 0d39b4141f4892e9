/*
 * Runs the main screen of a location-tracking app. It shows a list of actions (start or stop
 * tracking, status, tasks, chat, camera, SOS, settings, help), asks for runtime permissions one
 * after another, and sends each list click to another activity, a background service or an HTTP
 * check. Android lifecycle callbacks are passed to processBA hooks and to named events such as
 * activity_create, activity_resume and activity_pause; the static underscore methods lower down
 * handle those events. Creation waits for the first layout pass before it builds activityBA,
 * raises activity_create and then resumes. Settings, localized strings and the tracking flag (the
 * string "true" or "false") come from the common module, reached through the _common field.
 */
package com.brivino.t;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null while no instance is in
	 * the foreground. The static handlers below reach views and modules through it, so they must
	 * only run while it is non-null.
	 */
	public static main mostCurrent;
	/**
	 * Static and shared by all instances: every onCreate resets it to false, so a new instance
	 * waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised; it becomes the
	 * firsttime argument, which controls whether the background services are started.
	 */
	static boolean isFirst = true;
    /**
     * Makes sure initializeProcessGlobals runs its module setup only once per process, even though
     * afterFirstLayout calls it on every creation.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created only once per process, in onCreate when it is still null, and then reused by every
	 * later instance and by all the static handlers.
	 */
	public static BA processBA;
	/**
	 * Built per instance in afterFirstLayout; onResume checks it for null to tell whether creation
	 * has finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Holds an instance that paused without finishing, so that the next onCreate can finish it and
     * only one main instance stays alive.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// On the first creation in the process, this branch builds processBA, registers this class
		// with it, and records the screen density scale for layout calculations.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.brivino.t", "com.brivino.t.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// When processBA already exists, an older paused instance may still be around;
			// finishing it (unless it is this same object) prevents two live copies.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout or ResumeMessage sets this back to
        // false.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Clears the shared activity reference until afterFirstLayout sets a weak reference to the
        // new activityBA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Resetting the static flag makes WaitForLayout wait for this instance's layout, even if
		// an earlier instance had already set it.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true; when it returns
        // false, this method schedules nothing and wl is only handed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a measured width, then runs afterFirstLayout
	 * exactly once. Because it always reads mostCurrent, a poll started by one instance acts on
	 * whichever instance is current at that moment.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Polling stops when another run has already finished the setup, or when onPause has
			// cleared mostCurrent.
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the layout has not been measured yet, so the runnable posts
			// itself again and tries 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel height and width into the layout params as fixed values
			// before afterFirstLayout adds any views.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Finishes creation in a fixed order: activity context, shared reference, wrappers, process
	 * globals, instance globals, activity_create, and finally the first resume. The event handlers
	 * depend on every step before them.
	 */
	private void afterFirstLayout() {
        // A delayed layout poll can reach an instance that has already been replaced; only the
        // current one continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.brivino.t", "com.brivino.t.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared static view id counter before this instance creates any views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode: SHELL is raised once per process (while isFirst is true) and CREATE
        // on every creation, after which the activity wrapper is set up again.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.brivino.t.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must come first because _process_globals creates the permission helper
        // that _activity_create uses; _globals creates the list and bitmaps that _loadgui uses.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // Raising activity_create runs _activity_create, whose resumable sub runs right away as
        // far as its first permission wait.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent no longer points to this instance after activity_create, the resume step
		// is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Menu items are added during activity_create, so the options menu is rebuilt here; the
        // call goes through reflection because invalidateOptionsMenu only exists from API 11 on.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first call; the items wait here until onCreateOptionsMenu
		// turns them into real menu entries.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; reflection keeps this working where ActionBar is not available.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation completely, and the stored items are
        // not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false with no stored items tells Android not to show a menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Items marked addToBar are passed to setShowAsAction through reflection,
				        // which is called only on API 11 and above.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click event is the lowercased event name plus _click. For example, the item
			// added with "mnuExit" raises mnuexit_click, which is handled by _mnuexit_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button raises activity_actionbarhomeclick and counts as handled; any
    // other item goes to the default handling.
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
    // The hook's return value is ignored here; returning true always lets the menu show.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lowercased event name for one menu item and raises its _click event with the item
	 * title when the item is tapped.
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
	 * Passed in _tracking_start as the owner of the HTTP job, next to the job name that _jobdone
	 * checks.
	 */
	public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Three states: null until the first key event checks whether an activity_keypress sub exists,
	 * then it caches that answer. onKeyUpSubExist works the same way for activity_keyup.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// From API 18 on, the back key is marked as handled right away and the handler runs later
		// from a posted runnable; that later run may still finish the activity. Other keys run the
		// handler at once and fall through to the default handling only when it returns false.
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress means the key was handled. For example, if
		 * the handler returns false for KEYCODE_BACK, the activity is finished and the method
		 * still returns true; for any other key, false is returned so the default handling runs.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Uses the same rule as activity_keypress: a null or true result counts as handled,
			// and false lets the default key-up handling run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it rather than the one the
		// activity started with.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran for this instance, so there is nothing
        // to pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing serves as UserClosed: it is true when the activity is closing, not just
        // going into the background.
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent marks main as not visible for isAnyActivityVisible and stops stale
        // layout polls and resume messages.
        mostCurrent = null;

        // Only an instance that stays alive while paused is remembered, so that the next onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// The reference is dropped no matter which instance is being destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised inside onResume, so it runs after the
        	// lifecycle call returns, and only if this instance is still current then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);			
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Keeps a weak reference to the instance that requested the resume; run does nothing unless
     * that same instance is still mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            main current = mostCurrent;
            if (current == null || current != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (current == mostCurrent)
                processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result is handed to processBA first; the hook receives only the request code and
		// result code, not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which assigns the per-instance fields in _globals.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult event per permission, with the permission name and
        // a granted flag. The resumable subs read these as result[0] and result[1]; for example,
        // CAMERA with a result of 0 arrives as (CAMERA, true).
        for (int i = 0; i < permissions.length; i++) {
            // a grant result of 0 means the permission was granted
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Per-instance UI objects and bitmaps, created again by _globals each time an instance is created.
 */
public anywheresoftware.b4a.phone.Phone _phone1 = null;
public anywheresoftware.b4a.phone.Phone.PhoneIntents _phoneintents1 = null;
/**
 * Static, so it lasts for the whole process; it is assigned only in _process_globals.
 */
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public anywheresoftware.b4a.objects.ListViewWrapper _mainlistview = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _start_png = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _stop_png = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _pin_png = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _settings_png = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _task_png = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _chat_png = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _camera_png = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _sos_png = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _help_png = null;
/**
 * The module fields from here to _camera are not assigned anywhere in this class; code below
 * reaches the modules' members and getObject through them.
 */
public httputils2service _httputils2service = null;
public com.brivino.t.statuslocation _statuslocation = null;
public com.brivino.t.common _common = null;
public com.brivino.t.settings _settings = null;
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
 * Returns true when at least one of the six activities checked here has a non-null mostCurrent,
 * meaning it is in the foreground or being created.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (statuslocation.mostCurrent != null);
vis = vis | (settings.mostCurrent != null);
vis = vis | (chat.mostCurrent != null);
vis = vis | (tasks.mostCurrent != null);
vis = vis | (camera.mostCurrent != null);
return vis;}

/**
 * Starts the creation sub; it runs at once up to its first permission request, and later steps
 * continue when permission results arrive.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
// State machine: each permission request suspends the sub until activity_permissionresult arrives.
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(com.brivino.t.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
com.brivino.t.main parent;
boolean _firsttime;
String _permission = "";
boolean _result = false;

/**
 * In the first step (state 0), this loads settings, builds the UI, checks the password and
 * requests location. After each result, a copy state (23, 24 or 25) stores the result and moves to
 * a check state. With location, phone state and camera all granted and firsttime true, the path is
 * 0, 23, 1, 3, 24, 4, 6, 25, 7, 9, 10, 12, 13, 16, 19, 22, -1. A denial shows a toast and skips
 * the later requests; for example, denying location goes 1, 21, 22 and ends.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

// Settings must load before _loadgui because the list labels and the tracking flag come from the
// common module; the password dialog needs the activity context built in afterFirstLayout.
case 0:
this.state = 1;
mostCurrent._common._loadsettings(mostCurrent.activityBA);
_loadgui();
_checkpassword();
_rp.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
Common.WaitFor("activity_permissionresult", processBA, this, null);
// This overwrites the state 1 set above, so the next resume first goes to 23, which copies the
// result and then continues at 1.
this.state = 23;
return;

case 1:
this.state = 22;
if (_result) { 
this.state = 3;
}else {
this.state = 21;
}if (true) break;

case 3:
this.state = 4;
_rp.CheckAndRequest(processBA,"android.permission.READ_PHONE_STATE");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 24;
return;

case 4:
this.state = 19;
if (_result) { 
this.state = 6;
}else {
this.state = 18;
}if (true) break;

case 6:
this.state = 7;
_rp.CheckAndRequest(processBA,"android.permission.CAMERA");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 25;
return;

case 7:
this.state = 16;
if (_result) { 
this.state = 9;
}else {
this.state = 15;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 13;
// The four services are started only on the first creation in the process, and only after all
// three permissions have been granted.
if (_firsttime) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
Common.StartService(processBA,(Object)(mostCurrent._gttrack.getObject()));
Common.StartService(processBA,(Object)(mostCurrent._gtcmd.getObject()));
Common.StartService(processBA,(Object)(mostCurrent._gttasks.getObject()));
Common.StartService(processBA,(Object)(mostCurrent._gtchat.getObject()));
if (true) break;

case 13:
this.state = 16;
if (true) break;

case 15:
this.state = 16;
Common.ToastMessageShow(BA.ObjectToCharSequence("Permission denied."),true);
if (true) break;

case 16:
this.state = 19;
if (true) break;

case 18:
this.state = 19;
Common.ToastMessageShow(BA.ObjectToCharSequence("Permission denied."),true);
if (true) break;

case 19:
this.state = 22;
if (true) break;

case 21:
this.state = 22;
Common.ToastMessageShow(BA.ObjectToCharSequence("Permission denied."),true);
if (true) break;

case 22:
this.state = -1;
if (true) break;

// result[0] holds the permission name and result[1] the granted flag; the check state reads
// _result.
case 23:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 24:
this.state = 4;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 25:
this.state = 7;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;
}
}
}
}

public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Rebuilding the list on every resume keeps the first row in line with the current tracking flag,
 * which may have changed elsewhere.
 */
public static String  _activity_resume() throws Exception{
_buildmainlistview();
return "";
}
/**
 * Clears the list and adds six to eight rows: tracking, status, tasks, chat, an optional camera
 * row, SOS, settings, and an optional help row. Each row's first line is a localized label that
 * the item click sub compares against.
 */
public static String  _buildmainlistview() throws Exception{
mostCurrent._mainlistview.Clear();
mostCurrent._common._setdivider(mostCurrent.activityBA,mostCurrent._mainlistview,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (221),(int) (221),(int) (221)),(int) (1));
mostCurrent._mainlistview.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (68),(int) (68),(int) (68)));
mostCurrent._mainlistview.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (14));
// The row icon is 40 dip square, placed 10 dip from the top and left.
mostCurrent._mainlistview.getTwoLinesAndBitmap().ImageView.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._mainlistview.getTwoLinesAndBitmap().ImageView.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._mainlistview.getTwoLinesAndBitmap().ImageView.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._mainlistview.getTwoLinesAndBitmap().ImageView.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// Only the exact string "true" counts as tracking on. Then the first row shows the stop label and
// icon, and tapping it reaches _tracking_stop; any other value shows the start row.
if ((mostCurrent._common._setttracking).equals("true")) { 
mostCurrent._mainlistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_stop_tracking),BA.ObjectToCharSequence(mostCurrent._common._lng_tracking_is_started),mostCurrent._stop_png.getObject());
mostCurrent._common._curstatus = mostCurrent._common._lng_tracking_is_started;
 }else {
mostCurrent._mainlistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_start_tracking),BA.ObjectToCharSequence(mostCurrent._common._lng_tracking_is_stopped),mostCurrent._start_png.getObject());
mostCurrent._common._curstatus = mostCurrent._common._lng_tracking_is_stopped;
 };
mostCurrent._mainlistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_status),BA.ObjectToCharSequence(mostCurrent._common._lng_view_status_and_latest_location_data),mostCurrent._pin_png.getObject());
mostCurrent._mainlistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_tasks),BA.ObjectToCharSequence(mostCurrent._common._lng_perform_tasks),mostCurrent._task_png.getObject());
mostCurrent._mainlistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_chat),BA.ObjectToCharSequence(mostCurrent._common._lng_communicate_with_main_account),mostCurrent._chat_png.getObject());
// The camera row is added only when the SDK version is above 8.
if (mostCurrent._phone1.getSdkVersion()>8) { 
mostCurrent._mainlistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_camera),BA.ObjectToCharSequence(mostCurrent._common._lng_send_photo_with_location),mostCurrent._camera_png.getObject());
 };
mostCurrent._mainlistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_sos),BA.ObjectToCharSequence(mostCurrent._common._lng_send_sos),mostCurrent._sos_png.getObject());
mostCurrent._mainlistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_settings),BA.ObjectToCharSequence(mostCurrent._common._lng_configure_app_operation),mostCurrent._settings_png.getObject());
// The help row, like the About menu item and the extra help text in the IMEI messages, depends on
// _app_no_name being false.
if (mostCurrent._common._app_no_name==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mainlistview.AddTwoLinesAndBitmap(BA.ObjectToCharSequence(mostCurrent._common._lng_help),BA.ObjectToCharSequence(mostCurrent._common._lng_guide_how_to_use_this_app),mostCurrent._help_png.getObject());
 };
return "";
}
/**
 * The string "false" in the password setting skips the check. Any other value opens a masked input
 * dialog, and Show returns the button that was pressed. For example, with a stored value of 1234,
 * typing 1234 and pressing OK continues, a wrong entry shows an error and then finishes the
 * activity, and Cancel finishes it straight away.
 */
public static String  _checkpassword() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _input = null;
int _res = 0;
if ((mostCurrent._common._settpassword).equals("false") == false) { 
_input = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_input.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
_input.setPasswordMode(anywheresoftware.b4a.keywords.Common.True);
_input.setInput("");
_res = _input.Show("",mostCurrent._common._lng_enter_password,mostCurrent._common._lng_ok,mostCurrent._common._lng_cancel,"",mostCurrent.activityBA,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if ((_input.getInput()).equals(mostCurrent._common._settpassword) == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._common._lng_password_dint_match),BA.ObjectToCharSequence(mostCurrent._common._lng_error),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
 }else {
mostCurrent._activity.Finish();
 };
 };
return "";
}
/**
 * Creates fresh wrappers for this instance and loads each icon from the assets folder by file
 * name; _loadgui and _buildmainlistview expect these objects to exist.
 */
public static String  _globals() throws Exception{
mostCurrent._phone1 = new anywheresoftware.b4a.phone.Phone();
mostCurrent._phoneintents1 = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
mostCurrent._mainlistview = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._start_png = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._start_png.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"start.png");
mostCurrent._stop_png = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._stop_png.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"stop.png");
mostCurrent._pin_png = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._pin_png.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pin.png");
mostCurrent._settings_png = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._settings_png.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"settings.png");
mostCurrent._task_png = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._task_png.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"task.png");
mostCurrent._chat_png = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._chat_png.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chat.png");
mostCurrent._camera_png = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._camera_png.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"camera.png");
mostCurrent._sos_png = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._sos_png.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sos.png");
mostCurrent._help_png = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._help_png.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"help.png");
return "";
}
/**
 * Only the tracking_start job is handled. Tracking is switched on and gttrack started only when
 * the request succeeds and the body is "1"; both a failed request and any other body show the same
 * IMEI message.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
if ((_job._jobname).equals("tracking_start")) { 
if (_job._success) { 
// the server answers "1" when the device IMEI is registered
if ((_job._getstring()).equals("1")) { 
mostCurrent._common._setttracking = "true";
mostCurrent._common._savesettings(mostCurrent.activityBA);
_buildmainlistview();
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._gttrack.getObject()));
 }else {
if (mostCurrent._common._app_no_name==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._common._lng_please_add_your_device_imei+"\n"+mostCurrent._common._lng_for_more_information_visit),BA.ObjectToCharSequence(mostCurrent._common._lng_error),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._common._lng_please_add_your_device_imei),BA.ObjectToCharSequence(mostCurrent._common._lng_error),mostCurrent.activityBA);
 };
 };
 }else {
if (mostCurrent._common._app_no_name==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._common._lng_please_add_your_device_imei+"\n"+mostCurrent._common._lng_for_more_information_visit),BA.ObjectToCharSequence(mostCurrent._common._lng_error),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._common._lng_please_add_your_device_imei),BA.ObjectToCharSequence(mostCurrent._common._lng_error),mostCurrent.activityBA);
 };
 };
// The job is released after either outcome of the tracking_start branch.
_job._release();
 };
return "";
}
/**
 * Loads the main layout, sets a light grey background and adds menu items, with About added only
 * when _app_no_name is false. It then builds and adds the list at 100% of the activity's width and
 * height.
 */
public static String  _loadgui() throws Exception{
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (248),(int) (248),(int) (248)));
if (mostCurrent._common._app_no_name==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._common._lng_about),"mnuAbout");
 };
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._common._lng_hide),"mnuHide");
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._common._lng_exit),"mnuExit");
// The list must be initialized before _buildmainlistview calls Clear and the add methods on it;
// the event prefix mainListView routes clicks to the _mainlistview_ handlers.
mostCurrent._mainlistview.Initialize(mostCurrent.activityBA,"mainListView");
_buildmainlistview();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._mainlistview.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
return "";
}
/**
 * Starts a resumable sub that compares the clicked value with each localized label in turn and may
 * wait for permission results before acting.
 */
public static void  _mainlistview_itemclick(int _position,Object _value) throws Exception{
ResumableSub_mainListView_ItemClick rsub = new ResumableSub_mainListView_ItemClick(null,_position,_value);
rsub.resume(processBA, null);
}
// State machine: each permission request suspends the sub until activity_permissionresult arrives.
public static class ResumableSub_mainListView_ItemClick extends BA.ResumableSub {
public ResumableSub_mainListView_ItemClick(com.brivino.t.main parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
com.brivino.t.main parent;
int _position;
Object _value;
String _permission = "";
boolean _result = false;

/**
 * Each check from state 1 to state 72 tests _value against one label; at most one matches, and
 * non-matching checks fall through to the next. For example, tapping Tasks with a non-empty server
 * setting goes 1, 16, 19, 22, 24, 25, 27, waits for READ_PHONE_STATE, then 78, 28, 30 and starts
 * the tasks activity; with an empty server value, nothing happens. _value must not be null,
 * because equals is called on it.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 16;
if ((_value).equals((Object)(mostCurrent._common._lng_start_tracking))) { 
this.state = 3;
}if (true) break;

// Starting tracking needs location and then phone state; both must be granted before
// _tracking_start runs.
case 3:
this.state = 4;
_rp.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 76;
return;

case 4:
this.state = 15;
if (_result) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
_rp.CheckAndRequest(processBA,"android.permission.READ_PHONE_STATE");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 77;
return;

case 7:
this.state = 12;
if (_result) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_tracking_start();
if (true) break;

case 11:
this.state = 12;
Common.ToastMessageShow(BA.ObjectToCharSequence("Permission denied."),true);
if (true) break;

case 12:
this.state = 15;
if (true) break;

case 14:
this.state = 15;
Common.ToastMessageShow(BA.ObjectToCharSequence("Permission denied."),true);
if (true) break;

case 15:
this.state = 16;
if (true) break;

// Stopping tracking needs no permission check.
case 16:
this.state = 19;
if ((_value).equals((Object)(mostCurrent._common._lng_stop_tracking))) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_tracking_stop();
if (true) break;

case 19:
this.state = 22;
if ((_value).equals((Object)(mostCurrent._common._lng_status))) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
Common.StartActivity(processBA,(Object)(mostCurrent._statuslocation.getObject()));
if (true) break;

case 22:
this.state = 35;
if ((_value).equals((Object)(mostCurrent._common._lng_tasks))) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
if (true) break;

// Tasks, and chat below, are opened only when a server is configured, and only after phone state
// permission is granted.
case 25:
this.state = 34;
if ((mostCurrent._common._settserver).equals("") == false) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
_rp.CheckAndRequest(processBA,"android.permission.READ_PHONE_STATE");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 78;
return;

case 28:
this.state = 33;
if (_result) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 33;
Common.StartActivity(processBA,(Object)(mostCurrent._tasks.getObject()));
if (true) break;

case 32:
this.state = 33;
Common.ToastMessageShow(BA.ObjectToCharSequence("Permission denied."),true);
if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 35;
if (true) break;

case 35:
this.state = 48;
if ((_value).equals((Object)(mostCurrent._common._lng_chat))) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
if (true) break;

case 38:
this.state = 47;
if ((mostCurrent._common._settserver).equals("") == false) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
_rp.CheckAndRequest(processBA,"android.permission.READ_PHONE_STATE");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 79;
return;

case 41:
this.state = 46;
if (_result) { 
this.state = 43;
}else {
this.state = 45;
}if (true) break;

case 43:
this.state = 46;
Common.StartActivity(processBA,(Object)(mostCurrent._chat.getObject()));
if (true) break;

case 45:
this.state = 46;
Common.ToastMessageShow(BA.ObjectToCharSequence("Permission denied."),true);
if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
this.state = 48;
if (true) break;

// The camera row needs the camera permission and then phone state before the camera activity
// starts.
case 48:
this.state = 63;
if ((_value).equals((Object)(mostCurrent._common._lng_camera))) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
_rp.CheckAndRequest(processBA,"android.permission.CAMERA");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 80;
return;

case 51:
this.state = 62;
if (_result) { 
this.state = 53;
}else {
this.state = 61;
}if (true) break;

case 53:
this.state = 54;
_rp.CheckAndRequest(processBA,"android.permission.READ_PHONE_STATE");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 81;
return;

case 54:
this.state = 59;
if (_result) { 
this.state = 56;
}else {
this.state = 58;
}if (true) break;

case 56:
this.state = 59;
Common.StartActivity(processBA,(Object)(mostCurrent._camera.getObject()));
if (true) break;

case 58:
this.state = 59;
Common.ToastMessageShow(BA.ObjectToCharSequence("Permission denied."),true);
if (true) break;

case 59:
this.state = 62;
if (true) break;

case 61:
this.state = 62;
Common.ToastMessageShow(BA.ObjectToCharSequence("Permission denied."),true);
if (true) break;

case 62:
this.state = 63;
if (true) break;

case 63:
this.state = 72;
if ((_value).equals((Object)(mostCurrent._common._lng_settings))) { 
this.state = 65;
}if (true) break;

case 65:
this.state = 66;
_rp.CheckAndRequest(processBA,"android.permission.READ_PHONE_STATE");
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 82;
return;

case 66:
this.state = 71;
if (_result) { 
this.state = 68;
}else {
this.state = 70;
}if (true) break;

case 68:
this.state = 71;
Common.StartActivity(processBA,(Object)(mostCurrent._settings.getObject()));
if (true) break;

case 70:
this.state = 71;
Common.ToastMessageShow(BA.ObjectToCharSequence("Permission denied."),true);
if (true) break;

case 71:
this.state = 72;
if (true) break;

// Help opens the configured help URL in a browser through a phone intent.
case 72:
this.state = 75;
if ((_value).equals((Object)(mostCurrent._common._lng_help))) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 75;
Common.StartActivity(processBA,(Object)(mostCurrent._phoneintents1.OpenBrowser(mostCurrent._common._url_help)));
if (true) break;

case 75:
this.state = -1;
if (true) break;

// States 76 to 82 each copy the permission result and return to the check that follows their
// request.
case 76:
this.state = 4;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 77:
this.state = 7;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 78:
this.state = 28;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 79:
this.state = 41;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 80:
this.state = 51;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 81:
this.state = 54;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 82:
this.state = 66;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;
}
}
}
}

/**
 * SOS acts only on a long click; a short click on the SOS row matches no label in the item click
 * sub.
 */
public static String  _mainlistview_itemlongclick(int _position,Object _value) throws Exception{
if ((_value).equals((Object)(mostCurrent._common._lng_sos))) { 
_sendsos();
 };
return "";
}
public static String  _mnuabout_click() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._common._lng_about_text),BA.ObjectToCharSequence(mostCurrent._common._lng_about),mostCurrent.activityBA);
return "";
}
/**
 * Shows a yes/no dialog with no cancel button and uses the button that was pressed.
 */
public static String  _mnuexit_click() throws Exception{
int _res = 0;
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._common._lng_this_will_exit_app),BA.ObjectToCharSequence(mostCurrent._common._lng_exit),mostCurrent._common._lng_yes,"",mostCurrent._common._lng_no,(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// Any answer but the positive button leaves the app running.
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// The activity is finished before the app exit call in the common module.
mostCurrent._activity.Finish();
mostCurrent._common._applicationexit(mostCurrent.activityBA);
 };
return "";
}
/**
 * Only finishes this activity; no service is stopped here.
 */
public static String  _mnuhide_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static void initializeProcessGlobals() {
    // The flag is set before the calls, so a module that throws is not set up again on a later
    // creation; the checked exception is rethrown as a RuntimeException.
    if (!processGlobalsRun) {
        processGlobalsRun = true;
        try {
            httputils2service._process_globals();
            main._process_globals();
            statuslocation._process_globals();
            common._process_globals();
            settings._process_globals();
            gttrack._process_globals();
            gtcmd._process_globals();
            gtchat._process_globals();
            chat._process_globals();
            gtstartup._process_globals();
            gttasks._process_globals();
            tasks._process_globals();
            gtupload._process_globals();
            camera._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * Creates the permission helper used by both resumable subs.
 */
public static String  _process_globals() throws Exception{
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
/**
 * Works only while tracking is "true". A latitude string equal to "0" stores an SOS entry without
 * GPS data; otherwise the current position, altitude, angle and speed are stored. In both cases
 * gtupload is then started.
 */
public static String  _sendsos() throws Exception{
if ((mostCurrent._common._setttracking).equals("true")) { 
if ((mostCurrent._common._curlat).equals("0") == false) { 
mostCurrent._common._insertloc(mostCurrent.activityBA,"",mostCurrent._common._curlat,mostCurrent._common._curlon,mostCurrent._common._curaltitude,mostCurrent._common._curangle,mostCurrent._common._curspeed,"","sos");
 }else {
mostCurrent._common._insertloc_nogps(mostCurrent.activityBA,"","sos");
 };
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._gtupload.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._common._lng_tracking_must_be_enabled_first),BA.ObjectToCharSequence(mostCurrent._common._lng_error),mostCurrent.activityBA);
 };
return "";
}
public static String  _start_continue() throws Exception{
return "";
}
/**
 * Checks internet access first, then requests the server's object-exists check for this device id
 * as a job named tracking_start. The tracking flag is not changed here; _jobdone changes it when
 * the reply arrives.
 */
public static String  _tracking_start() throws Exception{
String _imei = "";
String _url = "";
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
if (mostCurrent._common._checkinternet(mostCurrent.activityBA)) { 
_imei = mostCurrent._common._getdeviceid(mostCurrent.activityBA);
_url = mostCurrent._common._settserver+"/server/s_service.php?op=object_exists_system&imei="+_imei;
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(processBA,"tracking_start",getObject());
_job._download(_url);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._common._lng_internet_connection_must_be_enabled),BA.ObjectToCharSequence(mostCurrent._common._lng_error),mostCurrent.activityBA);
 };
return "";
}
/**
 * Saves the flag as "false" and redraws the list, then stops gttrack and cancels its scheduled
 * start so it does not start again.
 */
public static String  _tracking_stop() throws Exception{
mostCurrent._common._setttracking = "false";
mostCurrent._common._savesettings(mostCurrent.activityBA);
_buildmainlistview();
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._gttrack.getObject()));
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,(Object)(mostCurrent._gttrack.getObject()));
return "";
}
}
