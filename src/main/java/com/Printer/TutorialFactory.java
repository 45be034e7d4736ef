package com.Printer;

import GameEngine.BasicGameFlow;
import GameEngine.PrinterFactory;

import com.General.AndroidGui;
import com.Printer.ImageAndColors.ImagesAndColorsGeneral;

/**
 * Makes a game's tutorial: its flow and the graphic part getter that shows it.
 */
public interface TutorialFactory {
    /**
     * type selects the tutorial; the flow is drawn through printerFactory on gui.
     */
    BasicGameFlow<?, AndroidGui> getFlow(AndroidGui gui, String type, PrinterFactory<AndroidGui> printerFactory);

    GraphicPartGetter getGraphicPartGetter(AndroidGui gui, ImagesAndColorsGeneral imagesAndColorsGeneral,
            String type, int[] centerNum);
}
