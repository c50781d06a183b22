/*
 * Turns a user level into the experience needed for the next level.
 */
package unnamed;

public class RankUtils {

	/**
	 * 升到下一级所需的经验值：每级多 100
	 */
	public static int getLevelExperience(int level) {
		// Level 4 needs (4 + 1) * 100 = 500.
		return (level + 1) * 100;
	}
}
