/*
 * Builds the game-over panel. When the panel is built, the factory turns the state's type string
 * into the key of the stored best score, once. The panel then draws a translucent framed box in
 * updateBackground and the text lines in print. On each print it takes the other-score list from
 * the game, reads the best score again and shows the larger of it and the current score. The inner
 * panel is not static, so it reads the factory's game and intToSold directly.
 */
package com.Printer.PanelPrintersOtherGames;

import GameEngine.BasicGameFlow;
import GameEngine.Boards.BoardBasic;
import GameEngine.Boards.BoardWithScoreAndVectorsInterface;
import GameEngine.Games.Game;
import GameEngine.Games.GameBasic;
import GameEngine.GeneralTools.IntToSold.IntToSold;
import GameEngine.MarksBoard;
import GameEngine.OtherScore;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.General.MainActivity;
import com.Printer.ImageAndColors.ImagesAndColorsTotal;
import com.Printer.PanelPrinter;
import com.Printer.PanelPrinterFactory;
import com.Printer.SoldPrinters.SoldBitmapCreatorFactory;

/**
 * The game-over box (0.6 of the board high, shown over the board): "Game Over", the score, the best
 * score and each other score of the game (kind 0 as a number, kind 1 as the ball of intToSold(value),
 * "-" while it is not above 0). The best score is read when drawn, from the long under the game's
 * name without spaces + "_Score_" + every feature value of the game's type joined by "_" (the key
 * HighScoreDetails keeps when every feature is a row feature, as in Connect Them; "0" for a game
 * without features), and the larger of it and the score is shown.
 */
public class PanelPrinterGameOverScoreFactory implements PanelPrinterFactory {
    /**
     * Gives the name and features used for the key, and the list of other scores shown on each
     * print.
     */
    private GameBasic<?> game;
    /**
     * Maps a kind-1 score value to the sold value whose ball bitmap is drawn.
     */
    private IntToSold intToSold;

    public PanelPrinterGameOverScoreFactory(GameBasic<?> game, IntToSold intToSold) {
        this.game = game;
        this.intToSold = intToSold;
    }

    @Override
    public double getGrowY() {
        return 0.6;
    }

    @Override
    public PanelPrinter buildPanelPrinter(MainActivity mainActivity, Rect zone, BoardBasic board,
            MarksBoard marksBoard, SoldBitmapCreatorFactory soldBitmapCreatorFactory,
            ImagesAndColorsTotal imagesAndColorsTotal, BasicGameFlow<?, ?>.BasicGameState state) {
        // A board that does not implement BoardWithScoreAndVectorsInterface throws
        // ClassCastException here. The key is fixed at build time, so a later change of the type
        // string needs a new panel.
        return new GameOverPanel(zone, (BoardWithScoreAndVectorsInterface) board, mainActivity.getPrefs(),
                getBestScoreKey(state.getTypeStr()), soldBitmapCreatorFactory, imagesAndColorsTotal);
    }

    /**
     * Example: a game named "My Game" whose type has features {5, 3} gives "MyGame_Score_5_3". The
     * same game with no features, or a GameBasic that is not a Game, gives "MyGame_Score_0".
     */
    private String getBestScoreKey(String typeStr) {
        String part = "0";
        if (game instanceof Game) {
            int[] features = ((Game<?>) game).strToGameDetails(typeStr).getFeature();
            if (features.length > 0) {
                StringBuilder joined = new StringBuilder();
                // Puts "_" before every feature but the first, so {5, 3} joins to "5_3" with no
                // leading or trailing separator.
                for (int i = 0; i < features.length; i++)
                    joined.append(i == 0 ? "" : "_").append(features[i]);
                part = joined.toString();
            }
        }
        return game.getName().replace(" ", "") + "_Score_" + part;
    }

    private class GameOverPanel extends PanelPrinter {
        private BoardWithScoreAndVectorsInterface board;
        private SharedPreferences prefs;
        private String bestKey;
        private SoldBitmapCreatorFactory soldBitmaps;
        private ImagesAndColorsTotal colors;
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GameOverPanel(Rect zone, BoardWithScoreAndVectorsInterface board, SharedPreferences prefs, String bestKey,
                SoldBitmapCreatorFactory soldBitmaps, ImagesAndColorsTotal colors) {
            super(zone);
            this.board = board;
            this.prefs = prefs;
            this.bestKey = bestKey;
            this.soldBitmaps = soldBitmaps;
            this.colors = colors;
        }

