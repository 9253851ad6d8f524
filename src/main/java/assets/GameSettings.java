package assets;

import game.GameScreen;

/**
 * What the platform hands to Music2: where saves go, and the platform's own services (back key,
 * ads, sharing and analytics) that the screens call.
 */
public interface GameSettings {

	// the folder under which the save game is kept
	String getStoragePath();

	void onMenuShown();

	void onSaveSlot();

	void onLoadSlot();

	void onOptions();

	void onExit();

	// the Back key on the main menu
	void onBack();

	void onLevelStart();

	void play();

	void pause();

	void onScreenChanged(GameScreen screen);
}
