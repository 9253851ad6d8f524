package app.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import assets.GameAssets;
import com.game.core.Music2;
import game.BaseGame;
import game.GameScreen;
import game.Geometry;
import game.Prefs;
import game.play.CountdownScreen;

/**
 * Lets the player pick a countdown length of 60, 90 or 120 seconds, then starts that countdown.
 */
public final class DurationScreen extends GameScreen {
    /**
     * Camera used by the screen
     */
    OrthographicCamera camera = new OrthographicCamera(800f, 480f);

    /**
     * Sprite batch used for drawing in the screen
     */
    SpriteBatch batch;

    /**
     * Shape renderer used to draw in the screen
     */
    ShapeRenderer shapeRenderer;

    /**
     * Cached variables
     */
    Vector3 touchPos;
    /**
     * Hit boxes for the 60, 90 and 120 second buttons, in that order.
     */
    Rectangle shortButton, mediumButton, longButton;

    /**
     * Constructor
     */
    public DurationScreen(BaseGame game) {
        super(game);

        camera.position.set(400f, 240f, 0f);

        // Grab the game instance's SpriteBatch
        batch = game.batch;

        touchPos = new Vector3();

        // Grab the game instance's ShapeRenderer
        shapeRenderer = game.shapeRenderer;

        // The hit box uses the region's packing offset so it matches where the sprite draws at its
        // default position.
        TextureAtlas.AtlasRegion region = GameAssets.seconds60Sprite.getAtlasRegion();
        shortButton = new Rectangle(region.offsetX, region.offsetY, GameAssets.seconds60Sprite.getRegionWidth(), GameAssets.seconds60Sprite.getRegionHeight());

        TextureAtlas.AtlasRegion region2 = GameAssets.seconds90Sprite.getAtlasRegion();
        mediumButton = new Rectangle(region2.offsetX, region2.offsetY, GameAssets.seconds90Sprite.getRegionWidth(), GameAssets.seconds90Sprite.getRegionHeight());

        TextureAtlas.AtlasRegion region3 = GameAssets.seconds120Sprite.getAtlasRegion();
        longButton = new Rectangle(region3.offsetX, region3.offsetY, GameAssets.seconds120Sprite.getRegionWidth(), GameAssets.seconds120Sprite.getRegionHeight());

        // Plays only while Prefs.soundOn is true.
        if (Prefs.soundOn)
            GameAssets.popupSound.play(1f);
    }

    /**
     * Update method for the screen
     */
    @Override
    public void update(float deltaTime) {
        // Start a countdown of the chosen length
        if (Gdx.input.justTouched()) {
            camera.unproject(touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            // The buttons are checked in order, and the first one containing the touch wins.
            if (Geometry.contains(shortButton, touchPos.x, touchPos.y)) {
                MainMenuScreen.playClick();
                game.setScreen(new CountdownScreen(game, 60f));
            } else if (Geometry.contains(mediumButton, touchPos.x, touchPos.y)) {
                MainMenuScreen.playClick();
                game.setScreen(new CountdownScreen(game, 90f));
            } else if (Geometry.contains(longButton, touchPos.x, touchPos.y)) {
                MainMenuScreen.playClick();
                game.setScreen(new CountdownScreen(game, 120f));
            }
        }

        // Clear the screen
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Update the camera
        camera.update();

        // Tell the game base SpriteBatch to render in the camera's coordinate system
        batch.setProjectionMatrix(camera.combined);

        batch.enableBlending();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);

        // Render the sprites (using SpriteBatch)
        batch.begin();
        //draw black strip background
        GameAssets.playModeScreenSprite.draw(batch);
        // The mode sprites are drawn under the duration panel so the panel and its buttons lie on
        // top.
        GameAssets.careerModeSprite.draw(batch);
        GameAssets.cakeCreatorModeSprite.draw(batch);
        GameAssets.timeAttackModeSprite.draw(batch);
        //draw the 3 duration buttons
        GameAssets.shiftBgSprite.draw(batch);
        // Button sprites come after shiftBgSprite so they sit on the panel.
        GameAssets.seconds60Sprite.draw(batch);
        GameAssets.seconds90Sprite.draw(batch);
        GameAssets.seconds120Sprite.draw(batch);
        batch.end();
        shapeRenderer.end();
    }


    @Override
    public void show() {
    }

    @Override
    public void hide() {
        // Goes to LevelSelectScreen only when the Music2 instance exists.
        if (Music2.settings != null)
            game.setScreen(new LevelSelectScreen(game));
    }


    /**
     * Mutes rather than stops the menu music.
     */
    @Override
    public void exit() {
        // Mute the menu music
        GameAssets.menuMusic.setVolume(0);
    }
}
