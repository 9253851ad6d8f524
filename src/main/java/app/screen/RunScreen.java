/*
 * Shows a month of 30 day cells, steps between months 1 to 12 with arrow taps, and opens a day
 * screen or the play screen on tap. update both handles input and draws each frame. moving,
 * settling and initialSpread form a small state machine. Cells start stacked at gridCenter and
 * spread to their grid slots. A month change first collapses them to gridCenter, changes
 * Prefs.month when that collapse ends, then spreads them again. The cell rectangles are also the
 * hit areas, so taps are tested wherever the cells currently are.
 */
package app.screen;

import com.game.core.Music2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import app.level.Levels;
import app.level.MonthText;
import assets.GameAssets;
import game.BaseGame;
import game.GameScreen;
import game.Geometry;
import game.Prefs;
import game.play.PlayScreen;
import model.Day;

public final class RunScreen extends GameScreen
{
	/**
	 * Set to (380, 240), 20 units left of the camera center; cells collapse here between months
	 * and spread out from here.
	 */
	Vector2 gridCenter = new Vector2();

	/**
	 * Idle is settling=true with moving=false; collapse is both true; the spread after a month
	 * change is moving=true with settling=false.
	 */
	boolean moving = false;
	boolean settling = false;
	boolean initialSpread = true;

	/**
	 * Scratch vectors reused for every cell; animateCell returns currentPos itself.
	 */
	Vector2 targetPos = new Vector2();
	Vector2 currentPos = new Vector2();
	/**
	 * True means Prefs.month goes up when the collapse finishes, false means it goes down.
	 */
	boolean reversed = false;

	float textWidth;
	/**
	 * After the animation branches assign it, this can refer to currentPos, so clearing it also
	 * clears currentPos.
	 */
	Vector2 drawPos = new Vector2();

	OrthographicCamera camera;
	SpriteBatch batch;
	Vector3 touchPoint;
	ShapeRenderer shapeRenderer;

	/**
	 * Thirty cells in 5 rows of 6; row r, column d is index r*6+d (the index expression reduces to
	 * that) and day number index+1.
	 */
	Rectangle[] cells;
	Rectangle menuButton, startButton, decreaseButton, increaseButton;

	public RunScreen(BaseGame game)
	{
		super(game);

		// Fixed 800x480 world units centered at (400,240), so every layout number here is in these
		// units; touches are unprojected through it.
		camera = new OrthographicCamera(800, 480);
		camera.position.set(400, 240, 0);

		batch = game.batch;
		touchPoint = new Vector3();

		shapeRenderer = game.shapeRenderer;

		cells = new Rectangle[30];
		gridCenter.set(camera.position.x - 20, camera.position.y);

		//back button
		TextureAtlas.AtlasRegion atlasButtonObject = GameAssets.calenderBackButtonSprite.getAtlasRegion();
		// The back and continue hit boxes sit 50 lower because update draws those two sprites at
		// (0,-50); the arrow sprites draw in place, so their boxes have no shift.
		menuButton = new Rectangle(atlasButtonObject.offsetX, atlasButtonObject.offsetY - 50, GameAssets.calenderBackButtonSprite.getRegionWidth(), GameAssets.calenderBackButtonSprite.getRegionHeight());

		//continue button
		atlasButtonObject = GameAssets.calenderContinueSprite.getAtlasRegion();
		startButton = new Rectangle(atlasButtonObject.offsetX, atlasButtonObject.offsetY - 50, GameAssets.calenderContinueSprite.getRegionWidth(), GameAssets.calenderContinueSprite.getRegionHeight());

		//decrease and increase button
		atlasButtonObject = GameAssets.arrowLeftSprite.getAtlasRegion();
		decreaseButton = new Rectangle(atlasButtonObject.offsetX, atlasButtonObject.offsetY, GameAssets.arrowLeftSprite.getRegionWidth(), GameAssets.arrowLeftSprite.getRegionHeight());

		atlasButtonObject = GameAssets.arrowRightSprite.getAtlasRegion();
		increaseButton = new Rectangle(atlasButtonObject.offsetX, atlasButtonObject.offsetY, GameAssets.arrowRightSprite.getRegionWidth(), GameAssets.arrowRightSprite.getRegionHeight());

		//Load game
		MainMenuScreen.loadGame();


		// Setup cells
		for (int cell = 0; cell < 5; cell++)
		{
			for (int day = 0; day < 6; day++)
			{
				// x starts at 36 and steps by box width plus 37; y starts at 377 and steps down by
				// box height plus 20, so row 0 is the top. For example, row 1, column 2 is index
				// 8, day 9.
				cells[cell * 5 + cell + day + 1 - 1] = new Rectangle(36 + day * (GameAssets.calenderBox1Sprite.getWidth() + 37), 377 - cell * (GameAssets.calenderBox1Sprite.getHeight() + 20), GameAssets.calenderBox1Sprite.getRegionWidth(), GameAssets.calenderBox1Sprite.getRegionHeight());
			}
		}

		// Set cells at center first
		snapCellsToCenter();

		if (Prefs.soundOn)
		{
			GameAssets.tabOutSound.play(1);
		}
	}

