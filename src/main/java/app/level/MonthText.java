/*
 * Turns a month number into its full English name through java.time: 3 gives March, and a number
 * outside 1 to 12 throws DateTimeException.
 */
package app.level;

import java.time.Month;
import java.time.format.TextStyle;
import java.util.Locale;

public final class MonthText
{
    public static final class TextProvider
    {
        /**
         * The month's English name; 1 is January.
         */
        public static String getText(int month)
        {
            return Month.of(month).getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        }
    }
}
