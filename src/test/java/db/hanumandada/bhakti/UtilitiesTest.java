/*
 * Checks Utilities' timer text and progress maths. The expected numbers match whole seconds: 1999
 * of 4000 ms as 1 of 4 s gives 25, and 50% of 125 s gives 62 s.
 */
package db.hanumandada.bhakti;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitiesTest {

	@Test
	public void timerAndProgressAsTheirCommentsSay() {
		Utilities utilities = new Utilities();
		assertEquals("1:2:05", utilities.milliSecondsToTimer(3725000));
		assertEquals("1:05", utilities.milliSecondsToTimer(65000));
		assertEquals(25, utilities.getProgressPercentage(1999, 4000));
		assertEquals(0, utilities.getProgressPercentage(0, 999));
		assertEquals(62000, utilities.progressToTimer(50, 125500));
	}
}
