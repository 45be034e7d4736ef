package com.Printer.MainPanelPrinters;

import android.graphics.Canvas;

/**
 * A drawing of the running movie on the board, shown at countGone of countAll pulses.
 */
public interface MovieInMainPanel {
    /**
     * It draws over the board at countGone of countAll pulses.
     */
    void showMovie(Canvas canvas, int countGone, int countAll);
}
