/*
 * Gives each of the 32 shelf items a 1-based id and two sprites, the shelf button and the
 * order-list preview. Both sprites come from arrays indexed by the constant's ordinal. Both arrays
 * list their entries in the same id order as the constants, so Item1 takes the first entry of each
 * and Item32 the last. Adding or moving a constant means editing both arrays in step, or every
 * later id shows the wrong picture.
 */
package app.level;

import assets.GameAssets;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;

/**
 * The 32 items on the shelf. Ids come in blocks of four, as in PieceLayouts: bases 1–4, colours
 * 5–8, icings 9–12, decos 13–16, top decos 17–20, bottom decos 21–24, toppers 25–28 and side
 * orders 29–32.
 */
public final class ItemCatalog
{
    public enum ItemType
    {
        Item1, Item2, Item3, Item4, Item5, Item6, Item7, Item8,
        Item9, Item10, Item11, Item12, Item13, Item14, Item15, Item16,
        Item17, Item18, Item19, Item20, Item21, Item22, Item23, Item24,
        Item25, Item26, Item27, Item28, Item29, Item30, Item31, Item32;

        /**
         * Ids run from 1, so Item1 is 1 and Item32 is 32. Levels.getItems turns an id back into a
         * constant with values()[id - 1], so the two must stay inverse.
         */
        public final int getId()
        {
            return ordinal() + 1;
        }

        /**
         * The shelf button. GameAssets.load assigns the sprites, so they are read on each call.
         */
        public final AtlasSprite getSprite()
        {
            // Each source row of four fills one block of ids from the class comment. For example
            // ordinal 8, Item9 with id 9, lands on the first icing sprite. The array holds exactly
            // 32 entries, one per constant, so every ordinal indexes in range.
            AtlasSprite[] sprites = {
                GameAssets.baseRoundSprite, GameAssets.baseStarSprite, GameAssets.baseTriangleSprite, GameAssets.baseHeartSprite,
                GameAssets.basePinkSprite, GameAssets.basePurpleSprite, GameAssets.baseBrownSprite, GameAssets.baseGreenSprite,
                GameAssets.icingVanillaSprite, GameAssets.icingChocolateSprite, GameAssets.icingStrawberrySprite, GameAssets.icingBlueberrySprite,
                GameAssets.heartSprite, GameAssets.jellybeansSprite, GameAssets.smileySprite, GameAssets.raspberriesSprite,
                GameAssets.starSprite, GameAssets.cherriesSprite, GameAssets.chocoBallsSprite, GameAssets.strawberriesSprite,
                GameAssets.creamSprite, GameAssets.cherriesAltSprite, GameAssets.chocoSlideSprite, GameAssets.bowTieSprite,
                GameAssets.roseSprite, GameAssets.happyBdaySprite, GameAssets.kittySprite, GameAssets.candlesSprite,
                GameAssets.cupCakeSprite, GameAssets.donutsSprite, GameAssets.pieSprite, GameAssets.milkShakeSprite };
            return sprites[ordinal()];
        }

        /**
         * The small preview in the order list, read on each call like getSprite.
         */
        public final AtlasSprite getIcon()
        {
            // Entries follow the same order as getSprite's array, so a button and its preview
            // always belong to the same item. For example ordinal 20, Item21, gives the cream
            // sprite on the shelf and the cream bottom preview in the order list.
            AtlasSprite[] icons = {
                GameAssets.roundPreviewSprite, GameAssets.starPreviewSprite, GameAssets.trianglePreviewSprite, GameAssets.heartPreviewSprite,
                GameAssets.pinkRoundPreviewSprite, GameAssets.purpleRoundPreviewSprite, GameAssets.brownRoundPreviewSprite, GameAssets.greenRoundPreviewSprite,
                GameAssets.whiteIcingPreviewSprite, GameAssets.brownIcingPreviewSprite, GameAssets.pinkIcingPreviewSprite, GameAssets.purpleIcingPreviewSprite,
                GameAssets.heartDecoPreviewSprite, GameAssets.jellybeansDecoPreviewSprite, GameAssets.smileyDecoPreviewSprite, GameAssets.raspberryDecoPreviewSprite,
                GameAssets.starDeco2PreviewSprite, GameAssets.cherryDeco2PreviewSprite, GameAssets.chocoballDeco2PreviewSprite, GameAssets.strawberryDeco2PreviewSprite,
                GameAssets.creamBottomPreviewSprite, GameAssets.cherryBottomPreviewSprite, GameAssets.chocoslideBottomPreviewSprite, GameAssets.bowtieBottomPreviewSprite,
                GameAssets.roseTopPreviewSprite, GameAssets.happyBdayTopPreviewSprite, GameAssets.kittyTopPreviewSprite, GameAssets.candleTopPreviewSprite,
                GameAssets.sideCupcakePreviewSprite, GameAssets.sideDonutPreviewSprite, GameAssets.sidePastryPreviewSprite, GameAssets.sideChockPreviewSprite };
            return icons[ordinal()];
        }
    }
}
