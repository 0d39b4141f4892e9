// Stand-in for the B4A runtime (not the real library): a modal dialog that asks for one text.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.text.InputType;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class InputDialog {
    private int inputType = InputType.TYPE_CLASS_TEXT;
    private boolean passwordMode;
    private String input = "", hint = "";
    private int hintColor;

    public void setInputType(int type) {
        inputType = type;
    }

    public void setPasswordMode(boolean password) {
        passwordMode = password;
    }

    public void setInput(String text) {
        input = text;
    }

    public String getInput() {
        return input;
    }

    public void setHint(String text) {
        hint = text;
    }

    public void setHintColor(int color) {
        hintColor = color;
    }

    /** Waits for a button: DialogResponse.POSITIVE, CANCEL or NEGATIVE; the typed text is then getInput. */
    public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
        // The icon argument is ignored in this stub, while the library shows it in the dialog's
        // title.
        EditText edit = new EditText(ba.currentActivity());
        edit.setInputType(passwordMode ? inputType | InputType.TYPE_TEXT_VARIATION_PASSWORD : inputType);
        edit.setText(input);
        edit.setHint(hint);
        if (hintColor != 0)
            edit.setHintTextColor(hintColor);
        Msgbox.Answer answer = new Msgbox.Answer();
        AlertDialog.Builder b = new AlertDialog.Builder(ba.currentActivity()).setTitle(title).setMessage(message).setView(edit);
        Msgbox.addButtons(b, answer, positive, cancel, negative);
        Msgbox.showAndWait(b.create(), answer);
        input = edit.getText().toString();
        return answer.which;
    }
}
