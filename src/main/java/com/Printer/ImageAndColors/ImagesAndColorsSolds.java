package com.Printer.ImageAndColors;

import android.graphics.Color;

import GameEngine.Moves.Move1On2;

/**
 * Two colours per sold value, a light one (the ball's centre) and a dark one (its edge). Each entry
 * of colorOrder is (hue, shade): the hue is x * 30 degrees, the shade y is 0 for a bright, light
 * ball, 1 for a middle one and 2 for a deep, darker one. With haveWhite, value 0 is the white ball and
 * value v >= 1 takes colorOrder[(v - 1 + first) % length]; without it, value v takes
 * colorOrder[(v + first) % length]. A label on a ball is drawn dark on light balls and white on dark
 * ones.
 */
public class ImagesAndColorsSolds {
    /**
     * One row per shade 0..2: saturation and value of the light colour, then of the dark colour.
     */
    private static final float[][] SHADES = {
            {0.45f, 1.0f, 0.85f, 0.85f},
            {0.75f, 0.9f, 1.0f, 0.6f},
            {0.9f, 0.75f, 1.0f, 0.42f}};

    private boolean haveWhite;
    private Move1On2[] colorOrder;
    private int first;

    public ImagesAndColorsSolds(boolean haveWhite, Move1On2[] colorOrder, int first) {
        this.haveWhite = haveWhite;
        this.colorOrder = colorOrder;
        this.first = first;
    }

    public boolean haveWhite() {
        return haveWhite;
    }

    public int getColor1(int value) {
        if (haveWhite && value == 0)
            return 0xFFFFFFFF;
        Move1On2 order = getOrder(value);
        // Shades outside 0..2 are clamped to the nearest row.
        float[] shade = SHADES[Math.min(Math.max(order.getY(), 0), 2)];
        return hsv(order.getX() * 30, shade[0], shade[1]);
    }

    public int getColor2(int value) {
        if (haveWhite && value == 0)
            return 0xFFB4B4B4;
        Move1On2 order = getOrder(value);
        float[] shade = SHADES[Math.min(Math.max(order.getY(), 0), 2)];
        return hsv(order.getX() * 30, shade[2], shade[3]);
    }

    /** A readable colour for a label on the ball of value. */
    public int getLabelColor(int value) {
        int middle = blend(getColor1(value), getColor2(value));
        // Luma weights 0.299, 0.587, 0.114; above 150 of 255 the ball counts as light and gets a
        // dark label.
        double light = 0.299 * Color.red(middle) + 0.587 * Color.green(middle) + 0.114 * Color.blue(middle);
        return light > 150 ? 0xFF1A1A1A : 0xFFFFFFFF;
    }

    private Move1On2 getOrder(int value) {
        int index = haveWhite ? value - 1 + first : value + first;
        // floorMod keeps the index in range for any value or first, negatives too: with haveWhite,
        // first 0 and 6 entries, value 7 takes entry 6 % 6 = 0.
        return colorOrder[Math.floorMod(index, colorOrder.length)];
    }

    private static int blend(int c1, int c2) {
        return Color.rgb((Color.red(c1) + Color.red(c2)) / 2, (Color.green(c1) + Color.green(c2)) / 2,
                (Color.blue(c1) + Color.blue(c2)) / 2);
    }

    /** hue in degrees, saturation and value in 0..1, opaque. */
    static int hsv(float hue, float saturation, float value) {
        // Brings any hue, negative too, into 0..360, then into six sectors of 60 degrees. Example:
        // hue 90, saturation 1, value 1: h 1.5, sector 1, f 0.5, q 0.5, so rgb (128, 255, 0).
        float h = ((hue % 360) + 360) % 360 / 60f;
        int sector = (int) h;
        float f = h - sector;
        float p = value * (1 - saturation);
        float q = value * (1 - saturation * f);
        float t = value * (1 - saturation * (1 - f));
        float r, g, b;
        switch (sector) {
            case 0: r = value; g = t; b = p; break;
            case 1: r = q; g = value; b = p; break;
            case 2: r = p; g = value; b = t; break;
            case 3: r = p; g = q; b = value; break;
            case 4: r = t; g = p; b = value; break;
            default: r = value; g = p; b = q; break;
        }
        return Color.rgb(Math.round(r * 255), Math.round(g * 255), Math.round(b * 255));
    }
}
