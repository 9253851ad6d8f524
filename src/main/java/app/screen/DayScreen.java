package app.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import app.level.Levels;
import app.level.MonthText;
import assets.GameAssets;
import com.game.core.Music2;
import game.BaseGame;
import game.GameScreen;
import game.Geometry;
import game.Prefs;
import game.play.PlayScreen;
import model.Day;

/**
 * Day picker for one month: a 5 x 6 grid of 30 days and three shift buttons for the day held in
 * Day.scoreTotal, in the month Prefs.month.
 */
public final class DayScreen extends GameScreen {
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
    Vector2 cellPos = new Vector2();
    /**
     * Reused for every touch so the update loop allocates no vectors.
     */
    Vector3 touchPos;
    Rectangle firstButton, secondButton, thirdButton;
    private float labelWidth;

    /**
     * Constructor
     */
    public DayScreen(BaseGame game) {
        super(game);
        // Centring the 800 x 480 camera at (400, 240) puts world (0, 0) at the bottom-left corner,
        // so sprite and hit-box coordinates share one space.
        camera.position.set(400f, 240f, 0f);
        batch = game.batch;
        touchPos = new Vector3();
        shapeRenderer = game.shapeRenderer;
        TextureAtlas.AtlasRegion region = GameAssets.shift1Sprite.getAtlasRegion();
        // Each hit box takes the atlas region's packing offset as its position, so it lines up
        // with the sprite while that sprite is left at its default position.
        firstButton = new Rectangle(region.offsetX, region.offsetY, GameAssets.shift1Sprite.getRegionWidth(), GameAssets.shift1Sprite.getRegionHeight());

        TextureAtlas.AtlasRegion region2 = GameAssets.shift2Sprite.getAtlasRegion();
        secondButton = new Rectangle(region2.offsetX, region2.offsetY, GameAssets.shift2Sprite.getRegionWidth(), GameAssets.shift2Sprite.getRegionHeight());

        TextureAtlas.AtlasRegion region3 = GameAssets.shift3Sprite.getAtlasRegion();
        thirdButton = new Rectangle(region3.offsetX, region3.offsetY, GameAssets.shift3Sprite.getRegionWidth(), GameAssets.shift3Sprite.getRegionHeight());
        MainMenuScreen.loadGame();
        // The popup sound, like every sound here, plays only while Prefs.soundOn is true.
        if (Prefs.soundOn)
            GameAssets.popupSound.play(1f);
    }

