package com.Printer.ImageAndColors;

/**
 * All the colours and sounds of one game screen: the menu colours (its background and text), the
 * board colours, the sold colours and the sounds.
 */
public class ImagesAndColorsTotal {
    /**
     * Each part below is kept as given and read on every call, so changes made to a part show on
     * the next draw.
     */
    private ImagesAndColorsGeneral general;
    private ImagesAndColorsBoard2Colors board;
    private ImagesAndColorsSolds solds;
    private AllSounds allSounds;

    public ImagesAndColorsTotal(ImagesAndColorsGeneral general, ImagesAndColorsBoard2Colors board,
            ImagesAndColorsSolds solds, AllSounds allSounds) {
        this.general = general;
        this.board = board;
        this.solds = solds;
        this.allSounds = allSounds;
    }

    public int getBackgroundColor() {
        return general.getBackgroundColor();
    }

    public int getTextColor() {
        return general.getTextColor();
    }

    public int getPlayerColor1(int value) {
        return solds.getColor1(value);
    }

    public int getPlayerColor2(int value) {
        return solds.getColor2(value);
    }

    public int getLabelColor(int value) {
        return solds.getLabelColor(value);
    }

    public boolean haveWhite() {
        return solds.haveWhite();
    }

    public int getBoardColor1() {
        return board.getColor1();
    }

    public int getBoardColor2() {
        return board.getColor2();
    }

    /** The ring around the selected cell. */
    public int getMarkColor() {
        // A fixed opaque colour, the same whatever general, board and sold colours were given.
        return 0xFFFF8C00;
    }

    public AllSounds getAllSounds() {
        return allSounds;
    }
}
