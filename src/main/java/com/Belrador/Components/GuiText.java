package com.Belrador.Components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.Printer.ImageAndColors.ImagesAndColorsGeneral;

/**
 * A line of text centred in its rectangle, as large as the rectangle's height and width allow. A
 * null text draws nothing.
 */
public class GuiText extends GuiComponent {
    private String text;
    private Paint paint;

    public GuiText(Rect rect, String text, ImagesAndColorsGeneral imagesAndColorsGeneral) {
        super(new RectF(rect));
        this.text = text;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(imagesAndColorsGeneral.getTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (text != null) {
            // The text takes 70% of the height, against 45% in a button.
            drawCentred(canvas, text, this.rect, 0.7f, paint);
        }
    }

    /**
     * Draws text centred in rect with a size of part of the rect's height, smaller if it would
     * not fit 95% of the width.
     */
    static void drawCentred(Canvas canvas, String text, RectF rect, float part, Paint paint) {
        paint.setTextSize(rect.height() * part);
        float width = paint.measureText(text);
        if (width > rect.width() * 0.95f) {
            // Scales by the overflow: text 100 wide in a rect 80 wide, limit 76, is drawn at 0.76
            // of the size.
            paint.setTextSize(paint.getTextSize() * rect.width() * 0.95f / width);
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so this baseline puts the middle of the glyphs on the centre of the
        // rect.
        float y = rect.centerY() - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, rect.centerX(), y, paint);
    }
}
