/*
 * Holds the app's shared state and helpers as static members: built-in constants and minimum
 * intervals, the user's settings, the latest location readings and all the English UI strings.
 * _process_globals must run first to fill in the defaults. _loadsettings then overwrites them from
 * small text files in internal storage and raises intervals to their minimums, and _savesettings
 * writes the same files back. Location reports are not sent from here: _insertloc and
 * _insertloc_nogps build a complete server request URL and store it as a .loc file. The other
 * helpers give a persistent device id, a key derived from a URL, a network check, a ListView
 * divider style and a shutdown that stops the background services.
 */
package com.brivino.t;

import anywheresoftware.b4a.BA;

public class common {
private static common mostCurrent = new common();
/**
 * When true, _loadsettings leaves the server empty on first run instead of taking the first
 * built-in server; _process_globals sets it to true.
 */
public static boolean _app_no_name = false;
public static String _app_name = "";
public static String _app_version = "";
/**
 * Built-in server base URLs; element 0 is the default server, so the array must be filled in by
 * _process_globals before _loadsettings reads it.
 */
public static String[] _url_servers = null;
public static String _url_help = "";
public static String _url_web = "";
/**
 * Minimum values in seconds, applied by _loadsettings; a stored interval below its floor is raised
 * to the floor, never rejected.
 */
public static int _lowestinterval = 0;
public static int _lowestcmdinterval = 0;
public static int _lowesttasksinterval = 0;
public static int _lowestchatinterval = 0;
/**
 * Boolean settings are kept as the strings "true" and "false" because they are written to and read
 * from text files unchanged, and _loadsettings compares them with equals("true").
 */
public static String _setttracking = "";
public static int _settinterval = 0;
public static String _settserver = "";
public static String _settnewserver = "";
public static int _settaccuracy = 0;
public static String _settcmdcontrol = "";
public static int _settcmdinterval = 0;
public static String _setttasks = "";
public static int _setttasksinterval = 0;
public static String _setttaskssound = "";
public static String _setttasksvibrate = "";
public static String _settchat = "";
public static int _settchatinterval = 0;
public static String _settchatsound = "";
public static String _settchatvibrate = "";
public static String _settunitdistance = "";
public static String _settautostart = "";
public static String _settpassword = "";
/**
 * Latest location readings kept as strings; the coordinate fields start at "0" until a reading
 * replaces them.
 */
public static String _curstatus = "";
public static String _curlat = "";
public static String _curlon = "";
public static String _curaltitude = "";
public static String _curangle = "";
public static String _curspeed = "";
public static String _curaccuracy = "";
public static String _curdt = "";
public static String _curdt_z = "";
public static anywheresoftware.b4a.phone.Phone.PhoneId _deviceid = null;
/**
 * UI text, assigned in _process_globals; some entries are built from _app_name, _app_version or
 * _url_help, so they depend on those being set first.
 */
public static String _lng_about = "";
public static String _lng_about_text = "";
public static String _lng_error = "";
public static String _lng_done = "";
public static String _lng_ok = "";
public static String _lng_cancel = "";
public static String _lng_upload = "";
public static String _lng_yes = "";
public static String _lng_no = "";
public static String _lng_exit = "";
public static String _lng_hide = "";
public static String _lng_back = "";
public static String _lng_warning = "";
public static String _lng_this_will_exit_app = "";
public static String _lng_sending_location = "";
public static String _lng_searching_for_gps = "";
public static String _lng_gps_satellites_fixed = "";
public static String _lng_gps_is_not_enabled = "";
public static String _lng_enter_password = "";
public static String _lng_password_dint_match = "";
public static String _lng_set_password = "";
public static String _lng_password_should_be_at_least_6_char_long = "";
public static String _lng_repeat_password = "";
public static String _lng_password_was_set_successfully = "";
public static String _lng_password_didnt_match = "";
public static String _lng_tracking_must_be_enabled_first = "";
public static String _lng_start_tracking = "";
public static String _lng_stop_tracking = "";
public static String _lng_status = "";
public static String _lng_tasks = "";
public static String _lng_chat = "";
public static String _lng_camera = "";
public static String _lng_sos = "";
public static String _lng_settings = "";
public static String _lng_help = "";
public static String _lng_tracking_is_started = "";
public static String _lng_tracking_is_stopped = "";
public static String _lng_view_status_and_latest_location_data = "";
public static String _lng_perform_tasks = "";
public static String _lng_communicate_with_main_account = "";
public static String _lng_send_photo_with_location = "";
public static String _lng_send_sos = "";
public static String _lng_configure_app_operation = "";
public static String _lng_guide_how_to_use_this_app = "";
public static String _lng_please_add_your_device_imei = "";
public static String _lng_internet_connection_must_be_enabled = "";
public static String _lng_cant_open_camera = "";
public static String _lng_flash_not_supported = "";
public static String _lng_picture_uploaded = "";
public static String _lng_latitude = "";
public static String _lng_longitude = "";
public static String _lng_altitude = "";
public static String _lng_angle = "";
public static String _lng_speed = "";
public static String _lng_accuracy = "";
public static String _lng_time = "";
public static String _lng_device_imei = "";
public static String _lng_server = "";
public static String _lng_custom_server_url = "";
public static String _lng_enter_custom_server_url = "";
public static String _lng_tracking_interval = "";
public static String _lng_location_accuracy = "";
public static String _lng_command_control = "";
public static String _lng_command_check_interval = "";
public static String _lng_tasks_check = "";
public static String _lng_tasks_interval = "";
public static String _lng_tasks_sound = "";
public static String _lng_tasks_vibrate = "";
public static String _lng_chat_check = "";
public static String _lng_chat_interval = "";
public static String _lng_chat_sound = "";
public static String _lng_chat_vibrate = "";
public static String _lng_unit_of_distance = "";
public static String _lng_auto_startup = "";
public static String _lng_password = "";
public static String _lng_clear_buffer = "";
public static String _lng_seconds = "";
public static String _lng_metters_accuracy = "";
public static String _lng_control_app_using_commands = "";
public static String _lng_check_for_new_commands_every = "";
public static String _lng_check_for_new_tasks = "";
public static String _lng_check_for_new_tasks_every = "";
public static String _lng_sound_alert_during_new_tasks = "";
public static String _lng_vibrate_during_new_tasks = "";
public static String _lng_check_for_new_messages = "";
public static String _lng_check_for_new_messages_every = "";
public static String _lng_sound_alert_during_new_messages = "";
public static String _lng_vibrate_during_new_messages = "";
public static String _lng_start_app_after_reboot = "";
public static String _lng_use_password_to_access_app = "";
public static String _lng_clears_locations_from_app_buffer = "";
public static String _lng_to_track_this_device_imei_should_be_added = "";
public static String _lng_wrong_server_url = "";
public static String _lng_set_tracking_interval_in_seconds = "";
public static String _lng_lowest_value_is = "";
public static String _lng_set_location_accuracy_in_meters = "";
public static String _lng_your_set_location_is_high = "";
public static String _lng_your_set_location_is_low = "";
public static String _lng_location_accuracy_not_set = "";
public static String _lng_set_command_check_interval_in_seconds = "";
public static String _lng_set_tasks_interval_in_seconds = "";
public static String _lng_set_chat_interval_in_seconds = "";
public static String _lng_this_will_clear_locations_from_app_buffer = "";
public static String _lng_new_task_received = "";
public static String _lng_new_chat_message_received = "";
public static String _lng_for_more_information_visit = "";
public static String _lng_kilometer = "";
public static String _lng_mile = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.brivino.t.main _main = null;
public com.brivino.t.statuslocation _statuslocation = null;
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
 * The module only has static members, so it cannot be handed out as an object; any call fails at
 * once with a RuntimeException.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Shuts the app down by stopping each background service before exiting the process.
 */
public static String  _applicationexit(BA _ba) throws Exception{
// The same processBA-or-_ba choice appears in every call here: it passes the process-level BA when
// the caller's BA has one and otherwise uses the caller's BA itself.
anywheresoftware.b4a.keywords.Common.StopService(_ba.processBA== null ? _ba : _ba.processBA,com.brivino.t.gtupload.getObject());
anywheresoftware.b4a.keywords.Common.StopService(_ba.processBA== null ? _ba : _ba.processBA,com.brivino.t.gttrack.getObject());
// Stopping a service does not remove a pending scheduled start, so each scheduled service is also
// cancelled; without this the tracking, command, chat and tasks services could be started again
// after exit.
anywheresoftware.b4a.keywords.Common.CancelScheduledService(_ba.processBA== null ? _ba : _ba.processBA,com.brivino.t.gttrack.getObject());
anywheresoftware.b4a.keywords.Common.StopService(_ba.processBA== null ? _ba : _ba.processBA,com.brivino.t.gtcmd.getObject());
anywheresoftware.b4a.keywords.Common.CancelScheduledService(_ba.processBA== null ? _ba : _ba.processBA,com.brivino.t.gtcmd.getObject());
anywheresoftware.b4a.keywords.Common.StopService(_ba.processBA== null ? _ba : _ba.processBA,com.brivino.t.gtchat.getObject());
anywheresoftware.b4a.keywords.Common.CancelScheduledService(_ba.processBA== null ? _ba : _ba.processBA,com.brivino.t.gtchat.getObject());
anywheresoftware.b4a.keywords.Common.StopService(_ba.processBA== null ? _ba : _ba.processBA,com.brivino.t.gttasks.getObject());
anywheresoftware.b4a.keywords.Common.CancelScheduledService(_ba.processBA== null ? _ba : _ba.processBA,com.brivino.t.gttasks.getObject());
// Exit comes last, so that every stop and cancel request is issued while the process is still
// running.
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
/**
 * Opening a server socket on port 0 is only used to ask for the device's own IP address; the
 * socket is never used to accept connections.
 */
public static boolean  _checkinternet(BA _ba) throws Exception{
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _ss = null;
_ss = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
_ss.Initialize(_ba.processBA== null ? _ba : _ba.processBA,(int) (0),"");
 // Only the loopback address means there is no network connection
if ((_ss.GetMyIP()).equals("127.0.0.1")) { 
return anywheresoftware.b4a.keywords.Common.False;
 }else {
return anywheresoftware.b4a.keywords.Common.True;
 }
}
/**
 * Returns the same device id on every call, because the first result is stored in the internal
 * file "__id" and that file is read from then on.
 */
public static String  _getdeviceid(BA _ba) throws Exception{
String _id = "";
_id = "";
 // The id is cached in a file; without a device id a random one is generated
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id")) { 
// A stored id always wins, even if a device id becomes available later, so the id never changes
// once written.
_id = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id");
 }else {
if ((anywheresoftware.b4a.phone.Phone.PhoneId.GetDeviceId()).equals("")) { 
_id = "AA";
// Each random value lies between 268435456 and 2147483647, so it has nine or ten digits; "AA" plus
// two of them gives at least 20 characters, which keeps the cut to 15 characters within bounds.
// For example, "AA" + "300000000" + "400000000" becomes "AA3000000004000".
_id = _id+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (268435456),(int) (2147483647)))+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Rnd((int) (268435456),(int) (2147483647)));
_id = _id.toUpperCase();
_id = _id.substring((int) (0),(int) (15));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id",_id);
 }else {
// The device id is upper-cased before storing, so a stored id and a freshly read one have the same
// letter case.
_id = anywheresoftware.b4a.phone.Phone.PhoneId.GetDeviceId().toUpperCase();
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"__id",_id);
 };
 };