    /**
     * Update method for the screen
     */
    @Override
    public void update(float deltaTime) {
        if (Gdx.input.justTouched()) {
            // Turns the y-down pixel position into world units. Every availability and count
            // lookup below indexes with Day.scoreTotal - 1, so scoreTotal must be 1 or more while
            // this screen updates; hide() sets it back to 0.
            camera.unproject(touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            //start the chosen shift; the second and third shift have to be available
            if (Geometry.contains(firstButton, touchPos.x, touchPos.y)) {
                MainMenuScreen.playClick();
                // starTotal has to be set before saveProgress(), which reads it as the chosen star
                // count.
                Day.starTotal = 1;
                saveProgress();
                // All three shifts start PlayScreen with the same 30f and the same Day. Only
                // starTotal tells them apart.
                game.setScreen(new PlayScreen(game, 30f, Day.getDay(Prefs.month), false));
            } else if (Geometry.contains(secondButton, touchPos.x, touchPos.y) && Day.getDay(Prefs.month).available[Day.scoreTotal - 1][1]) {
                // Reached only when the second shift is flagged available. A locked shift falls
                // through to the deny branches below instead.
                MainMenuScreen.playClick();
                Day.starTotal = 2;
                saveProgress();
                game.setScreen(new PlayScreen(game, 30f, Day.getDay(Prefs.month), false));
            } else if (Geometry.contains(thirdButton, touchPos.x, touchPos.y) && Day.getDay(Prefs.month).available[Day.scoreTotal - 1][2]) {
                MainMenuScreen.playClick();
                Day.starTotal = 3;
                saveProgress();
                game.setScreen(new PlayScreen(game, 30f, Day.getDay(Prefs.month), false));
            } else if (Geometry.contains(secondButton, touchPos.x, touchPos.y) && !Day.getDay(Prefs.month).available[Day.scoreTotal - 1][1])
                playDenySound();
            else if (Geometry.contains(thirdButton, touchPos.x, touchPos.y) && !Day.getDay(Prefs.month).available[Day.scoreTotal - 1][2])
                playDenySound();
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
        GameAssets.calenderBackSprite.draw(batch);
        GameAssets.coinStoreFont.draw(batch, "Month : " + Prefs.month, 250f, 475f);
        // Day number is row * 6 + col + 1 (written as row * 5 + row), and its array index is one
        // less. For example, row 2, col 3 is day 16, index 15.
        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 6; col++) {
                // Row 0 is the top row at y 377, and each later row moves down by one box height
                // plus 5. Columns step right by one box width plus 37.
                cellPos.set(36f + col * (GameAssets.calenderBox1Sprite.getWidth() + 37f), 377f - row * (GameAssets.calenderBox1Sprite.getHeight() + 5f));
                //unfinished days get the plain box, completed days the green one
                if (!Day.getDay(Prefs.month).completed[(row * 5 + row) + col + 1 - 1]) {
                    //draw the plain box
                    batch.draw(GameAssets.calenderBox1Sprite, cellPos.x, cellPos.y, GameAssets.calenderBox1Sprite.getWidth(), GameAssets.calenderBox1Sprite.getHeight());
                    //in an unlocked month every day but the current one is covered
                    if (Day.getDay(Prefs.month).unlocked) {
                        //skip the current day
                        if (((row * 5) + row) + col + 1 != Prefs.unlockedDay) {
                            batch.draw(GameAssets.calenderBlackBoxSprite, cellPos.x, cellPos.y, GameAssets.calenderBlackBoxSprite.getWidth(), GameAssets.calenderBlackBoxSprite.getHeight());
                        }
                    }

                    //otherwise every day is covered
                    else {
                        batch.draw(GameAssets.calenderBlackBoxSprite, cellPos.x, cellPos.y, GameAssets.calenderBlackBoxSprite.getWidth(), GameAssets.calenderBlackBoxSprite.getHeight());
                    }
                } else
                    batch.draw(GameAssets.calenderOpenBoxGreenSprite, cellPos.x, cellPos.y, GameAssets.calenderBox1Sprite.getWidth(), GameAssets.calenderBox1Sprite.getHeight());
                if (Day.getDay(Prefs.month).completed[(row * 5 + row) + col + 1 - 1]) {
                    // A day's target is baseScore(day) + (day - 1) * 5 + (month - 1) * 50. Day 16
                    // of month 2 gives baseScore + 75 + 50. A best score equal to the target still
                    // shows the target.
                    GameAssets.otherFont.draw(batch, "" + ((row * 5 + row) + col + 1), cellPos.x + 32f, cellPos.y + 70f);
                    //draw the score in the red part of the box

                    GameAssets.otherFont.getData().setScale(1f, 0.8f);
                    //show the target score if the player hasn't beaten it
                    if (Day.getDay(Prefs.month).scores[((row * 5 + row) + col + 1) - 1] <= Levels.LevelData.getLevel(((row * 5 + row) + col + 1)).getStageTarget() + ((((row * 5 + row) + col + 1) - 1) * 5) + ((Prefs.month - 1) * 50))
                        GameAssets.otherFont.draw(batch, "$" + ((Levels.LevelData.getLevel(((row * 5 + row) + col + 1)).getStageTarget() + ((((row * 5 + row) + col + 1) - 1) * 5) + ((Prefs.month - 1) * 50))), cellPos.x + 12f, cellPos.y + 32f);
                    //otherwise show the player's best score
                    else
                        GameAssets.otherFont.draw(batch, "$" + Day.getDay(Prefs.month).scores[((row * 5 + row) + col + 1) - 1], cellPos.x + 25f, cellPos.y + 32f);
                }
                //the current day of an unlocked month also shows its number and score
                else if (Day.getDay(Prefs.month).unlocked && ((row * 5 + row) + col + 1) == Prefs.unlockedDay) {
                    // The current day of an unlocked month gets the same number and score text as
                    // a completed day. It keeps the plain box and gets neither the open box nor
                    // the tick.
                    GameAssets.otherFont.draw(batch, "" + ((row * 5 + row) + col + 1), cellPos.x + 32f, cellPos.y + 70f);
                    //draw the score in the red part of the box

                    GameAssets.otherFont.getData().setScale(1f, 0.8f);
                    //show the target score if the player hasn't beaten it
                    if (Day.getDay(Prefs.month).scores[((row * 5 + row) + col + 1) - 1] <= Levels.LevelData.getLevel(((row * 5 + row) + col + 1)).getStageTarget() + ((((row * 5 + row) + col + 1) - 1) * 5) + ((Prefs.month - 1) * 50))
                        GameAssets.otherFont.draw(batch, "$" + ((Levels.LevelData.getLevel(((row * 5 + row) + col + 1)).getStageTarget() + ((((row * 5 + row) + col + 1) - 1) * 5) + ((Prefs.month - 1) * 50))), cellPos.x + 12f, cellPos.y + 32f);
                    //otherwise show the player's best score
                    else
                        GameAssets.otherFont.draw(batch, "$" + Day.getDay(Prefs.month).scores[((row * 5 + row) + col + 1) - 1], cellPos.x + 25f, cellPos.y + 32f);
                }
                // Undoes the 0.8 vertical squash after every cell, so the next cell's day number
                // is drawn at full size.
                GameAssets.otherFont.getData().setScale(1f, 1f);
                //unfinished days get the open box on top
                if (!Day.getDay(Prefs.month).completed[(row * 5 + row) + col + 1 - 1]) {
                    //in an unlocked month the current day is left out
                    if (Day.getDay(Prefs.month).unlocked) {
                        //skip the current day
                        if (((row * 5) + row) + col + 1 != Prefs.unlockedDay) {
                            // The open box is drawn after the text, so on covered days it lies
                            // over the number and score.
                            batch.draw(GameAssets.calenderOpenBoxSprite, cellPos.x, cellPos.y, GameAssets.calenderOpenBoxSprite.getWidth(), GameAssets.calenderOpenBoxSprite.getHeight());
                        }
                    }
                    //otherwise every unfinished day gets it
                    else {
                        batch.draw(GameAssets.calenderOpenBoxSprite, cellPos.x, cellPos.y, GameAssets.calenderOpenBoxSprite.getWidth(), GameAssets.calenderOpenBoxSprite.getHeight());
                    }
                }
                //if day is completed then show the green tick mark
                else
                    batch.draw(GameAssets.calenderTickSprite, cellPos.x, cellPos.y, GameAssets.calenderOpenBoxSprite.getWidth(), GameAssets.calenderOpenBoxSprite.getHeight());
            }
        }

        //draw the buttons moved down, then put them back in place
        GameAssets.calenderBackButtonSprite.setPosition(0f, -50f);
        // These sprites are shared assets. ResultScreen draws calenderContinueSprite and builds a
        // hit box from it, so both sprites must return to (0, 0) after this draw.
        GameAssets.calenderContinueSprite.setPosition(0f, -50f);
        GameAssets.calenderBackButtonSprite.draw(batch);
        GameAssets.calenderContinueSprite.draw(batch);
        GameAssets.calenderBackButtonSprite.setPosition(0f, 0f);
        GameAssets.calenderContinueSprite.setPosition(0f, 0f);

        GameAssets.calenderButtonsSprite.draw(batch);

        //draw the month text centred at the bottom
        GameAssets.otherFont.getData().setScale(0.7f, 0.7f);
        // Measured after the 0.7 scale is set. The wrap width therefore matches the text size
        // actually drawn.
        labelWidth = new GlyphLayout(GameAssets.otherFont, "September  ").width;
        // Centred within a box that starts at x 355 and is as wide as the measured sample string.
        GameAssets.otherFont.draw(batch, MonthText.TextProvider.getText(Prefs.month), 355f, 50f, labelWidth, Align.center, true);
        GameAssets.otherFont.getData().setScale(1f, 1f);
        //draw the 3 shift buttons
        GameAssets.shiftBgSprite.draw(batch);
        GameAssets.shift1Sprite.draw(batch);
        // Each shift's price comes from counts for the current day, drawn 280 right and 120 up
        // from its button.
        GameAssets.shiftTitleFont.draw(batch, "$ " + Day.getDay(Prefs.month).counts[Day.scoreTotal - 1][0], firstButton.x + 280f, firstButton.y + 120f);
        GameAssets.shift2Sprite.draw(batch);
        GameAssets.shiftTitleFont.draw(batch, "$ " + Day.getDay(Prefs.month).counts[Day.scoreTotal - 1][1], secondButton.x + 280f, secondButton.y + 120f);

        //cover the shift if it isn't available
        if (!Day.getDay(Prefs.month).available[Day.scoreTotal - 1][1])
            batch.draw(GameAssets.shiftBoxSprite, secondButton.x + 3f, secondButton.y + 5f, GameAssets.shiftBoxSprite.getWidth(), GameAssets.shiftBoxSprite.getHeight());

        // Each shift sprite is drawn before its cover box so the cover lies on top. Shift 1 is
        // never covered.
        GameAssets.shift3Sprite.draw(batch);

        GameAssets.shiftTitleFont.draw(batch, "$ " + Day.getDay(Prefs.month).counts[Day.scoreTotal - 1][2], thirdButton.x + 280f, thirdButton.y + 120f);

        //cover the shift if it isn't available
        if (!Day.getDay(Prefs.month).available[Day.scoreTotal - 1][2])
            batch.draw(GameAssets.shiftBoxSprite, thirdButton.x + 3f, thirdButton.y + 5f, GameAssets.shiftBoxSprite.getWidth(), GameAssets.shiftBoxSprite.getHeight());
        batch.end();
        shapeRenderer.end();
    }

