// Stand-in for the B4A runtime's ActivityWrapper: the activity as its module sees it (layouts, views, finish).
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper {
    private BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
    }

    public void reinitializeForShell(BA ba, String eventName) {
        this.ba = ba;
    }

    /**
     * Loads res/layout/name over the whole activity, binds each named view to the module's field _name and
     * makes a click on it raise name_click when that sub exists.
     */
    public void LoadLayout(String name, BA ba) throws Exception {
        int id = ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName());
        View root = LayoutInflater.from(ba.context).inflate(id, ba.vg, false);
        AddView(root, 0, 0, ba.vg.getWidth(), ba.vg.getHeight());
        bind(root, ba);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void bind(View view, final BA ba) throws Exception {
        if (view.getId() != View.NO_ID) {
            final String name = ba.context.getResources().getResourceEntryName(view.getId());
            try {
                Object field = ba.activity.getClass().getField("_" + name).get(ba.activity);
                if (field instanceof ViewWrapper)
                    ((ViewWrapper) field).setObject(view);
            } catch (NoSuchFieldException e) {
                // the module keeps no field for this view
            }
            if (ba.subExists(name + "_click")) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ba.raiseEvent(v, name + "_click");
                    }
                });
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                bind(((ViewGroup) view).getChildAt(i), ba);
        }
    }

    public void AddView(View view, int left, int top, int width, int height) {
        ba.vg.addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public void Finish() {
        ba.activity.finish();
    }
}
