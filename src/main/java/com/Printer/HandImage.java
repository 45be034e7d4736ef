package com.Printer;

import android.graphics.Rect;

/**
 * Where the tutorial's hand bitmap is drawn: its finger tip is the image's top-left corner (top-right
 * once mirrored), put at (left, top); the hand is size high and size/2 wide and reaches down, to the
 * right of the tip, or to its left when mirrored.
 */
public class HandImage {

    /**
     * size / 2 rounds down. Example: tip at (100, 50), size 80: (100, 50, 140, 130), or mirrored
     * (60, 50, 100, 130).
     */
    public static Rect getHandRec(int left, int top, int size, boolean mirrored) {
        int width = size / 2;
        if (mirrored)
            return new Rect(left - width, top, left, top + size);
        return new Rect(left, top, left + width, top + size);
    }
}
