// Stand-in for the AdMob wrapper: no ad network answers here, so each load fails as with no ad to serve.
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
    private BA ba;
    private String eventName;
    private String adUnitId;
    private TextView view;

    /** A new banner view each time: a placeholder with the word "Ad". */
    public void Initialize(BA ba, String eventName, String adUnitId) {
        this.ba = ba;
        this.eventName = eventName;
        this.adUnitId = adUnitId;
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
        noAd(ba, this, eventName, adUnitId);
    }

    private static void noAd(BA ba, Object sender, String eventName, String adUnitId) {
        ba.raiseEventFromUI(sender, eventName + "_failedtoreceivead", "No ad for unit " + adUnitId);
    }

    public static class InterstitialAdWrapper {
        private BA ba;
        private String eventName;
        private String adUnitId;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.ba = ba;
            this.eventName = eventName;
            this.adUnitId = adUnitId;
        }

        /** Before Initialize there is no event to answer through. */
        public void LoadAd() {
            if (ba != null)
                noAd(ba, this, eventName, adUnitId);
        }

        /** No ad is ever received here, so there is nothing to show. */
        public void Show() {
        }
    }
}