        /**
         * If the key holds a value that is not a long, SharedPreferences.getLong throws
         * ClassCastException, and the current score alone is shown. A missing key counts as 0.
         */
        private long getBest() {
            try {
                return Math.max(prefs.getLong(bestKey, 0), board.getScore());
            } catch (ClassCastException e) {
                return board.getScore();
            }
        }

        @Override
        public void updateBackground(Canvas canvas) {
            // The corner radius grows with the box: a height of 600 gives rounded corners of 30
            // pixels.
            float round = zone.height() / 20f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors.getBackgroundColor());
            // This must come after setColor, because setColor also replaces the alpha with the
            // colour's own. The alpha is put back to 255 before the frame is stroked.
            paint.setAlpha(240);
            canvas.drawRoundRect(new RectF(zone), round, round, paint);
            paint.setAlpha(255);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(2, zone.height() / 100f));
            paint.setColor(colors.getMarkColor());
            canvas.drawRoundRect(new RectF(zone), round, round, paint);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void print(Canvas canvas) {
            OtherScore[] others = game.getOtherScore();
            // Four fixed lines (title, score, best, "Tap to go on") plus one per other score. The
            // height is split into rows + 1 parts so the larger title has room. Example: two other
            // scores and a height of 700 give rows 6 and row 100. The title's baseline is then at
            // top + 120 + 35.
            int rows = 4 + others.length;
            float row = zone.height() / (rows + 1f);
            float x = zone.exactCenterX();
            float y = zone.top + row * 1.2f;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(colors.getMarkColor());
            fitText("Game Over", row * 1.1f);
            canvas.drawText("Game Over", x, y + row * 0.35f, paint);
            y += row * 1.3f;
            paint.setColor(colors.getTextColor());
            // The size fitted to the score text carries on, unchanged, to the Best line and every
            // other-score line.
            fitText("Score: " + board.getScore(), row * 0.6f);
            canvas.drawText("Score: " + board.getScore(), x, y, paint);
            y += row;
            canvas.drawText("Best: " + getBest(), x, y, paint);
            for (OtherScore other : others) {
                y += row;
                long value = board.getScore(other.getName());
                // Kind 0 is always shown as a number. Any other kind with a value of 0 or below
                // shows "-". Only another kind with a positive value reaches the ball branch.
                if (other.getKind() == 0 || value <= 0) {
                    canvas.drawText(other.getName() + ": " + (other.getKind() == 0 || value > 0 ? "" + value : "-"),
                            x, y, paint);
                } else {
                    // The label and the ball are centred together: the width is the label plus the
                    // ball's diameter. The alignment switches to LEFT only for this label and goes
                    // back to CENTER for the following lines.
                    String label = other.getName() + ": ";
                    int radius = (int) (row * 0.4f);
                    float width = paint.measureText(label) + 2 * radius;
                    float left = x - width / 2;
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(label, left, y, paint);
                    paint.setTextAlign(Paint.Align.CENTER);
                    // The long score is cast to int before intToSold maps it to a sold value.
                    Bitmap ball = soldBitmaps.getBitmap(intToSold.intToSold((int) value), radius);
                    int cx = (int) (left + paint.measureText(label) + radius);
                    // Lifts the ball's centre by 0.2 of a row above the text baseline, so it sits
                    // level with the label's letters.
                    int cy = (int) (y - row * 0.2f);
                    canvas.drawBitmap(ball, null, new Rect(cx - radius, cy - radius, cx + radius, cy + radius), null);
                }
            }
            y += row;
            // The last line takes a fixed smaller size and is not fitted to the width.
            paint.setTextSize(row * 0.4f);
            canvas.drawText("Tap to go on", x, y, paint);
        }

        /** The text size for height, made smaller when text is wider than the box. */
        private void fitText(String text, float height) {
            // Scales the size by how far the text overflows 90% of the box width. Example: height
            // 60, text 500 wide and a box 400 wide give a limit of 360, so the size becomes 60 *
            // 360 / 500 = 43.2.
            paint.setTextSize(height);
            float width = paint.measureText(text);
            if (width > zone.width() * 0.9f)
                paint.setTextSize(height * zone.width() * 0.9f / width);
        }
    }
}
