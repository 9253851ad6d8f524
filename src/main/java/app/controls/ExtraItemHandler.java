package app.controls;

import app.decor.PieceLayouts;
import app.level.ItemCatalog.ItemType;
import game.GameScreen;
import game.play.CountdownScreen;
import game.play.PlayScreen;

/**
 * This class works with the index to toggle items on and off without adding the same sprite twice.
 */
public final class ExtraItemHandler
{
	/**
	 * Every toggle changes the session's overlaySprites and buttons lists in place.
	 */
	GameScreen session;
	
	public ExtraItemHandler(GameScreen session)
	{
		this.session=session;
	}
	
	/**
	 * Finds selected item and adds it, or moves it to the end of its list.
	 */
	public final void toggleItem(int index)
	{
		// Indexes 29 to 32 each map to one fixed sprite from PieceLayouts.Extra, and any other
		// index changes nothing. Unlike the topping handlers, this one ignores the paused flag and
		// never touches the board or level.state.
		switch(index)
		{
		case 29:
			// The sprite is appended only when it is absent, so overlaySprites holds each one at
			// most once.
			if (session.overlaySprites.indexOf(PieceLayouts.Extra.extraCup.getSprite())==-1)
			{
				session.buttons.add(ItemType.Item29);
				session.overlaySprites.add(PieceLayouts.Extra.extraCup.getSprite());
			}
			else
			{
				// The repeat-selection button is added only on PlayScreen or CountdownScreen, and
				// only when the last button differs. This read needs buttons to be non-empty,
				// which a first add ensures.
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item29)))
					session.buttons.add(ItemType.Item29);

				// Removing and adding the sprite again moves it to the end of the list without
				// duplicating it.
				session.overlaySprites.remove(session.overlaySprites.indexOf(PieceLayouts.Extra.extraCup.getSprite()));
				session.overlaySprites.add(PieceLayouts.Extra.extraCup.getSprite());
			}
			break;
			
		case 30:
			if (session.overlaySprites.indexOf(PieceLayouts.Extra.doNuts.getSprite())==-1)
			{
				session.buttons.add(ItemType.Item30);
				session.overlaySprites.add(PieceLayouts.Extra.doNuts.getSprite());
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item30)))
					session.buttons.add(ItemType.Item30);

				session.overlaySprites.remove(session.overlaySprites.indexOf(PieceLayouts.Extra.doNuts.getSprite()));
				session.overlaySprites.add(PieceLayouts.Extra.doNuts.getSprite());
			}
			break;
			
		case 31:
			if (session.overlaySprites.indexOf(PieceLayouts.Extra.pie.getSprite())==-1)
			{
				session.buttons.add(ItemType.Item31);
				session.overlaySprites.add(PieceLayouts.Extra.pie.getSprite());
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item31)))
					session.buttons.add(ItemType.Item31);

				session.overlaySprites.remove(session.overlaySprites.indexOf(PieceLayouts.Extra.pie.getSprite()));
				session.overlaySprites.add(PieceLayouts.Extra.pie.getSprite());
			}
			break;
			
		case 32:
			if (session.overlaySprites.indexOf(PieceLayouts.Extra.milkShake.getSprite())==-1)
			{
				session.buttons.add(ItemType.Item32);
				session.overlaySprites.add(PieceLayouts.Extra.milkShake.getSprite());
			}
			else
			{
				if (session instanceof PlayScreen || session instanceof CountdownScreen)
				if(!(session.buttons.get(session.buttons.size()-1).equals(ItemType.Item32)))
					session.buttons.add(ItemType.Item32);

				session.overlaySprites.remove(session.overlaySprites.indexOf(PieceLayouts.Extra.milkShake.getSprite()));
				session.overlaySprites.add(PieceLayouts.Extra.milkShake.getSprite());
			}
			break;
		}
	}
}
