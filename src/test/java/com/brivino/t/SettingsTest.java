/*
 * Exercises the settings screen row by row. open reaches it through main with all permissions
 * granted and drains the recorded service starts, so later checks see only starts caused by a
 * setting. Each setting is saved to its own text file, which the tests read back. Dialogs take the
 * answers queued before the click, in queue order, and each shown dialog is appended to dialogs,
 * so a test finds an error by counting the dialogs before it. For choice dialogs the first
 * argument of answer is the item index; for the others it is the button.
 */
package com.brivino.t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import java.util.Arrays;

public class SettingsTest extends AppTest {
    /** The settings screen, opened from main's Settings row. */
    private Activity open() {
        grant(LOCATION, PHONE, CAMERA);
        main m = launch(main.class);
        click(m, "Settings");
        Activity s = follow(m);
        startedServices();
        return s;
    }

    @Test
    public void listShowsEverySetting() throws Exception {
        Activity s = open();
        assertEquals(Arrays.asList("Device IMEI", "Server", "Tracking interval", "Location accuracy", "Command control",
                "Command check interval", "Tasks check", "Tasks interval", "Tasks sound", "Tasks vibrate", "Chat check",
                "Chat interval", "Chat sound", "Chat vibrate", "Unit of distance", "Auto startup", "Password", "Clear buffer"), rows(s));
        assertEquals(deviceId(), secondLine(s, "Device IMEI"));
        // A row's second line shows the saved value: here this device's IMEI and the server URL
        // the base class set.
        assertEquals(server.url(), secondLine(s, "Server"));
    }

    @Test
    public void deviceImeiTellsHowToTrackIt() {
        Activity s = open();
        answer(-1, null);
        click(s, "Device IMEI");
        assertEquals("Device IMEI: To track this device, IMEI should be added as object to your account.", dialogs.get(0));
    }

    @Test
    public void serverIsSetOnlyWhenItAnswersItsKey() throws Exception {
        Activity s = open();
        gpsserver.GpsServer other = gpsserver.GpsServer.start(0);
        answer(0, null);
        // Item 0 of the server choice asks for a custom URL, which the next answer supplies.
        answer(-1, other.url());
        click(s, "Server");
        waitUntil(() -> read("gts_server.txt").equals(other.url()));
        assertEquals(other.url(), secondLine(s, "Server"));
        other.stop();
        answer(0, null);
        // The server is now stopped and the path is /none, so nothing answers and the URL must be
        // refused.
        answer(-1, other.url().replace("127.0.0.1", "localhost") + "/none");
        answer(-1, null);
        click(s, "Server");
        // The first round left dialogs 0 and 1. The second adds the choice at 2, the input at 3
        // and the error at 4, so five dialogs mean the check is over.
        waitUntil(() -> dialogs.size() == 5);
        assertEquals("Error: Wrong server URL or server is not responding.", dialogs.get(4));
        assertEquals(other.url(), read("gts_server.txt"));
    }

    @Test
    public void customServerCancelledChangesNothing() throws Exception {
        Activity s = open();
        answer(0, null);
        // The neutral button closes the input without checking or saving the typed URL.
        answer(-3, "http://example.invalid");
        click(s, "Server");
        assertEquals(server.url(), read("gts_server.txt"));
    }

    @Test
    public void intervalsRefuseValuesBelowTheLowest() throws Exception {
        Activity s = open();
        // Each case lists the row, a refused value, an accepted value, the settings file and the
        // lowest value named in the error. In the first case, 3 is under the tracking lowest of 5
        // and is refused, while 30 is saved. In the command case, the non-number x gets the same
        // lowest-value error, naming 60.
        String[][] cases = {{"Tracking interval", "3", "30", "gts_int.txt", "5"}, {"Command check interval", "x", "90", "gts_cmdint.txt", "60"},
                {"Tasks interval", "9", "15", "gts_taskint.txt", "10"}, {"Chat interval", "1", "20", "gts_chatint.txt", "10"}};
        for (String[] c : cases) {
            answer(-1, c[1]);
            answer(-1, null);
            click(s, c[0]);
            // The refusal is the newest dialog; the null answer queued above dismisses it.
            assertEquals("Error: Lowest value is " + c[4] + " seconds.", dialogs.get(dialogs.size() - 1));
            answer(-1, c[2]);
            click(s, c[0]);
            assertEquals(c[2], read(c[3]));
        }
        assertEquals("30 seconds", secondLine(s, "Tracking interval"));
    }

