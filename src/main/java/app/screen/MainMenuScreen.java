/*
 * Runs the title menu and owns saving for the day data and the first-start preferences. The
 * constructor writes defaults on first start, reads every preference into static Prefs fields,
 * restores Day.days from the save file, builds hit areas and starts the menu music. Update then
 * sends touches to LevelSelectScreen, CreditsScreen or, while the panel flag is set, to
 * Music2.settings callbacks, and draws the menu with an animated cake. saveGame and loadGame are
 * static and shared with other screens: saveGame empties Day.days as it writes, so loadGame must
 * run before the days are used again.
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
import aurelienribon.tweenengine.TweenManager;
import game.BaseGame;
import game.GameScreen;
import game.Geometry;
import game.Prefs;
import assets.GameAssets;
import model.Day;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class MainMenuScreen extends GameScreen {
    /**
     * While set, the play and second buttons ignore touches and the touch goes to the panel
     * buttons instead; panel touches also need panelVisible.
     */
    boolean panelOpen;
    boolean panelVisible;
    /**
     * Seconds since this screen was built, used to pick the cake animation frame.
     */
    float stateTime;

    /**
     * Writes every Day entry in index order with Java serialization to testSer.ser, either in a
     * .cake folder under the settings storage path or, without settings, in the working directory.
     * IO errors are printed and swallowed, so the caller gets no sign of a failed save.
     */
    public static void saveGame() {
        File file;
        try {
            ObjectOutputStream objectOutputStream;
            if (Music2.settings != null) {
                File saveDir = new File(Music2.settings.getStoragePath() + "/.cake");
                // start from an empty save directory
                if (saveDir.exists()) {
                    File[] oldFiles = saveDir.listFiles();
                    for (File oldFile : oldFiles) {
                        oldFile.delete();
                    }
                    saveDir.delete();
                }
                saveDir.mkdirs();
                file = new File(saveDir, "testSer.ser");
            } else {
                file = new File("testSer.ser");
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            // On first start Day.initDays runs first so there are days to write; the constructor
            // calls saveGame before it sets firstTimeDone.
            if (!Prefs.firstTimeDone) {
                Day.initDays();
            }
            // each day is released after writing; loadGame puts it back
            for (int i = 0; i < Day.days.length; i++) {
                objectOutputStream.writeObject(Day.days[i]);
                Day.days[i] = null;
            }
            objectOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads Day.days.length objects from the file saveGame writes and places each one by its own
     * number, so day 3 lands at index 2 wherever it sits in the file. Any failure, such as a
     * missing file or fewer objects than slots, is printed, and slots not yet read keep their old
     * contents.
     */
    public static void loadGame() {
        try {
            File file;
            if (Music2.settings != null) {
                File saveDir = new File(Music2.settings.getStoragePath() + "/.cake");
                saveDir.mkdirs();
                file = new File(saveDir, "testSer.ser");
            } else {
                file = new File("testSer.ser");
            }
            try (FileInputStream fileInputStream = new FileInputStream(file);
                 ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
                for (int i = 0; i < Day.days.length; i++) {
                    Day day = (Day) objectInputStream.readObject();
                    // A number outside 1 to Day.days.length throws; the outer catch absorbs it and
                    // the load stops at that object.
                    Day.days[day.number - 1] = day;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Rectangle cakeBounds;
    OrthographicCamera camera = new OrthographicCamera(800.0f, 480.0f);
    SpriteBatch batch;
    Rectangle exitButtonBounds;
    Rectangle fullScreenBounds;
    Rectangle loadSlotBounds;
    Rectangle optionsButtonBounds;
    Rectangle playButtonBounds;
    Rectangle saveSlotBounds;
    Rectangle secondButtonBounds;
    ShapeRenderer shapeRenderer;
    /**
     * Advanced by deltaTime at the start of each update.
     */
    TweenManager ticker;
    Vector3 touchPoint;

    public MainMenuScreen(BaseGame baseGame) {
        super(baseGame);
        camera.position.set(400.0f, 240.0f, 0.0f);
        batch = baseGame.batch;
        touchPoint = new Vector3();
        shapeRenderer = baseGame.shapeRenderer;
        TextureAtlas.AtlasRegion atlasRegion = GameAssets.playButtonSprite.getAtlasRegion();
        playButtonBounds = new Rectangle(atlasRegion.offsetX, atlasRegion.offsetY, GameAssets.playButtonSprite.getRegionWidth(), GameAssets.playButtonSprite.getRegionHeight());
        atlasRegion = GameAssets.settingsButtonSprite.getAtlasRegion();
        secondButtonBounds = new Rectangle(atlasRegion.offsetX, atlasRegion.offsetY, GameAssets.settingsButtonSprite.getRegionWidth(), GameAssets.settingsButtonSprite.getRegionHeight());
        // firstTimeDone must be read before anything calls saveGame, because saveGame uses it to
        // decide whether to create the days.
        Prefs.firstTimeDone = Prefs.loadBoolean(Prefs.firstTimeKey);
        // first start: write the initial save and default preferences
        if (!Prefs.firstTimeDone) {
            // saveGame runs while firstTimeDone is still false, so Day.initDays creates the days;
            // the defaults set the score and best-time counters to 0, the day, level and month to
            // 1, and every toggle on.
            saveGame();
            Prefs.firstTimeDone = true;
            Prefs.saveInteger(Prefs.scoreCarrerKey, 0);
            Prefs.saveInteger(Prefs.scoreTimeAttackKey, 0);
            Prefs.saveInteger(Prefs.storedMonthKey, 1);
            Prefs.saveBoolean(Prefs.firstTimeKey, true);
            Prefs.saveInteger(Prefs.dayUnlockNameKey, 1);
            Prefs.saveInteger(Prefs.currentLevelKey, 1);
            Prefs.saveInteger(Prefs.dayKey, 1);
            Prefs.saveBoolean(Prefs.musicKey, true);
            Prefs.saveBoolean(Prefs.sfxKey, true);
            Prefs.saveBoolean(Prefs.vibrateKey, true);
            Prefs.saveBoolean(Prefs.showTutKey, true);
            Prefs.saveInteger(Prefs.sec60Key, 0);
            Prefs.saveInteger(Prefs.sec90Key, 0);
            Prefs.saveInteger(Prefs.sec120Key, 0);
        }
        // Every preference is then read back into static Prefs fields, whether it was just written
        // or kept from an earlier run.
        Prefs.careerTotal = Prefs.loadInteger(Prefs.scoreCarrerKey);
        Prefs.timeAttackTotal = Prefs.loadInteger(Prefs.scoreTimeAttackKey);
        Prefs.dayOfMonth = Prefs.loadInteger(Prefs.currentLevelKey);
        Prefs.shift = Prefs.loadInteger(Prefs.dayKey);
        Prefs.unlockedDay = Prefs.loadInteger(Prefs.dayUnlockNameKey);
        Prefs.monthValue = Prefs.loadInteger(Prefs.storedMonthKey);
        Prefs.best60 = Prefs.loadInteger(Prefs.sec60Key);
        Prefs.best90 = Prefs.loadInteger(Prefs.sec90Key);
        Prefs.best120 = Prefs.loadInteger(Prefs.sec120Key);
        Prefs.musicOn = Prefs.loadBoolean(Prefs.musicKey);
        Prefs.soundOn = Prefs.loadBoolean(Prefs.sfxKey);
        Prefs.vibrateOn = Prefs.loadBoolean(Prefs.vibrateKey);
        Prefs.showTutorial = Prefs.loadBoolean(Prefs.showTutKey);
        // Prefs.month follows the stored month when Day.dataLoaded is clear; when the flag is set
        // and the months already agree, the flag is cleared instead and Prefs.month stays as it
        // is.
        if (!Day.dataLoaded) {
            Prefs.month = Prefs.monthValue;
        } else if (Prefs.month == Prefs.monthValue) {
            Day.dataLoaded = false;
        }
        // Fills Day.days again, including right after the first-start save emptied it.
        loadGame();
        // Panel hit areas, each taken from its sprite's atlas offset and region size.
        atlasRegion = GameAssets.whatsAppSprite.getAtlasRegion();
        saveSlotBounds = new Rectangle(atlasRegion.offsetX, atlasRegion.offsetY, GameAssets.whatsAppSprite.getRegionWidth(), GameAssets.whatsAppSprite.getRegionHeight());
        atlasRegion = GameAssets.twitterSprite.getAtlasRegion();
        loadSlotBounds = new Rectangle(atlasRegion.offsetX, atlasRegion.offsetY, GameAssets.twitterSprite.getRegionWidth(), GameAssets.twitterSprite.getRegionHeight());
        atlasRegion = GameAssets.facebookSprite.getAtlasRegion();
        optionsButtonBounds = new Rectangle(atlasRegion.offsetX, atlasRegion.offsetY, GameAssets.facebookSprite.getRegionWidth(), GameAssets.facebookSprite.getRegionHeight());
        atlasRegion = GameAssets.googlePlusSprite.getAtlasRegion();
        exitButtonBounds = new Rectangle(atlasRegion.offsetX, atlasRegion.offsetY, GameAssets.googlePlusSprite.getRegionWidth(), GameAssets.googlePlusSprite.getRegionHeight());
        atlasRegion = GameAssets.watchBgSprite.getAtlasRegion();
        cakeBounds = new Rectangle(atlasRegion.offsetX, atlasRegion.offsetY, GameAssets.watchBgSprite.getRegionWidth(), GameAssets.watchBgSprite.getRegionHeight());
        fullScreenBounds = new Rectangle(0.0f, 0.0f, 800.0f, 480.0f);
        ticker = new TweenManager();
        if (Music2.settings != null) {
            Music2.settings.onMenuShown();
        }
        // Music starts only when the music preference is on.
        if (Prefs.musicOn) {
            GameAssets.menuMusic.play();
        }
    }

    @Override
    public final void update(float deltaTime) {
        ticker.update(deltaTime);
        stateTime += deltaTime;
        if (Gdx.input.justTouched()) {
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0.0f));
            // The play and second buttons respond only while the panel is closed; otherwise the
            // panel buttons are tested in order, and each one closes the panel before calling its
            // Music2.settings callback.
            if (Geometry.contains(playButtonBounds, touchPoint.x, touchPoint.y) && !panelOpen) {
                game.setScreen(new LevelSelectScreen(game));
                playClick();
            } else if (Geometry.contains(secondButtonBounds, touchPoint.x, touchPoint.y) && !panelOpen) {
                game.setScreen(new CreditsScreen(game));
                playClick();
            } else if (panelOpen && panelVisible) {
                if (Geometry.contains(saveSlotBounds, touchPoint.x, touchPoint.y)) {
                    panelOpen = false;
                    if (Music2.settings != null) {
                        Music2.settings.onSaveSlot();
                    }
                } else if (Geometry.contains(loadSlotBounds, touchPoint.x, touchPoint.y)) {
                    panelOpen = false;
                    if (Music2.settings != null) {
                        Music2.settings.onLoadSlot();
                    }
                } else if (Geometry.contains(exitButtonBounds, touchPoint.x, touchPoint.y)) {
                    panelOpen = false;
                    if (Music2.settings != null) {
                        Music2.settings.onExit();
                    }
                } else if (Geometry.contains(optionsButtonBounds, touchPoint.x, touchPoint.y)) {
                    panelOpen = false;
                    if (Music2.settings != null) {
                        Music2.settings.onOptions();
                    }
                } else if (!Geometry.contains(cakeBounds, touchPoint.x, touchPoint.y) && Geometry.contains(fullScreenBounds, touchPoint.x, touchPoint.y)) {
                    // a touch outside the panel closes it
                    panelOpen = false;
                }
            }
            // Every touch, on a button or not, sets full volume and restarts the music if it is on
            // and stopped, undoing the mute set by exit.
            GameAssets.menuMusic.setVolume(1.0f);
            if (Prefs.musicOn && !GameAssets.menuMusic.isPlaying()) {
                GameAssets.menuMusic.setVolume(1.0f);
                GameAssets.menuMusic.play();
            }
            Gdx.app.log("cake", "Platy Music");
        }
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.enableBlending();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        batch.begin();
        GameAssets.splashScreenSprite.draw(batch);
        GameAssets.playButtonSprite.draw(batch);
        GameAssets.settingsButtonSprite.draw(batch);
        ((TextureAtlas.AtlasSprite) GameAssets.cakeAnimation.getFrameAt(stateTime, 0)).draw(batch);
        batch.end();
        shapeRenderer.end();
    }

    /**
     * Shared click feedback for all screens, played at full volume only when sound effects are on.
     */
    public static void playClick() {
        if (Prefs.soundOn) {
            GameAssets.buttonSound.play(1.0f);
        }
    }

    @Override
    public final void show() {
        // Showing this screen pauses the menu music and then mutes it; the next touch in update
        // raises the volume and resumes play.
        GameAssets.menuMusic.pause();
        exit();
    }

    @Override
    public final void hide() {
        Gdx.app.log("cake", "Bavk key");
        // The back action is passed to Music2.settings when it is set; otherwise nothing else
        // happens.
        if (Music2.settings != null) {
            Music2.settings.onBack();
        }
    }

    @Override
    public final void exit() {
        // Silences by volume only, leaving the track playing or paused as it was.
        GameAssets.menuMusic.setVolume(0.0f);
        Gdx.app.log("cake", "Stop Music");
    }
}
