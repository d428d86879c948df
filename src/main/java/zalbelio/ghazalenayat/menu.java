package zalbelio.ghazalenayat;

import android.support.v7.app.AppCompatActivity;

/**
 * An activity of the app; mostCurrent is set while it is shown (onResume to onPause).
 */
public class menu extends AppCompatActivity {
public static menu mostCurrent;
@Override
public void onResume() {
	super.onResume();
	mostCurrent = this;
}
@Override
public void onPause() {
	super.onPause();
	mostCurrent = null;
}
public static Class<?> getObject() {
	return menu.class;
}
public static String _process_globals() throws Exception{
return "";
}
}
