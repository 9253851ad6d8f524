/*
 * Shows a results screen that reveals five scores one after another. Each update advances a staged
 * count-up animation and then draws the frame. The stage field picks which value is counting,
 * through currentValue, and which finished values are drawn at fixed 800x480 positions; stages 5
 * and above show all five. A touch on the continue button opens a CountdownScreen for the same
 * level number, and a touch anywhere else jumps straight to the final stage.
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

import com.game.core.Music2;
import game.BaseGame;
import game.GameScreen;
import game.Geometry;
import game.play.CountdownScreen;
import assets.GameAssets;

public final class LevelScreen extends GameScreen {
    /**
     * Fixed 800x480 virtual view; touch points are unprojected into it, so the hard-coded bounds
     * and text positions work at any screen size.
     */
    OrthographicCamera camera = new OrthographicCamera(800.0f, 480.0f);
    SpriteBatch batch;
    /**
     * Running count for the active stage: it grows by 0.2 per update, is cut to an int for display
     * and comparison, and goes back to 0 when a stage finishes.
     */
    float animValue;
    int firstValue;
    Rectangle fullScreenBounds;
    Rectangle backButtonBounds;
    int fourthValue;
    int levelNumber;
    int secondValue;
    ShapeRenderer shapeRenderer;
    /**
     * Stages 0 to 4 count the five values in turn, stage 5 has nothing to count and passes at
     * once, and 6 or more means everything is shown and counting has stopped.
     */
    int stage;
    int targetValue;
    int thirdValue;
    Vector3 touchPoint;

    // value that the counter runs up to in the current stage
    private int currentValue() {
        // The values count in this order: firstValue, targetValue, fourthValue, secondValue,
        // thirdValue, which is also the order they appear on screen; any other stage yields 0, so
        // its comparison succeeds on the first update.
        switch (stage) {
            case 0:
                return firstValue;
            case 1:
                return targetValue;
            case 2:
                return fourthValue;
            case 3:
                return secondValue;
            case 4:
                return thirdValue;
            default:
                return 0;
        }
    }

    /**
     * The arguments arrive in a different order from the display order kept by currentValue; the
     * batch and shape renderer are taken from the game, not created here.
     */
    public LevelScreen(BaseGame baseGame, int levelNumber, int secondValue, int thirdValue, int firstValue, int targetValue, int fourthValue) {
        super(baseGame);
        camera.position.set(400.0f, 240.0f, 0.0f);
        batch = baseGame.batch;
        touchPoint = new Vector3();
        shapeRenderer = baseGame.shapeRenderer;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.levelNumber = levelNumber;
        this.firstValue = firstValue;
        this.targetValue = targetValue;
        this.fourthValue = fourthValue;
        fullScreenBounds = new Rectangle(0.0f, 0.0f, 800.0f, 480.0f);
        TextureAtlas.AtlasRegion atlasRegion = GameAssets.calenderContinueSprite.getAtlasRegion();
        // The continue button's hit area is the sprite's atlas offset and region size, in the same
        // 800x480 coordinates as the unprojected touch point.
        backButtonBounds = new Rectangle(atlasRegion.offsetX, atlasRegion.offsetY, GameAssets.calenderContinueSprite.getRegionWidth(), GameAssets.calenderContinueSprite.getRegionHeight());
        if (Music2.settings != null) {
            Music2.settings.onLevelStart();
        }
    }

    @Override
    public final void update(float deltaTime) {
        // count each value up in turn, moving to the next stage once it is reached
        if (stage < 6) {
            // The test compares the cut-down count: with steps of 0.2, a value of 3 is reached
            // after about 15 updates, and then the next stage starts again from 0. A value of 0
            // finishes on the first update.
            if (currentValue() == ((int) animValue)) {
                stage++;
                animValue = 0.0f;
            } else if (currentValue() > ((int) animValue)) {
                animValue += 0.2f;
            }
        }
        if (Gdx.input.justTouched()) {
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0.0f));
            // The continue button is checked before the full-screen area, so touching it leaves
            // the screen instead of skipping the count.
            if (Geometry.contains(backButtonBounds, touchPoint.x, touchPoint.y)) {
                game.setScreen(new CountdownScreen(game, levelNumber));
                MainMenuScreen.playClick();
            } else if (Geometry.contains(fullScreenBounds, touchPoint.x, touchPoint.y)) {
                // a touch elsewhere skips the counting
                stage = 6;
            }
        }
        // Drawing comes after input in the same update, so a skip shows all values in this very
        // frame.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.enableBlending();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        batch.begin();
        GameAssets.resultBgSprite.draw(batch);
        GameAssets.glowSprite.setOrigin(GameAssets.glowSprite.getWidth() / 2.0f, GameAssets.glowSprite.getHeight() / 2.0f);
        // Turning one degree per call around the sprite's centre makes the glow spin at a speed
        // tied to the frame rate.
        GameAssets.glowSprite.rotate(1.0f);
        GameAssets.glowSprite.draw(batch);
        GameAssets.timeAttackResultSprite.draw(batch);
        float f = animValue;
        // Each case draws the finished values as fixed numbers plus the one still counting from f;
        // the left column is at x 277 and the right column at x 600.
        switch (stage) {
            case 0:
                GameAssets.resultScreenFont.draw(batch, ((int) f) + "", 277.0f, 265.0f);
                break;
            case 1:
                GameAssets.resultScreenFont.draw(batch, firstValue + "", 277.0f, 265.0f);
                GameAssets.resultScreenFont.draw(batch, ((int) f) + "", 277.0f, 172.0f);
                break;
            case 2:
                GameAssets.resultScreenFont.draw(batch, firstValue + "", 277.0f, 265.0f);
                GameAssets.resultScreenFont.draw(batch, targetValue + "", 277.0f, 172.0f);
                GameAssets.resultScreenFont.draw(batch, ((int) f) + "", 277.0f, 74.0f);
                break;
            case 3:
                GameAssets.resultScreenFont.draw(batch, firstValue + "", 277.0f, 265.0f);
                GameAssets.resultScreenFont.draw(batch, targetValue + "", 277.0f, 172.0f);
                GameAssets.resultScreenFont.draw(batch, fourthValue + "", 277.0f, 74.0f);
                GameAssets.resultScreenFont.draw(batch, ((int) f) + "", 600.0f, 273.0f);
                break;
            case 4:
                GameAssets.resultScreenFont.draw(batch, firstValue + "", 277.0f, 265.0f);
                GameAssets.resultScreenFont.draw(batch, targetValue + "", 277.0f, 172.0f);
                GameAssets.resultScreenFont.draw(batch, fourthValue + "", 277.0f, 74.0f);
                GameAssets.resultScreenFont.draw(batch, secondValue + "", 600.0f, 273.0f);
                GameAssets.resultScreenFont.draw(batch, ((int) f) + "", 600.0f, 173.0f);
                break;
            case 5:
                GameAssets.resultScreenFont.draw(batch, firstValue + "", 277.0f, 265.0f);
                GameAssets.resultScreenFont.draw(batch, targetValue + "", 277.0f, 172.0f);
                GameAssets.resultScreenFont.draw(batch, fourthValue + "", 277.0f, 74.0f);
                GameAssets.resultScreenFont.draw(batch, secondValue + "", 600.0f, 273.0f);
                GameAssets.resultScreenFont.draw(batch, thirdValue + "", 600.0f, 173.0f);
                break;
            // Stage 6, reached when counting ends or after a skip, draws the same five values as
            // stage 5.
            default:
                GameAssets.resultScreenFont.draw(batch, firstValue + "", 277.0f, 265.0f);
                GameAssets.resultScreenFont.draw(batch, targetValue + "", 277.0f, 172.0f);
                GameAssets.resultScreenFont.draw(batch, fourthValue + "", 277.0f, 74.0f);
                GameAssets.resultScreenFont.draw(batch, secondValue + "", 600.0f, 273.0f);
                GameAssets.resultScreenFont.draw(batch, thirdValue + "", 600.0f, 173.0f);
                break;
        }
        GameAssets.calenderRetrySprite.draw(batch);
        batch.end();
        shapeRenderer.end();
    }

    @Override
    public final void show() {
    }

    @Override
    public final void hide() {
        // Back navigation returns to the main menu only when Music2.settings is set.
        if (Music2.settings != null) {
            game.setScreen(new MainMenuScreen(game));
        }
    }

    @Override
    public final void exit() {
        // Mutes the menu music by volume rather than stopping it; MainMenuScreen raises the volume
        // again on its next touch.
        GameAssets.menuMusic.setVolume(0.0f);
    }
}
