package com.Belrador;

import GameEngine.Features.Feature;
import GameEngine.Features.FeatureStrDependent;
import GameEngine.Games.GameBasic;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.General.AndroidGui;
import com.General.Command;
import com.General.MainActivity;
import com.General.Pair;
import com.Belrador.Components.GuiButton;
import com.Belrador.Components.GuiComponent;
import com.Belrador.Components.GuiText;
import com.Belrador.Components.GuiWithComponents;
import com.Printer.ImageAndColors.ImagesAndColorsGeneral;

import java.util.Vector;

/**
 * A game's menu, laid out from the top in thousandths of the height (widths in thousandths of the
 * width): a headline with a Settings button, big buttons and feature selectors. The button under a
 * finger (active, its index in the components) is drawn pressed and its Command runs when the
 * finger lifts on it.
 */
public abstract class GuiBasic<G extends GameBasic<AndroidGui>> extends GuiWithComponents {
    /**
     * All heights and tops are thousandths of the screen height. headlineEnd is where the first
     * selector row starts.
     */
    private static final int headlineTop = 15;
    private static final int headlineH = 80;
    private static final int headlineEnd = 110;
    private static final int settingsTop = 30;
    private static final int settingsH = 55;
    private static final int bigButtonH = 85;
    private static final int bigButtonSpace = 18;
    private static final int selectorH = 68;
    private static final int selectorSpace = 16;
    private static final int left = 120; // 1000 = gui width
    private static final int right = 880; // 1000 = gui width
    private static final int selectorButtonLeft = 510; // 1000 = gui width
    private static final int round = 14; // 1000 = gui height

    protected G game;
    /** The game's name without spaces: the prefix of the saved keys. */
    protected String shortName;
    /**
     * This is the same object as this. The inner command classes hand it on as the screen.
     */
    protected GuiBasic<G> this1;
    /** The index in the components of the button under a finger, -1 for none. */
    private int active = -1;
    /** The features given to initFeatures with their values, shown as selectors. */
    private Vector<Pair<Feature[], int[]>> selectors = new Vector<>();

    public GuiBasic(MainActivity mainActivity, G game, ImagesAndColorsGeneral imagesAndColorsGeneral,
            AndroidGui toBack) {
        super(mainActivity, imagesAndColorsGeneral, toBack);
        this.game = game;
        this.shortName = game.getName().replace(" ", "");
        this.this1 = this;
    }

    protected abstract Vector<GuiComponent> getComponents(int active);

    protected abstract Command getOpenSettings();

