// Stand-in for the B4A runtime's PanelWrapper: a handle on a panel (a view group) of a loaded layout.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
}
