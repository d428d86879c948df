// Stand-in for the AdMob wrapper: no ad network answers here, so each load fails as with no ad to serve.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
    private AdUnit unit;
    private TextView view;

    /** An ad unit and the BA and event name through which its loads answer. */
    private static class AdUnit {
        private final BA ba;
        private final String eventName;
        private final String id;

        AdUnit(BA ba, String eventName, String id) {
            this.ba = ba;
            this.eventName = eventName;
            this.id = id;
        }

        void noAd(Object sender) {
            ba.raiseEventFromUI(sender, eventName + "_failedtoreceivead", "No ad for unit " + id);
        }
    }

    /** A new banner view each time: a placeholder with the word "Ad". */
    public void Initialize(BA ba, String eventName, String adUnitId) {
        unit = new AdUnit(ba, eventName, adUnitId);
        view = new TextView(ba.context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF2E7D32);
    }

    public View getObject() {
        return view;
    }

    public void LoadAd() {
        unit.noAd(this);
    }

    public static class InterstitialAdWrapper {
        private AdUnit unit;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            unit = new AdUnit(ba, eventName, adUnitId);
        }

        /** Before Initialize there is no event to answer through. */
        public void LoadAd() {
            if (unit != null)
                unit.noAd(this);
        }

        /** No ad is ever received here, so there is nothing to show. */
        public void Show() {
        }
    }
}