    @Test
    public void accuracyMustBeANumberAndWarnsOutsideTheRecommended() throws Exception {
        Activity s = open();
        answer(-1, "abc");
        answer(-1, null);
        click(s, "Location accuracy");
        assertEquals("Error: Location accuracy not set.", dialogs.get(1));
        answer(-1, "50");
        answer(-1, null);
        click(s, "Location accuracy");
        // 50 is saved but warned about, while 25 below is saved silently. The five dialogs are
        // three inputs, the error for abc and the warning for 50.
        assertTrue(dialogs.get(3).startsWith("Warning: Your set location accuracy is high"));
        assertEquals("50", read("gts_accur.txt"));
        answer(-1, "25");
        click(s, "Location accuracy");
        assertEquals("25", read("gts_accur.txt"));
        assertEquals(5, dialogs.size());
    }

    @Test
    public void togglesSaveAndStartOrStopTheirServices() throws Exception {
        Activity s = open();
        click(s, "Command control");
        click(s, "Tasks check");
        click(s, "Chat check");
        assertEquals(Arrays.asList(gtcmd.class, gttasks.class, gtchat.class), startedServices());
        for (String row : new String[]{"Tasks sound", "Tasks vibrate", "Chat sound", "Chat vibrate", "Auto startup"})
            click(s, row);
        assertEquals("true", read("gts_cmd.txt"));
        assertEquals("true", read("gts_task.txt"));
        assertEquals("true", read("gts_chat.txt"));
        // Sound starts on and vibrate off, so one click each leaves sound false and vibrate true.
        assertEquals("false", read("gts_tasksnd.txt"));
        assertEquals("true", read("gts_taskvib.txt"));
        assertEquals("false", read("gts_chatsnd.txt"));
        assertEquals("true", read("gts_chatvib.txt"));
        assertEquals("true", read("gts_as.txt"));
        click(s, "Tasks check");
        assertEquals("false", read("gts_task.txt"));
        // Turning a check off stops its service, just as turning it on started it.
        assertEquals(gttasks.class, classOf(org.robolectric.Shadows.shadowOf(app).getNextStoppedService()));
    }

    @Test
    public void unitOfDistance() throws Exception {
        Activity s = open();
        // Item 1 of the unit choice is miles, saved as mi and shown as Mile.
        answer(1, null);
        click(s, "Unit of distance");
        assertEquals("mi", read("gts_unitd.txt"));
        assertEquals("Mile", secondLine(s, "Unit of distance"));
    }

    @Test
    public void passwordMustBeLongEnoughAndRepeated() throws Exception {
        write("gts_pass.txt", ""); // an empty stored password counts as none: the tap opens the dialogs
        Activity s = open();
        answer(-1, "abc");
        answer(-1, null);
        click(s, "Password");
        // Three characters are under the six-character minimum; the error follows its input dialog
        // at index 0.
        assertEquals("Error: Password should be at least 6 characters long.", dialogs.get(1));
        answer(-1, "secret1");
        answer(-1, "secret2");
        answer(-1, null);
        click(s, "Password");
        assertEquals("Error: Passwords didn't match.", dialogs.get(4));
        // After a mismatch the file holds false, the same value a tap saves when it removes a
        // password.
        assertEquals("false", read("gts_pass.txt"));
        answer(-1, "secret1");
        answer(-1, "secret1");
        answer(-1, null);
        click(s, "Password");
        assertEquals("secret1", read("gts_pass.txt"));
        // With a password set, a tap removes it without any dialog.
        click(s, "Password");
        assertEquals("false", read("gts_pass.txt"));
    }

    @Test
    public void clearBufferDeletesOnlyStoredPoints() throws Exception {
        Activity s = open();
        write("1.loc", "x");
        write("2.loc", "y");
        answer(-2, null);
        // -2 declines the confirmation, so the buffer is kept.
        click(s, "Clear buffer");
        assertTrue(file("1.loc").exists());
        answer(-1, null);
        click(s, "Clear buffer");
        assertFalse(file("1.loc").exists());
        assertFalse(file("2.loc").exists());
        // Only the .loc point files are deleted; settings files such as gts_server.txt stay.
        assertTrue(file("gts_server.txt").exists());
    }

    @Test
    public void backClosesTheScreen() {
        Activity s = open();
        menu(s, "Back");
        assertTrue(s.isFinishing());
    }
}
