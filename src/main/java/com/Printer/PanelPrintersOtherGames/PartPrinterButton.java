package com.Printer.PanelPrintersOtherGames;

import GameEngine.BasicGameFlow;
import GameEngine.Boards.BoardWithScoreAndVectorsInterface;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.Printer.ImageAndColors.ImagesAndColorsTotal;

import java.util.Vector;

/**
 * The undo button: a disc in the middle of its zone, filled from the bottom by
 * 1 - undo[0] / undo[1] of the board's "undo" vector and drawn in the mark colour once full; a touch
 * (ACTION_UP) on it answers "undo", the name the screen sends to the game. When not activated it
 * draws nothing and takes no touch.
 */
public class PartPrinterButton {
    protected Rect zone;
    protected BoardWithScoreAndVectorsInterface board;
    protected ImagesAndColorsTotal imagesAndColorsTotal;
    protected boolean isActivate;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PartPrinterButton(BoardWithScoreAndVectorsInterface board, ImagesAndColorsTotal imagesAndColorsTotal,
            Rect zone, BasicGameFlow<?, ?>.BasicGameState state, boolean isActivate) {
        this.board = board;
        this.imagesAndColorsTotal = imagesAndColorsTotal;
        this.zone = zone;
        this.isActivate = isActivate;
    }

    private float getRadius() {
        return Math.min(zone.width(), zone.height()) * 0.42f;
    }

    /** The filled part, 0 to 1. */
    private double getFill() {
        Vector<Integer> undo = board.getVectorInt("undo");
        // A missing or short vector, or a denominator of zero or less, gives an empty disc and
        // avoids dividing by zero.
        if (undo == null || undo.size() < 2 || undo.get(1) <= 0)
            return 0;
        // For example, undo [1, 4] fills 0.75. The result is clamped to 0..1 for values outside
        // the range.
        return Math.max(0, Math.min(1, 1 - undo.get(0) / (double) undo.get(1)));
    }

    public void print(Canvas canvas) {
        if (!isActivate)
            return;
        float radius = getRadius();
        float cx = zone.exactCenterX();
        float cy = zone.exactCenterY();
        double fill = getFill();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(imagesAndColorsTotal.getBoardColor2());
        canvas.drawCircle(cx, cy, radius, paint);
        // The clip applies only to the filled part; restore keeps it off the outline and the
        // label.
        canvas.save();
        // The clip's top rises from the bottom by 2r * fill. With r 40 and fill 0.75 it sits at cy
        // - 20.
        canvas.clipRect(cx - radius, (float) (cy + radius - 2 * radius * fill), cx + radius, cy + radius);
        // Only a full disc takes the mark colour.
        paint.setColor(fill >= 1 ? imagesAndColorsTotal.getMarkColor() : imagesAndColorsTotal.getBoardColor1());
        canvas.drawCircle(cx, cy, radius, paint);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2, radius / 12));
        paint.setColor(imagesAndColorsTotal.getTextColor());
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF1A1A1A);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius * 0.55f);
        canvas.drawText("Undo", cx, cy + radius * 0.2f, paint);
    }

    public void pulse() {
    }

    public void startMove(String event) {
    }

    public void printInEnd(Canvas canvas) {
    }

    /** "undo" for a touch released on the button, else null. */
    public String onTouchEvent(MotionEvent event) {
        // Only the release counts, so down and move events return null.
        if (!isActivate || event.getActionMasked() != MotionEvent.ACTION_UP)
            return null;
        float radius = getRadius();
        // The hit circle is 1.2 radii, a little larger than the drawn disc.
        if (Math.hypot(event.getX() - zone.exactCenterX(), event.getY() - zone.exactCenterY()) <= radius * 1.2)
            return "undo";
        return null;
    }
}
