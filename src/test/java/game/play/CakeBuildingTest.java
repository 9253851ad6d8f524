/*
 * Plays PlayScreen directly, without the day screen, using fixed random seeds so the dealt orders
 * are known. round sets up the game, the preferences and the day totals, seeds MathUtils.random,
 * builds the screen and runs one frame. The tests then tap shelf sprites and step the screen by
 * FRAME. They check the picked items, the cake's sprite lists, the feedback board, the sounds and
 * the score. tap, runUntil and FRAME are shared with EditorScreenTest.
 */
package game.play;

import static app.level.ItemCatalog.ItemType.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.verify;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.badlogic.gdx.math.MathUtils;
import com.game.core.Music2;
import com.game.desktop.DesktopSettings;

import app.decor.PieceLayouts.Extra;
import app.level.ItemCatalog.ItemType;
import assets.GameAssets;
import game.GameHarness;
import game.Prefs;
import model.Day;
import model.ItemSelector;

class CakeBuildingTest {

	/**
	 * Each update advances 1/30 s, so a 0.8 s limit in runUntil allows 24 frames.
	 */
	static final float FRAME = 1 / 30f;

	/** Touches the middle of a sprite's atlas region, which is where the screens put its hit box. */
	static void tap(AtlasSprite sprite) {
		AtlasRegion r = sprite.getAtlasRegion();
		GameHarness.touch(r.offsetX + r.getRegionWidth() / 2f, r.offsetY + r.getRegionHeight() / 2f);
	}

	/** Runs frames of FRAME seconds until done holds, failing once more than seconds have passed. */
	static void runUntil(Runnable frame, float seconds, BooleanSupplier done) {
		// t counts simulated seconds. done is tested before each frame, so no frame runs if it
		// already holds, and the limit is checked just before every frame.
		for (float t = 0; !done.getAsBoolean(); t += FRAME) {
			assertTrue(t < seconds, "still waiting after " + seconds + " s");
			frame.run();
		}
	}

	/** The day's second shift, as DayScreen starts it, with the order the given seed deals. */
	static PlayScreen round(int day, long seed) {
		GameHarness.start();
		Music2 game = new Music2(new DesktopSettings());
		game.create();
		GameHarness.loadAssets(game);
		GameHarness.frameTime(FRAME);
		Day.initDays();
		Prefs.month = Prefs.monthValue = 1;
		Prefs.showTutorial = Prefs.vibrateOn = false;
		Prefs.soundOn = true;
		Day.scoreTotal = day;
		Day.starTotal = 2;
		// Seeding right before the constructor fixes the order it deals. Seed 23 and seed 12 give
		// the arrays the tests assert.
		MathUtils.random.setSeed(seed);
		PlayScreen screen = new PlayScreen(game, 30f, Day.getDay(1), false);
		game.setScreen(screen);
		screen.update(FRAME); // the first frame sets up the camera that touches go through
		return screen;
	}

