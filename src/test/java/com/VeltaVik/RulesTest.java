/*
 * Starts the game's activity under Robolectric and builds its graphic part getter. It checks two
 * rules the screens rely on: the labels drawn for ball values, and how high scores are stored in
 * SharedPreferences per board shape and size.
 */
package com.VeltaVik;

import static org.junit.Assert.assertEquals;

import GameEngine.Boards.BoardWithScoreAndVectors;
import android.content.SharedPreferences;
import com.Belrador.HighScoreDetails;
import com.General.MainActivity;
import com.miridex.android.VeltaVik.VeltaVikStart;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ui.Screen;

/** The rules under the screens: the balls' labels and the high scores kept. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    final MainActivity app = Robolectric.buildActivity(VeltaVikStart.class).setup().get();
    final VeltaVikGraphicPartGetter parts = new VeltaVikGraphicPartGetter(Screen.GAME, app, false);

    @Test
    public void ballsAreLabelledNumberThenLetterUpToTwenty() {
        List<String> labels = Arrays.asList(parts.getValuesStr(Screen.GAME.typeToStr(null, new int[] {0, 1}, 0)));
        // Value 0 has no label. Odd values count 1, 2, 3 and even ones A, B, C, so value 19 is
        // "10" and value 20 is "J", the last of 21 labels.
        assertEquals(Arrays.asList("", "1", "A", "2", "B", "3", "C"), labels.subList(0, 7));
        assertEquals(Arrays.asList("10", "J"), labels.subList(19, 21));
        assertEquals(21, labels.size());
    }

    @Test
    public void highScoresAreKeptPerShapeAndSizeWhenHigher() {
        HighScoreDetails h = parts.getHighScoreDetails();
        SharedPreferences p = app.getPrefs();
        // The second game's lower score 30 and letter 4 leave 50 and 8, while its number 9 beats
        // 7, so each field keeps its own maximum.
        record(h, 0, 2, 50, 7, 8);
        record(h, 0, 2, 30, 9, 4);
        // Shape 1 is stored under its own keys and leaves shape 0's values alone.
        record(h, 1, 2, 10, 1, 2);
        assertEquals(50, p.getLong("ConnectThem_Score_0_2", -1));
        assertEquals(9, p.getLong("ConnectThem_HighestNumber_0_2", -1));
        assertEquals(8, p.getLong("ConnectThem_HighestLetter_0_2", -1));
        assertEquals(10, p.getLong("ConnectThem_Score_1_2", -1));
    }

    void record(HighScoreDetails h, int shape, int size, int score, int number, int letter) {
        // A board of the given shape and size carries the three values, and recordGame stores them
        // under the type string for that shape and size.
        BoardWithScoreAndVectors b = Screen.board(shape, size);
        b.addScore(score);
        b.setScore("Highest Number", number);
        b.setScore("Highest Letter", letter);
        h.recordGame(b, Screen.GAME.typeToStr(null, new int[] {shape, size}, 0), app.getPrefs());
    }
}
