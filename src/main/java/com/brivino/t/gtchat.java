package com.brivino.t;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class gtchat extends android.app.Service {
	static gtchat mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return gtchat.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.brivino.t", "com.brivino.t.gtchat");
            processBA.loadHtSubs(this.getClass());
        }
        _service = new ServiceHelper(this);
        // A service can start without the main screen, so the process globals are run from here too.
        main.initializeProcessGlobals();
        BA.LogInfo("** Service (gtchat) Create **");
        processBA.raiseEvent(null, "service_create");
    }
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
        BA.LogInfo("** Service (gtchat) Start **");
        anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
        iw.setObject(intent);
        processBA.raiseEvent(null, "service_start", iw);
		return android.app.Service.START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (gtchat) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        mostCurrent = null;
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public com.brivino.t.common _common = null;
public com.brivino.t.chat _chat = null;
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
String _count = "";
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
if ((_job._jobname).equals("chat_new") && _job._success) { 
_count = _job._getstring().trim();
// the server answers how many are new
if (anywheresoftware.b4a.keywords.Common.IsNumber(_count) && (double)(Double.parseDouble(_count))>0) { 
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize();
_n.setSound((mostCurrent._common._settchatsound).equals("true"));
_n.setVibrate((mostCurrent._common._settchatvibrate).equals("true"));
_n.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_n.SetInfo(processBA,BA.ObjectToCharSequence(mostCurrent._common._app_name),BA.ObjectToCharSequence(mostCurrent._common._lng_new_chat_message_received),(Object)(mostCurrent._chat.getObject()));
_n.Notify((int) (3));
 };
 };
_job._release();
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
if ((mostCurrent._common._settchat).equals("true")==false || (mostCurrent._common._settserver).equals("")) { 
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,getObject());
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(""));
return "";
 };
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
_job._initialize(processBA,"chat_new",getObject());
_job._download(mostCurrent._common._settserver+"/server/http/android.php?op=chat_new&imei="+mostCurrent._common._getdeviceid(processBA));
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,getObject(),(long) (anywheresoftware.b4a.keywords.DateTime.getNow()+mostCurrent._common._settchatinterval*anywheresoftware.b4a.keywords.DateTime.TicksPerSecond),anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
