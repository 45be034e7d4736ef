/*
 * Draws a rounded, optionally framed button with centred text and turns a press and release on it
 * into a Command call. The pressed flag is shared: onTouchEvent sets it and draw reads it to pick
 * the darker colour. A dark button draws in the dark colours, cannot become pressed and ignores
 * touches.
 */
package com.Belrador.Components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.General.Command;
import com.Printer.ImageAndColors.ImagesAndColorsGeneral;

/**
 * A rounded button with a text. A touch that goes down and up on it runs its Command; a dark
 * button is drawn in the dark colour and does nothing. While pressed it is drawn darker.
 */
public class GuiButton extends GuiComponent {
    private String text;
    private Command command;
    private boolean isDark;
    private boolean haveFrame;
    private int round;
    private boolean pressed;
    private ImagesAndColorsGeneral imagesAndColorsGeneral;
    private Paint paint;

    public GuiButton(RectF rect, String text, Command command, boolean isDark, boolean haveFrame,
            int round, ImagesAndColorsGeneral imagesAndColorsGeneral) {
        super(rect);
        this.text = text;
        this.command = command;
        this.isDark = isDark;
        this.haveFrame = haveFrame;
        this.round = round;
        this.imagesAndColorsGeneral = imagesAndColorsGeneral;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Clearing pressed when the button turns dark keeps one darkened mid-press from staying drawn
     * pressed or firing on release.
     */
    public void setIsDark(boolean isDark) {
        this.isDark = isDark;
        if (isDark) {
            pressed = false;
        }
    }

    /**
     * A request to press a dark button is ignored.
     */
    public void setPressed(boolean pressed) {
        this.pressed = pressed && !isDark;
    }

    @Override
    public void draw(Canvas canvas) {
        int color;
        int textColor = imagesAndColorsGeneral.getButtonTextColor();
        // Dark is tested first, so it wins over pressed.
        if (isDark) {
            color = imagesAndColorsGeneral.getButtonDarkColor();
            textColor = imagesAndColorsGeneral.getButtonDarkTextColor();
        } else if (pressed) {
            color = imagesAndColorsGeneral.getButtonPressedColor();
        } else {
            color = imagesAndColorsGeneral.getButtonColor();
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRoundRect(rect, round, round, paint);
        if (haveFrame) {
            // The frame is 1/22 of the height thick but at least 2 px; for a height of 88 it is 4.
            // The stroke is centred on its path, so the frame is inset by half the width to keep
            // it inside rect.
            float width = Math.max(2, rect.height() / 22);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
            paint.setColor(imagesAndColorsGeneral.getButtonFrameColor());
            RectF frame = new RectF(rect.left + width / 2, rect.top + width / 2,
                    rect.right - width / 2, rect.bottom - width / 2);
            canvas.drawRoundRect(frame, round, round, paint);
            // Restores the fill style so the text is drawn filled, not outlined.
            paint.setStyle(Paint.Style.FILL);
        }
        if (text != null && !text.isEmpty()) {
            paint.setColor(textColor);
            // The text box is inset 5% of the width on each side, and drawCentred sizes the text
            // to 45% of the height.
            RectF textRect = new RectF(rect.left + rect.width() * 0.05f, rect.top,
                    rect.right - rect.width() * 0.05f, rect.bottom);
            GuiText.drawCentred(canvas, text, textRect, 0.45f, paint);
        }
    }

    /** Down on the button presses it; up on a pressed button runs the command. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // inside is false for a dark button, so it claims no touch and never runs its command.
        boolean inside = !isDark && rect.contains(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = inside;
                // Returning true on a down inside claims the gesture, so the matching up reaches
                // this button.
                return inside;
            case MotionEvent.ACTION_UP:
                // The command runs only when the down began on the button and the up is also
                // inside it; sliding off and releasing outside does nothing.
                boolean run = pressed && inside;
                pressed = false;
                if (run) {
                    command.function();
                }
                return run;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture clears pressed without running the command.
                pressed = false;
                return false;
            default:
                return false;
        }
    }
}
