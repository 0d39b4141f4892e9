// Stand-in for the B4A runtime (not the real library): what the designer scripts (LS_*) call to
// scale a loaded layout's views to the screen.
package anywheresoftware.b4a.keywords;

import android.view.View;

import anywheresoftware.b4a.BALayout;

import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public final View view;

        public ViewWrapperAndAnchor(View view) {
            this.view = view;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales each view by the screen's size against a 320 x 480 dip screen, at the rate set last. */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        for (ViewWrapperAndAnchor v : views.values()) {
            View parent = (View) v.view.getParent();
            double factor = 1 + scaleRate * ((parent.getWidth() + parent.getHeight()) / Common.Density / (320 + 480) - 1);
            BALayout.LayoutParams lp = (BALayout.LayoutParams) v.view.getLayoutParams();
            lp.left = (int) (lp.left * factor);
            lp.top = (int) (lp.top * factor);
            if (lp.width > 0)
                lp.width = (int) (lp.width * factor);
            if (lp.height > 0)
                lp.height = (int) (lp.height * factor);
            v.view.setLayoutParams(lp);
        }
    }
}
