/*
 * Checks that Day.initDays leaves each month from 1 to 12 numbered as asked, with only month 1
 * unlocked and each of its 30 days at score 0 with only the first shift open.
 */
package model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DayTest {

	@Test
	void monthsAreNumberedOneToTwelveAndANewSetOpensOnlyTheFirstMonthAndShift() {
		Day.initDays();
		for (int month = 1; month <= 12; month++) {
			Day day = Day.getDay(month);
			assertEquals(month, day.number);
			assertEquals(month == 1, day.unlocked, "month " + month);
			for (int d = 0; d < 30; d++) {
				assertEquals(0, day.scores[d]);
				assertEquals("[true, false, false]", Arrays.toString(day.available[d]), "shifts of day " + (d + 1));
			}
		}
		// Months outside 1 to 12 are not clamped: getDay lets the ArrayIndexOutOfBoundsException
		// through to the caller.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> Day.getDay(0));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> Day.getDay(13));
	}
}
