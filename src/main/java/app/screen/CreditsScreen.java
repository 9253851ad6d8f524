/*
 * Runs the settings screen. Each update first reads at most one new touch, flips the Prefs flag
 * whose box it hits, saves that flag and plays the click. It then clears the frame and draws the
 * background, with a tick on every row whose flag is on. The three hit rectangles and the drawn
 * ticks both come from the one tick sprite's atlas offset, moved down by 0, 1 or 2 ROW_STEPs, so
 * the boxes and the ticks stay aligned.
 */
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

/**
 * Settings: a touch on a tick box switches music, sound or vibration and saves it. The tick
 * region's offset is the music box; the sound and vibration boxes lie one and two ROW_STEPs below.
 */
public final class CreditsScreen extends GameScreen {
    /**
     * Vertical gap, in world units, between the tick rows. AssetsTest rebuilds the three boxes
     * with the same value, so changing it moves the drawing and the hit testing together.
     */
    static final float ROW_STEP = 80f;

    /**
     * The 800 by 480 viewport is centred at (400, 240) in the constructor. World coordinates
     * therefore run from 0 to 800 and 0 to 480, the same space as the atlas offsets used for the
     * boxes.
     */
    OrthographicCamera camera = new OrthographicCamera(800f, 480f);
    SpriteBatch batch;
    ShapeRenderer shapeRenderer;
    Vector3 touchPos;
    Rectangle musicButton, soundButton, vibrateButton;

    public CreditsScreen(BaseGame game) {
        super(game);
        camera.position.set(400f, 240f, 0f);
        batch = game.batch;
        touchPos = new Vector3();
        shapeRenderer = game.shapeRenderer;
        TextureAtlas.AtlasRegion region = GameAssets.settingsTickSprite.getAtlasRegion();
        // Each box's lower-left corner is the region's packed offset. For example, a tick packed
        // at y 300 gives boxes at y 300, 220 and 140.
        musicButton = new Rectangle(region.offsetX, region.offsetY, GameAssets.settingsTickSprite.getRegionWidth(), GameAssets.settingsTickSprite.getRegionHeight());
        soundButton = new Rectangle(region.offsetX, region.offsetY - ROW_STEP, GameAssets.settingsTickSprite.getRegionWidth(), GameAssets.settingsTickSprite.getRegionHeight());
        vibrateButton = new Rectangle(region.offsetX, region.offsetY - 2 * ROW_STEP, GameAssets.settingsTickSprite.getRegionWidth(), GameAssets.settingsTickSprite.getRegionHeight());
    }

    @Override
    public void update(float deltaTime) {
        if (Gdx.input.justTouched()) {
            // The touch is converted from window pixels into the 800 by 480 world, so the hit test
            // works at any window size.
            camera.unproject(touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            // Because this is an else-if chain, one touch toggles at most one setting.
            if (Geometry.contains(musicButton, touchPos.x, touchPos.y)) {
                Prefs.musicOn = !Prefs.musicOn;
                Prefs.saveBoolean(Prefs.musicKey, Prefs.musicOn);
                // Music responds at once; the sound and vibration flags only change what later
                // reads them.
                if (Prefs.musicOn)
                    GameAssets.menuMusic.play();
                else
                    GameAssets.menuMusic.stop();
                MainMenuScreen.playClick();
            } else if (Geometry.contains(soundButton, touchPos.x, touchPos.y)) {
                Prefs.soundOn = !Prefs.soundOn;
                Prefs.saveBoolean(Prefs.sfxKey, Prefs.soundOn);
                MainMenuScreen.playClick();
            } else if (Geometry.contains(vibrateButton, touchPos.x, touchPos.y)) {
                Prefs.vibrateOn = !Prefs.vibrateOn;
                Prefs.saveBoolean(Prefs.vibrateKey, Prefs.vibrateOn);
                MainMenuScreen.playClick();
            }
        }

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.enableBlending();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        batch.begin();
        GameAssets.settingsScreenSprite.draw(batch);
        if (Prefs.musicOn)
            drawTick(0f);
        if (Prefs.soundOn)
            drawTick(ROW_STEP);
        if (Prefs.vibrateOn)
            drawTick(2 * ROW_STEP);
        batch.end();
        shapeRenderer.end();
    }

    // the shared tick sprite is moved down to its row, then put back in place
    private void drawTick(float drop) {
        // AtlasSprite.setPosition adds the region's packed offset, so (0, -drop) draws the tick
        // drop units below its packed place. Resetting to (0, 0) returns it to the music row for
        // the next draw.
        GameAssets.settingsTickSprite.setPosition(0f, -drop);
        GameAssets.settingsTickSprite.draw(batch);
        GameAssets.settingsTickSprite.setPosition(0f, 0f);
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        if (Music2.settings != null)
            game.setScreen(new MainMenuScreen(game));
    }

    @Override
    public void exit() {
        // Mute the menu music
        GameAssets.menuMusic.setVolume(0);
    }
}
