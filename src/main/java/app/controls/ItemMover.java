/*
 * Places the sprite chosen by the selected shape's top (one of items 25 to 28) into the active
 * sprite list, which is sprites while paused and hiddenSprites otherwise. The sprite goes just
 * before the first sprite belonging to the top decoration (items 17 to 20). findSlot finds that
 * decoration and leaves its index in the public slotIndex. moveItem reads that index right after
 * calling findSlot, and EditorScreen also reads it when undoing. A first placement appends the
 * item's ItemType to game.buttons and, on EditorScreen, records an undo step; a repeat placement
 * only moves the sprite.
 */
package app.controls;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import app.level.ItemCatalog.ItemType;
import game.GameScreen;
import game.play.CountdownScreen;
import game.play.EditorScreen;
import game.play.PlayScreen;

public final class ItemMover {

	/**
	 * Screen whose sprite lists, buttons and level this class edits in place; set once in the
	 * constructor.
	 */
	GameScreen game;
	/**
	 * Scratch holder for the sprite lifted out at slotIndex while the new one is inserted ahead of
	 * it; its value matters only within one placement.
	 */
	TextureAtlas.AtlasSprite swapSprite;
	/**
	 * Index of the top decoration sprite in the active list, or -1; written only by findSlot.
	 */
	public int slotIndex;

	public ItemMover(GameScreen game) {
		this.game = game;
	}

