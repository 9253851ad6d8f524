package com.game.desktop;

import com.badlogic.gdx.Gdx;

import assets.GameSettings;
import game.GameScreen;

/**
 * The desktop platform. Saves go under the user's home folder and Back closes the game. The ad,
 * sharing and analytics calls are a plain stand-in: the desktop has none of those services, so
 * each call is only logged.
 */
public final class DesktopSettings implements GameSettings {

	@Override
	public String getStoragePath() {
		return System.getProperty("user.home");
	}

	@Override
	public void onBack() {
		Gdx.app.exit();
	}

	@Override
	public void onMenuShown() {
		log("onMenuShown");
	}

	@Override
	public void onSaveSlot() {
		log("onSaveSlot");
	}

	@Override
	public void onLoadSlot() {
		log("onLoadSlot");
	}

	@Override
	public void onOptions() {
		log("onOptions");
	}

	@Override
	public void onExit() {
		log("onExit");
	}

	@Override
	public void onLevelStart() {
		log("onLevelStart");
	}

	@Override
	public void play() {
		log("play");
	}

	@Override
	public void pause() {
		log("pause");
	}

	@Override
	public void onScreenChanged(GameScreen screen) {
		log("onScreenChanged " + screen.getClass().getSimpleName());
	}

	private static void log(String call) {
		Gdx.app.log("platform", call);
	}
}
