/*
 * Runs the app's start-up screen on the B4A runtime. onCreate builds or reuses the process-wide
 * processBA, and WaitForLayout polls until the root layout has a real width. afterFirstLayout then
 * creates the per-instance activityBA, initializes globals and raises activity_create and
 * activity_resume. Lifecycle, menu, key and permission callbacks are routed to named subs through
 * processBA, and runHook can intercept most of them. activity_create runs as a resumable state
 * machine. It shows a splash with a gif, copies asset files into internal storage, resolves ad,
 * tap and link settings from _ads or fallbacks, places banners, then either shows a dialog when
 * json_lock.txt reads "lock" or opens the menu activity. The static mostCurrent marks the live
 * instance, and callbacks from replaced instances are dropped by comparing against it.
 */
package zalbelio.ghazalenayat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends   AppCompatActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. WaitForLayout, ResumeMessage and every
	 * static event sub reach the live instance through it, so those subs assume an instance is
	 * current when they run.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once WaitForLayout has run the one-time setup. Each onCreate resets it, so each
	 * new instance gets its own setup.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag. It is true only for the first create
	 * raised in this process.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the module-level _process_globals subs run once per
     * process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by later instances. Its loaded subs
	 * and shared state therefore outlive any single activity instance.
	 */
	public static BA processBA;
	/**
	 * Created in afterFirstLayout and null before that. onResume relies on the null to tell a
	 * still-creating instance apart.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem. It stays null when no items were added, and
     * onCreateOptionsMenu then returns false.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;

/**
 * Cached subExists results: null means the lookup has not happened yet, so each lookup runs at
 * most once per instance.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA and loads the handler subs.
		// Later instances instead finish any lingering earlier instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "zalbelio.ghazalenayat", "zalbelio.ghazalenayat.main");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises the resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must run before setContentView, or Android throws, so these window
		// changes come first.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
		
        // Drops the old instance's activity BA so nothing reaches it before afterFirstLayout
        // installs a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the new WaitForLayout does its work for this instance instead of returning
		// early.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted only when startFromActivity returns true. The 5 ms delay gives
        // the first layout pass time to start.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while it waited for layout; the stale one
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "zalbelio.ghazalenayat", "zalbelio.ghazalenayat.main");
		
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resetting lastId restarts view id numbering for the views this instance will load.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised on the first run only, CREATE passes the runtime objects,
        // and the activity wrapper is then rebound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "zalbelio.ghazalenayat.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run first and only once per process. _globals follows, which writes into
        // mostCurrent's fields, so mostCurrent must already point at this instance.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create event, so every later instance in the process receives
		// false.
		isFirst = false;
		// If the create handler caused this instance to pause or be replaced, mostCurrent no
		// longer matches and the resume event is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so items added during create show up. Any
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when a home-click handler exists. Reflection errors
            // are printed and menu building continues.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
        }
		// A hook that returns true takes over menu creation entirely, so the stored items are not
		// added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // setShowAsAction is called by reflection, and only for items flagged addToBar, on
            // Honeycomb and later.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul to match the sub names. For example, an
			// event name "Save" raises "save_click" when the item is tapped.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home item raises activity_actionbarhomeclick. All other items fall through to the platform.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}

@Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
		// The hook's result is ignored. The method returns true so the menu is always shown.
		processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
        return true;
    }    
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
@Override
protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists, so focus changes without a handler cost
       // no dispatch.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Each menu item gets its own listener holding its event name. The item title is passed as the
	 * event's sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object that StartActivity calls use to open this activity.
     */
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Order of handling: the hook first, then activity_keypress if it exists, and otherwise
        // the platform's default.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On Jelly Bean MR2 and later, Back is reported as consumed at once and the sub runs
			// afterwards from the handler, where it may call finish. Other keys run the sub
			// synchronously and use its result.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null result or true counts as consumed. Only an explicit false passes the key on
			// to the platform.
			if (res == null || res == true)
				return true;
		}

		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the newest intent rather than the one that
		// created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when afterFirstLayout never ran, so there is nothing to pause. An
        // instance that is no longer current also returns here.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
        // Open message boxes are dismissed before the pause event is raised.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here on, isAnyActivityVisible and the static subs see no live main instance.
        mostCurrent = null;
        // An instance that is not finishing is kept weakly so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is set before the resume message is posted, because ResumeMessage compares
        // against it when it runs.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is delivered later through the handler rather than inline, and ResumeMessage
        	// re-checks that this instance is still current.
        	BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode, 
	      android.content.Intent data) {
         // The result goes to processBA first. The hook receives only the request and result
         // codes, not the data intent.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        // Raising "globals" dispatches to _globals, which rebuilds this instance's wrapper
        // objects.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // grantResults is read at the same index as permissions. For example, two permissions with
        // only the first granted raise (first, true) and then (second, false).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // Each permission raises its own activity_permissionresult event.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
/**
 * True while any of the three activities has a current instance, meaning it is between onResume
 * and onPause.
 */
public static boolean isAnyActivityVisible() {
    return main.mostCurrent != null || menu.mostCurrent != null || playpage.mostCurrent != null;
}

/**
 * Holds only a weak reference to the instance. run does nothing unless that instance is still
 * mostCurrent, so a resume from a replaced instance is dropped.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        main current = mostCurrent;
    	if (current == null || current != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
		if (current == mostCurrent)
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
    }
}
/**
 * kc carries the key code for the posted path. runDirectly is also called synchronously for keys
 * other than the delayed Back.
 */
private class HandleKeyDelayed implements Runnable {
	int kc;
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly(int keyCode) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		// null or true means the key was consumed. false for Back finishes the activity, and false
		// for any other key returns false so the platform handles it.
		if (res == null || res == true) {
            return true;
        }
		else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
		
	}
	
}
/**
 * Re-posts itself every 5 ms until the root layout has a nonzero width, then runs afterFirstLayout
 * once for the current instance.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Copies the measured pixel size into the layout params, so the root keeps that fixed size
		// from then on.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Process-wide values set by _process_globals. The token, banner, tap and link strings are filled
 * in by the create state machine.
 */
