/*
 * Runs the editing screen: each update advances level.updateFinish, handles a touch according to
 * selectedIndex, then redraws everything. In mode 1 the bell starts play through
 * level.onEnterScreen, and the undo arrow takes back the last entry in buttons together with its
 * sprite. Other touches in mode 1 go to level.handleTouch. Mode 2 only advances elapsedTime for
 * the bell animation and draws the shelf view, while mode 4 shows the quit dialog that hide opens.
 * The three sprite lists, buttons and paused are shared with the controllers built in the
 * constructor, and ItemMover's slotIndex tells undo where items 25 to 28 were inserted.
 */
package game.play;

import app.controls.ExtraItemHandler;
import app.controls.ItemMover;
import app.controls.LayerController;
import app.controls.ShapeSelector;
import app.controls.ToppingGroupFourHandler;
import app.controls.ToppingGroupOneHandler;
import app.controls.ToppingGroupThreeHandler;
import app.controls.ToppingGroupTwoHandler;
import app.level.ItemCatalog.ItemType;
import app.level.Levels.LevelData;
import app.screen.LevelSelectScreen;
import assets.GameAssets;
import game.BaseGame;
import game.GameScreen;
import game.Geometry;
import game.Prefs;
import model.ItemSelector;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public final class EditorScreen extends GameScreen {

	public OrthographicCamera camera;
	SpriteBatch batch;
	ShapeRenderer shapes;
	public Vector3 touchPoint;
	/**
	 * Tiles of the level numbered 25; index i lines up with level.enabled[i] when drawEditing
	 * fades disabled tiles.
	 */
	public ItemType[] tiles;
	int lives = 3;
	// Bounds
	Rectangle undoBounds;
	Rectangle playBounds;
	Rectangle menuBounds;
	Rectangle resumeBounds;
	LevelData[] itemTypes;
	LevelData tile;

	public EditorScreen(BaseGame game) {
		super(game);
		camera = new OrthographicCamera(800, 480);
		camera.position.set(400, 240, 0);
		shapes = game.shapeRenderer;
		// Start in editing mode.
		selectedIndex = 1;
		batch = game.batch;
		touchPoint = new Vector3();
		itemTypes = LevelData.values();
		// Linear search for the level numbered 25; if several match, the last one is kept.
		for (int i = 0; i < itemTypes.length; i++) {
			if (itemTypes[i].getNumber() == 25) {
				tile = itemTypes[i];
			}
		}
		tiles = tile.getItems();
		level = new ItemSelector(this);
		// Initial availability: only tiles 0 to 4 and 28 to 32 are enabled; the same calls rebuild
		// it when the plate is emptied.
		level.enableRange(tiles, 0, 4);
		level.enableRange(tiles, 28, 32);
		buttons = new ArrayList<>();
		shapeSelector = new ShapeSelector(this);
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
		TextureAtlas.AtlasRegion undoRegion = GameAssets.oneStepBackButtonSprite.getAtlasRegion();
		// Hit boxes come from each atlas region's packing offset and size, in the same world units
		// as the unprojected touch.
		undoBounds = new Rectangle(undoRegion.offsetX, undoRegion.offsetY, undoRegion.getRegionWidth(), undoRegion.getRegionHeight());
		TextureAtlas.AtlasRegion playRegion = GameAssets.bellFrames[0].getAtlasRegion();
		playBounds = new Rectangle(playRegion.offsetX, playRegion.offsetY, playRegion.getRegionWidth(), playRegion.getRegionHeight());
		elapsedTime = 0;
		TextureAtlas.AtlasRegion menuRegion = GameAssets.yesButtonSprite.getAtlasRegion();
		menuBounds = new Rectangle(menuRegion.offsetX, menuRegion.offsetY, menuRegion.getRegionWidth(), menuRegion.getRegionHeight());
		TextureAtlas.AtlasRegion resumeRegion = GameAssets.noButtonSprite.getAtlasRegion();
		resumeBounds = new Rectangle(resumeRegion.offsetX, resumeRegion.offsetY, resumeRegion.getRegionWidth(), resumeRegion.getRegionHeight());
	}

	@Override
	public final void update(float delta) {
		level.updateFinish(delta);
		switch (selectedIndex) {
			case 1: // editing
				if (Gdx.input.justTouched()) {
					// Converts window pixels into the 800x480 camera space that the bounds use.
					camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
					if (Geometry.contains(playBounds, touchPoint.x, touchPoint.y)) {
						level.onEnterScreen(this);
						if (Prefs.soundOn) {
							GameAssets.orderCompleteSound.play(1f);
						}
					} else if (Geometry.contains(undoBounds, touchPoint.x, touchPoint.y)) {
						// Overlay undo: the last button is popped, and the last overlay sprite
						// goes with it only if the button's id is 29 to 32; any other id is pushed
						// back unchanged.
						boolean reducedO = false;
						if (overlaySprites.size() > 0) {
							ItemType temp = buttons.remove(buttons.size() - 1);
							if (temp.getId() > 28 && temp.getId() < 33) {
								overlaySprites.remove(overlaySprites.size() - 1);
								reducedO = true;
							} else {
								buttons.add(temp);
							}
						}
						// an undo on the held items leaves the base items alone
						boolean reduced = true;
						// The held list is undone only when the overlay step removed nothing.
						if (hiddenSprites.size() > 0 && !reducedO) {
							ItemType temp = buttons.remove(buttons.size() - 1);
							TextureAtlas.AtlasSprite sprite;
							// Ids 25 to 28 were inserted by ItemMover just ahead of the
							// decoration, so the sprite comes out of slotIndex - 1, and with no
							// decoration it comes off the end; for example, held [A, N, D] gives
							// slotIndex 2, so N at 1 is removed.
							if (temp.getId() > 24 && temp.getId() < 29) {
								itemMover.findSlot();
								int slot;
								if (itemMover.slotIndex == -1) {
									slot = hiddenSprites.size() - 1;
								} else {
									slot = itemMover.slotIndex - 1;
								}
								sprite = hiddenSprites.remove(slot);
							} else {
								sprite = hiddenSprites.remove(hiddenSprites.size() - 1);
							}
							// An empty held list switches paused on, so later placements and undos
							// target the base list.
							if (hiddenSprites.isEmpty()) {
								finished = false;
								paused = true;
							}
							// Ids 1 to 20 and 25 to 28 restore the availability saved for the
							// current state and then step state back, so state 3 loads Avail3 and
							// leaves 2. Ids 21 to 24 are put back with their sprite, and reduced
							// turns false so the undo falls through to the base list.
							if ((temp.getId() > 0 && temp.getId() < 21) || (temp.getId() > 24 && temp.getId() < 29)) {
								level.loadAvailability(level.savedStates.get("Avail" + level.state));
								--level.state;
							} else if (temp.getId() > 20 && temp.getId() < 25) {
								buttons.add(temp);
								hiddenSprites.add(sprite);
								reduced = false;
							}
						} else {
							// Nothing held: the base list is undone only when no overlay sprite
							// was removed.
							reduced = reducedO;
						}
						if (sprites.size() > 0 && !reduced) {
							ItemType temp = buttons.remove(buttons.size() - 1);
							// Same slot rule as for held items.
							if (temp.getId() > 24 && temp.getId() < 29) {
								itemMover.findSlot();
								int slot;
								if (itemMover.slotIndex == -1) {
									slot = sprites.size() - 1;
								} else {
									slot = itemMover.slotIndex - 1;
								}
								sprites.remove(slot);
							} else {
								sprites.remove(sprites.size() - 1);
							}
							// Ids 1 to 28 have a snapshot to restore; any other id removes the
							// sprite without touching availability.
							if (temp.getId() > 0 && temp.getId() < 29) {
								level.loadAvailability(level.savedStates.get("Avail" + level.state));
								--level.state;
							}
						}
					} else {
						level.handleTouch(touchPoint);
					}
					// Once no base is left (side orders may stay), undo history, availability and
					// paused return to their starting values, as in the constructor.
					if (sprites.isEmpty() && hiddenSprites.isEmpty()) {
						level.state = 0;
						finished = false;
						level.savedStates.clear();
						// Every tile is disabled first so only the starting ranges come back on.
						level.disableRange(tiles, 0, 32);
						level.enableRange(tiles, 0, 4);
						level.enableRange(tiles, 28, 32);
						paused = false;
						shapeSelector.changed = false;
					}
				}
				break;
			case 2: // phase change
				// Time advances only in this mode, so the bell stays on one frame while editing.
				elapsedTime += delta;
				break;
			case 4: // quit dialog
				if (Gdx.input.justTouched()) {
					camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
					if (Geometry.contains(resumeBounds, touchPoint.x, touchPoint.y)) {
						selectedIndex = 1;
					} else if (Geometry.contains(menuBounds, touchPoint.x, touchPoint.y)) {
						// Leaves the editor for level selection.
						game.setScreen(new LevelSelectScreen(game));
					}
				}
				break;
		}
		// Drawing follows input, so a change made by this touch is visible in the same frame.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		shapes.setProjectionMatrix(camera.combined);
		shapes.begin(ShapeRenderer.ShapeType.Line);
		switch (selectedIndex) {
			case 1:
				drawEditing();
				drawTopBar();
				break;
			case 2:
				drawShelf();
				drawTopBar();
				break;
			case 4:
				drawEditing();
				drawTopBar();
				GameAssets.quitPopUpSprite.draw(batch);
				GameAssets.yesButtonSprite.draw(batch);
				GameAssets.noButtonSprite.draw(batch);
				break;
		}
		batch.end();
		shapes.end();
	}

	/**
	 * The bell frame is picked from elapsedTime in every mode.
	 */
	private void drawTopBar() {
		GameAssets.oneStepBackButtonSprite.draw(batch);
		((TextureAtlas.AtlasSprite) GameAssets.bellAnimation.getFrameAt(elapsedTime, 1)).draw(batch);
	}

	/**
	 * Shelf view: base sprites stacked at the alternate round base with the tray drawn first
	 * beneath them, held items shrunk beside them, then overlays, shelves and every tile at full
	 * opacity.
	 */
	private void drawShelf() {
		GameAssets.backgroundSprite.draw(batch);
		for (int i = 0; i < sprites.size(); i++) {
			if (i == 0) {
				GameAssets.traySprite.setPosition(GameAssets.roundBaseAltSprite.getX(), GameAssets.roundBaseAltSprite.getY());
				GameAssets.traySprite.draw(batch);
			}
			sprites.get(i).setPosition(GameAssets.roundBaseAltSprite.getX(), GameAssets.roundBaseAltSprite.getY());
			sprites.get(i).draw(batch);
		}
		for (int i = 0; i < hiddenSprites.size(); i++) {
			// Held sprites are the same objects drawEditing uses, so the 0.7 scale is undone right
			// after drawing.
			hiddenSprites.get(i).setScale(0.7f, 0.7f);
			hiddenSprites.get(i).setPosition(GameAssets.roundBaseAltSprite.getX() - 25, GameAssets.roundBaseAltSprite.getY() + 45);
			hiddenSprites.get(i).draw(batch);
			hiddenSprites.get(i).setScale(1f, 1f);
		}
		for (int i = 0; i < overlaySprites.size(); i++) {
			if (sprites.size() == 0 && i == 0) {
				GameAssets.traySprite.setPosition(GameAssets.roundBaseAltSprite.getX(), GameAssets.roundBaseAltSprite.getY());
				GameAssets.traySprite.draw(batch);
			}
			overlaySprites.get(i).draw(batch);
		}
		GameAssets.shelvesSprite.setPosition(0, 0);
		GameAssets.shelvesSprite.draw(batch);
		for (int i = 0; i < tiles.length; i++) {
			tiles[i].getSprite().draw(batch);
		}
	}

	/**
	 * Draws every held sprite at 0.7 scale offset by (-25, 45), then resets scale and position
	 * because the same objects are drawn elsewhere.
	 */
	private void drawHeldItems() {
		for (int i = 0; i < hiddenSprites.size(); i++) {
			hiddenSprites.get(i).setScale(0.7f, 0.7f);
			hiddenSprites.get(i).setPosition(-25, 45);
			hiddenSprites.get(i).draw(batch);
			hiddenSprites.get(i).setScale(1f);
			hiddenSprites.get(i).setPosition(0, 0);
		}
	}

	private void drawEditing() {
		GameAssets.backgroundSprite.draw(batch);
		// Index of the first base sprite that is one of the top decoration's items 17 to 20,
		// searched for only when something is held; stays -1 otherwise.
		int slot = -1;
		for (int i = 0; i < sprites.size(); i++) {
			if ((hiddenSprites.size() > 0) && (sprites.get(i) == shapeSelector.selected.getTopDeco().spriteFor(17) || sprites.get(i) == shapeSelector.selected.getTopDeco().spriteFor(18) || sprites.get(i) == shapeSelector.selected.getTopDeco().spriteFor(19)
					|| sprites.get(i) == shapeSelector.selected.getTopDeco().spriteFor(20))) {
				slot = i;
				break;
			}
		}
		for (int i = 0; i < sprites.size(); i++) {
			if (hiddenSprites.size() > 0 && i == slot) {
				// Held items are drawn just before the decoration so it covers them, and finished
				// records that they were already drawn here.
				finished = true;
				drawHeldItems();
			}
			if (i == 0) {
				GameAssets.traySprite.draw(batch);
			}
			sprites.get(i).setPosition(0, 0);
			sprites.get(i).draw(batch);
		}
		// Without that slot, held items go on top of the whole base stack.
		if (!finished) {
			drawHeldItems();
		}
		for (int i = 0; i < overlaySprites.size(); i++) {
			if (sprites.size() == 0 && i == 0) {
				GameAssets.traySprite.setPosition(GameAssets.roundBaseAltSprite.getX(), GameAssets.roundBaseAltSprite.getY());
				GameAssets.traySprite.draw(batch);
			}
			overlaySprites.get(i).setPosition(0, 0);
			overlaySprites.get(i).draw(batch);
		}
		GameAssets.shelvesSprite.setPosition(0, 0);
		GameAssets.shelvesSprite.draw(batch);
		for (int i = 0; i < tiles.length; i++) {
			// Disabled tiles are drawn at 20% opacity.
			if (level.enabled[i]) {
				tiles[i].getSprite().draw(batch);
			} else {
				tiles[i].getSprite().draw(batch, 0.2f);
			}
		}
	}

	@Override
	public final void show() {
	}

	@Override
	public final void hide() {
		// Hiding switches to the quit dialog, so the screen shows it when drawn again.
		selectedIndex = 4;
	}

	@Override
	public final void exit() {
		// Stops the gameplay music on leaving.
		GameAssets.gameplayMusic.stop();
	}

}
