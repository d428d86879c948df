// Stand-in for the B4A runtime's Common keywords, written from main.java's calls: logging, sleeps, the
// modal prompt, starting activities, leaving the app and converting sizes.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

public class Common {
    public static final Object Null = null;
    /** The screen density, set by BALayout.setDeviceScale. */
    public static float Density = 1;
    private static final Set<Activity> liveActivities = new LinkedHashSet<Activity>();

    public static void LogImpl(String logId, String message, int color) {
        BA.LogInfo(message);
    }

    /** Resumes the sub after ms on the main thread; an exception of the sub is thrown there. */
    public static void Sleep(final BA ba, final BA.ResumableSub sub, int ms) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    sub.resume(ba, null);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }, ms);
    }

    /** Shows a modal prompt and returns the DialogResponse of the user's answer. */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, Bitmap icon, BA ba) {
        return Msgbox.show(message, title, positive, cancel, negative, icon, ba);
    }

    /** Starts an activity module (its class) or an Intent, from the current activity when there is one. */
    public static void StartActivity(BA ba, Object activity) {
        Intent intent = activity instanceof Intent ? (Intent) activity : new Intent(ba.context, (Class<?>) activity);
        BA current = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        Context from = current != null ? current.context : ba.context;
        if (!(from instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }

    /** Ends the app as Android does: its activities finish and its process is killed. */
    public static void ExitApplication() {
        for (Activity a : new ArrayList<Activity>(liveActivities))
            a.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Keeps the activities of the app that are started and not yet destroyed, for ExitApplication; main is
     * created before the process BA, so its creation comes too early to be seen.
     */
    public static void trackActivities(Context context) {
        liveActivities.clear();
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    public void onActivityStarted(Activity a) {
                        liveActivities.add(a);
                    }

                    public void onActivityDestroyed(Activity a) {
                        liveActivities.remove(a);
                    }

                    public void onActivityCreated(Activity a, Bundle b) {
                    }

                    public void onActivityResumed(Activity a) {
                    }

                    public void onActivityPaused(Activity a) {
                    }

                    public void onActivityStopped(Activity a) {
                    }

                    public void onActivitySaveInstanceState(Activity a, Bundle b) {
                    }
                });
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    /** That percent of the activity layout's width. */
    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * ba.vg.getWidth());
    }

    /** That percent of the activity layout's height. */
    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100 * ba.vg.getHeight());
    }
}
