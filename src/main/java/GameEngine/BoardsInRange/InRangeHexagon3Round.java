package GameEngine.BoardsInRange;

/**
 * The regular hexagon of BoardTypeHexagon1(size, 1) with three alternate corners rounded off:
 * variant 'A' keeps every cell, 'B' drops the three corner cells, and each later letter cuts one
 * more row of cells across those corners.
 */
public class InRangeHexagon3Round {
    private InRangeHexagon3Round() {
    }

    public static boolean[][] makeMat(int size, String variant) {
        int len = 2 * size - 1;
        // Variant 'A' gives 2(size-1), which every hexagon cell meets; each later letter lowers it
        // by one. With size 3 and 'B' the limit is 3, so only the corners at 4 go.
        int limit = 2 * (size - 1) - (variant.charAt(0) - 'A');
        boolean[][] mat = new boolean[len][len];
        for (int x = 0; x < len; x++)
            for (int y = 0; y < len; y++) {
                // Axial coordinates centred on the middle cell; s completes the triple so that q +
                // r + s = 0.
                int q = x - (size - 1);
                int r = y - (size - 1);
                int s = -q - r;
                boolean inHexagon = Math.max(q, Math.max(r, s)) <= size - 1
                        && Math.min(q, Math.min(r, s)) >= 1 - size;
                mat[x][y] = inHexagon && q - r <= limit && r - s <= limit && s - q <= limit;
            }
        return mat;
    }
}
