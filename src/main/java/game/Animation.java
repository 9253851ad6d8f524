package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class Animation {
	
	// Holds the frames of an animation and the time elapsed since it started.

	public static boolean advancing = true;
	public float frameDuration;
	public TextureRegion[] frames;
	public float stateTime;
	public int frameIndex;
	
	public Animation(float frameDur, TextureRegion... frames) {
		this.frameDuration = frameDur;  // time of each frame; 
		this.frames = frames;
	}
	
	public final TextureRegion getFrameAt(float time, int mode) {

		// With frameDuration 0.1 and time 0.35, frame 3 is chosen.
		frameIndex = (int) (time / frameDuration);
		
		// mode 1 stops at the last frame, any other mode loops
		if (mode == 1) {
			// With 4 frames and index 5, stopping gives 3 and looping gives 1.
			frameIndex = Math.min(frames.length - 1, frameIndex);
		} else {
			frameIndex = frameIndex % frames.length;
		}
		return frames[frameIndex];
	}
	
	public final TextureRegion getCurrentFrame() {
		// The index uses stateTime before this tick's delta is added. Clearing the static
		// advancing flag pauses every animation at once.
		frameIndex = (int) (stateTime / frameDuration);			
		if (advancing) {
			stateTime += Gdx.graphics.getDeltaTime();	
		}
		frameIndex = frameIndex % frames.length;
	
		return frames[frameIndex];
	}
	
	@Override
	public final void finalize() {
		System.out.println("animation gc");
	}
}
