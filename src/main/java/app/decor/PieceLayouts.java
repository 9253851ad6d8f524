/*
 * Maps each of four base shapes to its sprites, one layer at a time. ShapeBase binds a shape to an
 * ItemType and to one constant of each layer enum. Each layer enum holds four sprites, and its
 * spriteFor picks one of them from a block of four consecutive item ids: ColorLayer 5–8,
 * IcingLayer 9–12, DecoLayer 13–16, TopDecoration 17–20, UpperDecoLayer 21–24, TopLayer 25–28. An
 * id outside a layer's block returns that layer's first sprite. Callers go from shape to layer to
 * id, as LayerController does with getTopDeco().spriteFor(id); Extra is separate from all of this.
 */
package app.decor;

import app.level.ItemCatalog.ItemType;
import assets.GameAssets;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;

/**
 * Holds only the nested enums and has no fields or methods of its own.
 */
public final class PieceLayouts{

    /**
     * The constant order Circle, Star, Triangle, Heart lines up with Item1 to Item4. It also lines
     * up with the index ShapeSelector passes to animateLayers, from 0 for Circle to 3 for Heart.
     */
    public enum ShapeBase{
        CircleBase(ItemType.Item1,ColorLayer.ColorCircle,IcingLayer.IcingCircle,DecoLayer.DecoCircle,TopDecoration.TopDecoCircle,UpperDecoLayer.UpperDecoCircle,TopLayer.TopDecoCircle),
        StarBase(ItemType.Item2,ColorLayer.ColorStar,IcingLayer.IcingStar,DecoLayer.DecoStar,TopDecoration.TopDecoStar,UpperDecoLayer.UpperDecoStar,TopLayer.TopDecoStar),
        TriangleBase(ItemType.Item3,ColorLayer.ColorTriangle,IcingLayer.IcingTriangle,DecoLayer.DecoTriangle,TopDecoration.TopDecoTriangle,UpperDecoLayer.UpperDecoTriangle,TopLayer.TopDecoTriangle),
        HeartBase(ItemType.Item4,ColorLayer.ColorHeart,IcingLayer.IcingHeart,DecoLayer.DecoHeart,TopDecoration.TopDecoHeart,UpperDecoLayer.UpperDecoHeart,TopLayer.TopDecoHeart);
        /**
         * Each constant names one constant of every layer enum directly, so the order in which a
         * layer enum declares its constants has no effect on which sprites a shape gets. TopLayer,
         * for one, lists Heart before Triangle.
         */
        ItemType item;
        ColorLayer color;
        IcingLayer icing;
        DecoLayer deco;
        TopDecoration topDeco;
        UpperDecoLayer upperDeco;
        TopLayer top;
        ShapeBase(ItemType item,ColorLayer color,IcingLayer icing,DecoLayer deco,TopDecoration topDeco, UpperDecoLayer upperDeco, TopLayer top)
        {
            this.item = item;
            this.color=color;
            this.icing=icing;
            this.deco=deco;
            this.topDeco=topDeco;
            this.upperDeco=upperDeco;
            this.top=top;
        }
        /**
         * The getters return the stored constants as they are. The per-shape choice happens here,
         * and the per-id choice happens in the layer's spriteFor.
         */
        public final ColorLayer getColor(){return color;}
        public final IcingLayer getIcing(){return icing;}
        public final DecoLayer getDeco(){return deco;}
        public final TopDecoration getTopDeco(){return topDeco;}
        public final UpperDecoLayer getUpperDeco(){return upperDeco;}
        public final TopLayer getTop()
        {
            return top;
        }
        /**
         * Returns the ItemType that ShapeSelector pushes onto buttons when this base is added.
         */
        public final ItemType getItem(){return item;}

    }

    /**
     * Each constant wraps a single side sprite. No method here looks one up by id, and no
     * ShapeBase refers to Extra.
     */
    public enum Extra{
        extraCup(GameAssets.cupCakeSideSprite),
        doNuts(GameAssets.donutsSideSprite),
        pie(GameAssets.pieSideSprite),
        milkShake(GameAssets.milkShakeSideSprite);

