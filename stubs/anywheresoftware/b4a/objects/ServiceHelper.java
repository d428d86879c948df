// Stand-in for the B4A runtime's ServiceHelper: this app has no starter service to wait for.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        /** True: the activity goes on at once and posts its own layout poll. */
        public static boolean startFromActivity(BA processBA, Runnable waitForLayout, boolean dontWait) {
            return true;
        }
    }
}
