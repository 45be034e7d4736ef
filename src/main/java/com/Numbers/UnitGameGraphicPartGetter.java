package com.Numbers;

import GameEngine.Games.GameBasic;

import com.General.AndroidGui;
import com.General.MainActivity;
import com.Printer.GraphicPartGetter;
import com.Printer.ImageAndColors.ImagesAndColorsTotal;
import com.Printer.SoldPrinters.SoldBitmapCreatorFactory;
import com.Printer.SoldPrinters.SoldPrinterNumOfColorFactory;

/**
 * The graphic part of the unit games (numbers and letters that merge): sold drawn as balls, light in
 * the middle and dark at the edge (a radial gradient of the value's two colours), labelled by
 * getValuesStr. forHelp: the getter of the game's tutorial.
 */
public abstract class UnitGameGraphicPartGetter extends GraphicPartGetter {
    protected boolean forHelp;

    public UnitGameGraphicPartGetter(GameBasic<AndroidGui> game, MainActivity mainActivity, boolean forHelp) {
        super(game, mainActivity);
        this.forHelp = forHelp;
    }

    /** The label of each sold value. */
    protected abstract String[] getValuesStr(String type);

    @Override
    public SoldBitmapCreatorFactory getSoldBitmapCreatorFactory(String type, ImagesAndColorsTotal imagesAndColorsTotal) {
        // A new factory on each call, built from the colours given, so a new type or palette takes
        // effect.
        SoldPrinterNumOfColorFactory balls = new SoldPrinterNumOfColorFactory(imagesAndColorsTotal, 1,
                new double[]{0, 0.3, 1}, new float[]{0f, 0.6f, 1f});
        // The labels come from the subclass for this type.
        return new SoldBitmapCreatorFactory(balls, imagesAndColorsTotal, getValuesStr(type));
    }
}
