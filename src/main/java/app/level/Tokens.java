package app.level;

import app.controls.Board;
import app.level.ItemCatalog.ItemType;
import java.util.Collections;

public final class Tokens
{
    /**
     * One order. LevelLoader writes a layout's orders into the first tokens of Board.slots; the
     * longest layout, layout12_1, has 51.
     */
    public enum Token
    {
        Token1, Token2, Token3, Token4, Token5, Token6, Token7, Token8, Token9, Token10,
        Token11, Token12, Token13, Token14, Token15, Token16, Token17, Token18, Token19, Token20,
        Token21, Token22, Token23, Token24, Token25, Token26, Token27, Token28, Token29, Token30,
        Token31, Token32, Token33, Token34, Token35, Token36, Token37, Token38, Token39, Token40,
        Token41, Token42, Token43, Token44, Token45, Token46, Token47, Token48, Token49, Token50,
        Token51;

        ItemType[] steps;
        int level;
        int value;

        public static void init()
        {
            Board.slots.clear();
            Collections.addAll(Board.slots, values());
        }

        /**
         * Clears every level, so tokens past a shorter layout match no level.
         */
        public static void reset()
        {
            for (Token token : values())
                token.level = 0;
        }

        public final ItemType[] getSteps()
        {
            return steps;
        }

        public final int getLevel()
        {
            return level;
        }

        /**
         * The points the order earns: the number of ids in its slot.
         */
        public final int getValue()
        {
            return value;
        }

        public final void setPieces(ItemType[] pieces)
        {
            steps = pieces;
        }

        public final void setLevel(int level)
        {
            this.level = level;
        }

        public final void setCount(int count)
        {
            value = count;
        }
    }
}
