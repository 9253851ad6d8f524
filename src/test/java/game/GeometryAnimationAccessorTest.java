/*
 * Covers three helpers. Geometry.contains counts a rectangle's edges as inside. Animation picks
 * frames from a time, clamping in mode 1 and looping otherwise, and getCurrentFrame steps its own
 * clock by Gdx's frame time on each call. SpriteAccessor lets tweens move and scale a Sprite.
 */
package game;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

class GeometryAnimationAccessorTest {

	@Test
	void hitBoxesIncludeTheirEdgesOnly() {
		// The box spans x 10 to 40 and y 20 to 60, so each probe sits just on or just past an
		// edge.
		Rectangle box = new Rectangle(10, 20, 30, 40);
		assertTrue(Geometry.contains(box, 10, 20));
		assertTrue(Geometry.contains(box, 40, 60));
		assertFalse(Geometry.contains(box, 9.9f, 30));
		assertFalse(Geometry.contains(box, 40.1f, 30));
		assertFalse(Geometry.contains(box, 20, 19.9f));
		assertFalse(Geometry.contains(box, 20, 60.1f));
	}

	@Test
	void animationsStopOnTheLastFrameInMode1LoopOtherwiseAndAdvanceByTheFrameTime() {
		GameHarness.start();
		TextureRegion a = new TextureRegion(), b = new TextureRegion(), c = new TextureRegion(), d = new TextureRegion();
		Animation animation = new Animation(1f, a, b, c, d);
		// With 1 s frames, 1.5 s is frame 1 (b). At 5.5 s, frame 5 clamps to d in mode 1 but loops
		// to 5 mod 4 = 1 (b) in mode 0.
		assertSame(b, animation.getFrameAt(1.5f, 1));
		assertSame(d, animation.getFrameAt(5.5f, 1));
		assertSame(b, animation.getFrameAt(5.5f, 0));

		GameHarness.frameTime(1.5f);
		try {
			// The clock runs 0, 1.5, 3.0, 4.5 across these calls, giving frames 0, 1, 3 and 4 mod
			// 4 = 0.
			assertSame(a, animation.getCurrentFrame()); // the frame of the time before this tick
			assertSame(b, animation.getCurrentFrame());
			assertSame(d, animation.getCurrentFrame());
			assertSame(a, animation.getCurrentFrame()); // 4.5 s loops back to the first frame
			Animation.advancing = false; // every animation holds at 6 s
			// 6 s is frame 6 mod 4 = 2 (c), and with advancing off the next call stays on c.
			assertSame(c, animation.getCurrentFrame());
			assertSame(c, animation.getCurrentFrame());
		} finally {
			Animation.advancing = true;
			GameHarness.frameTime(1 / 60f);
		}
	}

	@Test
	void tweensMoveAndScaleSpritesThroughTheAccessor() {
		// Tween type 1 is driven as the x, y position and type 3 as the x, y scale.
		Tween.registerAccessor(Sprite.class, new SpriteAccessor()); // as Music2.create does
		Sprite sprite = new Sprite();
		sprite.setPosition(10, 20);
		TweenManager tweens = new TweenManager();
		Tween.to(sprite, 1, 1f).target(110, 220).ease(Linear.INOUT).start(tweens);
		Tween.to(sprite, 3, 1f).target(0.5f, 3f).ease(Linear.INOUT).start(tweens);

		tweens.update(0.5f);
		// Halfway through a linear second, x is 10 + 0.5 × 100 = 60 and scale x is 1 - 0.5 × 0.5 =
		// 0.75.
		assertEquals(60, sprite.getX(), 0.01f);
		assertEquals(120, sprite.getY(), 0.01f);
		assertEquals(0.75f, sprite.getScaleX(), 0.01f);
		assertEquals(2f, sprite.getScaleY(), 0.01f);
		// This brings the total to 1.1 s, past the 1 s duration; every value ends exactly on its
		// target.
		tweens.update(0.6f);
		assertEquals(110, sprite.getX(), 0.01f);
		assertEquals(220, sprite.getY(), 0.01f);
		assertEquals(0.5f, sprite.getScaleX(), 0.01f);
		assertEquals(3f, sprite.getScaleY(), 0.01f);
	}
}
