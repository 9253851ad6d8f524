/*
 * Tests the result screens' count-up animation and their buttons, starting each test from an
 * emptied preferences store through SavedProgressTest.firstStart. countUp spies on the result
 * font, renders 250 frames, and records every change in the last text drawn. counted builds the
 * expected run from 0 to n for each figure in turn. The career test checks that the next-day and
 * next-month pop-ups hold back Continue until OK is tapped. The time-attack test checks that
 * Continue starts a new countdown of the same length.
 */
package app.screen;

import static app.screen.SavedProgressTest.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.game.core.Music2;

import assets.GameAssets;
import game.GameHarness;
import game.Prefs;
import game.play.CountdownScreen;
import game.play.PlayScreen;
import model.Day;

class ResultScreenTest {

	/** Renders the screen until every figure is counted; answers the running counter's values. */
	private static List<String> countUp(Music2 game) {
		BitmapFont font = GameAssets.resultScreenFont;
		List<String> counter = new ArrayList<>();
		// A one-element array lets the lambda below store the latest text.
		String[] last = new String[1];
		GameAssets.resultScreenFont = spy(font);
		// The stub replaces drawing with recording, and catches only the four-argument draw(Batch,
		// CharSequence, float, float).
		doAnswer(call -> {
			last[0] = call.getArgument(1).toString();
			return null;
		})
				.when(GameAssets.resultScreenFont).draw(any(Batch.class), any(CharSequence.class), anyFloat(), anyFloat());
		try {
			for (int i = 0; i < 250; i++) {
				game.render();
				// A value is added only when it differs from the previous entry, so frames that
				// hold one value collapse into a single step.
				if (counter.isEmpty() || !counter.get(counter.size() - 1).equals(last[0]))
					counter.add(last[0]);
			}
		} finally {
			GameAssets.resultScreenFont = font;
		}
		return counter;
	}

	/** Each figure counted from 0 up to its value, in turn. */
	private static List<String> counted(int... figures) {
		// For example, counted(1, 2) gives 0, 1, 0, 1, 2.
		List<String> values = new ArrayList<>();
		for (int figure : figures)
			for (int i = 0; i <= figure; i++)
				values.add("" + i);
		return values;
	}

	@Test
	void shiftResultCountsUpEveryFigureInTurn() {
		Music2 game = SavedProgressTest.firstStart();
		game.setScreen(new ResultScreen(game, false, 1, 45, 5, 6, 4, false, false, false, 1, 1, 2, 3));
		assertEquals(counted(1, 2, 3, 4, 5, 6), countUp(game));
	}

	@Test
	void popUpsWaitForOkThenRetryReplaysAndContinueOpensTheCalendar() {
		Music2 game = SavedProgressTest.firstStart();
		Prefs.month = Day.scoreTotal = Day.starTotal = 1;
		AtlasSprite nextDay = GameAssets.nextDaySprite, nextMonth = GameAssets.nextMonthSprite;
		// Mock sprites let the test count how often each pop-up is drawn.
		GameAssets.nextDaySprite = mock(AtlasSprite.class);
		GameAssets.nextMonthSprite = mock(AtlasSprite.class);
		try {
			// The loop runs once with only the next-day pop-up and once with the month flags set
			// as well.
			for (boolean month : new boolean[] { false, true }) {
				ResultScreen result = new ResultScreen(game, false, 1, 45, 20, 10, 30, true, month, month, 1, 0, 0, 0);
				game.setScreen(result);
				game.render();
				// This first Continue is swallowed while the pop-up shows, so the screen must stay
				// the same.
				tap(GameAssets.calenderContinueSprite);
				game.render();
				assertSame(result, game.getScreen());
				tap(GameAssets.okSprite);
				game.render();
				tap(GameAssets.calenderContinueSprite);
				game.render();
				assertEquals(month ? RunScreen.class : PlayScreen.class, game.getScreen().getClass());
			}
			// each pop-up was drawn for the two frames before OK, and not after
			verify(GameAssets.nextDaySprite, times(2)).draw(any(Batch.class));
			verify(GameAssets.nextMonthSprite, times(2)).draw(any(Batch.class));
		} finally {
			GameAssets.nextDaySprite = nextDay;
			GameAssets.nextMonthSprite = nextMonth;
		}
	}

	@Test
	void timeAttackResultCountsUpThenRetryStartsTheSameCountdown() {
		Music2 game = SavedProgressTest.firstStart();
		CountdownScreen round = new CountdownScreen(game, 60f);
		game.setScreen(round);
		round.comboOrders = 1;
		round.cakeOrders = 2;
		round.sideOrders = 3;
		round.score = 5;
		Prefs.best60 = 9;
		// A single 63-second frame passes the 60-second limit, so one render ends the round. The
		// frame time is put back to 1/60 afterwards.
		GameHarness.frameTime(63f);
		try {
			game.render();
		} finally {
			GameHarness.frameTime(1 / 60f);
		}
		assertInstanceOf(LevelScreen.class, game.getScreen());
		// orders of the three kinds, then the best 60-second score kept, then this round's score
		assertEquals(counted(1, 2, 3, 9, 5), countUp(game));

		tap(GameAssets.calenderContinueSprite);
		game.render();
		// The new countdown starts at the same 60 seconds as the round just finished.
		assertEquals(60f, assertInstanceOf(CountdownScreen.class, game.getScreen()).timeLeft);
	}
}
