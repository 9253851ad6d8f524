/*
 * Runs a timed round of level 25. The constructor picks a random order token for that level and
 * has the ItemSelector fill the working sprite lists, then copies those lists into the preview
 * card lists and clears them for the player's build. Each frame, update counts the clock down,
 * handles touches for the current selectedIndex state and redraws the scene. When the controller
 * goes inactive, a new order is drawn the same way. When the clock falls 2.5 seconds below zero,
 * the best score for a 60, 90 or 120 second limit is saved and a LevelScreen shows the results;
 * selectedIndex is 1 while playing, 2 after the tick animation ends, 3 to draw the outro and 4
 * while the quit pop-up is open.
 */
package game.play;

import app.controls.ExtraItemHandler;
import app.controls.ItemMover;
import app.controls.LayerController;
import app.controls.ShapeSelector;
import app.controls.ToppingGroupFourHandler;
import app.controls.ToppingGroupOneHandler;
import app.controls.ToppingGroupThreeHandler;
import app.controls.ToppingGroupTwoHandler;
import app.level.Feedback;
import app.level.ItemCatalog;
import app.level.Levels;
import app.level.LevelLoader;
import app.level.Tokens.Token;
import app.screen.LevelScreen;
import app.screen.LevelSelectScreen;
import assets.GameAssets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import game.BaseGame;
import game.GameScreen;
import game.Geometry;
import game.Prefs;
import model.ItemSelector;

import java.util.ArrayList;

public final class CountdownScreen extends GameScreen
{

	 /**
	  * The integer part of time becomes timeLimit, so 90.7 counts as a 90 second round. Order
	  * matters below: tokens must be initialised and level 25 loaded before tokens are filtered
	  * and an order is picked, and selectSlots must run before its lists are copied.
	  */
	 public CountdownScreen(final BaseGame game, float time) 
	 {
		super(game);
		
		this.timeLeft = time;
		this.timeLimit = (int)timeLeft;

		camera = new OrthographicCamera(800f, 480f);
		camera.position.set(400f, 240f, 0f);

		shapeRenderer = game.shapeRenderer;

		selectedIndex = 1;

		batch = game.batch;

		touchPoint = new Vector3();

		levelLoader = new LevelLoader();

		// If several LevelData values carry number 25, the last one scanned wins.
		types = Levels.LevelData.values();
		for (int i = 0; i < types.length; i++)
		{
			if (types[i].getNumber() == 25)
				selectedType = types[i];
		}

		items = selectedType.getItems();

		controller = new ItemSelector(this);
		controller.enableItems(items);

		candidates = Token.values();
		tokens = new ArrayList<Token>();
		
		Token.init();
		Token.reset();
		levelLoader.registerLevels();
		levelLoader.loadLevel(25, 1);

		for (int i = 0; i < candidates.length; i++)
		{
			if (candidates[i].getLevel() == selectedType.getNumber())
				tokens.add(candidates[i]);
		}

		// MathUtils.random(int, int) includes both ends, so with three matching tokens it returns
		// 0, 1 or 2 and every match can be chosen.
		order = tokens.get(MathUtils.random(0, tokens.size() - 1));

		slots = order.getSteps();

		shapeSelector = new ShapeSelector(this);
		toppingGroupOne = new ToppingGroupOneHandler(this);
		toppingGroupThree = new ToppingGroupThreeHandler(this);
		toppingGroupTwo = new ToppingGroupTwoHandler(this);
		layerController = new LayerController(this);
		toppingGroupFour = new ToppingGroupFourHandler(this);
		itemMover = new ItemMover(this);
		extraItemHandler = new ExtraItemHandler(this);
		sprites = new ArrayList<AtlasSprite>();
		hiddenSprites = new ArrayList<AtlasSprite>();
		overlaySprites = new ArrayList<AtlasSprite>();

		buttons = new ArrayList<>();
		primaryCards = new ArrayList<AtlasSprite>();
		secondaryCards = new ArrayList<AtlasSprite>();
		tertiaryCards = new ArrayList<AtlasSprite>();

		// The lists that selectSlots leaves in sprites, hiddenSprites and overlaySprites are
		// copied by reference into primaryCards, secondaryCards and tertiaryCards for the preview
		// pane. The working lists are then cleared so they can hold what the player builds.
		controller.selectSlots(this);
		
		for(int i=0;i<sprites.size();i++)
		{
			primaryCards.add(i, sprites.get(i));
		}

		for(int i=0;i<hiddenSprites.size();i++)
		{
			secondaryCards.add(i, hiddenSprites.get(i));
		}

		for(int i=0;i<overlaySprites.size();i++)
		{
			tertiaryCards.add(i, overlaySprites.get(i));
		}

		// An empty buttons list makes the step list start at the order's first slot, since drawing
		// begins at buttons.size().
		buttons.clear();
		sprites.clear();
		hiddenSprites.clear();
		overlaySprites.clear();

		controller.active = true;
		finished = false;
		secondaryShown = false;
		paused = false;
		shapeSelector.changed = false;
		elapsedTime = 0f;
		tickTime = 0f;

		// Hit areas come from each button's atlas offset and region size, not from the sprite's
		// own position.
		AtlasRegion yesBtn = GameAssets.yesButtonSprite.getAtlasRegion();
		replayArea = new Rectangle(yesBtn.offsetX, yesBtn.offsetY, yesBtn.getRegionWidth(), yesBtn.getRegionHeight());
		AtlasRegion noBtn = GameAssets.noButtonSprite.getAtlasRegion();
		resumeArea = new Rectangle(noBtn.offsetX, noBtn.offsetY, noBtn.getRegionWidth(), noBtn.getRegionHeight());
		
	 }

