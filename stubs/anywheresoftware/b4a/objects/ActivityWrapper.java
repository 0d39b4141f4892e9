// Stand-in for the B4A runtime (not the real library): the module's handle on its activity:
// layouts, menu items, views.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    private final BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }

    /**
     * Adds the views of res/layout/NAME to the activity, binds each one whose id is the name of a
     * module field (_name) to that field's wrapper, then runs the designer script LS_NAME.
     */
    public void LoadLayout(String name, BA ba) throws Exception {
        int id = ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName());
        int before = view.getChildCount();
        LayoutInflater.from(ba.context).inflate(id, view, true);
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
        for (int i = before; i < view.getChildCount(); i++) {
            View v = view.getChildAt(i);
            if (v.getId() == View.NO_ID)
                continue;
            String viewName = ba.context.getResources().getResourceEntryName(v.getId()).toLowerCase(BA.cul);
            views.put(viewName, new LayoutBuilder.ViewWrapperAndAnchor(v));
            Field f = ba.activity.getClass().getField("_" + viewName);
            ((ViewWrapper<?>) f.get(ba.activity)).innerInitialize(ba, viewName, v);
        }
        Class.forName(ba.context.getPackageName() + ".designerscripts.LS_" + name)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, view.getWidth(), view.getHeight(), anywheresoftware.b4a.keywords.Common.Density);
    }

    public void AddMenuItem(CharSequence title, String eventName) {
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title, null, eventName, false));
    }

    public void AddView(View v, int left, int top, int width, int height) {
        view.addView(v, new BALayout.LayoutParams(left, top, width, height));
    }

    public void Finish() {
        ba.activity.finish();
    }
}