	/**
	 * i is both the case value and the index into the selected items, so case 25 moves
	 * getTop().spriteFor(25). Any other i only refreshes slotIndex. The active list is sprites while
	 * paused and hiddenSprites otherwise.
	 */
	public final void moveItem(int i) {
		// Runs first so every branch below works from a fresh slotIndex for the list that
		// game.paused selects right now.
		findSlot();
		switch (i) {
			// Cases 25 to 28 run the same steps and differ only in the ItemType they record.
			case 25:
				if (game.paused) {
					int i25B = game.sprites.indexOf(game.shapeSelector.selected.getTop().spriteFor(i));
					// Not yet in the list: the undo step is recorded before the button and sprite
					// are added, so one undo entry matches this addition.
					if (i25B == -1) {
						recordUndo();
						game.buttons.add(ItemType.Item25);
						if (slotIndex >= 0) {
							// Remove, insert, reinsert puts the new sprite directly ahead of the
							// decoration: with [A, D, B] and D at 1, removing D gives [A, B],
							// inserting N at 1 gives [A, N, B], and D back at 2 gives [A, N, D,
							// B].
							swapSprite = game.sprites.remove(slotIndex);
							game.sprites.add(slotIndex, game.shapeSelector.selected.getTop().spriteFor(i));
							game.sprites.add(slotIndex + 1, swapSprite);
						} else {
							// No decoration in the list, so the item goes on top of the stack.
							game.sprites.add(game.shapeSelector.selected.getTop().spriteFor(i));
						}
					} else {
						// Already placed: only PlayScreen and CountdownScreen log the move, and
						// only when the last button is not this item, so repeated taps add one
						// entry; no undo step is recorded for a move.
						if ((game instanceof PlayScreen || game instanceof CountdownScreen) && !game.buttons.get(game.buttons.size() - 1).equals(ItemType.Item25)) {
							game.buttons.add(ItemType.Item25);
						}
						game.sprites.remove(i25B);
						// slotIndex was found before the removal, so when the sprite sat below the
						// decoration, the decoration has shifted down one: with [N, A, D] and slot
						// 2, removing N gives [A, D], and inserting at 1 gives [A, N, D].
						if (slotIndex >= 0) {
							game.sprites.add(slotIndex - 1, game.shapeSelector.selected.getTop().spriteFor(i));
						} else {
							game.sprites.add(game.shapeSelector.selected.getTop().spriteFor(i));
						}
					}
				} else {
					// Same steps on the held list, which is the active one while not paused.
					int i25R = game.hiddenSprites.indexOf(game.shapeSelector.selected.getTop().spriteFor(i));
					if (i25R == -1) {
						recordUndo();
						game.buttons.add(ItemType.Item25);
						if (slotIndex >= 0) {
							swapSprite = game.hiddenSprites.remove(slotIndex);
							game.hiddenSprites.add(slotIndex, game.shapeSelector.selected.getTop().spriteFor(i));
							game.hiddenSprites.add(slotIndex + 1, swapSprite);
						} else {
							game.hiddenSprites.add(game.shapeSelector.selected.getTop().spriteFor(i));
						}
					} else {
						if ((game instanceof PlayScreen || game instanceof CountdownScreen) && !game.buttons.get(game.buttons.size() - 1).equals(ItemType.Item25)) {
							game.buttons.add(ItemType.Item25);
						}
						game.hiddenSprites.remove(i25R);
						if (slotIndex >= 0) {
							game.hiddenSprites.add(slotIndex - 1, game.shapeSelector.selected.getTop().spriteFor(i));
						} else {
							game.hiddenSprites.add(game.shapeSelector.selected.getTop().spriteFor(i));
						}
					}
				}
				break;
			// Same steps as case 25, recording Item26.
			case 26:
				if (game.paused) {
					int i26B = game.sprites.indexOf(game.shapeSelector.selected.getTop().spriteFor(i));
					if (i26B == -1) {
						recordUndo();
						game.buttons.add(ItemType.Item26);
						if (slotIndex >= 0) {
							swapSprite = game.sprites.remove(slotIndex);
							game.sprites.add(slotIndex, game.shapeSelector.selected.getTop().spriteFor(i));
							game.sprites.add(slotIndex + 1, swapSprite);
						} else {
							game.sprites.add(game.shapeSelector.selected.getTop().spriteFor(i));
						}
					} else {
						if ((game instanceof PlayScreen || game instanceof CountdownScreen) && !game.buttons.get(game.buttons.size() - 1).equals(ItemType.Item26)) {
							game.buttons.add(ItemType.Item26);
						}
						game.sprites.remove(i26B);
						if (slotIndex >= 0) {
							game.sprites.add(slotIndex - 1, game.shapeSelector.selected.getTop().spriteFor(i));
						} else {
							game.sprites.add(game.shapeSelector.selected.getTop().spriteFor(i));
						}
					}
				} else {
					int i26R = game.hiddenSprites.indexOf(game.shapeSelector.selected.getTop().spriteFor(i));
					if (i26R == -1) {
						recordUndo();
						game.buttons.add(ItemType.Item26);
						if (slotIndex >= 0) {
							swapSprite = game.hiddenSprites.remove(slotIndex);
							game.hiddenSprites.add(slotIndex, game.shapeSelector.selected.getTop().spriteFor(i));
							game.hiddenSprites.add(slotIndex + 1, swapSprite);
						} else {
							game.hiddenSprites.add(game.shapeSelector.selected.getTop().spriteFor(i));
						}
					} else {
						if ((game instanceof PlayScreen || game instanceof CountdownScreen) && !game.buttons.get(game.buttons.size() - 1).equals(ItemType.Item26)) {
							game.buttons.add(ItemType.Item26);
						}
						game.hiddenSprites.remove(i26R);
						if (slotIndex >= 0) {
							game.hiddenSprites.add(slotIndex - 1, game.shapeSelector.selected.getTop().spriteFor(i));
						} else {
							game.hiddenSprites.add(game.shapeSelector.selected.getTop().spriteFor(i));
						}
					}
				}
				break;
			case 27:
				if (game.paused) {
					int i27B = game.sprites.indexOf(game.shapeSelector.selected.getTop().spriteFor(i));
					if (i27B == -1) {
						recordUndo();
						game.buttons.add(ItemType.Item27);
						if (slotIndex >= 0) {
							swapSprite = game.sprites.remove(slotIndex);
							game.sprites.add(slotIndex, game.shapeSelector.selected.getTop().spriteFor(i));
							game.sprites.add(slotIndex + 1, swapSprite);
						} else {
							game.sprites.add(game.shapeSelector.selected.getTop().spriteFor(i));
						}
					} else {
						if ((game instanceof PlayScreen || game instanceof CountdownScreen) && !game.buttons.get(game.buttons.size() - 1).equals(ItemType.Item27)) {
							game.buttons.add(ItemType.Item27);
						}
						game.sprites.remove(i27B);
						if (slotIndex >= 0) {
							game.sprites.add(slotIndex - 1, game.shapeSelector.selected.getTop().spriteFor(i));
						} else {
							game.sprites.add(game.shapeSelector.selected.getTop().spriteFor(i));
						}
					}
				} else {
					int i27R = game.hiddenSprites.indexOf(game.shapeSelector.selected.getTop().spriteFor(i));
					if (i27R == -1) {
						recordUndo();
						game.buttons.add(ItemType.Item27);
						if (slotIndex >= 0) {
							swapSprite = game.hiddenSprites.remove(slotIndex);
							game.hiddenSprites.add(slotIndex, game.shapeSelector.selected.getTop().spriteFor(i));
							game.hiddenSprites.add(slotIndex + 1, swapSprite);
						} else {
							game.hiddenSprites.add(game.shapeSelector.selected.getTop().spriteFor(i));
						}
					} else {
						if ((game instanceof PlayScreen || game instanceof CountdownScreen) && !game.buttons.get(game.buttons.size() - 1).equals(ItemType.Item27)) {
							game.buttons.add(ItemType.Item27);
						}
						game.hiddenSprites.remove(i27R);
						if (slotIndex >= 0) {
							game.hiddenSprites.add(slotIndex - 1, game.shapeSelector.selected.getTop().spriteFor(i));
						} else {
							game.hiddenSprites.add(game.shapeSelector.selected.getTop().spriteFor(i));
						}
					}
				}
				break;
			case 28:
				if (game.paused) {
					int i28B = game.sprites.indexOf(game.shapeSelector.selected.getTop().spriteFor(i));
					if (i28B == -1) {
						recordUndo();
						game.buttons.add(ItemType.Item28);
						if (slotIndex >= 0) {
							swapSprite = game.sprites.remove(slotIndex);
							game.sprites.add(slotIndex, game.shapeSelector.selected.getTop().spriteFor(i));
							game.sprites.add(slotIndex + 1, swapSprite);
						} else {
							game.sprites.add(game.shapeSelector.selected.getTop().spriteFor(i));
						}
					} else {
						if ((game instanceof PlayScreen || game instanceof CountdownScreen) && !game.buttons.get(game.buttons.size() - 1).equals(ItemType.Item28)) {
							game.buttons.add(ItemType.Item28);
						}
						game.sprites.remove(i28B);
						if (slotIndex >= 0) {
							game.sprites.add(slotIndex - 1, game.shapeSelector.selected.getTop().spriteFor(i));
						} else {
							game.sprites.add(game.shapeSelector.selected.getTop().spriteFor(i));
						}
					}
				} else {
					int i28R = game.hiddenSprites.indexOf(game.shapeSelector.selected.getTop().spriteFor(i));
					if (i28R == -1) {
						recordUndo();
						game.buttons.add(ItemType.Item28);
						if (slotIndex >= 0) {
							swapSprite = game.hiddenSprites.remove(slotIndex);
							game.hiddenSprites.add(slotIndex, game.shapeSelector.selected.getTop().spriteFor(i));
							game.hiddenSprites.add(slotIndex + 1, swapSprite);
						} else {
							game.hiddenSprites.add(game.shapeSelector.selected.getTop().spriteFor(i));
						}
					} else {
						if ((game instanceof PlayScreen || game instanceof CountdownScreen) && !game.buttons.get(game.buttons.size() - 1).equals(ItemType.Item28)) {
							game.buttons.add(ItemType.Item28);
						}
						game.hiddenSprites.remove(i28R);
						if (slotIndex >= 0) {
							game.hiddenSprites.add(slotIndex - 1, game.shapeSelector.selected.getTop().spriteFor(i));
						} else {
							game.hiddenSprites.add(game.shapeSelector.selected.getTop().spriteFor(i));
						}
					}
				}
				break;
		}
	}

