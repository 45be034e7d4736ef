package com.Printer.SoldPrinters;

import GameEngine.MoveOption;

import android.graphics.Canvas;

import com.Printer.ImageAndColors.ImagesAndColorsTotal;

/**
 * Draws one sold (a ball) given its two colours; SoldBitmapCreatorFactory calls it on a bitmap of
 * 2*circSize by 2*circSize and puts the value's label on top.
 */
public abstract class SoldPrinter {
    /**
     * Kept for subclasses; the two colours of each ball arrive as arguments on every call.
     */
    protected ImagesAndColorsTotal imagesAndColorsTotal;

    public SoldPrinter(ImagesAndColorsTotal imagesAndColorsTotal) {
        this.imagesAndColorsTotal = imagesAndColorsTotal;
    }

    /**
     * circSize: the radius; (xPoint, yPoint): the centre; color1, color2: the value's light and
     * dark colour; thickness: an edge width; bottom: the bitmap's height.
     */
    public abstract void drawBitmapInner(Canvas canvas, int circSize, int xPoint, int yPoint, int color1,
            int color2, int thickness, int bottom, MoveOption moveOption);
}
