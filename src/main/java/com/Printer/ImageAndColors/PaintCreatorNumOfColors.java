package com.Printer.ImageAndColors;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;

/**
 * A paint with a gradient of colours at positions (null spreads them evenly) over a rectangle.
 * type 0: linear from the top to the bottom; 1: radial from the centre out to the nearer side;
 * any other: a sweep around the centre. A single colour gives a plain paint.
 */
public class PaintCreatorNumOfColors {
    private int[] colors;
    private float[] positions;
    private int type;

    public PaintCreatorNumOfColors(int[] colors, float[] positions, int type) {
        this.colors = colors;
        this.positions = positions;
        this.type = type;
    }

    public Paint getPaint(RectF rect) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A gradient needs at least two colours, so a single colour is drawn as a plain fill.
        if (colors.length == 1) {
            paint.setColor(colors[0]);
            return paint;
        }
        // Positions are used only when there is one per colour; otherwise null spreads the colours
        // evenly, because the gradient constructors reject arrays of different lengths.
        float[] at = positions != null && positions.length == colors.length ? positions : null;
        if (type == 0)
            paint.setShader(new LinearGradient(rect.left, rect.top, rect.left, rect.bottom, colors, at,
                    Shader.TileMode.CLAMP));
        else if (type == 1)
            paint.setShader(new RadialGradient(rect.centerX(), rect.centerY(),
                    Math.max(1, Math.min(rect.width(), rect.height()) / 2), colors, at, Shader.TileMode.CLAMP));
        else
            paint.setShader(new SweepGradient(rect.centerX(), rect.centerY(), colors, at));
        return paint;
    }
}
