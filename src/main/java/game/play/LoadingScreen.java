/*
 * Everything is queued in the constructor, and show and hide do nothing, so work happens only in
 * update. Each frame, update advances the AssetManager one step and then draws the background, bar
 * frame and one progress image. On the frame loading finishes, it hands the manager to
 * GameAssets.load and switches to the main menu. The progress images are cut from one texture that
 * is loaded directly rather than through the manager.
 */
package game.play;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.screen.MainMenuScreen;
import assets.GameAssets;
import game.BaseGame;
import game.GameScreen;

// Queues the game's atlases, sounds and fonts in an AssetManager and shows a progress
// image while they load. Once everything is loaded the main menu is opened.
public final class LoadingScreen extends GameScreen {
	/**
	 * Shared batch passed in by the game; this screen draws with it but does not dispose it.
	 */
	SpriteBatch   batch;

	/**
	 * Holds every queued asset; it is later passed whole to GameAssets.load.
	 */
	public AssetManager assets;

	OrthographicCamera camera;

	Texture                    sheet;

	TextureRegion              background;
	TextureRegion              barFrame;
	TextureRegion              progressFrame0;
	TextureRegion              progressFrame1;
	TextureRegion              progressFrame2;
	TextureRegion              progressFrame3;
	TextureRegion              progressFrame4;
	TextureRegion              progressFrame5;

	public LoadingScreen(final BaseGame g, SpriteBatch batch) {
		super(g);
		this.batch   = batch;
		assets     = new AssetManager();

		// An 800x480 view centred on (400, 240) puts the origin at the bottom-left, so draw
		// positions below are in those virtual pixels.
		camera     = new OrthographicCamera(800, 480);
		camera.position.set(800 / 2, 480 / 2, 0);
		// Loaded at once, outside the AssetManager, so the progress images can be drawn from the
		// first frame; released in exit.
		sheet      = new Texture(Gdx.files.internal("data/loading/loading1.png"));
		// Each region is a pixel rectangle of the sheet; the background fills the whole 800x480
		// view.
		background = new TextureRegion(sheet, 0, 0, 800, 480);
		barFrame   = new TextureRegion(sheet, 802, 0, 150, 29);
		// This frame is 232 wide, narrower than the 254-wide frames, which is why it is drawn at x
		// 300 rather than 278.
		progressFrame0 = new TextureRegion(sheet, 0, 912, 232, 104);
		progressFrame1 = new TextureRegion(sheet, 0, 805, 254, 105);
		progressFrame2 = new TextureRegion(sheet, 0, 698, 254, 105);
		progressFrame3 = new TextureRegion(sheet, 0, 590, 254, 106);
		progressFrame4 = new TextureRegion(sheet, 0, 482, 254, 106);
		progressFrame5 = new TextureRegion(sheet, 256, 482, 267, 29);

		// load only queues the asset; reading happens step by step in assets.update().
		assets.load("data/bg/bg", TextureAtlas.class);
		
		assets.load("data/mainMenu/mainMenu", TextureAtlas.class);
		
		assets.load("data/playScreen/playScreen", TextureAtlas.class);
		
		assets.load("data/tableItem/tableItem", TextureAtlas.class);
		
		assets.load("data/base/base", TextureAtlas.class);
		assets.load("data/base color/round/baseColorRound", TextureAtlas.class);
		assets.load("data/base color/star/baseColorStar", TextureAtlas.class);
		assets.load("data/base color/heart/baseColorHeart", TextureAtlas.class);
		assets.load("data/base color/triangle/baseColorTriangle", TextureAtlas.class);
		
		assets.load("data/icing/round/icingColorRound", TextureAtlas.class);
		assets.load("data/icing/star/icingColorStar", TextureAtlas.class);
		assets.load("data/icing/triangle/icingColorTriangle", TextureAtlas.class);
		assets.load("data/icing/heart/icingColorHeart", TextureAtlas.class);
		
		assets.load("data/deco/round/decoColorRound", TextureAtlas.class);
		assets.load("data/deco/triangle/decoColorTriangle", TextureAtlas.class);
		assets.load("data/deco/star/decoColorStar", TextureAtlas.class);
		assets.load("data/deco/heart/decoColorHeart", TextureAtlas.class);
		
		assets.load("data/topDeco/round/topDecoRound", TextureAtlas.class);
		assets.load("data/topDeco/heart/topDecoHeart", TextureAtlas.class);
		assets.load("data/topDeco/star/topDecoStar", TextureAtlas.class);
		assets.load("data/topDeco/triangle/topDecoTriangle", TextureAtlas.class);
		
		assets.load("data/bottom deco/bows/bottomDecoBows", TextureAtlas.class);
		assets.load("data/bottom deco/cherries/bottomDecoCherries", TextureAtlas.class);
		assets.load("data/bottom deco/choco slides/bottomDecoChoco", TextureAtlas.class);
		assets.load("data/bottom deco/cream/bottomDecoCream", TextureAtlas.class);
		
		assets.load("data/topmost deco/topmostDeco", TextureAtlas.class);
		
		
		
		assets.load("data/side orders/sideOrder", TextureAtlas.class);
		assets.load("data/previewPane/base/previewBase", TextureAtlas.class);
		assets.load("data/previewPane/base color/round/previewBaseColor", TextureAtlas.class);
		assets.load("data/previewPane/bottom deco/previewBottomDeco", TextureAtlas.class);
		assets.load("data/previewPane/deco 1/previewDeco1", TextureAtlas.class);
		assets.load("data/previewPane/deco 2/previewDeco2", TextureAtlas.class);
		assets.load("data/previewPane/icing/previewIcing", TextureAtlas.class);
		assets.load("data/previewPane/top deco/previewTopDeco", TextureAtlas.class);

		assets.load("data/previewPane/sideOrders/previewPaneSideOrders", TextureAtlas.class);
		
		// UI:
		assets.load("data/UI/calenderMenu/calenderMenu", TextureAtlas.class);
		assets.load("data/UI/shiftMenu/shiftMenu", TextureAtlas.class);
		assets.load("data/UI/resultMenu/resultMenu", TextureAtlas.class);
		assets.load("data/UI/settingMenu/settingMenu", TextureAtlas.class);
		assets.load("data/UI/achScreen/achScreen", TextureAtlas.class);
		assets.load("data/UI/calenderArrow/month", TextureAtlas.class);
		assets.load("data/watch/watchPacker", TextureAtlas.class);
		
		assets.load("data/sound/buzzer1.ogg", Sound.class);
		// This clip is queued as Music, like the gameplay and menu tracks, so it streams instead
		// of being held in memory as a Sound.
		assets.load("data/sound/clock10sec.ogg", Music.class);
		assets.load("data/sound/monthtabin.ogg", Sound.class);
		assets.load("data/sound/monthtabout.ogg", Sound.class);
		assets.load("data/sound/itemselect.ogg", Sound.class);
		assets.load("data/sound/locked2.ogg", Sound.class);
		assets.load("data/sound/locked.ogg", Sound.class);
		assets.load("data/sound/popup2.ogg", Sound.class);
		assets.load("data/sound/button2.ogg", Sound.class);
		assets.load("data/sound/signcross2.ogg", Sound.class);
		assets.load("data/sound/signtick1.ogg", Sound.class);
		assets.load("data/sound/order-complete.ogg", Sound.class);
		assets.load("data/sound/order-incomplete.ogg", Sound.class);
		
		assets.load("data/sound/gameplay.ogg", Music.class);
		assets.load("data/sound/menu.ogg", Music.class);
		
		assets.load("data/font/coinstore.fnt", BitmapFont.class);
		assets.load("data/font/shift.fnt", BitmapFont.class);
		assets.load("data/font/other.fnt", BitmapFont.class);
		assets.load("data/font/digital.fnt", BitmapFont.class);
		assets.load("data/font/calender.fnt", BitmapFont.class);
		assets.load("data/font/resultScreen.fnt", BitmapFont.class);
		assets.load("data/font/ShiftFont.fnt", BitmapFont.class);

		
	}

