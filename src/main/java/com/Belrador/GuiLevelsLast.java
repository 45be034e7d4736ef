/*
 * Shows one page of numbered level buttons for a level group and starts a level when one is
 * pressed. The constructor works out which slice of the group the page covers and what its
 * headlines are. getComponents lays out the headlines and a button grid in thousandths of the
 * screen, and each button's StartGame builds its level and starts it with this screen to return
 * to. LevelEndGame saves or clears the game under keys prefixed by the game name, and passes the
 * Continue state up the chain of back screens.
 */
package com.Belrador;

import GameEngine.Boards.BoardBasic;
import GameEngine.EndGame;
import GameEngine.Games.GameWithLevels;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.General.AndroidGui;
import com.General.Command;
import com.General.MainActivity;
import com.Belrador.Components.GuiButton;
import com.Belrador.Components.GuiComponent;
import com.Belrador.Components.GuiText;
import com.Belrador.Components.GuiWithComponents;
import com.Printer.AndroidPrinterFactory;
import com.Printer.ImageAndColors.ImagesAndColorsGeneral;

import java.util.Vector;

public class GuiLevelsLast extends GuiWithComponents {
    private static final int levelButtonW = 150; // 1000 = gui width
    private static final int levelButtonH = 90; // 1000 = gui height
    private static final int levelButtonSpaceX = 30; // 1000 = gui width
    private static final int levelButtonSpaceY = 15; // 1000 = gui height
    private static final int levelButtonRound = 10; // 1000 = gui height
    private static final int countInX = 5;
    private static final int countInY = 6;

    private static final int levelButtonWUpTo20 = 150; // 1000 = gui width
    private static final int levelButtonHUpTo20 = 90; // 1000 = gui height
    private static final int levelButtonSpaceXUpTo20 = 30; // 1000 = gui width
    private static final int levelButtonSpaceYUpTo20 = 15; // 1000 = gui height
    private static final int levelButtonRoundUpTo20 = 10; // 1000 = gui height
    private static final int countInXUpTo20 = 4;
    private static final int countInYUpTo20 = 5;

    private static final int headlineSpaceY = 0;
    private static final int headlineStartY = 20;
    private static final int headlineH = 80;
    private static final int headline2SpaceY = 0;
    private static final int headline2H = 60;

    /**
     * Zero-based page number; page p covers levels p*30 to p*30+29 of the group, and countInPage
     * holds how many of those exist.
     */
    private int part;
    private int countInPage;
    private int startIndex;
    private GameWithLevels<AndroidGui> game;
    private int[] valGuiFeatures;
    private AndroidPrinterFactory factory;

    /**
     * Game name with spaces removed, used as the prefix of the saved-game keys.
     */
    private String shortName;

    private AndroidGui thisGui;

    private int[] levelGroup;
    private String headline1;
    private String headline2;

    public GuiLevelsLast(MainActivity mainActivity, GameWithLevels<AndroidGui> game,
            int[] levelGroup, AndroidPrinterFactory factory, int[] valGuiFeatures,
            ImagesAndColorsGeneral imagesAndColorsGeneral, AndroidGui toBack) {
        this(mainActivity, game, levelGroup, factory, valGuiFeatures, imagesAndColorsGeneral, toBack,
                0);
    }

    public GuiLevelsLast(MainActivity mainActivity, GameWithLevels<AndroidGui> game,
            int[] levelGroup, AndroidPrinterFactory factory, int[] valGuiFeatures,
            ImagesAndColorsGeneral imagesAndColorsGeneral, AndroidGui toBack, int part) {
        super(mainActivity, imagesAndColorsGeneral, toBack);
        this.part = part;
        countInPage = countInX * countInY;
        startIndex = part * countInX * countInY;
        thisGui = this;
        // A full page when the group reaches past this page, otherwise the remainder: with 47
        // levels, part 0 shows 30 buttons and part 1 shows 47 % 30 = 17, numbered 31 to 47.
        if ((part + 1) * countInX * countInY <= game.countInLevelGroup(levelGroup))
            countInPage = countInX * countInY;
        else {
            countInPage = game.countInLevelGroup(levelGroup) % (countInX * countInY);
        }

        this.levelGroup = levelGroup;
        // A one-step path gets its own name as headline; a two-step path gets the parent's name
        // above its own; longer paths leave both headlines null.
        if (levelGroup.length == 1) {
            headline1 = game.getGroupLevelName(levelGroup);
            headline2 = null;
        } else if (levelGroup.length == 2) {
            headline1 = game.getGroupLevelName(new int[] {levelGroup[0]});
            headline2 = game.getGroupLevelName(levelGroup);
        }

        this.shortName = game.getName().replace(" ", "");
        this.valGuiFeatures = valGuiFeatures;
        this.factory = factory;
        this.game = game;
    }

