/*
 * Forwards the libGDX application lifecycle to one current GameScreen. create records whether the
 * app runs on Android and asks the subclass for the first screen. After that, render passes each
 * frame's delta time to that screen's update, resume calls its show, and setScreen exits the old
 * screen before swapping in the new one. These methods all use the screen field, so create must
 * run before any of them.
 */
package game;

import com.game.core.Music2;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public abstract class BaseGame implements ApplicationListener, InputProcessor {
	
	public static boolean isAndroid = false;
	
	public SpriteBatch batch;
	public ShapeRenderer shapeRenderer;
	
	GameScreen screen;
	
	@Override 
	public void create() {

		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			isAndroid = true;
		}
		
		this.screen = this.createInitialScreen();
	}
	
	public abstract GameScreen createInitialScreen();
	
	@Override
	public void resize(int width, int height) {}

	@Override
	public void resume() { this.screen.show(); }

	// called when the application is paused, e.g. the Back button was pressed, another application was switched to or a call came in
	@Override
	public void pause() {
	}


	@Override
	public void render() {
		float deltaTime = Gdx.graphics.getDeltaTime();
		this.screen.update(deltaTime);
	}
	
	@Override
	public void dispose() {
		batch.dispose();
		shapeRenderer.dispose();
	}
	
	public final void setScreen(GameScreen screen) {
		// The outgoing screen is exited before the field is overwritten, because afterwards
		// nothing here refers to it.
		this.screen.exit();
		this.screen = screen;
		
		// The settings object is told about the change only when it exists, so switching screens
		// before it is set does not throw.
		if (Music2.settings != null)
			Music2.settings.onScreenChanged(this.screen);
	}
	
	public final GameScreen getScreen() {
		return this.screen;
	}

}
