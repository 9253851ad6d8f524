/*
 * Tracks which of 32 item slots may be picked, turns a touch on an enabled slot into a call on the
 * screen's shape selector or one of its topping receivers, and checks entered items against an
 * expected order. checkSequence and enterOverlay start timelines on the shared TweenManager, and
 * their callbacks only raise flags (retryRequested, resetRequested, exitStarted). updateRetry and
 * updateFinish advance that manager, then act on those flags by resetting positions and clearing
 * the screen's lists. Animations and resets therefore happen only while one of those two methods
 * is being called. Slot availability can be copied into savedStates and written back with
 * loadAvailability.
 */
package model;

import game.play.PlayScreen;
import game.play.CountdownScreen;
import game.play.EditorScreen;

import app.level.ItemCatalog;
import app.level.ItemCatalog.ItemType;

import app.decor.PieceLayouts.ShapeBase;

import assets.GameAssets;

import game.Geometry;
import game.GameScreen;
import game.Prefs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import java.util.ArrayList;
import java.util.HashMap;

import static app.level.ItemCatalog.ItemType.*;

public final class ItemSelector {
    /**
     * Every selector, receiver and list acted on belongs to this screen. selectSlots and
     * onEnterScreen use their own screen argument only for the type test.
     */
    GameScreen screen;

    /**
     * Index i stands for slot i+1, which is item id i+1, so id 5 is index 4. handleTouch ignores a
     * slot whose entry is false and tests the next slot instead.
     */
    public boolean[] enabled;
    /**
     * Within this class only the constructor sets it true and updateFinish sets it false. While it
     * is false, checkSequence leaves its loop before comparing anything.
     */
    public boolean active;

    /**
     * Scratch buffer that saveAvailability fills. The map receives a separate copy, so refilling
     * this array does not change entries that were already saved.
     */
    public boolean[] snapshot;
    /**
     * Keys are "Avail" followed by state, so state 2 gives "Avail2". Saving again with the same
     * state replaces the earlier array.
     */
    public HashMap<String, boolean[]> savedStates;

    /**
     * All timelines started in this class run on this one manager, and only updateRetry and
     * updateFinish advance it. Callbacks therefore fire from inside those calls.
     */
    public TweenManager actions;
    /**
     * Read here only to build the savedStates key in saveAvailability.
     */
    public int state = 0;

    /**
     * Hit rectangles built once in the constructor. The rectangle for slot N comes from the sprite
     * of ItemN, and handleTouch pairs it with enabled[N-1].
     */
    Rectangle slot1Bounds;
    Rectangle slot2Bounds;
    Rectangle slot3Bounds;
    Rectangle slot4Bounds;
    Rectangle slot5Bounds;
    Rectangle slot6Bounds;
    Rectangle slot7Bounds;
    Rectangle slot8Bounds;
    Rectangle slot9Bounds;
    Rectangle slot10Bounds;
    Rectangle slot11Bounds;
    Rectangle slot12Bounds;
    Rectangle slot13Bounds;
    Rectangle slot14Bounds;
    Rectangle slot15Bounds;
    Rectangle slot16Bounds;
    Rectangle slot17Bounds;
    Rectangle slot18Bounds;
    Rectangle slot19Bounds;
    Rectangle slot20Bounds;
    Rectangle slot21Bounds;
    Rectangle slot22Bounds;
    Rectangle slot23Bounds;
    Rectangle slot24Bounds;
    Rectangle slot25Bounds;
    Rectangle slot26Bounds;
    Rectangle slot27Bounds;
    Rectangle slot28Bounds;
    Rectangle slot29Bounds;
    Rectangle slot30Bounds;
    Rectangle slot31Bounds;
    Rectangle slot32Bounds;

    /**
     * Loop counter of copyArray, kept as a field and reset to 0 at the start of each copy.
     */
    int copyIndex = 0;

    /**
     * Set only by selectSlots, for ids 1 to 4. When the slot list holds several shape ids, the
     * last one in list order wins.
     */
    public ShapeBase baseType;

    /**
     * Once true, handleTouch ignores every touch. It is set when a timed screen runs out of time
     * or an order completes, and only updateFinish clears it.
     */
    boolean done;

    /**
     * Raised by the callback of the slide timeline in enterOverlay. updateFinish performs the
     * round reset and clears it.
     */
    public boolean resetRequested;

    /**
     * Raised by RetryCallback when the mismatch animation completes. updateRetry performs the
     * retry reset and clears it.
     */
    public boolean retryRequested;
    /**
     * checkSequence sets this to a random value from 1 to 3 (inclusive) on a completed order. It
     * sets 4 or 5 on a mismatch from selectedIndex 1, and sets feedbackShown each time.
     */
    public int feedbackIndex;
    public boolean feedbackShown;
    /**
     * Set on completion only for PlayScreen and CountdownScreen. While true, checkSequence skips
     * every comparison, and nothing in this class clears it.
     */
    public boolean finishedLevel;

