/*
 * Builds its screen in onCreate: opens the private preferences named after the package and
 * installs one plain View that hands its drawing, touches and back key to the current androidGui.
 * It then asks the subclass for the first gui and starts a pulse that reposts itself on the main
 * looper. Every callback reads the androidGui field when it runs, so changeAndroidGui takes effect
 * at the next draw, touch or pulse.
 */
package com.General;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.Printer.ImageAndColors.AllSounds;

/**
 * The app's activity: shows one AndroidGui at a time in a view of its own, pulses it about 20
 * times a second, keeps the saved strings and plays the sounds.
 */
public abstract class MainActivity extends Activity {
    /**
     * Delay between pulses in ms; AndroidPrinter also turns a movie's seconds into a count of
     * pulses with it.
     */
    public static final int pulseMillis = 50;

    private View view;
    private AndroidGui androidGui;
    private SharedPreferences prefs;
    private Handler handler;
    /**
     * Runs on the main looper and posts itself again, so it repeats until onDestroy removes it.
     */
    private final Runnable pulse = new Runnable() {
        @Override
        public void run() {
            androidGui.pulse();
            view.invalidate();
            handler.postDelayed(this, pulseMillis);
        }
    };

    public abstract AndroidGui getFirstAndroidGui(MainActivity mainActivity);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        view = new View(this) {
            @Override
            protected void onDraw(Canvas canvas) {
                androidGui.draw(canvas);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                androidGui.onTouchEvent(event);
                invalidate();
                // Returning true keeps the rest of the gesture, ACTION_UP included, coming to this
                // view.
                return true;
            }
        };
        setContentView(view);
        // Prefs and the view are set first so the first gui can use getPrefs and getView while it
        // is built; the pulse is posted only after, since it dereferences androidGui.
        androidGui = getFirstAndroidGui(this);
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(pulse, pulseMillis);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(pulse);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        androidGui.onBack();
        view.invalidate();
    }

    public void changeAndroidGui(AndroidGui androidGui) {
        this.androidGui = androidGui;
        view.invalidate();
    }

    public AndroidGui getAndroidGui() {
        return androidGui;
    }

    public View getView() {
        return view;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    /** Keeps value under key; null removes it. */
    public void putString(String key, String value) {
        if (value == null)
            prefs.edit().remove(key).apply();
        else
            prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void playSound(AllSounds sounds, String name) {
        sounds.play(this, name);
    }
}
