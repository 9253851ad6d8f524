package game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.IntBuffer;
import java.nio.file.Files;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;

import game.play.LoadingScreen;

/**
 * Starts libGDX headless once for every test: a mocked GL20 whose shader and program status queries
 * answer success, an 800x480 Gdx.graphics with a frame time the test sets, a mocked Gdx.input for
 * touches, mocked sounds and music, and preferences and saves under a temporary user.home.
 */
public final class GameHarness {

	public static Graphics graphics;
	public static Input input;
	private static boolean assetsLoaded;

	public static synchronized void start() {
		if (graphics != null) {
			return;
		}
		try {
			System.setProperty("user.home", Files.createTempDirectory("cake-home").toString());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		Gdx.gl = Gdx.gl20 = gl;
		graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenReturn(800);
		when(graphics.getHeight()).thenReturn(480);
		Gdx.graphics = graphics;
		Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
		input = mock(Input.class);
		Gdx.input = input;
		frameTime(1 / 60f);
	}

	/** What Gdx.graphics.getDeltaTime() answers from now on. */
	public static void frameTime(float seconds) {
		when(graphics.getDeltaTime()).thenReturn(seconds);
	}

	/** Loads every asset through LoadingScreen, once, as the game does before the main menu. */
	public static synchronized void loadAssets(BaseGame game) {
		start();
		if (assetsLoaded) {
			return;
		}
		LoadingScreen loading = new LoadingScreen(game, game.batch);
		while (!loading.assets.update()) {
			Thread.yield();
		}
		assets.GameAssets.load(loading.assets);
		assetsLoaded = true;
	}

	/** The next frame sees one touch at the world point x, y of the 800x480 screen. */
	public static void touch(float x, float y) {
		when(input.justTouched()).thenReturn(true, false);
		when(input.getX()).thenReturn((int) x);
		when(input.getY()).thenReturn((int) (480 - y));
	}
}
