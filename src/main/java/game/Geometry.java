package game;

import com.badlogic.gdx.math.Rectangle;

public final class Geometry {

	// determine if a point is inside a rectangle area

	public static boolean contains(Rectangle rect, float x, float y) {
		// Edges count as inside: with x 0 and width 10, x 10 is contained.
		boolean isInside = 	(rect.x <= x) && 
							(rect.x + rect.width >= x) && 
							(rect.y <= y) && 
							(rect.y + rect.height >= y);
			return isInside;
	}
	
}
