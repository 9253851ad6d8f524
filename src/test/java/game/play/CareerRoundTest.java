/*
 * Plays one career shift the way a player does: from DayScreen, through PlayScreen, to
 * ResultScreen. The save is first filled with day 2's other two shift scores. After the shift 1
 * tap, the test checks the target, the token level, the order contents and the order list layout.
 * It then makes one wrong tap and serves orders until the target is reached. A static spy on
 * Feedback.Frame.forIndex watches which banners show. Finally the clock runs out, and the test
 * checks what ResultScreen saved.
 */
package game.play;

import static app.level.ItemCatalog.ItemType.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.floatThat;
import static org.mockito.ArgumentMatchers.intThat;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.game.core.Music2;
import com.game.desktop.DesktopSettings;

import app.level.Feedback;
import app.level.ItemCatalog.ItemType;
import app.level.Tokens.Token;
import app.screen.DayScreen;
import app.screen.MainMenuScreen;
import app.screen.ResultScreen;
import assets.GameAssets;
import game.GameHarness;
import game.Prefs;
import model.Day;

/** Issue 3, job 1: one career shift, started from the shift screen as the player does. */
class CareerRoundTest {

	/**
	 * Touches the centre of the sprite's atlas region.
	 */
	static void tap(AtlasSprite sprite) {
		AtlasRegion r = sprite.getAtlasRegion();
		GameHarness.touch(r.offsetX + r.getRegionWidth() / 2f, r.offsetY + r.getRegionHeight() / 2f);
	}

	@Test
	void aShiftDealsTheDaysOrdersScoresThemAndSavesTheDay() {
		GameHarness.start();
		Music2 game = new Music2(new DesktopSettings());
		game.create();
		GameHarness.loadAssets(game);
		GameHarness.frameTime(1 / 30f);
		// Month 1, day 2 is the current day; its shifts 2 and 3 already hold 30 and 43.
		Day.initDays();
		Day.getDay(1).counts[1][1] = 30;
		Day.getDay(1).counts[1][2] = 43;
		Prefs.firstTimeDone = true; // saveGame keeps the days only then
		Prefs.showTutorial = false;
		Prefs.month = Prefs.monthValue = Prefs.shift = 1;
		Prefs.dayOfMonth = Prefs.unlockedDay = Day.scoreTotal = 2;
		// Saved before play so that ResultScreen loads these counts back from the store.
		MainMenuScreen.saveGame();
		AtlasSprite starShelf = GameAssets.baseStarSprite;
		// A spy, to check below that the star base shelf item is drawn with an alpha below 1.
		GameAssets.baseStarSprite = spy(starShelf);

		game.setScreen(new DayScreen(game));
		game.render(); // the camera takes its place on the first frame
		tap(GameAssets.shift1Sprite);
		game.render();
		PlayScreen play = assertInstanceOf(PlayScreen.class, game.getScreen());
		assertEquals(22, play.targetScore, "shift 1 target 20, +2 for day 2");
		assertTrue(play.tokens.contains(play.order));
		// Every token on offer is dealt at the day's level, 2.
		play.tokens.forEach(t -> assertEquals(2, t.getLevel()));
		assertTrue(Arrays.asList(play.slots).contains(Item2), "day 2 asks for its new item, the star base");
		game.render();
		verify(GameAssets.baseStarSprite, atLeastOnce()).draw(eq(game.batch), floatThat(a -> a < 1));
		for (int i = 0; i < Math.min(4, play.slots.length); i++)
			assertEquals(180 + 34 * i, play.slots[i].getIcon().getY(), "order list entry " + i);

		// CALLS_REAL_METHODS keeps the banners working while recording calls. Closing the static
		// mock at the end of the try restores the plain class.
		try (MockedStatic<Feedback.Frame> banner = mockStatic(Feedback.Frame.class, CALLS_REAL_METHODS)) {
			tap((play.slots[0] == Item1 ? Item2 : Item1).getSprite());
			game.render();
			// A wrong item shows a banner index of 4 or 5; a served order shows 1 to 3.
			banner.verify(() -> Feedback.Frame.forIndex(intThat(i -> i >= 4 && i <= 5)), atLeastOnce());
			for (int f = 0; f < 30; f++)
				game.render(); // the cake shrinks and the order starts again
			while (play.score < play.targetScore) {
				int score = play.score;
				// The order is captured before tapping because serving replaces play.order.
				Token order = play.order;
				for (ItemType step : play.slots) {
					tap(step.getSprite());
					game.render();
				}
				// Waits up to 60 frames (2 s) for the served order to score.
				for (int f = 0; f < 60 && play.score == score; f++)
					game.render();
				assertEquals(score + order.getValue(), play.score);
			}
			banner.verify(() -> Feedback.Frame.forIndex(intThat(i -> i >= 1 && i <= 3)), atLeastOnce());
		}
		GameAssets.baseStarSprite = starShelf;

		// 1 s frames run the 30 s clock out within the 60-frame cap.
		GameHarness.frameTime(1f);
		for (int s = 0; s < 60 && game.getScreen() == play; s++)
			game.render();
		assertInstanceOf(ResultScreen.class, game.getScreen());
		Day month = Day.getDay(1); // as ResultScreen loaded it from the save
		assertEquals(play.score, month.counts[1][0], "best score of shift 1");
		assertTrue(month.available[1][1], "shift 2 opens");
		assertEquals(2, Prefs.loadInteger(Prefs.dayKey));
		// 95 - 30 - 43 = 22, the shift's target, so reaching it completes the day.
		assertTrue(month.completed[1], "30 + 43 + the shift's score meets the day's 95");
		assertEquals(3, Prefs.unlockedDay, "day 3 becomes the current day");
	}
}
