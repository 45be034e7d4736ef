package tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.General.MainActivity;
import com.Printer.AndroidPrinter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Not a test: the host's part of starting the app. It builds the activity in Robolectric, lays its
 * view out at a phone's size (1080x1920), does the steps one after another, each let finish, and
 * writes target/start/step-N.png after each (step-0 is the start). Properties: app (the activity
 * class, default the game's start), steps (separated by ';': tap:X,Y in pixels, back, wait:MS).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    /**
     * The size is 360x640 dp at xxhdpi's factor of 3.
     */
    private static final int width = 1080;
    private static final int height = 1920;

    @Test
    public void run() throws Exception {
        Class<? extends Activity> app = Class.forName(System.getProperty("app",
                "com.miridex.android.VeltaVik.VeltaVikStart")).asSubclass(Activity.class);
        MainActivity activity = (MainActivity) Robolectric.buildActivity(app).setup().get();
        View view = activity.getView();
        File out = new File("target/start");
        out.mkdirs();
        int n = 0;
        shot(view, new File(out, "step-" + n++ + ".png"));
        // Empty or unknown steps hit the continue and get no image, so N counts only the steps
        // carried out.
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.startsWith("tap:")) {
                String[] xy = step.substring(4).split(",");
                float x = Float.parseFloat(xy[0]);
                float y = Float.parseFloat(xy[1]);
                // Down and up share one time, so each tap is a press of zero length.
                long time = SystemClock.uptimeMillis();
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            } else if (step.equals("back")) {
                activity.onBackPressed();
            } else if (step.startsWith("wait:")) {
                idle(Long.parseLong(step.substring(5)));
            } else {
                continue;
            }
            letFinish(activity);
            shot(view, new File(out, "step-" + n++ + ".png"));
        }
    }

    /** Runs the app's pulses until no click is being played out. */
    private static void letFinish(MainActivity activity) {
        // At least one pulse runs even when nothing is busy, so a tap's handling begins before the
        // check.
        do {
            idle(MainActivity.pulseMillis);
        } while (activity.getAndroidGui() instanceof AndroidPrinter && ((AndroidPrinter) activity.getAndroidGui()).isBusy());
        // One more pulse after the app stops being busy, then the shot.
        idle(MainActivity.pulseMillis);
    }

    private static void idle(long millis) {
        // This moves the looper's clock on and runs the tasks that fall due.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(millis));
    }

    private static void shot(View view, File file) throws Exception {
        // The view is measured and laid out again at the fixed size before every shot, so each
        // image is 1080x1920.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument does not matter.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("StartApp wrote " + file);
    }
}
