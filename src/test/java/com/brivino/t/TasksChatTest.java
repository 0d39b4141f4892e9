/*
 * Follows tasks and chat messages from the server account to the device. An item queued at the
 * account makes gttasks or gtchat post a notification that opens the matching screen, and that
 * screen lists the items fetched from the server. A service polls only while its check setting is
 * true, and after polling it reschedules itself. Screens load their lists in the background, so
 * openFromMain waits until either rows or an error dialog appear.
 */
package com.brivino.t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class TasksChatTest extends AppTest {
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Activity openFromMain(String row) {
        grant(LOCATION, PHONE, CAMERA);
        main m = launch(main.class);
        click(m, row);
        Activity a = follow(m);
        waitUntil(() -> !rows(a).isEmpty() || !dialogs.isEmpty());
        return a;
    }

    @Test
    public void newTaskIsNotifiedThenListed() throws Exception {
        write("gts_task.txt", "true");
        // Values in the account query are URL-encoded; %20 is a space, so the description arrives
        // as plain words.
        account("op=add_task&imei=" + deviceId() + "&name=Deliver&desc=Parcel%20to%20the%20depot");
        startService(gttasks.class);
        waitUntil(() -> notifications().size() == 1);
        Notification n = notifications().get(0);
        assertEquals("New task(s) received.", shadowOf(n).getContentText());
        // Only sound is set: task sound starts on and task vibrate off.
        assertEquals(Notification.DEFAULT_SOUND, n.defaults);
        assertEquals(tasks.class, classOf(shadowOf(n.contentIntent).getSavedIntent()));
        assertEquals(Arrays.asList(gttasks.class), scheduled());
        Activity t = openFromMain("Tasks");
        assertEquals(Arrays.asList("Deliver"), rows(t));
        assertEquals("Parcel to the depot", secondLine(t, "Deliver"));
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        startService(gttasks.class);
        // The condition never holds, so this waits out the full wait, giving the second run time
        // to fetch. It must then post nothing for the same task.
        waitUntil(() -> false);
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void tasksFromAServerThatFailsShowTheError() throws Exception {
        // A /none path on the saved server makes every request fail.
        write("gts_server.txt", server.url() + "/none");
        answer(-1, null);
        openFromMain("Tasks");
        assertEquals("Error: Wrong server URL or server is not responding.", dialogs.get(0));
    }

    @Test
    public void checksOffMakeNoRequestAndStop() {
        for (Class<? extends android.app.Service> c : Arrays.asList(gttasks.class, gtchat.class, gtcmd.class)) {
            // With no check setting saved, each service stops itself at once and schedules no
            // further run.
            assertTrue(shadowOf(startService(c)).isStoppedBySelf());
            assertTrue(scheduled().isEmpty());
        }
    }

    @Test
    public void newChatMessageIsNotifiedShownAndAnswered() throws Exception {
        write("gts_chat.txt", "true");
        write("gts_chatvib.txt", "true");
        // %3F encodes the question mark, so the message reads Where are you?
        account("op=send_msg&imei=" + deviceId() + "&msg=Where%20are%20you%3F");
        startService(gtchat.class);
        waitUntil(() -> notifications().size() == 1);
        Notification n = notifications().get(0);
        assertEquals("New chat message(s) received.", shadowOf(n).getContentText());
        // Saving chat vibrate as true adds DEFAULT_VIBRATE to the default sound.
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, n.defaults);
        assertEquals(chat.class, classOf(shadowOf(n.contentIntent).getSavedIntent()));
        Activity c = openFromMain("Chat");
        assertEquals(Arrays.asList("Where are you?"), rows(c));
        assertTrue(secondLine(c, "Where are you?").endsWith(" account"));
        EditText text = find(c.getWindow().getDecorView(), EditText.class);
        Button send = find(c.getWindow().getDecorView(), Button.class);
        text.setText("   ");
        send.performClick();
        text.setText("At the depot & waiting");
        send.performClick();
        // The blank message is not sent: the list reaches two rows only through the second
        // message.
        waitUntil(() -> rows(c).size() == 2);
        assertEquals(Arrays.asList("Where are you?", "At the depot & waiting"), rows(c));
        assertEquals("", text.getText().toString());
        // The ampersand arrives intact, which shows the text is encoded before sending rather than
        // splitting the query.
        assertEquals("message text=At the depot & waiting", account("op=data&imei=" + deviceId()));
    }
}