	private void snapCellsToCenter()
	{
		for (Rectangle r : cells)
		{
			r.x = gridCenter.x;
			r.y = gridCenter.y;
		}
	}

	private void layoutCells()
	{
		for (int cell = 0; cell < 5; cell++)
		{
			for (int day = 0; day < 6; day++)
			{
				cells[cell * 5 + cell + day + 1 - 1].x = 36 + day * (GameAssets.calenderBox1Sprite.getWidth() + 37);
				cells[cell * 5 + cell + day + 1 - 1].y = 377 - cell * (GameAssets.calenderBox1Sprite.getHeight() + 20);
			}
		}
	}

	private Vector2 animateCell(int cellRow, int cellDay, float delta)
	{
		targetPos.set(36 + cellDay * (GameAssets.calenderBox1Sprite.getWidth() + 37), 377 - cellRow * (GameAssets.calenderBox1Sprite.getHeight() + 20));
		currentPos.set(cells[cellRow * 5 + cellRow + cellDay + 1 - 1].x, cells[cellRow * 5 + cellRow + cellDay + 1 - 1].y);
		// lerp covers a fraction delta*2.5 of the remaining gap, so at 60 frames per second about
		// 4.2% closes each frame, slowing near the slot.
		currentPos.lerp(targetPos, delta * 2.5f);

		// If animation is complete
		if (Math.abs(currentPos.x - targetPos.x) <= 0.2f && Math.abs(currentPos.y - targetPos.y) <= 0.2f && !settling)
		{
			// The first cell within 0.2 units ends the spread for all cells: layoutCells snaps
			// everything home and the flags return to idle. The !settling test keeps this from
			// firing again.
			moving = false;
			settling = true;
			initialSpread = false;
			layoutCells();
		}
		return currentPos;
	}

