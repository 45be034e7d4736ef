package com.Printer.ImageAndColors;

/**
 * The board's two colours: color1 for the cells, color2 for the board behind them.
 */
public class ImagesAndColorsBoard2Colors {
    private int color1;
    private int color2;

    public ImagesAndColorsBoard2Colors(int color1, int color2) {
        this.color1 = color1;
        this.color2 = color2;
    }

    /**
     * Two silver colours: light cells on a darker silver board, or with dark both a shade deeper.
     * The sold colours are not read: silver suits every palette.
     */
    public static ImagesAndColorsBoard2Colors silver(boolean dark, ImagesAndColorsSolds solds) {
        // solds is not read, so every palette, even a null one, gets the same silver.
        if (dark)
            return new ImagesAndColorsBoard2Colors(0xFFA9ADB3, 0xFF6E737A);
        return new ImagesAndColorsBoard2Colors(0xFFDCDFE3, 0xFF9EA3AA);
    }

    public int getColor1() {
        return color1;
    }

    public int getColor2() {
        return color2;
    }
}
