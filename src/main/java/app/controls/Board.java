package app.controls;

import app.level.Tokens.Token;
import java.util.ArrayList;

/**
 * The orders of the loaded layout: Token.init fills the list and LevelLoader writes slot i into
 * entry i.
 */
public final class Board
{
	public static ArrayList<Token> slots = new ArrayList<Token>();
}