        /**
         * The GameAssets field is read once, when the enum class is initialized. A later
         * assignment to that field does not reach this constant, and if the field was still null
         * at that point, getSprite returns null.
         */
        AtlasSprite sprite;
        Extra(AtlasSprite sprite )
        {
            this.sprite=sprite;
        }
        public final AtlasSprite getSprite()
        {
            return sprite;
        }
    }

    /**
     * All four constants hold the same four sprites. Unlike the other layers, the chosen shape
     * does not change what spriteFor returns here.
     */
    public enum TopLayer{
        TopDecoCircle(GameAssets.topmostRoseSprite,GameAssets.topmostHappyBdaySprite, GameAssets.topmostKittySprite, GameAssets.topmostCandlesSprite),
        TopDecoStar(GameAssets.topmostRoseSprite,GameAssets.topmostHappyBdaySprite, GameAssets.topmostKittySprite, GameAssets.topmostCandlesSprite),
        TopDecoHeart(GameAssets.topmostRoseSprite,GameAssets.topmostHappyBdaySprite, GameAssets.topmostKittySprite, GameAssets.topmostCandlesSprite),
        TopDecoTriangle(GameAssets.topmostRoseSprite,GameAssets.topmostHappyBdaySprite, GameAssets.topmostKittySprite, GameAssets.topmostCandlesSprite);

        /**
         * Like the other layer enums, these fields are filled once per constant by the
         * constructor, and spriteFor hands back these references unchanged.
         */
        AtlasSprite firstSprite;
        AtlasSprite secondSprite;
        AtlasSprite thirdSprite;
        AtlasSprite fourthSprite;
        TopLayer(AtlasSprite firstSprite,AtlasSprite secondSprite,AtlasSprite thirdSprite,AtlasSprite fourthSprite)
        {
            this.firstSprite=firstSprite;
            this.secondSprite=secondSprite;
            this.thirdSprite=thirdSprite;
            this.fourthSprite=fourthSprite;
        }

        /**
         * Ids 25–28 pick the four sprites in order. Any other id, such as 24 or 29, falls to the
         * default and returns firstSprite, the same result as 25.
         */
        public final AtlasSprite spriteFor(int item)
        {
            switch(item)
            {
                case 25:
                    return firstSprite;
                case 26:
                    return secondSprite;
                case 27:
                    return thirdSprite;
                case 28:
                    return fourthSprite;
                default:
                    return firstSprite;
            }
        }
    }

    /**
     * Ids 21–24 choose among four sprites, and each shape's constant holds a different set of
     * four.
     */
    public enum UpperDecoLayer{
        UpperDecoCircle(GameAssets.crmRoundSprite,GameAssets.bottomCherriesRoundSprite, GameAssets.bottomChocoRoundSprite, GameAssets.bowRoundSprite),
        UpperDecoStar(GameAssets.crmStarSprite,GameAssets.bottomCherriesStarSprite, GameAssets.bottomChocoStarSprite, GameAssets.bowStarSprite),
        UpperDecoHeart(GameAssets.crmHeartSprite,GameAssets.bottomCherriesHeartSprite, GameAssets.bottomChocoHeartSprite, GameAssets.bowHeartSprite),
        UpperDecoTriangle(GameAssets.crmTriangleSprite,GameAssets.bottomCherriesTriangleSprite, GameAssets.bottomChocoTriangleSprite, GameAssets.bowTriangleSprite);

        AtlasSprite firstSprite;
        AtlasSprite secondSprite;
        AtlasSprite thirdSprite;
        AtlasSprite fourthSprite;
        UpperDecoLayer(AtlasSprite firstSprite,AtlasSprite secondSprite,AtlasSprite thirdSprite,AtlasSprite fourthSprite)
        {
            this.firstSprite=firstSprite;
            this.secondSprite=secondSprite;
            this.thirdSprite=thirdSprite;
            this.fourthSprite=fourthSprite;
        }

