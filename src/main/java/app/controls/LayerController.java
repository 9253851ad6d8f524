/*
 * Puts one of four top decorations for the selected shape onto the screen's drawing lists.
 * toggleTopping reads the shape held by the screen's ShapeSelector and asks its TopDecoration for
 * the sprite that matches the id. It then appends that sprite to sprites or to hiddenSprites,
 * depending on the screen's paused flag, and pushes the matching ItemType onto buttons.
 * ShapeSelector sets paused to true right after it adds a base to sprites, and to false after it
 * adds one to hiddenSprites. So a topping added right after a base goes into the same list as that
 * base. On an EditorScreen, a new topping first bumps the level state and changes which tiles are
 * available.
 */
package app.controls;

import app.level.ItemCatalog.ItemType;
import game.GameScreen;
import game.play.CountdownScreen;
import game.play.EditorScreen;
import game.play.PlayScreen;

/**
 * Adds the selected shape's top decoration to the active sprite list, or moves an
 * already present one to the end of the list instead of adding it twice.
 */
public final class LayerController {

    /**
     * Screen whose paused flag, sprites, hiddenSprites, buttons, shapeSelector and level this
     * controller reads and changes. Only the reference is stored, so the screen sees every change
     * to those lists at once.
     */
    GameScreen board;
        /**
         * Keeps the given screen. Every case of toggleTopping reads board.shapeSelector.selected,
         * so the screen's shapeSelector must be set before toggleTopping runs.
         */
        public LayerController(GameScreen screen)
        {
            board=screen;
        }

