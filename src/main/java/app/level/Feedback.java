/*
 * Maps a 1-based feedback index to one of five banners and draws that banner's sprite. forIndex(1)
 * is Bravo and forIndex(5) is DontGiveUp; any other index throws ArrayIndexOutOfBoundsException.
 */
package app.level;

import assets.GameAssets;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;

public final class Feedback
{
    /**
     * The banner after an order: 1 to 3 follow a completed order, 4 and 5 a wrong item.
     */
    public enum Frame
    {
        Bravo, WellDone, KeepGoing, TryTryTry, DontGiveUp;

        public static Frame forIndex(int index)
        {
            return values()[index - 1];
        }

        public final void draw(Batch batch)
        {
            // The array is rebuilt on each call, so it sees whatever sprites GameAssets holds now.
            // Its order must match the constants, because ordinal() picks the entry.
            AtlasSprite[] sprites = { GameAssets.bravoSprite, GameAssets.wellDoneSprite, GameAssets.keepGoingSprite,
                GameAssets.tryTryTrySprite, GameAssets.dontGiveUpSprite };
            sprites[ordinal()].draw(batch);
        }
    }
}
