/*
 * Handles selection indexes 13 to 16 by taking the deco sprite that the selected shape gives for
 * the index. It places the sprite in sprites when the session is paused, or in hiddenSprites when
 * it is not, with no duplicate in either list. A sprite chosen again is moved to the last
 * position. A new sprite also has its ItemType appended to buttons and triggers refreshBoard
 * first. On an EditorScreen refreshBoard increments level.state and disables and enables tile
 * ranges split at 12. All changes go to the GameScreen passed at construction and depend on its
 * state at call time.
 */
package app.controls;

import app.level.ItemCatalog.ItemType;
import game.GameScreen;
import game.play.EditorScreen;
import game.play.CountdownScreen;
import game.play.PlayScreen;

/**
 * This class works with the index to toggle items on and off without adding the same sprite twice.
 */
public final class ToppingGroupTwoHandler
{
	/**
	 * Screen state shared with the caller: each toggle reads paused and the selected shape and
	 * updates the sprite lists, buttons and level.
	 */
	GameScreen session;
	
	public ToppingGroupTwoHandler(GameScreen session)
	{
		this.session=session;
	}
	
	/**
	 * Finds selected item and adds it, or moves it to the end of its list.
	 */
	public final void toggleItem(int index)
	{
		// An index that is not 13 to 16 does nothing. Each case varies only in the ItemType it
		// records.
		switch(index)
		{
		case 13 :
			// The paused flag decides which list holds the deco sprite; membership is checked with
			// indexOf, so an equal sprite already in the list counts as present.
			if (session.paused)
			{
			if (session.sprites.indexOf(session.shapeSelector.selected.getDeco().spriteFor(index))==-1)
			{
				// The board refresh comes before the append and runs only for a topping not yet in
				// the list. Reselecting a topping leaves level.state alone.
				refreshBoard();

				session.buttons.add(ItemType.Item13);
				session.sprites.add(session.shapeSelector.selected.getDeco().spriteFor(index));
			}
			else
			{
				// The second if has no braces and sits inside the first, so Item13 is appended
				// only on a PlayScreen or CountdownScreen whose last buttons entry differs. If
				// buttons ends [Item14], a reselect makes it [Item14, Item13]; a second reselect
				// adds no more.
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item13)))
					session.buttons.add(ItemType.Item13);

				// The sprite is first removed at the index found and then appended. For example,
				// sprites [A, B] with A reselected becomes [B, A], and the size stays the same.
				session.sprites.remove(session.sprites.indexOf(session.shapeSelector.selected.getDeco().spriteFor(index)));
				session.sprites.add(session.shapeSelector.selected.getDeco().spriteFor(index));
			}
			}

			else if (session.hiddenSprites.indexOf(session.shapeSelector.selected.getDeco().spriteFor(index))==-1)
			{
				// Unpaused first add: same refresh and buttons step, but the sprite lands in
				// hiddenSprites.
				refreshBoard();

				session.buttons.add(ItemType.Item13);
				session.hiddenSprites.add(session.shapeSelector.selected.getDeco().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item13)))
					session.buttons.add(ItemType.Item13);

				// The same remove-at-index then append moves a reselected sprite to the end of
				// hiddenSprites.
				session.hiddenSprites.remove(session.hiddenSprites.indexOf(session.shapeSelector.selected.getDeco().spriteFor(index)));
				session.hiddenSprites.add(session.shapeSelector.selected.getDeco().spriteFor(index));
			}
		break;

		// Cases 14 to 16 copy case 13 with their own ItemType; spriteFor is given the raw index
		// each time.
		case 14:
			if (session.paused)
			{
			if (session.sprites.indexOf(session.shapeSelector.selected.getDeco().spriteFor(index))==-1)
			{
				refreshBoard();

				session.buttons.add(ItemType.Item14);
				session.sprites.add(session.shapeSelector.selected.getDeco().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item14)))
					session.buttons.add(ItemType.Item14);

				session.sprites.remove(session.sprites.indexOf(session.shapeSelector.selected.getDeco().spriteFor(index)));
				session.sprites.add(session.shapeSelector.selected.getDeco().spriteFor(index));
			}
			}

			else if (session.hiddenSprites.indexOf(session.shapeSelector.selected.getDeco().spriteFor(index))==-1)
			{
				refreshBoard();

				session.buttons.add(ItemType.Item14);
				session.hiddenSprites.add(session.shapeSelector.selected.getDeco().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item14)))
					session.buttons.add(ItemType.Item14);

				session.hiddenSprites.remove(session.hiddenSprites.indexOf(session.shapeSelector.selected.getDeco().spriteFor(index)));
				session.hiddenSprites.add(session.shapeSelector.selected.getDeco().spriteFor(index));
			}
		break;

		case 15 :
			if (session.paused)
			{
			if (session.sprites.indexOf(session.shapeSelector.selected.getDeco().spriteFor(index))==-1)
			{
				refreshBoard();

				session.buttons.add(ItemType.Item15);
				session.sprites.add(session.shapeSelector.selected.getDeco().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item15)))
					session.buttons.add(ItemType.Item15);

				session.sprites.remove(session.sprites.indexOf(session.shapeSelector.selected.getDeco().spriteFor(index)));
				session.sprites.add(session.shapeSelector.selected.getDeco().spriteFor(index));
			}
			}

			else if (session.hiddenSprites.indexOf(session.shapeSelector.selected.getDeco().spriteFor(index))==-1)
			{
				refreshBoard();

				session.buttons.add(ItemType.Item15);
				session.hiddenSprites.add(session.shapeSelector.selected.getDeco().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item15)))
					session.buttons.add(ItemType.Item15);

				session.hiddenSprites.remove(session.hiddenSprites.indexOf(session.shapeSelector.selected.getDeco().spriteFor(index)));
				session.hiddenSprites.add(session.shapeSelector.selected.getDeco().spriteFor(index));
			}
		break;

		case 16 :
			if (session.paused)
			{
			if (session.sprites.indexOf(session.shapeSelector.selected.getDeco().spriteFor(index))==-1)
			{
				refreshBoard();

				session.buttons.add(ItemType.Item16);
				session.sprites.add(session.shapeSelector.selected.getDeco().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item16)))
					session.buttons.add(ItemType.Item16);

				session.sprites.remove(session.sprites.indexOf(session.shapeSelector.selected.getDeco().spriteFor(index)));
				session.sprites.add(session.shapeSelector.selected.getDeco().spriteFor(index));
			}
			}

			else if (session.hiddenSprites.indexOf(session.shapeSelector.selected.getDeco().spriteFor(index))==-1)
			{
				refreshBoard();

				session.buttons.add(ItemType.Item16);
				session.hiddenSprites.add(session.shapeSelector.selected.getDeco().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item16)))
					session.buttons.add(ItemType.Item16);

				session.hiddenSprites.remove(session.hiddenSprites.indexOf(session.shapeSelector.selected.getDeco().spriteFor(index)));
				session.hiddenSprites.add(session.shapeSelector.selected.getDeco().spriteFor(index));
			}
		break;
		}
	}

	/** Adds 1 to level.state, saves the availability and disables and enables the board's tiles.
	 */
	private void refreshBoard()
	{
		// For any other screen type the method does nothing. For an EditorScreen, disableRange runs
		// before enableRange on the same tiles object.
		if (session instanceof EditorScreen)
		{
			session.level.state++;
			// The availability is saved after the state increment and before both range calls
			// change the tiles.
			session.level.saveAvailability();
			session.level.disableRange(((EditorScreen) session).tiles,4,12);
			// The enable range begins at 12, where the disable range ends, and extends to 31.
			// These bounds match the ones in the upper-deco handler.
			session.level.enableRange(((EditorScreen) session).tiles,12,31);
		}
	}
}