	/**
	 * Scans the active list from index 0 and stops at the first sprite that is the same object as
	 * any of the top decoration's items 17 to 20, so the lowest such sprite wins whichever of the
	 * four it is.
	 */
	public final void findSlot() {
		// Reset so a stale index never survives a scan that finds nothing.
		slotIndex = -1;
		if (game.paused) {
			for (int i = 0; i < game.sprites.size(); i++) {
				if (game.shapeSelector.selected.getTopDeco().spriteFor(17) == game.sprites.get(i)) {
					slotIndex = i;
					break;
				} else if (game.shapeSelector.selected.getTopDeco().spriteFor(18) == game.sprites.get(i)) {
					slotIndex = i;
					break;
				} else if (game.shapeSelector.selected.getTopDeco().spriteFor(19) == game.sprites.get(i)) {
					slotIndex = i;
					break;
				} else if (game.shapeSelector.selected.getTopDeco().spriteFor(20) == game.sprites.get(i)) {
					slotIndex = i;
					break;
				}
			}
		} else {
			// Same scan over the held list used while not paused.
			for (int i = 0; i < game.hiddenSprites.size(); i++) {
				if (game.shapeSelector.selected.getTopDeco().spriteFor(17) == game.hiddenSprites.get(i)) {
					slotIndex = i;
					break;
				} else if (game.shapeSelector.selected.getTopDeco().spriteFor(18) == game.hiddenSprites.get(i)) {
					slotIndex = i;
					break;
				} else if (game.shapeSelector.selected.getTopDeco().spriteFor(19) == game.hiddenSprites.get(i)) {
					slotIndex = i;
					break;
				} else if (game.shapeSelector.selected.getTopDeco().spriteFor(20) == game.hiddenSprites.get(i)) {
					slotIndex = i;
					break;
				}
			}
		}
	}

	/**
	 * Only EditorScreen keeps undo history: the state counter is bumped before availability is
	 * saved, matching EditorScreen's undo, which loads the entry for the current state and then
	 * decrements it; tiles 0 to 24 are then disabled.
	 */
	private void recordUndo() {
		if (game instanceof EditorScreen) {
			game.level.state++;
			game.level.saveAvailability();
			game.level.disableRange(((EditorScreen) game).tiles, 0, 24);
		}
	}

}
