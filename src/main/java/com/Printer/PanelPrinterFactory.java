package com.Printer;

import GameEngine.BasicGameFlow;
import GameEngine.Boards.BoardBasic;
import GameEngine.MarksBoard;

import android.graphics.Rect;

import com.General.MainActivity;
import com.Printer.ImageAndColors.ImagesAndColorsTotal;
import com.Printer.SoldPrinters.SoldBitmapCreatorFactory;

/**
 * Makes one panel of the game screen once its zone is known.
 */
public interface PanelPrinterFactory {
    /** The panel's height as a part of the board's height. */
    double getGrowY();

    /**
     * The zone is already sized from getGrowY. For example, 0.12 with a board 1000 px high gives a
     * zone about 120 px high.
     */
    PanelPrinter buildPanelPrinter(MainActivity mainActivity, Rect zone, BoardBasic board, MarksBoard marksBoard,
            SoldBitmapCreatorFactory soldBitmapCreatorFactory, ImagesAndColorsTotal imagesAndColorsTotal,
            BasicGameFlow<?, ?>.BasicGameState state);
}
