package app.level;

import app.level.ItemCatalog.ItemType;
import java.util.EnumSet;

/**
 * The 30 career levels, one per day of a month. PlayScreen raises the figures here by
 * (number - 1) * 2 for a shift and (number - 1) * 5 for the day, and both by (month - 1) * 50.
 */
public final class Levels
{
    /**
     * Shift targets for difficulties 1 to 3. Difficulty 1 gives 45 seconds and a level 1 order is
     * worth 3 to 6, so 20 asks for about six orders; the 60 and 75 second shifts ask a little more
     * per second.
     */
    static final int[] SHIFT_TARGETS = { 20, 30, 40 };

    public enum LevelData
    {
        Level1, Level2, Level3, Level4, Level5, Level6, Level7, Level8, Level9, Level10,
        Level11, Level12, Level13, Level14, Level15, Level16, Level17, Level18, Level19, Level20,
        Level21, Level22, Level23, Level24, Level25, Level26, Level27, Level28, Level29, Level30;

        ItemType[] items;

        public final int getNumber()
        {
            return ordinal() + 1;
        }

        public final int getTargetScore(int difficulty)
        {
            return SHIFT_TARGETS[difficulty - 1];
        }

        /**
         * The day target, met by the best scores of the three shifts together. It is their three
         * targets added up, so a day whose shifts all reach their targets is complete.
         */
        public final int getStageTarget()
        {
            return SHIFT_TARGETS[0] + SHIFT_TARGETS[1] + SHIFT_TARGETS[2];
        }

        /**
         * The shelf: every id that LevelLoader's layouts of levels 1 to this one use, in id order.
         */
        public final ItemType[] getItems()
        {
            if (items == null)
            {
                LevelLoader loader = new LevelLoader();
                loader.registerLevels();
                EnumSet<ItemType> used = EnumSet.noneOf(ItemType.class);
                for (int level = 1; level <= getNumber(); level++)
                    for (int difficulty = 1; difficulty <= SHIFT_TARGETS.length; difficulty++)
                        for (String id : loader.levels.get("level" + level + "_" + difficulty).split("::|,"))
                            used.add(ItemType.values()[Integer.parseInt(id) - 1]);
                items = used.toArray(new ItemType[0]);
            }
            return items;
        }

        /**
         * number is 1 to 30.
         */
        public static LevelData getLevel(int number)
        {
            return values()[number - 1];
        }

        /**
         * index is 0 to 29, so fromIndex(number - 1) is level number.
         */
        public static LevelData fromIndex(int index)
        {
            return values()[index];
        }
    }
}
