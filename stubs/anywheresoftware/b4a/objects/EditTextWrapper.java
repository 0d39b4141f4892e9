// Stand-in for the B4A runtime (not the real library): a text field.
package anywheresoftware.b4a.objects;

import android.widget.EditText;

public class EditTextWrapper extends ViewWrapper<EditText> {
    public String getText() {
        return view.getText().toString();
    }

    public void setText(CharSequence text) {
        view.setText(text);
    }
}
