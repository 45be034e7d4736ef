/*
 * Builds the high-score table as components for GuiWithComponents: a headline, a header row, then
 * one row per combination of the row features' options, which addCombinations enumerates from the
 * game's default feature values. Each row reads its scores from the activity's preferences under
 * the keys HighScoreDetails builds from the row's type string, so the table shows whatever
 * recordGame has stored. Every position is held in thousandths of the width or height and turned
 * into pixels by x and y at build time, so a rebuild after a size change lays the whole table out
 * again.
 */
package com.Belrador;

import GameEngine.Features.Feature;
import GameEngine.Games.Game;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.General.AndroidGui;
import com.General.MainActivity;
import com.Belrador.Components.GuiComponent;
import com.Belrador.Components.GuiText;
import com.Belrador.Components.GuiWithComponents;
import com.Printer.AndroidPrinterFactory;
import com.Printer.GraphicPartGetter;
import com.Printer.ImageAndColors.ImagesAndColorsGeneral;
import com.Printer.SoldPrinters.SoldBitmapCreatorFactory;

import java.util.Vector;

/**
 * The High Scores screen: a table with a row for every combination of the row features' options,
 * showing the best score and each other score (kind 0 as a number, kind 1 as the sold's ball; an
 * other score never recorded shows nothing). Back returns to the menu.
 */
public class GuiHighScores extends GuiWithComponents {
    /**
     * Vertical layout in thousandths of the height: the header spans 120 to 210, and the rows
     * share 210 to 980.
     */
    private static final int headlineTop = 15;
    private static final int headlineH = 80;
    private static final int tableTop = 120;
    private static final int headerH = 90;
    private static final int maxRowH = 100;
    private static final int tableBottom = 980;
    /**
     * The table spans 960 thousandths of the width, which cellRect splits equally among the
     * columns.
     */
    private static final int left = 20; // 1000 = gui width
    private static final int right = 980; // 1000 = gui width

    private Game<AndroidGui> game;
    private AndroidPrinterFactory factory;
    private HighScoreDetails highScoreDetails;

    public GuiHighScores(MainActivity mainActivity, Game<AndroidGui> game, AndroidPrinterFactory factory,
            HighScoreDetails highScoreDetails, ImagesAndColorsGeneral imagesAndColorsGeneral,
            AndroidGui toBack) {
        super(mainActivity, imagesAndColorsGeneral, toBack);
        this.game = game;
        this.factory = factory;
        this.highScoreDetails = highScoreDetails;
    }

