/*
 * Builds the main menu of a game with levels: a Continue button, one button per top-level group,
 * and a ranking button when there is no screen to return to. Picking a group opens either a page
 * of levels or a page of subgroups, depending on how many layers the game's levels have. Continue
 * rebuilds the chain of screens leading to the saved level. It then resumes that level with the
 * saved data and an end handler taken from the innermost level page.
 */
package com.Belrador;

import GameEngine.BasicGameFlow;
import GameEngine.EndGame;
import GameEngine.Features.Feature;
import GameEngine.Games.GameWithLevels;

import com.General.AndroidGui;
import com.General.Command;
import com.General.MainActivity;
import com.General.Pair;
import com.Belrador.Components.GuiButton;
import com.Belrador.Components.GuiComponent;
import com.Printer.AndroidPrinterFactory;
import com.Printer.ImageAndColors.ImagesAndColorsGeneral;

import java.util.Vector;

public class GuiMainLevels extends GuiBasic<GameWithLevels<AndroidGui>> {

    private Feature[] guiFeatures;
    private int[] valGuiFeatures;
    private AndroidPrinterFactory factory;
    /**
     * Assigned each time getComponents runs, so setContinueButtonIsDark must not be called before
     * the components are first built.
     */
    private GuiButton continueButton;

    public GuiMainLevels(MainActivity mainActivity, GameWithLevels<AndroidGui> game,
            AndroidPrinterFactory factory, ImagesAndColorsGeneral imagesAndColorsGeneral) {
        this(mainActivity, game, factory, imagesAndColorsGeneral, null);
    }

    public GuiMainLevels(MainActivity mainActivity, GameWithLevels<AndroidGui> game,
            AndroidPrinterFactory factory, ImagesAndColorsGeneral imagesAndColorsGeneral,
            AndroidGui lowGui) {
        super(mainActivity, game, imagesAndColorsGeneral, lowGui);
        this.factory = factory;

        guiFeatures = factory.getGuiFeature();
        // One value per GUI feature from the factory, passed down to every level screen and set on
        // the factory before a level is built.
        valGuiFeatures = new int[guiFeatures.length];
        initFeatures(guiFeatures, valGuiFeatures, 0);
    }

    @Override
    protected Command getOpenSettings() {
        return new OpenSettings();
    }

    private class OpenSettings implements Command {
        @Override
        public void function() {
        }
    }

    public void setContinueButtonIsDark(boolean isDark) {
        continueButton.setIsDark(isDark);
    }

    @Override
    protected Vector<GuiComponent> getComponents(int active) {
        Vector<GuiComponent> components = new Vector<GuiComponent>();

        int currentY = addHeadline(factory.getName(), components, active);
        // Continue button
        Pair<Integer, GuiButton> cc = addBigButton2(currentY, "Continue", new ContinueGame(),
                components, mainActivity.getString(shortName + "LevelTypeStr", null) == null,
                active, true);
        // Continue starts dark when no level type string is saved; addBigButton2 returns the next
        // y together with the button so it can be darkened or lit later.
        currentY = cc.first;
        continueButton = cc.second;
        // An empty path asks for the number of top-level groups.
        for (int i = 0; i < game.countInLevelGroup(new int[] {}); i++) {
            currentY = addBigButton(currentY, "Play " + game.getGroupLevelName(new int[] {i}),
                    new StartGroup(i), components, false, active, true);
        }

        if (toBack == null) {
            currentY = addBigButton(currentY, "Rank me", new RankMeCommand(mainActivity),
                    components, false, active, false);
        }

        return components;
    }

    private class StartGroup implements Command {
        private int groupIndex;

        public StartGroup(int i) {
            groupIndex = i;
        }

        @Override
        public void function() {
            int[] levelGroup = new int[] {groupIndex};
            AndroidGui currentGui = null;
            // With one layer the top groups hold levels directly, so they open a level page;
            // otherwise they open a page of subgroups.
            if (game.countLevelsLayers() == 1) {
                currentGui = new GuiLevelsLast(mainActivity, game, levelGroup, factory,
                        valGuiFeatures, imagesAndColorsGeneral, this1);
            } else {
                currentGui = new GuiLevelsNotLast(mainActivity, game, levelGroup, factory,
                        valGuiFeatures, imagesAndColorsGeneral, this1);
            }
            mainActivity.changeAndroidGui(currentGui);
        }
    }

    private class ContinueGame implements Command {
        @Override
        public void function() {
            String stLevelType = mainActivity.getString(shortName + "LevelTypeStr", null);
            if (stLevelType == null) {
                return;
            }
            AndroidGui resultGui = this1;
            int[] typeVec = game.typeStrToTypeVec(stLevelType);

            int[] levelGroup = new int[] {};
            // Every element but the last is a group index; the last is the level itself. With two
            // layers and a saved path {2, 1, 7}, prefix {2} gives a GuiLevelsNotLast and {2, 1} a
            // GuiLevelsLast whose back link is that page, and level 7 is resumed on it.
            for (int i = 0; i < typeVec.length - 1; i++) {
                levelGroup = game.concatLevel(levelGroup, typeVec[i]);
                // The screen for a prefix as long as the layer count lists levels, not groups.
                if (game.countLevelsLayers() == levelGroup.length) {
                    resultGui = new GuiLevelsLast(mainActivity, game, levelGroup, factory,
                            valGuiFeatures, imagesAndColorsGeneral, resultGui);
                } else {
                    resultGui = new GuiLevelsNotLast(mainActivity, game, levelGroup, factory,
                            valGuiFeatures, imagesAndColorsGeneral, resultGui);
                }
            }

            factory.setGuiFeatures(valGuiFeatures);
            BasicGameFlow<?, AndroidGui> bgf = game.getLevel(typeVec, factory);
            String levelData = mainActivity.getString(shortName + "LevelData", null);

            // Nothing is resumed when no level data was saved or the game returns no level for the
            // path.
            if (levelData != null & bgf != null) {
                EndGame endGame = null;
                if (resultGui instanceof GuiLevelsLast) {
                    endGame = ((GuiLevelsLast) resultGui).getEndGame();
                } else {
                    // a level outside the level pages has no page to return to, so it stays saved
                    return;
                }
                bgf.continueGame(levelData, resultGui, endGame);
            }
        }
    }
}
