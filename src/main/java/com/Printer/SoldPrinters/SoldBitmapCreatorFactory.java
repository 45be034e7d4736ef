/*
 * Makes and caches ball bitmaps for sold values. getBitmap builds a key from the value and the
 * radius and calls makeBitmap only when the HashMap has no bitmap for that key. makeBitmap has the
 * SoldPrinter paint the ball into a square of twice the radius, then draws the value's label over
 * it. Nothing in the class removes entries, so each distinct value and radius pair keeps its
 * bitmap for as long as the factory lives.
 */
package com.Printer.SoldPrinters;

import GameEngine.MoveOption;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.Printer.ImageAndColors.ImagesAndColorsTotal;

import java.util.HashMap;

/**
 * Bitmaps of each sold value at a radius (2r by 2r), kept once made: the SoldPrinter's ball in the
 * value's two colours with the value's label (labels[value], none when out of the array) centred on
 * it in a colour readable on that ball.
 */
public class SoldBitmapCreatorFactory {
    private SoldPrinter soldPrinter;
    private ImagesAndColorsTotal imagesAndColorsTotal;
    private String[] labels;
    private HashMap<Long, Bitmap> bitmaps = new HashMap<Long, Bitmap>();

    public SoldBitmapCreatorFactory(SoldPrinter soldPrinter, ImagesAndColorsTotal imagesAndColorsTotal,
            String[] labels) {
        this.soldPrinter = soldPrinter;
        this.imagesAndColorsTotal = imagesAndColorsTotal;
        this.labels = labels;
    }

    /**
     * Synchronized, so the lookup and the insert on the HashMap happen as one step when several
     * threads call at once.
     */
    public synchronized Bitmap getBitmap(int value, int radius) {
        radius = Math.max(1, radius);
        // The value takes the high 32 bits and the radius the low 32; because the radius is at
        // least 1, the OR never sign-extends into the value's bits. Example: value 3 with radius
        // 40 gives 3 * 2^32 + 40.
        long key = ((long) value << 32) | radius;
        Bitmap bitmap = bitmaps.get(key);
        if (bitmap == null) {
            bitmap = makeBitmap(value, radius);
            bitmaps.put(key, bitmap);
        }
        return bitmap;
    }

    private Bitmap makeBitmap(int value, int radius) {
        Bitmap bitmap = Bitmap.createBitmap(2 * radius, 2 * radius, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The ball is centred at (radius, radius) so it fills the square; the edge thickness is a
        // tenth of the radius, but never less than 1 pixel.
        soldPrinter.drawBitmapInner(canvas, radius, radius, radius, imagesAndColorsTotal.getPlayerColor1(value),
                imagesAndColorsTotal.getPlayerColor2(value), Math.max(1, radius / 10), 2 * radius, MoveOption.non());
        // A null labels array, or a value outside it, gives the empty string, so no text is drawn.
        String label = labels != null && value >= 0 && value < labels.length ? labels[value] : "";
        if (!label.isEmpty()) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(imagesAndColorsTotal.getLabelColor(value));
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(radius * 1.1f);
            float width = paint.measureText(label);
            // Example: radius 40 gives size 44; a label measuring 80 exceeds 60, so the size
            // becomes 44 * 60 / 80 = 33, keeping the text within 1.5 radii.
            if (width > radius * 1.5f)
                paint.setTextSize(radius * 1.1f * radius * 1.5f / width);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Ascent is negative, so subtracting the average of ascent and descent moves the
            // baseline down until the glyphs' vertical middle lands on the centre.
            canvas.drawText(label, radius, radius - (metrics.ascent + metrics.descent) / 2, paint);
        }
        return bitmap;
    }
}
