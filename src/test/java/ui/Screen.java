package ui;

import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import GameEngine.BoardTypes.BoardType;
import GameEngine.Boards.BoardWithScoreAndVectors;
import VeltaVik.VeltaVikGame;
import android.content.SharedPreferences;
import android.graphics.*;
import android.view.MotionEvent;
import android.view.View;
import com.General.AndroidGui;
import com.General.MainActivity;
import com.Printer.AndroidPrinter;
import com.miridex.android.VeltaVik.VeltaVikStart;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app at 1080x1920, used as a person does: taps and back, each let finish, then the screen drawn
 * into bmp, keeping what was drawn on the way: texts, the board's cell centres (x outer, y inner, as
 * the board draws them), the rectangles of balls and hands, the crown's, the undo disc {x, y, r}.
 */
public class Screen {
    /**
     * These are the preference keys under which the app keeps the game in play.
     */
    public static final String TYPE = "ConnectThemTypeStr", DATA = "ConnectThemData";
    /**
     * These colours are how shot() tells cells, the board background, the undo disc and a full
     * undo apart.
     */
    public static final int CELL = 0xFFDCDFE3, DARK_CELL = 0xFF9EA3AA, ORANGE = 0xFFFF8C00;
    public static final VeltaVikGame<AndroidGui> GAME = new VeltaVikGame<>();
    public final MainActivity app = Robolectric.buildActivity(VeltaVikStart.class).setup().get();
    /**
     * Tests on any other board must set type before calling cell().
     */
    public BoardType type = board(0, 1).getBoardType();
    public Bitmap bmp;
    public final List<String> texts = new ArrayList<>();
    public final List<Point> cells = new ArrayList<>();
    public final List<Rect> bitmaps = new ArrayList<>();
    public Rect crown;
    public float[] undo;

    public Screen() {
        shot();
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.miridex.android.VeltaVik", 0);
    }

    /** An empty board of that shape and size, with the game's vectors. */
    public static BoardWithScoreAndVectors board(int shape, int size) {
        return (BoardWithScoreAndVectors) GAME.getFlow(null, new int[] {shape, size}, 0, null).initBoard();
    }

    /** Keeps b as the game in play, where the menu's Continue finds it. */
    public static void save(int shape, int size, BoardWithScoreAndVectors b) {
        // commit() writes before returning, so the next Screen or tap already finds the game.
        prefs().edit().putString(TYPE, GAME.typeToStr(null, new int[] {shape, size}, 0))
                .putString(DATA, b.makeString()).commit();
    }

    /** The game in play as the app saved it. */
    public static BoardWithScoreAndVectors saved(int shape, int size) {
        BoardWithScoreAndVectors b = board(shape, size);
        b.changeByString(prefs().getString(DATA, null));
        return b;
    }

    public Screen tap(int x, int y) {
        touch(new Point(x, y));
        return finish();
    }

    public Screen tapCell(int x, int y) {
        touch(cell(x, y));
        return finish();
    }

    /** A tap, not waited for. */
    public void touch(Point p) {
        // Each tap is a down and an up at the same point, with time and meta state 0.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            app.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p.x, p.y, 0));
    }

    public Screen back() {
        app.onBackPressed();
        return finish();
    }

    public boolean busy() {
        // Only an AndroidPrinter reports being busy; any other gui counts as idle at once.
        return app.getAndroidGui() instanceof AndroidPrinter && ((AndroidPrinter) app.getAndroidGui()).isBusy();
    }

    /** Pulses until no click is being played out. */
    public Screen finish() {
        // The loop stops after 3000 pulses, so a click that never ends cannot hang the test. The
        // extra pulse after it lets the last frame settle.
        for (int i = 0; i < 3000 && busy(); i++)
            idle(1);
        idle(1);
        return shot();
    }

