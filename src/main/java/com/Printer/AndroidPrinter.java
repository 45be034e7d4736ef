/*
 * Joins a game state to the screen through one lock. The UI thread holds it to lay out, draw,
 * pulse and hit-test, and makeMove, makeEvent, click and startMovie take it from whatever thread
 * the rules run on. makeMove queues moves on the board panel; startMovie waits on the lock while
 * pulse counts frames, then ends and clears them. Panels are rebuilt whenever the view's size
 * changes, so the tutorial's hand events are kept outside them and replayed.
 */
package com.Printer;

import GameEngine.BasicGameFlow;
import GameEngine.BoardTypes.BoardType;
import GameEngine.Boards.BoardBasic;
import GameEngine.MoveOption;
import GameEngine.Moves.Move1On2;
import GameEngine.Printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;

import com.General.AndroidGui;
import com.General.MainActivity;
import com.Printer.ImageAndColors.ImagesAndColorsGeneral;
import com.Printer.ImageAndColors.ImagesAndColorsTotal;
import com.Printer.MainPanelPrinters.MainPanelPrinterWithMovie;
import com.Printer.SoldPrinters.SoldBitmapCreatorFactory;
import com.miridex.android.VeltaVik.R;

import java.util.Vector;

/**
 * The game screen and the state's printer. Laid out when first drawn (and again if its size changes):
 * the GraphicPartGetter's panels on top, each getGrowY() of the board's height, the board (a
 * MainPanelPrinterWithMovie) under them, the whole as large as fits and centred.
 * Events and clicks reach every panel and the board; moves are collected for the movie that
 * startMovie plays: with animation on, the click's rules run on a thread of their own (one at a
 * time; touches meanwhile are ignored, see isBusy) and startMovie waits there for
 * seconds * 1000 / MainActivity.pulseMillis pulses; with animation off, or when called on the UI
 * thread, it ends the movie at once. A touch (ACTION_UP) on the board clicks the nearest cell, one on
 * a panel sends the button the panel names. When the game ends, the game-over panels are shown over
 * the board until a touch, then the menu (toBack). Back pauses a running game first.
 */
public class AndroidPrinter extends AndroidGui implements Printer {
    private GraphicPartGetter graphicPartGetter;
    private BasicGameFlow<?, AndroidGui>.BasicGameState state;
    private String type;
    /**
     * Read once at construction, so a later change of the Animation feature only affects screens
     * built after it.
     */
    private boolean haveAnimation;
    private ImagesAndColorsTotal colors;
    private SoldBitmapCreatorFactory soldBitmaps;
    private Bitmap handBitmap;

    /**
     * Guards the layout, the panels and the movie counters, and is the monitor that startMovie
     * waits on and pulse notifies.
     */
    private final Object lock = new Object();
    /**
     * -1 never equals a real size, so the first draw with a positive size always lays out.
     */
    private int layoutWidth = -1;
    private int layoutHeight = -1;
    private PanelPrinter[] panels = new PanelPrinter[0];
    private MainPanelPrinterWithMovie mainPanel;
    /**
     * Null until draw builds it after endGame; non-null is what lets a touch leave the screen.
     */
    private PanelPrinter[] gameOverPanels;
    /**
     * Written by endGame, which may come from the rules thread, and read on the UI thread without
     * the lock.
     */
    private volatile boolean gameOver;
    /** The tutorial's hand events so far, played again into panels built later. */
    private Vector<String> handEvents = new Vector<String>();

    private int countGone;
    private int countAll;
    private boolean movieRunning;
    /**
     * Set by onBack and never cleared, so later movies of this screen skip their wait.
     */
    private boolean stopped;
    private volatile boolean busy;
    private Thread clickThread;

    public AndroidPrinter(MainActivity mainActivity, AndroidGui toBack, AndroidPrinterFactory factory,
            BasicGameFlow<?, AndroidGui>.BasicGameState state) {
        super(mainActivity, toBack);
        this.graphicPartGetter = factory.getGraphicPartGetter();
        this.state = state;
        this.type = state.getTypeStr();
        this.haveAnimation = graphicPartGetter.haveAnimation();
        colors = graphicPartGetter.getImagesAndColorsTotal(type, null, new ImagesAndColorsGeneral(), false, false);
        soldBitmaps = factory.getSoldBitmapCreatorFactory(type, colors);
    }

    /** Whether a click's rules are still running. */
    public boolean isBusy() {
        return busy;
    }

