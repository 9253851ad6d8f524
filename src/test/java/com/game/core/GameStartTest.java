/*
 * Plays a first start from create() on an emptied preferences store. Four 1 s frames move the
 * splash screen to the loading screen. Rendering then continues until loading ends, after which
 * the main menu must be showing with its music started. Finally, the back key must reach the
 * platform settings.
 */
package com.game.core;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.game.desktop.DesktopSettings;

import app.screen.MainMenuScreen;
import assets.GameAssets;
import game.GameHarness;
import game.play.LoadingScreen;
import game.play.SplashScreen;

class GameStartTest {

	@Test
	void splashLoadsEveryAssetAndOpensTheMenuWithMusic() {
		GameHarness.start();
		// a first start: no preferences saved yet
		Gdx.app.getPreferences("cakeMaker").clear();
		// A spy, so the onBack call can be verified at the end.
		DesktopSettings settings = spy(new DesktopSettings());
		Music2 game = new Music2(settings);
		game.create();
		assertInstanceOf(SplashScreen.class, game.getScreen());

		GameHarness.frameTime(1f);
		for (int i = 0; i < 4; i++) {
			game.render();
		}
		assertInstanceOf(LoadingScreen.class, game.getScreen());
		// The 100 000-frame cap stops the test from hanging if loading never ends. Thread.yield
		// gives the asset loader's background work time between frames.
		for (int i = 0; i < 100_000 && game.getScreen() instanceof LoadingScreen; i++) {
			game.render();
			Thread.yield();
		}
		assertInstanceOf(MainMenuScreen.class, game.getScreen());
		verify(GameAssets.menuMusic).play();

		game.keyDown(Keys.BACK);
		verify(settings).onBack();
	}
}
