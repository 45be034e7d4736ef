/*
 * Robolectric tests of the example's level menus. start launches LevelsExampleStart, and show lays
 * its view out at 1080 by 1920 and draws it through a Canvas subclass that records every drawText
 * in texts. tap presses at a text's recorded spot or at fixed pixels, then runs the main looper
 * for 100 ms and draws again, so texts reflects the screen after the last action. The assertions
 * check which gui is active, which texts appear, the saved strings, and whether Continue is drawn
 * in the dark colour.
 */
package Examples;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import GameEngine.BasicGameFlow;
import GameEngine.Boards.BoardWithScoreAndVectors;
import GameEngine.PrinterFactory;

import com.Belrador.GuiLevelsLast;
import com.Belrador.GuiLevelsNotLast;
import com.Belrador.GuiMainLevels;
import com.General.AndroidGui;
import com.Printer.AndroidPrinter;
import com.Printer.AndroidPrinterFactoryWithBitmaps;
import com.Printer.ImageAndColors.ImagesAndColorsGeneral;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** The level menus, driven from the example's activity by taps on the texts they show. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LevelsExampleTest {
    private LevelsExampleStart app;
    /** Each text drawn on the screen: where it was drawn and its colour. */
    private Map<String, float[]> texts = new LinkedHashMap<>();

    /**
     * setup() moves the activity through create, start and resume, so the first draw has a
     * complete screen to record.
     */
    private void start() {
        app = Robolectric.buildActivity(LevelsExampleStart.class).setup().get();
        show();
    }

    /**
     * Lays out at the full size on every call and clears texts first, so it holds only what this
     * draw shows; a text drawn twice keeps its last position.
     */
    private Bitmap show() {
        View view = app.getView();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        texts.clear();
        view.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // Only this four-argument drawText overload is recorded, so text drawn through
                // another overload never appears in texts.
                texts.put(text, new float[] {x, y, paint.getColor()});
                super.drawText(text, x, y, paint);
            }
        });
        return bitmap;
    }

    /** A tap, not waited for. */
    private void touch(float x, float y) {
        // Down and up share one timestamp and position, making a tap with no movement; anything it
        // posts runs only when the looper is idled.
        long time = SystemClock.uptimeMillis();
        app.getView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        app.getView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void tap(float x, float y) {
        touch(x, y);
        // Running the looper for 100 ms lets work posted by the touch finish before the redraw.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
        show();
    }

    private void tap(String text) {
        float[] at = texts.get(text);
        assertNotNull(text + " is shown", at);
        // The recorded y is the text's baseline, so tapping 10 pixels above it lands on the
        // glyphs.
        tap(at[0], at[1] - 10);
    }

    private void back() {
        app.onBackPressed();
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
        show();
    }

    private boolean continueIsDark() {
        // Throws NullPointerException if Continue was not drawn in the last show.
        return (int) texts.get("Continue")[2] == new ImagesAndColorsGeneral().getButtonDarkTextColor();
    }

    @Test
    public void menuListsTheGroupsWithContinueDark() {
        start();
        assertTrue(texts.containsKey("Play Connect Them"));
        assertTrue(texts.containsKey("Play Numbers"));
        assertTrue(continueIsDark());
    }

    @Test
    public void groupsLeadToSubgroupsThenNumberedLevelsThatStartWithTheirHeadline() {
        start();
        tap("Play Connect Them");
        assertTrue(app.getAndroidGui() instanceof GuiLevelsNotLast);
        tap("Large");
        assertTrue(app.getAndroidGui() instanceof GuiLevelsLast);
        // The Large group of Connect Them has exactly three levels, so 4 must not be listed.
        assertTrue(texts.keySet().containsAll(java.util.Arrays.asList("1", "2", "3")));
        assertFalse(texts.containsKey("4"));
        tap("2");
        assertTrue(app.getAndroidGui() instanceof AndroidPrinter);
        assertTrue(texts.containsKey("Connect Them - Large - Level 2"));
    }

    @Test
    public void aLevelPlaysWithTheGuiFeaturesChosenAndLeavingSavesAndContinueResumesIt() {
        start();
        tap("On");
        tap("Play Numbers");
        tap("Small");
        tap("1");
        touch(420, 1000);
        // with Animation Off the click's rules ran at once, so the level is already saved
        assertNotNull(app.getString("LevelsExampleLevelData", null));
        // The level's picture is kept so the resumed level can be compared pixel for pixel after
        // Continue.
        Bitmap level = show();
        back();
        assertTrue(app.getAndroidGui() instanceof GuiLevelsLast);
        back();
        back();
        // With a level saved, Continue is no longer drawn in the dark colour.
        assertFalse(continueIsDark());
        tap("Continue");
        assertTrue(app.getAndroidGui() instanceof AndroidPrinter);
        assertTrue(level.sameAs(show()));
        back();
        assertTrue(app.getAndroidGui() instanceof GuiLevelsLast);
        back();
        assertTrue(app.getAndroidGui() instanceof GuiLevelsNotLast);
        back();
        assertTrue(app.getAndroidGui() instanceof GuiMainLevels);
    }

    @Test
    public void finishingALevelClearsItAndDarkensContinue() {
        // Builds a board for level path {1, 0, 1} with every cell except the centre filled with
        // alternating values 1 and 2 and with 3 at the front of nexts and holds, then saves it as
        // the level to continue.
        ExampleLevelsGame game = new ExampleLevelsGame();
        int[] path = {1, 0, 1};
        BoardWithScoreAndVectors board = (BoardWithScoreAndVectors) game.getLevel(path, null).initBoard();
        for (int x = 0; x < 5; x++)
            for (int y = 0; y < 5; y++)
                if (x != 2 || y != 2)
                    board.setSold(x, y, 1 + (x + y) % 2, 1 + (x + y) % 2);
        board.getVectorInt("nexts").set(0, 3);
        board.getVectorInt("holds").set(0, 3);
        start();
        app.putString("LevelsExampleLevelTypeStr", game.typeVecToTypeStr(path));
        app.putString("LevelsExampleLevelData", board.makeString());
        // Going back and calling start again builds a fresh activity that reads the saved strings.
        back();
        start();
        assertFalse(continueIsDark());
        tap("On");
        tap("Continue");
        // Taps down the middle column every 60 pixels until the saved level data is cleared or y
        // reaches 1500.
        for (int y = 700; y < 1500 && app.getString("LevelsExampleLevelData", null) != null; y += 60)
            tap(540, y);
        // Finishing the level clears the saved type string as well as the level data.
        assertNull(app.getString("LevelsExampleLevelTypeStr", null));
        // One more tap at the screen centre leaves the finished level for the level list, as the
        // next assert checks.
        tap(540, 960);
        assertTrue(app.getAndroidGui() instanceof GuiLevelsLast);
        back();
        back();
        assertTrue(continueIsDark());
    }

    /** The example with 32 levels of each size, where any short path is the first small Numbers level. */
    private static class ManyLevelsGame extends ExampleLevelsGame {
        @Override
        public int countInLevelGroup(int[] path) {
            // A path of length two, a subgroup, reports 32 levels, so its list runs onto a second
            // page.
            return path.length == 2 ? 32 : super.countInLevelGroup(path);
        }

        @Override
        public BasicGameFlow<?, AndroidGui> getLevel(int[] levelPath, PrinterFactory<AndroidGui> printerFactory) {
            // Any path that is not three long plays level {1, 0, 0}, which lets a one-element path
            // still produce a level.
            return super.getLevel(levelPath.length == 3 ? levelPath : new int[] {1, 0, 0}, printerFactory);
        }
    }

    @Test
    public void theSecondPageOfAGroupShowsAndStartsTheLevelsAfterTheFirstThirty() {
        start();
        ManyLevelsGame game = new ManyLevelsGame();
        // Built directly instead of reached by taps; with its last argument as 1, the list shows
        // levels 31 and 32 and not 1, as the asserts check.
        app.changeAndroidGui(new GuiLevelsLast(app, game, new int[] {1, 0},
                new AndroidPrinterFactoryWithBitmaps(new ExampleLevelsGraphicPartGetter(game, app)), new int[] {1},
                new ImagesAndColorsGeneral(), app.getAndroidGui(), 1));
        show();
        assertTrue(texts.keySet().containsAll(java.util.Arrays.asList("31", "32")));
        assertFalse(texts.containsKey("1"));
        tap("31");
        assertTrue(texts.containsKey("Numbers - Small - Level 31"));
    }

    @Test
    public void continueLeavesASavedLevelWithNoGroupPathSaved() {
        start();
        ManyLevelsGame game = new ManyLevelsGame();
        app.changeAndroidGui(new GuiMainLevels(app, game,
                new AndroidPrinterFactoryWithBitmaps(new ExampleLevelsGraphicPartGetter(game, app)),
                new ImagesAndColorsGeneral()));
        app.putString("LevelsExampleLevelTypeStr", game.typeVecToTypeStr(new int[] {0}));
        // Saves a level under the one-element path {0}; after Continue the main menu stays active
        // and the saved data is kept.
        app.putString("LevelsExampleLevelData", game.getLevel(new int[] {0}, null).initBoard().makeString());
        show();
        tap("Continue");
        assertTrue(app.getAndroidGui() instanceof GuiMainLevels);
        assertNotNull(app.getString("LevelsExampleLevelData", null));
    }
}
