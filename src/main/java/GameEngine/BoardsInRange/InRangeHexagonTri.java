package GameEngine.BoardsInRange;

/**
 * The shape of BoardTypeHexagon1(size, ratio) with its three short sides pushed in: side j (0, 1,
 * 2) is where q, r or s in turn is at its most, size - 1, and it loses
 * pattern.charAt(j % pattern.length()) - '0' rows of cells.
 */
public class InRangeHexagonTri {
    private InRangeHexagonTri() {
    }

    public static boolean[][] makeMat(int size, int ratio, String pattern) {
        int len = 2 * size - 1;
        int[] most = new int[3];
        for (int j = 0; j < 3; j++)
            most[j] = size - 1 - (pattern.charAt(j % pattern.length()) - '0');
        boolean[][] mat = new boolean[len][len];
        for (int x = 0; x < len; x++)
            for (int y = 0; y < len; y++) {
                int q = x - (size - 1);
                int r = y - (size - 1);
                int s = -q - r;
                // With ratio 1 the bound is 1 - size, which together with the cuts gives the full
                // hexagon.
                boolean inShape = Math.min(q, Math.min(r, s)) >= ratio - size;
                mat[x][y] = inShape && q <= most[0] && r <= most[1] && s <= most[2];
            }
        return mat;
    }
}
