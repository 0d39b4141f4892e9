/*
 * Checks the status screen, which shows the current fix held in common's static fields and
 * converts speed to the saved distance unit. open sets those fields before clicking Status, so the
 * screen reads them as it opens.
 */
package com.brivino.t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import java.util.Arrays;

public class StatusTest extends AppTest {
    private Activity open() {
        grant(LOCATION, PHONE, CAMERA);
        main m = launch(main.class);
        common._curlat = "54.6872";
        common._curlon = "25.2797";
        common._curspeed = "36";
        common._curdt = "2026-12-16 10:00:00";
        click(m, "Status");
        return follow(m);
    }

    @Test
    public void showsTheLatestLocationAndFollowsTheStatus() {
        Activity s = open();
        assertEquals(Arrays.asList("Status", "Latitude", "Longitude", "Altitude", "Angle", "Speed", "Accuracy", "Time"), rows(s));
        assertEquals("Tracking is stopped", secondLine(s, "Status"));
        assertEquals("54.6872", secondLine(s, "Latitude"));
        assertEquals("36 km/h", secondLine(s, "Speed"));
        assertEquals("2026-12-16 10:00:00", secondLine(s, "Time"));
        common._curstatus = "GPS satellites fixed";
        // Advancing the main looper by one second runs the screen's pending refresh, which picks
        // up the new status.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("GPS satellites fixed", secondLine(s, "Status"));
        menu(s, "Back");
        assertTrue(s.isFinishing());
    }

    @Test
    public void speedInMilesWithTheMileUnit() throws Exception {
        write("gts_unitd.txt", "mi");
        // Speed is held in km/h: 36 divided by 1.609344 is 22.37, shown to one decimal as 22.4
        // mph.
        assertEquals("22.4 mph", secondLine(open(), "Speed"));
    }
}
