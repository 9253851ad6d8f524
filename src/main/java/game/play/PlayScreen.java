/*
 * Runs one timed stage: the constructor chooses the stage and difficulty, either from Prefs in
 * challenge mode or from the Day statics otherwise, works out the score targets, deals a random
 * token whose steps become slots, and copies the board's sprite lists into the hand, discard and
 * stack previews. update is called once per frame and reads input, counts the timer down and draws
 * the frame. Once timeLeft drops below -2.5 it records the scores, moves the Prefs and Day
 * progress along, saves the game and switches to ResultScreen. selectedIndex works as a mode: 1 is
 * normal play, 2 and 3 draw the assembled result, and 4 is the quit popup that hide opens.
 * Whenever the board turns inactive, a new order is dealt and the previews are refilled from the
 * working lists sprites, hiddenSprites and overlaySprites, which the board and the handlers share
 * through this screen.
 */
package game.play;

import app.controls.LayerController;
import app.controls.ShapeSelector;
import app.controls.ToppingGroupFourHandler;
import app.controls.ToppingGroupOneHandler;
import app.controls.ToppingGroupThreeHandler;
import app.controls.ToppingGroupTwoHandler;
import app.controls.ItemMover;
import app.controls.ExtraItemHandler;
import app.level.Feedback;
import app.level.ItemCatalog;
import app.level.LevelLoader;
import app.level.Levels;
import app.level.Tokens.Token;
import app.screen.ResultScreen;
import app.screen.RunScreen;
import app.screen.MainMenuScreen;
import assets.GameAssets;
import game.BaseGame;
import game.GameScreen;
import game.Geometry;
import game.Prefs;
import model.Day;
import model.ItemSelector;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

// Gameplay screen for one stage
public final class PlayScreen extends GameScreen {
    /**
     * Set only when the stage just cleared is at or beyond Prefs.unlockedDay; passed on to
     * ResultScreen.
     */
    boolean newRecord;

    /**
     * Set when clearing a stage pushes Prefs.unlockedDay past 30 and a new pass begins; passed on
     * to ResultScreen.
     */
    boolean allCleared;

    /**
     * Keeps the buzzer, vibration and clock-music stop in drawControls to a single run once the
     * time is up.
     */
    boolean gameOverPlayed;

    /**
     * Second argument to the bonus item's draw call; drawBonusPulse moves it by 0.02 per frame
     * between 1 and just under 0.3.
     */
    float pulseScale = 1f;

    /**
     * Direction of pulseScale: false while shrinking toward 0.3, true while growing back to 1.
     */
    boolean pulseReverse = false;

    /**
     * Every branch of the time-out block in update sets this, so the ResultScreen switch there
     * runs on each time-out.
     */
    boolean roundEnded = false;

    boolean exitRequested = false;

    /**
     * Set when Day.starTotal passes 3 in non-challenge mode; passed on to ResultScreen.
     */
    boolean gameLost = false;

    boolean isChallenge;

    /**
     * One-based stage number, used as stage - 1 to index the progress arrays.
     */
    int stage;

    /**
     * One-based difficulty (1 to 3 in the progress arrays); it picks the timer and is used as
     * difficulty - 1 to index counts and marks.
     */
    int difficulty;

    /**
     * Day record that collects best scores, marks and locks; update writes it back into
     * Day.days[number - 1] before saving.
     */
    Day progress;

    /**
     * An 800 by 480 world centred on (400, 240), so world coordinates run from 0 to 800 and from 0
     * to 480, which the fixed draw positions and the button bounds rely on.
     */
    public OrthographicCamera camera;

    ShapeRenderer shapeRenderer;

    SpriteBatch batch;

    /**
     * Reused for every touch: the screen coordinates are written in and unprojected in place.
     */
    public Vector3 touchPoint;

    /**
     * Seconds left. It freezes in mode 4 and while feedback shows, keeps going below zero, and
     * ends the round at -2.5.
     */
    public float timeLeft;

    /**
     * Starting time truncated to whole seconds, for ResultScreen.
     */
    int timeLimit;

    int slot;

    Levels.LevelData[] levelTypes;

    /**
     * Items of the current level. drawItems draws them, and the bonus search compares them
     * position by position with the previous level's items.
     */
    ItemCatalog.ItemType[] levelItems;

    ItemSelector board;

    /**
     * Every Token value, read after the level is loaded; filtered by level into tokens.
     */
    Token[] allCards;

    /**
     * Stays null at level 1 or when Prefs.month is 2 or more; otherwise the constructor always
     * sets it, at the latest through the last-item fallback.
     */
    ItemCatalog.ItemType bonusItem;

    /**
     * Preview copy of sprites taken when an order is dealt; drawCards draws it at 0.4 scale at
     * (340, 185).
     */
    public ArrayList<TextureAtlas.AtlasSprite> handSprites;

    /**
     * Preview copy of hiddenSprites, drawn at 0.3 scale at (330, 205) by drawDiscards.
     */
    public ArrayList<TextureAtlas.AtlasSprite> discardSprites;

    /**
     * Preview copy of overlaySprites, drawn at 0.4 scale along the bottom row by drawCards.
     */
    public ArrayList<TextureAtlas.AtlasSprite> stackSprites;

    /**
     * Once drawCards has drawn the discards beneath a matching hand sprite, this stops the extra
     * draw after the hand loop; dealing a new order resets it.
     */
    public boolean hasDiscard;

    /**
     * Built from the yes button's atlas offset and size; a touch inside it in mode 4 leaves for
     * RunScreen.
     */
    Rectangle menuButtonBounds;

    /**
     * Built from the no button's atlas offset and size; a touch inside it in mode 4 returns to
     * mode 1.
     */
    Rectangle resumeButtonBounds;

