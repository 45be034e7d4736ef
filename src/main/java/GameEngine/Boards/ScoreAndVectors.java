/*
 * Keeps a game's main score, named long scores and named integer and double vectors, and turns
 * them into a one-line string and back. setAll and changeByString both pass every vector through
 * copyInto, so a vector a caller fetched once stays the same object and only its contents change.
 * Names are merged, never removed: a name that the source lacks keeps its old value. The
 * LinkedHashMaps make makeString write names in the order they were first added.
 */
package GameEngine.Boards;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * A main score, named long scores and named vectors of integers and doubles. The vectors handed
 * out by getVectorInt stay the ones this object keeps: setAll and changeByString copy values into
 * them, so a game state that holds them sees an undo or a loaded game.
 * The string is "score|L:name:value|I:name:1,2|D:name:0.5", with no '*' and no ')'.
 */
public class ScoreAndVectors {
    private long score;
    private Map<String, Long> scores = new LinkedHashMap<>();
    private Map<String, Vector<Integer>> vectorsInt = new LinkedHashMap<>();
    private Map<String, Vector<Double>> vectorsDouble = new LinkedHashMap<>();

    public ScoreAndVectors() {
    }

    /**
     * Because the maps start empty, copyInto builds a new Vector for every name, so no vector is
     * shared with other.
     */
    public ScoreAndVectors(ScoreAndVectors other) {
        setAll(other);
    }

    public long getScore() {
        return score;
    }

    /** 0 for a name never set. */
    public long getScore(String name) {
        Long value = scores.get(name);
        return value == null ? 0 : value;
    }

    public void setScore(String name, long value) {
        scores.put(name, value);
    }

    /**
     * A name never set counts as 0, so a negative value on a new name stores 0:
     * putMaxScore("best", -3) leaves best at 0.
     */
    public void putMaxScore(String name, long value) {
        setScore(name, Math.max(getScore(name), value));
    }

    public void addScore(String name, int add) {
        setScore(name, getScore(name) + add);
    }

    public void addScore(int add) {
        score += add;
    }

    public void addVectorInt(String name, Vector<Integer> vector) {
        vectorsInt.put(name, vector);
    }

    /** null for a name never added. */
    public Vector<Integer> getVectorInt(String name) {
        return vectorsInt.get(name);
    }

    public void addVectorDouble(String name, Vector<Double> vector) {
        vectorsDouble.put(name, vector);
    }

    public Vector<Double> getVectorDouble(String name) {
        return vectorsDouble.get(name);
    }

    public void setAll(ScoreAndVectors other) {
        score = other.score;
        scores.putAll(other.scores);
        for (Map.Entry<String, Vector<Integer>> entry : other.vectorsInt.entrySet())
            copyInto(vectorsInt, entry.getKey(), entry.getValue());
        for (Map.Entry<String, Vector<Double>> entry : other.vectorsDouble.entrySet())
            copyInto(vectorsDouble, entry.getKey(), entry.getValue());
    }

    /**
     * An existing vector is refilled in place so references already handed out keep working. The
     * identity check matters: if the kept vector is values itself, clear() would empty it before
     * addAll could read it.
     */
    private static <T> void copyInto(Map<String, Vector<T>> vectors, String name, Vector<T> values) {
        Vector<T> vector = vectors.get(name);
        if (vector == null)
            vectors.put(name, new Vector<>(values));
        else if (vector != values) {
            vector.clear();
            vector.addAll(values);
        }
    }

    /**
     * Example: score 12, scores {best=40} and vectorsInt {next=[3,5]} give
     * "12|L:best:40|I:next:3,5". An empty vector is written as "|I:name:" with nothing after the
     * last colon.
     */
    public String makeString() {
        StringBuilder result = new StringBuilder().append(score);
        for (Map.Entry<String, Long> entry : scores.entrySet())
            result.append("|L:").append(entry.getKey()).append(':').append(entry.getValue());
        appendVectors(result, "|I:", vectorsInt);
        appendVectors(result, "|D:", vectorsDouble);
        return result.toString();
    }

    private static <T> void appendVectors(StringBuilder result, String kind, Map<String, Vector<T>> vectors) {
        for (Map.Entry<String, Vector<T>> entry : vectors.entrySet()) {
            result.append(kind).append(entry.getKey()).append(':');
            for (int i = 0; i < entry.getValue().size(); i++)
                result.append(i == 0 ? "" : ",").append(entry.getValue().get(i));
        }
    }

    public void changeByString(String str) {
        String[] parts = str.split("\\|");
        score = Long.parseLong(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            String[] part = parts[i].split(":", 3);
            String[] values = part[2].isEmpty() ? new String[0] : part[2].split(",");
            if (part[0].equals("L"))
                scores.put(part[1], Long.parseLong(part[2]));
            else if (part[0].equals("I")) {
                Vector<Integer> vector = new Vector<>();
                for (String value : values)
                    vector.add(Integer.parseInt(value));
                copyInto(vectorsInt, part[1], vector);
            } else {
                Vector<Double> vector = new Vector<>();
                for (String value : values)
                    vector.add(Double.parseDouble(value));
                copyInto(vectorsDouble, part[1], vector);
            }
        }
    }
}
