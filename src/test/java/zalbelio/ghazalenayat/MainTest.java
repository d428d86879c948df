/*
 * Drives the splash activity main on Robolectric's paused main looper, moving virtual time with
 * idle so that the delayed posts of Common.Sleep run in order, and checks the results through the
 * files dir, the B4A log tag, the started intents and the views. resetProcess clears the static
 * fields of main, menu and playpage before each test and before each case of the looped tests, so
 * each run starts with isFirst true and no process BA. A test calls splash() first, and run() adds
 * the 4 s sleep. Where the locked prompt will show, answerPrompt must be called before run,
 * because Msgbox.show holds the main thread until the prompt is answered.
 */
package zalbelio.ghazalenayat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** Each job of the splash, started from main as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private Application app;

    /**
     * Lets main treat each test, and each case of a looped test, as the first start of a process.
     */
    @Before
    public void resetProcess() {
        app = RuntimeEnvironment.getApplication();
        main.processBA = null;
        main.isFirst = true;
        main.mostCurrent = null;
        main.previousOne = null;
        menu.mostCurrent = null;
        playpage.mostCurrent = null;
    }

    /**
     * idleFor runs only the messages that fall due within ms of virtual time, so a sleep is
     * reached only once the clock passes it; splash() then idle(4000) covers 150 + 4000 ms.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Creates main and runs the layout poll and the first 100 ms sleep: the splash is loaded. */
    static ActivityController<main> splash() {
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        // 150 ms passes the 100 ms sleep but stays well short of the 4 s sleep, so a test can
        // change main's fields before that sleep runs.
        idle(150);
        return c;
    }

    /** The whole splash, through the 4 s sleep. */
    static main run() {
        main m = splash().get();
        idle(4000);
        return m;
    }

    void write(String name, String text) throws Exception {
        Files.write(new File(app.getFilesDir(), name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(app.getFilesDir(), name).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * BA.LogInfo writes under the B4A tag, so this list holds both the app's Log lines and the
     * messages of the BA stub.
     */
    static List<String> log() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
            out.add(item.msg);
        return out;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each test takes each start once,
     * and null means that nothing was started.
     */
    Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launchCopiesFilesQueriesBookAndPlaysGif() throws Exception {
        main m = splash().get();
        assertTrue(log().contains("** Activity (main) Create, isFirst = true **"));
        // With no remote value, privacy.txt is written as 0; remoteConfigValuesWinOverFallbacks
        // shows that privacy papno writes 1.
        assertEquals("0", read("privacy.txt"));
        Cursor cur = m._cur.getObject();
        assertEquals(3, cur.getCount());
        cur.moveToFirst();
        assertEquals("Ghazal 1", cur.getString(0));
        assertEquals("ghazal1.mp3", cur.getString(1));
        // With no adsdelay.txt, _adsdelay is 3 and the file then holds 4, the same as the case
        // that starts from 3 in adsdelayDecidesTokensAndIsRewritten.
        assertEquals(3, main._adsdelay);
        assertEquals("4", read("adsdelay.txt"));
        assertEquals(View.VISIBLE, m._panel1.getObject().getVisibility());
        // The cast holds only if the GIF decodes to an Animatable drawable, which a GIF of one
        // frame does not.
        Animatable gif = (Animatable) m._gif.getObject().getDrawable();
        assertTrue(gif.isRunning());
    }

    @Test
    public void afterFourSecondsBannersArePlacedAndLoaded() {
        main m = splash().get();
        // The height is read before the 4 s sleep, and it matches the PerYToCurrent formula: at a
        // height of 800, 91 percent gives a top of 728 and -1 percent gives -8.
        int height = m.layout.getHeight();
        idle(4000);
        List<TextView> banners = new ArrayList<>();
        for (int i = 0; i < m.layout.getChildCount(); i++) {
            View v = m.layout.getChildAt(i);
            if (v instanceof TextView && "Ad".contentEquals(((TextView) v).getText()))
                banners.add((TextView) v);
        }
        assertEquals(2, banners.size());
        assertEquals((int) (91f / 100 * height), banners.get(0).getTop());
        assertEquals(-(int) (1f / 100 * height), banners.get(1).getTop());
        assertEquals(m.layout.getWidth(), banners.get(0).getWidth());
        List<String> log = log();
        // Each of the two banners loads once with unit ca23, and the AdMob stub fails every load,
        // so the failure is logged twice.
        assertEquals(2, log.stream().filter("failed: No ad for unit ca23"::equals).count());
        assertTrue(log.contains("wc=https://play.google.com/store/apps/details?id=com.example.otherapp"));
    }

    @Test
    public void adsdelayDecidesTokensAndIsRewritten() throws Exception {
        String[][] cases = { // file before, file after, token 0 logged
                { "3", "4", "tk0=c" }, { "9", "9", "tk0=YOUR_INTERSTITIAL0_AD_UNIT_ID" },
                { "12", "3", "tk0=YOUR_INTERSTITIAL0_AD_UNIT_ID" } };
        for (String[] c : cases) {
            // Without clearing the log, a line from an earlier case could satisfy the assertion of
            // a later one.
            resetProcess();
            ShadowLog.clear();
            write("adsdelay.txt", c[0]);
            run();
            assertEquals(Long.parseLong(c[0]), main._adsdelay);
            assertEquals(c[1], read("adsdelay.txt"));
            assertTrue(c[2], log().contains(c[2]));
        }
    }

    @Test
    public void remoteConfigValuesWinOverFallbacks() throws Exception {
        write("adsdelay.txt", "5");
        main m = splash().get();
        // These fields are set after the splash has loaded and before the 4 s sleep reads them, so
        // the log shows which values win over the fallbacks.
        m._ads._token0 = "remote0";
        m._ads._tapselkey = "remotekey";
        m._ads._websearch = "https://example.org/search";
        m._ads._privacy = "papno";
        idle(4000);
        List<String> log = log();
        assertTrue(log.contains("tk0=remote0"));
        // token1 is left unset, so its fallback is logged, and tap0 stays empty.
        assertTrue(log.contains("tk1=YOUR_INTERSTITIAL1_AD_UNIT_ID"));
        assertTrue(log.contains("key=remotekey"));
        assertTrue(log.contains("tap0="));
        assertTrue(log.contains("wc=https://example.org/search"));
        assertTrue(log.contains("ws=https://play.google.com/store/apps/details?id=com.example.otherapp"));
        assertEquals("1", read("privacy.txt"));
    }

    @Test
    public void notLockedOpensMenuAndFinishes() {
        ActivityController<main> c = splash();
        idle(4000);
        main m = c.get();
        assertEquals(menu.class.getName(), started().getComponent().getClassName());
        assertTrue(m.isFinishing());
        // The pause drives main's onPause, after which the cursor queried at launch is closed.
        c.pause();
        assertTrue(m._cur.getObject().isClosed());
    }

    /** Answers the prompt from another thread once it shows, as a user would. */
    static void answerPrompt(int button) {
        // Polls for up to 500 × 20 ms of real time from another thread, because the main thread
        // waits inside Msgbox.show; the click is posted to the main looper, whose messages that
        // method hands on one at a time.
        Thread t = new Thread(() -> {
            for (int i = 0; i < 500; i++) {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                if (d != null && d.isShowing()) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // The neutral answer is given by cancelling, which the Msgbox stub answers
                        // as DialogResponse.CANCEL.
                        if (button == DialogInterface.BUTTON_NEUTRAL)
                            d.cancel();
                        else
                            d.getButton(button).performClick();
                    });
                    return;
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        // As a daemon, a thread whose prompt never shows does not keep the JVM running.
        t.setDaemon(true);
        t.start();
    }

    @Test
    public void lockedPromptOpensLinkOnPositiveOrNegativeOnly() throws Exception {
        int[] answers = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                DialogInterface.BUTTON_NEUTRAL };
        for (int answer : answers) {
            resetProcess();
            // The lock and link files must exist before run, since the prompt shows during the
            // splash.
            write("json_lock.txt", "lock");
            write("json_link.txt", "https://example.org/new-version");
            answerPrompt(answer);
            main m = run();
            Intent i = started();
            if (answer == DialogInterface.BUTTON_NEUTRAL) {
                assertNull(i);
            } else {
                assertEquals(Intent.ACTION_VIEW, i.getAction());
                assertEquals("https://example.org/new-version", i.getDataString());
            }
            assertFalse(m.isFinishing());
        }
    }

    @Test
    public void adReceivedOpensMenuAfter600ms() {
        main m = splash().get();
        main.processBA.raiseEvent(null, "ad_receivead");
        // At 590 ms nothing has started, and by 610 ms menu has, so main opens menu 600 ms after
        // ad_receivead.
        idle(590);
        assertNull(started());
        idle(20);
        assertEquals(menu.class.getName(), started().getComponent().getClassName());
        assertTrue(m.isFinishing());
        // The event is still handled after finish, because raiseEvent drops events only while the
        // activity is paused.
        main.processBA.raiseEvent(null, "ad_adscreendismissed");
        assertTrue(log().contains("screen dismissed"));
    }

    @Test
    public void interstitialReceivedIsInitializedAgainWithToken1() {
        main m = splash().get();
        m._ads._token1 = "remote1";
        // After iad_receivead the interstitial is initialized again with _token1, so the next load
        // fails and names remote1; idle(1) runs that failure, which raiseEventFromUI posts.
        main.processBA.raiseEvent(null, "iad_receivead");
        m._iad.LoadAd();
        idle(1);
        assertTrue(log().contains("IADfailed: No ad for unit remote1"));
    }

    @Test
    public void imageView1ClickLoadsBannerAndInterstitial() {
        main m = run();
        main.processBA.raiseEvent(null, "iad_receivead");
        // Counting before the click isolates the click's own loads: it adds exactly one banner
        // failure.
        long before = log().stream().filter(s -> s.startsWith("failed:")).count();
        m.findViewById(R.id.imageview1).performClick();
        idle(1);
        assertEquals(before + 1, log().stream().filter(s -> s.startsWith("failed:")).count());
        assertTrue(log().contains("IADfailed: No ad for unit "));
    }

    @Test
    public void backKeyExitsApp() {
        main m = splash().get();
        // menu starts after the process BA has registered its lifecycle callbacks, so it is one of
        // the live activities that ExitApplication finishes.
        menu other = Robolectric.buildActivity(menu.class).setup().get();
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(1);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertTrue(m.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void lifecycleEventsAndVisibility() {
        ActivityController<main> first = splash();
        assertTrue(main.isAnyActivityVisible());
        first.pause();
        assertFalse(main.isAnyActivityVisible());
        assertTrue(log().contains("** Activity (main) Pause, UserClosed = false **"));
        first.resume();
        idle(1);
        // One Resume line comes from setup and the other from first.resume().
        assertEquals(2, log().stream().filter("** Activity (main) Resume **"::equals).count());
        first.pause();
        // Creating a second main finishes the first one, as asserted just below.
        ActivityController<main> second = Robolectric.buildActivity(main.class).setup();
        assertTrue(first.get().isFinishing());
        assertTrue(main.isAnyActivityVisible());
        second.pause();
        // A shown menu alone keeps isAnyActivityVisible true.
        Robolectric.buildActivity(menu.class).setup();
        assertTrue(main.isAnyActivityVisible());
    }
}
