/*
 * Sets up one game's main menu. The constructor gives the game features and the factory's GUI
 * features their defaults and registers both with initFeatures, so addHeadline shows their
 * selectors, then picks a default board. Each build lays out the headline, Continue, an optional
 * board selector and four big buttons, and the commands read the value arrays that the selectors
 * change in place. Play and Continue hand the flow a NormalEndGame, so a paused game is saved in
 * the activity's strings and a finished one is recorded through HighScoreDetails.
 */
package com.Belrador;

import GameEngine.Boards.BoardBasic;
import GameEngine.Boards.BoardWithScoreAndVectorsInterface;
import GameEngine.EndGame;
import GameEngine.Features.Feature;
import GameEngine.Features.FeatureStr;
import GameEngine.Games.Game;

import com.General.AndroidGui;
import com.General.Command;
import com.General.MainActivity;
import com.General.Pair;
import com.Belrador.Components.GuiButton;
import com.Belrador.Components.GuiComponent;
import com.Printer.AndroidPrinterFactory;
import com.Printer.AndroidPrinterFactoryWithBitmaps;
import com.Printer.GraphicPartGetter;
import com.Printer.ImageAndColors.ImagesAndColorsGeneral;
import com.Printer.TutorialFactory;

import java.util.Vector;

/**
 * The main menu of a normal game: Continue, a selector per game feature and per GUI feature of
 * the factory (and per board when the game has several), Play, Tutorial, High Scores and Rank me.
 * A game in play is saved under shortName + "TypeStr" and shortName + "Data".
 */
public class GuiMainNormal extends GuiBasic<Game<AndroidGui>> {
    private AndroidPrinterFactory factory;
    private HighScoreDetails highScoreDetails;
    private Feature[] features;
    private int[] values;
    private Feature[] guiFeatures;
    private int[] guiValues;
    /** The chosen board, in a selector's value array of one. */
    private int[] board = new int[1];
    /**
     * Kept so the end-game callbacks can change how Continue looks without a rebuild; it is
     * replaced on every build.
     */
    private GuiButton continueButton;

    public GuiMainNormal(MainActivity mainActivity, Game<AndroidGui> game, AndroidPrinterFactory factory,
            HighScoreDetails highScoreDetails) {
        super(mainActivity, game, new ImagesAndColorsGeneral(), null);
        this.factory = factory;
        this.highScoreDetails = highScoreDetails;
        features = game.getFeatures();
        values = new int[features.length];
        // The game features are registered first, so addHeadline, which walks the selectors in the
        // order they were added, shows them above the GUI features.
        initFeatures(features, values, 0);
        guiFeatures = factory.getGuiFeature();
        guiValues = new int[guiFeatures.length];
        initFeatures(guiFeatures, guiValues, 0);
        // The default board depends on the feature values set above.
        board[0] = game.getDefaultBoardIndex(0, values);
    }

    @Override
    protected Command getOpenSettings() {
        // In this menu the Settings button runs nothing.
        return new Command() {
            @Override
            public void function() {
            }
        };
    }

    @Override
    protected Vector<GuiComponent> getComponents(int active) {
        Vector<GuiComponent> components = new Vector<>();
        int y = addHeadline(factory.getName(), components, active);
        Pair<Integer, GuiButton> cc = addBigButton2(y, "Continue", new ContinueGame(), components,
                mainActivity.getString(shortName + "TypeStr", null) == null, active, true);
        y = cc.first;
        continueButton = cc.second;
        if (game.isHaveMultiBoards()) {
            // The board count depends on the current feature values. After a feature changes, a
            // board past the new count falls back to the default; for example, board 4 with a
            // count of 3.
            int count = game.getCountFlow(0, values);
            if (board[0] >= count) {
                board[0] = game.getDefaultBoardIndex(0, values);
            }
            // The names are 1-based ("1", "2", "3") while board[0] stays 0-based.
            String[] names = new String[count];
            for (int i = 0; i < count; i++) {
                names[i] = "" + (i + 1);
            }
            // The selector is made anew on each build, so each tap moves board[0] to (board[0] +
            // 1) % count.
            y = addFeatures(y, new Feature[] {new FeatureStr("Board", names, 0)}, board, components,
                    active);
        } else {
            // A single-board game follows the default board for the current values.
            board[0] = game.getDefaultBoardIndex(0, values);
        }
        y = addBigButton(y, "Play", new Play(), components, false, active, true);
        y = addBigButton(y, "Tutorial", new Tutorial(), components, false, active, true);
        y = addBigButton(y, "High Scores", new OpenHighScores(), components, false, active, true);
        y = addBigButton(y, "Rank me", new RankMeCommand(mainActivity), components, false, active,
                false);
        return components;
    }

