package com.Printer.ImageAndColors;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;

import com.General.MainActivity;

/**
 * The menu colours that the components use, and colour and bitmap helpers of the printers.
 */
public class ImagesAndColorsGeneral {

    public int getBackgroundColor() {
        return 0xFF1E2A38;
    }

    public int getButtonColor() {
        return 0xFF2E6DB4;
    }

    public int getButtonDarkColor() {
        return 0xFF4A535E;
    }

    public int getButtonTextColor() {
        return Color.WHITE;
    }

    public int getButtonDarkTextColor() {
        return 0xFF9AA3AD;
    }

    public int getButtonPressedColor() {
        return 0xFF1C4A80;
    }

    public int getButtonFrameColor() {
        return 0xFF9CCBF2;
    }

    public int getTextColor() {
        return Color.WHITE;
    }

    /** Each channel part of the way from c1 (part 0) to c2 (part 1), opaque. */
    public static int getPlayerColorIntegration(int c1, int c2, double part) {
        // Alpha is dropped. Example: black to white at part 0.5 gives round(127.5) = 128 per
        // channel, 0xFF808080.
        return Color.rgb(blend(Color.red(c1), Color.red(c2), part), blend(Color.green(c1), Color.green(c2), part),
                blend(Color.blue(c1), Color.blue(c2), part));
    }

    private static int blend(int from, int to, double part) {
        return (int) Math.round(from * (1 - part) + to * part);
    }

    /** The colour with part of it gone: part 0 shows it whole, 1 not at all. */
    public static int getPlayerColorDisappear(int color, double part) {
        // Keeps RGB and scales alpha: opaque red at part 0.25 gets alpha round(255 * 0.75) = 191.
        return (color & 0xFFFFFF) | ((int) Math.round(Color.alpha(color) * (1 - part)) << 24);
    }

    public static Bitmap makeMirrorBitmap(Bitmap bitmap, boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix();
        // -1 flips that axis; with both false the bitmap is copied unflipped.
        matrix.preScale(horizontal ? -1 : 1, vertical ? -1 : 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    public static Bitmap getBitmap(MainActivity mainActivity, int resId) {
        return BitmapFactory.decodeResource(mainActivity.getResources(), resId);
    }
}
