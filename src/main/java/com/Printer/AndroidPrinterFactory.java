package com.Printer;

import GameEngine.BasicGameFlow;
import GameEngine.Features.Feature;
import GameEngine.Features.FeatureStr;
import GameEngine.Printer;
import GameEngine.PrinterFactory;

import com.General.AndroidGui;
import com.Printer.ImageAndColors.ImagesAndColorsTotal;
import com.Printer.SoldPrinters.SoldBitmapCreatorFactory;

/**
 * Builds the game screen (AndroidPrinter) of a state, from a GraphicPartGetter, and shows it; the
 * screen's back target is the gui that started the game. Its one GUI feature is Animation (On, Off).
 */
public abstract class AndroidPrinterFactory implements PrinterFactory<AndroidGui> {
    protected GraphicPartGetter graphicPartGetter;

    protected AndroidPrinterFactory(GraphicPartGetter graphicPartGetter) {
        this.graphicPartGetter = graphicPartGetter;
    }

    /** The game's name, the title of its menu. */
    public String getName() {
        return graphicPartGetter.getGame().getName();
    }

    public Feature[] getGuiFeature() {
        // Default index 0 is On; GraphicPartGetter reads option 0 of the first value as animation
        // on.
        return new Feature[]{new FeatureStr("Animation", new String[]{"On", "Off"}, 0)};
    }

    public void setGuiFeatures(int[] values) {
        // The getter keeps a copy of values.
        graphicPartGetter.setGuiFeatures(values);
    }

    public GraphicPartGetter getGraphicPartGetter() {
        return graphicPartGetter;
    }

    /** The sold images of a game of that type. */
    protected abstract SoldBitmapCreatorFactory getSoldBitmapCreatorFactory(String type,
            ImagesAndColorsTotal imagesAndColorsTotal);

    @Override
    public Printer getPrinter(AndroidGui gui, BasicGameFlow<?, AndroidGui>.BasicGameState state) {
        // The new screen becomes current at once; its back target is gui, and the same object is
        // returned as the game's printer.
        AndroidPrinter screen = new AndroidPrinter(gui.getMainActivity(), gui, this, state);
        gui.getMainActivity().changeAndroidGui(screen);
        return screen;
    }
}