	@Override
	public final void show() 
	{}

	@Override
	public final void hide() 
	{}

	@Override
	public final void update(final float dt) {
		// update() returns true only once the whole queue is loaded; until then it loads a step
		// and returns false.
		if(assets.update()) {
			// Nothing returns after the screen switch, so this last frame still clears and draws
			// the loading images below.
			GameAssets.load(assets);
			// Move to the new screen.
			game.setScreen(new MainMenuScreen(game));
		}

		GL20 gl = Gdx.gl;
		gl.glClearColor(0.5f, 0.5f, 0.7f, 0.1f);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		// The camera's combined matrix keeps drawing in 800x480 units whatever the window size.
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(background, 0, 0);
		batch.draw(barFrame, 355, 95);
		// getProgress is a 0 to 1 fraction split into six bands; for example 0.5 fails the first
		// two checks and falls in (0.4, 0.6], drawing progressFrame2, while anything above 0.95,
		// including 1.0, draws progressFrame5.
		if(assets.getProgress() <= 0.2f)
			batch.draw(progressFrame0, 300, 148);
		else if(assets.getProgress() > 0.2f && assets.getProgress() <= 0.4f)
			batch.draw(progressFrame1, 278, 148);
		else if(assets.getProgress() > 0.4f && assets.getProgress() <= 0.6f)
			batch.draw(progressFrame2, 278, 148);
		else if(assets.getProgress() > 0.6f && assets.getProgress() <= 0.75f)
			batch.draw(progressFrame3, 278, 148);
		else if(assets.getProgress() > 0.75f && assets.getProgress() <= 0.95f)
			batch.draw(progressFrame4, 278, 148);
		else
			batch.draw(progressFrame5, 278, 148);

		batch.end();
	}

	/**
	 * Only the sheet is released; the AssetManager and its loaded assets are left as they are.
	 */
	@Override
	public final void exit() {
		// Released after this frame, whose rest still draws from the sheet.
		Gdx.app.postRunnable(sheet::dispose);
	}
}
