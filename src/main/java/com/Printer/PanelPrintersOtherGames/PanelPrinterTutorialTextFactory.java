/*
 * Builds a panel that shows the tutorial text for the current stage. buildPanelPrinter casts the
 * board to BoardWithScoreAndVectorsInterface and hands it, with the zone and the text colour, to a
 * TextPanel. On each print the panel reads the first value of the board's "stage" vector and looks
 * up that stage's lines in the texts map. It draws them centred in equal rows, all at one shared
 * size that shrinks until the widest line fits in 95% of the zone's width.
 */
package com.Printer.PanelPrintersOtherGames;

import GameEngine.BasicGameFlow;
import GameEngine.Boards.BoardBasic;
import GameEngine.Boards.BoardWithScoreAndVectorsInterface;
import GameEngine.MarksBoard;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.General.MainActivity;
import com.Printer.ImageAndColors.ImagesAndColorsTotal;
import com.Printer.PanelPrinter;
import com.Printer.PanelPrinterFactory;
import com.Printer.SoldPrinters.SoldBitmapCreatorFactory;

import java.util.HashMap;
import java.util.Vector;

/**
 * A panel growY of the board high showing the tutorial's text of the current stage (the first value of
 * the board's "stage" vector; nothing for a stage without text): the zone holds `lines` rows, each
 * line centred in its row, made smaller when too wide.
 */
public class PanelPrinterTutorialTextFactory implements PanelPrinterFactory {
    private HashMap<Integer, String[]> texts;
    private int lines;
    private double growY;

    public PanelPrinterTutorialTextFactory(HashMap<Integer, String[]> texts, int lines, double growY) {
        this.texts = texts;
        // Keeps at least one row, so the row height in print never divides by zero; a count of 0
        // or less gives a single row.
        this.lines = Math.max(1, lines);
        this.growY = growY;
    }

    @Override
    public double getGrowY() {
        return growY;
    }

    @Override
    public PanelPrinter buildPanelPrinter(MainActivity mainActivity, Rect zone, BoardBasic board,
            MarksBoard marksBoard, SoldBitmapCreatorFactory soldBitmapCreatorFactory,
            ImagesAndColorsTotal imagesAndColorsTotal, BasicGameFlow<?, ?>.BasicGameState state) {
        // The cast throws ClassCastException for a board that does not implement
        // BoardWithScoreAndVectorsInterface; the marks board, sold factory and game state are not
        // used.
        return new TextPanel(zone, (BoardWithScoreAndVectorsInterface) board, imagesAndColorsTotal);
    }

    private class TextPanel extends PanelPrinter {
        private BoardWithScoreAndVectorsInterface board;
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TextPanel(Rect zone, BoardWithScoreAndVectorsInterface board, ImagesAndColorsTotal colors) {
            super(zone);
            this.board = board;
            paint.setColor(colors.getTextColor());
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void print(Canvas canvas) {
            Vector<Integer> stage = board.getVectorInt("stage");
            if (stage == null || stage.isEmpty())
                return;
            // A stage number with no entry in the map draws nothing.
            String[] text = texts.get(stage.get(0));
            if (text == null)
                return;
            // Example: a 300 pixel high zone with 3 lines gives rows of 100 and a starting text
            // size of 60.
            float row = zone.height() / (float) lines;
            float size = row * 0.6f;
            paint.setTextSize(size);
            // Every line, including any past the row count, can lower the shared size, and each is
            // measured at the starting size. Example: with row 100 and zone width 1000, a line
            // measuring 1140 exceeds 950, so the size becomes 60 * 950 / 1140 = 50; the smallest
            // result over all lines wins.
            for (String line : text) {
                float width = paint.measureText(line);
                if (width > zone.width() * 0.95f)
                    size = Math.min(size, row * 0.6f * zone.width() * 0.95f / width);
            }
            // Needed because the paint still holds the starting size from before the loop.
            paint.setTextSize(size);
            // Lines beyond the row count are not drawn; adding a third of the size to the row's
            // middle lowers the baseline so the glyphs sit roughly centred in their row.
            for (int i = 0; i < text.length && i < lines; i++)
                canvas.drawText(text[i], zone.exactCenterX(), zone.top + row * (i + 0.5f) + size / 3, paint);
        }
    }
}
