/*
 * Builds a panel that shows the board's "nexts" and "holds" vectors as rows of slots. The zone is
 * split in half only when "holds" exists. A missing vector leaves its part null, and the panel
 * skips null parts everywhere. The panel forwards print, pulse, startMove and printInEnd to each
 * part present. A touch answer comes only from the holds part.
 */
package com.Printer.PanelPrintersOtherGames;

import GameEngine.BasicGameFlow;
import GameEngine.Boards.BoardBasic;
import GameEngine.Boards.BoardWithScoreAndVectorsInterface;
import GameEngine.GeneralTools.IntToSold.IntToSold;
import GameEngine.MarksBoard;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.General.MainActivity;
import com.Printer.ImageAndColors.ImagesAndColorsTotal;
import com.Printer.PanelPrinter;
import com.Printer.PanelPrinterFactory;
import com.Printer.SoldPrinters.SoldBitmapCreatorFactory;

/**
 * A panel growY of the board high with the board's "nexts" slots and, when the board has that vector,
 * its "holds" slots (nexts in the left half, holds in the right; a touch on hold i sends "hold" + i).
 * align places each row in its part: 0 at the left, 1 in the middle, 2 at the right. intToSold null
 * takes the game's. With haveAnimation a changed slot grows back in. The tutorial's hand: "handNext<i>"
 * / "clearHandNext", "handHold<i>" / "clearHandHold".
 */
public class PanelPrinterNextsAndHoldsFactory implements PanelPrinterFactory {
    /**
     * Each slot takes 1.25 times its drawn size in width, so that gap sits between neighbouring
     * slots.
     */
    private static final float SLOT_SPACE = 1.25f;

    private IntToSold intToSold;
    private boolean haveAnimation;
    private int align;
    private double growY;

    public PanelPrinterNextsAndHoldsFactory(IntToSold intToSold, boolean haveAnimation, int align, double growY) {
        this.intToSold = intToSold;
        this.haveAnimation = haveAnimation;
        this.align = align;
        this.growY = growY;
    }

    @Override
    public double getGrowY() {
        return growY;
    }

    @Override
    public PanelPrinter buildPanelPrinter(MainActivity mainActivity, Rect zone, BoardBasic board,
            MarksBoard marksBoard, SoldBitmapCreatorFactory soldBitmapCreatorFactory,
            ImagesAndColorsTotal imagesAndColorsTotal, BasicGameFlow<?, ?>.BasicGameState state) {
        BoardWithScoreAndVectorsInterface vectors = (BoardWithScoreAndVectorsInterface) board;
        // A null intToSold given to the constructor falls back to the game's mapping for the
        // state's type string.
        IntToSold toSold = intToSold != null ? intToSold : state.getGame().getIntToSold(state.getTypeStr());
        // Only the presence of "holds" splits the zone. Without it, nexts get the whole width.
        boolean haveHolds = vectors.getVectorInt("holds") != null;
        Rect nextsArea = haveHolds ? new Rect(zone.left, zone.top, zone.centerX(), zone.bottom) : zone;
        PartPanelNextOrHold nexts = null;
        PartPanelNextOrHold holds = null;
        // Each anonymous subclass supplies only its vector's name and its hand event names. The
        // slot row comes from rowZone, sized by the vector's length at build time.
        if (vectors.getVectorInt("nexts") != null)
            nexts = new PartPanelNextOrHoldWithHand(vectors, imagesAndColorsTotal,
                    rowZone(nextsArea, vectors.getVectorInt("nexts").size()), mainActivity, soldBitmapCreatorFactory,
                    toSold, zone.height() * 0.9f, zone.height() * 0.9f, SLOT_SPACE) {
                @Override
                protected String getVectorName() {
                    return "nexts";
                }

                @Override
                protected String getHandEvent() {
                    return "handNext";
                }

                @Override
                protected String getUnhandEvent() {
                    return "clearHandNext";
                }
            };
        // Holds always take the right half of the zone, with the same slot space and sizes as
        // nexts.
        if (haveHolds)
            holds = new PartPanelNextOrHoldWithHand(vectors, imagesAndColorsTotal,
                    rowZone(new Rect(zone.centerX(), zone.top, zone.right, zone.bottom),
                            vectors.getVectorInt("holds").size()), mainActivity, soldBitmapCreatorFactory,
                    toSold, zone.height() * 0.9f, zone.height() * 0.9f, SLOT_SPACE) {
                @Override
                protected String getVectorName() {
                    return "holds";
                }

                @Override
                protected String getHandEvent() {
                    return "handHold";
                }

                @Override
                protected String getUnhandEvent() {
                    return "clearHandHold";
                }
            };
        // The animation flag is applied after construction, to each part that exists.
        if (nexts != null)
            nexts.setHaveAnimation(haveAnimation);
        if (holds != null)
            holds.setHaveAnimation(haveAnimation);
        return new NextsAndHoldsPanel(zone, nexts, holds);
    }

    /** The part of area that a row of count slots takes, placed by align. */
    private Rect rowZone(Rect area, int count) {
        // A slot's size is limited by 90% of the height and by the width shared among count slots.
        // Example: area 400x100 and count 3 give size min(90, 106.7) = 90 and width ceil(337.5) =
        // 338. With align 1, left is centerX - 169. Math.max keeps a count of 0 from dividing by
        // zero, and the width is then 0.
        float size = Math.min(area.height() * 0.9f, area.width() / (SLOT_SPACE * Math.max(1, count)));
        int width = (int) Math.ceil(size * SLOT_SPACE * count);
        int left = align == 0 ? area.left : align == 2 ? area.right - width : area.centerX() - width / 2;
        int top = (int) (area.exactCenterY() - size / 2);
        return new Rect(left, top, left + width, (int) (top + size));
    }

    /**
     * Static, because it needs only the two parts and no factory state.
     */
    private static class NextsAndHoldsPanel extends PanelPrinter {
        private PartPanelNextOrHold nexts;
        private PartPanelNextOrHold holds;

        NextsAndHoldsPanel(Rect zone, PartPanelNextOrHold nexts, PartPanelNextOrHold holds) {
            super(zone);
            this.nexts = nexts;
            this.holds = holds;
        }

        @Override
        public void print(Canvas canvas) {
            if (nexts != null)
                nexts.print(canvas);
            if (holds != null)
                holds.print(canvas);
        }

        @Override
        public void pulse() {
            if (nexts != null) {
                nexts.pulse();
                // On each pulse, each part advances its own pulse and then its grow animation.
                nexts.growStep();
            }
            if (holds != null) {
                holds.pulse();
                holds.growStep();
            }
        }

        @Override
        public void startMove(String event) {
            if (nexts != null)
                nexts.startMove(event);
            if (holds != null)
                holds.startMove(event);
        }

        @Override
        public void printInEnd(Canvas canvas) {
            if (nexts != null)
                nexts.printInEnd(canvas);
            if (holds != null)
                holds.printInEnd(canvas);
        }

        @Override
        public String onTouchEvent(MotionEvent event) {
            // Only holds take touches, and only on ACTION_UP. A touch without holds, or outside
            // any slot (-1), sends nothing.
            if (holds == null || event.getActionMasked() != MotionEvent.ACTION_UP)
                return null;
            int slot = holds.getSlotAt((int) event.getX(), (int) event.getY());
            return slot == -1 ? null : "hold" + slot;
        }
    }
}
