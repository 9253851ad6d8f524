/*
 * Maps selection indexes 9 to 12 to the icing sprite that the selected shape returns for each,
 * keeping that sprite unique in one of the session's two sprite lists. A paused session gets the
 * sprite in sprites; otherwise it goes to hiddenSprites. A repeat choice pulls the sprite out and
 * appends it again, so it ends last. On a first add the ItemType goes onto buttons, and
 * refreshBoard runs beforehand. On an EditorScreen that step bumps level.state and resets tile
 * availability around bounds 4, 8 and 31. Nothing is cached: each call reads the current paused
 * flag and selection from the session.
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
public final class ToppingGroupThreeHandler
{
	/**
	 * The screen whose lists, level, paused flag and shape selection this handler changes and
	 * reads on every toggle.
	 */
	GameScreen session;
	
	public ToppingGroupThreeHandler(GameScreen session)
	{
		this.session=session;
	}
	
	/**
	 * Finds selected item and adds it, or moves it to the end of its list.
	 */
	public final void toggleItem(int index)
	{
		// Indexes outside 9 to 12 leave all state unchanged. The four cases differ only in their
		// ItemType constant.
		switch(index)
		{
		case 9:
			// When paused is true, the visible sprites list is edited; when false, hiddenSprites
			// is, so one call never changes both.
			if (session.paused)
			{
			if (session.sprites.indexOf(session.shapeSelector.selected.getIcing().spriteFor(index))==-1)
			{
				// Refreshing before the append, and only on a first add, makes level.state rise once
				// per new topping and not on reselection.
				refreshBoard();

				session.buttons.add(ItemType.Item9);
				session.sprites.add(session.shapeSelector.selected.getIcing().spriteFor(index));
			}
			else
			{
				// The inner if is the body of the outer one. Both must hold: the screen is a
				// PlayScreen or CountdownScreen, and the newest buttons entry is not Item9. This
				// keeps back-to-back repeats of the same item out of buttons, while an
				// EditorScreen reselect adds nothing.
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item9)))
					session.buttons.add(ItemType.Item9);

				// List.remove with an int removes by position, and the add puts the same sprite
				// back at the end. For example, sprites [A, B, C] with A reselected becomes [B, C,
				// A].
				session.sprites.remove(session.sprites.indexOf(session.shapeSelector.selected.getIcing().spriteFor(index)));
				session.sprites.add(session.shapeSelector.selected.getIcing().spriteFor(index));
			}
			}

			else if (session.hiddenSprites.indexOf(session.shapeSelector.selected.getIcing().spriteFor(index))==-1)
			{
				// The unpaused first add mirrors the paused one but stores the sprite in
				// hiddenSprites.
				refreshBoard();

				session.buttons.add(ItemType.Item9);
				session.hiddenSprites.add(session.shapeSelector.selected.getIcing().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item9)))
					session.buttons.add(ItemType.Item9);

				// Moving the sprite to the end of hiddenSprites follows the same
				// remove-then-append order.
				session.hiddenSprites.remove(session.hiddenSprites.indexOf(session.shapeSelector.selected.getIcing().spriteFor(index)));
				session.hiddenSprites.add(session.shapeSelector.selected.getIcing().spriteFor(index));
			}
		break;

		// Cases 10 to 12 repeat case 9 with their own ItemType, passing the raw index on to
		// spriteFor.
		case 10:
			if (session.paused)
			{
			if (session.sprites.indexOf(session.shapeSelector.selected.getIcing().spriteFor(index))==-1)
			{
				refreshBoard();

				session.buttons.add(ItemType.Item10);
				session.sprites.add(session.shapeSelector.selected.getIcing().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item10)))
					session.buttons.add(ItemType.Item10);

				session.sprites.remove(session.sprites.indexOf(session.shapeSelector.selected.getIcing().spriteFor(index)));
				session.sprites.add(session.shapeSelector.selected.getIcing().spriteFor(index));
			}
			}

			else if (session.hiddenSprites.indexOf(session.shapeSelector.selected.getIcing().spriteFor(index))==-1)
			{
				refreshBoard();

				session.buttons.add(ItemType.Item10);
				session.hiddenSprites.add(session.shapeSelector.selected.getIcing().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item10)))
					session.buttons.add(ItemType.Item10);

				session.hiddenSprites.remove(session.hiddenSprites.indexOf(session.shapeSelector.selected.getIcing().spriteFor(index)));
				session.hiddenSprites.add(session.shapeSelector.selected.getIcing().spriteFor(index));
			}
		break;

		case 11:
			if (session.paused)
			{
			if (session.sprites.indexOf(session.shapeSelector.selected.getIcing().spriteFor(index))==-1)
			{
				refreshBoard();

				session.buttons.add(ItemType.Item11);
				session.sprites.add(session.shapeSelector.selected.getIcing().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item11)))
					session.buttons.add(ItemType.Item11);

				session.sprites.remove(session.sprites.indexOf(session.shapeSelector.selected.getIcing().spriteFor(index)));
				session.sprites.add(session.shapeSelector.selected.getIcing().spriteFor(index));
			}
			}

			else if (session.hiddenSprites.indexOf(session.shapeSelector.selected.getIcing().spriteFor(index))==-1)
			{
				refreshBoard();

				session.buttons.add(ItemType.Item11);
				session.hiddenSprites.add(session.shapeSelector.selected.getIcing().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item11)))
					session.buttons.add(ItemType.Item11);

				session.hiddenSprites.remove(session.hiddenSprites.indexOf(session.shapeSelector.selected.getIcing().spriteFor(index)));
				session.hiddenSprites.add(session.shapeSelector.selected.getIcing().spriteFor(index));
			}
		break;

		case 12:
			if (session.paused)
			{
			if (session.sprites.indexOf(session.shapeSelector.selected.getIcing().spriteFor(index))==-1)
			{
				refreshBoard();

				session.buttons.add(ItemType.Item12);
				session.sprites.add(session.shapeSelector.selected.getIcing().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item12)))
					session.buttons.add(ItemType.Item12);

				session.sprites.remove(session.sprites.indexOf(session.shapeSelector.selected.getIcing().spriteFor(index)));
				session.sprites.add(session.shapeSelector.selected.getIcing().spriteFor(index));
			}
			}

			else if (session.hiddenSprites.indexOf(session.shapeSelector.selected.getIcing().spriteFor(index))==-1)
			{
				refreshBoard();

				session.buttons.add(ItemType.Item12);
				session.hiddenSprites.add(session.shapeSelector.selected.getIcing().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item12)))
					session.buttons.add(ItemType.Item12);

				session.hiddenSprites.remove(session.hiddenSprites.indexOf(session.shapeSelector.selected.getIcing().spriteFor(index)));
				session.hiddenSprites.add(session.shapeSelector.selected.getIcing().spriteFor(index));
			}
		break;
		}
	}

	/** Adds 1 to level.state, saves the availability and disables and enables the board's tiles.
	 */
	private void refreshBoard()
	{
		// Only an EditorScreen updates the board. disableRange runs before enableRange, and both act on
		// that screen's tiles.
		if (session instanceof EditorScreen)
		{
			session.level.state++;
			// saveAvailability is called before either range call, so it runs ahead of the tile
			// changes made below.
			session.level.saveAvailability();
			session.level.disableRange(((EditorScreen) session).tiles,4,8);
			// The enable call starts at 8, where the disable call ends, and runs to 31. Because it
			// comes second, a tile touched by both calls is left in the enabled state.
			session.level.enableRange(((EditorScreen) session).tiles,8,31);
		}
	}
}