return _id;
}
public static String  _geturlkey(BA _ba,String _url) throws Exception{
anywheresoftware.b4j.object.JavaObject _o = null;
_o = new anywheresoftware.b4j.object.JavaObject();
_o.InitializeContext(_ba.processBA== null ? _ba : _ba.processBA);
_url = _url.replace("https://","").replace("http://","").replace("www.","");
 // MD5 of the host, digits removed, then MD5 again
_url = BA.ObjectToString(_o.RunMethod("getMd5Hash",new Object[]{(Object)(_url)}));
// Removing each digit character in turn leaves only the letters of the first hash before the
// second hash is taken.
_url = _url.replace("0","").replace("1","").replace("2","").replace("3","").replace("4","").replace("5","").replace("6","").replace("7","").replace("8","").replace("9","");
_url = BA.ObjectToString(_o.RunMethod("getMd5Hash",new Object[]{(Object)(_url)}));
return _url.toUpperCase();
}
/**
 * Queues one location report: instead of sending it, the full request URL is written to a new .loc
 * file in internal storage.
 */
public static String  _insertloc(BA _ba,String _dt,String _lat,String _lng,String _altitude,String _angle,String _speed,String _params,String _event) throws Exception{
String _url = "";
String _fn = "";
// The timestamp is percent-encoded by hand for spaces, hyphens and colons only, so that it can sit
// inside the query string; "12:30:05" becomes "12%3A30%3A05". The other coordinate values are
// inserted unchanged.
_dt = _dt.replace(" ","%20").replace("-","%2D").replace(":","%3A");
_params = _params.replace("|","%7C");
_url = "";
// The server base comes from the _settserver setting, so _loadsettings must have run first; an
// empty server gives a URL that starts with "/server/http/android.php".
_url = _settserver+"/server/http/android.php"+"?op=gpsok"+"&imei="+_getdeviceid(_ba)+"&dt="+_dt+"&lat="+_lat+"&lng="+_lng;
_url = _url+"&altitude="+_altitude+"&angle="+_angle+"&speed="+_speed;
_url = _url+"&params="+_params+"&event="+_event;
_fn = "";
// An SOS report always uses the fixed name "1.loc", so only one SOS file exists at a time and a
// newer one replaces an older one that has not been sent yet. Other reports are named by the
// current time in milliseconds, so each call normally creates a separate file.
if ((_event).equals("sos")) { 
_fn = "1.loc";
 }else {
_fn = BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow())+".loc";
 };
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_fn,_url);
return "";
}
/**
 * Same queueing as _insertloc, but for a report without a position: the URL uses op=gpsno and
 * carries only the device id, params and event.
 */
