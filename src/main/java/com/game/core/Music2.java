/*
 * Sets up the game: the constructor stores the settings, and create() detects Android, registers
 * the tween accessor and limit, builds the shared sprite batch and shape renderer, makes this
 * object the input processor, then calls the base create(). The first screen is a SplashScreen
 * drawing with that shared batch. Back or Escape hides the current screen, and every input handler
 * returns false.
 */
package com.game.core;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import aurelienribon.tweenengine.Tween;

import assets.GameSettings;
import game.BaseGame;
import game.GameScreen;
import game.SpriteAccessor;
import game.play.SplashScreen;

public final class Music2 extends BaseGame 
{
	/**
	 * Static, so each construction overwrites the value that every reader of Music2.settings sees.
	 */
	public static GameSettings settings;
	public Music2(GameSettings se) 
	{
		settings = se;
	}

	@Override
	public final void create() 
	{
		// isAndroid is only ever set to true here; on other platforms it keeps its earlier value.
		if (Gdx.app.getType() == Application.ApplicationType.Android) 
		{
			isAndroid = true;
		}
		
		// The Sprite accessor is registered before the waypoint limit is set.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		
		// enterOverlay moves each coin through three waypoints.
		Tween.setWaypointsLimit(3);
		
		// Global LibGDX objects.
		batch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();

		// Listen ourselves for input events.
		Gdx.input.setInputProcessor(this);

		// With the Back key caught, Android passes Back to keyDown instead of handling it itself.
		Gdx.input.setCatchBackKey(true);

		// Runs last, after the batch, renderer and input processor exist.
		super.create();
	}

	@Override
	public final GameScreen createInitialScreen() 
	{
		// Uses the batch built in create(); before create() runs, that field is still null.
		return new SplashScreen(this, batch);
	}

	@Override
	public final boolean keyDown(final int keycode) 
	{
		// Escape is the desktop keyboard's Back key.
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) 
		{
			// Only hides the current screen; the app does not exit here.
			getScreen().hide();
		}

		// False reports the key as unhandled, even after Back or Escape.
		return false;
	}

	@Override
	public final boolean keyUp(final int keycode) 
	{
		return false;
	}

	@Override
	public final boolean keyTyped(final char character) 
	{
		return false;
	}

	@Override
	public final boolean touchDown(final int x, final int y, final int pointer,
			final int button) 
	{
		return false;
	}

	@Override
	public final boolean touchUp(final int x, final int y, final int pointer,
			final int button) 
	{
		return false;
	}

	@Override
	public final boolean touchDragged(final int x, final int y,
			final int pointer) 
	{
		return false;
	}

	@Override
	public final boolean mouseMoved(final int x, final int y) 
	{
		return false;
	}

	@Override
	public final boolean scrolled(final float amountX, final float amountY) 
	{
		return false;
	}
}