    /**
     * Set to true after enterOverlay starts the coin timeline, and cleared by ExitCallback when
     * that timeline completes.
     */
    public boolean introRunning;
    public boolean exitStarted;

    public float offsetX;
    public float offsetY;

    /**
     * Starts with no slot enabled, no saved states and an empty tween manager, then builds one hit
     * rectangle per item sprite.
     */
    public ItemSelector(final GameScreen screen) {
        this.screen = screen;

        enabled = new boolean[32];
        snapshot = new boolean[32];
        savedStates = new HashMap<>();

        active = true;

        for (int index = 0; index < enabled.length; index++) {
            enabled[index] = false;
        }

        actions = new TweenManager();

        // The rectangle's position is the region's offsetX/offsetY, which is where the trimmed
        // image sits inside its original frame. Its size is the packed region's width and height.
        AtlasRegion slot1Region = ItemCatalog.ItemType.Item1.getSprite().getAtlasRegion();
        slot1Bounds = new Rectangle(slot1Region.offsetX, slot1Region.offsetY, Item1.getSprite().getRegionWidth(),
                Item1.getSprite().getRegionHeight());

        AtlasRegion slot2Region = Item2.getSprite().getAtlasRegion();
        slot2Bounds = new Rectangle(slot2Region.offsetX, slot2Region.offsetY, Item2.getSprite().getRegionWidth(),
                Item2.getSprite().getRegionHeight());

        AtlasRegion slot3Region = Item3.getSprite().getAtlasRegion();
        slot3Bounds = new Rectangle(slot3Region.offsetX, slot3Region.offsetY, Item3.getSprite().getRegionWidth(),
                Item3.getSprite().getRegionHeight());

        AtlasRegion slot4Region = Item4.getSprite().getAtlasRegion();
        slot4Bounds = new Rectangle(slot4Region.offsetX, slot4Region.offsetY, Item4.getSprite().getRegionWidth(),
                Item4.getSprite().getRegionHeight());

        AtlasRegion slot5Region = Item5.getSprite().getAtlasRegion();
        slot5Bounds = new Rectangle(slot5Region.offsetX, slot5Region.offsetY, Item5.getSprite().getRegionWidth(),
                Item5.getSprite().getRegionHeight());

        AtlasRegion slot6Region = Item6.getSprite().getAtlasRegion();
        slot6Bounds = new Rectangle(slot6Region.offsetX, slot6Region.offsetY, Item6.getSprite().getRegionWidth(),
                Item6.getSprite().getRegionHeight());

        AtlasRegion slot7Region = Item7.getSprite().getAtlasRegion();
        slot7Bounds = new Rectangle(slot7Region.offsetX, slot7Region.offsetY, Item7.getSprite().getRegionWidth(),
                Item7.getSprite().getRegionHeight());

        AtlasRegion slot8Region = Item8.getSprite().getAtlasRegion();
        slot8Bounds = new Rectangle(slot8Region.offsetX, slot8Region.offsetY, Item8.getSprite().getRegionWidth(),
                Item8.getSprite().getRegionHeight());

        AtlasRegion slot9Region = Item9.getSprite().getAtlasRegion();
        slot9Bounds = new Rectangle(slot9Region.offsetX, slot9Region.offsetY, Item9.getSprite().getRegionWidth(),
                Item9.getSprite().getRegionHeight());

        AtlasRegion slot10Region = Item10.getSprite().getAtlasRegion();
        slot10Bounds = new Rectangle(slot10Region.offsetX, slot10Region.offsetY, Item10.getSprite().getRegionWidth(),
                Item10.getSprite().getRegionHeight());

        AtlasRegion slot11Region = Item11.getSprite().getAtlasRegion();
        slot11Bounds = new Rectangle(slot11Region.offsetX, slot11Region.offsetY, Item11.getSprite().getRegionWidth(),
                Item11.getSprite().getRegionHeight());

        AtlasRegion slot12Region = Item12.getSprite().getAtlasRegion();
        slot12Bounds = new Rectangle(slot12Region.offsetX, slot12Region.offsetY, Item12.getSprite().getRegionWidth(),
                Item12.getSprite().getRegionHeight());

        AtlasRegion slot13Region = Item13.getSprite().getAtlasRegion();
        slot13Bounds = new Rectangle(slot13Region.offsetX, slot13Region.offsetY, Item13.getSprite().getRegionWidth(),
                Item13.getSprite().getRegionHeight());

        AtlasRegion slot14Region = Item14.getSprite().getAtlasRegion();
        slot14Bounds = new Rectangle(slot14Region.offsetX, slot14Region.offsetY, Item14.getSprite().getRegionWidth(),
                Item14.getSprite().getRegionHeight());

        AtlasRegion slot15Region = Item15.getSprite().getAtlasRegion();
        slot15Bounds = new Rectangle(slot15Region.offsetX, slot15Region.offsetY, Item15.getSprite().getRegionWidth(),
                Item15.getSprite().getRegionHeight());

        AtlasRegion slot16Region = Item16.getSprite().getAtlasRegion();
        slot16Bounds = new Rectangle(slot16Region.offsetX, slot16Region.offsetY, Item16.getSprite().getRegionWidth(),
                Item16.getSprite().getRegionHeight());

        AtlasRegion slot17Region = Item17.getSprite().getAtlasRegion();
        slot17Bounds = new Rectangle(slot17Region.offsetX, slot17Region.offsetY, Item17.getSprite().getRegionWidth(),
                Item17.getSprite().getRegionHeight());

        AtlasRegion slot18Region = Item18.getSprite().getAtlasRegion();
        slot18Bounds = new Rectangle(slot18Region.offsetX, slot18Region.offsetY, Item18.getSprite().getRegionWidth(),
                Item18.getSprite().getRegionHeight());

        AtlasRegion slot19Region = Item19.getSprite().getAtlasRegion();
        slot19Bounds = new Rectangle(slot19Region.offsetX, slot19Region.offsetY, Item19.getSprite().getRegionWidth(),
                Item19.getSprite().getRegionHeight());

        AtlasRegion slot20Region = Item20.getSprite().getAtlasRegion();
        slot20Bounds = new Rectangle(slot20Region.offsetX, slot20Region.offsetY, Item20.getSprite().getRegionWidth(),
                Item20.getSprite().getRegionHeight());

        AtlasRegion slot21Region = Item21.getSprite().getAtlasRegion();
        slot21Bounds = new Rectangle(slot21Region.offsetX, slot21Region.offsetY, Item21.getSprite().getRegionWidth(),
                Item21.getSprite().getRegionHeight());

        AtlasRegion slot22Region = Item22.getSprite().getAtlasRegion();
        slot22Bounds = new Rectangle(slot22Region.offsetX, slot22Region.offsetY, Item22.getSprite().getRegionWidth(),
                Item22.getSprite().getRegionHeight());

        AtlasRegion slot23Region = Item23.getSprite().getAtlasRegion();
        slot23Bounds = new Rectangle(slot23Region.offsetX, slot23Region.offsetY, Item23.getSprite().getRegionWidth(),
                Item23.getSprite().getRegionHeight());

        AtlasRegion slot24Region = Item24.getSprite().getAtlasRegion();
        slot24Bounds = new Rectangle(slot24Region.offsetX, slot24Region.offsetY, Item24.getSprite().getRegionWidth(),
                Item24.getSprite().getRegionHeight());

        AtlasRegion slot25Region = Item25.getSprite().getAtlasRegion();
        slot25Bounds = new Rectangle(slot25Region.offsetX, slot25Region.offsetY, Item25.getSprite().getRegionWidth(),
                Item25.getSprite().getRegionHeight());

        AtlasRegion slot26Region = Item26.getSprite().getAtlasRegion();
        slot26Bounds = new Rectangle(slot26Region.offsetX, slot26Region.offsetY, Item26.getSprite().getRegionWidth(),
                Item26.getSprite().getRegionHeight());

        AtlasRegion slot27Region = Item27.getSprite().getAtlasRegion();
        slot27Bounds = new Rectangle(slot27Region.offsetX, slot27Region.offsetY, Item27.getSprite().getRegionWidth(),
                Item27.getSprite().getRegionHeight());

        AtlasRegion slot28Region = Item28.getSprite().getAtlasRegion();
        slot28Bounds = new Rectangle(slot28Region.offsetX, slot28Region.offsetY, Item28.getSprite().getRegionWidth(),
                Item28.getSprite().getRegionHeight());

        AtlasRegion slot29Region = Item29.getSprite().getAtlasRegion();
        slot29Bounds = new Rectangle(slot29Region.offsetX, slot29Region.offsetY, Item29.getSprite().getRegionWidth(),
                Item29.getSprite().getRegionHeight());

        AtlasRegion slot30Region = Item30.getSprite().getAtlasRegion();
        slot30Bounds = new Rectangle(slot30Region.offsetX, slot30Region.offsetY, Item30.getSprite().getRegionWidth(),
                Item30.getSprite().getRegionHeight());

        AtlasRegion slot31Region = Item31.getSprite().getAtlasRegion();
        slot31Bounds = new Rectangle(slot31Region.offsetX, slot31Region.offsetY, Item31.getSprite().getRegionWidth(),
                Item31.getSprite().getRegionHeight());

        AtlasRegion slot32Region = Item32.getSprite().getAtlasRegion();
        slot32Bounds = new Rectangle(slot32Region.offsetX, slot32Region.offsetY, Item32.getSprite().getRegionWidth(),
                Item32.getSprite().getRegionHeight());
    }