public static int _position1 = 0;
public static anywheresoftware.b4a.objects.collections.Map _gifscache = null;
public static long _adsdelay = 0L;
public static String _token0 = "";
public static String _token1 = "";
public static String _native0 = "";
public static String _native1 = "";
public static String _token2 = "";
public static String _pap = "";
public static String _banner0 = "";
public static String _banner1 = "";
public static String _banner2 = "";
public static String _searchlink = "";
public static String _clicklink = "";
public static String _tapselkey = "";
public static String _tapselzon0 = "";
public static String _tapselzon1 = "";
public static String _tapselzon2 = "";
public static String _txtlink = "";
public static String _weblink = "";
public static String _text = "";
public static String _link = "";
public static int _cunter = 0;
public static String _tapkey = "";
public static String _tapzon0 = "";
public static String _tapzon1 = "";
public static String _tapzon2 = "";
public static String _interstitial0 = "";
public static String _interstitial1 = "";
public static String _interstitial2 = "";
/**
 * Per-instance objects, recreated by _globals each time an instance is created.
 */
public anywheresoftware.b4a.sql.SQL _sql = null;
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _adview1 = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
/**
 * _ads supplies the token, tap-zone, web-link and privacy strings read during create. An empty
 * string there selects a fallback.
 */
public mhn.admbo.mhnremoteconfig _ads = null;
public b4a.mhnwebviewer.mhnwebviewer _web = null;
public co.ronash.pushe.PusheV1 _pushe = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public zalbelio.ghazalenayat.gifviewer _gif = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _deprecated_httputils2service = null;
public zalbelio.ghazalenayat.menu _menu = null;
public zalbelio.ghazalenayat.playpage _playpage = null;
public zalbelio.ghazalenayat.music _music = null;
public zalbelio.ghazalenayat.myjsonreceiver _myjsonreceiver = null;
/**
 * The resumable sub is started with a null parent. Its state reaches the app through the static
 * mostCurrent and the static fields.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
new ResumableSub_Activity_Create(null,_firsttime).resume(processBA, null);
}
/**
 * Back exits the whole application. Because false is returned for every key, runDirectly finishes
 * on Back and leaves other keys to the platform.
 */
public static boolean _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
Common.ExitApplication();
 };
return false;
}
/**
 * The cursor and database are closed only when the user is closing and the database was opened,
 * which happens during create.
 */
public static String _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed && mostCurrent._sql.IsInitialized()) { 
mostCurrent._cur.Close();
mostCurrent._sql.Close();
 };