    /**
     * LevelData whose number equals stage. The constructor needs such an entry, since the targets
     * and items are read from it.
     */
    Levels.LevelData currentLevel;

    // Constructor that takes in four arguments which are - Base game instance, timer value,
    // the current day and a boolean for challenge mode
    public PlayScreen(BaseGame game, float timer, Day currentDay, boolean challenge) {
        super(game);
        this.isChallenge = challenge;

        // Determine the level based on mode
        if (challenge) {
            // Copying monthValue into month keeps Prefs.month equal to Prefs.monthValue, which the
            // completion check in update requires.
            Prefs.month = Prefs.monthValue;
            stage = Prefs.dayOfMonth;
            difficulty = Prefs.shift;
        } else {
            // In non-challenge mode the statics Day.scoreTotal and Day.starTotal act as the stage
            // and the difficulty, and update moves them along after a win.
            stage = Day.scoreTotal;
            difficulty = Day.starTotal;
        }
        
        // Prefs.showTutorial gates the tutorial pointer in drawCards. Past stage 1 it is turned off
        // and false is saved under showTutKey.
        if (Prefs.showTutorial && stage > 1) {
            Prefs.showTutorial = false;
            Prefs.saveBoolean(Prefs.showTutKey, false);
        }
        
        this.progress = currentDay;
        // Set up the camera
        camera = new OrthographicCamera(800f,
            480f);
        // Centring the camera at half its viewport puts the world origin at the bottom-left
        // corner.
        camera.position.set(400f, 240f, 0);
        shapeRenderer = game.shapeRenderer;
        // Mode 1 is normal play; hide switches to 4 and the completion tick switches to 2.
        this.selectedIndex = 1;
        batch = game.batch;
        touchPoint = new Vector3();
        
        // The timer depends on the difficulty
        switch (difficulty) {
            // Any difficulty outside 1 to 3 keeps the timer argument as given.
            case 1:
                timer = 45f;
                break;
            case 2:
                timer = 60f;
                break;
            case 3:
                timer = 75f;
                break;
        }
        timeLeft = timer;
        // For example, difficulty 2 gives 60f, so timeLimit is 60.
        timeLimit = ((int) timeLeft);

        slot = currentDay.number;
        score = 0;
        levelLoader = new LevelLoader();
        levelTypes = Levels.LevelData.values();
        for (int i = 0; i < levelTypes.length; i++) {
            // When several entries match, the loop keeps the last one.
            if (levelTypes[i].getNumber() == stage) { // Find matching level
                currentLevel = levelTypes[i];
            }
        }
        // Calculate target scores
        targetScore = currentLevel.getTargetScore(difficulty) + ((stage - 1) * 2) + ((Prefs.month - 1) * 50);
        // Each stage past the first adds 2 to targetScore and 5 to dayTarget, and each month past
        // the first adds 50 to both: at stage 4 in month 2, targetScore is the level's own target
        // plus 6 plus 50, and dayTarget is the stage target plus 15 plus 50.
        dayTarget = currentLevel.getStageTarget() + ((stage - 1) * 5) + (Prefs.month - 1) * 50;
        levelItems = currentLevel.getItems();

        board = new ItemSelector(this);
        // The board is limited to this level's items before any order is dealt.
        board.enableItems(levelItems);
        Token.init();
        Token.reset();
        levelLoader.registerLevels();
        levelLoader.loadLevel(stage, difficulty);
        // Read only after Token.init, Token.reset and loadLevel, so allCards reflects the loaded
        // level.
        allCards = Token.values(); // Get all possible items
        tokens = new ArrayList<Token>();
        // Collect the tokens of this stage
        for (int i = 0; i < allCards.length; i++) {
            // Only tokens of this level go into tokens; random picks below need at least one.
            if (allCards[i].getLevel() == currentLevel.getNumber()) {
                tokens.add(allCards[i]);
            }
        }

        // Set up bonus item for lower levels
        if (Prefs.month < 2) {
            // Only difficulty 1 searches for a bonus. The bonus is the first position where this
            // level's item differs from the item at the same position in the level before it,
            // fromIndex(number - 2).
            for (int j = 0; currentLevel.getNumber() > 1 && j < levelItems.length && j < Levels.LevelData.fromIndex(currentLevel.getNumber() - 2).getItems().length && difficulty == 1; j++) {
                // For example, previous items [A, B, C] and current items [A, B, D, E] stop at j =
                // 2 with bonus D. Current items [A, B, C, E] end the loop with no difference and
                // fall back to E.
                if (levelItems[j] != Levels.LevelData.fromIndex(currentLevel.getNumber() - 2).getItems()[j]) {
                    bonusItem = levelItems[j];
                    break;
                }
            }
            // The fallback does not check difficulty, so at difficulty 2 or 3 the last item
            // becomes the bonus.
            if (bonusItem == null) { // Default to last item if no bonus found
                if (currentLevel.getNumber() > 1) {
                    bonusItem = levelItems[levelItems.length - 1];
                }
            }
        }

        // Select random initial card from available options
        order = tokens.get(MathUtils.random(0, tokens.size() - 1)); // Pick random card
        // The order's steps are the sequence the player has to build; buttons counts how many are
        // already done.
        slots = order.getSteps();

        // Ensure bonus item is included in early game deck
        if (Prefs.month < 2) {
            // Under month < 2, difficulty 1 and level > 1, orders are redrawn until one has a step
            // with the bonus item's id, which makes the new item appear in the first order of the
            // level.
            while (difficulty == 1 && currentLevel.getNumber() > 1 && bonusNotInDeck()) {
                order = tokens.get(MathUtils.random(0, tokens.size() - 1)); // Pick new random card
                slots = order.getSteps();
            }
        }

        // Initialize game components
        this.shapeSelector = new ShapeSelector(this);
        // Each handler receives this screen, so they share its lists, order and slots.
        toppingGroupOne = new ToppingGroupOneHandler(this);
        toppingGroupThree = new ToppingGroupThreeHandler(this);
        toppingGroupTwo = new ToppingGroupTwoHandler(this);
        layerController = new LayerController(this);
        toppingGroupFour = new ToppingGroupFourHandler(this);
        itemMover = new ItemMover(this);
        extraItemHandler = new ExtraItemHandler(this);
        sprites = new ArrayList<>();
        hiddenSprites = new ArrayList<>();
        overlaySprites = new ArrayList<>();
        buttons = new ArrayList<>();
        handSprites = new ArrayList<>();
        discardSprites = new ArrayList<>();
        stackSprites = new ArrayList<>();
        // The first selectSlots fills the working lists, and their contents are copied in order
        // into the three preview lists.
        board.selectSlots(this);
        for (int i = 0; i < sprites.size(); i++) {
            handSprites.add(i, sprites.get(i));
        }
        for (int i = 0; i < hiddenSprites.size(); i++) {
            discardSprites.add(i, hiddenSprites.get(i));
        }
        for (int i = 0; i < overlaySprites.size(); i++) {
            stackSprites.add(i, overlaySprites.get(i));
        }
        // selectSlots runs again after the copy; the working lists and buttons are then emptied,
        // while the preview lists keep the copied sprites.
        board.selectSlots(this);
        buttons.clear();
        sprites.clear();
        hiddenSprites.clear();
        overlaySprites.clear();
        board.active = true;
        finished = false;
        hasDiscard = false;
        paused = false;
        this.shapeSelector.changed = false;
        TextureAtlas.AtlasRegion yesSprite = GameAssets.yesButtonSprite.getAtlasRegion();
        // Atlas offsets serve as the button position in camera world coordinates, matching the
        // unprojected touchPoint.
        menuButtonBounds = new Rectangle(yesSprite.offsetX, yesSprite.offsetY,
                yesSprite.getRegionWidth(), yesSprite.getRegionHeight());
        TextureAtlas.AtlasRegion noSprite = GameAssets.noButtonSprite.getAtlasRegion();
        resumeButtonBounds = new Rectangle(noSprite.offsetX, noSprite.offsetY,
                noSprite.getRegionWidth(), noSprite.getRegionHeight());
    }

