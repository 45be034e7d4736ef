package com.Belrador.Components;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * A rectangle of a screen that draws itself and may take a touch.
 */
public abstract class GuiComponent {
    /**
     * Shared with subclasses, which draw in it and test touches against it.
     */
    protected RectF rect;

    public GuiComponent(RectF rect) {
        this.rect = rect;
    }

    public abstract void draw(Canvas canvas);

    /** True when the component took the touch; none is taken by default. */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
