package GameEngine.BoardsInRange;

/**
 * Holes in a rectangle: every step-th cell in row-major order (index y * lenX + x) is a hole when
 * the pattern's next character, cycling, is '1'.
 */
public class InRangeSquare {
    private InRangeSquare() {
    }

    public static boolean[][] makeMat(int lenX, int lenY, String pattern, int step) {
        boolean[][] mat = new boolean[lenX][lenY];
        for (int x = 0; x < lenX; x++)
            for (int y = 0; y < lenY; y++) {
                int i = y * lenX + x;
                // True is a usable cell. With step 2 and pattern "10", indexes 0 and 4 are holes
                // and index 2 is not.
                mat[x][y] = i % step != 0 || pattern.charAt((i / step) % pattern.length()) != '1';
            }
        return mat;
    }
}
