package com.Belrador.Components;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.General.AndroidGui;
import com.General.MainActivity;
import com.Printer.ImageAndColors.ImagesAndColorsGeneral;

import java.util.Vector;

/**
 * A screen made of components: they are built by getComponents once the size is known (on the
 * first draw, and again when the size changes or on rebuild()), drawn over the background
 * and then drawAfter, and every touch is handed to them.
 */
public abstract class GuiWithComponents extends AndroidGui {
    protected ImagesAndColorsGeneral imagesAndColorsGeneral;
    /** The components shown; null until built. */
    protected Vector<GuiComponent> components;
    private int builtWidth;
    private int builtHeight;

    public GuiWithComponents(MainActivity mainActivity, ImagesAndColorsGeneral imagesAndColorsGeneral,
            AndroidGui toBack) {
        super(mainActivity, toBack);
        this.imagesAndColorsGeneral = imagesAndColorsGeneral;
    }

    protected abstract Vector<GuiComponent> getComponents();

    protected void drawAfter(Canvas canvas) {
    }

    /** Builds the components again, if they were built already. */
    protected void rebuild() {
        // Before the first draw the size is unknown, so nothing is built here. draw builds the
        // components then.
        if (components != null) {
            components = getComponents();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The layout is in pixels taken from the current size, so any change of width or height
        // builds the components again. The first draw always builds them.
        if (components == null || builtWidth != getWidth() || builtHeight != getHeight()) {
            builtWidth = getWidth();
            builtHeight = getHeight();
            components = getComponents();
        }
        canvas.drawColor(imagesAndColorsGeneral.getBackgroundColor());
        for (GuiComponent component : components) {
            component.draw(canvas);
        }
        drawAfter(canvas);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        if (components == null) {
            return;
        }
        // The loop runs over a copy, so a touch handler that changes components cannot disturb it.
        for (GuiComponent component : new Vector<>(components)) {
            component.onTouchEvent(event);
        }
    }
}
