/*
 * Shows a cropped logo at double size on white for about three seconds of frame time, then
 * replaces itself with a LoadingScreen that reuses the same batch; exit frees the logo texture.
 */
package game.play;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.BaseGame;
import game.GameScreen;

public final class SplashScreen extends GameScreen {

	private float logoTime;
	private OrthographicCamera camera;
	private TextureRegion logoRegion;
	private SpriteBatch batch;
	int width = 800;
	int height = 400;
	public static Texture logoTexture;
	boolean visible = true;
	float elapsed = 0f;

	public SplashScreen(BaseGame game, SpriteBatch batch) {
		super(game);
		camera = new OrthographicCamera(width, height);
		// Centres the 800x400 view so world coordinates run from (0, 0) to the width and height.
		camera.position.set(width / 2, height / 2, 0);
		this.batch = batch;
		logoTexture = new Texture(Gdx.files.internal("data/logo.jpg"));
		logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Crops a 246x123 area starting at pixel (2, 60) of the logo image.
		logoRegion = new TextureRegion(logoTexture, 2, 60, 246, 123);
	}

	@Override
	public final void show() {
	}

	@Override
	public final void hide() {

	}

	@Override
	public final void update(float delta) {
		// Timed with the graphics frame delta rather than the delta passed in.
		elapsed += Gdx.graphics.getDeltaTime();
		if (elapsed > 3) {
			game.setScreen(new LoadingScreen(game, batch));
		} else {
			logoTime += Gdx.graphics.getDeltaTime();
		}
		camera.update();
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		// Scale 2 about origin (0, 0) grows the logo up and right from its corner: x = 400 - 123 -
		// 130 = 147 and y = 200 - 61 - 50 = 89 with integer halves, drawn 492x246.
		batch.draw(logoRegion, width / 2 - (logoRegion.getRegionWidth() / 2) - 130, height / 2 - (logoRegion.getRegionHeight() / 2) - 50, 0, 0, logoRegion.getRegionWidth(), logoRegion.getRegionHeight(), 2, 2,
				0);
		batch.end();
	}

	@Override
	public final void exit() {
		// Released after this frame, whose rest still draws the logo.
		Gdx.app.postRunnable(logoTexture::dispose);
	}

}