	@Override
	public void update(float delta)
	{
		if (Gdx.input.justTouched())
		{
			// Change touch to world coordinate
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0f));
			// On a locked month, cell and continue taps are not handled and the tap plays the
			// error sound, but the arrows and back button below still respond.
			if (Day.getDay(Prefs.month).unlocked)
			{
				// Check if any cell is tapped
				for (int i = 0; i < cells.length; i++)
				{
					// The current day (unlockedDay, 1-based) opens even when not completed. Other
					// cells open only once completed.
					if (i == Prefs.unlockedDay - 1)
					{
						if (Geometry.contains(cells[i], touchPoint.x, touchPoint.y))
						{
							// scoreTotal receives the 1-based day number before DayScreen is
							// created.
							Day.scoreTotal = i + 1;
							game.setScreen(new DayScreen(game));
							MainMenuScreen.playClick();
						}
					}
					else if (Geometry.contains(cells[i], touchPoint.x, touchPoint.y) && Day.getDay(Prefs.month).completed[i])
					{
						Day.scoreTotal = i + 1;
						game.setScreen(new DayScreen(game));
						MainMenuScreen.playClick();
					}
					else if (Geometry.contains(cells[i], touchPoint.x, touchPoint.y) && !Day.getDay(Prefs.month).completed[i])
					{
						playErrorSound();
					}
				}

				// Continue button
				if (Geometry.contains(startButton, touchPoint.x, touchPoint.y))
				{
					// The month passed here comes from Prefs.monthValue, not the Prefs.month shown
					// on this screen.
					game.setScreen(new PlayScreen(game, 30.0f, Day.getDay(Prefs.monthValue), true));
					MainMenuScreen.playClick();
				}
			}
			else
			{
				playErrorSound();
			}

