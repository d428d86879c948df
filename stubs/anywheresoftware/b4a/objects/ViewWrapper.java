// Stand-in for the B4A runtime's ViewWrapper: a module's handle on one view of a loaded layout.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ViewWrapper<T extends View> {
    /** The last view id given out; main restarts it for each activity instance. */
    public static int lastId;
    private T view;

    public void setObject(T view) {
        this.view = view;
    }

    public T getObject() {
        return view;
    }
}