    @Override
    protected Vector<GuiComponent> getComponents() {
        // The layout is built with the current active index, so every rebuild draws the button
        // under the finger as pressed.
        return getComponents(active);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        if (components == null) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                active = -1;
                // The first component that accepts the down becomes active, and later ones are not
                // asked. The index only stays valid if every build adds the components in the same
                // order.
                for (int i = 0; i < components.size() && active == -1; i++) {
                    if (components.get(i).onTouchEvent(event)) {
                        active = i;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // active is cleared before the up is delivered. A command run by the up then
                // rebuilds with nothing pressed.
                int index = active;
                active = -1;
                // The size check covers a rebuild that produced fewer components since the down.
                // The up goes only to the component that took the down.
                if (index != -1 && index < components.size()) {
                    components.get(index).onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                active = -1;
                break;
            default:
                // Moves and other actions change nothing, so they skip the rebuild.
                return;
        }
        // The rebuild shows the new pressed state and any value a command changed.
        rebuild();
    }

    /**
     * Sets values[i] to the default of features[i] for every i from first on, in order (a feature
     * may depend on the values before it); first 0 sets them all. The menu shows a selector per
     * feature under its headline.
     */
    protected void initFeatures(Feature[] features, int[] values, int first) {
        // Every call adds one more group of selectors. addHeadline shows the groups in the order
        // of the calls.
        selectors.add(new Pair<>(features, values));
        for (int i = first; i < features.length; i++) {
            // getDefault sees values[0..i-1] as already set here.
            values[i] = features[i].getDefault(values, i);
        }
    }

    /**
     * The title with a Settings button at its right, and under them the selectors of the features
     * given to initFeatures; returns the next y.
     */
    protected int addHeadline(String title, Vector<GuiComponent> components, int active) {
        // The title spans 180 to 820 thousandths of the width. The Settings button at 835 to 985
        // stays clear of it.
        components.add(new GuiText(new Rect(getWidth() * 180 / 1000, y(headlineTop),
                getWidth() * 820 / 1000, y(headlineTop + headlineH)), title, imagesAndColorsGeneral));
        RectF rect = new RectF(getWidth() * 835 / 1000, y(settingsTop), getWidth() * 985 / 1000,
                y(settingsTop + settingsH));
        // The Settings button is added right after the title, so it has index 1 in the components.
        addButton(rect, "Settings", getOpenSettings(), components, false, active, false);
        int y = headlineEnd;
        for (Pair<Feature[], int[]> selector : selectors) {
            y = addFeatures(y, selector.first, selector.second, components, active);
        }
        return y;
    }

    /** A big button at y; returns the next y. */
    protected int addBigButton(int y, String text, Command command, Vector<GuiComponent> components,
            boolean isDark, int active, boolean haveFrame) {
        return addBigButton2(y, text, command, components, isDark, active, haveFrame).first;
    }

    /** A big button at y; returns the next y and the button. */
    protected Pair<Integer, GuiButton> addBigButton2(int y, String text, Command command,
            Vector<GuiComponent> components, boolean isDark, int active, boolean haveFrame) {
        RectF rect = new RectF(getWidth() * left / 1000, y(y), getWidth() * right / 1000,
                y(y + bigButtonH));
        GuiButton button = addButton(rect, text, command, components, isDark, active, haveFrame);
        // The next y is y + 85 + 18. For example, y 110 gives 213.
        return new Pair<>(y + bigButtonH + bigButtonSpace, button);
    }

    /**
     * One selector row per feature at y: the feature's name (none if null) and a button showing
     * the chosen option; a tap moves values[i] to the next option. Returns the next y.
     */
    protected int addFeatures(int y, Feature[] features, int[] values, Vector<GuiComponent> components,
            int active) {
        for (int i = 0; i < features.length; i++) {
            String[] options = features[i].getOptions(values, i);
            // The name covers the middle two thirds of the row. With selectorH 68 that is y+11 to
            // y+56.
            components.add(new GuiText(new Rect(getWidth() * left / 1000, y(y + selectorH / 6),
                    getWidth() * (selectorButtonLeft - 20) / 1000, y(y + selectorH * 5 / 6)),
                    features[i].getName(), imagesAndColorsGeneral));
            RectF rect = new RectF(getWidth() * selectorButtonLeft / 1000, y(y),
                    getWidth() * right / 1000, y(y + selectorH));
            // values[i] must index options. NextOption keeps it in range by wrapping.
            addButton(rect, options[values[i]], new NextOption(features, values, i), components,
                    false, active, false);
            y += selectorH + selectorSpace;
        }
        // The last selector gap becomes a big-button gap. For example, two rows from 110 reach
        // 278, and 280 is returned.
        return y + bigButtonSpace - selectorSpace;
    }

    private GuiButton addButton(RectF rect, String text, Command command,
            Vector<GuiComponent> components, boolean isDark, int active, boolean haveFrame) {
        GuiButton button = new GuiButton(rect, text, command, isDark, haveFrame,
                getHeight() * round / 1000, imagesAndColorsGeneral);
        // A button is pressed when it is about to land at index active. This relies on the same
        // order of adding on every build.
        button.setPressed(components.size() == active);
        components.add(button);
        return button;
    }

    /** Pixels of a y given in thousandths of the height. */
    private int y(int thousandths) {
        // The integer arithmetic rounds down. For example, height 1920 and 110 give 211.
        return getHeight() * thousandths / 1000;
    }

    /**
     * Moves a feature to its next option; the features after it that depend on it get their
     * defaults again.
     */
    private class NextOption implements Command {
        private Feature[] features;
        private int[] values;
        private int index;

        NextOption(Feature[] features, int[] values, int index) {
            this.features = features;
            this.values = values;
            this.index = index;
        }

        @Override
        public void function() {
            int count = features[index].getOptions(values, index).length;
            // The value wraps to option 0 after the last one. The count is taken with the current
            // values, and a feature with no options throws ArithmeticException here.
            values[index] = (values[index] + 1) % count;
            // Only the unbroken run of FeatureStrDependent features right after index gets its
            // defaults again. The first feature of another kind ends the run.
            for (int i = index + 1; i < features.length && features[i] instanceof FeatureStrDependent;
                    i++) {
                values[i] = features[i].getDefault(values, i);
            }
        }
    }
}
