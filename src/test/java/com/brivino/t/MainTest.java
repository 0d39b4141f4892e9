package com.brivino.t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;

import java.util.Arrays;

public class MainTest extends AppTest {
    @Test
    public void launchShowsRowsAndStartsServicesWithAllPermissions() {
        grant(LOCATION, PHONE, CAMERA);
        main m = launch(main.class);
        assertEquals(Arrays.asList("Start tracking", "Status", "Tasks", "Chat", "Camera", "SOS", "Settings"), rows(m));
        assertEquals(Arrays.asList(gttrack.class, gtcmd.class, gttasks.class, gtchat.class), startedServices());
    }
}