    @Override
    protected Vector<GuiComponent> getComponents() {
        Vector<GuiComponent> components = new Vector<>();
        components.add(new GuiText(new Rect(0, y(headlineTop), getWidth(), y(headlineTop + headlineH)),
                "High Scores", imagesAndColorsGeneral));

        int countRowFeatures = highScoreDetails.countRowFeatures();
        // Columns run row features first, then Best Score, then each other score; for example, 2
        // row features and 1 other score give 2 + 1 + 1 = 4 columns.
        int countColumns = countRowFeatures + 1 + highScoreDetails.countOtherScores();
        for (int c = 0; c < countColumns; c++) {
            String name;
            if (c < countRowFeatures) {
                name = highScoreDetails.getRowFeatureName(c);
            } else if (c == countRowFeatures) {
                name = "Best Score";
            } else {
                name = highScoreDetails.getOtherScore(c - countRowFeatures - 1).getName();
            }
            addHeader(components, name, c, countColumns);
        }

        Vector<int[]> rows = new Vector<>();
        Feature[] features = game.getFeatures();
        // The defaults are computed in order because getDefault receives the array filled so far.
        // Non-row features keep these defaults in every row, since addCombinations overwrites only
        // row-feature indices.
        int[] values = new int[features.length];
        for (int i = 0; i < features.length; i++) {
            values[i] = features[i].getDefault(values, i);
        }
        addCombinations(rows, features, values, 0);

        int top = tableTop + headerH;
        // Rows share the space below the header up to maxRowH; for example, 10 rows get min(100,
        // 770 / 10) = 77. Math.max keeps the division defined when the list is empty.
        int rowH = Math.min(maxRowH, (tableBottom - top) / Math.max(1, rows.size()));
        SharedPreferences prefs = mainActivity.getPrefs();
        for (int r = 0; r < rows.size(); r++) {
            int[] row = rows.get(r);
            int rowTop = top + r * rowH;
            // Every other row gets a band behind it. The band is added before that row's texts,
            // because components draw in list order, so the texts land on top.
            if (r % 2 == 0) {
                components.add(new Stripe(new RectF(x(left), y(rowTop), x(right), y(rowTop + rowH)),
                        ImagesAndColorsGeneral.getPlayerColorIntegration(
                                imagesAndColorsGeneral.getBackgroundColor(),
                                imagesAndColorsGeneral.getTextColor(), 0.08)));
            }
            for (int c = 0; c < countRowFeatures; c++) {
                int index = highScoreDetails.getRowFeatureIndex(c);
                // The cell shows the option name at the row's value; getOptions receives the whole
                // row so a feature can depend on the others.
                addCellText(components, features[index].getOptions(row, index)[row[index]], c,
                        countColumns, rowTop, rowH);
            }
            // The type string uses the row's values and the game's default board for them. It is
            // then cut down to its row-feature part, the same way recordGame cuts the played type
            // string, so both build the same keys.
            String typeStr = game.typeToStr(null, row, game.getDefaultBoardIndex(0, row));
            String part = highScoreDetails.strTypeToStrTypeForHighScore(typeStr);
            // A best score that was never recorded reads as 0, while an unrecorded other score is
            // skipped below and leaves its cell empty.
            addCellText(components, "" + prefs.getLong(highScoreDetails.getBestScoreKey(part), 0),
                    countRowFeatures, countColumns, rowTop, rowH);
            // The sold factory is made at most once per row, and only when that row has a recorded
            // kind-1 score.
            SoldBitmapCreatorFactory solds = null;
            for (int i = 0; i < highScoreDetails.countOtherScores(); i++) {
                String key = highScoreDetails.getOtherScoreKey(i, part);
                if (!prefs.contains(key)) {
                    continue;
                }
                long value = prefs.getLong(key, 0);
                int c = countRowFeatures + 1 + i;
                if (highScoreDetails.getOtherScore(i).getKind() == 1) {
                    if (solds == null) {
                        solds = getSolds(typeStr);
                    }
                    RectF cell = cellRect(c, countColumns, rowTop, rowH);
                    // The radius is a third of the cell's smaller side; for example, a 150 by 77
                    // pixel cell gives (int) (77 * 0.33) = 25.
                    int radius = (int) (Math.min(cell.width(), cell.height()) * 0.33f);
                    components.add(new BitmapCell(cell, solds.getBitmap((int) value, radius)));
                } else {
                    addCellText(components, "" + value, c, countColumns, rowTop, rowH);
                }
            }
        }
        return components;
    }

    /**
     * Builds the images and colors for typeStr from this screen's general ones, then asks the same
     * getter for that type's sold bitmap factory.
     */
    private SoldBitmapCreatorFactory getSolds(String typeStr) {
        GraphicPartGetter graphicPartGetter = factory.getGraphicPartGetter();
        return graphicPartGetter.getSoldBitmapCreatorFactory(typeStr, graphicPartGetter
                .getImagesAndColorsTotal(typeStr, null, imagesAndColorsGeneral, false, false));
    }

