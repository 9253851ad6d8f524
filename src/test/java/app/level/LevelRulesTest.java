/*
 * Checks how LevelLoader fills Board.slots and the shelf that LevelData.getItems derives from the
 * layouts. Token.init must run first so Board.slots holds all 51 tokens. loadLevel writes a
 * layout's orders into the front of that list, and Token.reset zeroes every level so tokens left
 * over from a longer earlier load are not counted.
 */
package app.level;

import static app.level.ItemCatalog.ItemType.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import app.controls.Board;
import app.level.ItemCatalog.ItemType;
import app.level.Levels.LevelData;
import app.level.Tokens.Token;

/** Issue 3: the orders LevelLoader deals and the shelf each level shows. */
class LevelRulesTest {

	/**
	 * Counts the tokens tagged with the given level, so ofLevel(0) counts tokens that no load has
	 * touched since the last reset.
	 */
	static long ofLevel(int level) {
		return Board.slots.stream().filter(t -> t.getLevel() == level).count();
	}

	@Test
	void eachOrderGetsItsOwnItemsValueAndLevelEvenOneItemSideOrders() {
		Token.init();
		Token.reset();
		LevelLoader loader = new LevelLoader();
		loader.registerLevels();
		// Level 25 shift 2 is expected to start with four one-item side orders, ids 29 to 32, each
		// worth 1 point.
		loader.loadLevel(25, 2);
		for (int i = 0; i < 4; i++) {
			assertArrayEquals(new ItemType[] { ItemType.values()[28 + i] }, Board.slots.get(i).getSteps(), "order " + i);
			assertEquals(1, Board.slots.get(i).getValue());
		}
		assertArrayEquals(new ItemType[] { Item32, Item30 }, Board.slots.get(5).getSteps());
		Token last = Board.slots.get(48);
		assertArrayEquals(new ItemType[] { Item4, Item8, Item9, Item20, Item23, Item4, Item8, Item9, Item20, Item26 }, last.getSteps());
		assertEquals(10, last.getValue());
		assertEquals(49, ofLevel(25));
	}

	@Test
	void everyLayoutFitsTheBoardAndResetLeavesNoOrdersOfAnEarlierLoad() {
		Token.init();
		LevelLoader loader = new LevelLoader();
		loader.registerLevels();
		for (int level = 1; level <= 30; level++)
			for (int difficulty = 1; difficulty <= 3; difficulty++)
				loader.loadLevel(level, difficulty);
		loader.loadLevel(1, 2); // 20 orders of level 1 over the 49 of level 30
		Token.reset();
		loader.loadLevel(1, 3); // 15 orders
		// After the reset, only the 15 orders of layout 1_3 carry a level. That leaves 51 - 15 =
		// 36 tokens at 0, showing that the 20 and 49 orders of the earlier loads were cleared.
		assertEquals(15, ofLevel(1));
		assertEquals(36, ofLevel(0));
	}

	@Test
	void theShelfHoldsEveryItemTheLevelsSoFarUse() {
		// The expected shelf is in id order because an EnumSet iterates its constants in ordinal
		// order.
		assertArrayEquals(new ItemType[] { Item1, Item5, Item6, Item9, Item10, Item13, Item14, Item17, Item18, Item21, Item22, Item25 },
				LevelData.getLevel(1).getItems());
		assertEquals(Item2, LevelData.getLevel(2).getItems()[1], "level 2 brings the star base");
		assertEquals(13, LevelData.getLevel(2).getItems().length);
		// By level 21 the layouts have used all 32 items, so the shelf holds every item from there
		// on.
		assertArrayEquals(ItemType.values(), LevelData.getLevel(21).getItems());
		assertArrayEquals(ItemType.values(), LevelData.fromIndex(29).getItems());
	}
}
