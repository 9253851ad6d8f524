/*
 * Drives the calendar (RunScreen) and the shift screen (DayScreen) with spied fonts, and verifies
 * the price and month texts they draw. The March save marks days 1 and 2 done, gives day 2 a
 * score, and makes day 4 the current day. A tap at the centre of day 4's cell then opens DayScreen
 * for that day. The saved fonts are put back at the end so later code draws with the real ones.
 */
package app.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;
import com.game.core.Music2;
import com.game.desktop.DesktopSettings;

import assets.GameAssets;
import game.GameHarness;
import game.Prefs;
import model.Day;

/** Issue 3, job 2: the calendar and the shift screen show each day's target price and the month. */
class CalendarTest {

	static void drew(BitmapFont font, String text) {
		// The text must match exactly, while the batch and position are ignored.
		verify(font).draw(any(), eq(text), anyFloat(), anyFloat());
	}

	@Test
	void calendarAndShiftScreenShowDayPricesAndTheMonthName() {
		GameHarness.start();
		Music2 game = new Music2(new DesktopSettings());
		game.create();
		GameHarness.loadAssets(game);
		GameHarness.frameTime(0.4f); // the calendar cells spread out in one frame
		// March: days 1 and 2 done (day 2 beat its target with 300), day 4 is the current day.
		Day.initDays();
		Day march = Day.getDay(3);
		march.unlocked = true;
		march.completed[0] = march.completed[1] = true;
		march.scores[1] = 300;
		march.counts[3][0] = 12;
		Prefs.firstTimeDone = true;
		Prefs.month = Prefs.monthValue = 3;
		Prefs.unlockedDay = 4;
		MainMenuScreen.saveGame();
		BitmapFont calender = GameAssets.calenderFont, other = GameAssets.otherFont, shift = GameAssets.shiftTitleFont;
		// Spies wrap the real fonts, so drawing still happens while each call is recorded.
		GameAssets.calenderFont = spy(calender);
		GameAssets.otherFont = spy(other);
		GameAssets.shiftTitleFont = spy(shift);

		RunScreen run = new RunScreen(game);
		game.setScreen(run);
		game.render();
		// A day's price is 90, +5 for each day before it, +50 for each month before March.
		drew(GameAssets.calenderFont, "$190");
		drew(GameAssets.calenderFont, "$300");
		drew(GameAssets.calenderFont, "$205");
		verify(GameAssets.calenderFont, never()).draw(any(), eq("$200"), anyFloat(), anyFloat());
		verify(GameAssets.calenderFont).draw(any(), eq("March"), anyFloat(), anyFloat(), anyFloat(), eq(Align.center), eq(true));

		Rectangle day4 = run.cells[3];
		GameHarness.touch(day4.x + day4.width / 2, day4.y + day4.height / 2);
		game.render();
		assertInstanceOf(DayScreen.class, game.getScreen());
		// DayScreen reads the chosen day from Day.scoreTotal, so tapping day 4 leaves 4 there.
		assertEquals(4, Day.scoreTotal);
		game.render();
		drew(GameAssets.otherFont, "$205");
		// The figure comes from counts[3][0] = 12 set above, that is day 4, shift 1.
		drew(GameAssets.shiftTitleFont, "$ 12");
		verify(GameAssets.otherFont).draw(any(), eq("March"), anyFloat(), anyFloat(), anyFloat(), eq(Align.center), eq(true));
		GameAssets.calenderFont = calender;
		GameAssets.otherFont = other;
		GameAssets.shiftTitleFont = shift;
	}
}
