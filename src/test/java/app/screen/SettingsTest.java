/*
 * Drives the settings screen, reached through the main menu's settings button, and checks that its
 * three ticks show, save and take effect. A spy on the tick sprite records which rows draw a tick
 * in each frame into the shared ticks list. touchRow taps one row and returns the rows ticked in
 * the next frame. saved reads the three stored flags, and timeUp ends a career shift at once so
 * the buzzer and vibration can be checked. store and tap come from SavedProgressTest.
 */
package app.screen;

import static app.screen.SavedProgressTest.store;
import static app.screen.SavedProgressTest.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.game.core.Music2;

import assets.GameAssets;
import game.GameHarness;
import game.Prefs;
import game.play.PlayScreen;
import model.Day;

class SettingsTest {

	/**
	 * Filled by the stubbed draw during one render. frame clears it first, so each result covers a
	 * single frame only.
	 */
	private final List<Integer> ticks = new ArrayList<>();

	/** Touches the music (0), sound (1) or vibration (2) row; answers the rows then ticked. */
	private List<Integer> touchRow(Music2 game, int row) {
		AtlasRegion r = GameAssets.settingsTickSprite.getAtlasRegion();
		// Rows lie ROW_STEP apart going down from the tick's atlas spot. Row 2 is touched at the
		// region centre minus 2 × ROW_STEP.
		GameHarness.touch(r.offsetX + r.getRegionWidth() / 2f, r.offsetY + r.getRegionHeight() / 2f - row * CreditsScreen.ROW_STEP);
		return frame(game);
	}

	private List<Integer> frame(Music2 game) {
		ticks.clear();
		game.render();
		// Returns a copy so that the clear in the next frame does not empty a list a test still
		// holds.
		return List.copyOf(ticks);
	}

	private static List<Boolean> saved() {
		return List.of(store().getBoolean("music"), store().getBoolean("sfx"), store().getBoolean("vibrate"));
	}

	/** A career shift whose clock has just run out. */
	private static void timeUp(Music2 game) {
		// One chained assignment sets all three values to 1, for month 1 and day 1's totals.
		Prefs.month = Day.scoreTotal = Day.starTotal = 1;
		game.setScreen(new PlayScreen(game, 30f, Day.getDay(1), false));
		// A 46 s frame passes the 30 s clock in a single render. The finally block restores 1/60 s
		// even if render throws, so later frames are not affected.
		GameHarness.frameTime(46f);
		try {
			game.render();
		} finally {
			GameHarness.frameTime(1 / 60f);
		}
	}

	@Test
	void ticksShowSaveAndAreHonoured() {
		Music2 game = SavedProgressTest.firstStart();
		AtlasSprite tick = GameAssets.settingsTickSprite;
		GameAssets.settingsTickSprite = spy(tick);
		// Turns the tick's y back into a row index, which is the inverse of the offset touchRow
		// uses. A tick drawn at y = -2 × ROW_STEP records 2, and Math.round absorbs float error.
		doAnswer(call -> ticks.add(Math.round(-GameAssets.settingsTickSprite.getY() / CreditsScreen.ROW_STEP)))
				.when(GameAssets.settingsTickSprite).draw(any(Batch.class));
		try {
			// Clears earlier calls, including those from firstStart, so every verify below counts
			// only from here.
			clearInvocations(GameAssets.menuMusic, GameAssets.buttonSound, GameAssets.buzzerSound, GameHarness.input);
			game.setScreen(new MainMenuScreen(game));
			verify(GameAssets.menuMusic).play();
			game.render();
			tap(GameAssets.settingsButtonSprite);
			game.render();
			assertInstanceOf(CreditsScreen.class, game.getScreen());
			assertEquals(List.of(0, 1, 2), frame(game));
			verify(GameAssets.buttonSound).play(1f);

			// Touching row 2 turns vibration off, so only music and sound stay ticked.
			assertEquals(List.of(0, 1), touchRow(game, 2));
			assertEquals(List.of(0), touchRow(game, 1));
			// times counts every play since the clear. Taps made while sound is off must add none
			// until sound is ticked again below.
			verify(GameAssets.buttonSound, times(2)).play(1f);
			assertEquals(List.of(), touchRow(game, 0));
			verify(GameAssets.menuMusic).stop();
			// All three off are also stored, not only drawn.
			assertEquals(List.of(false, false, false), saved());
			assertEquals(List.of(1), touchRow(game, 1));
			verify(GameAssets.buttonSound, times(3)).play(1f);

			clearInvocations(GameAssets.menuMusic);
			game.keyDown(Input.Keys.BACK);
			assertInstanceOf(MainMenuScreen.class, game.getScreen());
			// Music is off, so going back to the menu must not start it again.
			verify(GameAssets.menuMusic, never()).play();

			timeUp(game);
			verify(GameAssets.buzzerSound).play(1f);
			// Sound is back on, so the buzzer sounds at time up, but vibration is off so vibrate
			// is never called.
			verify(GameHarness.input, never()).vibrate(anyInt());

			game.setScreen(new MainMenuScreen(game));
			game.render();
			tap(GameAssets.settingsButtonSprite);
			game.render();
			game.render();
			// Turns vibration back on. Sound stays on from the earlier tap and music stays off.
			assertEquals(List.of(1, 2), touchRow(game, 2));
			assertEquals(List.of(false, true, true), saved());
			timeUp(game);
			// With vibration on, time up now vibrates for 1000.
			verify(GameHarness.input).vibrate(1000);
		} finally {
			// Puts the real sprite back so other tests do not draw through the spy.
			GameAssets.settingsTickSprite = tick;
		}
	}
}