        /**
         * Handles ids 17–20 only, the TopDecoration block; any other id does nothing. The sprite
         * comes from the shape in board.shapeSelector.selected, so the same id picks a different
         * sprite for each shape.
         */
        public final void toggleTopping(int id)
        {
            // The four cases differ only in the ItemType they push. Each case asks spriteFor for
            // the sprite twice, once to search and once to add. Both calls return the same stored
            // field, so the object that is found is the object that is added.
            switch(id)
            {

                case 17:
                {
                    // Holds List.indexOf's answer, which is the first position whose element
                    // equals the sprite, or -1 when the sprite is absent.
                    int spriteIndex;
                    // When paused is true, the last base that ShapeSelector added went into
                    // sprites, so the topping follows it there. When paused is false, both go to
                    // hiddenSprites.
                    if (board.paused) {
                        spriteIndex = board.sprites.indexOf((board.shapeSelector.selected.getTopDeco().spriteFor(id)));
                        // Only a new topping records an undo step and a button. Moving one that is
                        // already listed does neither, except the button check below on
                        // PlayScreen and CountdownScreen.
                        if (spriteIndex == -1) {
                            // Runs before the button and the sprite are added, so on an
                            // EditorScreen the level state is bumped and availability saved before
                            // this topping enters any list.
                            recordUndo();
                            board.buttons.add(ItemType.Item17);
                            board.sprites.add(board.shapeSelector.selected.getTopDeco().spriteFor(id));
                        } else{
                            // Reads the last entry of buttons, so on these two screens buttons
                            // must not be empty when a listed topping is moved. The check keeps
                            // Item17 from being pushed twice in a row.
                            if((board instanceof PlayScreen)||(board instanceof CountdownScreen))
                            {
                                if(!board.buttons.get(board.buttons.size()-1).equals(ItemType.Item17))
                                    board.buttons.add(ItemType.Item17);
                            }
                            // Removing by index and then appending moves the sprite to the end
                            // without changing the list's size. Example: sprites [base, A, B] with
                            // A at index 1 becomes [base, B, A].
                            board.sprites.remove(spriteIndex);
                            board.sprites.add(board.shapeSelector.selected.getTopDeco().spriteFor(id));
                        }
                    } else {
                        // Same steps as the paused branch, applied to hiddenSprites while paused
                        // is false.
                        spriteIndex = board.hiddenSprites.indexOf((board.shapeSelector.selected.getTopDeco().spriteFor(id)));
                        if (spriteIndex == -1) {
                            recordUndo();
                            board.buttons.add(ItemType.Item17);
                            board.hiddenSprites.add(board.shapeSelector.selected.getTopDeco().spriteFor(id));
                        } else{
                            if((board instanceof PlayScreen)||(board instanceof CountdownScreen))
                            {
                                if(!board.buttons.get(board.buttons.size()-1).equals(ItemType.Item17))
                                    board.buttons.add(ItemType.Item17);}
                            board.hiddenSprites.remove(spriteIndex);
                            board.hiddenSprites.add(board.shapeSelector.selected.getTopDeco().spriteFor(id));
                        }
                    }
                    break;
                }
                // Same steps as id 17, but pushes Item18. TopDecoration maps 18 to its second
                // sprite, for example cherriesStarSprite when StarBase is selected.
                case 18:
                {
                    int spriteIndex;
                    if (board.paused) {
                        spriteIndex = board.sprites.indexOf((board.shapeSelector.selected.getTopDeco().spriteFor(id)));
                        if (spriteIndex == -1) {
                            recordUndo();
                            board.buttons.add(ItemType.Item18);
                            board.sprites.add(board.shapeSelector.selected.getTopDeco().spriteFor(id));
                        } else {
                            if((board instanceof PlayScreen)||(board instanceof CountdownScreen))
                            {
                                if(!board.buttons.get(board.buttons.size()-1).equals(ItemType.Item18))
                                    board.buttons.add(ItemType.Item18);}
                            board.sprites.remove(spriteIndex);
                            board.sprites.add(board.shapeSelector.selected.getTopDeco().spriteFor(id));
                        }
                    } else {
                        spriteIndex = board.hiddenSprites.indexOf((board.shapeSelector.selected.getTopDeco().spriteFor(id)));
                        if (spriteIndex == -1) {
                            recordUndo();
                            board.buttons.add(ItemType.Item18);
                            board.hiddenSprites.add(board.shapeSelector.selected.getTopDeco().spriteFor(id));
                        } else{
                            if((board instanceof PlayScreen)||(board instanceof CountdownScreen))
                            {
                                if(!board.buttons.get(board.buttons.size()-1).equals(ItemType.Item18))
                                    board.buttons.add(ItemType.Item18);}
                            board.hiddenSprites.remove(spriteIndex);
                            board.hiddenSprites.add(board.shapeSelector.selected.getTopDeco().spriteFor(id));
                        }
                    }
                    break;
                }
                // Same steps as id 17, but pushes Item19. Id 19 picks the third sprite, for
                // example chocoballsRoundSprite when CircleBase is selected.
                case 19:
                {
                    int spriteIndex;
                    if (board.paused) {
                        spriteIndex = board.sprites.indexOf((board.shapeSelector.selected.getTopDeco().spriteFor(id)));
                        if (spriteIndex == -1) {
                            recordUndo();
                            board.buttons.add(ItemType.Item19);
                            board.sprites.add(board.shapeSelector.selected.getTopDeco().spriteFor(id));
                        } else{
                            if((board instanceof PlayScreen)||(board instanceof CountdownScreen))
                            {
                                if(!board.buttons.get(board.buttons.size()-1).equals(ItemType.Item19))
                                    board.buttons.add(ItemType.Item19);}
                            board.sprites.remove(spriteIndex);
                            board.sprites.add(board.shapeSelector.selected.getTopDeco().spriteFor(id));
                        }
                    } else {
                        spriteIndex = board.hiddenSprites.indexOf((board.shapeSelector.selected.getTopDeco().spriteFor(id)));
                        if (spriteIndex == -1) {
                            recordUndo();
                            board.buttons.add(ItemType.Item19);
                            board.hiddenSprites.add(board.shapeSelector.selected.getTopDeco().spriteFor(id));
                        } else{
                            if((board instanceof PlayScreen)||(board instanceof CountdownScreen))
                            {
                                if(!board.buttons.get(board.buttons.size()-1).equals(ItemType.Item19))
                                    board.buttons.add(ItemType.Item19);}
                            board.hiddenSprites.remove(spriteIndex);
                            board.hiddenSprites.add(board.shapeSelector.selected.getTopDeco().spriteFor(id));
                        }
                    }
                    break;
                }
                // Same steps as id 17, but pushes Item20. Id 20 picks the fourth sprite, for
                // example strawberriesHeartSprite when HeartBase is selected.
                case 20:
                {
                    int spriteIndex;
                    if (board.paused) {
                        spriteIndex = board.sprites.indexOf((board.shapeSelector.selected.getTopDeco().spriteFor(id)));
                        if (spriteIndex == -1) {
                            recordUndo();
                            board.buttons.add(ItemType.Item20);
                            board.sprites.add(board.shapeSelector.selected.getTopDeco().spriteFor(id));
                        } else{
                            if((board instanceof PlayScreen)||(board instanceof CountdownScreen))
                            {
                                if(!board.buttons.get(board.buttons.size()-1).equals(ItemType.Item20))
                                    board.buttons.add(ItemType.Item20);}
                            board.sprites.remove(spriteIndex);
                            board.sprites.add(board.shapeSelector.selected.getTopDeco().spriteFor(id));
                        }
                    } else {
                        spriteIndex = board.hiddenSprites.indexOf((board.shapeSelector.selected.getTopDeco().spriteFor(id)));
                        if (spriteIndex == -1) {
                            recordUndo();
                            board.buttons.add(ItemType.Item20);
                            board.hiddenSprites.add(board.shapeSelector.selected.getTopDeco().spriteFor(id));
                        } else{
                            if((board instanceof PlayScreen)||(board instanceof CountdownScreen))
                            {
                                if(!board.buttons.get(board.buttons.size()-1).equals(ItemType.Item20))
                                    board.buttons.add(ItemType.Item20);}
                            board.hiddenSprites.remove(spriteIndex);
                            board.hiddenSprites.add(board.shapeSelector.selected.getTopDeco().spriteFor(id));
                        }
                    }
                    break;
                }

            }
        }

    /**
     * Runs only for an EditorScreen, whose tiles the casts need; other screens skip it. Called only
     * before a new topping is added, never when one is moved. It disables range 4–12 and enables
     * 12–31, whereas ShapeSelector disables 0–4 and 12–24 for bases.
     */
    private void recordUndo()
    {
        // state is incremented and saveAvailability runs before the two range calls, so the save
        // sees the tiles as they were before this topping changed them.
        if(board instanceof EditorScreen) {

            board.level.state++;
            board.level.saveAvailability();
            // Both ranges name 12. Because enableRange runs last, any tile that the two ranges
            // share ends up enabled.
            board.level.disableRange(((EditorScreen)board).tiles, 4, 12);
            board.level.enableRange(((EditorScreen)board).tiles, 12, 31);
        }
    }

}