    /**
     * Saves the reached day and star count if they are the highest yet
     */
    private static void saveProgress() {
        //if it is the current month then proceed
        if (Prefs.monthValue == Prefs.month) {
            //if the day is at least the player's highest completed day
            if (Day.scoreTotal >= Prefs.dayOfMonth || Prefs.dayOfMonth == 30) {
                //then make the current day the highest day completed
                Prefs.dayOfMonth = Day.scoreTotal;
                //on the last day of the month the star count starts over
                if (Prefs.dayOfMonth == 30)
                    Prefs.shift = 1;
                //if star count is the highest score then set it
                if (Day.starTotal >= Prefs.shift) {
                    //then set the player new last star count
                    Prefs.shift = Day.starTotal;
                    // On day 30 this check always passes, because shift was just reset to 1 and
                    // update() only passes 1 to 3 as starTotal.
                    Prefs.saveInteger(Prefs.dayKey, Prefs.shift);
                }
                Prefs.saveInteger(Prefs.currentLevelKey, Prefs.dayOfMonth);
            }
        }
    }

    /**
     * Plays the locked sound when an unavailable shift is pressed
     */
    private static void playDenySound() {
        // Silent unless Prefs.soundOn is true.
        if (Prefs.soundOn) {
            GameAssets.locked2Sound.play(1f);
        }
    }


    @Override
    public void show() {
    }


    @Override
    public void hide() {
        // Clears the chosen day and stars. Any later update() on this screen would then index with
        // -1.
        Day.scoreTotal = 0;
        Day.starTotal = 0;
        // Moves on to RunScreen only when the Music2 instance exists.
        if (Music2.settings != null)
            game.setScreen(new RunScreen(game));
    }

    /**
     * Sets the volume to 0 rather than stopping the music, so it can be raised again later.
     */
    @Override
    public void exit() {
        // Mute the menu music
        GameAssets.menuMusic.setVolume(0);
    }
}
