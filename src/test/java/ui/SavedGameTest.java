/*
 * Drives the app through Screen to check how a game in play is kept: back stores it in preferences
 * and lights the menu entry that brings it back unchanged, while a game ended on its last free
 * cell is removed, its score kept as the best.
 */
package ui;

import static org.junit.Assert.*;

import GameEngine.Boards.BoardWithScoreAndVectors;
import GameEngine.BoardTypes.BoardType;
import android.content.SharedPreferences;
import com.Belrador.GuiMainNormal;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SavedGameTest {
    /**
     * Colours of the menu pixel at (200, 783): DARK with no game stored, LIT with one.
     */
    static final int DARK = 0xFF4A535E, LIT = 0xFF2E6DB4;

    @Test
    public void backSavesTheGameAndContinueShowsItAgain() {
        Screen s = new Screen().tap(750, 601).tap(540, 980);
        int[] game = new int[1080 * 1920];
        s.bmp.getPixels(game, 0, 1080, 0, 0, 1080, 1920);
        // Nothing is stored while playing; the back press below writes it.
        assertNull(Screen.prefs().getString(Screen.DATA, null));
        s.back();
        assertEquals(39, Screen.saved(0, 1).countSold(-1));
        assertEquals(LIT, s.bmp.getPixel(200, 783));
        int[] again = new int[1080 * 1920];
        s.tap(540, 783).bmp.getPixels(again, 0, 1080, 0, 0, 1080, 1920);
        assertArrayEquals(game, again);
    }

    /** The small hexagon full but one cell, no four alike; a move fills it and ends the game. */
    @Test
    public void filledBoardEndsTheGameClearsItAndItsScoreIsTheBest() {
        BoardWithScoreAndVectors b = Screen.board(0, 0);
        BoardType t = b.getBoardType();
        int i = 0;
        // Fills every in-range cell but the first met, since i++ > 0 fails only there; the next
        // gets 1 + 2 % 19 = 3, and values run round 1 to 19.
        for (int x = 0; x < t.getLenX(); x++)
            for (int y = 0; y < t.getLenY(); y++)
                if (t.inRange(x, y) && i++ > 0)
                    b.setSold(x, y, 1 + i % 19, 1 + i % 19);
        Collections.fill(b.getVectorInt("nexts"), 5);
        b.addScore(123);
        Screen.save(0, 0, b);
        Screen s = new Screen().tap(750, 601).tap(540, 783);
        // Screen maps cell coordinates with the type of board(0, 1) by default, so it is pointed
        // at this board before tapCell.
        s.type = t;
        // Moves the ball at (0, 3) into (0, 1), the cell the fill left empty, leaving no free
        // space.
        s.tapCell(0, 3).tapCell(0, 1);
        assertTrue(s.texts.containsAll(Arrays.asList("Game Over", "Score: 123", "Best: 123", "Tap to go on")));
        s.tap(540, 960);
        assertTrue(s.app.getAndroidGui() instanceof GuiMainNormal);
        assertEquals(DARK, s.bmp.getPixel(200, 783));
        SharedPreferences p = Screen.prefs();
        assertFalse(p.contains(Screen.TYPE) || p.contains(Screen.DATA));
        assertEquals(19, p.getLong("ConnectThem_HighestNumber_0_0", 0));
        assertEquals(18, p.getLong("ConnectThem_HighestLetter_0_0", 0));
        s.tap(540, 1375);
        assertTrue(Collections.indexOfSubList(s.texts, Arrays.asList("Hexagon", "Small", "123")) > 0);
        assertTrue(Collections.indexOfSubList(s.texts, Arrays.asList("Hexagon", "Medium", "0")) > 0);
        s.back().tap(750, 437).tap(750, 437).tap(540, 980);
        assertEquals(Arrays.asList("123", "0", "Undo"), s.texts);
    }
}
