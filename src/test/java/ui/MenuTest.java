/*
 * Checks the menu screen under Robolectric at 360x640 dp, xxhdpi, which is 1080x1920 pixels. It
 * taps by pixel position through Screen and reads its texts and pixels.
 */
package ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.Belrador.GuiMainNormal;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MenuTest {
    /** The menu's rows; Continue dark and dead with no saved game; the selectors reach Play. */
    @Test
    public void menuShowsItsButtonsAndSelectorsChooseTheBoardPlayed() {
        Screen s = new Screen();
        assertEquals(Arrays.asList("Connect Them", "Settings", "Board Type", "Hexagon", "Board size", "Medium",
                "Animation", "On", "Continue", "Play", "Tutorial", "High Scores", "Rank me"), s.texts);
        assertEquals(0xFF4A535E, s.bmp.getPixel(200, 783));
        // Tapping Continue, which is dead with no saved game, and then the top right keeps the
        // menu GUI.
        s.tap(540, 783).tap(980, 110);
        assertTrue(s.app.getAndroidGui() instanceof GuiMainNormal);
        // These taps hit the right side of the selector rows: board type once, size twice and
        // animation once, giving Octagon, Small and Off.
        s.tap(750, 276).tap(750, 437).tap(750, 437).tap(750, 601);
        assertEquals(Arrays.asList("Octagon", "Small", "Off"),
                Arrays.asList(s.texts.get(3), s.texts.get(5), s.texts.get(7)));
        // Play is tapped with Screen set to the small octagon type, whose board has 40 cells and
        // 10 starting balls.
        s.type = Screen.board(1, 0).getBoardType();
        s.tap(540, 980);
        assertEquals(40, s.cells.size());
        assertEquals(10, s.balls().size());
    }

    @Test
    public void rankMeOpensTheStorePage() {
        // Rank me starts a view intent for the app's store page.
        Screen s = new Screen().tap(540, 1575);
        Intent intent = shadowOf(s.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.miridex.android.VeltaVik", intent.getDataString());
    }
}