        /**
         * Example: UpperDecoStar.spriteFor(23) returns bottomChocoStarSprite, while spriteFor(0)
         * reaches the default and returns crmStarSprite.
         */
        public final AtlasSprite spriteFor(int item)
        {
            switch(item)
            {
                case 21:
                    return firstSprite;
                case 22:
                    return secondSprite;
                case 23:
                    return thirdSprite;
                case 24:
                    return fourthSprite;
                default:
                    return firstSprite;
            }
        }
    }

    /**
     * Ids 13–16 choose among four sprites per shape. An id from a neighbouring block is not
     * rejected; it gets the first sprite.
     */
    public enum DecoLayer{
        DecoCircle(GameAssets.heartRoundSprite,GameAssets.jellybeansRoundSprite, GameAssets.smileyRoundSprite, GameAssets.raspberriesRoundSprite),
        DecoStar(GameAssets.heartStarSprite,GameAssets.jellybeansStarSprite, GameAssets.smileyStarSprite, GameAssets.raspberriesStarSprite),
        DecoTriangle(GameAssets.heartTriangleSprite,GameAssets.jellybeansTriangleSprite, GameAssets.smileyTriangleSprite, GameAssets.raspberriesTriangleSprite),
        DecoHeart(GameAssets.dilHeartSprite,GameAssets.jellybeansHeartSprite, GameAssets.smileyHeartSprite, GameAssets.raspberriesHeartSprite);

        AtlasSprite firstSprite;
        AtlasSprite secondSprite;
        AtlasSprite thirdSprite;
        AtlasSprite fourthSprite;
        DecoLayer(AtlasSprite firstSprite,AtlasSprite secondSprite,AtlasSprite thirdSprite,AtlasSprite fourthSprite)
        {
            this.firstSprite=firstSprite;
            this.secondSprite=secondSprite;
            this.thirdSprite=thirdSprite;
            this.fourthSprite=fourthSprite;
        }

        /**
         * Example: DecoCircle.spriteFor(14) returns jellybeansRoundSprite, while 17, which belongs
         * to TopDecoration, returns heartRoundSprite.
         */
        public final AtlasSprite spriteFor(int item)
        {
            switch(item)
            {
                case 13:
                    return firstSprite;
                case 14:
                    return secondSprite;
                case 15:
                    return thirdSprite;
                case 16:
                    return fourthSprite;
                default:
                    return firstSprite;
            }
        }
    }

    /**
     * The only layer that LayerController reads. toggleTopping passes it ids 17–20 alone, so this
     * enum's default branch is not reached from that path.
     */
    public enum TopDecoration{
        TopDecoCircle(GameAssets.starRoundSprite,GameAssets.cherriesRoundSprite, GameAssets.chocoballsRoundSprite, GameAssets.strawberriesRoundSprite),
        TopDecoStar(GameAssets.chitareStarSprite,GameAssets.cherriesStarSprite, GameAssets.chocoballsStarSprite, GameAssets.strawberriesStarSprite),
        TopDecoHeart(GameAssets.starHeartSprite,GameAssets.cherriesHeartSprite, GameAssets.chocoballsHeartSprite, GameAssets.strawberriesHeartSprite),
        TopDecoTriangle(GameAssets.starTriangleSprite,GameAssets.cherriesTriangleSprite, GameAssets.chocoballsTriangleSprite, GameAssets.strawberriesTriangleSprite);

        AtlasSprite firstSprite;
        AtlasSprite secondSprite;
        AtlasSprite thirdSprite;
        AtlasSprite fourthSprite;
        TopDecoration(AtlasSprite firstSprite,AtlasSprite secondSprite,AtlasSprite thirdSprite,AtlasSprite fourthSprite)
        {
            this.firstSprite=firstSprite;
            this.secondSprite=secondSprite;
            this.thirdSprite=thirdSprite;
            this.fourthSprite=fourthSprite;
        }

        /**
         * Example: TopDecoTriangle.spriteFor(20) returns strawberriesTriangleSprite, and
         * spriteFor(17) returns starTriangleSprite, the same as the default.
         */
        public final AtlasSprite spriteFor(int item)
        {
            switch(item)
            {
                case 17:
                    return firstSprite;
                case 18:
                    return secondSprite;
                case 19:
                    return thirdSprite;
                case 20:
                    return fourthSprite;
                default:
                    return firstSprite;
            }
        }
    }