return "";
}
public static String _activity_resume() throws Exception{
return "";
}
public static String _ad_adscreendismissed() throws Exception{
Common.LogImpl("35570561","screen dismissed",0);
return "";
}
public static String _ad_failedtoreceivead(String _error) throws Exception{
Common.LogImpl("35439489","failed: "+_error,0);
return "";
}
public static void  _ad_receivead() throws Exception{
new ResumableSub_Ad_ReceiveAd(null).resume(processBA, null);
}
/**
 * Runs through the "globals" event on every instance creation. It rebuilds the wrappers and also
 * resets several static strings, such as _text and _link.
 */
public static String  _globals() throws Exception{
mostCurrent._sql = new anywheresoftware.b4a.sql.SQL();
mostCurrent._cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._adview1 = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
_txtlink = "";
_weblink = "";
mostCurrent._ads = new mhn.admbo.mhnremoteconfig();
mostCurrent._web = new b4a.mhnwebviewer.mhnwebviewer();
_adsdelay = 0L;
_text = "";
_link = "";
mostCurrent._pushe = new co.ronash.pushe.PusheV1();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_cunter = 0;
mostCurrent._gif = new zalbelio.ghazalenayat.gifviewer();
_tapkey = "";
_tapzon0 = "";
_tapzon1 = "";
_tapzon2 = "";
_interstitial0 = "";
_interstitial1 = "";
_interstitial2 = "";
return "";
}
public static String _iad_failedtoreceivead(String _error) throws Exception{
Common.LogImpl("35373953","IADfailed: "+_error,0);
return "";
}
/**
 * An exception from Show is recorded with setLastException instead of being thrown. The
 * interstitial is then re-initialized with event name "iad" and _ads._token1.
 */
public static String _iad_receivead() throws Exception{
try { 
mostCurrent._iad.Show();
 } 
       catch (Exception e8) {
			processBA.setLastException(e8); };
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad",mostCurrent._ads._token1);
return "";
}
/**
 * A tap starts loading both the banner and the interstitial.
 */
public static String  _imageview1_click() throws Exception{
mostCurrent._adview1.LoadAd();
mostCurrent._iad.LoadAd();
return "";
}

/**
 * Calls each module's _process_globals in a fixed order. Any exception is rethrown as a
 * RuntimeException, and the flag is already true by then.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        httputils2service._process_globals();
		        main._process_globals();
		        menu._process_globals();
		        playpage._process_globals();
		        music._process_globals();
		        myjsonreceiver._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Resets the process-wide strings and creates a fresh, empty gif cache map.
 */
public static String _process_globals() throws Exception{
_position1 = 0;
_gifscache = new anywheresoftware.b4a.objects.collections.Map();
_adsdelay = 0L;
_position1 = 0;
_token0 = "";
_token1 = "";
_native0 = "";
_native1 = "";
_token0 = "";
_token1 = "";
_token2 = "";
_pap = "";
_banner0 = "";
_banner1 = "";
_banner2 = "";
_searchlink = "";
_clicklink = "";
_tapselkey = "";
_tapselzon0 = "";
_tapselzon1 = "";
_tapselzon2 = "";
return "";
}
/**
 * State machine for activity_create. Each case sets the next state and breaks back into the loop.
 * A Sleep stores a resume state (95, 96) and returns, and the runtime calls resume again after the
 * delay. State -1 ends the sub.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(zalbelio.ghazalenayat.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
zalbelio.ghazalenayat.main parent;
boolean _firsttime;
/**
 * Holds the dialog response that states 85 and 88 compare against.
 */
int _result = 0;
IntentWrapper _intent1 = null;
IntentWrapper _intent2 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Waits 100 ms before any of the start-up work.
Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 95;
return;
case 95:
this.state = 1;
;
if (true) break;

