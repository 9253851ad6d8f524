/*
 * Plays time attack rounds. A length is chosen on DurationScreen, and CountdownScreen deals level
 * 25 orders until its clock ends on LevelScreen. Each length keeps its own best in Prefs.best60,
 * best90 and best120 and in its saved key. start makes a fresh game for each test and sets the
 * bests to 0, 7 and 9, so only a round's own best can change.
 */
package game.play;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.game.core.Music2;
import com.game.desktop.DesktopSettings;

import app.level.ItemCatalog.ItemType;
import app.screen.DurationScreen;
import app.screen.LevelScreen;
import assets.GameAssets;
import game.GameHarness;
import game.Prefs;

/** Issue 3, job 3: time attack deals level 25 orders and keeps a best score for each length. */
class TimeAttackTest {

	Music2 game;

	static void tap(AtlasSprite sprite) {
		AtlasRegion r = sprite.getAtlasRegion();
		GameHarness.touch(r.offsetX + r.getRegionWidth() / 2f, r.offsetY + r.getRegionHeight() / 2f);
	}

	/** Runs out the clock of the screen shown and returns the result screen. */
	LevelScreen timeUp() {
		// 1 s frames with a cap of 130 cover the 120 s round and the switch to the result screen.
		GameHarness.frameTime(1f);
		for (int s = 0; s < 130 && !(game.getScreen() instanceof LevelScreen); s++)
			game.render();
		return assertInstanceOf(LevelScreen.class, game.getScreen());
	}

	@BeforeEach
	void start() {
		GameHarness.start();
		game = new Music2(new DesktopSettings());
		game.create();
		GameHarness.loadAssets(game);
		GameHarness.frameTime(1 / 30f);
		Prefs.best60 = 0;
		Prefs.best90 = 7;
		Prefs.best120 = 9;
	}

	@Test
	void aMinuteRoundScoresLevel25OrdersAndKeepsAndShowsTheBest() {
		game.setScreen(new DurationScreen(game));
		game.render();
		tap(GameAssets.seconds60Sprite);
		game.render();
		CountdownScreen round = assertInstanceOf(CountdownScreen.class, game.getScreen());
		assertTrue(round.tokens.contains(round.order));
		round.tokens.forEach(t -> assertEquals(25, t.getLevel()));
		int value = round.order.getValue();
		game.render(); // the camera takes its place on the first frame
		// Taps every step of the dealt order once.
		for (ItemType step : round.slots) {
			tap(step.getSprite());
			game.render();
		}
		// Waits up to 60 frames (2 s) for the served order to score.
		for (int f = 0; f < 60 && round.score == 0; f++)
			game.render();
		assertEquals(value, round.score);

		BitmapFont font = GameAssets.resultScreenFont;
		// A spy, to check which best the result screen draws.
		GameAssets.resultScreenFont = spy(font);
		timeUp();
		assertEquals(value, Prefs.loadInteger(Prefs.sec60Key));
		assertEquals(7, Prefs.best90, "the 90 s best is left alone");
		assertEquals(9, Prefs.best120, "the 120 s best is left alone");
		GameHarness.touch(400, 400); // skips the counting
		game.render();
		// The best is drawn as text at 600, 273.
		verify(GameAssets.resultScreenFont).draw(any(), eq("" + value), eq(600f), eq(273f));

		tap(GameAssets.calenderRetrySprite);
		game.render();
		CountdownScreen again = assertInstanceOf(CountdownScreen.class, game.getScreen());
		// Retry starts a new round of the same 60 s length.
		assertEquals(60, again.timeLimit);
		clearInvocations(GameAssets.resultScreenFont);
		timeUp(); // nothing built this time
		// A round scoring 0 keeps the earlier best in both the field and the store.
		assertEquals(value, Prefs.best60);
		assertEquals(value, Prefs.loadInteger(Prefs.sec60Key));
		GameHarness.touch(400, 400);
		game.render();
		verify(GameAssets.resultScreenFont).draw(any(), eq("" + value), eq(600f), eq(273f));
		GameAssets.resultScreenFont = font;
	}

	@Test
	void ninetyAndHundredTwentySecondRoundsEachKeepTheirOwnBest() {
		// The stored 90 s best starts at 0, and 8 also beats the 7 set in start.
		Prefs.saveInteger(Prefs.sec90Key, 0);
		CountdownScreen round = new CountdownScreen(game, 90f);
		game.setScreen(round);
		// Sets the score directly, with nothing built.
		round.score = 8;
		timeUp();
		assertEquals(8, Prefs.loadInteger(Prefs.sec90Key));

		round = new CountdownScreen(game, 120f);
		game.setScreen(round);
		round.score = 4;
		timeUp();
		assertEquals(9, Prefs.best120, "4 does not beat the 120 s best");
		assertEquals(8, Prefs.best90);
		assertEquals(0, Prefs.best60);
	}
}
