/*
 * Plays the medium hexagon through the app's screens under Robolectric. A position is written as a
 * saved game and opened with Continue. Taps land on cell centres, and each result is checked both
 * in the board saved after the click and in the drawn pixels. With animation off a click is played
 * out at once. With it on, the tests advance the looper a millisecond at a time while the screen
 * reports busy, and inspect the frames in between.
 */
package ui;

import static org.junit.Assert.*;
import static ui.Screen.*;

import GameEngine.Boards.BoardWithScoreAndVectors;
import android.graphics.Point;
import android.graphics.Rect;
import com.Printer.ImageAndColors.ImagesAndColorsGeneral;
import com.Printer.ImageAndColors.ImagesAndColorsTotal;
import com.VeltaVik.VeltaVikGraphicPartGetter;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToneGenerator;

/** Games of the medium hexagon; a set position comes in as a saved game, through Continue. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PlayTest {
    /** Saves balls (x, y, value)..., nexts 7 to 12 (no two alike) and that undo count; Continue. */
    static Screen game(boolean animation, int undo, int... xyv) {
        // Shape 0, size 1; each ball's type is set to its value.
        BoardWithScoreAndVectors b = board(0, 1);
        for (int i = 0; i < xyv.length; i += 3)
            b.setSold(xyv[i], xyv[i + 1], xyv[i + 2], xyv[i + 2]);
        // Nexts 7..12 are not start values, so after a move each inserted one can be counted once.
        for (int i = 0; i < 6; i++)
            b.getVectorInt("nexts").set(i, 7 + i);
        b.getVectorInt("undo").set(0, undo);
        save(0, 1, b);
        Screen s = new Screen();
        // Without animation, the Animation selector is first tapped to Off; then Continue opens
        // the saved game.
        return (animation ? s : s.tap(750, 601)).tap(540, 783);
    }

    /** The undo disc's colour low in it (it fills from the bottom) and at its middle's left. */
    static int[] undoColors(Screen s) {
        float[] u = s.undo;
        // u holds the disc's centre x, y and radius. The first pixel is 0.85 of the radius below
        // the centre; the second is 0.6 of it left of the centre.
        return new int[] {s.bmp.getPixel((int) u[0], (int) (u[1] + u[2] * 0.85)),
                s.bmp.getPixel((int) (u[0] - u[2] * 0.6), (int) u[1])};
    }

    @Test
    public void newGameShowsBoardBallsNextsScoresAndACrownATouchColours() {
        Screen s = new Screen().tap(540, 980);
        // A new game has 51 cells, 12 start balls, and 12 + 6 bitmaps (the balls plus the six
        // nexts). The undo disc starts empty, dark at its bottom.
        assertEquals(51, s.cells.size());
        assertEquals(12, s.balls().size());
        assertEquals(12 + 6, s.bitmaps.size());
        assertEquals(Arrays.asList("0", "0", "Undo"), s.texts);
        assertEquals(DARK_CELL, undoColors(s)[0]);
        // This point lies 65% of the way down the crown. A tap turns it from yellow to green, and
        // it is green again 150 ms after a second tap.
        Point crown = new Point(s.crown.centerX(), s.crown.top + s.crown.height() * 65 / 100);
        assertEquals(0xFFFFFF00, s.bmp.getPixel(crown.x, crown.y));
        s.tap(crown.x, crown.y).idle(30);
        assertEquals(0xFF00FF00, s.shot().bmp.getPixel(crown.x, crown.y));
        s.tap(crown.x, crown.y).idle(150);
        assertEquals(0xFF00FF00, s.shot().bmp.getPixel(crown.x, crown.y));
    }

    @Test
    public void tapSelectsBallThenEmptyCellMovesItInsertsNextsAndFillsUndo() {
        Screen s = game(false, 10, 0, 1, 1);
        assertEquals(0, s.count(ORANGE, s.cell(0, 1), 100));
        // A selected cell is ringed in orange: over 500 orange pixels within 100 of its centre.
        assertTrue(s.tapCell(0, 1).count(ORANGE, s.cell(0, 1), 100) > 500);
        s.tapCell(5, 16);
        BoardWithScoreAndVectors b = saved(0, 1);
        assertEquals(1, b.getPlayer(5, 16));
        assertEquals(1, b.countSold(1));
        for (int v = 7; v <= 12; v++)
            assertEquals(1, b.countSold(v));
        // The moved ball and the six nexts make the seven balls, and the selection ring is gone.
        assertEquals(7, s.balls().size());
        assertTrue(s.ballAt(5, 16));
        assertEquals(0, s.count(ORANGE, s.cell(5, 16), 100));
        // The count fell from 10 to 9, and the disc has begun filling from its bottom: its low
        // part is coloured like a cell while the middle is still dark.
        assertEquals(Arrays.asList(9, 10), b.getVectorInt("undo"));
        assertArrayEquals(new int[] {CELL, DARK_CELL}, undoColors(s));
    }

    @Test
    public void withAnimationTheBallSlidesAlongItsPath() {
        Screen s = game(true, 10, 0, 1, 1).tapCell(0, 1);
        // The last bitmap is a ball. The same width at a centre that is no cell centre means a
        // ball drawn between cells mid-slide. The loop stops after 400 steps or once the screen is
        // no longer busy.
        int size = s.bitmaps.get(s.bitmaps.size() - 1).width();
        s.touch(s.cell(5, 16));
        boolean between = false;
        for (int i = 0; i < 400 && s.busy(); i++) {
            s.idle(1);
            for (Rect r : s.shot().bitmaps)
                between |= r.width() == size && !s.cells.contains(new Point(r.centerX(), r.centerY()));
        }
        assertTrue(between);
        assertTrue(s.finish().ballAt(5, 16));
        assertEquals(1, saved(0, 1).getPlayer(5, 16));
        assertEquals(1, saved(0, 1).countSold(1));
    }

    @Test
    public void fourEqualBallsMergeIntoTheNextValueScoreAndInsertNothing() {
        // Puts 1s at (2,3), (2,7), (1,4) and (5,16).
        Screen s = game(false, 10, 2, 3, 1, 2, 7, 1, 1, 4, 1, 5, 16, 1);
        // Moving the 1 to (2,5) joins four 1s, which merge into a 3 there and score 4. No nexts
        // come, leaving 50 of 51 cells empty.
        s.tapCell(5, 16).tapCell(2, 5);
        BoardWithScoreAndVectors b = saved(0, 1);
        assertEquals(3, b.getPlayer(2, 5));
        assertEquals(50, b.countSold(-1));
        assertEquals(4, b.getScore());
        assertEquals(Arrays.asList(s.cells.indexOf(s.cell(2, 5))), s.balls());
        assertEquals("4", s.texts.get(1));
    }

    @Test
    public void whiteBallShowsTheValueItWouldTakeAtEachCell() {
        // Puts the white at (0,1), with 1s around (2,5) and 2s around (4,13).
        Screen s = game(false, 10, 0, 1, 0, 2, 3, 1, 2, 7, 1, 1, 4, 1, 4, 11, 2, 4, 15, 2, 3, 12, 2);
        ImagesAndColorsTotal colors = new VeltaVikGraphicPartGetter(GAME, s.app, false)
                .getImagesAndColorsTotal(null, null, new ImagesAndColorsGeneral(), false, false);
        int one = colors.getPlayerColor2(1), a = colors.getPlayerColor2(2);
        assertEquals(0, s.count(one, s.cell(2, 5), 60));
        s.tapCell(0, 1);
        // Once the white is selected, (2,5) shows the colour of 1 and (4,13) the colour of 2, the
        // value the white would take at each cell. Neither cell shows the other's colour.
        assertTrue(s.count(one, s.cell(2, 5), 60) > 200);
        assertTrue(s.count(a, s.cell(4, 13), 60) > 200);
        assertEquals(0, s.count(one, s.cell(4, 13), 60) + s.count(a, s.cell(2, 5), 60));
        // Selecting the 1 at (2,3) instead clears the white's hints.
        assertEquals(0, s.tapCell(2, 3).count(one, s.cell(2, 5), 60));
    }

    @Test
    public void noPathDrawsARedLineAndPlaysTheNoPathSound() {
        // The balls at (0,3), (1,0) and (1,2) wall in the 1 at (0,1).
        Screen s = game(true, 10, 0, 1, 1, 0, 3, 5, 1, 0, 7, 1, 2, 9).tapCell(0, 1);
        s.touch(s.cell(5, 16));
        int red = 0;
        for (int i = 0; i < 400 && s.busy(); i++) {
            s.idle(1);
            // Keeps the most red seen in any frame within 540 pixels of (540, 1100).
            red = Math.max(red, s.shot().count(0xFFFF0000, new Point(540, 1100), 540));
        }
        // A red line is drawn while the missing path is played out and is gone afterwards. A 1000
        // ms tone sounds, and the four balls and the saved board stay as they were.
        assertTrue(red > 1000);
        assertEquals(0, s.finish().count(0xFFFF0000, new Point(540, 1100), 540));
        assertTrue(ShadowToneGenerator.getPlayedTones().stream()
                .anyMatch(t -> t.duration().equals(Duration.ofMillis(1000))));
        assertEquals(4, s.balls().size());
        assertTrue(s.ballAt(0, 1));
        assertEquals(-1, saved(0, 1).getPlayer(5, 16));
    }

    @Test
    public void undoWorksOnlyWhenTheButtonIsFullAndTakesTheMoveBack() {
        Screen s = game(false, 1, 0, 1, 1);
        float[] undo = s.undo;
        s.tap((int) undo[0], (int) undo[1]);
        // At count 1 the undo tap is ignored.
        assertEquals(Arrays.asList(1, 10), saved(0, 1).getVectorInt("undo"));
        s.tapCell(0, 1).tapCell(5, 16);
        assertEquals(7, s.balls().size());
        // The move brings the count to 0, so the disc is full and orange even at its middle.
        assertEquals(ORANGE, undoColors(s)[1]);
        s.tap((int) undo[0], (int) undo[1]);
        assertEquals(Arrays.asList(s.cells.indexOf(s.cell(0, 1))), s.balls());
        // Undo leaves only the ball at (0,1), refills the count to 10 and empties the disc.
        assertEquals(Arrays.asList(10, 10), saved(0, 1).getVectorInt("undo"));
        assertEquals(DARK_CELL, undoColors(s)[0]);
    }
}