	@Override
	public final void show()
	{

	}

	/**
	 * Hiding the screen switches to pause state 4, which halts the countdown and shows the quit
	 * pop-up on return.
	 */
	@Override
	public final void hide()
	{
		selectedIndex = 4;
	}

	/**
	 * Stops both the clock track and the gameplay music so neither keeps playing after leaving.
	 */
	@Override
	public final void exit()
	{
		GameAssets.clockMusic.stop();
		GameAssets.gameplayMusic.stop();
	}

	 /**
	  * Logic and rendering share this one call: controller timers, countdown, end-of-round and
	  * sound checks, new-order refill, input for the current state, then drawing and the feedback
	  * overlay.
	  */
	 @Override
	 public final void update(float deltaTime) 
	 {

		controller.updateFinish(deltaTime);
		controller.updateRetry(deltaTime);

		// The clock stands still in pause state 4 and while a feedback frame is showing, so
		// neither costs the player time.
		if(selectedIndex != 4 && !controller.feedbackShown)
			timeLeft -= deltaTime;

		//Score handler:

		if(timeLeft < -2.5f)		
		{
			// Results open only after timeLeft passes -2.5, leaving about 2.5 seconds at 00:00
			// after the buzzer. A score equal to the stored best counts as a best and is saved
			// again. Any limit other than 60, 90 and 120 reports a best of 0 and saves nothing.
			int highScore = 0;

			switch(timeLimit)
			{
				case 60:

					if(score >= Prefs.best60)
					{
						highScore = score;
						Prefs.best60 = score;
						Prefs.saveInteger(Prefs.sec60Key, Prefs.best60);
					}
					else
					{
						highScore = Prefs.best60;
					}

				break;

				case 90:

					if(score >= Prefs.best90)
					{
						highScore = score;
								
						Prefs.best90 = score;
						Prefs.saveInteger(Prefs.sec90Key, Prefs.best90);
					}
					else
					{
						highScore = Prefs.best90;
					}

				break;

				case 120:
				
					if(score >= Prefs.best120)
					{
						highScore = score;

						Prefs.best120 = score;
						Prefs.saveInteger(Prefs.sec120Key, Prefs.best120);	
					}
					else
					{
						highScore = Prefs.best120;
					}

				break;

				default:

					highScore = 0;

				break;

			}
				
			// Every finished round adds its score to the saved running total, whether or not it
			// set a best.
			Prefs.timeAttackTotal += score;
			Prefs.saveInteger(Prefs.scoreTimeAttackKey, Prefs.timeAttackTotal);

			game.setScreen(new LevelScreen(game, timeLimit, highScore, score, comboOrders, cakeOrders, sideOrders));		
		
		}
		else if(timeLeft > 0.0f && timeLeft < 10.0f)
		{
			// The clock track plays while timeLeft is strictly between 0 and 10, so in a 60 second
			// round it starts after just over 50 seconds. The isPlaying check keeps it from
			// restarting each frame.
			if(Prefs.soundOn)
			{
				if(!GameAssets.clockMusic.isPlaying())
				{
					GameAssets.clockMusic.setVolume(1.0f);
					GameAssets.clockMusic.play();
				}
			}
		}

		else if(timeLeft < 0.0f && !timeUpPlayed)
		{
			// With sound on, this swaps the clock track for the buzzer and, if enabled, a 1000 ms
			// vibration. timeUpPlayed is set on both paths, so the branch runs once even with
			// sound off.
			if(Prefs.soundOn)
			{
				GameAssets.clockMusic.stop();
				timeUpPlayed = true;
				GameAssets.buzzerSound.play(1.0f);

				if(Prefs.vibrateOn)
				{
					Gdx.input.vibrate(1000);
				}
			}
			
			timeUpPlayed = true;
		}

		if(!controller.active)
		{
			// An inactive controller means the current order is over. The same copy-and-clear
			// steps as the constructor set up a new order, and tickTime restarts so the next tick
			// animation begins at its first frame.
			controller.finishedLevel = false;
			tickTime = 0f;
			
			for(int i=0;i<candidates.length;i++)
			{
				if(candidates[i].getLevel() == selectedType.getNumber())
				{
					tokens.add(candidates[i]);
				}
			}
				
			finished = false;
			order = tokens.get(MathUtils.random(0, tokens.size() - 1));
				
			slots = order.getSteps();

			controller.active = true;

			// Preview lists are emptied before selectSlots refills the working lists, so old cards
			// never mix with the new order.
			primaryCards.clear();
			secondaryCards.clear();
			tertiaryCards.clear();

			controller.selectSlots(this);
				
			for(int i=0;i<sprites.size();i++)
			{
				primaryCards.add(i, sprites.get(i));
			}

			for(int i=0;i<hiddenSprites.size();i++)
			{
				secondaryCards.add(i, hiddenSprites.get(i));
			}

			for(int i=0;i<overlaySprites.size();i++)
			{
				tertiaryCards.add(i, overlaySprites.get(i));
			}

			overlaySprites.clear();
			buttons.clear();
			sprites.clear();
			hiddenSprites.clear();

			controller.active = true;
			finished = false;
			// Clearing secondaryShown and finished lets drawPlaying choose again where to layer
			// the bonus cards for the new order.
			secondaryShown = false;
			paused = false;
			shapeSelector.changed = false;
		}

		switch(selectedIndex)
		{
			case 1:

				if(controller.finishedLevel)
				{
					// tickTime serves as the tick animation's clock. It only advances once the
					// level is finished and is reset on each new order.
					tickTime += deltaTime;
				}
				
				if(Gdx.input.justTouched())
				{
					// Screen coordinates are unprojected into the 800 by 480 world, so hit tests
					// work at any window size. touchPoint is reused rather than allocated per
					// touch.
					camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0f));
					controller.handleTouch(touchPoint);
				}

