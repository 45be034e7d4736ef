/*
 * Small array helper: getIndexArr(3) gives {0, 1, 2}, and 0 gives an empty array.
 */
package GameEngine.GeneralTools;

public class ArrAndVec {
    /** {0, 1, ..., n-1}. */
    public static int[] getIndexArr(int n) {
        int[] result = new int[n];
        for (int i = 0; i < n; i++)
            result[i] = i;
        return result;
    }
}