    public void idle(int pulses) {
        // The cast to long keeps pulses * pulseMillis from overflowing an int.
        shadowMainLooper().idleFor(Duration.ofMillis(pulses * (long) MainActivity.pulseMillis));
    }

    public Screen shot() {
        // The lists describe only the latest frame.
        texts.clear();
        cells.clear();
        bitmaps.clear();
        undo = null;
        View v = app.getView();
        // The view is laid out at exactly 1080x1920, so tap coordinates and bmp pixels match.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        bmp = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bmp) {
            boolean board; // the board's background is drawn: cells come next

            @Override
            public void drawText(String s, float x, float y, Paint p) {
                texts.add(s);
                super.drawText(s, x, y, p);
            }

            @Override
            public void drawRoundRect(RectF r, float rx, float ry, Paint p) {
                // This flag is set with |=, so once the background shows, it stays set for the
                // rest of the frame.
                board |= p.getColor() == DARK_CELL;
                super.drawRoundRect(r, rx, ry, p);
            }

            @Override
            public void drawCircle(float x, float y, float r, Paint p) {
                // Cells are kept in draw order, which cell() takes to be x outer, y inner.
                if (board && p.getColor() == CELL)
                    cells.add(new Point((int) x, (int) y));
                // Only the first DARK_CELL circle of a frame counts as the undo disc.
                if (undo == null && p.getColor() == DARK_CELL)
                    undo = new float[] {x, y, r};
                super.drawCircle(x, y, r, p);
            }

            @Override
            public void drawBitmap(Bitmap b, Rect src, Rect dst, Paint p) {
                // dst is copied, so a Rect the caller reuses cannot change what was recorded.
                bitmaps.add(new Rect(dst));
                super.drawBitmap(b, src, dst, p);
            }

            @Override
            public void drawBitmap(Bitmap b, float left, float top, Paint p) {
                // Only this overload sets the crown, and the last such draw in the frame wins.
                crown = new Rect((int) left, (int) top, (int) left + b.getWidth(), (int) top + b.getHeight());
                super.drawBitmap(b, left, top, p);
            }
        });
        return this;
    }

    /** The pixel centre of cell (x, y) of the board shown. */
    public Point cell(int x, int y) {
        // i counts the in-range cells before (x, y) in drawing order. A point past getLenX() or
        // getLenY() gives null.
        int i = 0;
        for (int cx = 0; cx < type.getLenX(); cx++)
            for (int cy = 0; cy < type.getLenY(); cy++)
                if (cx == x && cy == y)
                    return cells.get(i);
                else if (type.inRange(cx, cy))
                    i++;
        return null;
    }

    /** The cells with a ball drawn centred on them, as indexes in cells. */
    public List<Integer> balls() {
        List<Integer> on = new ArrayList<>();
        for (Rect r : bitmaps)
            if (r.width() == r.height() && cells.contains(new Point(r.centerX(), r.centerY())))
                on.add(cells.indexOf(new Point(r.centerX(), r.centerY())));
        // Sorting makes the list comparable whatever order the balls were drawn in.
        on.sort(null);
        return on;
    }

    public boolean ballAt(int x, int y) {
        return balls().contains(cells.indexOf(cell(x, y)));
    }

    /** The hand's rectangle (the drawn bitmap twice as high as wide), null without one. */
    public Rect hand() {
        for (Rect r : bitmaps)
            if (r.height() / 2 == r.width())
                return r;
        return null;
    }

    /** Pixels of that colour within d of p (a square). */
    public int count(int color, Point p, int d) {
        int n = 0;
        // The square is clipped to the bitmap. For example, d = 10 checks up to 21x21 = 441
        // pixels.
        for (int x = Math.max(0, p.x - d); x <= Math.min(1079, p.x + d); x++)
            for (int y = Math.max(0, p.y - d); y <= Math.min(1919, p.y + d); y++)
                if (bmp.getPixel(x, y) == color)
                    n++;
        return n;
    }
}
