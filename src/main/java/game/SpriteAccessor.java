package game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * getValues writes a tween type's current values and returns how many it wrote; setValues reads the same layout,
 * so both switches must agree on each type's slots.
 */
public class SpriteAccessor<T extends Sprite> implements aurelienribon.tweenengine.TweenAccessor {
	
	public SpriteAccessor() {
		
	}

	// tween types: 1 position, 2 center position, 3 scale, 4 rotation, 5 alpha, 6 rgb
	@Override
	public final int getValues(Object target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case 1:
            	returnValues[0] = ((T)target).getX();
            	returnValues[1] = ((T)target).getY();
            	return 2;
		case 2:
			// Center is x plus half the unscaled width: x 10 and width 40 give 30, and setValues turns 30
			// back into x 10.
			returnValues[0] = ((T)target).getX() + ((T)target).getWidth() / 2;
			returnValues[1] = ((T)target).getY() + ((T)target).getHeight() / 2;
			return 2;
		case 5:
			returnValues[0] = ((T)target).getColor().a;
			return 1;
		case 3:
			returnValues[0] = ((T)target).getScaleX();
			returnValues[1] = ((T)target).getScaleY();
			return 2;
		case 4:
			returnValues[0] = ((T)target).getRotation();
			return 1;
	    case 6:
	    	returnValues[0] = ((T)target).getColor().r;
	    	returnValues[1] = ((T)target).getColor().g;
	    	returnValues[2] = ((T)target).getColor().b;
	    	return 3;
	    
	        // Unknown types return -1; the assert only fires when assertions are enabled.
	        default: assert false; return -1;
        }
	}

	@Override
	public final void setValues(Object target, int tweenType, float[] newValues) {
		
		switch (tweenType) {
		case 1:
			((T)target).setPosition(newValues[0], newValues[1]);
			break;
		case 2:
			((T) target).setPosition(
						newValues[0] - ((T)target).getWidth() / 2, 
						newValues[1] - ((T)target).getHeight() / 2);

			break;
		case 5:
			Color currCol = ((T)target).getColor();
			// Only alpha changes; rgb is kept, and setColor pushes the color back to the sprite.
			currCol.set(currCol.r, currCol.g, currCol.b, newValues[0]);
			((T)target).setColor(currCol);
			break;
		case 3:
			((T)target).setScale(newValues[0], newValues[1]);
			break;
		case 4:
			((T)target).setRotation(newValues[0]);
			break;
	    case 6:
	    	Color currRCol = ((T)target).getColor();
	    	currRCol.set(newValues[0], newValues[1], newValues[2], currRCol.a);	    	
	    	((T)target).setColor(currRCol);
	        break;

		default:
			assert false;
			break;
		}
	}

	
	
}