    /**
     * Plays only while Prefs.soundOn is true; every pick path in this class goes through here.
     */
    private static void playClickSound() {
        if (Prefs.soundOn) {
            GameAssets.itemSelectSound.play(1);
        }
    }

    /**
     * The else-if chain lets at most one slot act per touch. A slot is chosen only when its
     * rectangle contains the point and it is enabled. A contained but disabled slot falls through
     * to later slots, and where rectangles overlap the lowest enabled slot number wins.
     */
    public final void handleTouch(Vector3 touch) {
        // Touches are ignored once a timed screen has run out of time.
        if (screen instanceof PlayScreen) {
            if (((PlayScreen) screen).timeLeft < 0) {
                // Nothing here clears done again. Even if timeLeft were raised later, touches stay
                // ignored until updateFinish runs.
                done = true;
            }
        } else if (screen instanceof CountdownScreen) {
            if (((CountdownScreen) screen).timeLeft < 0) {
                done = true;
            }
        }

        if (!done) {
            // Slots 1 to 4 always act and click. Slots 5 to 28 do neither unless
            // shapeSelector.changed is true, and updateRetry and updateFinish clear that flag.
            if (Geometry.contains(slot1Bounds, touch.x, touch.y) && enabled[0]) {
                screen.shapeSelector.selectShape("Circle");
                playClickSound();
            } else if (Geometry.contains(slot2Bounds, touch.x, touch.y) && enabled[1]) {
                screen.shapeSelector.selectShape("Star");
                playClickSound();
            } else if (Geometry.contains(slot3Bounds, touch.x, touch.y) && enabled[2]) {
                screen.shapeSelector.selectShape("Triangle");
                playClickSound();
            } else if (Geometry.contains(slot4Bounds, touch.x, touch.y) && enabled[3]) {
                screen.shapeSelector.selectShape("Heart");
                playClickSound();
            } else if (Geometry.contains(slot5Bounds, touch.x, touch.y) && enabled[4]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    // Items go to receivers in groups of four: 5–8 toppingGroupOne, 9–12
                    // toppingGroupThree, 13–16 toppingGroupTwo, 17–20 layerController, 21–24
                    // toppingGroupFour, 25–28 itemMover.
                    screen.toppingGroupOne.toggleItem(Item5.getId());
                }
            } else if (Geometry.contains(slot6Bounds, touch.x, touch.y) && enabled[5]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.toppingGroupOne.toggleItem(Item6.getId());
                }
            } else if (Geometry.contains(slot7Bounds, touch.x, touch.y) && enabled[6]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.toppingGroupOne.toggleItem(Item7.getId());
                }
            } else if (Geometry.contains(slot8Bounds, touch.x, touch.y) && enabled[7]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.toppingGroupOne.toggleItem(Item8.getId());
                }
            } else if (Geometry.contains(slot9Bounds, touch.x, touch.y) && enabled[8]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.toppingGroupThree.toggleItem(Item9.getId());
                }
            } else if (Geometry.contains(slot10Bounds, touch.x, touch.y) && enabled[9]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.toppingGroupThree.toggleItem(Item10.getId());
                }
            } else if (Geometry.contains(slot11Bounds, touch.x, touch.y) && enabled[10]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.toppingGroupThree.toggleItem(Item11.getId());
                }
            } else if (Geometry.contains(slot12Bounds, touch.x, touch.y) && enabled[11]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.toppingGroupThree.toggleItem(Item12.getId());
                }
            } else if (Geometry.contains(slot13Bounds, touch.x, touch.y) && enabled[12]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.toppingGroupTwo.toggleItem(Item13.getId());
                }
            } else if (Geometry.contains(slot14Bounds, touch.x, touch.y) && enabled[13]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.toppingGroupTwo.toggleItem(Item14.getId());
                }
            } else if (Geometry.contains(slot15Bounds, touch.x, touch.y) && enabled[14]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.toppingGroupTwo.toggleItem(Item15.getId());
                }
            } else if (Geometry.contains(slot16Bounds, touch.x, touch.y) && enabled[15]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.toppingGroupTwo.toggleItem(Item16.getId());
                }
            } else if (Geometry.contains(slot17Bounds, touch.x, touch.y) && enabled[16]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.layerController.toggleTopping(Item17.getId());
                }
            } else if (Geometry.contains(slot18Bounds, touch.x, touch.y) && enabled[17]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.layerController.toggleTopping(Item18.getId());
                }
            } else if (Geometry.contains(slot19Bounds, touch.x, touch.y) && enabled[18]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.layerController.toggleTopping(Item19.getId());
                }
            } else if (Geometry.contains(slot20Bounds, touch.x, touch.y) && enabled[19]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.layerController.toggleTopping(Item20.getId());
                }
            } else if (Geometry.contains(slot21Bounds, touch.x, touch.y) && enabled[20]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.toppingGroupFour.toggleItem(Item21.getId());
                }
            } else if (Geometry.contains(slot22Bounds, touch.x, touch.y) && enabled[21]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.toppingGroupFour.toggleItem(Item22.getId());
                }
            } else if (Geometry.contains(slot23Bounds, touch.x, touch.y) && enabled[22]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.toppingGroupFour.toggleItem(Item23.getId());
                }
            } else if (Geometry.contains(slot24Bounds, touch.x, touch.y) && enabled[23]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.toppingGroupFour.toggleItem(Item24.getId());
                }
            } else if (Geometry.contains(slot25Bounds, touch.x, touch.y) && enabled[24]) {
                // Slots 25 to 28 pass the id to moveItem instead of toggling it.
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.itemMover.moveItem(Item25.getId());
                }
            } else if (Geometry.contains(slot26Bounds, touch.x, touch.y) && enabled[25]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.itemMover.moveItem(Item26.getId());
                }
            } else if (Geometry.contains(slot27Bounds, touch.x, touch.y) && enabled[26]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.itemMover.moveItem(Item27.getId());
                }
            } else if (Geometry.contains(slot28Bounds, touch.x, touch.y) && enabled[27]) {
                if (screen.shapeSelector.changed) {
                    playClickSound();
                    screen.itemMover.moveItem(Item28.getId());
                }
            } else if (Geometry.contains(slot29Bounds, touch.x, touch.y) && enabled[28]) {
                // Slots 29 to 32 go to extraItemHandler and, unlike slots 5 to 28, need no base.
                screen.extraItemHandler.toggleItem(Item29.getId());
                // Here the receiver is called before the click sound, while slots 5 to 28 click
                // first.
                playClickSound();
            } else if (Geometry.contains(slot30Bounds, touch.x, touch.y) && enabled[29]) {
                screen.extraItemHandler.toggleItem(Item30.getId());
                playClickSound();
            } else if (Geometry.contains(slot31Bounds, touch.x, touch.y) && enabled[30]) {
                screen.extraItemHandler.toggleItem(Item31.getId());
                playClickSound();
            } else if (Geometry.contains(slot32Bounds, touch.x, touch.y) && enabled[31]) {
                screen.extraItemHandler.toggleItem(Item32.getId());
                playClickSound();
            }
        }
    }

    /**
     * Replays the screen's slot list onto the same receivers that handleTouch uses. It ignores
     * enabled, changed and done, and plays no sound. It acts only when the argument is a
     * PlayScreen or CountdownScreen, but always on the stored screen. Ids outside 1 to 32 match no
     * case and are skipped, and a repeated id calls its receiver again.
     */
    public final void selectSlots(GameScreen screen) {
        if (screen instanceof PlayScreen || screen instanceof CountdownScreen) {
            for (int index = 0; index < this.screen.slots.length; index++) {
                switch (this.screen.slots[index].getId()) {
                    case 1:
                        // Besides picking the shape by the name handleTouch uses for slot 1, each
                        // shape case records the matching base in baseType.
                        this.screen.shapeSelector.selectShape("Circle");
                        baseType = ShapeBase.CircleBase;
                        break;
                    case 2:
                        this.screen.shapeSelector.selectShape("Star");
                        baseType = ShapeBase.StarBase;
                        break;
                    case 3:
                        this.screen.shapeSelector.selectShape("Triangle");
                        baseType = ShapeBase.TriangleBase;
                        break;
                    case 4:
                        this.screen.shapeSelector.selectShape("Heart");
                        baseType = ShapeBase.HeartBase;
                        break;
                    // Ids 5 to 32 go to the same receivers, in the same groups of four, as the
                    // touch slots of the same number.
                    case 5:
                        this.screen.toppingGroupOne.toggleItem(Item5.getId());
                        break;
                    case 6:
                        this.screen.toppingGroupOne.toggleItem(Item6.getId());
                        break;
                    case 7:
                        this.screen.toppingGroupOne.toggleItem(Item7.getId());
                        break;
                    case 8:
                        this.screen.toppingGroupOne.toggleItem(Item8.getId());
                        break;
                    case 9:
                        this.screen.toppingGroupThree.toggleItem(Item9.getId());
                        break;
                    case 10:
                        this.screen.toppingGroupThree.toggleItem(Item10.getId());
                        break;
                    case 11:
                        this.screen.toppingGroupThree.toggleItem(Item11.getId());
                        break;
                    case 12:
                        this.screen.toppingGroupThree.toggleItem(Item12.getId());
                        break;
                    case 13:
                        this.screen.toppingGroupTwo.toggleItem(Item13.getId());
                        break;
                    case 14:
                        this.screen.toppingGroupTwo.toggleItem(Item14.getId());
                        break;
                    case 15:
                        this.screen.toppingGroupTwo.toggleItem(Item15.getId());
                        break;
                    case 16:
                        this.screen.toppingGroupTwo.toggleItem(Item16.getId());
                        break;
                    case 17:
                        this.screen.layerController.toggleTopping(Item17.getId());
                        break;
                    case 18:
                        this.screen.layerController.toggleTopping(Item18.getId());
                        break;
                    case 19:
                        this.screen.layerController.toggleTopping(Item19.getId());
                        break;
                    case 20:
                        this.screen.layerController.toggleTopping(Item20.getId());
                        break;
                    case 21:
                        this.screen.toppingGroupFour.toggleItem(Item21.getId());
                        break;
                    case 22:
                        this.screen.toppingGroupFour.toggleItem(Item22.getId());
                        break;
                    case 23:
                        this.screen.toppingGroupFour.toggleItem(Item23.getId());
                        break;
                    case 24:
                        this.screen.toppingGroupFour.toggleItem(Item24.getId());
                        break;
                    case 25:
                        this.screen.itemMover.moveItem(Item25.getId());
                        break;
                    case 26:
                        this.screen.itemMover.moveItem(Item26.getId());
                        break;
                    case 27:
                        this.screen.itemMover.moveItem(Item27.getId());
                        break;
                    case 28:
                        this.screen.itemMover.moveItem(Item28.getId());
                        break;
                    case 29:
                        this.screen.extraItemHandler.toggleItem(Item29.getId());
                        break;
                    case 30:
                        this.screen.extraItemHandler.toggleItem(Item30.getId());
                        break;
                    case 31:
                        this.screen.extraItemHandler.toggleItem(Item31.getId());
                        break;
                    case 32:
                        this.screen.extraItemHandler.toggleItem(Item32.getId());
                        break;
                }
            }
        }
    }

    /**
     * Only switches slots on and never off, so slots enabled earlier stay enabled. An item with id
     * 1 sets index 0 and id 32 sets index 31. An id outside 1 to 32 throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void enableItems(ItemType[] items) {
        for (int index = 0; index < items.length; index++) {
            enabled[items[index].getId() - 1] = true;
        }
    }

    /**
     * Copies enabled into snapshot, then stores a fresh copy of snapshot under the current state's
     * key. Later changes to enabled do not reach the saved entry.
     */
    public final void saveAvailability() {
        for (int index = 0; index < enabled.length; index++) {
            if (enabled[index] == true) {
                snapshot[index] = true;
            } else {
                snapshot[index] = false;
            }
        }
        savedStates.put("Avail" + state, copyArray(snapshot));
    }

    /**
     * Element-by-element copy with the same length as source, using the copyIndex field as the
     * loop counter.
     */
    private boolean[] copyArray(boolean[] source) {
        boolean[] result = new boolean[source.length];
        copyIndex = 0;
        while (copyIndex < source.length) {
            result[copyIndex] = source[copyIndex];
            copyIndex++;
        }
        return result;
    }

    /**
     * Copies values into the existing enabled array, so source is not kept. It needs at least 32
     * entries. A null source, such as the result of looking up a missing savedStates key, throws
     * NullPointerException.
     */
    public final void loadAvailability(boolean[] source) {
        for (int index = 0; index < enabled.length; index++) {
            enabled[index] = source[index];
        }
    }

    /**
     * Half-open range: items[start] up to items[end-1]. For example, enableRange(tiles, 0, 4)
     * enables the slots of tiles[0] to tiles[3]. Each entry is mapped through its id, so the
     * array's order need not follow slot order.
     */
    public final void enableRange(ItemType[] items, int start, int end) {
        int current = start;
        while (current < end) {
            enabled[items[current].getId() - 1] = true;
            current++;
        }
    }

    /**
     * Same half-open range and id mapping as enableRange, but sets the entries to false.
     */
    public final void disableRange(ItemType[] items, int start, int end) {
        int current = start;
        while (current < end) {
            enabled[items[current].getId() - 1] = false;
            current++;
        }
    }

    /**
     * Acts only when the argument is an EditorScreen. The overlay starts only from selectedIndex 1,
     * and selectedIndex becomes 2 either way.
     */
    public final void onEnterScreen(GameScreen screen) {
        if (screen instanceof EditorScreen) {
            if (this.screen.selectedIndex == 1) {
                // enterOverlay decides on the coin animation from the stored screen, not from this
                // argument.
                enterOverlay(this.screen.overlaySprites);
            }

            this.screen.selectedIndex = 2;
        }
    }

    // Compares the entered items with the expected order: a full match completes the order, a mismatch fails it.
    public final void checkSequence(ArrayList<ItemType> slots, ItemType[] tokens) {
        // Compares position by position, so tokens must hold at least slots.size() entries. The
        // order completes only when the entry at tokens.length - 1 matches. A shorter matching
        // list does nothing and leaves the order open.
        for (int index = 0; index < slots.size(); index++) {
            // Checked on every entry, so after updateFinish has cleared active, no comparison
            // runs.
            if (!active) {
                break;
            }

            if (!finishedLevel) {
                if (slots.get(index).getId() == tokens[index].getId()) {
                    // With four tokens and four matching entries, indices 0 to 2 only pass
                    // through, and index 3 completes the order.
                    if (index == tokens.length - 1) {
                        feedbackIndex = MathUtils.random(1, 3);
                        feedbackShown = true;

                        // Setting done stops handleTouch from taking further picks until
                        // updateFinish clears it.
                        done = true;

                        // Which counter advances depends on the expected order. Fewer than 3
                        // tokens raises sideOrders. Otherwise a last token id below 29 raises
                        // cakeOrders, and 29 or above raises comboOrders. For example, four tokens
                        // ending with Item30 raise comboOrders.
                        if (tokens.length < 3) {
                            screen.sideOrders++;
                        } else if (tokens[tokens.length - 1].getId() < 29) {
                            screen.cakeOrders++;
                        } else {
                            screen.comboOrders++;
                        }

                        // On any other screen finishedLevel stays false. A later call with the
                        // same matching entries therefore runs the completion again and raises a
                        // counter again.
                        if (screen instanceof CountdownScreen) {
                            finishedLevel = true;
                        } else if (screen instanceof PlayScreen) {
                            finishedLevel = true;
                        }
                    }
                } else if (slots.get(index).getId() != tokens[index].getId()) {
                    // The retry animation starts only from selectedIndex 1. The first mismatch
                    // ends the pass, so a later match cannot complete the order as well.
                    if (this.screen.selectedIndex == 1) {
                        feedbackIndex = MathUtils.random(4, 5);
                        feedbackShown = true;

                        // Resets the sprite's scale first. The timeline then sets tween type 3 to
                        // (1, 1) and, inside a parallel block, tweens it to (0.5, 0.5) over 0.7
                        // seconds. RetryCallback fires when the timeline completes, and
                        // updateRetry then carries out the reset.
                        GameAssets.roundBaseAltSprite.setScale(1.0f, 1.0f);
                        Timeline seq =
                                Timeline.createSequence().push(Tween.set(GameAssets.roundBaseAltSprite, 3)
                                        .target(1f, 1f));
                        seq.beginParallel();
                        seq =
                                seq.push(Tween.to(GameAssets.roundBaseAltSprite, 3, 0.7f)
                                        .target(0.5f, 0.5f));
                        seq.end();
                        seq.setCallback(new RetryCallback(this));
                        seq.start(actions);
                    }

                    // Set even when no animation started. A mismatch found while selectedIndex is
                    // already 3 still plays the sound and vibrates, but starts no new retry
                    // animation.
                    this.screen.selectedIndex = 3;

                    if (Prefs.soundOn) GameAssets.orderIncompleteSound.play(1);

                    // Gdx.input.vibrate takes milliseconds, so this is a one-second vibration.
                    if (Prefs.vibrateOn) Gdx.input.vibrate(1000);
                    break;
                }
            }
        }
    }

    /**
     * The manager is advanced before the flag is checked, so a RetryCallback fired during this
     * update is handled in the same call. Each call advances the manager by delta, so calling both
     * updateRetry and updateFinish in one frame moves every animation forward twice.
     */
    public final void updateRetry(float delta) {
        actions.update(delta);

        if (retryRequested) {
            // A retry clears tokens on every screen type and leaves done, active, finishedLevel
            // and score untouched. Only the board is rebuilt.
            screen.elapsedTime = 0;
            retryRequested = false;
            screen.selectedIndex = 1;
            GameAssets.roundBaseAltSprite.setScale(1.0f, 1.0f);
            GameAssets.roundBaseAltSprite.setPosition(0, 0);
            GameAssets.traySprite.setPosition(0, 0);

            screen.buttons.clear();
            screen.sprites.clear();
            screen.hiddenSprites.clear();
            screen.tokens.clear();
            screen.overlaySprites.clear();

            screen.finished = false;
            screen.paused = false;
            screen.shapeSelector.changed = false;
        }

        retryRequested = false;
    }

    /**
     * The manager is advanced first, so a reset requested by the slide timeline's callback during
     * this update is handled in the same call.
     */
    public final void updateFinish(float delta) {
        actions.update(delta);

        if (resetRequested) {
            // Clearing done lets handleTouch accept picks again. Clearing active makes
            // checkSequence skip all later checks, and finishedLevel and feedbackShown keep their
            // values.
            done = false;

            active = false;

            screen.elapsedTime = 0;

            if (screen instanceof PlayScreen || screen instanceof CountdownScreen) {
                // Adds the order's value only on timed screens.
                screen.score += screen.order.getValue();
            }

            screen.selectedIndex = 1;
            GameAssets.roundBaseAltSprite.setPosition(0, 0);
            GameAssets.traySprite.setPosition(0, 0);
            // A base on the cake is its own shelf sprite, so every sprite of the cake goes back too.
            for (AtlasSprite sprite : screen.sprites) sprite.setPosition(0, 0);
            for (AtlasSprite sprite : screen.hiddenSprites) sprite.setPosition(0, 0);

            screen.buttons.clear();
            screen.sprites.clear();
            screen.hiddenSprites.clear();
            // On an EditorScreen the tokens list is kept across the reset.
            if (screen instanceof PlayScreen || screen instanceof CountdownScreen)
                screen.tokens.clear();
            screen.overlaySprites.clear();

            screen.finished = false;
            screen.paused = false;
            screen.shapeSelector.changed = false;

            // Only the first four and the last four tiles stay available after a reset.
            if (screen instanceof EditorScreen) {
                // Disabling all 32 first means the two enable passes are not undone. tiles must
                // hold at least 32 entries, and which slots stay on depends on the ids at tiles[0]
                // to tiles[3] and tiles[28] to tiles[31].
                this.disableRange(((EditorScreen) screen).tiles, 0, 32);
                this.enableRange(((EditorScreen) screen).tiles, 0, 4);
                this.enableRange(((EditorScreen) screen).tiles, 28, 32);
            }
        }

        resetRequested = false;
    }

    public final void enterOverlay(ArrayList<? extends Sprite> sprites) {
        // On timed screens a coin timeline runs alongside the slide started below. Because
        // updateFinish does not clear the manager, the coins keep moving for their 2 seconds after
        // the 0.4-second slide has triggered the reset.
        if (screen instanceof PlayScreen || screen instanceof CountdownScreen) {
            exitStarted = false;

            // Tween type 1 first sets each of the four coin frames to a start point, then in
            // parallel sends each along three waypoints to an end 30 units below zero.
            // ExitCallback fires when all four have finished.
            Timeline seq =
                    Timeline
                            .createSequence()
                            .push(Tween.set(GameAssets.coinFrames[0], 1).target(500, 90))
                            .push(Tween.set(GameAssets.coinFrames[1], 1).target(490, 90))
                            .push(Tween.set(GameAssets.coinFrames[2], 1).target(510, 90))
                            .push(Tween.set(GameAssets.coinFrames[3], 1).target(510, 90));
            seq.beginParallel();
            seq =
                    seq.push(Tween.to(GameAssets.coinFrames[0], 1, 2.0f).waypoint(477, 230).waypoint(410, 168)
                            .waypoint(400, 0).target(400, -30))
                            .push(Tween.to(GameAssets.coinFrames[1], 1, 2.0f).waypoint(558, 224)
                                    .waypoint(600, 123).waypoint(630, 0).target(630, -30))
                            .push(Tween.to(GameAssets.coinFrames[2], 1, 2.0f).waypoint(504, 220)
                                    .waypoint(518, 120).waypoint(500, 0).target(500, -30))
                            .push(Tween.to(GameAssets.coinFrames[3], 1, 2.0f).waypoint(415, 142)
                                    .waypoint(365, 102).waypoint(350, 0).target(350, -30));
            seq.end();
            seq.setCallback(new ExitCallback(this));
            seq.start(actions);

            introRunning = true;
        }

        // Sets the position directly and also through the timeline, so the base is already at the
        // origin before the manager's next update.
        GameAssets.roundBaseAltSprite.setPosition(0, 0);
        Timeline seq = Timeline.createSequence();
        if (screen instanceof CountdownScreen || screen instanceof PlayScreen) {
            seq.beginSequence();
        }
        seq =
                seq.push(Tween.set(GameAssets.roundBaseAltSprite, 1).target(0, 0));
        // Each sprite is set to (0, 0) before the parallel block, so every slide starts from the
        // origin wherever the sprite was. All of them then move to (-370, 0) together in 0.4
        // seconds.
        for (int index = 0; index < sprites.size(); index++) {
            seq =
                    seq.push(Tween.set(sprites.get(index), 1).target(0, 0));
        }
        seq.beginParallel();
        seq =
                seq.push(Tween.to(GameAssets.roundBaseAltSprite, 1, 0.4f).target(-370, 0));
        for (int index = 0; index < sprites.size(); index++) {
            seq =
                    seq.push(Tween.to(sprites.get(index), 1, 0.4f).target(-370, 0));
        }
        seq.end();
        // Once everything has slid out, the next update resets the round.
        seq.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // The callback only raises the flag. The reset itself happens in updateFinish,
                // outside the tween manager's update.
                if (!resetRequested) {
                    resetRequested = true;
                }
            }
        });
        seq.start(actions);
    }
}