    // True when no step of the current order uses the bonus item
    private boolean bonusNotInDeck() {
        // Called only when the level number is above 1 and month is below 2, where bonusItem is
        // never null; items are matched by id, not by reference.
        for (int i = 0; i < slots.length; i++)
            if (slots[i].getId() == bonusItem.getId()) {
                return false;
            }
        return true;
    }

    /**
     * One call per frame: board timers, timer countdown, end-of-round bookkeeping, dealing a new
     * order, input by mode, then drawing by mode inside one batch begin/end pair.
     */
    @Override
    public final void update(float deltaTime) {
        board.updateRetry(deltaTime);
        board.updateFinish(deltaTime);
        // The countdown stops while the quit popup is open and while board feedback is on screen.
        if (selectedIndex != 4 && !board.feedbackShown)
            timeLeft -= deltaTime;
        // The round ends 2.5 s after zero, which leaves time for the buzzer and the ringing-clock
        // frames that drawControls shows below zero.
        if (timeLeft < -2.5f) {
            Prefs.careerTotal += score;
            Prefs.saveInteger(Prefs.scoreCarrerKey, Prefs.careerTotal);
            // counts holds the best score for each stage and difficulty; an equal score also
            // overwrites it.
            if (score >= progress.counts[stage - 1][difficulty - 1])
                progress.counts[stage - 1][difficulty - 1] = score;
            if (score >= targetScore) {
                // A won challenge marks this difficulty, unlocks the next one, and advances shift
                // 1→2→3→1; after 3 the day moves on, e.g. day 12, shift 3 becomes day 13, shift 1,
                // and day 30 wraps to 1.
                if (isChallenge) {
                    progress.marks[stage - 1][difficulty - 1] = true;
                    if (difficulty < 3)
                        progress.available[stage - 1][difficulty] = true;
                    Prefs.shift++;
                    if (Prefs.shift > 3) {
                        Prefs.shift = 1;
                        Prefs.dayOfMonth++;
                        if (Prefs.dayOfMonth > 30)
                            Prefs.dayOfMonth = 1;
                        Prefs.saveInteger(Prefs.currentLevelKey,
                            Prefs.dayOfMonth);
                    }
                    Prefs.saveInteger(Prefs.dayKey, Prefs.shift);
                    roundEnded = true;
                } else {
                    // Day.starTotal is the difficulty in this mode, so the increment moves the
                    // player to the next difficulty of the same stage.
                    progress.marks[stage - 1][difficulty - 1] = true;
                    if (difficulty < 3)
                        progress.available[stage - 1][difficulty] = true;
                    Day.starTotal++;
                    // While the stage is at or past Prefs.dayOfMonth and a difficulty remains,
                    // only the saved shift moves forward.
                    if (Day.scoreTotal >= Prefs.dayOfMonth
                        && Day.starTotal <= 3) {
                        Prefs.shift = Day.starTotal;
                        Prefs.saveInteger(Prefs.dayKey, Prefs.shift);
                        roundEnded = true;
                    } else {
                        // After difficulty 3 the stage advances when it is at the saved day; e.g.
                        // stage 5, day 5 becomes day 6, shift 1. The statics are then zeroed and
                        // gameLost is set, whatever the stage comparison gave.
                        if (Day.starTotal > 3) {
                            if (Day.scoreTotal >= Prefs.dayOfMonth) {
                                Day.scoreTotal++;
                                if (Day.scoreTotal > 30) {
                                    Day.scoreTotal = 1;
                                }
                                Prefs.dayOfMonth = Day.scoreTotal;
                                Day.starTotal = 1;
                                Prefs.shift = 1;
                                Prefs.saveInteger(Prefs.dayKey, Day.starTotal);
                                Prefs.saveInteger(Prefs.currentLevelKey,
                                    Day.scoreTotal);
                            }
                            Day.scoreTotal = 0;
                            Day.starTotal = 0;
                            gameLost = true;
                            roundEnded = true;
                        } else {
                            roundEnded = true;
                        }
                    }
                }
            } else {
                // A score below the target changes no marks or progress; the round just ends.
                roundEnded = true;
            }
            // Sum of the three best difficulty scores, e.g. 40 + 55 + 70 = 165, compared below
            // with dayTarget.
            int totalScore =
                progress.counts[stage - 1][0] + progress.counts[stage - 1][1]
                    + progress.counts[stage - 1][2];
            if (totalScore >= progress.scores[stage - 1])
                progress.scores[stage - 1] = totalScore;
            // Completion only counts in the current pass, where Prefs.month equals Prefs.monthValue.
            if (totalScore >= dayTarget
                && Prefs.month == Prefs.monthValue) {
                progress.completed[stage - 1] = true;
                // Only reaching or passing the unlock frontier counts as a new record and unlocks
                // the next stage.
                if (stage >= Prefs.unlockedDay) {
                    newRecord = true;
                    Prefs.unlockedDay = stage + 1;
                    // Clearing stage 30 makes unlockedDay 31. That resets the position to stage 1,
                    // difficulty 1 and starts the next pass, so every target above rises by 50.
                    // month wraps from 12 back to 1.
                    if (Prefs.unlockedDay > 30) {
                        allCleared = true;
                        Prefs.unlockedDay = 1;
                        Prefs.dayOfMonth = 1;
                        Prefs.shift = 1;
                        Prefs.saveInteger(Prefs.currentLevelKey,
                            Prefs.dayOfMonth);
                        Prefs.saveInteger(Prefs.dayKey, Prefs.shift);
                        // Index number is the entry after this one, because progress itself is
                        // stored at number - 1 below; after month 12 it wraps to month 1.
                        Day.days[progress.number % Day.days.length].unlocked = true;
                        Prefs.month++;
                        if (Prefs.month > 12) {
                            Prefs.month = 1;
                        }
                        Prefs.monthValue = Prefs.month;
                        Prefs.saveInteger(Prefs.storedMonthKey, Prefs.month);
                    }
                    Prefs.saveInteger(Prefs.dayUnlockNameKey, Prefs.unlockedDay);
                }
            }
            // The changed progress goes back into the shared days array before saveGame persists
            // it.
            Day.days[progress.number - 1] = progress;
            MainMenuScreen.saveGame();
            if (roundEnded) {
                game.setScreen(new ResultScreen(game, isChallenge, difficulty,
                    timeLimit, targetScore, score,
                    progress.counts[stage - 1][difficulty - 1], newRecord,
                    allCleared, gameLost, stage, comboOrders, cakeOrders, sideOrders));
            }
            if (exitRequested)
                game.setScreen(new RunScreen(game));
        } else if (timeLeft > 0f && timeLeft < 10f && Prefs.soundOn
            && !GameAssets.clockMusic.isPlaying()) {
            // The ticking clock starts in the last 10 seconds and is not restarted while it is
            // already playing.
            GameAssets.clockMusic.setVolume(1f);
            GameAssets.clockMusic.play();
        }
        // An inactive board means the order is done: a new one is dealt and the previews refilled,
        // as in the constructor but with one selectSlots call and no bonus redraw.
        if (!board.active) {
            board.finishedLevel = false;
            // tickTime drives the tick animation and must restart at 0 for the next completion.
            tickTime = 0;
            if (difficulty == 1)
                progress.locks[stage - 1][0] = true;
            // Matching tokens are appended again, without clearing the list, before the next
            // random pick.
            for (int i = 0; i < allCards.length; i++)
                if (allCards[i].getLevel() == currentLevel.getNumber())
                    tokens.add(allCards[i]);
            finished = false;
            order = tokens.get(MathUtils.random(0, tokens.size() - 1));
            slots = order.getSteps();
            board.active = true;
            handSprites.clear();
            discardSprites.clear();
            stackSprites.clear();
            board.selectSlots(this);
            for (int i = 0; i < sprites.size(); i++) {
                handSprites.add(i, sprites.get(i));
            }
            for (int i = 0; i < hiddenSprites.size(); i++) {
                discardSprites.add(i, hiddenSprites.get(i));
            }
            for (int i = 0; i < overlaySprites.size(); i++) {
                stackSprites.add(i, overlaySprites.get(i));
            }
            overlaySprites.clear();
            buttons.clear();
            sprites.clear();
            hiddenSprites.clear();
            board.active = true;
            finished = false;
            hasDiscard = false;
            paused = false;
            shapeSelector.changed = false;
        }
        // Only modes 4 and 1 read input; modes 2 and 3 just draw.
        switch (selectedIndex) {
            case 4:
                // unproject maps screen pixels to the 800 by 480 world and flips y, e.g. a touch
                // at (800, 480) on a 1600 by 960 screen becomes (400, 240).
                if (Gdx.input.justTouched()) {
                    camera.unproject(touchPoint.set(Gdx.input.getX(),
                        Gdx.input.getY(), 0));
                    if (Geometry.contains(resumeButtonBounds, touchPoint.x,
                        touchPoint.y)) {
                        selectedIndex = 1;
                    } else if (Geometry.contains(menuButtonBounds, touchPoint.x,
                        touchPoint.y)) {
                        game.setScreen(new RunScreen(game));
                    }
                }
                break;
            case 1:
                // tickTime drives the completion tick frames that drawCards shows while
                // finishedLevel is set.
                if (board.finishedLevel)
                    tickTime += deltaTime;
                if (Gdx.input.justTouched()) {
                    // show pauses the gameplay music, and the first touch in play starts it again
                    // when music is on.
                    if (Prefs.musicOn
                        && !GameAssets.gameplayMusic.isPlaying()) {
                        GameAssets.gameplayMusic.setVolume(1f);
                        GameAssets.gameplayMusic.play();
                    }
                    camera.unproject(touchPoint.set(Gdx.input.getX(),
                        Gdx.input.getY(), 0));
                    board.handleTouch(touchPoint);
                }
                // Runs every frame, comparing the steps done so far in buttons with the order's
                // slots.
                board.checkSequence(buttons, slots);
                break;
        }
        // Clear the screen
        GL20 gl = Gdx.gl;
        // Clears to white before the batch and shape renderer begin; both end at the bottom of
        // update.
        gl.glClearColor(1, 1, 1, 1);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.enableBlending();
        batch.begin();
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        // Modes 2 and 3 draw the assembled result at the base sprite's position; 1 and 4 draw the
        // work area through drawCards.
        switch (selectedIndex) {
            case 2: {
                GameAssets.backgroundSprite.draw(batch);
                // The tray goes under the first sprite only, so an empty sprites list draws no
                // tray here.
                for (int i = 0; i < sprites.size(); i++) {
                    if (i == 0) {
                        GameAssets.traySprite.setPosition(GameAssets.roundBaseAltSprite.getX(),
                                GameAssets.roundBaseAltSprite.getY());
                        GameAssets.traySprite.draw(batch);
                    }
                    sprites.get(i).setPosition(GameAssets.roundBaseAltSprite.getX(),
                            GameAssets.roundBaseAltSprite.getY());
                    sprites.get(i).draw(batch);
                }
                // Hidden sprites are shrunk to 0.7 for this draw and then set back to scale 1,
                // since the same objects are drawn elsewhere at full size.
                for (int i = 0; i < hiddenSprites.size(); i++) {
                    hiddenSprites.get(i).setScale(0.7f, 0.7f);
                    hiddenSprites.get(i).setPosition(GameAssets.roundBaseAltSprite.getX()-25,
                            GameAssets.roundBaseAltSprite.getY()+45);
                    hiddenSprites.get(i).draw(batch);
                    hiddenSprites.get(i).setScale(1f, 1f);
                }
                for (int i = 0; i < overlaySprites.size(); i++) {
                    if (sprites.size() == 0 && i == 0) {
                        GameAssets.traySprite.setPosition(GameAssets.roundBaseAltSprite.getX(),
                                GameAssets.roundBaseAltSprite.getY());
                        GameAssets.traySprite.draw(batch);
                    }
                    overlaySprites.get(i).draw(batch);
                }
                drawControls();
                drawItems();
                int size = buttons.size();
                // Shows up to four remaining steps starting at buttons.size(), e.g. 2 done of 5
                // puts slots 2, 3 and 4 at y = 180, 214 and 248.
                for (int i = 0; size < slots.length && i < 4; i++, size++) {
                    slots[size].getIcon().setPosition(670, i * 34 + 180);
                    slots[size].getIcon().draw(batch);
                }
                drawHud();
                drawIntro();
                drawBonusPulse();
                drawSparkles(deltaTime);
                break;
            }
            // The quit popup is drawn over the frozen play view; elapsedTime does not advance here
            // and no sparkles are drawn.
            case 4:
                drawCards();
                drawHud();
                drawIntro();
                drawBonusPulse();
                GameAssets.quitPopUpSprite.draw(batch);
                GameAssets.yesButtonSprite.draw(batch);
                GameAssets.noButtonSprite.draw(batch);
                break;
            // Only this mode advances elapsedTime, which times the pointer and tutorial
            // animations.
            case 1:
                elapsedTime += deltaTime;
                drawCards();
                drawHud();
                drawIntro();
                drawBonusPulse();
                drawSparkles(deltaTime);
                break;
            // Mode 3 scales everything by the base sprite's scale and draws no sparkles.
            case 3: {
                GameAssets.backgroundSprite.draw(batch);
                for (int i = 0; i < sprites.size(); i++) {
                    if (i == 0) {
                        GameAssets.traySprite.setPosition(GameAssets.roundBaseAltSprite.getX(),
                                GameAssets.roundBaseAltSprite.getY());
                        GameAssets.traySprite.draw(batch);
                    }
                    TextureAtlas.AtlasSprite currentSprite = sprites.get(i);
                    // Each sprite is scaled about the centre of the first sprite's region, then
                    // set back to scale 1 and origin (400, 240).
                    currentSprite.setOrigin(
                            (sprites.get(0).getAtlasRegion().offsetX + sprites.get(0).getRegionWidth() / 2),
                            (sprites.get(0).getAtlasRegion().offsetY + sprites.get(0).getRegionHeight() / 2));
                    sprites.get(i).setScale(GameAssets.roundBaseAltSprite.getScaleX(), GameAssets.roundBaseAltSprite.getScaleY());
                    sprites.get(i).draw(batch);
                    sprites.get(i).setScale(1f, 1f);
                    sprites.get(i).setOrigin(400f, 240f);
                }
                for (int i = 0; i < hiddenSprites.size(); i++) {
                    // The hidden layer's scale and position follow the base sprite's scale, and it
                    // is reset to scale 1 at (0, 0) afterwards.
                    hiddenSprites.get(i).setScale(0.7f * GameAssets.roundBaseAltSprite.getScaleX(), 0.7f * GameAssets.roundBaseAltSprite.getScaleY());
                    hiddenSprites.get(i).setPosition(55 * GameAssets.roundBaseAltSprite.getScaleX()-80,
                            45 * GameAssets.roundBaseAltSprite.getScaleY());
                    hiddenSprites.get(i).draw(batch);
                    hiddenSprites.get(i).setScale(1f);
                    hiddenSprites.get(i).setPosition(0, 0);
                }
                for (int i = 0; i < overlaySprites.size(); i++) {
                    if (sprites.size() == 0 && i == 0) {
                        GameAssets.traySprite.setPosition(GameAssets.roundBaseAltSprite.getX(),
                                GameAssets.roundBaseAltSprite.getY());
                        GameAssets.traySprite.draw(batch);
                    }
                    TextureAtlas.AtlasSprite currentSprite = overlaySprites.get(i);
                    currentSprite.setOrigin(
                            (overlaySprites.get(i).getAtlasRegion().offsetX + overlaySprites.get(i).getRegionWidth() / 2),
                            (overlaySprites.get(i).getAtlasRegion().offsetY + overlaySprites.get(i).getRegionHeight() / 2));
                    overlaySprites.get(i).setScale(GameAssets.roundBaseAltSprite.getScaleX(), GameAssets.roundBaseAltSprite.getScaleY());
                    overlaySprites.get(i).draw(batch);
                    overlaySprites.get(i).setScale(1f, 1f);
                    overlaySprites.get(i).setOrigin(400f, 240f);
                }
                drawControls();
                drawItems();
                int size = buttons.size();
                for (int i = 0; size < slots.length && i < 4; i++, size++) {
                    slots[size].getIcon().setPosition(670, i * 34 + 180);
                    slots[size].getIcon().draw(batch);
                }
                drawHud();
                drawIntro();
                drawBonusPulse();
                break;
            }
        }
        batch.end();
        shapeRenderer.end();
    }

