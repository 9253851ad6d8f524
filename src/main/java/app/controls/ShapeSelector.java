/*
 * Keeps track of which of four base shapes is selected and adds that shape's base item to one of
 * the screen's two sprite lists. selectShape matches the name and sets selected. If the base
 * sprite is not yet in the list chosen by paused, it adds the ItemType to buttons and the sprite
 * to that list, flips paused, and calls animateLayers. On an EditorScreen, animateLayers reshapes
 * the tile availability so that only the chosen shape's slot in 0–4 stays enabled. LayerController
 * reads selected to pick topping sprites.
 */
package app.controls;

import app.decor.PieceLayouts.ShapeBase;
import game.GameScreen;
import game.play.EditorScreen;

public final class ShapeSelector
{
    /**
     * Starts as CircleBase, so LayerController has a shape to read before the first selectShape
     * call.
     */
    public ShapeBase selected = ShapeBase.CircleBase;
    /**
     * Set to true on every selectShape call, even for an unknown name or a shape that is already
     * present. This class never sets it back to false.
     */
    public boolean changed;
    /**
     * Same screen object that LayerController works on when both are built with it; paused and the
     * sprite lists are shared through it.
     */
    GameScreen board;

    public ShapeSelector(GameScreen screen)
    {
        board=screen;
    }

    // Adds the chosen base shape to the current sprite list once and flips the paused flag
    public final void selectShape(String str)
    {
            // Names are matched with case-sensitive equals, and a null name throws at the first
            // equals call. selected is assigned before the contains check, so choosing a shape
            // that is already listed still changes selected but adds nothing and leaves paused as
            // it was. Example: with paused false, Star adds its base to sprites and sets paused to
            // true. Circle then goes to hiddenSprites and sets paused back to false.
            changed=true;
            if (str.equals("Circle")) {
                if(!board.paused)
                {    selected=ShapeBase.CircleBase;
                    if(!board.sprites.contains(selected.getItem().getSprite())) {
                        board.paused=true;
                        board.buttons.add(selected.getItem());
                        board.sprites.add(selected.getItem().getSprite());
                        animateLayers(0,1);
                    }}
                else
                    {selected=ShapeBase.CircleBase;
                    if(!board.hiddenSprites.contains(selected.getItem().getSprite())) {
                            board.paused=false;
                            board.buttons.add(selected.getItem());
                            board.hiddenSprites.add(selected.getItem().getSprite());
                            animateLayers(0,1);
                        }}
            } else if (str.equals("Star")) {
                if(!board.paused)
                    {selected= ShapeBase.StarBase;
                    if(!board.sprites.contains(selected.getItem().getSprite())) {
                        board.paused=true;
                        board.buttons.add(selected.getItem());
                        board.sprites.add(selected.getItem().getSprite());
                        animateLayers(1,2);
                    }}
                else
                    {selected= ShapeBase.StarBase;
                    if(!board.hiddenSprites.contains(selected.getItem().getSprite()))
                    {
                        board.paused=false;
                        board.buttons.add(selected.getItem());
                        board.hiddenSprites.add(selected.getItem().getSprite());
                        animateLayers(1,2);
                    }}
            } else if (str.equals("Triangle")) {
                if(!board.paused)
                    {selected= ShapeBase.TriangleBase;
                    if(!board.sprites.contains(selected.getItem().getSprite()))
                    {board.paused=true;
                        board.buttons.add(selected.getItem());
                        board.sprites.add(selected.getItem().getSprite());
                        animateLayers(2,3);
                    }}
                else
                    {selected= ShapeBase.TriangleBase;
                    if(!board.hiddenSprites.contains(selected.getItem().getSprite()))
                    {board.paused=false;
                        board.buttons.add(selected.getItem());
                        board.hiddenSprites.add(selected.getItem().getSprite());
                        animateLayers(2,3);
                    }}
            } else if (str.equals("Heart")) {
                if(!board.paused)
                    {selected= ShapeBase.HeartBase;
                    if(!board.sprites.contains(selected.getItem().getSprite())) {
                        board.paused=true;
                        board.buttons.add(selected.getItem());
                        board.sprites.add(selected.getItem().getSprite());
                        animateLayers(3,4);
                    }}
                else {selected= ShapeBase.HeartBase;
                    if(!board.hiddenSprites.contains(selected.getItem().getSprite()))
                        {board.paused=false;
                        board.buttons.add(selected.getItem());
                        board.hiddenSprites.add(selected.getItem().getSprite());
                            animateLayers(3,4);
                }}
            }

    }


    /**
     * Each shape passes its index and the next one: Circle (0,1), Star (1,2), Triangle (2,3),
     * Heart (3,4). The order of steps matters. Everything is enabled, 0–4 is disabled, base–change
     * is enabled again, and 12–24 is disabled, so only the shape's own slot survives. Example for
     * Heart: 0–4 goes off, then 3–4 comes back on.
     */
    private final void animateLayers(int base,int change)
    {
        // Only an EditorScreen has tiles; this check keeps the casts below from throwing on other
        // screens, which skip the step entirely.
        if(board instanceof EditorScreen)

        {      board.level.state++;
            // Runs before enableItems, so it sees the tiles as they were before this base changed
            // them.
            board.level.saveAvailability();
            board.level.enableItems(((EditorScreen)board).tiles);
            board.level.disableRange(((EditorScreen)board).tiles,0,4);
            board.level.enableRange(((EditorScreen)board).tiles,base,change);
            board.level.disableRange(((EditorScreen)board).tiles,12,24);
        }
    }

}
