/*
 * Boots one Music2 with the desktop settings for the whole class, then runs two tests. The first
 * checks that every public GameAssets field is loaded, with no null inside any array field, and
 * that each screen opens and renders three frames without switching away. The second rebuilds each
 * screen's tap targets from atlas offsets and sizes, and asserts they lie inside the 800 by 480
 * world and never touch one another. freshSave resets and round-trips the save before each next
 * screen, so one screen's changes do not carry into the next.
 */
package app.screen;

import static assets.GameAssets.*;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.badlogic.gdx.math.Rectangle;
import com.game.core.Music2;
import com.game.desktop.DesktopSettings;

import app.level.ItemCatalog.ItemType;
import assets.GameAssets;
import game.GameHarness;
import game.GameScreen;
import game.Prefs;
import game.play.CountdownScreen;
import game.play.EditorScreen;
import game.play.PlayScreen;
import model.Day;

/** Issue 7: the placeholder assets load in full and lay out every screen. */
class AssetsTest {

	static Music2 game;

	@BeforeAll
	static void loadAssets() {
		GameHarness.start();
		game = new Music2(new DesktopSettings());
		game.create();
		GameHarness.loadAssets(game);
	}

	/** Month 1, day 1, shift 1 in memory and in the save the screens reload. */
	static void freshSave() {
		Day.initDays();
		// The chained assignment sets every listed field to 1.
		Prefs.month = Prefs.monthValue = Prefs.unlockedDay = Prefs.dayOfMonth = Prefs.shift = Day.scoreTotal = Day.starTotal = 1;
		// Saving and then loading puts the same month 1 state both in memory and in the store that
		// the screens reload.
		MainMenuScreen.saveGame();
		MainMenuScreen.loadGame();
	}

	@Test
	void everyAssetLoadsAndEveryScreenDrawsFrames() throws Exception {
		for (Field field : GameAssets.class.getFields()) {
			Object value = field.get(null);
			assertNotNull(value, field.getName());
			if (value instanceof Object[])
				assertFalse(Arrays.asList((Object[]) value).contains(null), field.getName());
		}
		// Frames are a fixed 1/60 second and no touch ever arrives, so no screen should move on by
		// itself; assertSame below relies on that.
		GameHarness.frameTime(1 / 60f);
		when(GameHarness.input.justTouched()).thenReturn(false);
		List<Supplier<GameScreen>> screens = List.of(() -> new MainMenuScreen(game), () -> new LevelSelectScreen(game),
				() -> new RunScreen(game), () -> new DayScreen(game), () -> new DurationScreen(game),
				() -> new CountdownScreen(game, 60f), () -> new PlayScreen(game, 30f, Day.getDay(Prefs.monthValue), true),
				() -> new EditorScreen(game), () -> new ResultScreen(game, true, 1, 45, 10, 0, 0, false, false, false, 1, 0, 0, 0),
				() -> new LevelScreen(game, 60, 0, 0, 0, 0, 0), () -> new CreditsScreen(game));
		for (Supplier<GameScreen> open : screens) {
			GameScreen screen = open.get();
			game.setScreen(screen);
			for (int frame = 0; frame < 3; frame++)
				game.render();
			assertSame(screen, game.getScreen());
			freshSave();
		}
	}

	/**
	 * Builds each box the way CreditsScreen builds its hit rectangles: the atlas offset as the
	 * lower-left corner, moved by dy, with the region's size.
	 */
	static List<Rectangle> boxes(float dy, AtlasSprite... sprites) {
		List<Rectangle> boxes = new ArrayList<>();
		for (AtlasSprite s : sprites)
			boxes.add(new Rectangle(s.getAtlasRegion().offsetX, s.getAtlasRegion().offsetY + dy, s.getRegionWidth(), s.getRegionHeight()));
		return boxes;
	}

	@Test
	void hitBoxesOfEachScreenLieOnScreenAndApart() {
		freshSave();
		RunScreen run = new RunScreen(game);
		// 300 frames of 1/60 second run the calendar's animation for 5 seconds, so the cells reach
		// their final places before they are read.
		for (int frame = 0; frame < 300; frame++)
			run.update(1 / 60f); // the day cells spread out from the centre
		List<Rectangle> runBoxes = boxes(-50, calenderBackButtonSprite, calenderContinueSprite);
		runBoxes.addAll(boxes(0, arrowLeftSprite, arrowRightSprite));
		runBoxes.addAll(List.of(run.cells));
		List<Rectangle> credits = boxes(0, settingsTickSprite);
		credits.addAll(boxes(-CreditsScreen.ROW_STEP, settingsTickSprite));
		credits.addAll(boxes(-2 * CreditsScreen.ROW_STEP, settingsTickSprite));
		// Every item's shelf button is checked in the same list as the bell and back buttons,
		// because they share one screen.
		List<Rectangle> shelf = boxes(0, Arrays.stream(ItemType.values()).map(ItemType::getSprite).toArray(AtlasSprite[]::new));
		shelf.addAll(boxes(0, bellFrames[0], oneStepBackButtonSprite));
		Map<String, List<Rectangle>> screens = Map.of(
				"menu", boxes(0, playButtonSprite, settingsButtonSprite),
				"menu panel", boxes(0, whatsAppSprite, twitterSprite, facebookSprite, googlePlusSprite),
				"level select", boxes(0, careerModeButtonSprite, timeAttackButtonSprite, cakeCreatorButtonSprite),
				"run", runBoxes, "credits", credits,
				"day", boxes(0, shift1Sprite, shift2Sprite, shift3Sprite),
				"duration", boxes(0, seconds60Sprite, seconds90Sprite, seconds120Sprite),
				"result and level", boxes(0, calenderContinueSprite, okSprite),
				"quit popup", boxes(0, yesButtonSprite, noButtonSprite),
				"shelf of play, countdown and editor", shelf);
		screens.forEach((name, list) -> {
			// Each box is compared only with the boxes before it, so every pair is checked once.
			for (int i = 0; i < list.size(); i++) {
				Rectangle a = list.get(i);
				// The bounds are inclusive; a box spanning exactly 0 to 800 passes.
				assertTrue(a.x >= 0 && a.y >= 0 && a.x + a.width <= 800 && a.y + a.height <= 480, name + " off screen: " + a);
				for (Rectangle b : list.subList(0, i)) // Geometry.contains counts edges as inside
					assertFalse(a.x <= b.x + b.width && b.x <= a.x + a.width && a.y <= b.y + b.height && b.y <= a.y + a.height, name + ": " + a + " overlaps " + b);
			}
		});
	}
}