    /**
     * Only while the board intro runs and before its exit starts. offsetY gains an extra 0.03 per
     * frame over offsetX, so the two frame times drift apart, and the four coin positions
     * alternate between the two frames.
     */
    private void drawSparkles(float deltaTime) {
        if (!board.exitStarted && board.introRunning) {
            board.offsetX += deltaTime;
            board.offsetY += 0.03f + deltaTime;
            TextureAtlas.AtlasSprite sparkleFrame1 =
                (TextureAtlas.AtlasSprite) GameAssets.coinAnimation.getFrameAt(board.offsetX, 0);
            TextureAtlas.AtlasSprite sparkleFrame2 =
                (TextureAtlas.AtlasSprite) GameAssets.coinAnimation.getFrameAt(board.offsetY, 0);
            sparkleFrame1.setPosition(GameAssets.coinFrames[0].getX(),
                GameAssets.coinFrames[0].getY());
            sparkleFrame1.draw(batch);
            sparkleFrame2.setPosition(GameAssets.coinFrames[1].getX(),
                GameAssets.coinFrames[1].getY());
            sparkleFrame2.draw(batch);
            sparkleFrame1.setPosition(GameAssets.coinFrames[2].getX(),
                GameAssets.coinFrames[2].getY());
            sparkleFrame1.draw(batch);
            sparkleFrame2.setPosition(GameAssets.coinFrames[3].getX(),
                GameAssets.coinFrames[3].getY());
            sparkleFrame2.draw(batch);
        }
    }

