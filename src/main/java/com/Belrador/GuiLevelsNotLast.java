/*
 * Shows the subgroups of one level group as a column of named buttons, each opening a
 * GuiLevelsLast page for that subgroup. getComponents asks the game for the number of subgroups
 * and their names. StartGroup builds the next screen with this one as its back target, so
 * Continue-button updates from below are forwarded upward through setContinueButtonIsDark.
 */
package com.Belrador;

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

public class GuiLevelsNotLast extends GuiWithComponents {
    private static final int buttonStartX = 250; // 1000 = gui width
    private static final int buttonEndX = 800; // 1000 = gui width
    private static final int buttonSpaceY = 20; // 1000 = gui height
    private static final int buttonStartY = 120; // 1000 = gui height
    private static final int buttonH = 70; // 1000 = gui height
    private static final int buttonRound = 10;

    private static final int headlineSpaceY = 0;
    private static final int headlineStartY = 20;
    private static final int headlineH = 80;

    private int[] levelGroup;
    private GameWithLevels<AndroidGui> game;

    private String headline;
    private AndroidPrinterFactory factory;
    private AndroidGui thisGui;
    private int[] valGuiFeatures;

    public GuiLevelsNotLast(MainActivity mainActivity, GameWithLevels<AndroidGui> game,
            int[] levelGroup, AndroidPrinterFactory factory, int[] valGuiFeatures,
            ImagesAndColorsGeneral imagesAndColorsGeneral, AndroidGui toBack) {
        super(mainActivity, imagesAndColorsGeneral, toBack);
        thisGui = this;

        this.levelGroup = levelGroup;
        // Only a one-step path gets a headline; for any other path it stays null.
        if (levelGroup.length == 1) {
            this.headline = game.getGroupLevelName(levelGroup);
        }

        this.game = game;
        this.factory = factory;
        this.valGuiFeatures = valGuiFeatures;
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
                getHeight() * (headlineStartY + headlineH) / 1000), headline,
                imagesAndColorsGeneral));

        // Buttons stack down from 120 thousandths of the height, 90 apart, so the fourth (i = 3)
        // spans 390 to 460; there is no paging, so every subgroup gets a button.
        for (int i = 0; i < game.countInLevelGroup(levelGroup); i++) {
            int y = (buttonStartY + i * (buttonSpaceY + buttonH));

            RectF rect = new RectF(getWidth() * buttonStartX / 1000, getHeight() * y / 1000,
                    getWidth() * buttonEndX / 1000, (y + buttonH) * getHeight() / 1000);

            // The label is the subgroup's own name, looked up from the path extended by i.
            GuiButton currentGuiButton = new GuiButton(rect, game.getGroupLevelName(
                    game.concatLevel(levelGroup, i)), new StartGroup(i), false,
                    true, buttonRound, imagesAndColorsGeneral);
            components.add(currentGuiButton);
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
            // The new page receives the extended path and this screen as its back target, which is
            // the link setContinueButtonIsDark follows.
            GuiLevelsLast levelsGui = new GuiLevelsLast(mainActivity, game, game.concatLevel(levelGroup,
                    groupIndex), factory, valGuiFeatures, imagesAndColorsGeneral, thisGui);
            mainActivity.changeAndroidGui(levelsGui);
        }
    }

    /**
     * Forwards to the previous screen: GuiMainLevels applies the state and another
     * GuiLevelsNotLast forwards it again; a null back link or any other type stops it.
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
}
