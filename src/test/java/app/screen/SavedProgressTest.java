package app.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.game.core.Music2;
import com.game.desktop.DesktopSettings;

import assets.GameAssets;
import game.GameHarness;
import game.Prefs;
import game.play.PlayScreen;
import model.Day;

class SavedProgressTest {

	/** A new start of the game: in-memory progress cleared, a new Music2 opening the main menu. */
	static Music2 start() {
		GameHarness.start();
		Arrays.fill(Day.days, null);
		Day.scoreTotal = Day.starTotal = 0;
		Day.dataLoaded = Prefs.firstTimeDone = Prefs.musicOn = Prefs.soundOn = Prefs.vibrateOn = Prefs.showTutorial = false;
		Prefs.careerTotal = Prefs.unlockedDay = Prefs.dayOfMonth = Prefs.shift = Prefs.monthValue = Prefs.month = 0;
		Music2 game = new Music2(new DesktopSettings());
		game.create();
		GameHarness.loadAssets(game);
		game.setScreen(new MainMenuScreen(game));
		return game;
	}

	/** The very first start: no preferences stored yet. */
	static Music2 firstStart() {
		GameHarness.start();
		store().clear();
		store().flush();
		return start();
	}

	static Preferences store() {
		return Gdx.app.getPreferences("cakeMaker");
	}

	static void tap(AtlasSprite sprite) {
		AtlasRegion r = sprite.getAtlasRegion();
		GameHarness.touch(r.offsetX + sprite.getRegionWidth() / 2f, r.offsetY + sprite.getRegionHeight() / 2f);
	}

	/** Picks a shift of a day of the shown month, as the calendar's day cell leads to it. */
	static void pickShift(Music2 game, int day, AtlasSprite shift) {
		Day.scoreTotal = day;
		game.setScreen(new DayScreen(game));
		game.render(); // a screen's camera is set up at the end of its first frame
		tap(shift);
		game.render();
	}

	/** Plays shift 1 of a day and earns score before the clock runs out. */
	static ResultScreen playRound(Music2 game, int day, int score) {
		pickShift(game, day, GameAssets.shift1Sprite);
		assertInstanceOf(PlayScreen.class, game.getScreen()).score = score;
		GameHarness.frameTime(50f);
		try {
			game.render();
		} finally {
			GameHarness.frameTime(1 / 60f);
		}
		return assertInstanceOf(ResultScreen.class, game.getScreen());
	}

	private static List<Integer> saved(String... keys) {
		return Arrays.stream(keys).map(store()::getInteger).toList();
	}

	@Test
	void firstStartWritesDefaultsAndARoundsProgressSurvivesARestart() {
		Music2 game = firstStart();
		for (String key : List.of("firstTime", "music", "sfx", "vibrate", "showTut"))
			assertTrue(store().getBoolean(key), key);
		assertEquals(List.of(1, 1, 1, 1, 0, 0, 0, 0, 0), saved("storedMonth", "dayUnlockName", "currentLevel", "day", "scoreCarrer", "scpreTimeAttack", "sec60", "sec90", "sec120"));
		assertTrue(Day.getDay(1).unlocked);
		assertFalse(Day.getDay(2).unlocked);

		// day 1 of month 1 has shift target 20 and day target 90: 90 clears both
		ResultScreen result = playRound(game, 1, 90);
		assertTrue(result.cleared && !result.bonusDone, "the next-day pop-up");

		start();
		assertEquals(90, Prefs.careerTotal);
		assertEquals(List.of(1, 1, 2, 2), List.of(Prefs.monthValue, Prefs.dayOfMonth, Prefs.shift, Prefs.unlockedDay));
		Day day = Day.getDay(1);
		assertEquals(90, day.scores[0]);
		assertTrue(day.completed[0] && day.available[0][1] && !day.available[0][2]);
	}

	@Test
	void clearingTheLastDayOpensTheNextMonthAfterARestart() {
		Music2 game = firstStart();
		Prefs.unlockedDay = Prefs.dayOfMonth = 30;
		// day 30 of month 1 has shift target 20 + 58 and day target 90 + 145
		ResultScreen result = playRound(game, 30, 235);
		assertTrue(result.cleared && result.bonusDone, "the next-month pop-up");

		start();
		assertTrue(Day.getDay(2).unlocked);
		assertTrue(Day.getDay(1).completed[29]);
		assertEquals(List.of(2, 2, 1, 1, 1), List.of(Prefs.monthValue, Prefs.month, Prefs.dayOfMonth, Prefs.shift, Prefs.unlockedDay));
	}

	@Test
	void pickingAShiftSavesTheContinuePositionOnlyAtOrPastIt() {
		Music2 game = firstStart();
		// a save in which shift 2 of day 5 is open
		Day.getDay(1).available[4][1] = true;
		MainMenuScreen.saveGame();
		MainMenuScreen.loadGame();

		pickShift(game, 5, GameAssets.shift2Sprite);
		assertEquals(List.of(5, 2), saved("currentLevel", "day"));

		pickShift(game, 2, GameAssets.shift1Sprite);
		Prefs.month = 2;
		pickShift(game, 9, GameAssets.shift1Sprite);
		assertEquals(List.of(5, 2), saved("currentLevel", "day"), "an earlier day or another month leaves it");
	}
}
