package com.Printer;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * A panel of the game screen, drawn in its zone above the board. The screen calls, in order,
 * updateBackground, print and (after the board) printInEnd; pulse about 20 times a second; startMove
 * with every event of the game, endMove when a movie ends, click with every clicked cell, and
 * onTouchEvent with a touch (ACTION_UP) inside the zone, whose answer is the name of a button to send
 * to the game (BasicGameState.onClick(String)), or null.
 */
public abstract class PanelPrinter {
    protected Rect zone;

    public PanelPrinter(Rect zone) {
        this.zone = zone;
    }

    public Rect getZone() {
        return zone;
    }

    public abstract void print(Canvas canvas);

    /**
     * Drawn before print; it draws nothing by default.
     */
    public void updateBackground(Canvas canvas) {
    }

    /** The y under the panel. */
    public int getEndOfY() {
        // The zone's bottom by default. A panel that draws outside its zone can override it.
        return zone.bottom;
    }

    public void pulse() {
    }

    public void startMove(String event) {
    }

    public void endMove() {
    }

    public void click(int x, int y) {
    }

    public void printInEnd(Canvas canvas) {
    }

    /**
     * By default the panel answers null, so a touch here sends nothing to the game.
     */
    public String onTouchEvent(MotionEvent event) {
        return null;
    }
}
