package app.controls;

import app.level.ItemCatalog.ItemType;
import game.GameScreen;
import game.play.EditorScreen;
import game.play.CountdownScreen;
import game.play.PlayScreen;

/**
 * This class works with the index to toggle items on and off without adding the same sprite twice.
 */
public final class ToppingGroupFourHandler
{
	/**
	 * Every toggle changes the session's sprites and buttons lists in place.
	 */
	GameScreen session;
	
	public ToppingGroupFourHandler(GameScreen session)
	{
		this.session=session;
	}
	
	/**
	 * Finds selected item and adds it, or moves it to the end of its list.
	 */
	public final void toggleItem(int index)
	{
		// Indexes 21 to 24 are handled, and any other index changes nothing. This group ignores
		// the paused flag and always uses sprites, never hiddenSprites.
		switch(index)
		{
		case 21:
			// The topping is appended only when absent, so sprites never holds it twice.
			if (session.sprites.indexOf(session.shapeSelector.selected.getUpperDeco().spriteFor(index))==-1)
			{
				// The board refresh runs before the append and only on a first add, so level.state
				// does not rise on reselection.
				refreshBoard();

				session.buttons.add(ItemType.Item21);
				session.sprites.add(session.shapeSelector.selected.getUpperDeco().spriteFor(index));
			}
			else
			{
				// Only PlayScreen and CountdownScreen add a button on reselection, and only when
				// the last button differs. The last-entry read needs buttons to be non-empty,
				// which a first add ensures.
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item21)))
					session.buttons.add(ItemType.Item21);

				// Removing the found sprite and adding it again moves it to the end while keeping
				// a single copy.
				session.sprites.remove(session.sprites.indexOf(session.shapeSelector.selected.getUpperDeco().spriteFor(index)));
				session.sprites.add(session.shapeSelector.selected.getUpperDeco().spriteFor(index));
			}
		break;

		case 22:
			if (session.sprites.indexOf(session.shapeSelector.selected.getUpperDeco().spriteFor(index))==-1)
			{
				refreshBoard();

				session.buttons.add(ItemType.Item22);
				session.sprites.add(session.shapeSelector.selected.getUpperDeco().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item22)))
					session.buttons.add(ItemType.Item22);

				session.sprites.remove(session.sprites.indexOf(session.shapeSelector.selected.getUpperDeco().spriteFor(index)));
				session.sprites.add(session.shapeSelector.selected.getUpperDeco().spriteFor(index));
			}
		break;

		case 23:
			if (session.sprites.indexOf(session.shapeSelector.selected.getUpperDeco().spriteFor(index))==-1)
			{
				refreshBoard();

				session.buttons.add(ItemType.Item23);
				session.sprites.add(session.shapeSelector.selected.getUpperDeco().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item23)))
					session.buttons.add(ItemType.Item23);

				session.sprites.remove(session.sprites.indexOf(session.shapeSelector.selected.getUpperDeco().spriteFor(index)));
				session.sprites.add(session.shapeSelector.selected.getUpperDeco().spriteFor(index));
			}
		break;

		case 24:
			if (session.sprites.indexOf(session.shapeSelector.selected.getUpperDeco().spriteFor(index))==-1)
			{
				refreshBoard();

				session.buttons.add(ItemType.Item24);
				session.sprites.add(session.shapeSelector.selected.getUpperDeco().spriteFor(index));
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item24)))
					session.buttons.add(ItemType.Item24);

				session.sprites.remove(session.sprites.indexOf(session.shapeSelector.selected.getUpperDeco().spriteFor(index)));
				session.sprites.add(session.shapeSelector.selected.getUpperDeco().spriteFor(index));
			}
		break;
		}
	}

	/** Adds 1 to level.state, saves the availability and disables and enables the board's tiles.
	 */
	private void refreshBoard()
	{
		// For an EditorScreen, disableRange runs before enableRange. Other screens skip the update
		// entirely.
		if (session instanceof EditorScreen)
		{
			session.level.state++;
			session.level.saveAvailability();
			session.level.disableRange(((EditorScreen) session).tiles,4,12);
			session.level.enableRange(((EditorScreen) session).tiles,12,31);
		}
	}
}
