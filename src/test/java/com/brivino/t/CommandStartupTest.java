/*
 * Covers command polling and the boot path. gtcmd acts on a command queued at the server account
 * for this device. gtstartup, run on boot, starts the background services only when gts_as.txt
 * holds true. Settings are plain text files, written before a service runs.
 */
package com.brivino.t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import java.util.Arrays;

public class CommandStartupTest extends AppTest {
    @Test
    public void stopCommandTurnsTrackingOff() throws Exception {
        write("gts_cmd.txt", "true");
        write("gts_tr.txt", "true");
        startService(gttrack.class);
        account("op=add_cmd&imei=" + deviceId() + "&cmd=stop");
        startService(gtcmd.class);
        waitUntil(() -> read("gts_tr.txt").equals("false"));
        assertEquals("false", read("gts_tr.txt"));
        assertEquals(gttrack.class, classOf(shadowOf(app).getNextStoppedService()));
        // After the stop command, gtcmd stops gttrack but reschedules only itself, so command
        // polling goes on.
        assertEquals(Arrays.asList(gtcmd.class), scheduled());
    }

    @Test
    public void startCommandTurnsTrackingOn() throws Exception {
        write("gts_cmd.txt", "true");
        account("op=add_cmd&imei=" + deviceId() + "&cmd=start");
        startService(gtcmd.class);
        waitUntil(() -> read("gts_tr.txt").equals("true"));
        assertEquals("true", read("gts_tr.txt"));
        assertEquals(Arrays.asList(gttrack.class), startedServices());
    }

    @Test
    public void bootStartsTheServicesOnlyWithAutoStartup() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(Arrays.asList(gtstartup.class), startedServices());
        // Without gts_as.txt the service stops itself. startedServices drains its record, so the
        // list is empty afterwards.
        assertTrue(shadowOf(startService(gtstartup.class)).isStoppedBySelf());
        assertTrue(startedServices().isEmpty());
        write("gts_as.txt", "true");
        startService(gtstartup.class);
        assertEquals(Arrays.asList(gttrack.class, gtcmd.class, gttasks.class, gtchat.class), startedServices());
    }
}
