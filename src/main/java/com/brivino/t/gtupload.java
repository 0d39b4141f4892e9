package com.brivino.t;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class gtupload extends android.app.Service {
	static gtupload mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return gtupload.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.brivino.t", "com.brivino.t.gtupload");
            processBA.loadHtSubs(this.getClass());
        }
        _service = new ServiceHelper(this);
        // A service can start without the main screen, so the process globals are run from here too.
        main.initializeProcessGlobals();
        BA.LogInfo("** Service (gtupload) Create **");
        processBA.raiseEvent(null, "service_create");
    }
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
        BA.LogInfo("** Service (gtupload) Start **");
        anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
        iw.setObject(intent);
        processBA.raiseEvent(null, "service_start", iw);
		return android.app.Service.START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (gtupload) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        mostCurrent = null;
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public com.brivino.t.common _common = null;
public static boolean _busy = false;
public static String _current = "";
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
if ((_job._jobname).equals("upload")) { 
_job._release();
if (_job._success) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_current);
_uploadnext();
 }else {
// the point and the rest stay in the buffer for the next start
_busy = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(""));
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
_busy = false;
_current = "";
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// one upload at a time: a start during an upload leaves it going on
if (_busy==anywheresoftware.b4a.keywords.Common.False) { 
_busy = anywheresoftware.b4a.keywords.Common.True;
_uploadnext();
 };
return "";
}
public static String  _uploadnext() throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
int _i = 0;
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirInternal());
// in name order, so the SOS point 1.loc goes first
_files.Sort(anywheresoftware.b4a.keywords.Common.True);
for (_i = 0; _i < _files.getSize(); _i++) {
_current = BA.ObjectToString(_files.Get(_i));
if (_current.endsWith(".loc")) { 
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(processBA,"upload",getObject());
_job._download(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_current));
return "";
 };
}
_busy = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(""));
return "";
}
}
