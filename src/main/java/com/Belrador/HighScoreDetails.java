package com.Belrador;

import android.content.SharedPreferences;

import GameEngine.Boards.BoardWithScoreAndVectorsInterface;
import GameEngine.Games.Game;
import GameEngine.OtherScore;

import com.General.AndroidGui;

import java.util.Vector;

/**
 * Which features a game's high scores are kept by (the row features), and its other scores. The
 * best score is kept under gameName + "_Score_" + part and other score i under gameName + "_" +
 * its name + "_" + part, as longs at their largest, where gameName and the name have no spaces
 * and part is strTypeToStrTypeForHighScore of the game's type.
 */
public class HighScoreDetails {
    private Game<AndroidGui> game;
    private String gameName;
    private Vector<String> rowNames = new Vector<>();
    private Vector<Integer> rowFeatures = new Vector<>();
    private Vector<OtherScore> otherScores = new Vector<>();

    public HighScoreDetails(Game<AndroidGui> game) {
        this.game = game;
        // Spaces are removed so the name can serve as the key prefix.
        this.gameName = game.getName().replace(" ", "");
    }

    /** Keeps high scores apart by the feature at featureIndex; name "" shows its own name. */
    public void addRowFeature(String name, int featureIndex) {
        // rowNames and rowFeatures run in parallel. Row feature i is the i-th one added.
        rowNames.add(name);
        rowFeatures.add(featureIndex);
    }

    public void addOtherScore(OtherScore otherScore) {
        otherScores.add(otherScore);
    }

    /** The row features' values in typeStr, joined by "_" (as "0_1"). */
    public String strTypeToStrTypeForHighScore(String typeStr) {
        int[] features = game.strToGameDetails(typeStr).getFeature();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < rowFeatures.size(); i++) {
            // For example, row features 2 and 0 with values [1,0,3] give "3_1". With no row
            // features, part is "".
            result.append(i == 0 ? "" : "_").append(features[rowFeatures.get(i)]);
        }
        return result.toString();
    }

    /** Keeps the board's score and other scores where they beat the kept ones. */
    public void recordGame(BoardWithScoreAndVectorsInterface board, String typeStr,
            SharedPreferences prefs) {
        String part = strTypeToStrTypeForHighScore(typeStr);
        SharedPreferences.Editor editor = prefs.edit();
        putMax(prefs, editor, getBestScoreKey(part), board.getScore());
        for (int i = 0; i < otherScores.size(); i++) {
            putMax(prefs, editor, getOtherScoreKey(i, part), board.getScore(otherScores.get(i).getName()));
        }
        // A single apply writes every changed key. apply writes to disk in the background.
        editor.apply();
    }

    private static void putMax(SharedPreferences prefs, SharedPreferences.Editor editor, String key,
            long value) {
        // A missing key is always written, so the first game is kept even with a score of 0 or
        // below.
        if (!prefs.contains(key) || prefs.getLong(key, 0) < value) {
            editor.putLong(key, value);
        }
    }

    public String getBestScoreKey(String part) {
        return gameName + "_Score_" + part;
    }

    public String getOtherScoreKey(int index, String part) {
        return gameName + "_" + otherScores.get(index).getName().replace(" ", "") + "_" + part;
    }

    public int countRowFeatures() {
        return rowFeatures.size();
    }

    public int getRowFeatureIndex(int row) {
        return rowFeatures.get(row);
    }

    /** The name shown for row feature row: the given one, or the feature's own for "". */
    public String getRowFeatureName(int row) {
        String name = rowNames.get(row);
        return name.isEmpty() ? game.getFeatures()[rowFeatures.get(row)].getName() : name;
    }

    public int countOtherScores() {
        return otherScores.size();
    }

    public OtherScore getOtherScore(int index) {
        return otherScores.get(index);
    }
}