    /**
     * Shown only while a bonus item exists and slot 0 of this stage is unlocked; drawItems skips
     * the same item then, so this pulsing copy stands in for it.
     */
    private void drawBonusPulse() {
        if (bonusItem != null) {
            if (!progress.locks[stage - 1][0]) {
                if (!pulseReverse) {
                    // At 0.02 per frame, going from 1 to below 0.3 takes about 36 frames, and the
                    // way back takes about as many.
                    pulseScale -= 0.02f;
                    if (pulseScale < 0.3f)
                        pulseReverse = true;
                } else if (pulseReverse) {
                    pulseScale += 0.02f;
                    if (pulseScale >= 1)
                        pulseReverse = false;
                }
                bonusItem.getSprite().draw(batch, pulseScale);
            }
        }
    }

    private void drawHud() {
        // Seconds above 9 need no padding, e.g. 75 s gives "01:15"; 65 s has 5 seconds and goes to
        // the padded branch, "01:05".
        if ((int) timeLeft % 60 > 9) {
            GameAssets.digitalFont.draw(batch, "0" + (int) timeLeft / 60 + ":"
                + (int) timeLeft % 60,
                GameAssets.digitalTimeSprite.getAtlasRegion().offsetX + 10,
                GameAssets.digitalTimeSprite.getAtlasRegion().offsetY + 40);
        } else {
            // Any time at or below zero reads "00:00"; between 0 and 1 second, the truncated value
            // reaches the padded branch.
            if (timeLeft <= 0) {
                GameAssets.digitalFont.draw(batch, "00:00",
                    GameAssets.digitalTimeSprite.getAtlasRegion().offsetX + 10,
                    GameAssets.digitalTimeSprite.getAtlasRegion().offsetY + 40);
            } else {
                GameAssets.digitalFont
                    .draw(batch, "0" + (int) timeLeft / 60 + ":0" + (int) timeLeft % 60,
                        GameAssets.digitalTimeSprite.getAtlasRegion().offsetX + 10,
                        GameAssets.digitalTimeSprite.getAtlasRegion().offsetY + 40);
            }
        }
        // The current score is drawn above, and the targetScore below it.
        GameAssets.otherFont.draw(batch, score + "",
            GameAssets.scoreBoardSprite.getAtlasRegion().offsetX + 40,
            GameAssets.scoreBoardSprite.getAtlasRegion().offsetY + 85);
        GameAssets.otherFont.draw(batch, targetScore + "",
            GameAssets.scoreBoardSprite.getAtlasRegion().offsetX + 40,
            GameAssets.scoreBoardSprite.getAtlasRegion().offsetY + 35);
    }

