package com.Printer.PanelPrintersOtherGames;

import GameEngine.Boards.BoardWithScoreAndVectorsInterface;
import GameEngine.GeneralTools.IntToSold.IntToSold;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.Printer.ImageAndColors.ImagesAndColorsTotal;
import com.Printer.SoldPrinters.SoldBitmapCreatorFactory;

import java.util.Vector;

/**
 * A row of slots showing the values of one board vector (getVectorName(): "nexts" or "holds"), each
 * drawn as the sold intToSold gives, a value of -1 as an empty slot (a ring). A slot's ball is
 * min(maxW, maxH, zone height) wide, the slots are wScale ball widths apart and the row is centred
 * in the zone; soldStartX[i] is the x of slot i's centre. With setHaveAnimation(true) a slot whose
 * value changed grows back in over the following growStep() calls.
 */
public abstract class PartPanelNextOrHold {
    protected Rect zone;
    protected int[] soldStartX;
    protected BoardWithScoreAndVectorsInterface board;
    protected ImagesAndColorsTotal imagesAndColorsTotal;
    protected SoldBitmapCreatorFactory soldBitmapCreatorFactory;
    protected IntToSold intToSold;
    private int radius;
    private int[] lastValues;
    private double[] grow;
    private boolean haveAnimation;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PartPanelNextOrHold(BoardWithScoreAndVectorsInterface board, ImagesAndColorsTotal imagesAndColorsTotal,
            Rect zone, SoldBitmapCreatorFactory soldBitmapCreatorFactory, IntToSold intToSold, float maxW,
            float maxH, float wScale) {
        this.board = board;
        this.imagesAndColorsTotal = imagesAndColorsTotal;
        this.zone = zone;
        this.soldBitmapCreatorFactory = soldBitmapCreatorFactory;
        this.intToSold = intToSold;
        // The slot count is fixed here from the vector's size at construction, and a missing
        // vector gives no slots.
        Vector<Integer> values = getValues();
        int count = values == null ? 0 : values.size();
        float size = Math.min(Math.min(maxW, maxH), zone.height());
        // At least 1, so the bitmap radius and hit circle never reach zero.
        radius = Math.max(1, (int) (size / 2));
        soldStartX = new int[count];
        lastValues = new int[count];
        grow = new double[count];
        float pitch = size * wScale;
        // For example, centre 500, size 100, wScale 1.2 and 3 slots give a pitch of 120 and a
        // start of 500 - 180 + 60 = 380, so the slots sit at 380, 500 and 620.
        float start = zone.exactCenterX() - pitch * count / 2 + pitch / 2;
        for (int i = 0; i < count; i++) {
            soldStartX[i] = (int) (start + pitch * i);
            // Seeded with the current values at full size, so the first growStep starts no
            // animation.
            lastValues[i] = values.get(i);
            grow[i] = 1;
        }
    }

    /** The name of the board vector shown. */
    protected abstract String getVectorName();

    private Vector<Integer> getValues() {
        return board.getVectorInt(getVectorName());
    }

    public void setHaveAnimation(boolean haveAnimation) {
        this.haveAnimation = haveAnimation;
    }

    /** A pulse of the grow: a slot whose value changed since the last step starts growing again. */
    public void growStep() {
        Vector<Integer> values = getValues();
        for (int i = 0; i < grow.length; i++) {
            // A slot past the end of the vector, or with no vector at all, counts as empty (-1).
            int value = values != null && i < values.size() ? values.get(i) : -1;
            if (value != lastValues[i]) {
                lastValues[i] = value;
                // Without animation, a changed value shows at full size at once.
                grow[i] = haveAnimation ? 0 : 1;
            } else {
                // Grows by 0.2 per step, so a slot goes from 0 to full in five steps.
                grow[i] = Math.min(1, grow[i] + 0.2);
            }
        }
    }

    /** The slot at a pixel, or -1. */
    public int getSlotAt(int x, int y) {
        for (int i = 0; i < soldStartX.length; i++)
            if (Math.hypot(x - soldStartX[i], y - zone.exactCenterY()) <= radius * 1.2)
                return i;
        return -1;
    }

    public void print(Canvas canvas) {
        Vector<Integer> values = getValues();
        if (values == null)
            return;
        int cy = (int) zone.exactCenterY();
        // Bounded by both lengths, since the vector may now be shorter than the slots made at
        // construction.
        for (int i = 0; i < soldStartX.length && i < values.size(); i++) {
            int value = values.get(i);
            if (value == -1) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(Math.max(2, radius / 8f));
                paint.setColor(imagesAndColorsTotal.getBoardColor2());
                canvas.drawCircle(soldStartX[i], cy, radius * 0.9f, paint);
                continue;
            }
            // The bitmap is taken at the full radius and scaled into a box of the grown radius r.
            Bitmap bitmap = soldBitmapCreatorFactory.getBitmap(intToSold.intToSold(value), radius);
            int r = (int) (radius * grow[i]);
            // At grow 0 the slot draws nothing rather than an empty rectangle.
            if (r > 0)
                canvas.drawBitmap(bitmap, null, new Rect(soldStartX[i] - r, cy - r, soldStartX[i] + r, cy + r), null);
        }
    }

    public void pulse() {
    }

    public void startMove(String event) {
    }

    public void printInEnd(Canvas canvas) {
    }
}
