package com.brivino.t;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class gtcmd extends android.app.Service {
	static gtcmd mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return gtcmd.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.brivino.t", "com.brivino.t.gtcmd");
            processBA.loadHtSubs(this.getClass());
        }
        _service = new ServiceHelper(this);
        // A service can start without the main screen, so the process globals are run from here too.
        main.initializeProcessGlobals();
        BA.LogInfo("** Service (gtcmd) Create **");
        processBA.raiseEvent(null, "service_create");
    }
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
        BA.LogInfo("** Service (gtcmd) Start **");
        anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
        iw.setObject(intent);
        processBA.raiseEvent(null, "service_start", iw);
		return android.app.Service.START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (gtcmd) Destroy **");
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
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
String _cmd = "";
if ((_job._jobname).equals("cmd_exec") && _job._success) { 
_cmd = _job._getstring().trim().toLowerCase();
// start and stop do what main's Start tracking and Stop tracking do
if ((_cmd).equals("start")) { 
mostCurrent._common._setttracking = "true";
mostCurrent._common._savesettings(processBA);
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._gttrack.getObject()));
_refreshmain();
 }else if((_cmd).equals("stop")) { 
mostCurrent._common._setttracking = "false";
mostCurrent._common._savesettings(processBA);
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._gttrack.getObject()));
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,(Object)(mostCurrent._gttrack.getObject()));
_refreshmain();
 };
 };
_job._release();
return "";
}
public static String  _refreshmain() throws Exception{
// a main screen on show flips its tracking row
if (main.mostCurrent!=null) { 
main._buildmainlistview();};
return "";
}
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
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
mostCurrent._common._loadsettings(processBA);
if ((mostCurrent._common._settcmdcontrol).equals("true")==false || (mostCurrent._common._settserver).equals("")) { 
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,getObject());
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(""));
return "";
 };
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(processBA,"cmd_exec",getObject());
_job._download(mostCurrent._common._settserver+"/server/http/android.php?op=cmd_exec&imei="+mostCurrent._common._getdeviceid(processBA));
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,getObject(),(long) (anywheresoftware.b4a.keywords.DateTime.getNow()+mostCurrent._common._settcmdinterval*anywheresoftware.b4a.keywords.DateTime.TicksPerSecond),anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