    /**
     * Draws the play view: background, work sprites with the hidden layer, controls, previews,
     * completion tick, remaining steps, items, overlays and the tutorial pointer, in that order,
     * so later ones sit on top.
     */
    private void drawCards() {
        GameAssets.backgroundSprite.draw(batch);
        // Finds the first sprite that is one of parts sprites 17 to 20 of shapeSelector.selected.
        // hiddenSprites are drawn just before it so they sit beneath it. If none is found,
        // finished stays false and they are drawn later, over the rest.
        int finishIndex = -1;
        for (int i = 0; i < sprites.size(); i++) {
            if (hiddenSprites.size() > 0) {
                if (sprites.get(i) == shapeSelector.selected.getTopDeco().spriteFor(17) ||
                        (sprites.get(i) == shapeSelector.selected.getTopDeco().spriteFor(18))
                        || (sprites.get(i) == shapeSelector.selected.getTopDeco().spriteFor(19))
                        || (sprites.get(i) == shapeSelector.selected.getTopDeco().spriteFor(20))) {
                    finishIndex = i;
                    break;
                }
            }
        }
        for (int i = 0; i < sprites.size(); i++) {
            if (hiddenSprites.size() > 0) {
                if (i == finishIndex) {
                    finished = true;
                    drawHand();
                }
            }
            if (i == 0) {
                GameAssets.traySprite.draw(batch);
            }
            sprites.get(i).setPosition(0, 0);
            sprites.get(i).draw(batch);
        }
        drawControls();
        int startIndex = -1;
        // Same rule for the previews: discards are slotted beneath the hand sprite that matches
        // parts 17 to 20 of board.baseType, or are drawn after all the hand sprites.
        for (int i = 0; i < handSprites.size(); i++) {
            if (discardSprites.size() > 0) {
                if (handSprites.get(i) == board.baseType.getTopDeco().spriteFor(17)
                    || (handSprites.get(i) == board.baseType.getTopDeco().spriteFor(18))
                    || (handSprites.get(i) == board.baseType.getTopDeco().spriteFor(19))
                    || (handSprites.get(i) == board.baseType.getTopDeco().spriteFor(20))) {
                    startIndex = i;
                    break;
                }
            }
        }
        for (int i = 0; i < handSprites.size(); i++) {
            if (discardSprites.size() > 0) {
                if (i == startIndex) {
                    hasDiscard = true;
                    drawDiscards();
                }
            }
            // Each preview is shrunk and moved for its draw, then set back to scale 1 at (0, 0),
            // the state the full-size drawing assumes.
            handSprites.get(i).setScale(0.4f, 0.4f);
            handSprites.get(i).setPosition(340, 185);
            handSprites.get(i).draw(batch);
            handSprites.get(i).setScale(1f);
            handSprites.get(i).setPosition(0, 0);
        }
        if (!hasDiscard) {
            drawDiscards();
        }
        // When the tick animation reaches frame 7 the screen enters mode 2; mode 2 does not call
        // drawCards, so the switch and the sound happen once.
        if (board.finishedLevel) {
            TextureAtlas.AtlasSprite completionFrame =
                (TextureAtlas.AtlasSprite) GameAssets.previewTickAnimation.getFrameAt(tickTime, 1);
            completionFrame.setPosition(650, 340);
            completionFrame.draw(batch);
            if (GameAssets.previewTickAnimation.frameIndex == 7) {
                selectedIndex = 2;
                board.enterOverlay(overlaySprites);
                if (Prefs.soundOn) {
                    GameAssets.orderCompleteSound.play(1f);
                }
            }
        }
        // A plus sign joins the hand and stack previews; a single stack sprite is centred at x =
        // 265, and several sit at 215, 315, 415 and so on.
        for (int i = 0; i < stackSprites.size(); i++) {
            if (!handSprites.isEmpty()) {
                GameAssets.plusSignSprite.setPosition(700, 370);
                GameAssets.plusSignSprite.draw(batch);
            }
            if (stackSprites.size() == 1) {
                stackSprites.get(i).setScale(0.4f, 0.4f);
                stackSprites.get(i).setPosition(265, 125);
                stackSprites.get(i).draw(batch);
                stackSprites.get(i).setScale(1f);
                stackSprites.get(i).setPosition(0, 0);
            } else {
                stackSprites.get(i).setScale(0.4f, 0.4f);
                stackSprites.get(i).setPosition(i * 100 + 215, 125);
                stackSprites.get(i).draw(batch);
                stackSprites.get(i).setScale(1f);
                stackSprites.get(i).setPosition(0, 0);
            }
        }
        int size = buttons.size();
        // Same four-step list as in modes 2 and 3, with the arrow pointer animation beside it.
        for (int i = 0; size < slots.length && i < 4; i++, size++) {
            TextureAtlas.AtlasSprite pointerFrame =
                (TextureAtlas.AtlasSprite) GameAssets.arrowPointerAnimation.getFrameAt(elapsedTime, 0);
            pointerFrame.setPosition(640, 180);
            pointerFrame.draw(batch);
            slots[size].getIcon().setPosition(670, i * 34 + 180);
            slots[size].getIcon().draw(batch);
        }
        // Hidden sprites not already drawn beneath a matching sprite are drawn here, above the
        // work sprites.
        if (!finished) {
            drawHand();
        }
        drawItems();
        // Overlays are drawn at (0, 0) on top of the work area, with the tray beneath them when
        // there are no work sprites.
        for (int i = 0; i < overlaySprites.size(); i++) {
            if (sprites.size() == 0 && i == 0) {
                GameAssets.traySprite.setPosition(GameAssets.roundBaseAltSprite.getX(),
                        GameAssets.roundBaseAltSprite.getY());
                GameAssets.traySprite.draw(batch);
            }
            overlaySprites.get(i).setPosition(0, 0);
            overlaySprites.get(i).draw(batch);
        }
        // The pointer marks the sprite of the next step needed; the size check keeps
        // slots[buttons.size()] in range once all steps are done.
        if (Prefs.showTutorial) {
            if (buttons.size() < slots.length) {
                TextureAtlas.AtlasSprite tutorialFrame =
                    (TextureAtlas.AtlasSprite) GameAssets.tutorialPointerAnimation.getFrameAt(elapsedTime, 0);
                tutorialFrame.setPosition(
                    slots[buttons.size()].getSprite().getAtlasRegion().offsetX + 15,
                    slots[buttons.size()].getSprite().getAtlasRegion().offsetY + 17);
                tutorialFrame.draw(batch);
            }
        }
    }

