/*
 * Shows the mode selection menu with three buttons and sends a touch on each to its screen: the
 * career button to RunScreen, the time-attack button to DurationScreen and the cake creator button
 * to EditorScreen. Building the screen reloads the saved day data through MainMenuScreen.loadGame.
 * Each update handles input first and then draws the background and buttons in a fixed 800x480
 * view.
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
import game.play.EditorScreen;
import assets.GameAssets;

public final class LevelSelectScreen extends GameScreen {
    OrthographicCamera camera = new OrthographicCamera(800.0f, 480.0f);
    SpriteBatch batch;
    Rectangle levelOneBounds;
    Rectangle levelThreeBounds;
    Rectangle levelTwoBounds;
    ShapeRenderer shapeRenderer;
    Vector3 touchPoint;

    public LevelSelectScreen(BaseGame baseGame) {
        super(baseGame);
        camera.position.set(400.0f, 240.0f, 0.0f);
        batch = baseGame.batch;
        touchPoint = new Vector3();
        shapeRenderer = baseGame.shapeRenderer;
        // Each hit area is the button sprite's atlas offset and region size, so hit testing uses
        // the packed layout coordinates in the 800x480 view.
        TextureAtlas.AtlasRegion atlasRegion = GameAssets.careerModeButtonSprite.getAtlasRegion();
        levelOneBounds = new Rectangle(atlasRegion.offsetX, atlasRegion.offsetY, GameAssets.careerModeButtonSprite.getRegionWidth(), GameAssets.careerModeButtonSprite.getRegionHeight());
        atlasRegion = GameAssets.timeAttackButtonSprite.getAtlasRegion();
        levelTwoBounds = new Rectangle(atlasRegion.offsetX, atlasRegion.offsetY, GameAssets.timeAttackButtonSprite.getRegionWidth(), GameAssets.timeAttackButtonSprite.getRegionHeight());
        atlasRegion = GameAssets.cakeCreatorButtonSprite.getAtlasRegion();
        levelThreeBounds = new Rectangle(atlasRegion.offsetX, atlasRegion.offsetY, GameAssets.cakeCreatorButtonSprite.getRegionWidth(), GameAssets.cakeCreatorButtonSprite.getRegionHeight());
        // Fills Day.days again, since MainMenuScreen.saveGame sets each entry to null after
        // writing it.
        MainMenuScreen.loadGame();
    }

    @Override
    public final void update(float deltaTime) {
        if (Gdx.input.justTouched()) {
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0.0f));
            // The checks run in order and only one can fire, so where areas overlap the first
            // match wins; the click sound plays after the new screen is set.
            if (Geometry.contains(levelOneBounds, touchPoint.x, touchPoint.y)) {
                game.setScreen(new RunScreen(game));
                MainMenuScreen.playClick();
            } else if (Geometry.contains(levelTwoBounds, touchPoint.x, touchPoint.y)) {
                game.setScreen(new DurationScreen(game));
                MainMenuScreen.playClick();
            } else if (Geometry.contains(levelThreeBounds, touchPoint.x, touchPoint.y)) {
                game.setScreen(new EditorScreen(game));
                MainMenuScreen.playClick();
            }
        }
        // Draw order sets the layering: background and line art first, then the buttons on top.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.enableBlending();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        batch.begin();
        GameAssets.playScreenSprite.draw(batch);
        GameAssets.linePlayScreenSprite.draw(batch);
        GameAssets.careerModeButtonSprite.draw(batch);
        GameAssets.timeAttackButtonSprite.draw(batch);
        GameAssets.cakeCreatorButtonSprite.draw(batch);
        batch.end();
        shapeRenderer.end();
    }

    @Override
    public final void show() {
    }

    @Override
    public final void hide() {
        // Back navigation returns to the main menu only when Music2.settings is set; otherwise
        // nothing happens.
        if (Music2.settings != null) {
            game.setScreen(new MainMenuScreen(game));
        }
    }

    @Override
    public final void exit() {
        // Mutes the menu music by volume only; MainMenuScreen raises it again on its next touch.
        GameAssets.menuMusic.setVolume(0.0f);
    }
}
