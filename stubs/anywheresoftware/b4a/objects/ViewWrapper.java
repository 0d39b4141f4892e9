// Stand-in for the B4A runtime (not the real library): a module's handle on one view; its click
// raises <event>_click in the module.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> {
    public static int lastId;
    protected T view;

    public T getObject() {
        return view;
    }

    @SuppressWarnings("unchecked")
    public void setObject(View v) {
        view = (T) v;
    }

    /** Binds the view to the module's events named eventName. */
    public void innerInitialize(final BA ba, final String eventName, View v) {
        setObject(v);
        if (ba.subExists(eventName + "_click"))
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View x) {
                    ba.raiseEvent(ViewWrapper.this, eventName + "_click");
                }
            });
    }

    private BALayout.LayoutParams lp() {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (!(p instanceof BALayout.LayoutParams))
            view.setLayoutParams(p = new BALayout.LayoutParams(0, 0, p == null ? -2 : p.width, p == null ? -2 : p.height));
        return (BALayout.LayoutParams) p;
    }

    public void setLeft(int left) {
        lp().left = left;
        view.requestLayout();
    }

    public void setTop(int top) {
        lp().top = top;
        view.requestLayout();
    }

    public void setWidth(int width) {
        lp().width = width;
        view.requestLayout();
    }

    public void setHeight(int height) {
        lp().height = height;
        view.requestLayout();
    }

    public void setColor(int color) {
        view.setBackgroundColor(color);
    }

    public void setEnabled(boolean enabled) {
        view.setEnabled(enabled);
    }
}
