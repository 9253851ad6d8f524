/*
 * Declares the state that one game screen shares, along with the four hooks that BaseGame drives.
 * BaseGame calls update every frame, show on resume and exit when setScreen replaces this screen.
 * Every field is public and has no logic here, so subclasses and handlers read and write them
 * directly. The constructor stores only the owning game, which leaves the lists, handlers and
 * level null until a subclass fills them in.
 */
package game;

import app.controls.ExtraItemHandler;
import app.controls.ItemMover;
import app.controls.LayerController;
import app.controls.ShapeSelector;
import app.controls.ToppingGroupFourHandler;
import app.controls.ToppingGroupOneHandler;
import app.controls.ToppingGroupThreeHandler;
import app.controls.ToppingGroupTwoHandler;
import app.level.ItemCatalog;
import app.level.LevelLoader;
import app.level.Tokens;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import model.ItemSelector;

import java.util.ArrayList;

public abstract class GameScreen {

	public BaseGame game;

	public int comboOrders;
	public int cakeOrders;

	public int selectedIndex;
	/**
	 * The explicit zeros match Java's defaults, so all three counters start at 0.
	 */
	public int score			 		= 0;
	public int targetScore 					= 0;
	public int dayTarget 					= 0;

	public float tickTime;
	public float elapsedTime;	
	public float delay;

	public int sideOrders;

	public Tokens.Token order;
	public boolean finished;
	public boolean paused;

	public ArrayList<TextureAtlas.AtlasSprite> sprites;
	public ArrayList<TextureAtlas.AtlasSprite> hiddenSprites;
	public ArrayList<TextureAtlas.AtlasSprite> overlaySprites;
	public ArrayList<Tokens.Token> tokens;


	public LayerController layerController;
	public ShapeSelector shapeSelector;

	public LevelLoader levelLoader;
	public ToppingGroupThreeHandler toppingGroupThree;
	public ToppingGroupOneHandler toppingGroupOne;

	public ToppingGroupTwoHandler toppingGroupTwo; 
	public ToppingGroupFourHandler toppingGroupFour;

	public ItemMover itemMover;

	public ExtraItemHandler extraItemHandler;
	public ArrayList<ItemCatalog.ItemType> buttons;

	public ItemCatalog.ItemType[] slots;
	public ItemSelector level;
	
	public GameScreen(BaseGame game) {
		this.game = game;
	}
	
	public abstract void show();
	/**
	 * dt is the number of seconds since the previous frame, as read by BaseGame.render from
	 * Gdx.graphics.getDeltaTime.
	 */
	public abstract void update(float dt);
	public abstract void hide();
	public abstract void exit();
	
}