public static String  _insertloc_nogps(BA _ba,String _params,String _event) throws Exception{
String _url = "";
String _fn = "";
_params = _params.replace("|","%7C");
_url = "";
_url = _settserver+"/server/http/android.php"+"?op=gpsno"+"&imei="+_getdeviceid(_ba);
_url = _url+"&params="+_params+"&event="+_event;
_fn = "";
// The same naming rule as in _insertloc applies: "1.loc" for SOS, otherwise the current
// milliseconds.
if ((_event).equals("sos")) { 
_fn = "1.loc";
 }else {
_fn = BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow())+".loc";
 };
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_fn,_url);
return "";
}
/**
 * Reads each setting from its own text file in internal storage. A missing file leaves the value
 * set by _process_globals, so _process_globals must run before this method.
 */
public static String  _loadsettings(BA _ba) throws Exception{
String _numval = "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_tr.txt")) { 
// Tracking, command control and autostart are only ever switched to "true" here; any other file
// content keeps the in-memory value, which is "false" right after _process_globals.
if ((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_tr.txt")).equals("true")) { 
_setttracking = "true";};
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_server.txt")) { 
_settserver = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_server.txt");
 }else {
// With no stored server, the first built-in server is used only when _app_no_name is false; with
// the default true, the server stays empty until the user sets one.
if (_app_no_name==anywheresoftware.b4a.keywords.Common.False) { 
_settserver = _url_servers[(int) (0)];}
else {
_settserver = "";};
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_int.txt")) { 
_numval = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_int.txt");
if (anywheresoftware.b4a.keywords.Common.IsNumber(_numval)==anywheresoftware.b4a.keywords.Common.True) { 
// The number is parsed as a double and truncated, then raised to the floor: "7.9" gives 7, and "3"
// gives 5 with the default floor of 5. Text that is not a number, or a missing file, gives 10.
_settinterval = (int) (Double.parseDouble(_numval));
if (_settinterval<_lowestinterval) { 
_settinterval = _lowestinterval;};
 }else {
_settinterval = (int) (10);
 };
 }else {
_settinterval = (int) (10);
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_accur.txt")) { 
_numval = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_accur.txt");
if (anywheresoftware.b4a.keywords.Common.IsNumber(_numval)==anywheresoftware.b4a.keywords.Common.True) { 
// Accuracy is truncated but not clamped, so any numeric value including 0 or a negative one is
// accepted; a missing file or non-numeric text gives 30.
_settaccuracy = (int) (Double.parseDouble(_numval));
 }else {
_settaccuracy = (int) (30);
 };
 }else {
_settaccuracy = (int) (30);
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_cmd.txt")) { 
if ((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_cmd.txt")).equals("true")) { 
_settcmdcontrol = "true";};
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_cmdint.txt")) { 
_numval = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_cmdint.txt");
if (anywheresoftware.b4a.keywords.Common.IsNumber(_numval)==anywheresoftware.b4a.keywords.Common.True) { 
// Command interval follows the same rule with a default of 120 and a floor of 60: a stored "30"
// loads as 60.
_settcmdinterval = (int) (Double.parseDouble(_numval));
if (_settcmdinterval<_lowestcmdinterval) { 
_settcmdinterval = _lowestcmdinterval;};
 }else {
_settcmdinterval = (int) (120);
 };
 }else {
_settcmdinterval = (int) (120);
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_task.txt")) { 
// Unlike tracking, this and the following sound, vibrate and chat flags are set to "false" for any
// content other than "true", so the file always decides when it exists.
if ((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_task.txt")).equals("true")) { 
_setttasks = "true";}
else {
_setttasks = "false";};
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_taskint.txt")) { 
_numval = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_taskint.txt");
if (anywheresoftware.b4a.keywords.Common.IsNumber(_numval)==anywheresoftware.b4a.keywords.Common.True) { 
// Tasks interval: default 120, raised to _lowesttasksinterval (10 by default) when lower.
_setttasksinterval = (int) (Double.parseDouble(_numval));
if (_setttasksinterval<_lowesttasksinterval) { 
_setttasksinterval = _lowesttasksinterval;};
 }else {
_setttasksinterval = (int) (120);
 };
 }else {
_setttasksinterval = (int) (120);
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_tasksnd.txt")) { 
if ((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_tasksnd.txt")).equals("true")) { 
_setttaskssound = "true";}
else {
_setttaskssound = "false";};
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_taskvib.txt")) { 
if ((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_taskvib.txt")).equals("true")) { 
_setttasksvibrate = "true";}
else {
_setttasksvibrate = "false";};
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_chat.txt")) { 
if ((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_chat.txt")).equals("true")) { 
_settchat = "true";}
else {
_settchat = "false";};
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_chatint.txt")) { 
_numval = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_chatint.txt");
if (anywheresoftware.b4a.keywords.Common.IsNumber(_numval)==anywheresoftware.b4a.keywords.Common.True) { 
// Chat interval: default 120, raised to _lowestchatinterval (10 by default) when lower.
_settchatinterval = (int) (Double.parseDouble(_numval));
if (_settchatinterval<_lowestchatinterval) { 
_settchatinterval = _lowestchatinterval;};
 }else {
_settchatinterval = (int) (120);
 };
 }else {
_settchatinterval = (int) (120);
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_chatsnd.txt")) { 
if ((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_chatsnd.txt")).equals("true")) { 
_settchatsound = "true";}
else {
_settchatsound = "false";};
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_chatvib.txt")) { 
if ((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_chatvib.txt")).equals("true")) { 
_settchatvibrate = "true";}
else {
_settchatvibrate = "false";};
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_unitd.txt")) { 
_settunitdistance = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_unitd.txt");
// An empty unit file falls back to "km"; any other text, even one that is not a known unit, is
// kept as it is.
if ((_settunitdistance).equals("")) { 
_settunitdistance = "km";};
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_as.txt")) { 
if ((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_as.txt")).equals("true")) { 
_settautostart = "true";};
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_pass.txt")) { 
_settpassword = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_pass.txt");
// An empty password file is treated as the default value "false", the same value _process_globals
// sets.
if ((_settpassword).equals("")) { 
_settpassword = "false";};
 };
return "";
}
/**
 * Sets every shared value to its start state: constants, minimum intervals, setting defaults, zero
 * location readings and the UI text. The intervals stay 0 here and only get usable values from
 * _loadsettings.
 */
public static String  _process_globals() throws Exception{
_app_no_name = true;
_app_name = "GPS Tracker";
_app_version = "2.8";
// The first entry becomes the default server in _loadsettings when _app_no_name is false.
_url_servers = new String[]{"http://s1.fleet.example","http://s2.fleet.example"};
_url_help = "http://www.fleet.example/android";
_url_web = "www.fleet.example";
_lowestinterval = (int) (5);
_lowestcmdinterval = (int) (60);
_lowesttasksinterval = (int) (10);
_lowestchatinterval = (int) (10);
_setttracking = "false";
_settinterval = 0;
_settserver = "";
_settnewserver = "";
_settaccuracy = 0;
_settcmdcontrol = "false";
_settcmdinterval = 0;
_setttasks = "false";
_setttasksinterval = 0;
_setttaskssound = "true";
_setttasksvibrate = "false";
_settchat = "false";
_settchatinterval = 0;
_settchatsound = "true";
_settchatvibrate = "false";
_settunitdistance = "km";
_settautostart = "false";
_settpassword = "false";
_curstatus = "";
_curlat = "0";
_curlon = "0";
_curaltitude = "0";
_curangle = "0";
_curspeed = "0";
_curaccuracy = "0";
_curdt = "";
_curdt_z = "";
_deviceid = new anywheresoftware.b4a.phone.Phone.PhoneId();
_lng_about = "About";
// Built from _app_name, _app_version and _url_web, so those must be assigned above this line.
_lng_about_text = _app_name+" "+_app_version+" for use with "+_url_web;
_lng_error = "Error";
_lng_done = "Done";
_lng_ok = "OK";
_lng_cancel = "Cancel";
_lng_upload = "Upload";
_lng_yes = "Yes";
_lng_no = "No";
_lng_exit = "Exit";
_lng_hide = "Hide";
_lng_back = "Back";
_lng_warning = "Warning";
_lng_this_will_exit_app = "This will exit application, are you sure?";
_lng_sending_location = "Sending location to GPS server...";
_lng_searching_for_gps = "Searching for GPS...";
_lng_gps_satellites_fixed = "GPS satellites fixed";
_lng_gps_is_not_enabled = "GPS is not enabled";
_lng_enter_password = "Enter password";
_lng_password_dint_match = "Password didn't match.";
_lng_set_password = "Set password";
_lng_password_should_be_at_least_6_char_long = "Password should be at least 6 characters long.";
_lng_repeat_password = "Repeat password";
_lng_password_was_set_successfully = "Password was set successfully.";
_lng_password_didnt_match = "Passwords didn't match.";
_lng_tracking_must_be_enabled_first = "Tracking must be enabled first.";
_lng_start_tracking = "Start tracking";
_lng_stop_tracking = "Stop tracking";
_lng_status = "Status";
_lng_tasks = "Tasks";
_lng_chat = "Chat";
_lng_camera = "Camera";
_lng_sos = "SOS";
_lng_settings = "Settings";
_lng_help = "Help";
_lng_tracking_is_started = "Tracking is started";
_lng_tracking_is_stopped = "Tracking is stopped";
_lng_view_status_and_latest_location_data = "View status and latest location data";
_lng_perform_tasks = "Perform tasks";
_lng_communicate_with_main_account = "Communicate with main account";
_lng_send_photo_with_location = "Send photo with location";
_lng_send_sos = "Send SOS alert (long click)";
_lng_configure_app_operation = "Configure application operation";
_lng_guide_how_to_use_this_app = "Guide how to use this application";
_lng_please_add_your_device_imei = "Please add your device IMEI to account.";
_lng_internet_connection_must_be_enabled = "Internet connection must be enabled, please enable it and try again.";
_lng_cant_open_camera = "Can't open camera.";
_lng_flash_not_supported = "Flash not supported.";
_lng_picture_uploaded = "Picture uploaded!";
_lng_latitude = "Latitude";
_lng_longitude = "Longitude";
_lng_altitude = "Altitude";
_lng_angle = "Angle";
_lng_speed = "Speed";
_lng_accuracy = "Accuracy";
_lng_time = "Time";
_lng_device_imei = "Device IMEI";
_lng_server = "Server";
_lng_custom_server_url = "Custom server URL";
_lng_enter_custom_server_url = "Enter custom server URL";
_lng_tracking_interval = "Tracking interval";
_lng_location_accuracy = "Location accuracy";
_lng_command_control = "Command control";
_lng_command_check_interval = "Command check interval";
_lng_tasks_check = "Tasks check";
_lng_tasks_interval = "Tasks interval";
_lng_tasks_sound = "Tasks sound";
_lng_tasks_vibrate = "Tasks vibrate";
_lng_chat_check = "Chat check";
_lng_chat_interval = "Chat interval";
_lng_chat_sound = "Chat sound";
_lng_chat_vibrate = "Chat vibrate";
_lng_unit_of_distance = "Unit of distance";
_lng_auto_startup = "Auto startup";
_lng_password = "Password";
_lng_clear_buffer = "Clear buffer";
_lng_seconds = "seconds";
_lng_metters_accuracy = "metters (lower more accurate)";
_lng_control_app_using_commands = "Control application using commands";
_lng_check_for_new_commands_every = "Check for new commands every";
_lng_check_for_new_tasks = "Check for new tasks";
_lng_check_for_new_tasks_every = "Check for new tasks every";
_lng_sound_alert_during_new_tasks = "Sound alert during new tasks";
_lng_vibrate_during_new_tasks = "Vibrate during new tasks";
_lng_check_for_new_messages = "Check for new messages";
_lng_check_for_new_messages_every = "Check for new messages every";
_lng_sound_alert_during_new_messages = "Sound alert during new messages";
_lng_vibrate_during_new_messages = "Vibrate during new messages";
_lng_start_app_after_reboot = "Start application after reboot";
_lng_use_password_to_access_app = "Use password to access application";
_lng_clears_locations_from_app_buffer = "Clears locations from application buffer";
_lng_to_track_this_device_imei_should_be_added = "To track this device, IMEI should be added as object to your account.";
_lng_wrong_server_url = "Wrong server URL or server is not responding.";
_lng_set_tracking_interval_in_seconds = "Set tracking interval in seconds";
_lng_lowest_value_is = "Lowest value is";
_lng_set_location_accuracy_in_meters = "Set location accuracy in meters";
_lng_your_set_location_is_high = "Your set location accuracy is high and false locations may appear. Recommended 20-40 meters.";
_lng_your_set_location_is_low = "Your set location accuracy is low and no locations may appear. Recommended 20-40 meters.";
_lng_location_accuracy_not_set = "Location accuracy not set.";
_lng_set_command_check_interval_in_seconds = "Set command check interval in seconds";
_lng_set_tasks_interval_in_seconds = "Set tasks interval in seconds";
_lng_set_chat_interval_in_seconds = "Set chat interval in seconds";
_lng_this_will_clear_locations_from_app_buffer = "This will clear locations from application buffer, which were not uploaded to GPS server, yet. Are you sure?";
_lng_new_task_received = "New task(s) received.";
_lng_new_chat_message_received = "New chat message(s) received.";
// Uses _url_help, which is assigned near the top of this method.
_lng_for_more_information_visit = "For more information visit:\n"+_url_help;
_lng_kilometer = "Kilometer";
_lng_mile = "Mile";
return "";
}
/**
 * Writes every setting to the same files that _loadsettings reads, one file per value, overwriting
 * whatever was there. Values are stored without checks; intervals below their floors are only
 * raised on the next load.
 */
public static String  _savesettings(BA _ba) throws Exception{
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_tr.txt",_setttracking);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_server.txt",_settserver);
// Numbers are stored as text through NumberToString, which _loadsettings reads back with IsNumber
// and Double.parseDouble.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_int.txt",BA.NumberToString(_settinterval));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_accur.txt",BA.NumberToString(_settaccuracy));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_cmd.txt",_settcmdcontrol);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_cmdint.txt",BA.NumberToString(_settcmdinterval));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_task.txt",_setttasks);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_taskint.txt",BA.NumberToString(_setttasksinterval));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_tasksnd.txt",_setttaskssound);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_taskvib.txt",_setttasksvibrate);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_chat.txt",_settchat);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_chatint.txt",BA.NumberToString(_settchatinterval));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_chatsnd.txt",_settchatsound);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_chatvib.txt",_settchatvibrate);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_unitd.txt",_settunitdistance);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_as.txt",_settautostart);
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gts_pass.txt",_settpassword);
return "";
}
/**
 * Sets a ListView's divider to a solid colour and a given height by calling the Android ListView
 * methods through reflection.
 */
public static String  _setdivider(BA _ba,anywheresoftware.b4a.objects.ListViewWrapper _lv,int _color,int _divheight) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_lv.getObject());
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The second argument is the corner radius; 0 gives a plain rectangle.
_cd.Initialize(_color,(int) (0));
// RunMethod4 is given the parameter type explicitly, so that the call resolves to the
// setDivider(Drawable) signature.
_r.RunMethod4("setDivider",new Object[]{_cd.getObject()},new String[]{"android.graphics.drawable.Drawable"});
// The height has to be set after the drawable, because ListView.setDivider also resets the divider
// height from the drawable; in the other order the chosen height would be overwritten.
_r.RunMethod2("setDividerHeight",BA.NumberToString(_divheight),"java.lang.int");
return "";
}
}
