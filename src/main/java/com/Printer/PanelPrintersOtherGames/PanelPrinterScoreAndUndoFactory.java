/*
 * Builds a panel split into a score part and an undo-button part. The button takes a square as
 * tall as the panel at the right. The score keeps one height of space at each side and 15% of the
 * height at the top and bottom. The panel forwards print, pulse and touches to both parts, but
 * startMove and printInEnd only to the button.
 */
package com.Printer.PanelPrintersOtherGames;

import GameEngine.BasicGameFlow;
import GameEngine.Boards.BoardBasic;
import GameEngine.Boards.BoardWithScoreAndVectorsInterface;
import GameEngine.Games.GameBasic;
import GameEngine.MarksBoard;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.Belrador.HighScoreDetails;
import com.General.AndroidGui;
import com.General.MainActivity;
import com.Printer.ImageAndColors.ImagesAndColorsTotal;
import com.Printer.PanelPrinter;
import com.Printer.PanelPrinterFactory;
import com.Printer.SoldPrinters.SoldBitmapCreatorFactory;

/**
 * A panel 0.12 of the board high: the score, crown and best score (PartPrinterScore) in the middle
 * and the undo button on the right (shown when the state has an undo button; the tutorial's hand
 * comes with "handUndo" and goes with "clearHandUndo").
 */
public class PanelPrinterScoreAndUndoFactory implements PanelPrinterFactory {
    /**
     * Passed on to PartPrinterScore along with the details and preferences that follow.
     */
    private GameBasic<AndroidGui> game;
    private HighScoreDetails highScoreDetails;
    private SharedPreferences prefs;
    private boolean haveAnimation;

    public PanelPrinterScoreAndUndoFactory(GameBasic<AndroidGui> game, HighScoreDetails highScoreDetails,
            SharedPreferences prefs, boolean haveAnimation) {
        this.game = game;
        this.highScoreDetails = highScoreDetails;
        this.prefs = prefs;
        this.haveAnimation = haveAnimation;
    }

    @Override
    public double getGrowY() {
        return 0.12;
    }

    @Override
    public PanelPrinter buildPanelPrinter(MainActivity mainActivity, Rect zone, BoardBasic board,
            MarksBoard marksBoard, SoldBitmapCreatorFactory soldBitmapCreatorFactory,
            ImagesAndColorsTotal imagesAndColorsTotal, BasicGameFlow<?, ?>.BasicGameState state) {
        BoardWithScoreAndVectorsInterface scoreBoard = (BoardWithScoreAndVectorsInterface) board;
        int h = zone.height();
        // Example: a panel 100 high gives a 15-pixel margin, so the score is 70 high. The score is
        // inset 100 pixels from each side, and the button takes the rightmost 100x100 square.
        int margin = h * 15 / 100;
        // The inset at the left matches the button's width on the right, so the score stays
        // centred in the panel.
        Rect scoreZone = new Rect(zone.left + h, zone.top + margin, zone.right - h, zone.bottom - margin);
        Rect buttonZone = new Rect(zone.right - h, zone.top, zone.right, zone.bottom);
        PartPrinterScore score = new PartPrinterScore(game, state, scoreBoard, highScoreDetails,
                imagesAndColorsTotal, scoreZone, prefs, haveAnimation);
        // The anonymous subclass gives only the hand event names. Whether the undo button is shown
        // comes from the state.
        PartPrinterButton button = new PartPrinterButtonWithHand(scoreBoard, mainActivity, imagesAndColorsTotal,
                buttonZone, state, state.isHaveUndoButton()) {
            @Override
            protected String getHandEvent() {
                return "handUndo";
            }

            @Override
            protected String getUnhandEvent() {
                return "clearHandUndo";
            }
        };
        return new ScoreAndUndoPanel(zone, score, button);
    }

    private static class ScoreAndUndoPanel extends PanelPrinter {
        private PartPrinterScore score;
        private PartPrinterButton button;

        ScoreAndUndoPanel(Rect zone, PartPrinterScore score, PartPrinterButton button) {
            super(zone);
            this.score = score;
            this.button = button;
        }

        @Override
        public void print(Canvas canvas) {
            score.print(canvas);
            button.print(canvas);
        }

        @Override
        public void pulse() {
            score.pulse();
            button.pulse();
        }

        @Override
        public void startMove(String event) {
            // The score part takes no events, so only the button sees the hand events.
            button.startMove(event);
        }

        @Override
        public void printInEnd(Canvas canvas) {
            button.printInEnd(canvas);
        }

        @Override
        public String onTouchEvent(MotionEvent event) {
            // Only a finger lifting (ACTION_UP) counts. The score part sees the touch first, but
            // its answer is dropped; the button's answer, or null, is what goes to the game.
            if (event.getActionMasked() != MotionEvent.ACTION_UP)
                return null;
            score.onTouchEvent(event);
            return button.onTouchEvent(event);
        }
    }
}
