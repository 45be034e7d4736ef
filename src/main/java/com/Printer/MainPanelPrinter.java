package com.Printer;

import GameEngine.BasicGameFlow;
import GameEngine.BoardTypes.BoardType;
import GameEngine.Boards.Board;
import GameEngine.Boards.BoardBasic;
import GameEngine.GeneralTools.Parser;
import GameEngine.MarksBoard;
import GameEngine.MoveOption;
import GameEngine.Moves.Move1On2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.Printer.ImageAndColors.ImagesAndColorsTotal;
import com.Printer.SoldPrinters.SoldBitmapCreatorFactory;

import java.util.Vector;
import java.util.regex.Pattern;

/**
 * The board of the game screen, in its zone: the cells in the board colours, the marks (a ring in the
 * mark value's colour), the sold, the selected cell's ring, the running movie's moves at countGone of
 * countAll pulses (NON slides from -> to; DESTROY fades out, sliding into to when given; CREATE grows
 * in; ACTION shows the new value growing over the old one), the subclass's movies (printMovie) and the
 * tutorial's hand. A board unit (BoardType: the distance between neighbouring centres) is growX by
 * growY pixels; with reverse the board is drawn upside down.
 * The screen hands every event to event(String) before startMove (the hand events "handInX<x>Y<y>" /
 * "clearHandIn", and "insert<i>InX<x>Y<y>Sold<value>", a sold growing in at that cell), the moves to
 * addMove, and calls clearMoves with endMove when a movie ends.
 */
public abstract class MainPanelPrinter {
    /**
     * The whole event must match before it is parsed. The sold value may be negative; the cell
     * numbers may not.
     */
    private static final Pattern INSERT = Pattern.compile("insert\\d+InX\\d+Y\\d+Sold-?\\d+");

    protected Rect zone;
    protected int soldRadius;
    protected double growX;
    protected double growY;
    protected ImagesAndColorsTotal imagesAndColorsTotal;
    protected BoardBasic board;
    protected MarksBoard marksBoard;
    protected SoldBitmapCreatorFactory soldBitmapCreatorFactory;
    private BoardType boardType;
    private boolean reverse;
    private final Vector<MoveToShow> moves = new Vector<MoveToShow>();
    private Bitmap handBitmap;
    private Move1On2 hand;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private static class MoveToShow {
        Move1On2 from;
        Move1On2 to;
        int player;
        int newPlayer;
        MoveOption option;
    }

    public MainPanelPrinter(Rect zone, BoardBasic board, MarksBoard marksBoard, SoldBitmapCreatorFactory fact,
            ImagesAndColorsTotal imagesAndColorsTotal, boolean reverse, BasicGameFlow<?, ?>.BasicGameState state) {
        this.zone = zone;
        this.board = board;
        this.marksBoard = marksBoard;
        this.soldBitmapCreatorFactory = fact;
        this.imagesAndColorsTotal = imagesAndColorsTotal;
        this.reverse = reverse;
        boardType = board.getBoardType();
        // Pixels per board unit. A 600 px wide zone over a board 6 units wide gives growX 100.
        growX = zone.width() / boardType.getWidth();
        growY = zone.height() / boardType.getHeight();
        // The sold is 0.46 of the smaller unit and at least 1 px. A 100 by 90 unit gives 41.
        soldRadius = Math.max(1, (int) (Math.min(growX, growY) * 0.46));
    }

    /** The board's width in units. */
    public double getCountX() {
        return boardType.getWidth();
    }

    /** The board's height in units. */
    public double getCountY() {
        return boardType.getHeight();
    }

    public int locX(int x, int y) {
        return zone.left + (int) Math.round(boardType.getCenterX(x, y) * growX);
    }

    public int locY(int x, int y) {
        double unitsY = boardType.getCenterY(x, y);
        // Only y is mirrored; x is the same in both directions.
        if (reverse)
            unitsY = boardType.getHeight() - unitsY;
        return zone.top + (int) Math.round(unitsY * growY);
    }

    public Rect getZone() {
        return zone;
    }