    private void layout(int width, int height) {
        BoardBasic board = state.getBoard();
        BoardType boardType = board.getBoardType();
        // stopMode false gives the panels shown above the board in play; buildGameOver asks for
        // the true set.
        PanelPrinterFactory[] factories = graphicPartGetter.getPanelFactoriesBefore(type, null, false);
        double sumGrow = 0;
        for (PanelPrinterFactory factory : factories)
            sumGrow += factory.getGrowY();
        // The cell size in pixels, the smaller of what 96% of the width and 97% of the height
        // allow, the height holding the board plus panels worth sumGrow board heights. Example: a
        // 4x4 board, one panel of growY 0.25, a 1000x2000 view: min(240, 388) gives 240, so a
        // 960x960 board at left 20, the panel from y 400 and the board from y 640.
        double unit = Math.min(width * 0.96 / boardType.getWidth(),
                height * 0.97 / (boardType.getHeight() * (1 + sumGrow)));
        int boardWidth = (int) (boardType.getWidth() * unit);
        int boardHeight = (int) (boardType.getHeight() * unit);
        int left = (width - boardWidth) / 2;
        int y = (int) ((height - boardHeight * (1 + sumGrow)) / 2);
        panels = new PanelPrinter[factories.length];
        for (int i = 0; i < factories.length; i++) {
            int panelHeight = (int) (factories[i].getGrowY() * boardHeight);
            panels[i] = factories[i].buildPanelPrinter(mainActivity, new Rect(left, y, left + boardWidth,
                    y + panelHeight), board, state.getMarkBoard(), soldBitmaps, colors, state);
            y += panelHeight;
        }
        mainPanel = new MainPanelPrinterWithMovie(new Rect(left, y, left + boardWidth, y + boardHeight), board,
                state.getMarkBoard(), soldBitmaps, colors, false, state) {
        };
        // Decoded and mirrored once, then reused by every later layout.
        if (handBitmap == null)
            handBitmap = ImagesAndColorsGeneral.makeMirrorBitmap(
                    ImagesAndColorsGeneral.getBitmap(mainActivity, R.drawable.hand3), true, false);
        mainPanel.setHandBitmap(handBitmap);
        // New panels know nothing of the tutorial so far, so its hand events are played into them
        // again.
        for (String event : handEvents)
            sendEvent(event);
        // Dropped so that draw builds the game-over panels again over the new board zone.
        gameOverPanels = null;
        layoutWidth = width;
        layoutHeight = height;
    }