	@Test
	void tappingTheOrderBuildsAndServesTheCakeAndAWrongItemStartsItAgain() {
		PlayScreen screen = round(14, 23);
		ItemType[] order = { Item1, Item7, Item9, Item15, Item1, Item7, Item9, Item15, Item26, Item29 };
		assertArrayEquals(order, screen.slots, "seed 23 deals a two-base order with a side order");
		clearInvocations(GameAssets.orderCompleteSound, GameAssets.orderIncompleteSound);

		// Each tap adds exactly one item to buttons, in tap order.
		for (int i = 0; i < order.length; i++) {
			tap(order[i].getSprite());
			screen.update(FRAME);
			assertEquals(Arrays.asList(order).subList(0, i + 1), screen.buttons);
		}
		// The first base and its layers stack in sprites, the second base starts hiddenSprites.
		assertEquals(4, screen.sprites.size());
		assertSame(Item1.getSprite(), screen.sprites.get(0));
		// Everything of the order after the first base's layers goes to hiddenSprites, starting
		// with the second Item1.
		assertEquals(5, screen.hiddenSprites.size());
		assertSame(Item1.getSprite(), screen.hiddenSprites.get(0));
		assertEquals(Arrays.asList(Extra.extraCup.getSprite()), screen.overlaySprites);

		ItemSelector board = screen.board;
		assertTrue(board.finishedLevel && board.feedbackShown);
		assertTrue(board.feedbackIndex >= 1 && board.feedbackIndex <= 3);
		assertEquals(1, screen.comboOrders, "an order ending in a side order counts as a combo order");

		Runnable frame = () -> screen.update(FRAME);
		// The cake slides out before selectedIndex returns to 1 and the next order is dealt.
		runUntil(frame, 0.8f, () -> screen.selectedIndex == 2); // the tick plays, then the cake slides out
		verify(GameAssets.orderCompleteSound).play(1f);
		assertTrue(board.introRunning);
		runUntil(frame, 0.5f, () -> GameAssets.roundBaseAltSprite.getX() < -100);
		runUntil(frame, 0.5f, () -> screen.selectedIndex == 1);
		// The served order scores 10, its length.
		assertEquals(order.length, screen.score);
		assertTrue(Item1.getSprite().getX() == 0 && Item1.getSprite().getY() == 0, "the served base is back on its shelf spot");
		assertTrue(screen.buttons.isEmpty() && screen.sprites.isEmpty() && screen.hiddenSprites.isEmpty()
				&& screen.overlaySprites.isEmpty());
		ItemType[] next = screen.slots;
		// A new order array replaces the served one, and slots keeps pointing at the current
		// order's steps.
		assertNotSame(order, next);
		assertSame(screen.order.getSteps(), next);
		runUntil(frame, 2f, () -> !board.introRunning); // the coins land
		assertEquals(-30, GameAssets.coinFrames[0].getY(), 0.01f);

		// Picks a base that cannot be the next order's first step: Item2 when the order starts
		// with Item1, otherwise Item1.
		tap((next[0] == Item1 ? Item2 : Item1).getSprite());
		screen.update(FRAME);
		// A wrong item leads at once to state 3 and a failure banner, 4 or 5.
		assertEquals(3, screen.selectedIndex);
		assertTrue(board.feedbackIndex >= 4 && board.feedbackIndex <= 5);
		verify(GameAssets.orderIncompleteSound).play(1f);
		runUntil(frame, 0.7f, () -> GameAssets.roundBaseAltSprite.getScaleX() < 0.8f); // the cake shrinks
		runUntil(frame, 0.7f, () -> screen.selectedIndex == 1);
		// Once the order restarts, the shrunken cake is back at full scale.
		assertEquals(1, GameAssets.roundBaseAltSprite.getScaleX());
		assertTrue(screen.buttons.isEmpty() && screen.sprites.isEmpty() && !screen.shapeSelector.changed);
		// The failed order keeps the same array instance instead of being dealt again.
		assertSame(next, screen.slots, "the same order is tried again");
	}

	@Test
	void theShelfIgnoresLayersBeforeABaseItemsOffTheLevelAndEveryTouchOnceTimeIsUp() {
		PlayScreen screen = round(14, 23);
		tap(Item7.getSprite());
		screen.update(FRAME);
		// The first tap is a layer with no base under it, and the second is a base not offered on
		// day 14. Neither is taken.
		tap(Item4.getSprite()); // day 14 has no heart base
		screen.update(FRAME);
		assertTrue(screen.buttons.isEmpty() && screen.sprites.isEmpty());

		// Any negative time left counts as time up, so even a valid base tap is ignored.
		screen.timeLeft = -0.01f;
		tap(Item1.getSprite());
		screen.update(FRAME);
		assertTrue(screen.buttons.isEmpty() && screen.sprites.isEmpty());
	}

	@Test
	void aWrongItemEarlyFailsTheOrderEvenWhenTheLastItemMatches() {
		PlayScreen screen = round(4, 12);
		// Filling buttons directly skips the shelf. The next update then judges the whole list,
		// where Item2 stands in place of Item1.
		screen.buttons.addAll(Arrays.asList(Item2, Item7, Item9, Item21));
		screen.update(FRAME);
		assertEquals(3, screen.selectedIndex);
		assertTrue(screen.board.feedbackIndex >= 4 && !screen.board.finishedLevel);
		assertEquals(0, screen.cakeOrders);
	}

	@Test
	void anOrderThatRepeatsAnItemBackToBackTakesOneTapOfItAndEarnsEveryToken() {
		PlayScreen screen = round(4, 12);
		ItemType[] taps = { Item1, Item7, Item9, Item21 };
		// The order 1, 7, 9, 21, 21 needs only four taps because the repeated 21 is a single step.
		// Score 5 shows both 21s are paid for.
		assertArrayEquals(taps, screen.slots, "seed 12 deals 1,7,9,21,21");
		for (ItemType step : taps) {
			tap(step.getSprite());
			screen.update(FRAME);
		}
		runUntil(() -> screen.update(FRAME), 1.5f, () -> screen.score == 5);
	}
}
