/*
 * Turns a selection index from 5 to 8 into the colour sprite that the selected shape gives for
 * that index, and files it in the session's shared sprite lists. A paused session gets the sprite
 * in sprites; otherwise it goes to hiddenSprites. In either list the sprite appears at most once,
 * and choosing it again moves it to the last position. A first add also appends the matching
 * ItemType to buttons and calls refreshBoard. On an EditorScreen that call raises level.state and
 * narrows tile availability. Every call reads the paused flag and selected shape as they are at
 * that moment.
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
public final class ToppingGroupOneHandler
{
	/**
	 * Shared screen state. Each toggle reads paused and shapeSelector.selected here, and may
	 * change sprites, hiddenSprites, buttons and level.
	 */
	GameScreen session;
	
	public ToppingGroupOneHandler(GameScreen session)
	{
		this.session=session;
	}
	
	/**
	 * Finds selected item and adds it, or moves it to the end of its list.
	 */
	public final void toggleItem(int index)
	{
		// An index other than 5 to 8 matches no case and changes nothing. Each case repeats the
		// same steps with its own ItemType.
		switch(index)
		{
		case 5 :
			// The paused flag picks the target list: true edits sprites, false edits
			// hiddenSprites, and the other list is left alone in that call. Presence is tested
			// with List.indexOf, which compares by equals.
			if(session.paused)
			{
			if (session.sprites.indexOf(session.shapeSelector.selected.getColor().spriteFor(index))==-1)
			{
				// The board is refreshed before the sprite is appended, and only on a first add,
				// so level.state counts new additions and not repeat selections.
				refreshBoard();

				session.buttons.add(ItemType.Item5);
				session.sprites.add(session.shapeSelector.selected.getColor().spriteFor(index));
			}
			else
			{
				// The two ifs nest without braces, so buttons grows only on a PlayScreen or
				// CountdownScreen whose last entry is not already Item5. For example, with buttons
				// ending [Item6], a reselect gives [Item6, Item5], and a further reselect adds
				// nothing. An EditorScreen reselect records nothing.
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item5)))
					session.buttons.add(ItemType.Item5);

				// Removing by position and then appending moves the sprite to the end without a
				// duplicate. For example, sprites [A, B] with A reselected becomes [B, A].
				session.sprites.remove(session.sprites.indexOf(session.shapeSelector.selected.getColor().spriteFor(index)));
				session.sprites.add(session.shapeSelector.selected.getColor().spriteFor(index));
			}
			}

			else if (session.hiddenSprites.indexOf(session.shapeSelector.selected.getColor().spriteFor(index))==-1)
			{
				// This first-add path matches the paused one, except that the sprite goes into
				// hiddenSprites and sprites is not changed by this call.
				refreshBoard();

				session.buttons.add(ItemType.Item5);
				session.hiddenSprites.add(session.shapeSelector.selected.getColor().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item5)))
					session.buttons.add(ItemType.Item5);

				// Reordering within hiddenSprites works the same way: remove at the found
				// position, then append.
				session.hiddenSprites.remove(session.hiddenSprites.indexOf(session.shapeSelector.selected.getColor().spriteFor(index)));
				session.hiddenSprites.add(session.shapeSelector.selected.getColor().spriteFor(index));
			}
		break;

		// Cases 6 to 8 follow case 5 step for step. Only the ItemType differs, and spriteFor still
		// receives the raw index.
		case 6 :
			if(session.paused)
			{
			if (session.sprites.indexOf(session.shapeSelector.selected.getColor().spriteFor(index))==-1)
			{
				refreshBoard();

				session.buttons.add(ItemType.Item6);
				session.sprites.add(session.shapeSelector.selected.getColor().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item6)))
					session.buttons.add(ItemType.Item6);

				session.sprites.remove(session.sprites.indexOf(session.shapeSelector.selected.getColor().spriteFor(index)));
				session.sprites.add(session.shapeSelector.selected.getColor().spriteFor(index));
			}
			}

			else if (session.hiddenSprites.indexOf(session.shapeSelector.selected.getColor().spriteFor(index))==-1)
			{
				refreshBoard();

				session.buttons.add(ItemType.Item6);
				session.hiddenSprites.add(session.shapeSelector.selected.getColor().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item6)))
					session.buttons.add(ItemType.Item6);

				session.hiddenSprites.remove(session.hiddenSprites.indexOf(session.shapeSelector.selected.getColor().spriteFor(index)));
				session.hiddenSprites.add(session.shapeSelector.selected.getColor().spriteFor(index));
			}
		break;

		case 7:
			if(session.paused)
			{
			if (session.sprites.indexOf(session.shapeSelector.selected.getColor().spriteFor(index))==-1)
			{
				refreshBoard();

				session.buttons.add(ItemType.Item7);
				session.sprites.add(session.shapeSelector.selected.getColor().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item7)))
					session.buttons.add(ItemType.Item7);

				session.sprites.remove(session.sprites.indexOf(session.shapeSelector.selected.getColor().spriteFor(index)));
				session.sprites.add(session.shapeSelector.selected.getColor().spriteFor(index));
			}
			}

			else if (session.hiddenSprites.indexOf(session.shapeSelector.selected.getColor().spriteFor(index))==-1)
			{
				refreshBoard();

				session.buttons.add(ItemType.Item7);
				session.hiddenSprites.add(session.shapeSelector.selected.getColor().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item7)))
					session.buttons.add(ItemType.Item7);

				session.hiddenSprites.remove(session.hiddenSprites.indexOf(session.shapeSelector.selected.getColor().spriteFor(index)));
				session.hiddenSprites.add(session.shapeSelector.selected.getColor().spriteFor(index));
			}
		break;

		case 8 :
			if (session.paused)
			{
			if (session.sprites.indexOf(session.shapeSelector.selected.getColor().spriteFor(index))==-1)
			{
				refreshBoard();

				session.buttons.add(ItemType.Item8);
				session.sprites.add(session.shapeSelector.selected.getColor().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item8)))
					session.buttons.add(ItemType.Item8);

				session.sprites.remove(session.sprites.indexOf(session.shapeSelector.selected.getColor().spriteFor(index)));
				session.sprites.add(session.shapeSelector.selected.getColor().spriteFor(index));
			}
			}

			else if (session.hiddenSprites.indexOf(session.shapeSelector.selected.getColor().spriteFor(index))==-1)
			{
				refreshBoard();

				session.buttons.add(ItemType.Item8);
				session.hiddenSprites.add(session.shapeSelector.selected.getColor().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item8)))
					session.buttons.add(ItemType.Item8);

				session.hiddenSprites.remove(session.hiddenSprites.indexOf(session.shapeSelector.selected.getColor().spriteFor(index)));
				session.hiddenSprites.add(session.shapeSelector.selected.getColor().spriteFor(index));
			}
		break;
		}
	}

	/** Adds 1 to level.state, saves the availability and disables the board's tiles.
	 */
	private void refreshBoard()
	{
		// Screens that are not an EditorScreen skip the board update, so their level.state never
		// changes here.
		if (session instanceof EditorScreen)
		{
			session.level.state++;
			// saveAvailability runs after the increment and before disableRange, so it happens
			// ahead of this call's tile changes.
			session.level.saveAvailability();
			// This group calls only disableRange, with bounds 12 and 24, and enables no tiles,
			// unlike the icing and deco handlers.
			session.level.disableRange(((EditorScreen) session).tiles,12,24);
		}
	}
}
