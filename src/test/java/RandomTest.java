/*
 * Checks the random helpers: weighted, constant, chance and condition factories, distinct index
 * picks, and LevelManager's mapping of scores to levels. Counted draws are checked within a wide
 * band around the expected share.
 */
import GameEngine.GeneralTools.LevelManager;
import GameEngine.GeneralTools.Randomer.*;
import org.junit.Test;

import java.util.Arrays;
import java.util.stream.IntStream;

import static org.junit.Assert.*;

public class RandomTest {
	static int count(RandomerFactory f, int value, int draws) {
		RandomerFactory.Randomer r = f.getRandomer();
		return (int) IntStream.range(0, draws).filter(i -> r.random() == value).count();
	}

	@Test
	public void weightedDrawsFollowWeightsAndSkipZeros() {
		// Weights 3 and 1 sit on values 1 and 3, so 3 comes a quarter of the time, about 1000 of
		// 4000 draws. Values 0 and 2 weigh 0 and never come.
		RandomerFactory f = new RandomerSimpleFactory(new int[]{0, 3, 0, 1});
		assertEquals(0, count(f, 0, 4000) + count(f, 2, 4000));
		int threes = count(f, 3, 4000);
		assertTrue(threes > 800 && threes < 1200);
		// Weight 0 for {1, 2} and weight 1 for {3} always give {3}.
		assertArrayEquals(new int[]{3}, new RandomerValuesMultiFactory(new int[][]{{1, 2}, {3}},
				new int[]{0, 1}).getRandomer().random());
	}

	@Test
	public void chanceIsTheChanceOfTheSecondFactory() {
		RandomerFactory one = new RandomerConstFactory(1), two = new RandomerConstFactory(2);
		assertEquals(1000, count(new RandomerChanceFactory(0, one, two), 1, 1000));
		assertEquals(1000, count(new RandomerChanceFactory(1, one, two), 2, 1000));
		// Chance 0.25 picks the second factory's 2 about 1000 of 4000 times.
		int twos = count(new RandomerChanceFactory(0.25, one, two), 2, 4000);
		assertTrue(twos > 800 && twos < 1200);
		RandomerFactory ifTrue = new RandomerConditionFactory(one, two) {
			protected boolean condition() {
				return true;
			}
		};
		assertEquals(10, count(ifTrue, 2, 10));
	}

	@Test
	public void randomIndexesAreDistinct() {
		for (int t = 0; t < 200; t++) {
			int[] idx = RandomerFactory.getRandomIndexes(5, 8);
			assertEquals(5, Arrays.stream(idx).filter(i -> i >= 0 && i < 8).distinct().count());
		}
		// Asking for all 6 indexes of 6 must give a permutation.
		int[] all = RandomerFactory.getRandomIndexes(6, 6);
		Arrays.sort(all);
		assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5}, all);
	}

	@Test
	public void levelManagerBoundaries() {
		LevelManager m = new LevelManager(new int[]{10, 30}, 50); // its javadoc example
		int[] scores = {0, 9, 10, 29, 30, 35, 79, 80, 129, 130};
		// Levels start at 10 and 30, then every 50 points: level 2 covers 30..79 and level 3
		// covers 80..129.
		int[] levels = {0, 0, 1, 1, 2, 2, 2, 3, 3, 4};
		for (int i = 0; i < scores.length; i++) assertEquals(levels[i], m.getLevel(scores[i]));
		assertEquals(80, m.getStartLevel(3));
		assertEquals(130, m.getEndLevel(3));
		for (int l = 0; l < 6; l++) {
			// Each level starts at getStartLevel and ends just before getEndLevel.
			assertEquals(l, m.getLevel(m.getStartLevel(l)));
			assertEquals(l, m.getLevel(m.getEndLevel(l) - 1));
			assertEquals(l + 1, m.getLevel(m.getEndLevel(l)));
		}
	}
}