    /** Adds to rows every combination of the options of the row features from index row on. */
    private void addCombinations(Vector<int[]> rows, Feature[] features, int[] values, int row) {
        // row is the depth in the row features. At full depth, values is cloned because the one
        // array is reused and changed by every branch. With 2 and 3 options this gives 6 rows in
        // the order 0_0, 0_1, 0_2, 1_0 and so on, so the first row feature changes slowest.
        if (row == highScoreDetails.countRowFeatures()) {
            rows.add(values.clone());
            return;
        }
        int index = highScoreDetails.getRowFeatureIndex(row);
        // The option count is read with the values set so far, so a dependent feature may give a
        // different count in each branch.
        int count = features[index].getOptions(values, index).length;
        for (int i = 0; i < count; i++) {
            values[index] = i;
            addCombinations(rows, features, values, row + 1);
        }
    }

    /** A header name, on two lines when it has a space. */
    private void addHeader(Vector<GuiComponent> components, String name, int column, int countColumns) {
        RectF cell = cellRect(column, countColumns, tableTop, headerH);
        // Each line is 40% of the cell's height. A single word is centred; otherwise the text is
        // split at the first space, as "Best" over "Score", into lines just above and below the
        // middle. A null name takes the single-line branch.
        int lineH = (int) (cell.height() * 0.4f);
        int middle = (int) cell.centerY();
        int space = name == null ? -1 : name.indexOf(' ');
        if (space == -1) {
            components.add(new GuiText(rectOf(cell, middle - lineH / 2, middle + lineH / 2), name,
                    imagesAndColorsGeneral));
        } else {
            components.add(new GuiText(rectOf(cell, middle - lineH, middle),
                    name.substring(0, space), imagesAndColorsGeneral));
            components.add(new GuiText(rectOf(cell, middle, middle + lineH),
                    name.substring(space + 1), imagesAndColorsGeneral));
        }
    }

    private void addCellText(Vector<GuiComponent> components, String text, int column,
            int countColumns, int rowTop, int rowH) {
        RectF cell = cellRect(column, countColumns, rowTop, rowH);
        // The text height is the smaller of 40% of the cell and 3.5% of the screen; for example,
        // on a 2000-pixel-high screen with 200-pixel rows, min(80, 70) = 70.
        int textH = (int) Math.min(cell.height() * 0.4f, getHeight() * 0.035f);
        int middle = (int) cell.centerY();
        components.add(new GuiText(rectOf(cell, middle - textH / 2, middle + textH / 2), text,
                imagesAndColorsGeneral));
    }

    private RectF cellRect(int column, int countColumns, int top, int h) {
        // The width is computed in whole thousandths, so 960 / 7 = 137 leaves 1 thousandth unused
        // at the right edge.
        int w = (right - left) / countColumns;
        return new RectF(x(left + column * w), y(top), x(left + (column + 1) * w), y(top + h));
    }

    /**
     * Keeps the cell's left and right edges, cut to ints, with the given top and bottom.
     */
    private static Rect rectOf(RectF cell, int top, int bottom) {
        return new Rect((int) cell.left, top, (int) cell.right, bottom);
    }

    private int x(int thousandths) {
        // Multiplies before dividing so integer division loses as little as possible; for example,
        // 1080 * 20 / 1000 = 21.
        return getWidth() * thousandths / 1000;
    }

    private int y(int thousandths) {
        return getHeight() * thousandths / 1000;
    }

    /** A bitmap drawn in the middle of its rectangle. */
    private static class BitmapCell extends GuiComponent {
        private Bitmap bitmap;

        BitmapCell(RectF rect, Bitmap bitmap) {
            super(rect);
            this.bitmap = bitmap;
        }

        @Override
        public void draw(Canvas canvas) {
            // Subtracting half the bitmap's size from the rectangle's centre puts the bitmap's
            // centre there.
            canvas.drawBitmap(bitmap, rect.centerX() - bitmap.getWidth() / 2f,
                    rect.centerY() - bitmap.getHeight() / 2f, null);
        }
    }

    /** A band behind a row of the table. */
    private static class Stripe extends GuiComponent {
        private Paint paint = new Paint();

        Stripe(RectF rect, int color) {
            super(rect);
            paint.setColor(color);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawRect(rect, paint);
        }
    }
}
