/*
 * Exercises main, the menu screen: the permission chain at launch, the optional password gate,
 * starting and stopping tracking, the SOS long press, and the Hide and Exit menu items. Each test
 * sets state through the files main reads, such as gts_tr.txt and gts_pass.txt. It then launches
 * main and checks rows, recorded dialogs and toasts, files, and the services started, stopped or
 * scheduled. The first argument of answer is the button pressed: -1, -2 and -3 are Android's
 * positive, negative and neutral dialog buttons, and the neutral one acts as cancel here.
 */
package com.brivino.t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.List;

public class MainTest extends AppTest {
    @Test
    public void launchShowsRowsAndStartsServicesWithAllPermissions() {
        grant(LOCATION, PHONE, CAMERA);
        main m = launch(main.class);
        assertEquals(Arrays.asList("Start tracking", "Status", "Tasks", "Chat", "Camera", "SOS", "Settings"), rows(m));
        assertEquals(Arrays.asList(gttrack.class, gtcmd.class, gttasks.class, gtchat.class), startedServices());
    }

    @Test
    public void launchAsksPermissionsInTurnAndADenialEndsTheChain() {
        grant(LOCATION);
        main m = launch(main.class);
        assertEquals(PHONE, shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 1 with result -1, which is PackageManager.PERMISSION_DENIED, refuses the
        // phone permission.
        m.onRequestPermissionsResult(1, new String[]{PHONE}, new int[]{-1});
        idle();
        assertEquals("Permission denied.", lastToast());
        // The denial asks for nothing further: the last request is still the phone one and no
        // service has started.
        assertEquals(PHONE, shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(startedServices().isEmpty());
    }

    @Test
    public void passwordGateLetsTheRightPasswordIn() throws Exception {
        write("gts_pass.txt", "secret1");
        answer(-1, "secret1");
        main m = launch(main.class);
        assertFalse(m.isFinishing());
        // The gate is a single input dialog; the queued -1 answer submits the stored password, so
        // main keeps running.
        assertEquals("Enter password: ", dialogs.get(0));
    }

    @Test
    public void passwordGateClosesOnAWrongPassword() throws Exception {
        write("gts_pass.txt", "secret1");
        answer(-1, "guess");
        // The second answer dismisses the error shown after the wrong password, which is recorded
        // at index 1 after the gate at 0.
        answer(-1, null);
        main m = launch(main.class);
        assertEquals("Error: Password didn't match.", dialogs.get(1));
        assertTrue(m.isFinishing());
    }

    @Test
    public void passwordGateClosesOnCancel() throws Exception {
        write("gts_pass.txt", "secret1");
        answer(-3, "secret1");
        assertTrue(launch(main.class).isFinishing());
    }

    @Test
    public void anEmptyPasswordOpensNoGate() throws Exception {
        write("gts_pass.txt", "");
        // The queued cancel would close main if a gate opened, so a main that is not finishing
        // shows that none opened.
        answer(-3, null);
        assertFalse(launch(main.class).isFinishing());
    }

    @Test
    public void startTrackingWithARegisteredDevice() throws Exception {
        grant(LOCATION, PHONE, CAMERA);
        main m = launch(main.class);
        // Registering this device at the server account is what lets the tracking start succeed.
        account("op=add_object&imei=" + deviceId());
        // Discards the starts made by launch, because startedServices drains what it returns; the
        // last assertion then sees only gttrack.
        startedServices();
        click(m, "Start tracking");
        // The server check runs in the background, so the row label is polled until it changes.
        waitUntil(() -> rows(m).get(0).equals("Stop tracking"));
        assertEquals("Stop tracking", rows(m).get(0));
        assertEquals("true", read("gts_tr.txt"));
        assertEquals(Arrays.asList(gttrack.class), startedServices());
    }

    @Test
    public void startTrackingWithAnUnknownDevice() throws Exception {
        grant(LOCATION, PHONE, CAMERA);
        main m = launch(main.class);
        answer(-1, null);
        click(m, "Start tracking");
        waitUntil(() -> !dialogs.isEmpty());
        assertEquals("Error: Please add your device IMEI to account.", dialogs.get(0));
        assertEquals("Start tracking", rows(m).get(0));
    }

    @Test
    public void stopTracking() throws Exception {
        grant(LOCATION, PHONE, CAMERA);
        write("gts_tr.txt", "true");
        main m = launch(main.class);
        startService(gttrack.class);
        click(m, "Stop tracking");
        assertEquals("Start tracking", rows(m).get(0));
        assertEquals("false", read("gts_tr.txt"));
        assertEquals(gttrack.class, classOf(shadowOf(app).getNextStoppedService()));
        // Stopping tracking also cancels gttrack's alarm, so no alarm remains.
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void sosNeedsTracking() {
        grant(LOCATION, PHONE, CAMERA);
        main m = launch(main.class);
        answer(-1, null);
        longClick(m, "SOS");
        assertEquals("Error: Tracking must be enabled first.", dialogs.get(0));
        assertFalse(file("1.loc").exists());
    }

    @Test
    public void sosWithTrackingStoresTheSosPointAndStartsTheUpload() throws Exception {
        grant(LOCATION, PHONE, CAMERA);
        write("gts_tr.txt", "true");
        main m = launch(main.class);
        startedServices();
        longClick(m, "SOS");
        // The buffered point is the full request URL: the saved server base, op=gpsno for a point
        // without a fix, this device's IMEI, empty params and event=sos.
        assertEquals(server.url() + "/server/http/android.php?op=gpsno&imei=" + deviceId() + "&params=&event=sos", read("1.loc"));
        assertEquals(Arrays.asList(gtupload.class), startedServices());
    }

    @Test
    public void hideClosesTheScreen() {
        main m = launch(main.class);
        menu(m, "Hide");
        assertTrue(m.isFinishing());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void exitStopsTheServicesAndEndsTheProcess() {
        main m = launch(main.class);
        answer(-1, null);
        menu(m, "Exit");
        assertEquals("Exit: This will exit application, are you sure?", dialogs.get(0));
        assertTrue(m.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        List<Class<?>> stopped = new java.util.ArrayList<>();
        // getNextStoppedService removes one recorded stop per call and returns null when none are
        // left, so the loop collects every stop in order.
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; )
            stopped.add(classOf(i));
        // Exit stops the upload service first, then tracking, commands, chat and tasks.
        assertEquals(Arrays.asList(gtupload.class, gttrack.class, gtcmd.class, gtchat.class, gttasks.class), stopped);
    }

    @Test
    public void exitAnsweredNoKeepsTheApp() {
        main m = launch(main.class);
        answer(-2, null);
        menu(m, "Exit");
        assertFalse(m.isFinishing());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
