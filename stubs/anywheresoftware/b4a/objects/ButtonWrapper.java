// Stand-in for the B4A runtime (not the real library): a button; a click raises <event>_click.
package anywheresoftware.b4a.objects;

import android.widget.Button;

public class ButtonWrapper extends ViewWrapper<Button> {
    public void setText(CharSequence text) {
        view.setText(text);
    }
}
