/*
 * Follows a location from fix to server. gttrack, run while gts_tr.txt is true, listens for fixes
 * and reschedules itself. A later run buffers the last accepted fix as a .loc file and starts
 * gtupload, which sends every buffered file and removes each one that was sent. fix(5) passes the
 * accuracy check, while fix(100) fails it and is dropped.
 */
package com.brivino.t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import org.junit.Test;

import java.util.Arrays;

public class TrackingTest extends AppTest {
    @Test
    public void aFixWithinTheAccuracyReachesTheServer() throws Exception {
        grant(LOCATION, PHONE);
        write("gts_tr.txt", "true");
        startService(gttrack.class);
        // The first run only starts listening, so the status shows the search until a fix arrives.
        assertEquals("Searching for GPS...", common._curstatus);
        assertEquals(Arrays.asList(gttrack.class), scheduled());
        fix(5);
        assertEquals("GPS satellites fixed", common._curstatus);
        assertEquals("36", common._curspeed);
        // The second run stores the fix as one point and starts the upload.
        startService(gttrack.class);
        assertEquals(1, locs().length);
        assertEquals(Arrays.asList(gtupload.class), startedServices());
        gtupload up = startService(gtupload.class);
        waitUntil(() -> locs().length == 0);
        assertTrue(account("op=data&imei=" + deviceId()).matches("point dt=\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d lat=54.6872 lng=25.2797 .*speed=36 params= event="));
        assertTrue(shadowOf(up).isStoppedBySelf());
    }

    @Test
    public void aFixWorseThanTheAccuracyIsNotStored() throws Exception {
        grant(LOCATION, PHONE);
        write("gts_tr.txt", "true");
        startService(gttrack.class);
        fix(100);
        startService(gttrack.class);
        assertEquals(0, locs().length);
        // A refused fix does not update the current location either; latitude keeps its initial 0.
        assertEquals("0", common._curlat);
    }

    @Test
    public void withTrackingOffTheServiceStopsUnscheduled() {
        gttrack t = startService(gttrack.class);
        assertTrue(shadowOf(t).isStoppedBySelf());
        assertTrue(scheduled().isEmpty());
    }

    @Test
    public void sosGoesFirstAsAnEventWithoutFix() throws Exception {
        grant(LOCATION, PHONE, CAMERA);
        write("gts_tr.txt", "true");
        main m = launch(main.class);
        common._insertloc(null, "2026-01-01 10:00:00", "1", "2", "0", "0", "0", "", "");
        longClick(m, "SOS");
        startService(gtupload.class);
        waitUntil(() -> locs().length == 0);
        // The ordinary point was buffered before the SOS, yet the server records the SOS event
        // first.
        assertTrue(account("op=data&imei=" + deviceId()).matches("nogps params= event=sos\npoint dt=2026-01-01 10:00:00 lat=1 lng=2 .*"));
    }

    @Test
    public void withTheServerDownThePointsStay() throws Exception {
        write("gts_tr.txt", "true");
        // No screen or service runs before the inserts here, so settings are loaded directly.
        common._loadsettings(null);
        common._insertloc(null, "2026-01-01 10:00:00", "1", "2", "0", "0", "0", "", "");
        common._insertloc_nogps(null, "", "sos");
        // With the server stopped every send fails, so the upload stops itself and both points
        // stay buffered.
        server.stop();
        gtupload up = startService(gtupload.class);
        waitUntil(() -> shadowOf(up).isStoppedBySelf());
        assertTrue(shadowOf(up).isStoppedBySelf());
        assertEquals(2, locs().length);
    }
}