    /** The in-range cell whose centre is nearest to the pixel, within a cell's reach; null if none. */
    public Move1On2 getCell(int px, int py) {
        Move1On2 best = null;
        // A cell counts only within 0.6 of the smaller unit. The test is strict, so a pixel
        // exactly at that distance misses, and on a tie the first cell found (lowest x, then y)
        // stays.
        double bestDistance = Math.min(growX, growY) * 0.6;
        for (int x = 0; x < board.getLenX(); x++)
            for (int y = 0; y < board.getLenY(); y++)
                if (board.inRange(x, y)) {
                    double distance = Math.hypot(locX(x, y) - px, locY(x, y) - py);
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        best = new Move1On2(x, y);
                    }
                }
        return best;
    }

    /** The bitmap of the tutorial's hand (already mirrored: its tip at its top-right). */
    public void setHandBitmap(Bitmap handBitmap) {
        this.handBitmap = handBitmap;
    }

    /** The events this class shows itself; every event comes here before startMove. */
    public void event(String event) {
        if (event.startsWith("handInX")) {
            Vector<Integer> r = new Parser(new String[]{"handInX", "Y"}).parse(event);
            hand = new Move1On2(r.get(0), r.get(1));
        } else if (event.equals("clearHandIn")) {
            hand = null;
        } else if (INSERT.matcher(event).matches()) {
            Vector<Integer> r = new Parser(new String[]{"insert", "InX", "Y", "Sold"}).parse(event);
            // The number after "insert" is not used. The sold is shown as a CREATE at that cell,
            // with no destination and no new value (-1).
            addMove(new Move1On2(r.get(1), r.get(2)), null, r.get(3), -1, MoveOption.create());
        }
    }

    public void addMove(Move1On2 from, Move1On2 to, int player, int newPlayer, MoveOption option) {
        MoveToShow move = new MoveToShow();
        move.from = from;
        move.to = to;
        move.player = player;
        move.newPlayer = newPlayer;
        move.option = option;
        moves.add(move);
    }

    public void clearMoves() {
        moves.clear();
    }

    /** A cell was clicked; nothing is drawn for it. */
    public void click(int x, int y) {
    }

    public void print(Canvas canvas, int countGone, int countAll) {
        // The movie's progress, from 0 to 1. 3 of 12 pulses gives 0.25; countAll of 0 or less
        // shows the finished state.
        double part = countAll <= 0 ? 1 : Math.min(1, countGone / (double) countAll);
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(255);
        paint.setColor(imagesAndColorsTotal.getBoardColor2());
        float round = soldRadius / 2f;
        canvas.drawRoundRect(new RectF(zone), round, round, paint);
        paint.setColor(imagesAndColorsTotal.getBoardColor1());
        // The cell is 0.48 of a unit, a bit wider than the 0.46 sold, so a rim of the cell shows
        // around each sold.
        int cellRadius = (int) (Math.min(growX, growY) * 0.48);
        for (int x = 0; x < board.getLenX(); x++)
            for (int y = 0; y < board.getLenY(); y++)
                if (board.inRange(x, y))
                    canvas.drawCircle(locX(x, y), locY(x, y), cellRadius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2, soldRadius / 6f));
        for (int x = 0; x < board.getLenX(); x++)
            for (int y = 0; y < board.getLenY(); y++)
                if (board.inRange(x, y) && marksBoard.getMark(x, y) != -1) {
                    paint.setColor(imagesAndColorsTotal.getPlayerColor2(marksBoard.getMark(x, y)));
                    canvas.drawCircle(locX(x, y), locY(x, y), soldRadius * 0.6f, paint);
                }
        paint.setStyle(Paint.Style.FILL);

        // Only a Board has a sold per cell; any other BoardBasic shows cells and marks only.
        if (board instanceof Board) {
            Board soldBoard = (Board) board;
            for (int x = 0; x < board.getLenX(); x++)
                for (int y = 0; y < board.getLenY(); y++)
                    if (soldBoard.getPlayer(x, y) != -1)
                        drawSold(canvas, soldBoard.getPlayer(x, y), locX(x, y), locY(x, y), soldRadius, 255);
        }

        if (marksBoard.isPrimeMarkOn()) {
            int x = marksBoard.getPrimeMarkX();
            int y = marksBoard.getPrimeMarkY();
            paint.setStyle(Paint.Style.STROKE);
            float width = Math.max(3, soldRadius / 5f);
            paint.setStrokeWidth(width);
            paint.setColor(imagesAndColorsTotal.getMarkColor());
            // The stroke is centred on its radius, so adding half its width puts the ring's inner
            // edge on the sold's edge.
            canvas.drawCircle(locX(x, y), locY(x, y), soldRadius + width / 2, paint);
            paint.setStyle(Paint.Style.FILL);
        }

        // This is a snapshot, so moves added or cleared while this pass draws do not change it.
        Object[] movesNow = moves.toArray();
        for (Object o : movesNow)
            drawMove(canvas, (MoveToShow) o, part);

        // Moves are drawn first, then the subclass's movie, then the hand on top of all.
        printMovie(canvas, countGone, countAll);

        // The hand is read once, so a "clearHandIn" arriving during the draw cannot null it
        // between the test and the use.
        Move1On2 handNow = hand;
        if (handNow != null && handBitmap != null) {
            Rect rect = HandImage.getHandRec(locX(handNow.getX(), handNow.getY()), locY(handNow.getX(), handNow.getY()),
                    soldRadius * 3, true);
            canvas.drawBitmap(handBitmap, null, rect, null);
        }
    }

    private void drawMove(Canvas canvas, MoveToShow move, double part) {
        // A move without a from cell draws nothing.
        if (move.from == null)
            return;
        int fromX = locX(move.from.getX(), move.from.getY());
        int fromY = locY(move.from.getX(), move.from.getY());
        int toX = move.to == null ? fromX : locX(move.to.getX(), move.to.getY());
        int toY = move.to == null ? fromY : locY(move.to.getX(), move.to.getY());
        // The position slides from from to to by part. Without to it stays at from.
        int x = (int) (fromX + (toX - fromX) * part);
        int y = (int) (fromY + (toY - fromY) * part);
        switch (move.option.getKind()) {
            case MoveOption.NON:
                drawSold(canvas, move.player, x, y, soldRadius, 255);
                break;
            case MoveOption.DESTROY:
                // Alpha falls from 255 to 0; at part 1 drawSold skips it.
                drawSold(canvas, move.player, x, y, soldRadius, (int) (255 * (1 - part)));
                break;
            case MoveOption.CREATE:
                // The radius grows from 0 to the full sold, always at from.
                drawSold(canvas, move.player, fromX, fromY, (int) (soldRadius * part), 255);
                break;
            default:
                // ACTION and any other kind: the old value at full size, and the new one growing
                // over it unless it is -1.
                drawSold(canvas, move.player, fromX, fromY, soldRadius, 255);
                if (move.newPlayer != -1)
                    drawSold(canvas, move.newPlayer, fromX, fromY, (int) (soldRadius * part), 255);
                break;
        }
    }

    private void drawSold(Canvas canvas, int value, int x, int y, int radius, int alpha) {
        // A zero radius or alpha draws nothing, as on the first pulse of CREATE or the last of
        // DESTROY.
        if (radius <= 0 || alpha <= 0)
            return;
        // The bitmap is always taken at the full soldRadius and scaled into the rectangle, so the
        // growing sizes share one bitmap.
        Bitmap bitmap = soldBitmapCreatorFactory.getBitmap(value, soldRadius);
        Paint bitmapPaint = null;
        if (alpha < 255) {
            // A paint is made only for a fade; a null paint draws the bitmap fully opaque.
            bitmapPaint = new Paint();
            bitmapPaint.setAlpha(alpha);
        }
        canvas.drawBitmap(bitmap, null, new Rect(x - radius, y - radius, x + radius, y + radius), bitmapPaint);
    }

    public abstract void printMovie(Canvas canvas, int countGone, int countAll);

    public abstract void startMove(String moveDescription);

    public abstract void endMove();
}