    /**
     * Ids 9–12 choose among four icing sprites per shape. 12 is the top of this block, and
     * DecoLayer starts at 13.
     */
    public enum IcingLayer
    {
        IcingCircle(GameAssets.whiteIcingRoundSprite,GameAssets.brownIcingRoundSprite,GameAssets.pinkIcingRoundSprite,GameAssets.purpleIcingRoundSprite),
        IcingStar(GameAssets.whiteIcingStarSprite,GameAssets.brownIcingStarSprite,GameAssets.pinkIcingStarSprite,GameAssets.purpleIcingStarSprite),
        IcingHeart(GameAssets.whiteIcingHeartSprite,GameAssets.brownIcingHeartSprite,GameAssets.pinkIcingHeartSprite,GameAssets.purpleIcingHeartSprite),
        IcingTriangle(GameAssets.whiteIcingTriangleSprite,GameAssets.brownIcingTriangleSprite,GameAssets.pinkIcingTriangleSprite,GameAssets.purpleIcingTriangleSprite);


        AtlasSprite firstSprite;
        AtlasSprite secondSprite;
        AtlasSprite thirdSprite;
        AtlasSprite fourthSprite;
        IcingLayer(AtlasSprite firstSprite,AtlasSprite secondSprite,AtlasSprite thirdSprite,AtlasSprite fourthSprite)
        {
            this.firstSprite=firstSprite;
            this.secondSprite=secondSprite;
            this.thirdSprite=thirdSprite;
            this.fourthSprite=fourthSprite;
        }

        /**
         * Example: IcingHeart.spriteFor(10) returns brownIcingHeartSprite, while 13 falls to the
         * default and returns whiteIcingHeartSprite.
         */
        public final AtlasSprite spriteFor(int item)
        {
            switch(item)
            {
                case 9:
                    return firstSprite;
                case 10:
                    return secondSprite;
                case 11:
                    return thirdSprite;
                case 12:
                    return fourthSprite;
                default:
                    return firstSprite;
            }
        }
    }

    /**
     * Holds the lowest id block, 5–8; ids below 5 belong to no layer's block.
     */
    public enum ColorLayer{
        ColorCircle(GameAssets.pinkRoundSprite,GameAssets.purpleRoundSprite,GameAssets.brownRoundSprite,GameAssets.greenRoundSprite),
        ColorStar(GameAssets.pinkStarSprite,GameAssets.purpleStarSprite,GameAssets.brownStarSprite,GameAssets.greenStarSprite),
        ColorHeart(GameAssets.pinkHeartSprite,GameAssets.purpleHeartSprite,GameAssets.brownHeartSprite,GameAssets.greenHeartSprite),
        ColorTriangle(GameAssets.pinkTriangleSprite,GameAssets.purpleTriangleSprite,GameAssets.brownTriangleSprite,GameAssets.greenTriangleSprite);

        AtlasSprite firstSprite;
        AtlasSprite secondSprite;
        AtlasSprite thirdSprite;
        AtlasSprite fourthSprite;
        ColorLayer(AtlasSprite firstSprite,AtlasSprite secondSprite,AtlasSprite thirdSprite,AtlasSprite fourthSprite)
        {
            this.firstSprite=firstSprite;
            this.secondSprite=secondSprite;
            this.thirdSprite=thirdSprite;
            this.fourthSprite=fourthSprite;
        }

        /**
         * Example: ColorStar.spriteFor(8) returns greenStarSprite, while 4 falls to the default
         * and returns pinkStarSprite.
         */
        public final AtlasSprite spriteFor(int item)
        {
            switch(item)
            {
                case 5:
                    return firstSprite;
                case 6:
                    return secondSprite;
                case 7:
                    return thirdSprite;
                case 8:
                    return fourthSprite;
                default:
                    return firstSprite;
            }
        }
    }
}
