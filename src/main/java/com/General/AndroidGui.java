package com.General;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * One screen of the app. MainActivity shows one at a time and hands it the drawing, the touches,
 * a pulse about 20 times a second and the back key.
 */
public abstract class AndroidGui {
    protected MainActivity mainActivity;
    /** The screen that the back key returns to; null leaves the app. */
    protected AndroidGui toBack;

    public AndroidGui(MainActivity mainActivity, AndroidGui toBack) {
        this.mainActivity = mainActivity;
        this.toBack = toBack;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public int getWidth() {
        // The size is read from the activity's view each time. It is 0 until the view is laid out.
        return mainActivity.getView().getWidth();
    }

    public int getHeight() {
        return mainActivity.getView().getHeight();
    }

    public abstract void draw(Canvas canvas);

    public void onTouchEvent(MotionEvent event) {
    }

    public void pulse() {
    }

    public void onBack() {
        // When there is no screen to return to, back finishes the activity.
        if (toBack == null)
            mainActivity.finish();
        else
            mainActivity.changeAndroidGui(toBack);
    }
}