    @Override
    protected void drawAfter(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(new Rect(0, getHeight() * 9 / 10, getWidth(), getHeight()), paint);
    }

    @Override
    protected Vector<GuiComponent> getComponents() {
        Vector<GuiComponent> components = new Vector<>();

        components.add(new GuiText(new Rect(0, getHeight() * headlineStartY / 1000, getWidth(),
                getHeight() * (headlineStartY + headlineH) / 1000), headline1,
                imagesAndColorsGeneral));

        // Layout values are thousandths of the height: the grid starts at 100, or at 160 under a
        // second headline, plus the 15 row gap.
        int startY = headlineStartY + headlineH;

        if (headline2 != null) {
            components.add(new GuiText(
                    new Rect(0, getHeight() * (startY + headline2SpaceY) / 1000, getWidth(),
                            getHeight() * (startY + headline2SpaceY + headline2H) / 1000),
                    headline2, imagesAndColorsGeneral));
            startY += headline2SpaceY + headline2H;
        }

        startY += levelButtonSpaceY;
        // centre the rows of buttons horizontally
        int startX = (1000 - countInX * levelButtonW - (countInX - 1) * levelButtonSpaceX) / 2;
        // Buttons fill rows left to right: five columns of 150 with gaps of 30 span 870, so startX
        // is 65 and button i = 7 sits in row 1, column 2, at x = 425.
        for (int i = 0; i < countInPage; i++) {
            int r;
            int c;
            r = i / countInX;
            c = i % countInX;

            int x = (startX + c * (levelButtonW + levelButtonSpaceX));
            int y = (startY + r * (levelButtonH + levelButtonSpaceY));

            RectF rect = new RectF(x * getWidth() / 1000, y * getHeight() / 1000,
                    (x + levelButtonW) * getWidth() / 1000,
                    (y + levelButtonH) * getHeight() / 1000);

            // startIndex + i is the level's zero-based index in the whole group, so buttons on
            // later pages start the right level.
            GuiButton currentGuiButton = new GuiButton(rect, "", new StartGame(startIndex + i),
                    false, true, levelButtonRound * getHeight() / 1000, imagesAndColorsGeneral);

            components.add(currentGuiButton);

            // The number fills the top half of the button and is the index plus one, so levels are
            // numbered from 1.
            Rect textRect = new Rect((int) rect.left, (int) rect.top, (int) rect.right,
                    (int) (rect.top + rect.height() / 2.0f));
            components.add(new GuiText(textRect, (startIndex + i + 1) + "", imagesAndColorsGeneral));
        }

        return components;
    }

    /**
     * A finished level clears the saved game and darkens Continue; a paused one is saved and
     * lights it.
     */
    private class LevelEndGame implements EndGame {
        @Override
        public void endGame(BoardBasic board, String stWinner) {
            // GuiMainLevels checks this type string to decide whether there is anything to
            // continue, so clearing it disables Continue.
            mainActivity.putString(shortName + "LevelTypeStr", null);
            mainActivity.putString(shortName + "LevelData", null);
            setContinueButtonIsDark(true);
        }

        @Override
        public void pauseAndEndGame(String levelData, String levelTypeStr) {
            saveGame(levelData, levelTypeStr);
            setContinueButtonIsDark(false);
        }

        @Override
        public void saveGame(String levelData, String levelTypeStr) {
            mainActivity.putString(shortName + "LevelTypeStr", levelTypeStr);
            mainActivity.putString(shortName + "LevelData", levelData);
        }
    }

    /**
     * A GuiLevelsNotLast forwards the state again, so the call climbs the back chain to
     * GuiMainLevels, which owns the button; a null link or any other screen type ends it.
     */
    public void setContinueButtonIsDark(boolean isDark) {
        if (toBack == null) {
            return;
        }

        if (toBack instanceof GuiMainLevels) {
            ((GuiMainLevels) toBack).setContinueButtonIsDark(isDark);
        }
        if (toBack instanceof GuiLevelsNotLast) {
            ((GuiLevelsNotLast) toBack).setContinueButtonIsDark(isDark);
        }
    }

    private class StartGame implements Command {
        private int index;

        public StartGame(int index) {
            this.index = index;
        }

        @Override
        public void function() {
            // Must come before getLevel, which receives the factory to build the level.
            factory.setGuiFeatures(valGuiFeatures);
            // concatLevel appends the index to the group path to form the level's full path.
            game.getLevel(game.concatLevel(levelGroup, index), factory)
                    .startGame(thisGui, 0, new LevelEndGame());
        }
    }

    /**
     * Lets GuiMainLevels resume a saved level with this page as its parent.
     */
    public EndGame getEndGame() {
        return new LevelEndGame();
    }

}
