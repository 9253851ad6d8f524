package app.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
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
import game.play.PlayScreen;
import model.Day;

/**
 * Result screen for the game
 */
public final class ResultScreen extends GameScreen {
    /**
     * Screen parts(for animation purposes)
     */
    int stage;

    /**Temporary for storing animation numbers*/
    float animValue;

    /**
     * Passed on to PlayScreen when retry is pressed.
     */
    boolean replayAllowed;

    /**
     * The shift result that is shown (1, 2 or 3)
     */
    int rank, choice;

    /**
     * Right-hand column, counted and drawn top to bottom in the order bonusC, bonusA, bonusB.
     */
    int bonusA;
    int bonusB;
    int bonusC;

    boolean bonusDone;

    boolean cleared;

    /**
     * When true, the retry/continue button leads to RunScreen instead of PlayScreen.
     */
    boolean lastLevel;

    /**
     * Only its remainder by 3 is used, to decide whether the music plays.
     */
    int dayNumber;

    /**
     * Left-hand column values, counted and drawn top to bottom.
     */
    int valueA;
    int valueB;
    int valueC;

    /**
     * Camera used to view the screen
     */
    OrthographicCamera camera;

    /**
     * Sprite batch to draw sprites
     */
    SpriteBatch batch;

    /**
     * Shape renderer to render shapes in the level
     */
    ShapeRenderer shapeRenderer;

    Vector3 touchPos;

    boolean showRetry;

    Rectangle retryButton;
    Rectangle nextButton;
    /**
     * Covers the whole 800 x 480 view, so any touch that no button takes skips the counting.
     */
    Rectangle screenArea;

    /**
     * False while a popup is up. Retry is then ignored, and only the ok area reacts.
     */
    boolean buttonsEnabled;

    /**
     * Constructor
     *
     * @param game Game associated with this screen
     */
    public ResultScreen(BaseGame game, boolean replayAllowed, int rank, int choice, int bonusA, int bonusB, int bonusC, boolean cleared, boolean bonusDone, boolean lastLevel, int dayNumber, int valueA,
                        int valueB, int valueC) {
        super(game);
        this.replayAllowed = replayAllowed;
        this.rank = rank;
        this.choice = choice;

        this.bonusA = bonusA;
        this.bonusB = bonusB;
        this.bonusC = bonusC;
        this.cleared = cleared;
        this.bonusDone = bonusDone;
        this.lastLevel = lastLevel;
        this.dayNumber = dayNumber;

        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;

        camera = new OrthographicCamera(800f, 480f);
        camera.position.set(400f, 240f, 0f);
        // Grab the game instance's SpriteBatch
        batch = game.batch;
        touchPos = new Vector3();

        // Grab the game instance's ShapeRenderer
        shapeRenderer = game.shapeRenderer;

        showRetry = true;

        TextureAtlas.AtlasRegion region2 = GameAssets.calenderContinueSprite.getAtlasRegion();
        // Built from the continue sprite's region. This one box is hit-tested whether the retry or
        // the continue sprite is showing.
        retryButton = new Rectangle(region2.offsetX, region2.offsetY, GameAssets.calenderContinueSprite.getRegionWidth(), GameAssets.calenderContinueSprite.getRegionHeight());

        TextureAtlas.AtlasRegion region3 = GameAssets.okSprite.getAtlasRegion();
        nextButton = new Rectangle(region3.offsetX, region3.offsetY, GameAssets.okSprite.getRegionWidth(), GameAssets.okSprite.getRegionHeight());

        screenArea = new Rectangle(0, 0, 800f, 480f);

        MainMenuScreen.loadGame();

        //while a popup is shown only the ok button reacts
        if (cleared || bonusDone) {

            //play the popup sound
            if ((Prefs.soundOn))
                GameAssets.popupSound.play(1f);

            // With bonusDone alone, no popup is drawn, but the buttons still wait for a touch on
            // the ok area.
            buttonsEnabled = false;
        } else {
            buttonsEnabled = true;

        }

        //every third day the music is started, otherwise it is paused
        if (this.dayNumber % 3 == 0) {
            // Days 3, 6 and 9 resume the music, and so does day 0. Every other day pauses it.
            if (Music2.settings != null)
                Music2.settings.play();
        } else if (Music2.settings != null)
            Music2.settings.pause();

        //once bonusB reaches bonusA the continue button replaces the retry button
        if (bonusB >= bonusA)
            showRetry = false;
    }

