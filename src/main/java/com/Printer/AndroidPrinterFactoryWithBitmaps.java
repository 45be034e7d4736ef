/*
 * Passes sold-image requests straight to the GraphicPartGetter it was built with, so the inherited
 * getPrinter's screen draws sold pieces with that getter's SoldBitmapCreatorFactory for the
 * state's type and colours.
 */
package com.Printer;

import com.Printer.ImageAndColors.ImagesAndColorsTotal;
import com.Printer.SoldPrinters.SoldBitmapCreatorFactory;

/**
 * The factory whose sold images come from the GraphicPartGetter's SoldBitmapCreatorFactory.
 */
public class AndroidPrinterFactoryWithBitmaps extends AndroidPrinterFactory {
    public AndroidPrinterFactoryWithBitmaps(GraphicPartGetter graphicPartGetter) {
        super(graphicPartGetter);
    }

    @Override
    protected SoldBitmapCreatorFactory getSoldBitmapCreatorFactory(String type,
            ImagesAndColorsTotal imagesAndColorsTotal) {
        return graphicPartGetter.getSoldBitmapCreatorFactory(type, imagesAndColorsTotal);
    }
}
