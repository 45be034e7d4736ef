package com.Printer;

import android.content.SharedPreferences;

import GameEngine.Games.GameBasic;

import com.Belrador.HighScoreDetails;
import com.General.AndroidGui;
import com.General.MainActivity;
import com.Printer.ImageAndColors.ImagesAndColorsGeneral;
import com.Printer.ImageAndColors.ImagesAndColorsTotal;
import com.Printer.SoldPrinters.SoldBitmapCreatorFactory;
import com.miridex.android.VeltaVik.R;

/**
 * What a game's screen is made of: its panels, colours, sounds, sold bitmaps, high scores and
 * tutorial. It keeps the values of the printer's GUI features (AndroidPrinterFactory.getGuiFeature:
 * value 0 is Animation, option 0 On); before any are set animation is on.
 */
public abstract class GraphicPartGetter {
    protected SharedPreferences prefs;
    /**
     * Raw resource id of the piano sound; subclasses may set another.
     */
    protected int pianoSounds = R.raw.piano;
    protected MainActivity mainActivity;
    protected GameBasic<AndroidGui> game;
    /**
     * null until setGuiFeatures; a copy, so later changes to the caller's array have no effect.
     */
    private int[] guiValues;

    public GraphicPartGetter(GameBasic<AndroidGui> game, MainActivity mainActivity) {
        this.game = game;
        this.mainActivity = mainActivity;
        this.prefs = mainActivity.getPrefs();
    }

    public GameBasic<AndroidGui> getGame() {
        return game;
    }

    public boolean haveAnimation() {
        // On when unset or empty, or when the first value is option 0; any other option is off.
        return guiValues == null || guiValues.length == 0 || guiValues[0] == 0;
    }

    public void setGuiFeatures(int[] values) {
        guiValues = values == null ? null : values.clone();
    }

    /**
     * stopMode true gives the game-over panels, false those above the board.
     */
    public abstract PanelPrinterFactory[] getPanelFactoriesBefore(String type, int[] centerNum, boolean stopMode);

    public abstract ImagesAndColorsTotal getImagesAndColorsTotal(String type, int[] centerNum,
            ImagesAndColorsGeneral imagesAndColorsGeneral, boolean forChange, boolean flip);

    public abstract HighScoreDetails getHighScoreDetails();

    public abstract TutorialFactory getTutorialFactory();

    public abstract SoldBitmapCreatorFactory getSoldBitmapCreatorFactory(String type,
            ImagesAndColorsTotal imagesAndColorsTotal);
}
