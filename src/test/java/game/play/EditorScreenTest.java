/*
 * Tests the cake creator, EditorScreen. Each pick narrows which shelf items are open, undo
 * restores the previous shelf, and the bell serves the cake. The back key asks before returning to
 * LevelSelectScreen. Each test instance builds and creates its own game in the constructor and
 * loads assets once. shelf turns the level's enabled flags into 1-based id ranges for compact
 * asserts.
 */
package game.play;

import static app.level.ItemCatalog.ItemType.*;
import static game.play.CakeBuildingTest.FRAME;
import static game.play.CakeBuildingTest.runUntil;
import static game.play.CakeBuildingTest.tap;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.verify;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.game.core.Music2;
import com.game.desktop.DesktopSettings;

import app.screen.LevelSelectScreen;
import assets.GameAssets;
import game.GameHarness;
import game.Prefs;

class EditorScreenTest {

	/**
	 * JUnit makes a new instance for each test method, so each test gets a fresh game.
	 */
	final Music2 game = new Music2(new DesktopSettings());

	EditorScreenTest() {
		GameHarness.start();
		game.create();
		GameHarness.loadAssets(game);
		GameHarness.frameTime(FRAME);
		Prefs.soundOn = true;
	}

	void touch(AtlasSprite sprite) {
		tap(sprite);
		game.render();
	}

	/** The open shelf items as id ranges, e.g. "1-4 29-32". */
	static String shelf(EditorScreen editor) {
		// Walks ids 0 to 31 and starts a range wherever an enabled id follows a disabled one or
		// sits at 0. It then extends last while the next id is enabled and appends the 1-based
		// bounds.
		StringBuilder open = new StringBuilder();
		for (int i = 0; i < 32; i++) {
			if (editor.level.enabled[i] && (i == 0 || !editor.level.enabled[i - 1])) {
				int last = i;
				while (last < 31 && editor.level.enabled[last + 1]) {
					last++;
				}
				// A range of one id prints a single number, for example "1".
				open.append(' ').append(i + 1).append(last > i ? "-" + (last + 1) : "");
			}
		}
		return open.toString().trim();
	}

	@Test
	void creatorOpensTheShelfPickByPickUndoesAPickServesTheCakeAndQuitsToTheModeScreen() {
		game.setScreen(new LevelSelectScreen(game));
		game.render();
		touch(GameAssets.cakeCreatorButtonSprite);
		EditorScreen editor = assertInstanceOf(EditorScreen.class, game.getScreen());
		game.render();
		assertEquals("1-4 29-32", shelf(editor));

		touch(Item1.getSprite());
		// After the first base, the base itself stays open, ids 2 to 4 close, and 5 to 12 and 25
		// to 32 open.
		assertEquals("1 5-12 25-32", shelf(editor));
		touch(Item5.getSprite());
		// Picking Item5 leaves the shelf unchanged.
		assertEquals("1 5-12 25-32", shelf(editor));
		touch(Item9.getSprite());
		assertEquals("1 9-32", shelf(editor));
		assertEquals(Arrays.asList(Item1, Item5, Item9), editor.buttons);
		assertEquals(3, editor.sprites.size());

		// One step back drops the last pick and its sprite, and restores the shelf shown after
		// Item5.
		touch(GameAssets.oneStepBackButtonSprite);
		assertEquals("1 5-12 25-32", shelf(editor));
		assertEquals(Arrays.asList(Item1, Item5), editor.buttons);
		assertEquals(2, editor.sprites.size());

		clearInvocations(GameAssets.orderCompleteSound);
		touch(GameAssets.bellFrames[0]);
		// The bell serves the cake: state 2 while it slides out, then back to 1 with everything
		// cleared.
		assertEquals(2, editor.selectedIndex);
		verify(GameAssets.orderCompleteSound).play(1f);
		runUntil(game::render, 0.5f, () -> editor.sprites.get(0).getX() < -100); // the cake slides out
		runUntil(game::render, 0.5f, () -> editor.selectedIndex == 1);
		assertTrue(editor.sprites.isEmpty() && editor.buttons.isEmpty());
		assertEquals("1-4 29-32", shelf(editor));
		assertEquals(0, Item1.getSprite().getX(), "the served base is back on its shelf spot");

		game.keyDown(Keys.BACK);
		// BACK first opens a prompt, state 4, and only the yes button leaves the screen.
		assertEquals(4, editor.selectedIndex);
		touch(GameAssets.yesButtonSprite);
		assertInstanceOf(LevelSelectScreen.class, game.getScreen());
	}

	@Test
	void undoingTheOnlyBaseBesideASideOrderLetsTheNextBaseStartTheCakeAgain() {
		EditorScreen editor = new EditorScreen(game);
		game.setScreen(editor);
		game.render();
		// The side order goes to overlaySprites. Undoing the base that follows it keeps that
		// overlay and reopens the starting shelf.
		touch(Item29.getSprite());
		touch(Item2.getSprite());
		touch(GameAssets.oneStepBackButtonSprite);
		assertTrue(editor.sprites.isEmpty());
		assertEquals(1, editor.overlaySprites.size());
		assertEquals("1-4 29-32", shelf(editor));

		touch(Item1.getSprite());
		// The next base starts the cake again at sprites' first place instead of going to
		// hiddenSprites.
		assertEquals(Arrays.asList(Item1.getSprite()), editor.sprites);
		assertTrue(editor.hiddenSprites.isEmpty());
		assertEquals("1 5-12 25-32", shelf(editor));
	}
}