			// !moving ignores arrow taps during a collapse or a later spread, and the bounds stop
			// at 1 and 12; the month itself changes only when the collapse ends.
			if (Geometry.contains(increaseButton, touchPoint.x, touchPoint.y) && Prefs.month < 12 && !moving)
			{
				Day.dataLoaded = true;
				reversed = true;
				// Snapping to the grid first makes the collapse start from the slots even if the
				// first spread was still running.
				layoutCells();
				settling = true;
				moving = true;
				MainMenuScreen.playClick();
				if (Prefs.soundOn)
				{
					GameAssets.tabInSound.play(1f);
				}
			}
			else if (Geometry.contains(decreaseButton, touchPoint.x, touchPoint.y) && Prefs.month > 1 && !moving)
			{
				Day.dataLoaded = true;
				reversed = false;
				layoutCells();
				settling = true;
				moving = true;
				MainMenuScreen.playClick();
				if (Prefs.soundOn)
				{
					GameAssets.tabInSound.play(1);
				}
			}
			else if (Geometry.contains(menuButton, touchPoint.x, touchPoint.y))
			{
				game.setScreen(new LevelSelectScreen(game));
				MainMenuScreen.playClick();
			}
		}

		// Clearing happens after input, so a screen switch above still finishes drawing this
		// frame.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();

		batch.setProjectionMatrix(camera.combined);

		batch.enableBlending();

		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
		batch.begin();

		GameAssets.calenderBackSprite.draw(batch);

		// Day cells
		for (int cell = 0; cell < 5; cell++)
		{
			for (int day = 0; day < 6; day++)
			{
				drawPos.set(0, 0);
				// During the first spread, the cells move toward their slots no matter what the
				// other flags hold.
				if (initialSpread)
				{
					drawPos = animateCell(cell, day, delta);
				}

				if (!settling && moving)
				{
					drawPos = animateCell(cell, day, delta);
				}
				else if (settling && moving)
				{
					// Collapse branch: each cell moves a fraction delta*2 of the way to
					// gridCenter.
					currentPos.set(cells[cell * 5 + cell + day + 1 - 1].x, cells[cell * 5 + cell + day + 1 - 1].y);
					currentPos.lerp(gridCenter, delta * 2);

					if (Math.abs(currentPos.x - gridCenter.x) <= 1 && Math.abs(currentPos.y - gridCenter.y) <= 1 && settling)
					{
						// The first cell within 1 unit ends the collapse: the month steps by one,
						// is clamped to 1..12, and all cells snap to center, so the remaining
						// cells and later frames take the spread branch.
						settling = false;
						if (reversed)
						{
							Prefs.month++;
							if (Prefs.month > 12)
							{
								Prefs.month = 12;
							}
						}
						else
						{
							Prefs.month--;
							if (Prefs.month <= 0)
							{
								Prefs.month = 1;
							}
						}
						snapCellsToCenter();
						if (Prefs.soundOn)
						{
							GameAssets.tabOutSound.play(1);
						}
					}
					drawPos = currentPos;
				}
				// (0,0) means no branch chose a position. Cell x is never 0 (at least 36 in the
				// grid, 380 at center), so this falls back to the stored position.
				if (drawPos.x == 0)
				{
					drawPos.set(cells[cell * 5 + cell + day + 1 - 1].x, cells[cell * 5 + cell + day + 1 - 1].y);
				}
				// Writing back lets the lerp continue from here next frame and keeps hit tests
				// aligned with the drawing.
				cells[cell * 5 + cell + day + 1 - 1].x = drawPos.x;
				cells[cell * 5 + cell + day + 1 - 1].y = drawPos.y;

				if (!Day.getDay(Prefs.month).completed[cell * 5 + cell + day + 1 - 1])
				{
					batch.draw(GameAssets.calenderBox1Sprite, drawPos.x, drawPos.y, GameAssets.calenderBox1Sprite.getWidth(), GameAssets.calenderBox1Sprite.getHeight());
				}
				else
				{
					// The green box is drawn at box1's size so both states fill the same area.
					batch.draw(GameAssets.calenderOpenBoxGreenSprite, drawPos.x, drawPos.y, GameAssets.calenderBox1Sprite.getWidth(), GameAssets.calenderBox1Sprite.getHeight());
				}

				if (Day.getDay(Prefs.month).completed[cell * 5 + cell + day + 1 - 1])
				{
					GameAssets.calenderFont.setColor((float) 236 / 255, (float) 255 / 255, (float) 96 / 255, 1f);
					GameAssets.calenderFont.draw(batch, "" + (cell * 5 + cell + day + 1), drawPos.x + 32, drawPos.y + 70);
					GameAssets.calenderFont.setColor(1f, 1f, 1f, 1f);

					GameAssets.calenderFont.setColor((float) 1 / 255, (float) 48 / 255, (float) 62 / 255, 1f);
					// Shows the larger of the saved score and the target stageTarget(day) +
					// (day-1)*5 + (month-1)*50. For day 3 of month 2 that is stageTarget(3) + 10 +
					// 50; a score at or below this shows the target.
					if(Day.getDay(Prefs.month).scores[cell * 5 + cell + day + 1 - 1] <= Levels.LevelData.getLevel(cell * 5 + cell + day + 1).getStageTarget() + ((cell * 5 + cell + day + 1 - 1) * 5) + ((Prefs.month - 1) * 50))
					{
						GameAssets.calenderFont.draw(batch, "$" + (Levels.LevelData.getLevel(cell * 5 + cell + day + 1).getStageTarget() + ((cell * 5 + cell + day + 1 - 1) * 5) + ((Prefs.month - 1) * 50)), drawPos.x + 20, drawPos.y + 22);
					}
					else
					{
						GameAssets.calenderFont.draw(batch, "$" + Day.getDay(Prefs.month).scores[cell * 5 + cell + day + 1 - 1], drawPos.x + 20, drawPos.y + 22);
					}
					GameAssets.calenderFont.setColor(1f, 1f, 1f, 1f);
				}
				else
				{
					// An uncompleted day gets the same labels only when it is the current unlocked
					// day of an unlocked month.
					if (Day.getDay(Prefs.month).unlocked && cell * 5 + cell + day + 1 == Prefs.unlockedDay)
					{
						GameAssets.calenderFont.setColor((float) 236 / 255, (float) 255 / 255, (float) 96 / 255, 1f);
						GameAssets.calenderFont.draw(batch, "" + (cell * 5 + cell + day + 1), drawPos.x + 32, drawPos.y + 70);
						GameAssets.calenderFont.setColor(1f, 1f, 1f, 1f);

						GameAssets.calenderFont.setColor((float) 1 / 255, (float) 48 / 255, (float) 62 / 255, 1f);
						if(Day.getDay(Prefs.month).scores[cell * 5 + cell + day + 1 - 1] <= Levels.LevelData.getLevel(cell * 5 + cell + day + 1).getStageTarget() + ((cell * 5 + cell + day + 1 - 1) * 5) + ((Prefs.month - 1) * 50))
						{
							GameAssets.calenderFont.draw(batch, "$" + (Levels.LevelData.getLevel(cell * 5 + cell + day + 1).getStageTarget() + ((cell * 5 + cell + day + 1 - 1) * 5) + ((Prefs.month - 1) * 50)), drawPos.x + 20, drawPos.y + 22);
						}
						else
						{
							GameAssets.calenderFont.draw(batch, "$" + Day.getDay(Prefs.month).scores[cell * 5 + cell + day + 1 - 1], drawPos.x + 20, drawPos.y + 22);
						}
						GameAssets.calenderFont.setColor(1f, 1f, 1f, 1f);
					}
				}

				GameAssets.otherFont.getData().setScale(1f, 1f);

				// Days that are neither completed nor the current unlocked day get
				// calenderOpenBoxSprite drawn over their plain box.
				if (Day.getDay(Prefs.month).completed[cell * 5 + cell + day + 1 - 1] == false && !(Day.getDay(Prefs.month).unlocked && cell * 5 + cell + day + 1 == Prefs.unlockedDay))
				{
					batch.draw(GameAssets.calenderOpenBoxSprite, drawPos.x, drawPos.y, GameAssets.calenderOpenBoxSprite.getWidth(), GameAssets.calenderOpenBoxSprite.getHeight());
				}
			}
		}

		//buttons and texts

		GameAssets.calenderBackButtonSprite.setPosition(0, -50);
		// The offset is applied only while drawing; the stored position returns to (0,0)
		// afterwards.
		GameAssets.calenderContinueSprite.setPosition(0, -50);
		GameAssets.calenderBackButtonSprite.draw(batch);
		GameAssets.calenderContinueSprite.draw(batch);
		GameAssets.calenderBackButtonSprite.setPosition(0, 0);
		GameAssets.calenderContinueSprite.setPosition(0, 0);

		GameAssets.arrowMidSprite.draw(batch);
		// Decrease / increase time attack
		if (Prefs.month > 1)
		{
			GameAssets.arrowLeftSprite.draw(batch);
		}
		else
		{
			// At month 1 the left arrow draws at 0.3 alpha; the right arrow does the same at month
			// 12.
			GameAssets.arrowLeftSprite.draw(batch, 0.3f);
		}

		if (Prefs.month < 12)
		{
			GameAssets.arrowRightSprite.draw(batch);
		}
		else
		{
			GameAssets.arrowRightSprite.draw(batch, 0.3f);
		}

		// Month
		textWidth = new GlyphLayout(GameAssets.calenderFont, "September  ").width;
		// The width of "September  " serves as a fixed box for every month name, so each label is
		// centered in the same span.
		GameAssets.calenderFont.draw(batch, MonthText.TextProvider.getText(Prefs.month), 330, 40, textWidth, Align.center, true);


		batch.end();
		shapeRenderer.end();
	}

	/**
	 * Sounds play only when Prefs.soundOn is true.
	 */
	private static void playErrorSound()
	{
		// Plays lockedSound at full volume for taps on locked months and days that cannot open.
		if (Prefs.soundOn)
		{
			GameAssets.lockedSound.play(1);
		}
	}

	@Override
	public void show()
	{
	}

	@Override
	public void hide()
	{
		// While Music2.settings is non-null, hiding this screen switches to LevelSelectScreen.
		if (Music2.settings != null)
		{
			game.setScreen(new LevelSelectScreen(game));
		}
	}

	@Override
	public void exit()
	{
		// Leaving mutes the menu music through its volume rather than stopping it.
		GameAssets.menuMusic.setVolume(0f);
	}

}
