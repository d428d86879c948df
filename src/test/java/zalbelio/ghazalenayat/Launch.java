package zalbelio.ghazalenayat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (mvn -q test -Dtest=Launch): does the host's part, as Android would. It creates main, lets the
 * clock run through the splash, answers the update prompt with its positive button if it shows, starts the
 * activity that main asked for, and writes the screens to target/splash.png and target/end.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        main splash = Robolectric.buildActivity(main.class).setup().get();
        MainTest.idle(1000);
        screenshot(splash, "target/splash.png");
        MainTest.answerPrompt(DialogInterface.BUTTON_POSITIVE);
        MainTest.idle(4000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity end = splash;
        if (next != null && next.getComponent() != null)
            end = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        screenshot(end, "target/end.png");
        for (String line : MainTest.log())
            System.out.println("log: " + line);
        System.out.println("started: " + next);
        System.out.println("screens: target/splash.png, target/end.png");
    }

    static void screenshot(Activity a, String file) throws Exception {
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
