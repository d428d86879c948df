// Stand-in for the B4A runtime's Msgbox: a modal prompt that returns only once the user has answered,
// running the main thread's messages meanwhile.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class Msgbox {
    public static boolean isDismissing;
    private static AlertDialog open;
    private static Integer answer;

    /** An empty button text gives no such button; cancelling answers DialogResponse.CANCEL. */
    public static int show(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            Bitmap icon, BA ba) {
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                answer = which;
            }
        };
        AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        answer = DialogResponse.CANCEL;
                    }
                });
        if (positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative.length() > 0)
            b.setNegativeButton(negative, click);
        if (icon != null)
            b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
        answer = null;
        open = b.show();
        try {
            // Looper.loop() cannot be nested here; the queue's hidden next() hands over one message at a time.
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            MessageQueue queue = Looper.myQueue();
            while (answer == null) {
                Message m = (Message) next.invoke(queue);
                if (m == null)
                    break;
                m.getTarget().dispatchMessage(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            open = null;
        }
        return answer == null ? DialogResponse.CANCEL : answer;
    }

    /** Closes an open prompt, which then answers DialogResponse.CANCEL. */
    public static void dismiss(boolean force) {
        if (open != null) {
            isDismissing = true;
            answer = DialogResponse.CANCEL;
            open.dismiss();
        }
    }
}
