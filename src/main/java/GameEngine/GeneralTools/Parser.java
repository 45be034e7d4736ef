/*
 * Pulls integers out of a labelled string by searching for each label in turn and reading the
 * number that follows it.
 */
package GameEngine.GeneralTools;

import java.util.Vector;

/**
 * Reads the number after each label, in order: {"noPathX","Y","ToX","Y"} reads
 * "noPathX5Y10ToX1Y2" as 5, 10, 1, 2.
 */
public class Parser {
    private String[] labels;

    public Parser(String[] labels) {
        this.labels = labels;
    }

    public Vector<Integer> parse(String text) {
        Vector<Integer> result = new Vector<>();
        int at = 0;
        for (String label : labels) {
            // Each search starts where the last number ended, so a label that repeats, such as
            // "Y", matches its next occurrence in order.
            at = text.indexOf(label, at) + label.length();
            int end = at;
            // One leading minus is allowed, so "X-3" reads -3.
            if (end < text.length() && text.charAt(end) == '-')
                end++;
            while (end < text.length() && Character.isDigit(text.charAt(end)))
                end++;
            // If no digits follow a label, the substring is "" or "-" and parseInt throws
            // NumberFormatException.
            result.add(Integer.parseInt(text.substring(at, end)));
            at = end;
        }
        return result;
    }
}
