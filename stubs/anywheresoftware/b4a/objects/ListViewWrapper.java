// Stand-in for the B4A runtime (not the real library): a list of two-line rows with a bitmap. A
// click raises <event>_itemclick(position, value) and a long click <event>_itemlongclick, with the
// row's first line as value.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<Object[]> rows = new ArrayList<Object[]>();
    private TwoLinesAndBitmapLayout twoLinesAndBitmap;
    private BaseAdapter adapter;

    public static class LabelWrapper extends ViewWrapper<TextView> {
        public void setTextColor(int color) {
            view.setTextColor(color);
        }

        public void setTextSize(float size) {
            view.setTextSize(size);
        }
    }

    public static class ImageViewWrapper extends ViewWrapper<ImageView> {
    }

    /** The look of every row: its labels' text color and size, and the bitmap's place and size. */
    public static class TwoLinesAndBitmapLayout {
        public final LabelWrapper Label = new LabelWrapper();
        public final LabelWrapper SecondLabel = new LabelWrapper();
        public final ImageViewWrapper ImageView = new ImageViewWrapper();
    }

    public void Initialize(final BA ba, final String eventName) {
        final String event = eventName.toLowerCase(BA.cul);
        setObject(new ListView(ba.context));
        twoLinesAndBitmap = new TwoLinesAndBitmapLayout();
        twoLinesAndBitmap.Label.setObject(new TextView(ba.context));
        twoLinesAndBitmap.Label.setTextSize(18);
        twoLinesAndBitmap.SecondLabel.setObject(new TextView(ba.context));
        twoLinesAndBitmap.ImageView.setObject(new ImageView(ba.context));
        adapter = new BaseAdapter() {
            public int getCount() {
                return rows.size();
            }

            public Object getItem(int position) {
                return String.valueOf(rows.get(position)[0]);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                return row(ba, rows.get(position));
            }
        };
        view.setAdapter(adapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ba.raiseEvent(ListViewWrapper.this, event + "_itemclick", position, adapter.getItem(position));
            }
        });
        view.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                ba.raiseEvent(ListViewWrapper.this, event + "_itemlongclick", position, adapter.getItem(position));
                return true;
            }
        });
    }

    private View row(BA ba, Object[] r) {
        TextView first = new TextView(ba.context), second = new TextView(ba.context);
        TextView l1 = twoLinesAndBitmap.Label.getObject(), l2 = twoLinesAndBitmap.SecondLabel.getObject();
        first.setText((CharSequence) r[0]);
        first.setTextColor(l1.getTextColors());
        first.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, l1.getTextSize());
        second.setText((CharSequence) r[1]);
        second.setTextColor(l2.getTextColors());
        second.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, l2.getTextSize());
        LinearLayout texts = new LinearLayout(ba.context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(first);
        texts.addView(second);
        LinearLayout row = new LinearLayout(ba.context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight((int) (60 * anywheresoftware.b4a.keywords.Common.Density));
        ViewGroup.LayoutParams p = twoLinesAndBitmap.ImageView.getObject().getLayoutParams();
        BALayout.LayoutParams ip = p instanceof BALayout.LayoutParams ? (BALayout.LayoutParams) p : new BALayout.LayoutParams(0, 0, 0, 0);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ip.width, ip.height);
        lp.setMargins(ip.left, ip.top, ip.left, ip.top);
        ImageView image = new ImageView(ba.context);
        image.setImageBitmap((Bitmap) r[2]);
        row.addView(image, lp);
        row.addView(texts);
        return row;
    }

    public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
        return twoLinesAndBitmap;
    }

    public void AddTwoLinesAndBitmap(CharSequence text1, CharSequence text2, Bitmap bitmap) {
        rows.add(new Object[]{text1, text2, bitmap});
        adapter.notifyDataSetChanged();
    }

    public void Clear() {
        rows.clear();
        adapter.notifyDataSetChanged();
    }
}
