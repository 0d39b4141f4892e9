// Stand-in for the B4A runtime (not the real library): modal dialogs. A dialog is a real
// AlertDialog; the caller waits for its answer while the main thread's messages keep running.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import java.lang.reflect.Method;

public class Msgbox {
    public static boolean isDismissing;
    private static AlertDialog current;

    /** Closes the open modal dialog, which then answers DialogResponse.CANCEL. */
    public static void dismiss(boolean closeAll) {
        // closeAll is ignored here, so only the dialog shown last is closed, while B4A closes
        // every open modal dialog when it is true.
        if (current != null) {
            isDismissing = true;
            current.dismiss();
        }
    }

    /** A listener that keeps the pressed button (DialogResponse values are Android's button codes). */
    public static class Answer implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
        public int which = DialogInterface.BUTTON_NEUTRAL;
        boolean closed;

        public void onClick(DialogInterface d, int which) {
            this.which = which;
        }

        public void onDismiss(DialogInterface d) {
            closed = true;
        }
    }

    /** Adds the buttons whose text is not empty: positive, cancel (neutral) and negative. */
    public static void addButtons(AlertDialog.Builder b, Answer answer, String positive, String cancel, String negative) {
        if (positive.length() > 0)
            b.setPositiveButton(positive, answer);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, answer);
        if (negative.length() > 0)
            b.setNegativeButton(negative, answer);
    }

    /** Shows the dialog and returns once it is closed, running the main thread's messages meanwhile. */
    public static void showAndWait(AlertDialog dialog, Answer answer) {
        AlertDialog previous = current;
        current = dialog;
        dialog.setOnDismissListener(answer);
        dialog.show();
        try {
            MessageQueue queue = Looper.myQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            while (!answer.closed) {
                // With no message due, time is let pass before the next look.
                if (queue.isIdle()) {
                    SystemClock.sleep(10);
                    continue;
                }
                Message m = (Message) next.invoke(queue);
                if (m == null)
                    break;
                m.getTarget().dispatchMessage(m);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            current = previous;
        }
    }
}