    @Override
    public void update(float deltaTime) {
        //advance to the next stage once the counter has reached the stage's value
        if ((stage < 6) && (currentValue() == (int) animValue)){
            // Counting is frame-based: 0.2 per frame means 5 frames per unit, so a value of 30
            // takes 150 frames. A target below the counter matches neither branch, so counting
            // stays at that stage until a touch sets stage 6.
            stage++;
                animValue = 0f;
        }
        //if the current value isn't reached by the animValue then increase the animation value till it does
        else if ((stage < 6) && (currentValue() > (int) animValue)){
            animValue += 0.2f;
        }

        // Handle touches
        if (Gdx.input.justTouched()) {
            // Within one touch the retry and ok checks come first. Only a touch they do not take
            // reaches the skip branch.
            camera.unproject(touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            //retry/continue button
            if (Geometry.contains(retryButton, touchPos.x, touchPos.y) && buttonsEnabled) {
                MainMenuScreen.playClick();
                // Which screen follows depends only on lastLevel, not on whether retry or continue
                // is shown.
                if (lastLevel)
                    game.setScreen(new RunScreen(game));
                    //otherwise return to the play screen
                else
                    game.setScreen(new PlayScreen(game, 20f, Day.getDay(Prefs.month), replayAllowed));
            } else if (Geometry.contains(nextButton, touchPos.x, touchPos.y) && !buttonsEnabled) {
                MainMenuScreen.playClick();
                //dismiss the popup and re-enable the buttons
                cleared = false;
                bonusDone = false;
                // Clearing both flags hides either popup from the next frame on.
                buttonsEnabled = true;
            }

            //touching anywhere else skips the counting animation
            else if (screenArea.contains(touchPos.x, touchPos.y))
                stage = 6;
        }

        // Clear the screen
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Update the camera
        camera.update();

        // Tell the SpriteBatch to render in the camera's coordinate system
        batch.setProjectionMatrix(camera.combined);

        // Render image
        batch.enableBlending();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);

        // Render the sprites (using SpriteBatch)
        batch.begin();
        GameAssets.resultBgSprite.draw(batch);

        // The origin is set to the centre each frame so the shared sprite spins in place, 1 degree
        // per frame. The rotation builds up on the shared sprite.
        GameAssets.glowSprite.setOrigin(GameAssets.glowSprite.getWidth() / 2f, GameAssets.glowSprite.getHeight() / 2f);
        GameAssets.glowSprite.rotate(1f);
        GameAssets.glowSprite.draw(batch);


        GameAssets.shiftResultSprite.draw(batch);
        //draw the shift result according to how the player placed
        switch (rank) {
            // A rank outside 1 to 3 draws no shift result.
            case 1:
                GameAssets.resultShift1Sprite.draw(batch);
                break;
            case 2:
                GameAssets.resultShift2Sprite.draw(batch);
                break;
            case 3:
                GameAssets.resultShift3Sprite.draw(batch);
                break;
        }

        //draw the other sprites and numbers
        int temp = (int) animValue;
        // Each stage shows the finished values of earlier stages plus the live counter for its own
        // slot. From stage 6 on, only final values are shown.
        switch(stage) {
            case 0:
                GameAssets.resultScreenFont.draw(batch, temp + "", 277f, 265f);
                break;
            case 1:
                GameAssets.resultScreenFont.draw(batch, valueA + "", 277f, 265f);
                GameAssets.resultScreenFont.draw(batch, temp + "", 277f, 172f);
                break;
            case 2:
                GameAssets.resultScreenFont.draw(batch, valueA + "", 277f, 265f);
                GameAssets.resultScreenFont.draw(batch, valueB + "", 277f, 172f);
                GameAssets.resultScreenFont.draw(batch, temp + "", 277f, 74f);
                break;
            case 3:
                GameAssets.resultScreenFont.draw(batch, valueA + "", 277f, 265f);
                GameAssets.resultScreenFont.draw(batch, valueB + "", 277f, 172f);
                GameAssets.resultScreenFont.draw(batch, valueC + "", 277f, 74f);
                GameAssets.resultScreenFont.draw(batch, temp + "", 600f, 273f);
                break;
            case 4:
                GameAssets.resultScreenFont.draw(batch, valueA + "", 277f, 265f);
                GameAssets.resultScreenFont.draw(batch, valueB + "", 277f, 172f);
                GameAssets.resultScreenFont.draw(batch, valueC + "", 277f, 74f);
                GameAssets.resultScreenFont.draw(batch, bonusC + "", 600f, 273f);
                GameAssets.resultScreenFont.draw(batch, temp + "", 600f, 173f);
                break;
            case 5:
                GameAssets.resultScreenFont.draw(batch, valueA + "", 277f, 265f);
                GameAssets.resultScreenFont.draw(batch, valueB + "", 277f, 172f);
                GameAssets.resultScreenFont.draw(batch, valueC + "", 277f, 74f);
                GameAssets.resultScreenFont.draw(batch, bonusC + "", 600f, 273f);
                GameAssets.resultScreenFont.draw(batch, bonusA + "", 600f, 173f);
                GameAssets.resultScreenFont.draw(batch, temp + "", 600f, 85f);
                break;
            default:
                GameAssets.resultScreenFont.draw(batch, valueA + "", 277f, 265f);
                GameAssets.resultScreenFont.draw(batch, valueB + "", 277f, 168f);
                GameAssets.resultScreenFont.draw(batch, valueC + "", 277f, 74f);
                GameAssets.resultScreenFont.draw(batch, bonusC + "", 600f, 273f);
                GameAssets.resultScreenFont.draw(batch, bonusA + "", 600f, 173f);
                GameAssets.resultScreenFont.draw(batch, bonusB + "", 600f, 81f);
                break;
        }

        // The continue sprite is shown once bonusB has reached bonusA.
        if (!showRetry)
            GameAssets.calenderContinueSprite.draw(batch);
        else
            GameAssets.calenderRetrySprite.draw(batch);
        //popup for a completed day or month
        if (cleared && bonusDone) {
            // Both flags show the next-month popup, and cleared alone shows the next-day one. The
            // dimming sprite goes first so it sits underneath.
            GameAssets.transparentBlackSprite.draw(batch);
            GameAssets.nextMonthSprite.draw(batch);
            GameAssets.okSprite.draw(batch);
        } else if (cleared) {
            GameAssets.transparentBlackSprite.draw(batch);
            GameAssets.nextDaySprite.draw(batch);
            GameAssets.okSprite.draw(batch);
        }

        // Puts the shared fonts back to white for whatever draws with them next.
        GameAssets.shiftFont.setColor(Color.WHITE);
        GameAssets.otherFont.setColor(Color.WHITE);
        batch.end();
        shapeRenderer.end();
    }

    /**
     * Returns the current counting value for this result screen
     */
    private int currentValue() {
        // Target for the running counter at each stage. Stages 3 to 5 count bonusC, bonusA and
        // bonusB to match the right-hand column. Past stage 5 it is 0, but update() stops asking
        // at 6.
        int currentValue;
        switch(stage) {
            case 0:
                currentValue = valueA;
                break;
            case 1:
                currentValue = valueB;
                break;
            case 2:
                currentValue = valueC;
                break;
            case 3:
                currentValue = bonusC;
                break;
            case 4:
                currentValue = bonusA;
                break;
            case 5:
                currentValue = bonusB;
                break;
            default:
                currentValue = 0;
        }
        return currentValue;
    }

    @Override
    public void show() {
    }


    @Override
    public void hide() {
    }

    @Override
    public void exit() {
        // Mute the menu music
        GameAssets.menuMusic.setVolume(0);
    }
}