    private void buildGameOver() {
        PanelPrinterFactory[] factories = graphicPartGetter.getPanelFactoriesBefore(type, null, true);
        Rect boardZone = mainPanel.getZone();
        int width = boardZone.width() * 9 / 10;
        int total = 0;
        for (PanelPrinterFactory factory : factories)
            total += (int) (factory.getGrowY() * boardZone.height());
        int left = boardZone.centerX() - width / 2;
        int y = boardZone.centerY() - total / 2;
        gameOverPanels = new PanelPrinter[factories.length];
        for (int i = 0; i < factories.length; i++) {
            int panelHeight = (int) (factories[i].getGrowY() * boardZone.height());
            gameOverPanels[i] = factories[i].buildPanelPrinter(mainActivity,
                    new Rect(left, y, left + width, y + panelHeight), state.getBoard(), state.getMarkBoard(),
                    soldBitmaps, colors, state);
            y += panelHeight;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Before the view is measured there is no size to lay out, and a zero size would give a
        // zero cell size.
        if (width <= 0 || height <= 0)
            return;
        synchronized (lock) {
            if (width != layoutWidth || height != layoutHeight)
                layout(width, height);
            if (gameOver && gameOverPanels == null)
                buildGameOver();
            // Order: background, each top panel, the board at the movie's progress, the panels'
            // end layer over the board, then the dimming and the game-over panels over all of it.
            canvas.drawColor(colors.getBackgroundColor());
            for (PanelPrinter panel : panels) {
                panel.updateBackground(canvas);
                panel.print(canvas);
            }
            mainPanel.print(canvas, countGone, countAll);
            for (PanelPrinter panel : panels)
                panel.printInEnd(canvas);
            if (gameOverPanels != null) {
                canvas.drawColor(0x80000000);
                for (PanelPrinter panel : gameOverPanels) {
                    panel.updateBackground(canvas);
                    panel.print(canvas);
                    panel.printInEnd(canvas);
                }
            }
        }
    }

    @Override
    public void pulse() {
        synchronized (lock) {
            for (PanelPrinter panel : panels)
                panel.pulse();
            if (gameOverPanels != null)
                for (PanelPrinter panel : gameOverPanels)
                    panel.pulse();
            // Counts only while startMovie waits. Example: a 0.5 s movie wants 10 pulses, so the
            // tenth pulse wakes it.
            if (movieRunning) {
                countGone++;
                if (countGone >= countAll)
                    lock.notifyAll();
            }
        }
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        // Only the finger's lift acts, and none while a click's rules run, so at most one rules
        // thread exists.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || busy)
            return;
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (gameOver) {
            // A touch that comes after endGame but before draw has built the panels is swallowed,
            // so the result is seen before leaving.
            if (gameOverPanels != null)
                mainActivity.changeAndroidGui(toBack);
            return;
        }
        String button = null;
        Move1On2 cell = null;
        synchronized (lock) {
            if (mainPanel == null)
                return;
            boolean onPanel = false;
            // The panels are stacked without overlap; a touch on a panel never reaches the board,
            // even when the panel returns no button.
            for (PanelPrinter panel : panels)
                if (panel.getZone().contains(x, y)) {
                    onPanel = true;
                    button = panel.onTouchEvent(event);
                    break;
                }
            if (!onPanel && mainPanel.getZone().contains(x, y))
                cell = mainPanel.getCell(x, y);
        }
        if (button != null) {
            final String name = button;
            runRules(new Runnable() {
                @Override
                public void run() {
                    state.onClick(name);
                }
            });
        } else if (cell != null) {
            final Move1On2 clicked = cell;
            runRules(new Runnable() {
                @Override
                public void run() {
                    state.onClick(clicked.getX(), clicked.getY());
                }
            });
        }
    }

    private void runRules(final Runnable rules) {
        // Without animation the rules run here on the UI thread, so any startMovie they reach sees
        // the UI thread and ends the movie at once.
        if (!haveAnimation) {
            rules.run();
            return;
        }
        // Set before the thread starts, so a touch arriving in between is already refused.
        busy = true;
        clickThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    rules.run();
                } finally {
                    // In finally so that an exception in the rules still frees touches and
                    // repaints.
                    busy = false;
                    redraw();
                }
            }
        });
        clickThread.start();
    }

    @Override
    public void onBack() {
        // Wakes a startMovie wait; its loop sees stopped and ends the movie.
        synchronized (lock) {
            stopped = true;
            lock.notifyAll();
        }
        Thread thread = clickThread;
        // Gives the rules thread up to a second to finish before the state is paused; joining
        // itself would never return.
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (state.isRunning())
            state.pause();
        super.onBack();
    }

    private void redraw() {
        mainActivity.getView().postInvalidate();
    }

    private void sendEvent(String event) {
        // Called with the lock held; only the board receives the event itself, while every panel
        // just starts a move for it.
        if (mainPanel != null) {
            mainPanel.event(event);
            mainPanel.startMove(event);
        }
        for (PanelPrinter panel : panels)
            panel.startMove(event);
    }

    @Override
    public void sound(String name) {
        if (colors.getAllSounds() != null)
            mainActivity.playSound(colors.getAllSounds(), name);
    }

    @Override
    public void makeEvent(String event) {
        synchronized (lock) {
            // Only hand and clearHand events are recorded for replay after a relayout, and the
            // list grows for the screen's life.
            if (event.startsWith("hand") || event.startsWith("clearHand"))
                handEvents.add(event);
            sendEvent(event);
        }
        redraw();
    }

    @Override
    public void startMovie(double seconds) {
        // Waiting on the UI thread would stop the pulses that advance countGone, so there the
        // movie ends at once.
        boolean onUiThread = Looper.myLooper() == Looper.getMainLooper();
        synchronized (lock) {
            if (haveAnimation && !onUiThread && mainPanel != null && !stopped) {
                // At least one pulse. Example: 0.3 s at 50 ms gives 6, and 0 s gives 1.
                countAll = Math.max(1, (int) Math.round(seconds * 1000 / MainActivity.pulseMillis));
                countGone = 0;
                movieRunning = true;
                // If pulses stop coming, the wait gives up after four times the movie plus 5 s; a
                // 1 s movie allows 9 s.
                long deadline = System.currentTimeMillis() + (long) (seconds * 4000) + 5000;
                redraw();
                // wait releases the lock so pulse and draw can run, and the loop rechecks after
                // any wake.
                while (countGone < countAll && !stopped) {
                    long left = deadline - System.currentTimeMillis();
                    if (left <= 0)
                        break;
                    try {
                        lock.wait(left);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                movieRunning = false;
            }
            // Reached with or without a wait: the moves are finished and cleared so the next movie
            // starts empty.
            if (mainPanel != null) {
                mainPanel.endMove();
                mainPanel.clearMoves();
            }
            for (PanelPrinter panel : panels)
                panel.endMove();
            countGone = 0;
            countAll = 0;
        }
        redraw();
    }

    @Override
    public void makeMove(Move1On2 from, Move1On2 to, int player, int newPlayer, int type, MoveOption moveOption) {
        synchronized (lock) {
            // Moves queue on the board until startMovie; before the first layout there is no board
            // and they are dropped.
            if (mainPanel != null)
                mainPanel.addMove(from, to, player, newPlayer, moveOption);
        }
    }

    @Override
    public void click(int x, int y) {
        sound("click");
        synchronized (lock) {
            if (mainPanel != null)
                mainPanel.click(x, y);
            for (PanelPrinter panel : panels)
                panel.click(x, y);
        }
    }

    @Override
    public void remark() {
        redraw();
    }

    @Override
    public void endGame() {
        // Only a flag: the overlay is built by the next draw on the UI thread.
        gameOver = true;
        redraw();
    }
}