    /**
     * Draws the shelves, the clock, the score board, the preview pane and the timer panel; modes 1
     * to 4 all call it.
     */
    private void drawControls() {
        GameAssets.shelvesSprite.setPosition(0, 0);
        GameAssets.shelvesSprite.draw(batch);
        GameAssets.shelvesSprite.setPosition(0, 0);
        GameAssets.shelvesSprite.draw(batch);
        // Below zero the ringing-clock frames replace the analog clock; the one-time buzzer, music
        // stop and vibration need soundOn, and vibration also needs vibrateOn.
        if (timeLeft < 0f) {
            if (Prefs.soundOn && !gameOverPlayed) {
                if (Prefs.vibrateOn)
                    Gdx.input.vibrate(1000);
                GameAssets.clockMusic.stop();
                gameOverPlayed = true;
                GameAssets.buzzerSound.play(1f);
            }
            ((TextureAtlas.AtlasSprite) GameAssets.clockAnimation.getCurrentFrame()).draw(batch);
        } else {
            GameAssets.analogClockSprite.draw(batch);
            // The hand is centred on the clock face, and its origin near its base makes it turn
            // about that point.
            GameAssets.clockHandSprite.setPosition(
                GameAssets.analogClockSprite.getAtlasRegion().offsetX
                    + GameAssets.analogClockSprite.getRegionWidth() / 2f - 2.5f,
                GameAssets.analogClockSprite.getAtlasRegion().offsetY
                    + GameAssets.analogClockSprite.getRegionHeight() / 2f - 3.5f);
            GameAssets.clockHandSprite
                .setOrigin(GameAssets.clockHandSprite.getRegionWidth() / 2f - 0.5f, 1.5f);
            // The hand turns one more degree clockwise on each frame it is drawn, so its speed
            // follows the frame rate rather than timeLeft.
            GameAssets.clockHandSprite.rotate(-1f);
            GameAssets.clockHandSprite.draw(batch);
        }
        // Drawn after the clock so these panels sit on top of it.
        GameAssets.scoreBoardSprite.draw(batch);
        GameAssets.previewPaneSprite.draw(batch);
        GameAssets.digitalTimeSprite.draw(batch);
    }

