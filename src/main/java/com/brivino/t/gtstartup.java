package com.brivino.t;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class gtstartup extends android.app.Service {
	/** Started by the boot-completed broadcast. */
	public static class gtstartup_BR extends android.content.BroadcastReceiver {
		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			context.startService(new android.content.Intent(context, gtstartup.class));
		}
	}
	static gtstartup mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return gtstartup.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.brivino.t", "com.brivino.t.gtstartup");
            processBA.loadHtSubs(this.getClass());
        }
        _service = new ServiceHelper(this);
        // A service can start without the main screen, so the process globals are run from here too.
        main.initializeProcessGlobals();
        BA.LogInfo("** Service (gtstartup) Create **");
        processBA.raiseEvent(null, "service_create");
    }
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
        BA.LogInfo("** Service (gtstartup) Start **");
        anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
        iw.setObject(intent);
        processBA.raiseEvent(null, "service_start", iw);
		return android.app.Service.START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (gtstartup) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        mostCurrent = null;
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public com.brivino.t.common _common = null;
public com.brivino.t.gttrack _gttrack = null;
public com.brivino.t.gtcmd _gtcmd = null;
public com.brivino.t.gttasks _gttasks = null;
public com.brivino.t.gtchat _gtchat = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
mostCurrent._common._loadsettings(processBA);
// each service then checks its own setting
if ((mostCurrent._common._settautostart).equals("true")) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._gttrack.getObject()));
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._gtcmd.getObject()));
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._gttasks.getObject()));
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._gtchat.getObject()));
 };
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(""));
return "";
}
}
