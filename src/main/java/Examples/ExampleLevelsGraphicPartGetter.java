/*
 * Gives the level screen of ExampleLevelsGame its panels, its images, colours and sounds, and the
 * labels drawn on its balls. It decodes the type string through the game to choose the labels. In
 * stop mode the panels above the board are replaced by a game-over score panel.
 */
package Examples;

import GameEngine.Moves.Move1On2;

import com.Belrador.HighScoreDetails;
import com.General.AndroidGui;
import com.General.MainActivity;
import com.Numbers.UnitGameGraphicPartGetter;
import com.Printer.ImageAndColors.AllSounds;
import com.Printer.ImageAndColors.ImagesAndColorsBoard2Colors;
import com.Printer.ImageAndColors.ImagesAndColorsGeneral;
import com.Printer.ImageAndColors.ImagesAndColorsSolds;
import com.Printer.ImageAndColors.ImagesAndColorsTotal;
import com.Printer.PanelPrinterFactory;
import com.Printer.PanelPrintersLevels.PanelPrinterLevelHeadlineFactory;
import com.Printer.PanelPrintersOtherGames.PanelPrinterGameOverScoreFactory;
import com.Printer.PanelPrintersOtherGames.PanelPrinterNextsAndHoldsFactory;
import com.Printer.TutorialFactory;

/**
 * The example's game screen: the level's headline over the nexts and holds, the balls labelled as
 * their game shows them (Connect Them: 1, A, 2, B, ...; Numbers: 1, 2, 3, ...). No high scores and
 * no tutorial.
 */
public class ExampleLevelsGraphicPartGetter extends UnitGameGraphicPartGetter {
    /**
     * Kept for building the panels and for typeStrToTypeVec and getIntToSold, which read the level
     * path from a type string.
     */
    private ExampleLevelsGame game;

    public ExampleLevelsGraphicPartGetter(ExampleLevelsGame game, MainActivity mainActivity) {
        super(game, mainActivity, false);
        this.game = game;
    }

    @Override
    public PanelPrinterFactory[] getPanelFactoriesBefore(String type, int[] centerNum, boolean stopMode) {
        if (stopMode)
            return new PanelPrinterFactory[] {new PanelPrinterGameOverScoreFactory(game, game.getIntToSold(type))};
        // While playing, the level's headline sits above the nexts and holds panel.
        return new PanelPrinterFactory[] {new PanelPrinterLevelHeadlineFactory(game, type),
                new PanelPrinterNextsAndHoldsFactory(null, haveAnimation(), 1, 0.08)};
    }

    @Override
    public ImagesAndColorsTotal getImagesAndColorsTotal(String type, int[] centerNum,
            ImagesAndColorsGeneral imagesAndColorsGeneral, boolean forChange, boolean flip) {
        AllSounds sounds = new AllSounds();
        sounds.addSound("unite,", pianoSounds, 350, false);
        Move1On2[] colorOrder = new Move1On2[12];
        // Because 5 and 12 share no factor, i * 5 % 12 runs through every x from 0 to 11 once: 0,
        // 5, 10, 3, 8, 1, ... The y value cycles 0, 1, 2.
        for (int i = 0; i < colorOrder.length; i++)
            colorOrder[i] = new Move1On2(i * 5 % 12, i % 3);
        // The same solds object goes both to the silver board colours and to the total, so both
        // use the same colour order.
        ImagesAndColorsSolds solds = new ImagesAndColorsSolds(true, colorOrder, 0);
        return new ImagesAndColorsTotal(imagesAndColorsGeneral, ImagesAndColorsBoard2Colors.silver(false, solds),
                solds, sounds);
    }

    @Override
    public HighScoreDetails getHighScoreDetails() {
        return null;
    }

    @Override
    public TutorialFactory getTutorialFactory() {
        return null;
    }

    @Override
    protected String[] getValuesStr(String type) {
        // Path entry 0 is "Connect Them" in ExampleLevelsGame's games array, and that game gets
        // letters.
        boolean letters = game.typeStrToTypeVec(type)[0] == 0;
        // There are 22 labels, and value 0 has an empty label.
        String[] values = new String[22];
        values[0] = "";
        for (int i = 1; i < values.length; i++)
            values[i] = !letters ? "" + i : i % 2 == 1 ? "" + (i / 2 + 1) : "" + (char) ('A' + i / 2 - 1);
        return values;
    }
}