    /**
     * Shows the board's feedback frame for up to 1.5 s; clearing feedbackShown afterwards also
     * lets update resume the countdown.
     */
    private void drawIntro() {
        delay += Gdx.graphics.getDeltaTime();
        // delay grows by the frame time every call but drops to 0 whenever feedback is off, so
        // each feedback starts timing from about zero.
        if (delay < 1.5f && board.feedbackShown) {
            Feedback.Frame.forIndex(board.feedbackIndex).draw(batch);
        } else {
            board.feedbackShown = false;
            delay = 0;
        }
    }

    /**
     * Discard previews drawn at 0.3 scale at (330, 205), then set back to scale 1 at (0, 0).
     */
    private void drawDiscards() {
        for (int i = 0; i < discardSprites.size(); i++) {
            discardSprites.get(i).setScale(0.3f, 0.3f);
            discardSprites.get(i).setPosition(330, 205);
            discardSprites.get(i).draw(batch);
            discardSprites.get(i).setScale(1f);
            discardSprites.get(i).setPosition(0, 0);
        }
    }

    /**
     * Draws the hidden layer at 0.7 scale, shifted to (-25, 45), then sets it back to scale 1 at
     * (0, 0); drawCards decides whether it goes beneath a work sprite or on top.
     */
    private void drawHand() {
        for (int i = 0; i < hiddenSprites.size(); i++) {
            hiddenSprites.get(i).setScale(0.7f, 0.7f);
            hiddenSprites.get(i).setPosition(-25, 45);
            hiddenSprites.get(i).draw(batch);
            hiddenSprites.get(i).setScale(1f);
            hiddenSprites.get(i).setPosition(0, 0);
        }
    }

    /**
     * Draws every level item, except that the bonus item is left out until slot 0 of this stage is
     * locked; when bonusItem is null, nothing is left out.
     */
    private void drawItems() {
        for (int i = 0; i < levelItems.length; i++) {
            if (progress.locks[stage - 1][0]) {
                levelItems[i].getSprite().draw(batch);
            } else if (levelItems[i] != bonusItem) {
                levelItems[i].getSprite().draw(batch);
            }
        }
    }

    /**
     * Gameplay music is paused on show and resumes on the first touch in mode 1.
     */
    @Override
    public final void show() {
        GameAssets.gameplayMusic.pause();
    }

    /**
     * Leaving the screen opens the quit popup (mode 4), which freezes the timer until a button is
     * touched.
     */
    @Override
    public final void hide() {
        if (Prefs.soundOn)
            GameAssets.popupSound.play(1f);
        this.selectedIndex = 4;
    }

    /**
     * Stops the clock, the buzzer and the gameplay music, which might otherwise go on playing
     * after the screen is left.
     */
    @Override
    public final void exit() {
        GameAssets.clockMusic.stop();
        GameAssets.buzzerSound.stop();
        GameAssets.gameplayMusic.stop();
    }
}
