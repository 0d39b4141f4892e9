package com.brivino.t;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class gttrack extends android.app.Service {
	static gttrack mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return gttrack.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.brivino.t", "com.brivino.t.gttrack");
            processBA.loadHtSubs(this.getClass());
        }
        _service = new ServiceHelper(this);
        // A service can start without the main screen, so the process globals are run from here too.
        main.initializeProcessGlobals();
        BA.LogInfo("** Service (gttrack) Create **");
        processBA.raiseEvent(null, "service_create");
    }
	@Override
	public int onStartCommand(android.content.Intent intent, int flags, int startId) {
        BA.LogInfo("** Service (gttrack) Start **");
        anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
        iw.setObject(intent);
        processBA.raiseEvent(null, "service_start", iw);
		return android.app.Service.START_NOT_STICKY;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (gttrack) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        mostCurrent = null;
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public com.brivino.t.common _common = null;
public com.brivino.t.gtupload _gtupload = null;
public com.brivino.t.main _main = null;
public static anywheresoftware.b4a.gps.GPS _gps1 = null;
public static boolean _gpsstarted = false;
public static long _lastfixtime = 0L;
public static long _lastsenttime = 0L;
public static String  _gps1_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
long _ticks = 0L;
long _utc = 0L;
// a fix less accurate than the set accuracy is ignored
if (_location1.getAccuracy()<=mostCurrent._common._settaccuracy) { 
_ticks = _location1.getTime();
_utc = (long) (_ticks-anywheresoftware.b4a.keywords.DateTime.GetTimeZoneOffsetAt(_ticks)*anywheresoftware.b4a.keywords.DateTime.TicksPerHour);
anywheresoftware.b4a.keywords.DateTime.setDateFormat("yyyy-MM-dd");
anywheresoftware.b4a.keywords.DateTime.setTimeFormat("HH:mm:ss");
mostCurrent._common._curlat = BA.NumberToString(_location1.getLatitude());
mostCurrent._common._curlon = BA.NumberToString(_location1.getLongitude());
mostCurrent._common._curaltitude = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_location1.getAltitude(),(int) (0)));
mostCurrent._common._curangle = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_location1.getBearing(),(int) (0)));
// the GPS gives metres per second; the app keeps km/h
mostCurrent._common._curspeed = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_location1.getSpeed()*3.6,(int) (0)));
mostCurrent._common._curaccuracy = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_location1.getAccuracy(),(int) (0)));
mostCurrent._common._curdt = anywheresoftware.b4a.keywords.DateTime.Date(_ticks)+" "+anywheresoftware.b4a.keywords.DateTime.Time(_ticks);
mostCurrent._common._curdt_z = anywheresoftware.b4a.keywords.DateTime.Date(_utc)+" "+anywheresoftware.b4a.keywords.DateTime.Time(_utc);
mostCurrent._common._curstatus = mostCurrent._common._lng_gps_satellites_fixed;
_lastfixtime = _ticks;
 };
return "";
}
public static String  _process_globals() throws Exception{
_gps1 = new anywheresoftware.b4a.gps.GPS();
_gpsstarted = false;
_lastfixtime = 0L;
_lastsenttime = 0L;
return "";
}
public static String  _service_create() throws Exception{
_gps1.Initialize("gps1");
return "";
}
public static String  _service_destroy() throws Exception{
_gps1.Stop();
_gpsstarted = false;
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
mostCurrent._common._loadsettings(processBA);
if ((mostCurrent._common._setttracking).equals("true")==false || (mostCurrent._common._settserver).equals("")) { 
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,getObject());
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(""));
return "";
 };
if (_gps1.getGPSEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._common._curstatus = mostCurrent._common._lng_gps_is_not_enabled;
 }else if(_gpsstarted==anywheresoftware.b4a.keywords.Common.False) { 
_gps1.Start(processBA,(long) (0),(float) (0));
_gpsstarted = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._common._curstatus = mostCurrent._common._lng_searching_for_gps;
 };
// the newest fix not stored yet goes to the buffer, and gtupload sends the buffer
if (_lastfixtime>_lastsenttime) { 
mostCurrent._common._insertloc(processBA,mostCurrent._common._curdt_z,mostCurrent._common._curlat,mostCurrent._common._curlon,mostCurrent._common._curaltitude,mostCurrent._common._curangle,mostCurrent._common._curspeed,"","");
_lastsenttime = _lastfixtime;
mostCurrent._common._curstatus = mostCurrent._common._lng_sending_location;
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._gtupload.getObject()));
 };
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize();
_n.SetInfo(processBA,BA.ObjectToCharSequence(mostCurrent._common._app_name),BA.ObjectToCharSequence(mostCurrent._common._curstatus),(Object)(mostCurrent._main.getObject()));
mostCurrent._service.StartForeground((int) (1),_n);
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,getObject(),(long) (anywheresoftware.b4a.keywords.DateTime.getNow()+mostCurrent._common._settinterval*anywheresoftware.b4a.keywords.DateTime.TicksPerSecond),anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