case 1:
this.state = 4;
// privacy.txt is copied from assets only when absent, so the value written in state 18 survives
// later launches.
if (!File.Exists(File.getDirInternal(),"privacy.txt")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
File.Copy(File.getDirAssets(),"privacy.txt",File.getDirInternal(),"privacy.txt");
 if (true) break;

case 4:
this.state = 5;
parent.mostCurrent._pushe.initialize(processBA);
parent.mostCurrent._activity.LoadLayout("splash",mostCurrent.activityBA);
// data1.db is copied on every create, unlike the files guarded by Exists. It is then opened, and
// the cursor reads title and audio from book.
File.Copy(File.getDirAssets(),"data1.db",File.getDirInternal(),"data1.db");
parent.mostCurrent._sql.Initialize(File.getDirInternal(),"data1.db",true);
parent.mostCurrent._cur.setObject(parent.mostCurrent._sql.ExecQuery("SELECT title ,audio FROM book"));
if (true) break;

case 5:
this.state = 8;
if (!File.Exists(File.getDirInternal(),"adsdelay.txt")) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
File.Copy(File.getDirAssets(),"adsdelay.txt",File.getDirInternal(),"adsdelay.txt");
 if (true) break;

case 8:
this.state = 9;
// The counter is parsed as a double and truncated, so stored text "4.0" gives 4.
parent._adsdelay = (long) (Double.parseDouble(File.ReadString(File.getDirInternal(),"adsdelay.txt")));
if (true) break;

case 9:
this.state = 12;
// The stored counter goes up by one while 8 or less, and is reset to 3 when above 9. This run
// keeps the value it read. For example, 5 is used now and 6 is written; a stored 9 matches neither
// branch and stays 9.
if (parent._adsdelay<=8) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
File.WriteString(File.getDirInternal(),"adsdelay.txt",BA.NumberToString(parent._adsdelay+1));
 if (true) break;

case 12:
this.state = 15;
if (parent._adsdelay>9) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
File.WriteString(File.getDirInternal(),"adsdelay.txt",BA.NumberToString(3));
 if (true) break;

case 15:
this.state = 16;
// The gif plays for 4000 ms, and only after that are the _ads values read.
parent.mostCurrent._gif._setgif(File.getDirAssets(),"music_p5.gif");
parent.mostCurrent._gif._start();
Common.Sleep(mostCurrent.activityBA,this,4000);
this.state = 96;
return;
case 96:
this.state = 16;
;
// These copies are provisional. States 21 to 69 overwrite tokens, tap values and links with remote
// values or fallbacks.
parent._tapselkey = parent.mostCurrent._ads._tapselkey;
parent._tapselzon0 = parent.mostCurrent._ads._tapselzone0;
parent._tapselzon1 = parent.mostCurrent._ads._tapselzone1;
parent._tapselzon2 = parent.mostCurrent._ads._tapselzone2;
parent._searchlink = parent.mostCurrent._ads._websearch;
parent._clicklink = parent.mostCurrent._ads._webclick;
parent._banner0 = "YOUR_BANNER0_AD_UNIT_ID";
parent._banner1 = "YOUR_BANNER1_AD_UNIT_ID";
parent._banner2 = "YOUR_BANNER2_AD_UNIT_ID";
parent.mostCurrent._interstitial0 = "YOUR_INTERSTITIAL0_AD_UNIT_ID";
parent.mostCurrent._interstitial1 = "YOUR_INTERSTITIAL1_AD_UNIT_ID";
parent.mostCurrent._interstitial2 = "YOUR_INTERSTITIAL1_AD_UNIT_ID";
parent._pap = parent.mostCurrent._ads._privacy;
 if (true) break;

case 16:
this.state = 19;
// A privacy value of exactly "papno" writes 1 into privacy.txt.
if (parent._pap.equals("papno")) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
File.WriteString(File.getDirInternal(),"privacy.txt",BA.NumberToString(1));
 if (true) break;

case 19:
this.state = 40;
// A counter above 3 takes the tokens from _ads, falling back to the interstitial fields. A counter
// of 3 or less uses the fixed strings in state 39.
if (parent._adsdelay>3) { 
this.state = 21;
}else {
this.state = 39;
}if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 27;
// Each of the three tokens follows the same rule: an empty remote value falls back to the matching
// _interstitial field.
if (parent.mostCurrent._ads._token0.equals("")) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
this.state = 27;
parent._token0 = parent.mostCurrent._interstitial0;
 if (true) break;

case 26:
this.state = 27;
parent._token0 = parent.mostCurrent._ads._token0;
 if (true) break;

case 27:
this.state = 32;
if (parent.mostCurrent._ads._token1.equals("")) { 
this.state = 29;
}else {
this.state = 31;
}if (true) break;

case 29:
this.state = 32;
parent._token1 = parent.mostCurrent._interstitial1;
 if (true) break;

case 31:
this.state = 32;
parent._token1 = parent.mostCurrent._ads._token1;
 if (true) break;

case 32:
this.state = 37;
if (parent.mostCurrent._ads._token2.equals("")) { 
this.state = 34;
}else {
this.state = 36;
}if (true) break;

case 34:
this.state = 37;
parent._token2 = parent.mostCurrent._interstitial2;
 if (true) break;

case 36:
this.state = 37;
parent._token2 = parent.mostCurrent._ads._token2;
 if (true) break;

case 37:
this.state = 40;
;
 if (true) break;

case 39:
this.state = 40;
parent._banner0 = "ca23";
parent._banner2 = "ca23";
parent._token0 = "c";
parent._token1 = "ca";
parent._token2 = "ca-";
 if (true) break;

case 40:
this.state = 45;
// For the tap key and zones, an empty remote value falls back to _tapkey or _tapzon*, which
// _globals sets to "".
if (parent.mostCurrent._ads._tapselkey.equals("")) { 
this.state = 42;
}else {
this.state = 44;
}if (true) break;

case 42:
this.state = 45;
parent._tapselkey = parent.mostCurrent._tapkey;
 if (true) break;

case 44:
this.state = 45;
parent._tapselkey = parent.mostCurrent._ads._tapselkey;
 if (true) break;

case 45:
this.state = 50;
if (parent.mostCurrent._ads._tapselzone0.equals("")) { 
this.state = 47;
}else {
this.state = 49;
}if (true) break;

case 47:
this.state = 50;
parent._tapselzon0 = parent.mostCurrent._tapzon0;
 if (true) break;

case 49:
this.state = 50;
parent._tapselzon0 = parent.mostCurrent._ads._tapselzone0;
 if (true) break;

case 50:
this.state = 55;
if (parent.mostCurrent._ads._tapselzone1.equals("")) { 
this.state = 52;
}else {
this.state = 54;
}if (true) break;

case 52:
this.state = 55;
parent._tapselzon1 = parent.mostCurrent._tapzon1;
 if (true) break;

case 54:
this.state = 55;
parent._tapselzon1 = parent.mostCurrent._ads._tapselzone1;
 if (true) break;

case 55:
this.state = 60;
if (parent.mostCurrent._ads._tapselzone2.equals("")) { 
this.state = 57;
}else {
this.state = 59;
}if (true) break;

case 57:
this.state = 60;
parent._tapselzon2 = parent.mostCurrent._tapzon2;
 if (true) break;

case 59:
this.state = 60;
parent._tapselzon2 = parent.mostCurrent._ads._tapselzone2;
 if (true) break;

case 60:
this.state = 65;
// An empty remote search or click link falls back to a fixed store URL.
if (parent.mostCurrent._ads._websearch.equals("")) { 
this.state = 62;
}else {
this.state = 64;
}if (true) break;

case 62:
this.state = 65;
parent._searchlink = "https://play.google.com/store/apps/details?id=com.example.otherapp";
 if (true) break;

case 64:
this.state = 65;
parent._searchlink = parent.mostCurrent._ads._websearch;
 if (true) break;

case 65:
this.state = 70;
if (parent.mostCurrent._ads._webclick.equals("")) { 
this.state = 67;
}else {
this.state = 69;
}if (true) break;

case 67:
this.state = 70;
parent._clicklink = "https://play.google.com/store/apps/details?id=com.example.otherapp";
 if (true) break;

case 69:
this.state = 70;
parent._clicklink = parent.mostCurrent._ads._webclick;
 if (true) break;

case 70:
this.state = 71;
// Logs the resolved values before the banners are placed.
Common.LogImpl("3131231",BA.ObjectToString(parent.mostCurrent._ads._get_token),0);
Common.LogImpl("3131232","Pap="+parent._pap,0);
Common.LogImpl("3131233","tk0="+parent._token0,0);
Common.LogImpl("3131234","tk1="+parent._token1,0);
Common.LogImpl("3131235","tk2="+parent._token2,0);
Common.LogImpl("3131236","key="+parent._tapselkey,0);
Common.LogImpl("3131237","tap0="+parent._tapselzon0,0);
Common.LogImpl("3131238","tap1="+parent._tapselzon1,0);
Common.LogImpl("3131239","tap2="+parent._tapselzon2,0);
Common.LogImpl("3131240","wc="+parent._searchlink,0);
Common.LogImpl("3131241","ws="+parent._clicklink,0);
Common.LogImpl("3131243","PAP="+parent._pap,0);
Common.LogImpl("3131245","gettoken"+BA.ObjectToString(parent.mostCurrent._ads._get_token),0);
// bottom banner
parent.mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad",parent._banner0);
// The banner sits at 91% of the screen height, spanning full width and 11% high. On a 1000 px tall
// screen it starts at 910 px and is 110 px tall.
parent.mostCurrent._activity.AddView(parent.mostCurrent._adview1.getObject(),Common.DipToCurrent(0),Common.PerYToCurrent(91,mostCurrent.activityBA),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(11,mostCurrent.activityBA));
parent.mostCurrent._adview1.LoadAd();
// top banner
parent.mostCurrent._adview1.Initialize(mostCurrent.activityBA,"Ad",parent._banner2);
// A y of minus 1% places this banner slightly above the top edge.
parent.mostCurrent._activity.AddView(parent.mostCurrent._adview1.getObject(),Common.DipToCurrent(0),-Common.PerYToCurrent(1,mostCurrent.activityBA),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(11,mostCurrent.activityBA));
parent.mostCurrent._adview1.LoadAd();
if (true) break;

case 71:
this.state = 76;
// json_lock.txt and json_link.txt are copied only when absent, so existing internal copies are
// kept.
if (File.Exists(File.getDirInternal(),"json_lock.txt")) { 
this.state = 73;
}else {
this.state = 75;
}if (true) break;

case 73:
this.state = 76;
 if (true) break;

case 75:
this.state = 76;
File.Copy(File.getDirAssets(),"json_lock.txt",File.getDirInternal(),"json_lock.txt");
 if (true) break;

case 76:
this.state = 81;
if (File.Exists(File.getDirInternal(),"json_link.txt")) { 
this.state = 78;
}else {
this.state = 80;
}if (true) break;

case 78:
this.state = 81;
 if (true) break;

case 80:
this.state = 81;
File.Copy(File.getDirAssets(),"json_link.txt",File.getDirInternal(),"json_link.txt");
 if (true) break;

case 81:
this.state = 82;
// The lock text must equal "lock" exactly, with no trimming, to trigger the dialog.
parent.mostCurrent._text = File.ReadString(File.getDirInternal(),"json_lock.txt");
parent.mostCurrent._link = File.ReadString(File.getDirInternal(),"json_link.txt");
if (true) break;

case 82:
this.state = 94;
if (parent.mostCurrent._text.equals("lock")) { 
this.state = 84;
}else {
this.state = 93;
}if (true) break;

case 84:
this.state = 85;
_result = 0;
// Modal dialog whose third argument is the positive button text and fifth the negative button
// text. The cancel text is empty and there is no icon.
_result = Common.Msgbox2(BA.ObjectToCharSequence("\u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0628\u0647 \u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u0627\u0631\u062a\u0642\u0627\u0621 \u062f\u0647\u06cc\u062f \u062a\u0627 \u0627\u0632 \u0622\u0647\u0646\u06af\u0647\u0627\u06cc \u0628\u06cc\u0634\u062a\u0631 \u0644\u0630\u062a \u0628\u0628\u0631\u06cc\u062f"),BA.ObjectToCharSequence("\u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f "),"\u0628\u0644\u0647","","\u062f\u0627\u0646\u0644\u0648\u062f",(Bitmap)(Common.Null),mostCurrent.activityBA);
 if (true) break;

case 85:
this.state = 88;
// Both POSITIVE and NEGATIVE build an intent from _link with Initialize2 and start it. Any other
// response leaves this activity as it is.
if (_result == DialogResponse.POSITIVE) {
this.state = 87;
}if (true) break;

case 87:
this.state = 88;
_intent1 = new IntentWrapper();
_intent1.Initialize2(parent.mostCurrent._link,0);
Common.StartActivity(processBA,_intent1.getObject());
 if (true) break;

case 88:
this.state = 91;
if (_result == DialogResponse.NEGATIVE) {
this.state = 90;
}if (true) break;

case 90:
this.state = 91;
_intent2 = new IntentWrapper();
_intent2.Initialize2(parent.mostCurrent._link,0);
Common.StartActivity(processBA,_intent2.getObject());
 if (true) break;

case 91:
this.state = 94;
;
 if (true) break;

case 93:
this.state = 94;
// When not locked, the menu activity opens and this one finishes.
Common.StartActivity(processBA,menu.getObject());
parent.mostCurrent._activity.Finish();
 if (true) break;

case 94:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Logs, waits 600 ms, then opens the menu activity and finishes this one.
 */
public static class ResumableSub_Ad_ReceiveAd extends BA.ResumableSub {
public ResumableSub_Ad_ReceiveAd(zalbelio.ghazalenayat.main parent) {
this.parent = parent;
}
zalbelio.ghazalenayat.main parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("35505025","received",0);
Common.Sleep(mostCurrent.activityBA,this,600);
this.state = 6;
return;
case 6:
this.state = 1;
;
Common.StartActivity(processBA,menu.getObject());
parent.mostCurrent._activity.Finish();
 if (true) break;

case 1:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
}