    private void setContinueIsDark(boolean isDark) {
        if (continueButton != null) {
            continueButton.setIsDark(isDark);
        }
    }

    private class Play implements Command {
        @Override
        public void function() {
            // The GUI values go to the factory before the flow is made from it.
            factory.setGuiFeatures(guiValues);
            // The end handler gets the type string of the chosen values and board, so a finished
            // game is recorded under it.
            game.getFlow(null, values, board[0], factory).startGame(this1, 0,
                    new NormalEndGame(game.typeToStr(null, values, board[0])));
        }
    }

    private class ContinueGame implements Command {
        @Override
        public void function() {
            String typeStr = mainActivity.getString(shortName + "TypeStr", null);
            String data = mainActivity.getString(shortName + "Data", null);
            // With nothing saved, the tap does nothing.
            if (typeStr == null || data == null) {
                return;
            }
            // The feature values and board come from the saved type string, not from the current
            // selectors; only the GUI values come from the menu.
            Game<AndroidGui>.GameDetails details = game.strToGameDetails(typeStr);
            factory.setGuiFeatures(guiValues);
            game.getFlow(null, details.getFeature(), details.getGameIndex(), factory)
                    .continueGame(data, this1, new NormalEndGame(typeStr));
        }
    }

    private class Tutorial implements Command {
        @Override
        public void function() {
            TutorialFactory tutorialFactory = factory.getGraphicPartGetter().getTutorialFactory();
            String type = game.typeToStr(null, values, board[0]);
            // The tutorial draws through its own getter and printer factory built for the chosen
            // type; the GUI values are still copied to that factory.
            GraphicPartGetter graphicPartGetter = tutorialFactory.getGraphicPartGetter(this1,
                    imagesAndColorsGeneral, type, null);
            AndroidPrinterFactory printerFactory = new AndroidPrinterFactoryWithBitmaps(graphicPartGetter);
            printerFactory.setGuiFeatures(guiValues);
            tutorialFactory.getFlow(this1, type, printerFactory).startGame(this1, 0, new TutorialEndGame());
        }
    }

    private class OpenHighScores implements Command {
        @Override
        public void function() {
            // This menu is passed as toBack, so the back key on High Scores returns here.
            mainActivity.changeAndroidGui(new GuiHighScores(mainActivity, game, factory,
                    highScoreDetails, imagesAndColorsGeneral, this1));
        }
    }

    /**
     * Keeps the game in play under the saved keys, lights Continue while there is one, and at the
     * game's end clears them and records the high scores of typeStr.
     */
    private class NormalEndGame implements EndGame {
        private String typeStr;

        NormalEndGame(String typeStr) {
            this.typeStr = typeStr;
        }

        @Override
        public void endGame(BoardBasic board, String winner) {
            // Both saved keys are cleared and Continue is darkened. Only a board implementing
            // BoardWithScoreAndVectorsInterface has its scores recorded, under the type string
            // last saved or first given.
            mainActivity.putString(shortName + "TypeStr", null);
            mainActivity.putString(shortName + "Data", null);
            setContinueIsDark(true);
            if (board instanceof BoardWithScoreAndVectorsInterface) {
                highScoreDetails.recordGame((BoardWithScoreAndVectorsInterface) board, typeStr,
                        mainActivity.getPrefs());
            }
        }

        @Override
        public void pauseAndEndGame(String data, String typeStr) {
            // Saves first, then lights Continue.
            saveGame(data, typeStr);
            setContinueIsDark(false);
        }

        @Override
        public void saveGame(String data, String typeStr) {
            // Updating typeStr makes a later endGame record under the latest saved type.
            this.typeStr = typeStr;
            mainActivity.putString(shortName + "TypeStr", typeStr);
            mainActivity.putString(shortName + "Data", data);
        }
    }

    /** The tutorial keeps nothing. */
    private class TutorialEndGame implements EndGame {
        @Override
        public void endGame(BoardBasic board, String winner) {
        }

        @Override
        public void pauseAndEndGame(String data, String typeStr) {
        }

        @Override
        public void saveGame(String data, String typeStr) {
        }
    }
}
