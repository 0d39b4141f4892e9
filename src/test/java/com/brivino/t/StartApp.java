/*
 * Asserts nothing: the tracking path and the printout are for a person reading the output. Each
 * waitUntil only holds the run until the app has done its part.
 */
package com.brivino.t;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start, as the README gives it: the server stand-in on a loopback port, the app's
 * server setting pointing at it, main launched as Android launches it (the user granting the
 * permissions it asks for). Prints what the screen shows and writes target/screen.png. With
 * -Dtrack=true the device is added to the account, tracking is started and one GPS fix is sent.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        grant(LOCATION, PHONE, CAMERA);
        System.out.println("Server stand-in: " + server.url());
        main m = launch(main.class);
        // Boolean.getBoolean reads a JVM system property, so tracking runs only when the property
        // track is set to true.
        if (Boolean.getBoolean("track")) {
            account("op=add_object&imei=" + deviceId());
            click(m, "Start tracking");
            waitUntil(() -> rows(m).get(0).equals("Stop tracking"));
            // The first gttrack run starts listening, fix(5) delivers a fix that passes the
            // accuracy check, and the second run buffers it, as TrackingTest checks. gtupload then
            // sends the buffered points until no point file is left.
            startService(gttrack.class);
            fix(5);
            startService(gttrack.class);
            startService(gtupload.class);
            waitUntil(() -> locs().length == 0);
            System.out.println("Server holds for " + deviceId() + ":\n" + account("op=data&imei=" + deviceId()));
        }
        show(m);
    }

    private void show(Activity a) throws Exception {
        System.out.println("Screen: " + a.getTitle());
        for (String row : rows(a))
            System.out.println("  " + row + " | " + secondLine(a, row));
        for (String d : dialogs)
            System.out.println("Dialog: " + d);
        System.out.println("Toast: " + lastToast());
        View root = a.getWindow().getDecorView();
        // The window must be laid out, because createBitmap throws on a zero width or height.
        // NATIVE graphics mode is what makes draw put real pixels into the bitmap.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The target directory must already exist or the stream cannot be opened. PNG is lossless,
        // so the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: target/screen.png");
    }
}
