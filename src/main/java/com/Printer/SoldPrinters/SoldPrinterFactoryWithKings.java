/*
 * Draws a crown into a new square ARGB bitmap of the requested size. It paints with a copy of the
 * given paint set to anti-aliased fill, so the caller's paint is left unchanged.
 */
package com.Printer.SoldPrinters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The crown of the score panel.
 */
public class SoldPrinterFactoryWithKings {

    /** A size by size bitmap with a crown (three points on a base) in that paint. */
    public static Bitmap getCrownBitmap(int size, Paint paint) {
        // Bitmap.createBitmap rejects a zero or negative size, so the size is clamped to 1.
        size = Math.max(1, size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float s = size;
        Path path = new Path();
        // All coordinates are fractions of the size, so the crown scales with the bitmap. The path
        // traces three peaks with the middle one highest, and the base band and the three tip dots
        // are drawn afterwards.
        path.moveTo(0.12f * s, 0.78f * s);
        path.lineTo(0.08f * s, 0.28f * s);
        path.lineTo(0.32f * s, 0.52f * s);
        path.lineTo(0.5f * s, 0.18f * s);
        path.lineTo(0.68f * s, 0.52f * s);
        path.lineTo(0.92f * s, 0.28f * s);
        path.lineTo(0.88f * s, 0.78f * s);
        path.close();
        Paint fill = new Paint(paint);
        fill.setAntiAlias(true);
        fill.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, fill);
        canvas.drawRect(0.12f * s, 0.82f * s, 0.88f * s, 0.9f * s, fill);
        float dot = 0.06f * s;
        canvas.drawCircle(0.08f * s, 0.26f * s, dot, fill);
        canvas.drawCircle(0.5f * s, 0.16f * s, dot, fill);
        canvas.drawCircle(0.92f * s, 0.26f * s, dot, fill);
        return bitmap;
    }
}