				// Runs every playing frame, checking the placed buttons against the order's slots.
				controller.checkSequence(buttons, slots); 

			break;

			case 4:

				if(Gdx.input.justTouched())
				{
					camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0f));

					// Resume is tested first, so if the two areas overlap, a touch resumes play.
					if(Geometry.contains(resumeArea, touchPoint.x, touchPoint.y))
					{
						selectedIndex = 1;
					}
					else if(Geometry.contains(replayArea, touchPoint.x, touchPoint.y))
					{
						// No score is saved on this path.
						game.setScreen(new LevelSelectScreen(game));
					}
					
				}

			break;

		}

		GL20 gl = Gdx.gl;
		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();

		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();

		shapeRenderer.setProjectionMatrix(camera.combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
		
		switch(selectedIndex)
		{
			case 1:

				// elapsedTime advances only in state 1 and clocks the arrow pointer animation in
				// drawPlaying.
				elapsedTime += deltaTime;

				drawPlaying();
				drawAnimatedSprites(deltaTime);
				drawScore();

			break;

			case 2:

				// State 2 shows the finished build at roundBaseAltSprite's position, with the tray
				// under the first layer and bonus cards shrunk and shifted 25 left and 45 up.
				GameAssets.backgroundSprite.draw(batch);

				for(int i=0;i<sprites.size();i++)
				{
					if(i == 0)
					{
						GameAssets.traySprite.setPosition(GameAssets.roundBaseAltSprite.getX(), GameAssets.roundBaseAltSprite.getY());
						GameAssets.traySprite.draw(batch);
					} 

					sprites.get(i).setPosition(GameAssets.roundBaseAltSprite.getX(), GameAssets.roundBaseAltSprite.getY());
					sprites.get(i).draw(batch);
				}

				for(int i=0;i<hiddenSprites.size();i++)
				{
					// Scale is restored after drawing because an AtlasSprite keeps its scale
					// between draws.
					hiddenSprites.get(i).setScale(0.7f, 0.7f);
					hiddenSprites.get(i).setPosition(GameAssets.roundBaseAltSprite.getX()-25f, GameAssets.roundBaseAltSprite.getY() + 45f);
					hiddenSprites.get(i).draw(batch);
					hiddenSprites.get(i).setScale(1, 1);
				}

				for(int i=0;i<overlaySprites.size();i++)
				{
					// The tray goes under the overlays only when there are no build layers;
					// otherwise the layer loop has already drawn it.
					if(sprites.size() == 0 && i == 0)
					{
						GameAssets.traySprite.setPosition(GameAssets.roundBaseAltSprite.getX(), GameAssets.roundBaseAltSprite.getY());
						GameAssets.traySprite.draw(batch);
					}

					overlaySprites.get(i).draw(batch);
				}
				
				GameAssets.previewPaneSprite.draw(batch);

				GameAssets.shelvesSprite.setPosition(0f, 0f);
				GameAssets.shelvesSprite.draw(batch);

				GameAssets.digitalTimeSprite.draw(batch);
				GameAssets.scoreBoardSprite.draw(batch);

				for(int i=0;i<items.length;i++)
				{
					items[i].getSprite().draw(batch);
				}

				// Shows at most four remaining steps, 34 units apart from y 180. With 6 slots and
				// 3 buttons placed, slots 3, 4 and 5 sit at y 180, 214 and 248.
				for(int i=buttons.size(), c=0;i<slots.length && c<4;c++, i++)
				{
					slots[i].getIcon().setPosition(670, 180 + (c * 34));
					slots[i].getIcon().draw(batch);
				}
				
				// Formats mm:ss with a fixed leading zero on the minutes. 75.4 truncates to 75,
				// which is 1 minute 15, shown as 01:15. 65.2 takes the last branch and shows
				// 01:05. A negative timeLeft gives a negative remainder, so the middle branch
				// shows 00:00.
				if((int)timeLeft%60 > 9)
				{
					GameAssets.digitalFont.draw(batch, "0" + (int)timeLeft/60 + ":" + (int)timeLeft%60, GameAssets.digitalTimeSprite.getAtlasRegion().offsetX+10f, GameAssets.digitalTimeSprite.getAtlasRegion().offsetY+40f);
				}
				else if(timeLeft <= 0f)
				{
					GameAssets.digitalFont.draw(batch, "00:00", GameAssets.digitalTimeSprite.getAtlasRegion().offsetX+10f, GameAssets.digitalTimeSprite.getAtlasRegion().offsetY+40f);
				}
				else
				{
					GameAssets.digitalFont.draw(batch, "0" + (int)timeLeft/60 + ":0" + (int)timeLeft%60, GameAssets.digitalTimeSprite.getAtlasRegion().offsetX+10f, GameAssets.digitalTimeSprite.getAtlasRegion().offsetY+40f);
				}

				drawAnimatedSprites(deltaTime);
				drawScore();

			break;
				
  			case 3:

				drawOutro();
				drawScore();

			break;

			case 4:

				drawPlaying();
				drawScore();
				GameAssets.quitPopUpSprite.draw(batch);
				GameAssets.yesButtonSprite.draw(batch);
				GameAssets.noButtonSprite.draw(batch);

			break;	

		}

		// delay uses the graphics delta and is reset on every frame without feedback, so it
		// measures how long the current feedback has been on screen. After 1.5 seconds the flag is
		// cleared.
		delay += Gdx.graphics.getDeltaTime();
		
		if(delay < 1.5f && controller.feedbackShown)
		{
			Feedback.Frame.forIndex(controller.feedbackIndex).draw(batch);
		}
		else
		{
			controller.feedbackShown = false;
			delay = 0f;
		}

		batch.end();
		shapeRenderer.end();
		
	 }

	/**
	 * Places the score text 40 right and 85 up from the scoreboard's atlas offset.
	 */
	private void drawScore()
	{
		GameAssets.otherFont.draw(batch, score + "", GameAssets.scoreBoardSprite.getAtlasRegion().offsetX + 40, GameAssets.scoreBoardSprite.getAtlasRegion().offsetY + 85f);
	}

	/**
	 * Coins animate only during the controller's intro and before its exit starts. offsetX gains
	 * the frame time each frame and offsetY the frame time plus 0.03, so at 60 frames a second the
	 * second clock gains about 0.047 against 0.017. Frame A goes at coin positions 0 and 2, frame
	 * B at 1 and 3.
	 */
	private void drawAnimatedSprites(float deltaTime)
	{
		if(!controller.exitStarted)
		{
			if(controller.introRunning)
			{
				controller.offsetX += deltaTime;
				controller.offsetY += 0.03f + deltaTime;
		
				AtlasSprite spriteA = (AtlasSprite)GameAssets.coinAnimation.getFrameAt(controller.offsetX, 0);
				AtlasSprite spriteB = (AtlasSprite)GameAssets.coinAnimation.getFrameAt(controller.offsetY, 0);
		
				spriteA.setPosition(GameAssets.coinFrames[0].getX(), GameAssets.coinFrames[0].getY());
				spriteA.draw(batch);
		
				spriteB.setPosition(GameAssets.coinFrames[1].getX(), GameAssets.coinFrames[1].getY());
				spriteB.draw(batch);

				spriteA.setPosition(GameAssets.coinFrames[2].getX(), GameAssets.coinFrames[2].getY());
				spriteA.draw(batch);
		
				spriteB.setPosition(GameAssets.coinFrames[3].getX(), GameAssets.coinFrames[3].getY());
				spriteB.draw(batch);
			}
		}
	}

	/**
	 * Draws the build as in state 2, but scaled by roundBaseAltSprite's current scale so the build
	 * follows that sprite. Each base layer scales about the centre of the first layer's region, so
	 * the stack resizes together. Afterwards scale returns to 1 and origin to the screen centre
	 * 400, 240.
	 */
	private void drawOutro()
	{
		GameAssets.backgroundSprite.draw(batch);

			for(int i=0;i<sprites.size();i++)
				{
					if(i == 0)
					{
						GameAssets.traySprite.setPosition(GameAssets.roundBaseAltSprite.getX(), GameAssets.roundBaseAltSprite.getY());
						GameAssets.traySprite.draw(batch);
					} 
				
					float ox = sprites.get(0).getAtlasRegion().offsetX + sprites.get(0).getRegionWidth()/2;
					float oy = sprites.get(0).getAtlasRegion().offsetY;
					sprites.get(i).setOrigin(ox, oy + sprites.get(0).getRegionHeight()/2);
					
					sprites.get(i).setScale(GameAssets.roundBaseAltSprite.getScaleX(), GameAssets.roundBaseAltSprite.getScaleY());

					sprites.get(i).draw(batch);

					sprites.get(i).setScale(1f, 1f);
					sprites.get(i).setOrigin(400f, 240f);
					
				}

				for(int i=0;i<hiddenSprites.size();i++)
				{
					hiddenSprites.get(i).setScale(0.7f*GameAssets.roundBaseAltSprite.getScaleX(), 0.7f*GameAssets.roundBaseAltSprite.getScaleY());
					// At scale 1 this gives (-25 + 80) * 1 - 80 = -25 and 45, the same spot
					// drawBonusCards uses. At scale 0.5 it gives -52.5 and 22.5.
					hiddenSprites.get(i).setPosition((-25f+80f)*GameAssets.roundBaseAltSprite.getScaleX() - 80f, 45f*GameAssets.roundBaseAltSprite.getScaleY());
					hiddenSprites.get(i).draw(batch);
					hiddenSprites.get(i).setScale(1);
					hiddenSprites.get(i).setPosition(0f, 0f);
				}

				for(int i=0;i<overlaySprites.size();i++)
				{
					if(sprites.size() == 0 && i == 0)
					{
						GameAssets.traySprite.setPosition(GameAssets.roundBaseAltSprite.getX(), GameAssets.roundBaseAltSprite.getY());
						GameAssets.traySprite.draw(batch);
					}

				
					// Each overlay scales about the centre of its own region, unlike the base
					// layers.
					float ox = overlaySprites.get(i).getAtlasRegion().offsetX + overlaySprites.get(i).getRegionWidth()/2;
					float oy = overlaySprites.get(i).getAtlasRegion().offsetY;
					overlaySprites.get(i).setOrigin(ox, oy + overlaySprites.get(i).getRegionHeight()/2);
					
					overlaySprites.get(i).setScale(GameAssets.roundBaseAltSprite.getScaleX(), GameAssets.roundBaseAltSprite.getScaleY());

					overlaySprites.get(i).draw(batch);

					overlaySprites.get(i).setScale(1f, 1f);
					overlaySprites.get(i).setOrigin(400f, 240f);
					
				}
				
				GameAssets.previewPaneSprite.draw(batch);

				GameAssets.shelvesSprite.setPosition(0f, 0f);
				GameAssets.shelvesSprite.draw(batch);

				GameAssets.digitalTimeSprite.draw(batch);
				GameAssets.scoreBoardSprite.draw(batch);

				
				for(int i=0;i<items.length;i++)
				{
					items[i].getSprite().draw(batch);
				}

				for(int i=buttons.size(), c=0;i<slots.length && c<4;c++, i++)
				{
					slots[i].getIcon().setPosition(670, 180 + (c * 34));
					slots[i].getIcon().draw(batch);
				}
				
				if((int)timeLeft%60 > 9)
				{
					GameAssets.digitalFont.draw(batch, "0" + (int)timeLeft/60 + ":" + (int)timeLeft%60, GameAssets.digitalTimeSprite.getAtlasRegion().offsetX+10f, GameAssets.digitalTimeSprite.getAtlasRegion().offsetY+40f);
				}
				else if(timeLeft <= 0f)
				{
					GameAssets.digitalFont.draw(batch, "00:00", GameAssets.digitalTimeSprite.getAtlasRegion().offsetX+10f, GameAssets.digitalTimeSprite.getAtlasRegion().offsetY+40f);
				}
				else
				{
					GameAssets.digitalFont.draw(batch, "0" + (int)timeLeft/60 + ":0" + (int)timeLeft%60, GameAssets.digitalTimeSprite.getAtlasRegion().offsetX+10f, GameAssets.digitalTimeSprite.getAtlasRegion().offsetY+40f);
				}
	
	}

	/**
	 * Layering follows draw order because every sprite goes through one batch: the build, shelves
	 * and panels, then preview cards, items, remaining steps, leftover bonus cards, overlays and
	 * the clock text.
	 */
	private void drawPlaying()
	{
		GameAssets.backgroundSprite.draw(batch);

		int topDecoIndex = -1;
				
		// When bonus cards exist, topDecoIndex is the first build layer that is the very same
		// instance, compared by reference, as one of the selected shape's top-deco sprites 17 to
		// 20. Bonus cards are drawn just before that layer so the decoration covers them.
		for(int i=0;i<sprites.size();i++)
		{
			if(hiddenSprites.size() > 0)
			{
				if((sprites.get(i) == shapeSelector.selected.getTopDeco().spriteFor(17)) || (sprites.get(i) == shapeSelector.selected.getTopDeco().spriteFor(18)) || (sprites.get(i) == shapeSelector.selected.getTopDeco().spriteFor(19)) || (sprites.get(i) == shapeSelector.selected.getTopDeco().spriteFor(20)))
				{
					topDecoIndex = i;
					break;
				}
			}
		}

		for(int i=0;i<sprites.size();i++)
		{
			if((hiddenSprites.size() > 0) && i == topDecoIndex)
			{
				// finished marks that the bonus cards were drawn inside the stack, which skips the
				// fallback draw below. It stays set until the next order.
				finished = true;
				drawBonusCards();
			}

			if(i == 0)
			{
				GameAssets.traySprite.draw(batch);
			}

			// Resets the position that state 2 leaves on each layer.
			sprites.get(i).setPosition(0f, 0f);
			sprites.get(i).draw(batch);
		}

		GameAssets.shelvesSprite.setPosition(0f, 0f);
		GameAssets.shelvesSprite.draw(batch);

		GameAssets.shelvesSprite.setPosition(0f, 0f);
		GameAssets.shelvesSprite.draw(batch);

		GameAssets.digitalTimeSprite.draw(batch);
		GameAssets.scoreBoardSprite.draw(batch);
		GameAssets.previewPaneSprite.draw(batch);

		int previewTopDecoIndex = -1;

		// Same layering rule for the preview, using controller.baseType's top deco. secondaryShown
		// then keeps the end-of-method fallback from drawing the cards twice.
		for(int i=0;i<primaryCards.size();i++)
		{
			if(secondaryCards.size() > 0)
			{
				if((primaryCards.get(i) == controller.baseType.getTopDeco().spriteFor(17)) || (primaryCards.get(i) == controller.baseType.getTopDeco().spriteFor(18)) || (primaryCards.get(i) == controller.baseType.getTopDeco().spriteFor(19)) || (primaryCards.get(i) == controller.baseType.getTopDeco().spriteFor(20)))
				{
					previewTopDecoIndex = i;
					break;
				}
			}
		}

		for(int i=0;i<primaryCards.size();i++)
		{
			if((secondaryCards.size() > 0) && i == previewTopDecoIndex)
			{
				secondaryShown = true;
				drawSecondaryCards();
			}

			// Preview cards are drawn at 0.4 scale at 340, 185, then reset, since each sprite
			// keeps its scale and position between draws.
			primaryCards.get(i).setScale(0.4f, 0.4f);
			primaryCards.get(i).setPosition(340f, 185f);
			primaryCards.get(i).draw(batch);
			primaryCards.get(i).setScale(1f);
			primaryCards.get(i).setPosition(0f, 0f);
		}

		if(!secondaryShown)
		{
			drawSecondaryCards();
		}
		
		// Once the order is complete, the tick animation plays from tickTime. At frame 7 the
		// screen moves to state 2, enterOverlay receives overlaySprites and the completion sound
		// plays. State 2 no longer calls drawPlaying, so this fires once.
		if(controller.finishedLevel)
		{
			AtlasSprite previewFinishedSprite = (AtlasSprite)GameAssets.previewTickAnimation.getFrameAt(tickTime, 1);
			previewFinishedSprite.setPosition(650f, 340f);
			previewFinishedSprite.draw(batch);

			if(GameAssets.previewTickAnimation.frameIndex == 7)
			{
				selectedIndex = 2;
				controller.enterOverlay(overlaySprites);

				if(Prefs.soundOn)
				{
					GameAssets.orderCompleteSound.play(1f);
				}
			}
		}

		// A single tertiary card sits at x 265. Several run from x 215 in steps of 100, so three
		// land at 215, 315 and 415. The plus sign shows at 700, 360 only when primary cards exist
		// too.
		for(int i=0;i<tertiaryCards.size();i++)
		{
			if(!primaryCards.isEmpty())
			{
				GameAssets.plusSignSprite.setPosition(700f, 360f);
				GameAssets.plusSignSprite.draw(batch);
			}

			if(tertiaryCards.size() == 1)
			{
				tertiaryCards.get(i).setScale(0.4f, 0.4f);
				tertiaryCards.get(i).setPosition(265f, 125f);
				tertiaryCards.get(i).draw(batch);
				tertiaryCards.get(i).setScale(1f);
				tertiaryCards.get(i).setPosition(0f, 0f);
			}
			else 
			{
				tertiaryCards.get(i).setScale(0.4f, 0.4f);
				tertiaryCards.get(i).setPosition((i * 100) + 215, 125f);
				tertiaryCards.get(i).draw(batch);
				tertiaryCards.get(i).setScale(1f);
				tertiaryCards.get(i).setPosition(0f, 0f);
			} 
		}

		for(int i=0;i<items.length;i++)
		{
			items[i].getSprite().draw(batch);
		}

		for(int i=buttons.size(), c=0;i<slots.length && c<4;c++, i++)
		{
			// The arrow is drawn at 640, 180 on each pass, marking the first listed step, with its
			// frame taken from elapsedTime.
			AtlasSprite arrowStart = (AtlasSprite)GameAssets.arrowPointerAnimation.getFrameAt(elapsedTime, 0);
			arrowStart.setPosition(640f, 180f);
			arrowStart.draw(batch);
			slots[i].getIcon().setPosition(670f, 180 + (c * 34));
			slots[i].getIcon().draw(batch);
		}

		// Without a matching top-deco layer, bonus cards go on top of the whole build.
		if(!finished)
		{
			drawBonusCards();
		}

		for(int i=0;i<overlaySprites.size();i++)
		{
			if(sprites.size() == 0 && i == 0)
			{
				GameAssets.traySprite.setPosition(GameAssets.roundBaseAltSprite.getX(), GameAssets.roundBaseAltSprite.getY());
				GameAssets.traySprite.draw(batch);
			}

			overlaySprites.get(i).setPosition(0f, 0f);
			overlaySprites.get(i).draw(batch);
		}

		if((int)timeLeft%60 > 9)
		{
			GameAssets.digitalFont.draw(batch, "0" + (int)timeLeft/60 + ":" + (int)timeLeft%60, GameAssets.digitalTimeSprite.getAtlasRegion().offsetX + 10f, GameAssets.digitalTimeSprite.getAtlasRegion().offsetY + 40f);
		}
		else if(timeLeft <= 0f)
		{
			GameAssets.digitalFont.draw(batch, "00:00", GameAssets.digitalTimeSprite.getAtlasRegion().offsetX + 10f, GameAssets.digitalTimeSprite.getAtlasRegion().offsetY + 40f);
		}
		else
		{
			GameAssets.digitalFont.draw(batch, "0" + (int)timeLeft/60 + ":0" + (int)timeLeft%60, GameAssets.digitalTimeSprite.getAtlasRegion().offsetX + 10f, GameAssets.digitalTimeSprite.getAtlasRegion().offsetY + 40f);
		}

	}

	/**
	 * Draws the preview's bonus cards at 0.3 scale at 330, 205, then restores scale 1 and position
	 * 0, 0.
	 */
	private void drawSecondaryCards()
	{
		for(int i=0;i<secondaryCards.size();i++)
		{
			secondaryCards.get(i).setScale(0.3f, 0.3f);
			secondaryCards.get(i).setPosition(330f, 205f);
			secondaryCards.get(i).draw(batch);
			secondaryCards.get(i).setScale(1f);
			secondaryCards.get(i).setPosition(0f, 0f);
		}
	}

	/**
	 * Draws the player's bonus cards at 0.7 scale at -25, 45, then restores scale and position for
	 * their next draw.
	 */
	private void drawBonusCards()
	{
		for(int i=0;i<hiddenSprites.size();i++)
		{
			hiddenSprites.get(i).setScale(0.7f, 0.7f);
			hiddenSprites.get(i).setPosition(-25f, 45f);
			hiddenSprites.get(i).draw(batch);
			hiddenSprites.get(i).setScale(1);
			hiddenSprites.get(i).setPosition(0f, 0f);
		}
	}

	 /**
	  * Whole-second round length from the constructor; only 60, 90 and 120 have a stored best.
	  */
	 int timeLimit;
	 /**
	  * Lets the time-up buzzer fire once per round.
	  */
	 boolean timeUpPlayed = false;
	 
	 /**
	  * Seconds left in the round; it runs down to -2.5 before results open.
	  */
	 public float timeLeft;
     public OrthographicCamera camera;

	 ShapeRenderer shapeRenderer;
     SpriteBatch batch;
	 /**
	  * Holds world coordinates after unproject; reused for every touch.
	  */
	 public Vector3 touchPoint;

	 Levels.LevelData[] types;
	 /**
	  * Items of the level 25 data, enabled on the controller and drawn every frame.
	  */
	 ItemCatalog.ItemType[] items;
	 ItemSelector controller;
	 /**
	  * All token values, filtered by level whenever a new order is needed.
	  */
	 Token[] candidates;
	
	 /**
	  * Preview copies of the order's layers, refilled at the start of each order.
	  */
	 public ArrayList<AtlasSprite> primaryCards;
	 public ArrayList<AtlasSprite> secondaryCards;
	 public ArrayList<AtlasSprite> tertiaryCards;

	 /**
	  * Set once the preview's bonus cards have been drawn inside the layer stack; reset on each
	  * new order.
	  */
	 public boolean secondaryShown;

	 /**
	  * Yes button area, leading to level select.
	  */
	 Rectangle replayArea;
	 /**
	  * No button area, which resumes play.
	  */
	 Rectangle resumeArea;

	 /**
	  * Level data numbered 25, whose items and tokens drive the round.
	  */
	 Levels.LevelData selectedType;

}
