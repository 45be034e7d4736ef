/*
 * Plays the tutorial by the taps in LESSON, checking each step's first text and hand position,
 * then waits for the hand to reach the filled undo disc, taps it and expects the balls restored
 * and the game over.
 */
package ui;

import static org.junit.Assert.*;

import android.graphics.Point;
import android.graphics.Rect;
import com.Belrador.GuiMainNormal;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TutorialTest {
    /** Each tap of the lesson, {x, y}, then the first line of the text shown and the hand's cell. */
    static final Object[][] LESSON = {
            {null, "Press a ball to select it", 1, 0},
            {new int[] {1, 0}, "Press an empty space to move the ball there", 1, 8},
            {new int[] {1, 8}, "After a movement, new balls will", 4, 7},
            {new int[] {4, 7}, "4 neighbors of the same number / letter", 3, 8},
            {new int[] {3, 8}, "After a merge movement, new balls", 5, 10},
            {new int[] {5, 10}, "You cannot move a ball if there is", 1, 2},
            {new int[] {1, 2}, "The white ball will change itself to", 4, 3},
            {new int[] {4, 3}, "The white ball will change itself to", 1, 2},
            {new int[] {1, 2}, "The undo button is filled with every action", 1, 2},
            {new int[] {1, 2}, "The undo button is filled with every action", 2, 3},
            {new int[] {2, 3}, "When the undo button is full, pressing", -1, -1}};

    @Test
    public void lessonShowsItsTextAndTheHandOverEachTapToItsEndAfterUndo() {
        Screen s = new Screen().tap(750, 601).tap(540, 1180);
        List<Integer> before = null;
        for (Object[] step : LESSON) {
            int[] tap = (int[]) step[0];
            // Taken before each tap, so after the loop it holds the balls as they were before the
            // last tap, which undo must bring back.
            before = s.balls();
            if (tap != null)
                s.tapCell(tap[0], tap[1]);
            assertEquals(step[1], s.texts.get(0));
            Rect hand = s.hand();
            // A hand cell of -1 skips the check; otherwise the hand's top-right corner must sit on
            // that cell's centre.
            if ((int) step[2] >= 0)
                assertEquals(s.cell((int) step[2], (int) step[3]), new Point(hand.right, hand.top));
        }
        float[] u = s.undo;
        // The disc counts as full when over 1000 orange pixels lie within half its radius of its
        // centre.
        assertTrue(s.count(Screen.ORANGE, new Point((int) u[0], (int) u[1]), (int) (u[2] / 2)) > 1000);
        boolean handOnUndo = false;
        // The hand moves, so each of thirty pulses is drawn and one with its corner on the disc's
        // centre is enough.
        for (int i = 0; i < 30; i++) {
            s.idle(1);
            Rect hand = s.shot().hand();
            handOnUndo |= hand != null && hand.right == (int) u[0] && hand.top == (int) u[1];
        }
        assertTrue(handOnUndo);
        s.tap((int) u[0], (int) u[1]);
        assertEquals(before, s.balls());
        // Undo here ends the game; dismissing Game Over returns to the menu with the stored-game
        // entry dark.
        assertTrue(s.texts.contains("Game Over"));
        s.tap(540, 960);
        assertTrue(s.app.getAndroidGui() instanceof GuiMainNormal);
        assertEquals(SavedGameTest.DARK, s.bmp.getPixel(200, 783));
    }
}
