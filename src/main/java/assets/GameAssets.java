/*
 * Pulls already-loaded texture atlases, bitmap fonts, sounds and music tracks out of a libGDX
 * AssetManager and publishes them as public static fields. It also publishes sprites cut from
 * those atlases and frame animations built from those sprites. A single call to load fills
 * everything in a fixed order: atlases, then fonts, then audio, then single sprites, then the
 * animation frame arrays. That order is required because every sprite is built from an atlas field
 * assigned earlier in the same call. Until load has run, every field except the preallocated frame
 * arrays is null. The manager must therefore finish loading every key used here before load is
 * called, and load must run before any field is read.
 */
package assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import game.Animation;

/**
 * Every member is static, so the state belongs to the class rather than to an instance. Creating
 * an instance would add nothing, and a second call to load replaces the references that every
 * reader sees.
 */
public final class GameAssets {

	/**
	 * These are the manager's own atlas instances, and the manager keeps ownership of them. The
	 * textures behind every sprite below live only until the manager unloads or disposes these
	 * atlases, so none of these references, or the sprites cut from them, should be drawn after
	 * that.
	 */
	public static TextureAtlas		bgAtlas, mainMenuAtlas, playScreenAtlas,baseAtlas, tableItemAtlas, baseColorRoundAtlas, baseColorStarAtlas, baseColorHeartAtlas, baseColorTriangleAtlas, icingColorRoundAtlas, icingColorStarAtlas, icingColorTriangleAtlas, icingColorHeartAtlas, decoColorRoundAtlas, decoColorStarAtlas, decoColorTriangleAtlas, decoColorHeartAtlas, topDecoRoundAtlas, topDecoHeartAtlas, topDecoStarAtlas, topDecoTriangleAtlas, bottomDecoBowsAtlas,bottomDecoCherriesAtlas,bottomDecoChocoAtlas,bottomDecoCreamAtlas, topmostDecoAtlas, sideOrderAtlas, previewBaseAtlas, previewBaseColorAtlas, previewBottomDecoAtlas, previewDeco1Atlas, previewDeco2Atlas, previewIcingAtlas, previewTopDecoAtlas,previewSideOrdersAtlas, calenderMenuAtlas, shiftMenuAtlas, resultMenuAtlas, settingMenuAtlas, achievementScreenAtlas, calenderArrowAtlas, watchAtlas;
	/**
	 * AssetManager returns one cached instance per key. A setting changed on one of these fonts,
	 * such as the color set on digitalFont in load, is therefore seen by every holder of that same
	 * font object.
	 */
	public static BitmapFont coinStoreFont, shiftFont, otherFont, digitalFont, calenderFont, resultScreenFont,shiftTitleFont;
	/**
	 * Each sprite is a new AtlasSprite wrapping one region of an atlas. It shares the atlas
	 * texture but keeps its own position, size, color and rotation. cakeFrames and coinFrames are
	 * allocated here with lengths 2 and 8. The loops in load that fill them use those same numbers
	 * as literals, so the two must be kept equal.
	 */
	public static TextureAtlas.AtlasSprite backgroundSprite, shelvesSprite, splashScreenSprite, leaderboardButtonSprite, playButtonSprite, settingsButtonSprite, shareButtonSprite , achievementButtonSprite, playScreenSprite, careerModeButtonSprite, timeAttackButtonSprite, cakeCreatorButtonSprite,linePlayScreenSprite,cakeFrames[] = new TextureAtlas.AtlasSprite[2],coinFrames[] = new TextureAtlas.AtlasSprite[8],calenderBackSprite,calenderBox1Sprite,calenderBlackBoxSprite,calenderOpenBoxSprite,calenderTickSprite,calenderOpenBoxGreenSprite,calenderContinueSprite,calenderRetrySprite,calenderBackButtonSprite,calenderButtonsSprite,shiftBgSprite,shift1Sprite,shift2Sprite,shift3Sprite,shiftBoxSprite,seconds60Sprite,seconds90Sprite,seconds120Sprite,playModeScreenSprite,careerModeSprite,timeAttackModeSprite,cakeCreatorModeSprite,shiftResultSprite,timeAttackResultSprite,nextDaySprite,nextMonthSprite,transparentBlackSprite,okSprite,resultBgSprite,glowSprite,resultContinueSprite,resultRetrySprite,resultShift1Sprite,resultShift2Sprite,resultShift3Sprite,settingsScreenSprite,settingsTickSprite,achievementsScreenSprite,leaderboardScreenSprite,arrowMidSprite,arrowLeftSprite,arrowRightSprite;
	/**
	 * Table items, cake layers for each of the four shapes, decorations, side orders and
	 * preview-pane pieces. roundBaseSprite and roundBaseAltSprite wrap the same region but are
	 * distinct sprite objects, so one can be moved or scaled without affecting the other.
	 */
	public static TextureAtlas.AtlasSprite baseRoundSprite, baseStarSprite, baseTriangleSprite, baseHeartSprite, baseBrownSprite, basePinkSprite, baseGreenSprite, basePurpleSprite, icingVanillaSprite, icingChocolateSprite, icingStrawberrySprite, icingBlueberrySprite, heartSprite, jellybeansSprite, smileySprite, raspberriesSprite, starSprite, cherriesSprite,chocoBallsSprite,strawberriesSprite,creamSprite,happyBdaySprite,kittySprite,roseSprite,cupCakeSprite,donutsSprite,milkShakeSprite,pieSprite,traySprite,starBaseSprite,roundBaseSprite,heartBaseSprite,triangleBaseSprite,roundBaseAltSprite, pinkRoundSprite, purpleRoundSprite, brownRoundSprite, greenRoundSprite, pinkStarSprite, purpleStarSprite, brownStarSprite, greenStarSprite, pinkHeartSprite, purpleHeartSprite, brownHeartSprite, greenHeartSprite, pinkTriangleSprite, purpleTriangleSprite, brownTriangleSprite, greenTriangleSprite, whiteIcingRoundSprite, brownIcingRoundSprite, pinkIcingRoundSprite,purpleIcingRoundSprite, whiteIcingStarSprite, brownIcingStarSprite, pinkIcingStarSprite,purpleIcingStarSprite, whiteIcingTriangleSprite, brownIcingTriangleSprite, pinkIcingTriangleSprite,purpleIcingTriangleSprite, whiteIcingHeartSprite, brownIcingHeartSprite, pinkIcingHeartSprite,purpleIcingHeartSprite, heartRoundSprite, jellybeansRoundSprite, smileyRoundSprite,raspberriesRoundSprite, heartStarSprite, jellybeansStarSprite, smileyStarSprite,raspberriesStarSprite, heartTriangleSprite, jellybeansTriangleSprite, smileyTriangleSprite,raspberriesTriangleSprite, dilHeartSprite, jellybeansHeartSprite, smileyHeartSprite,raspberriesHeartSprite, starRoundSprite, cherriesRoundSprite, chocoballsRoundSprite,strawberriesRoundSprite, starHeartSprite, cherriesHeartSprite, chocoballsHeartSprite,strawberriesHeartSprite, chitareStarSprite, cherriesStarSprite, chocoballsStarSprite,strawberriesStarSprite, starTriangleSprite, cherriesTriangleSprite, chocoballsTriangleSprite,strawberriesTriangleSprite, bowRoundSprite, bowHeartSprite, bowTriangleSprite,bowStarSprite,bottomCherriesRoundSprite,bottomCherriesHeartSprite,bottomCherriesTriangleSprite,bottomCherriesStarSprite,bottomChocoRoundSprite,bottomChocoHeartSprite,bottomChocoTriangleSprite,bottomChocoStarSprite,crmRoundSprite,crmHeartSprite,crmTriangleSprite,crmStarSprite, topmostRoseSprite, topmostHappyBdaySprite, topmostKittySprite,topmostCandlesSprite,candlesSprite, bowTieSprite,cherriesAltSprite,chocoSlideSprite, cupCakeSideSprite, milkShakeSideSprite, pieSideSprite, donutsSideSprite, previewPaneSprite, plusSignSprite, roundPreviewSprite,trianglePreviewSprite,heartPreviewSprite,starPreviewSprite,brownRoundPreviewSprite,greenRoundPreviewSprite,pinkRoundPreviewSprite,purpleRoundPreviewSprite,bowtieBottomPreviewSprite,cherryBottomPreviewSprite,chocoslideBottomPreviewSprite,creamBottomPreviewSprite,heartDecoPreviewSprite,jellybeansDecoPreviewSprite,smileyDecoPreviewSprite,raspberryDecoPreviewSprite,cherryDeco2PreviewSprite,chocoballDeco2PreviewSprite,starDeco2PreviewSprite,strawberryDeco2PreviewSprite,brownIcingPreviewSprite,pinkIcingPreviewSprite,purpleIcingPreviewSprite,whiteIcingPreviewSprite,candleTopPreviewSprite,happyBdayTopPreviewSprite,kittyTopPreviewSprite,roseTopPreviewSprite,sideCupcakePreviewSprite,sideChockPreviewSprite,sidePastryPreviewSprite,sideDonutPreviewSprite,coinsCopySprite;
	/**
	 * The frame arrays here are created when the class is initialized, so they exist, holding only
	 * nulls, before load runs. load writes into their elements rather than replacing the arrays. A
	 * reference to one of these arrays taken earlier therefore sees the frames once load has
	 * filled them.
	 */
	public static TextureAtlas.AtlasSprite watchBgSprite, scoreBoardSprite, analogClockSprite, clockHandSprite, digitalTimeSprite, arrowPointerFrames[] = new TextureAtlas.AtlasSprite[4], tutorialPointerFrames[] = new TextureAtlas.AtlasSprite[7], bellFrames[] = new TextureAtlas.AtlasSprite[3], clockAnimationFrames[] = new TextureAtlas.AtlasSprite[4],previewTickFrames[] = new TextureAtlas.AtlasSprite[8], bravoSprite, wellDoneSprite, keepGoingSprite, tryTryTrySprite, dontGiveUpSprite,  facebookSprite, whatsAppSprite, twitterSprite,googlePlusSprite, watchTransparentSprite,noButtonSprite, yesButtonSprite, quitPopUpSprite, oneStepBackButtonSprite,crossMarkSprite,greenTickSprite;
	/**
	 * Built at the very end of load from the frame arrays above. Each is created with a float as
	 * its first constructor argument together with its frame array.
	 */
	public static Animation arrowPointerAnimation, bellAnimation, clockAnimation, tutorialPointerAnimation,previewTickAnimation,coinAnimation,cakeAnimation;
	/**
	 * libGDX keeps a Sound fully in memory. One Sound instance can be played several times at
	 * once, and each play call returns its own id for controlling that instance.
	 */
	public static Sound buttonSound, popupSound, signTickSound, signCrossSound, orderCompleteSound,buzzerSound, tabInSound, tabOutSound, itemSelectSound,locked2Sound,lockedSound;
	/**
	 * All three tracks are set to loop inside load, so once started each keeps playing until it is
	 * stopped or paused.
	 */
	public static Music menuMusic, gameplayMusic, clockMusic;
	/**
	 * Holds the manager passed to load so it stays reachable after the call returns. It is null
	 * until load has run.
	 */
	public static AssetManager assetManager;
	/**
	 * Declared apart from the other sounds, but assigned in the same audio block of load, right
	 * after orderCompleteSound.
	 */
	public static Sound orderIncompleteSound;

	/**
	 * Load all assets from the AssetManager
	 */
	public static void load(AssetManager assets) {

		// Every get below requires that exact key to have been queued and fully loaded. Otherwise
		// AssetManager.get throws a GdxRuntimeException. In that case the fields assigned before
		// the failing line keep their new values and all later fields keep their old ones.
		assetManager =assets;

		// Texture atlas
		bgAtlas = assets.get("data/bg/bg", TextureAtlas.class);
		// The atlas keys carry no file extension, unlike the font and sound keys below. get
		// matches the key string exactly, so these atlases must have been queued under these same
		// extension-less strings.
		mainMenuAtlas = assets.get("data/mainMenu/mainMenu", TextureAtlas.class);
		playScreenAtlas = assets.get("data/playScreen/playScreen", TextureAtlas.class);

		// The atlases from here through previewSideOrdersAtlas feed the cake-building sprites.
		// Each one is looked up once and then read many times in the sprite section, so these
		// assignments must stay ahead of that section.
		baseAtlas = assets.get("data/base/base", TextureAtlas.class);
		tableItemAtlas = assets.get("data/tableItem/tableItem", TextureAtlas.class);
		// Several keys contain spaces. Because the key is matched as a literal string, renaming a
		// folder means changing the key both here and wherever it was queued.
		baseColorRoundAtlas = assets.get("data/base color/round/baseColorRound", TextureAtlas.class);
		baseColorStarAtlas = assets.get("data/base color/star/baseColorStar", TextureAtlas.class);
		baseColorHeartAtlas = assets.get("data/base color/heart/baseColorHeart", TextureAtlas.class);
		baseColorTriangleAtlas = assets.get("data/base color/triangle/baseColorTriangle", TextureAtlas.class);
		icingColorRoundAtlas = assets.get("data/icing/round/icingColorRound", TextureAtlas.class);
		icingColorStarAtlas = assets.get("data/icing/star/icingColorStar", TextureAtlas.class);
		icingColorTriangleAtlas = assets.get("data/icing/triangle/icingColorTriangle", TextureAtlas.class);
		icingColorHeartAtlas = assets.get("data/icing/heart/icingColorHeart", TextureAtlas.class);
		decoColorRoundAtlas = assets.get("data/deco/round/decoColorRound", TextureAtlas.class);
		decoColorStarAtlas = assets.get("data/deco/star/decoColorStar", TextureAtlas.class);
		decoColorTriangleAtlas = assets.get("data/deco/triangle/decoColorTriangle", TextureAtlas.class);
		decoColorHeartAtlas = assets.get("data/deco/heart/decoColorHeart", TextureAtlas.class);
		topDecoRoundAtlas = assets.get("data/topDeco/round/topDecoRound", TextureAtlas.class);
		topDecoHeartAtlas = assets.get("data/topDeco/heart/topDecoHeart", TextureAtlas.class);
		topDecoStarAtlas = assets.get("data/topDeco/star/topDecoStar", TextureAtlas.class);
		topDecoTriangleAtlas = assets.get("data/topDeco/triangle/topDecoTriangle", TextureAtlas.class);
		bottomDecoBowsAtlas = assets.get("data/bottom deco/bows/bottomDecoBows", TextureAtlas.class);
		bottomDecoCherriesAtlas = assets.get("data/bottom deco/cherries/bottomDecoCherries", TextureAtlas.class);
		bottomDecoChocoAtlas = assets.get("data/bottom deco/choco slides/bottomDecoChoco", TextureAtlas.class);
		bottomDecoCreamAtlas = assets.get("data/bottom deco/cream/bottomDecoCream", TextureAtlas.class);		
		topmostDecoAtlas = assets.get("data/topmost deco/topmostDeco", TextureAtlas.class);
		sideOrderAtlas = assets.get("data/side orders/sideOrder", TextureAtlas.class);
		previewBaseAtlas = assets.get("data/previewPane/base/previewBase",TextureAtlas.class);
		// Only the round subfolder is read for preview base colors. All four preview color regions
		// further down come from this one atlas.
		previewBaseColorAtlas = assets.get("data/previewPane/base color/round/previewBaseColor", TextureAtlas.class);
		previewBottomDecoAtlas = assets.get("data/previewPane/bottom deco/previewBottomDeco", TextureAtlas.class);
		previewDeco1Atlas = assets.get("data/previewPane/deco 1/previewDeco1", TextureAtlas.class);
		previewDeco2Atlas = assets.get("data/previewPane/deco 2/previewDeco2", TextureAtlas.class);
		previewIcingAtlas = assets.get("data/previewPane/icing/previewIcing", TextureAtlas.class);
		previewTopDecoAtlas = assets.get("data/previewPane/top deco/previewTopDeco", TextureAtlas.class);
		previewSideOrdersAtlas = assets.get("data/previewPane/sideOrders/previewPaneSideOrders", TextureAtlas.class);


		// UI
		calenderMenuAtlas = assets.get("data/UI/calenderMenu/calenderMenu",TextureAtlas.class);
		// The UI atlases back the calendar, shift, result, settings and achievement screens. Each
		// is read again in its own block of sprites below.
		shiftMenuAtlas = assets.get("data/UI/shiftMenu/shiftMenu",TextureAtlas.class);
		resultMenuAtlas = assets.get("data/UI/resultMenu/resultMenu",TextureAtlas.class);
		settingMenuAtlas = assets.get("data/UI/settingMenu/settingMenu",TextureAtlas.class);
		achievementScreenAtlas = assets.get("data/UI/achScreen/achScreen",TextureAtlas.class);
		// Besides the three calendar arrows, this atlas supplies the eight coin frames built at
		// the end of load.
		calenderArrowAtlas = assets.get("data/UI/calenderArrow/month",TextureAtlas.class);

		// watchAtlas backs the clock, score board, share icons, feedback banners and quit popup.
		// It also supplies every frame animation except the cake and coin frames.
		watchAtlas = assets.get("data/watch/watchPacker", TextureAtlas.class);

		// Font keys include the .fnt extension. The manager loads the font's page textures along
		// with it and owns them.
		coinStoreFont = assets.get("data/font/coinstore.fnt", BitmapFont.class);
		shiftFont = assets.get("data/font/shift.fnt", BitmapFont.class);
		otherFont = assets.get("data/font/other.fnt", BitmapFont.class);
		digitalFont = assets.get("data/font/digital.fnt", BitmapFont.class);
		// The color is set on the cached font object, so it stays set for every later draw with
		// digitalFont unless other code changes it. The four arguments are red, green, blue and
		// alpha, and they multiply the glyph colors.
		digitalFont.setColor(1f, 0.9882353f, 0f, 1f);
		calenderFont = assets.get("data/font/calender.fnt", BitmapFont.class);
		resultScreenFont = assets.get("data/font/resultScreen.fnt", BitmapFont.class);
		// ShiftFont.fnt and shift.fnt differ only in the case of the first letter. On a
		// case-sensitive file system these are two separate files, so both keys must stay exactly
		// as written.
		shiftTitleFont = assets.get("data/font/ShiftFont.fnt",BitmapFont.class);

		// Sound
		buzzerSound = assets.get("data/sound/buzzer1.ogg", Sound.class);
		// Sound keys carry their .ogg extension. No sound depends on another, so the order within
		// this block has no effect.
		tabInSound = assets.get("data/sound/monthtabin.ogg", Sound.class);
		tabOutSound = assets.get("data/sound/monthtabout.ogg", Sound.class);
		itemSelectSound = assets.get("data/sound/itemselect.ogg", Sound.class);
		locked2Sound = assets.get("data/sound/locked2.ogg", Sound.class);
		lockedSound = assets.get("data/sound/locked.ogg", Sound.class);
		popupSound = assets.get("data/sound/popup2.ogg", Sound.class);
		buttonSound = assets.get("data/sound/button2.ogg", Sound.class);
		signTickSound = assets.get("data/sound/signtick1.ogg", Sound.class);
		signCrossSound = assets.get("data/sound/signcross2.ogg", Sound.class);
		orderCompleteSound = assets.get("data/sound/order-complete.ogg", Sound.class);
		orderIncompleteSound = assets.get("data/sound/order-incomplete.ogg", Sound.class);

		// Music
		clockMusic = assets.get("data/sound/clock10sec.ogg", Music.class);
		// Looping is set right after get, so the first time the clock track plays it already
		// repeats. The setting belongs to the shared Music instance and lasts until changed.
		clockMusic.setLooping(true);
		menuMusic = assets.get("data/sound/menu.ogg", Music.class);
		menuMusic.setLooping(true);
		gameplayMusic = assets.get("data/sound/gameplay.ogg", Music.class);
		// Because all three tracks loop, switching from menu to gameplay music needs an explicit
		// stop or pause of the track that is playing. Otherwise both keep sounding.
		gameplayMusic.setLooping(true);

		// From here on each sprite wraps one named region. TextureAtlas.findRegion returns null
		// when no region has that name, and the AtlasSprite constructor then fails with a
		// NullPointerException. Every name must therefore exist in its atlas exactly as spelled,
		// including spaces and letter case.
		backgroundSprite = new TextureAtlas.AtlasSprite(bgAtlas.findRegion("background"));
		shelvesSprite = new TextureAtlas.AtlasSprite(bgAtlas.findRegion("shelves"));

		// These come from the same atlas that later yields the coin frames.
		arrowMidSprite = new TextureAtlas.AtlasSprite(calenderArrowAtlas.findRegion("arrowMid"));
		arrowLeftSprite = new TextureAtlas.AtlasSprite(calenderArrowAtlas.findRegion("arrowLeft"));
		arrowRightSprite = new TextureAtlas.AtlasSprite(calenderArrowAtlas.findRegion("arrowRight"));

		// The splash screen and main menu buttons all come from mainMenuAtlas, which later also
		// supplies the two cake frames.
		splashScreenSprite = new TextureAtlas.AtlasSprite(mainMenuAtlas.findRegion("splashScreen"));
		playButtonSprite = new TextureAtlas.AtlasSprite(mainMenuAtlas.findRegion("playButton"));
		settingsButtonSprite = new TextureAtlas.AtlasSprite(mainMenuAtlas.findRegion("settingsButton"));
		achievementButtonSprite = new TextureAtlas.AtlasSprite(mainMenuAtlas.findRegion("achievementButton"));
		leaderboardButtonSprite = new TextureAtlas.AtlasSprite(mainMenuAtlas.findRegion("leaderboardButton"));
		shareButtonSprite = new TextureAtlas.AtlasSprite(mainMenuAtlas.findRegion("shareButton"));

		// The play-mode screen and its three mode buttons share one atlas.
		playScreenSprite =new TextureAtlas.AtlasSprite(playScreenAtlas.findRegion("playScreen"));
		careerModeButtonSprite =new TextureAtlas.AtlasSprite(playScreenAtlas.findRegion("careerModeButton"));
		cakeCreatorButtonSprite =new TextureAtlas.AtlasSprite(playScreenAtlas.findRegion("cakeCreatorButton"));
		timeAttackButtonSprite =new TextureAtlas.AtlasSprite(playScreenAtlas.findRegion("timeAttackButton"));
		linePlayScreenSprite =new TextureAtlas.AtlasSprite(playScreenAtlas.findRegion("linePlayScreen"));


		// UI
		calenderBackSprite = new TextureAtlas.AtlasSprite(calenderMenuAtlas.findRegion("backbg"));
		// Region names in this atlas contain spaces, such as openbox green and black trnsprnt on
		// box. findRegion compares them verbatim.
		calenderBox1Sprite = new TextureAtlas.AtlasSprite(calenderMenuAtlas.findRegion("box1"));
		calenderOpenBoxGreenSprite = new TextureAtlas.AtlasSprite(calenderMenuAtlas.findRegion("openbox green"));
		calenderBlackBoxSprite = new TextureAtlas.AtlasSprite(calenderMenuAtlas.findRegion("black trnsprnt on box"));
		calenderOpenBoxSprite = new TextureAtlas.AtlasSprite(calenderMenuAtlas.findRegion("openbox"));
		calenderTickSprite = new TextureAtlas.AtlasSprite(calenderMenuAtlas.findRegion("tick"));
		calenderContinueSprite = new TextureAtlas.AtlasSprite(calenderMenuAtlas.findRegion("continue"));
		calenderRetrySprite = new TextureAtlas.AtlasSprite(calenderMenuAtlas.findRegion("retry"));
		calenderBackButtonSprite = new TextureAtlas.AtlasSprite(calenderMenuAtlas.findRegion("back"));
		calenderButtonsSprite = new TextureAtlas.AtlasSprite(calenderMenuAtlas.findRegion("calenderButtons"));

		// The shift menu atlas and the result menu atlas each contain regions named bg, shift1,
		// shift2 and shift3. Region names are only unique within one atlas, so the atlas field
		// chosen decides which image each sprite gets.
		shiftBgSprite = new TextureAtlas.AtlasSprite(shiftMenuAtlas.findRegion("bg"));
		shift1Sprite = new TextureAtlas.AtlasSprite(shiftMenuAtlas.findRegion("shift1"));
		shift2Sprite = new TextureAtlas.AtlasSprite(shiftMenuAtlas.findRegion("shift2"));
		shift3Sprite = new TextureAtlas.AtlasSprite(shiftMenuAtlas.findRegion("shift3"));
		shiftBoxSprite = new TextureAtlas.AtlasSprite(shiftMenuAtlas.findRegion("shift box trnprnt"));
		seconds60Sprite = new TextureAtlas.AtlasSprite(shiftMenuAtlas.findRegion("60Seconds"));
		seconds90Sprite = new TextureAtlas.AtlasSprite(shiftMenuAtlas.findRegion("90Seconds"));
		seconds120Sprite = new TextureAtlas.AtlasSprite(shiftMenuAtlas.findRegion("120Seconds"));
		careerModeSprite = new TextureAtlas.AtlasSprite(shiftMenuAtlas.findRegion("careerMode"));
		cakeCreatorModeSprite = new TextureAtlas.AtlasSprite(shiftMenuAtlas.findRegion("cakeCreatorMode"));
		timeAttackModeSprite = new TextureAtlas.AtlasSprite(shiftMenuAtlas.findRegion("timeAttackMode"));
		playModeScreenSprite = new TextureAtlas.AtlasSprite(shiftMenuAtlas.findRegion("playModeScreen"));

		// Result-screen regions; several names here contain spaces and must match the atlas
		// exactly.
		shiftResultSprite = new TextureAtlas.AtlasSprite(resultMenuAtlas.findRegion("shift result"));
		timeAttackResultSprite = new TextureAtlas.AtlasSprite(resultMenuAtlas.findRegion("time attack"));
		nextDaySprite = new TextureAtlas.AtlasSprite(resultMenuAtlas.findRegion("next day"));
		nextMonthSprite = new TextureAtlas.AtlasSprite(resultMenuAtlas.findRegion("next month"));
		transparentBlackSprite = new TextureAtlas.AtlasSprite(resultMenuAtlas.findRegion("transparent black"));
		okSprite = new TextureAtlas.AtlasSprite(resultMenuAtlas.findRegion("ok"));
		resultBgSprite = new TextureAtlas.AtlasSprite(resultMenuAtlas.findRegion("bg"));
		glowSprite = new TextureAtlas.AtlasSprite(resultMenuAtlas.findRegion("glow"));
		resultContinueSprite = new TextureAtlas.AtlasSprite(resultMenuAtlas.findRegion("continueButton"));
		resultRetrySprite = new TextureAtlas.AtlasSprite(resultMenuAtlas.findRegion("retryButton"));
		resultShift1Sprite = new TextureAtlas.AtlasSprite(resultMenuAtlas.findRegion("shift1"));
		resultShift2Sprite = new TextureAtlas.AtlasSprite(resultMenuAtlas.findRegion("shift2"));
		resultShift3Sprite = new TextureAtlas.AtlasSprite(resultMenuAtlas.findRegion("shift3"));

		// The settings screen and its tick mark come from a single atlas.
		settingsScreenSprite = new TextureAtlas.AtlasSprite(settingMenuAtlas.findRegion("settings screen"));
		settingsTickSprite = new TextureAtlas.AtlasSprite(settingMenuAtlas.findRegion("tickSettingsScreen"));

		// The achievements and leaderboard screens share one atlas.
		achievementsScreenSprite = new TextureAtlas.AtlasSprite(achievementScreenAtlas.findRegion("achievements screen"));
		leaderboardScreenSprite = new TextureAtlas.AtlasSprite(achievementScreenAtlas.findRegion("leaderboard screen"));

		// tableItemAtlas supplies the selectable table items: base shapes, base colors, icings,
		// decorations, toppers and side items. Further down it also supplies coinsCopySprite.
		baseRoundSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("baseRound"));
		baseHeartSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("baseHeart"));
		baseStarSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("baseStar"));
		baseTriangleSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("baseTriangle"));
		baseBrownSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("baseBrown"));
		baseGreenSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("baseGreen"));
		basePinkSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("basePink"));
		basePurpleSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("basePurple"));
		icingChocolateSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("icingChocolate"));
		icingStrawberrySprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("icingStrawberry"));
		icingBlueberrySprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("icingBlueberry"));
		icingVanillaSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("icingVanilla"));
		heartSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("heart"));
		smileySprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("smiley"));
		raspberriesSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("raspberries"));
		jellybeansSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("jellybeans"));
		// findRegion with an index matches both the name and the index the texture packer took
		// from a numeric file suffix. This call therefore picks the cherries region numbered 2.
		cherriesSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("cherries",2));
		chocoBallsSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("chocoBalls"));
		starSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("star"));
		strawberriesSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("strawberries"));
		bowTieSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("bowTie"));
		// libGDX gives index -1 to regions packed without a numeric suffix. This call selects the
		// un-numbered cherries region, which is a different image from cherriesSprite even though
		// both share the name.
		cherriesAltSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("cherries",-1));
		chocoSlideSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("chocoSlide"));
		creamSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("cream"));
		candlesSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("candles"));
		happyBdaySprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("happyBday"));
		kittySprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("kitty"));
		roseSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("rose"));

		// These side-item names also exist in sideOrderAtlas. Because they are read from
		// tableItemAtlas here, these sprites are separate from the side-order sprites built later.
		cupCakeSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("cupCake"));
		donutsSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("donuts"));
		milkShakeSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("milkShake"));
		pieSprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("pie"));
		traySprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("tray"));

		// baseAtlas holds one region per shape, read by name.
		starBaseSprite = new TextureAtlas.AtlasSprite(baseAtlas.findRegion("starBase"));
		roundBaseSprite = new TextureAtlas.AtlasSprite(baseAtlas.findRegion("roundBase"));
		heartBaseSprite = new TextureAtlas.AtlasSprite(baseAtlas.findRegion("heartBase"));
		triangleBaseSprite = new TextureAtlas.AtlasSprite(baseAtlas.findRegion("triangleBase"));
		// This uses the same region as roundBaseSprite but is a separate sprite object. Position,
		// scale or color set on one leaves the other untouched.
		roundBaseAltSprite = new TextureAtlas.AtlasSprite(baseAtlas.findRegion("roundBase"));
		// The base-color sprites form a grid of four colors by four shapes, each shape read from
		// its own atlas. Adding a color or a shape means adding a region to every matching atlas
		// and a new field and line here.
		pinkRoundSprite = new TextureAtlas.AtlasSprite(baseColorRoundAtlas.findRegion("pinkRound"));
		purpleRoundSprite = new TextureAtlas.AtlasSprite(baseColorRoundAtlas.findRegion("purpleRound"));
		brownRoundSprite = new TextureAtlas.AtlasSprite(baseColorRoundAtlas.findRegion("brownRound"));
		greenRoundSprite = new TextureAtlas.AtlasSprite(baseColorRoundAtlas.findRegion("greenRound"));
		pinkStarSprite = new TextureAtlas.AtlasSprite(baseColorStarAtlas.findRegion("pinkStar"));
		purpleStarSprite = new TextureAtlas.AtlasSprite(baseColorStarAtlas.findRegion("purpleStar"));
		brownStarSprite = new TextureAtlas.AtlasSprite(baseColorStarAtlas.findRegion("brownStar"));
		greenStarSprite = new TextureAtlas.AtlasSprite(baseColorStarAtlas.findRegion("greenStar"));
		pinkHeartSprite = new TextureAtlas.AtlasSprite(baseColorHeartAtlas.findRegion("pinkHeart"));
		purpleHeartSprite = new TextureAtlas.AtlasSprite(baseColorHeartAtlas.findRegion("purpleHeart"));
		brownHeartSprite = new TextureAtlas.AtlasSprite(baseColorHeartAtlas.findRegion("brownHeart"));
		greenHeartSprite = new TextureAtlas.AtlasSprite(baseColorHeartAtlas.findRegion("greenHeart"));
		pinkTriangleSprite = new TextureAtlas.AtlasSprite(baseColorTriangleAtlas.findRegion("pinkTriangle"));
		purpleTriangleSprite = new TextureAtlas.AtlasSprite(baseColorTriangleAtlas.findRegion("purpleTriangle"));
		brownTriangleSprite = new TextureAtlas.AtlasSprite(baseColorTriangleAtlas.findRegion("brownTriangle"));
		greenTriangleSprite = new TextureAtlas.AtlasSprite(baseColorTriangleAtlas.findRegion("greenTriangle"));
		// The icing sprites repeat the same four-by-four grid, with white, brown, pink and purple
		// across the four shape atlases.
		whiteIcingRoundSprite = new TextureAtlas.AtlasSprite(icingColorRoundAtlas.findRegion("whiteIcingRound"));
		brownIcingRoundSprite = new TextureAtlas.AtlasSprite(icingColorRoundAtlas.findRegion("brownIcingRound"));
		pinkIcingRoundSprite = new TextureAtlas.AtlasSprite(icingColorRoundAtlas.findRegion("pinkIcingRound"));
		purpleIcingRoundSprite = new TextureAtlas.AtlasSprite(icingColorRoundAtlas.findRegion("purpleIcingRound"));
		whiteIcingStarSprite = new TextureAtlas.AtlasSprite(icingColorStarAtlas.findRegion("whiteIcingStar"));
		brownIcingStarSprite = new TextureAtlas.AtlasSprite(icingColorStarAtlas.findRegion("brownIcingStar"));
		pinkIcingStarSprite = new TextureAtlas.AtlasSprite(icingColorStarAtlas.findRegion("pinkIcingStar"));
		purpleIcingStarSprite = new TextureAtlas.AtlasSprite(icingColorStarAtlas.findRegion("purpleIcingStar"));
		whiteIcingTriangleSprite = new TextureAtlas.AtlasSprite(icingColorTriangleAtlas.findRegion("whiteIcingTriangle"));
		brownIcingTriangleSprite = new TextureAtlas.AtlasSprite(icingColorTriangleAtlas.findRegion("brownIcingTriangle"));
		pinkIcingTriangleSprite = new TextureAtlas.AtlasSprite(icingColorTriangleAtlas.findRegion("pinkIcingTriangle"));
		purpleIcingTriangleSprite = new TextureAtlas.AtlasSprite(icingColorTriangleAtlas.findRegion("purpleIcingTriangle"));
		whiteIcingHeartSprite = new TextureAtlas.AtlasSprite(icingColorHeartAtlas.findRegion("whiteIcingHeart"));
		brownIcingHeartSprite = new TextureAtlas.AtlasSprite(icingColorHeartAtlas.findRegion("brownIcingHeart"));
		pinkIcingHeartSprite = new TextureAtlas.AtlasSprite(icingColorHeartAtlas.findRegion("pinkIcingHeart"));
		purpleIcingHeartSprite = new TextureAtlas.AtlasSprite(icingColorHeartAtlas.findRegion("purpleIcingHeart"));
		// The first decoration layer is again one atlas per shape, with heart, jellybeans, smiley
		// and raspberries in each.
		heartRoundSprite = new TextureAtlas.AtlasSprite(decoColorRoundAtlas.findRegion("heartRound"));
		jellybeansRoundSprite = new TextureAtlas.AtlasSprite(decoColorRoundAtlas.findRegion("jellybeansRound"));
		smileyRoundSprite = new TextureAtlas.AtlasSprite(decoColorRoundAtlas.findRegion("smileyRound"));
		raspberriesRoundSprite = new TextureAtlas.AtlasSprite(decoColorRoundAtlas.findRegion("raspberriesRound"));
		heartStarSprite = new TextureAtlas.AtlasSprite(decoColorStarAtlas.findRegion("heartStar"));
		jellybeansStarSprite = new TextureAtlas.AtlasSprite(decoColorStarAtlas.findRegion("jellybeansStar"));
		smileyStarSprite = new TextureAtlas.AtlasSprite(decoColorStarAtlas.findRegion("smileyStar"));
		raspberriesStarSprite = new TextureAtlas.AtlasSprite(decoColorStarAtlas.findRegion("raspberriesStar"));
		heartTriangleSprite = new TextureAtlas.AtlasSprite(decoColorTriangleAtlas.findRegion("heartTriangle"));
		jellybeansTriangleSprite = new TextureAtlas.AtlasSprite(decoColorTriangleAtlas.findRegion("jellybeansTriangle"));
		smileyTriangleSprite = new TextureAtlas.AtlasSprite(decoColorTriangleAtlas.findRegion("smileyTriangle"));
		raspberriesTriangleSprite = new TextureAtlas.AtlasSprite(decoColorTriangleAtlas.findRegion("raspberriesTriangle"));
		// In the heart-shape atlas, the heart decoration's region is named dilHeart. The field
		// follows that name rather than the heartRound, heartStar and heartTriangle pattern.
		dilHeartSprite = new TextureAtlas.AtlasSprite(decoColorHeartAtlas.findRegion("dilHeart"));
		jellybeansHeartSprite = new TextureAtlas.AtlasSprite(decoColorHeartAtlas.findRegion("jellybeansHeart"));
		smileyHeartSprite = new TextureAtlas.AtlasSprite(decoColorHeartAtlas.findRegion("smileyHeart"));
		raspberriesHeartSprite = new TextureAtlas.AtlasSprite(decoColorHeartAtlas.findRegion("raspberriesHeart"));
		// The top decorations are star, cherries, chocoballs and strawberries, each repeated
		// across the four shape atlases.
		starRoundSprite = new TextureAtlas.AtlasSprite(topDecoRoundAtlas.findRegion("starRound"));
		cherriesRoundSprite = new TextureAtlas.AtlasSprite(topDecoRoundAtlas.findRegion("cherriesRound"));
		chocoballsRoundSprite = new TextureAtlas.AtlasSprite(topDecoRoundAtlas.findRegion("chocoballsRound"));
		strawberriesRoundSprite = new TextureAtlas.AtlasSprite(topDecoRoundAtlas.findRegion("strawberriesRound"));
		starHeartSprite = new TextureAtlas.AtlasSprite(topDecoHeartAtlas.findRegion("starHeart"));
		cherriesHeartSprite = new TextureAtlas.AtlasSprite(topDecoHeartAtlas.findRegion("cherriesHeart"));
		chocoballsHeartSprite = new TextureAtlas.AtlasSprite(topDecoHeartAtlas.findRegion("chocoballsHeart"));
		strawberriesHeartSprite = new TextureAtlas.AtlasSprite(topDecoHeartAtlas.findRegion("strawberriesHeart"));
		// In the star-shape atlas, the star topping's region is named chitare, not starStar, and
		// the field follows that name.
		chitareStarSprite = new TextureAtlas.AtlasSprite(topDecoStarAtlas.findRegion("chitare"));
		cherriesStarSprite = new TextureAtlas.AtlasSprite(topDecoStarAtlas.findRegion("cherriesStar"));
		chocoballsStarSprite = new TextureAtlas.AtlasSprite(topDecoStarAtlas.findRegion("chocoballsStar"));
		strawberriesStarSprite = new TextureAtlas.AtlasSprite(topDecoStarAtlas.findRegion("strawberriesStar"));
		starTriangleSprite = new TextureAtlas.AtlasSprite(topDecoTriangleAtlas.findRegion("starTriangle"));
		cherriesTriangleSprite = new TextureAtlas.AtlasSprite(topDecoTriangleAtlas.findRegion("cherriesTriangle"));
		chocoballsTriangleSprite = new TextureAtlas.AtlasSprite(topDecoTriangleAtlas.findRegion("chocoballsTriangle"));
		strawberriesTriangleSprite = new TextureAtlas.AtlasSprite(topDecoTriangleAtlas.findRegion("strawberriesTriangle"));
		// The bottom decorations are bows, cherries, choco slides and cream, each in its own atlas
		// with one region per shape.
		bowRoundSprite = new TextureAtlas.AtlasSprite(bottomDecoBowsAtlas.findRegion("bowRound"));
		bowHeartSprite = new TextureAtlas.AtlasSprite(bottomDecoBowsAtlas.findRegion("bowHeart"));
		bowTriangleSprite = new TextureAtlas.AtlasSprite(bottomDecoBowsAtlas.findRegion("bowTriangle"));
		bowStarSprite = new TextureAtlas.AtlasSprite(bottomDecoBowsAtlas.findRegion("bowStar"));
		bottomCherriesRoundSprite= new TextureAtlas.AtlasSprite(bottomDecoCherriesAtlas.findRegion("bottomCherriesRound"));
		bottomCherriesHeartSprite= new TextureAtlas.AtlasSprite(bottomDecoCherriesAtlas.findRegion("bottomCherriesHeart"));
		bottomCherriesTriangleSprite= new TextureAtlas.AtlasSprite(bottomDecoCherriesAtlas.findRegion("bottomCherriesTriangle"));
		bottomCherriesStarSprite= new TextureAtlas.AtlasSprite(bottomDecoCherriesAtlas.findRegion("bottomCherriesStar"));
		// The choco slide region names start with a capital B, unlike the other bottom
		// decorations. findRegion compares names exactly, so the case must stay.
		bottomChocoRoundSprite = new TextureAtlas.AtlasSprite(bottomDecoChocoAtlas.findRegion("BottomChocoSlideRound"));
		bottomChocoHeartSprite = new TextureAtlas.AtlasSprite(bottomDecoChocoAtlas.findRegion("BottomChocoSlideHeart"));
		bottomChocoTriangleSprite = new TextureAtlas.AtlasSprite(bottomDecoChocoAtlas.findRegion("BottomChocoSlideTriangle"));
		bottomChocoStarSprite = new TextureAtlas.AtlasSprite(bottomDecoChocoAtlas.findRegion("BottomChocoSlideStar"));
		crmRoundSprite = new TextureAtlas.AtlasSprite(bottomDecoCreamAtlas.findRegion("crmRound"));
		crmHeartSprite = new TextureAtlas.AtlasSprite(bottomDecoCreamAtlas.findRegion("crmHeart"));
		crmTriangleSprite = new TextureAtlas.AtlasSprite(bottomDecoCreamAtlas.findRegion("crmTriangle"));
		crmStarSprite = new TextureAtlas.AtlasSprite(bottomDecoCreamAtlas.findRegion("crmStar"));
		// topmostDecoAtlas reuses the names rose, happyBday, kitty and candles that tableItemAtlas
		// also has. Taking them from this atlas gives sprites separate from the table-item
		// versions.
		topmostRoseSprite = new TextureAtlas.AtlasSprite(topmostDecoAtlas.findRegion("rose"));
		topmostHappyBdaySprite = new TextureAtlas.AtlasSprite(topmostDecoAtlas.findRegion("happyBday"));
		topmostKittySprite = new TextureAtlas.AtlasSprite(topmostDecoAtlas.findRegion("kitty"));
		topmostCandlesSprite = new TextureAtlas.AtlasSprite(topmostDecoAtlas.findRegion("candles"));

		// Same names as the table side items, but from sideOrderAtlas, so these are different
		// images and different sprite objects.
		cupCakeSideSprite = new TextureAtlas.AtlasSprite(sideOrderAtlas.findRegion("cupCake"));
		milkShakeSideSprite = new TextureAtlas.AtlasSprite(sideOrderAtlas.findRegion("milkShake"));
		pieSideSprite = new TextureAtlas.AtlasSprite(sideOrderAtlas.findRegion("pie"));
		donutsSideSprite = new TextureAtlas.AtlasSprite(sideOrderAtlas.findRegion("donuts"));

		// The preview pane, its plus sign and the four shape previews all come from one atlas.
		previewPaneSprite = new TextureAtlas.AtlasSprite(previewBaseAtlas.findRegion("previewPane"));
		plusSignSprite = new TextureAtlas.AtlasSprite(previewBaseAtlas.findRegion("plusSign"));
		roundPreviewSprite = new TextureAtlas.AtlasSprite(previewBaseAtlas.findRegion("roundPreview"));
		trianglePreviewSprite = new TextureAtlas.AtlasSprite(previewBaseAtlas.findRegion("trianglePreview"));
		heartPreviewSprite = new TextureAtlas.AtlasSprite(previewBaseAtlas.findRegion("heartPreview"));
		starPreviewSprite = new TextureAtlas.AtlasSprite(previewBaseAtlas.findRegion("starPreview"));
		// Preview color and icing region names start with a capitalized color word, such as
		// BrownroundPreview. This differs from the lower-case names used in the layer atlases.
		brownRoundPreviewSprite = new TextureAtlas.AtlasSprite(previewBaseColorAtlas.findRegion("BrownroundPreview"));
		greenRoundPreviewSprite = new TextureAtlas.AtlasSprite(previewBaseColorAtlas.findRegion("GreenroundPreview"));
		pinkRoundPreviewSprite = new TextureAtlas.AtlasSprite(previewBaseColorAtlas.findRegion("PinkroundPreview"));
		purpleRoundPreviewSprite = new TextureAtlas.AtlasSprite(previewBaseColorAtlas.findRegion("PurpleroundPreview"));
		// Each preview atlas here mirrors one layer: bottom deco, deco 1, deco 2, icing and top
		// deco. Each has four regions.
		bowtieBottomPreviewSprite = new TextureAtlas.AtlasSprite(previewBottomDecoAtlas.findRegion("bowtieBottomPreview"));
		cherryBottomPreviewSprite = new TextureAtlas.AtlasSprite(previewBottomDecoAtlas.findRegion("cherryBottomPreview"));
		chocoslideBottomPreviewSprite = new TextureAtlas.AtlasSprite(previewBottomDecoAtlas.findRegion("chocoslideBottomPreview"));
		creamBottomPreviewSprite = new TextureAtlas.AtlasSprite(previewBottomDecoAtlas.findRegion("creamBottomPreview"));
		heartDecoPreviewSprite = new TextureAtlas.AtlasSprite(previewDeco1Atlas.findRegion("heartDecoPreview"));
		jellybeansDecoPreviewSprite = new TextureAtlas.AtlasSprite(previewDeco1Atlas.findRegion("jellybeansDecoPreview"));
		raspberryDecoPreviewSprite = new TextureAtlas.AtlasSprite(previewDeco1Atlas.findRegion("raspberryDecoPreview"));
		smileyDecoPreviewSprite = new TextureAtlas.AtlasSprite(previewDeco1Atlas.findRegion("smileyDecoPreview"));
		cherryDeco2PreviewSprite = new TextureAtlas.AtlasSprite(previewDeco2Atlas.findRegion("cherryDeco2Preview"));
		chocoballDeco2PreviewSprite = new TextureAtlas.AtlasSprite(previewDeco2Atlas.findRegion("chocoballDeco2Preview"));
		starDeco2PreviewSprite = new TextureAtlas.AtlasSprite(previewDeco2Atlas.findRegion("starDeco2Preview"));
		strawberryDeco2PreviewSprite = new TextureAtlas.AtlasSprite(previewDeco2Atlas.findRegion("strawberryDeco2Preview"));
		brownIcingPreviewSprite = new TextureAtlas.AtlasSprite(previewIcingAtlas.findRegion("BrownicingPreview"));
		pinkIcingPreviewSprite = new TextureAtlas.AtlasSprite(previewIcingAtlas.findRegion("PinkicingPreview"));
		purpleIcingPreviewSprite = new TextureAtlas.AtlasSprite(previewIcingAtlas.findRegion("PurpleicingPreview"));
		whiteIcingPreviewSprite = new TextureAtlas.AtlasSprite(previewIcingAtlas.findRegion("WhiteicingPreview"));
		candleTopPreviewSprite = new TextureAtlas.AtlasSprite(previewTopDecoAtlas.findRegion("candleTopPreview"));
		happyBdayTopPreviewSprite = new TextureAtlas.AtlasSprite(previewTopDecoAtlas.findRegion("happyBdayTopPreview"));
		kittyTopPreviewSprite = new TextureAtlas.AtlasSprite(previewTopDecoAtlas.findRegion("kittyTopPreview"));
		roseTopPreviewSprite = new TextureAtlas.AtlasSprite(previewTopDecoAtlas.findRegion("roseTopPreview"));
		// The side-order preview regions are named cupcake, chock, pastry and donut. These names
		// do not match the field names one to one, so the region name decides the image.
		sideCupcakePreviewSprite = new TextureAtlas.AtlasSprite(previewSideOrdersAtlas.findRegion("cupcake"));
		sideChockPreviewSprite = new TextureAtlas.AtlasSprite(previewSideOrdersAtlas.findRegion("chock"));
		sidePastryPreviewSprite = new TextureAtlas.AtlasSprite(previewSideOrdersAtlas.findRegion("pastry"));
		sideDonutPreviewSprite = new TextureAtlas.AtlasSprite(previewSideOrdersAtlas.findRegion("donut"));
		// This sprite is read from tableItemAtlas even though it sits after the preview block. Its
		// region name contains a hyphen and must match exactly.
		coinsCopySprite = new TextureAtlas.AtlasSprite(tableItemAtlas.findRegion("coins-copy"));

		// The watch sprites come from watchAtlas. They include the share icons, clock parts, score
		// board, feedback banners and quit-popup buttons.
		watchBgSprite = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("bg"));
		whatsAppSprite = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("whatsApp"));
		facebookSprite = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("facebook"));
		twitterSprite = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("twitter"));
		googlePlusSprite = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("googlePlus"));
		watchTransparentSprite = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("transparent"));
		analogClockSprite = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("analogClock"));
		clockHandSprite = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("clockHand"));
		digitalTimeSprite = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("digitalTime"));
		scoreBoardSprite = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("scoreBoard"));
		bravoSprite = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("bravo"));
		dontGiveUpSprite = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("dontGiveUpYet"));
		// The region names keepGoin and dontGiveUpYet differ from their field names and are used
		// as they stand.
		keepGoingSprite = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("keepGoin"));
		tryTryTrySprite = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("tryTryTry"));
		wellDoneSprite = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("wellDone"));
		oneStepBackButtonSprite = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("oneStepBackButton"));
		quitPopUpSprite = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("quitPopUp"));
		yesButtonSprite = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("yesButton"));
		noButtonSprite = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("noButton"));
		crossMarkSprite = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("crossMark"));
		greenTickSprite = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("greenTick"));

		// Frame animations
		for(int i = 0; i < arrowPointerFrames.length; i++) {
			// The code uses i+1 because the atlas numbers these frames from 1 while the array is
			// 0-based. With length 4, the indices read are 1, 2, 3 and 4. A missing index returns
			// null and fails in the constructor, as with the single sprites.
			arrowPointerFrames[i] = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("arrowPointer", i+1));
		}
		// Passes 1f/4, which is 0.25, together with the four arrow frames.
		arrowPointerAnimation = new Animation(1f/4, arrowPointerFrames);

		for(int i = 0; i < tutorialPointerFrames.length; i++) {
			// Writes each frame number, 1 through 7, to standard output on every call to load.
			System.out.println(i+1);
			tutorialPointerFrames[i] = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("tutorialPointer", i+1));
		}
		// Uses the same 0.25 value as the arrow pointer, with seven frames.
		tutorialPointerAnimation = new Animation(1f/4, tutorialPointerFrames);

		for(int i = 0; i < bellFrames.length; i++) {
			bellFrames[i] = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("bell", i+1));
		}
		// Three bell frames, numbered 1 to 3 in watchAtlas, with 0.08.
		bellAnimation = new Animation(0.08f, bellFrames);

		for(int i = 0; i < clockAnimationFrames.length; i++) {
			clockAnimationFrames[i] = new TextureAtlas.AtlasSprite(watchAtlas.findRegion("clockAnimation", i+1));
		}
		// Four clock frames with 0.03, the smallest value passed to any animation here.
		clockAnimation = new Animation(0.03f, clockAnimationFrames);

		// Here the loop bounds are literals rather than the array length. Slots 0, 1 and 2 take
		// previewTickAnim 1, 2 and 3.
		for(int i=0;i<3;i++){
			previewTickFrames[i]=new TextureAtlas.AtlasSprite(watchAtlas.findRegion("previewTickAnim",i+1));
		}
		for(int i=0;i<4;i++){
			// Slots 3, 4, 5 and 6 all repeat previewTickAnim 3, so the completed tick image fills
			// four more slots. Each slot still gets its own sprite object wrapping the same
			// region.
			previewTickFrames[i+3]=new TextureAtlas.AtlasSprite(watchAtlas.findRegion("previewTickAnim",3));
		}
		// The last slot, index 7, gets the blank region, so 3 + 4 + 1 = 8 matches the array
		// length. A longer array would leave null slots before the blank. A length below 7 would
		// make the second loop throw ArrayIndexOutOfBoundsException.
		previewTickFrames[previewTickFrames.length-1]=new TextureAtlas.AtlasSprite(watchAtlas.findRegion("blank"));
		// Passes 0.1 with all eight slots, including the repeats and the blank.
		previewTickAnimation = new Animation(0.1f, previewTickFrames);

		for(int i=0;i<2;i++){
			// Reads cake regions 1 and 2 from mainMenuAtlas. The literal bound 2 equals the length
			// of cakeFrames.
			cakeFrames[i] = new TextureAtlas.AtlasSprite(mainMenuAtlas.findRegion("cake", i+1));
		}
		// Passes 0.2 with the two cake frames.
		cakeAnimation = new Animation(0.2f, cakeFrames);

		for(int i=0;i<8;i++){
			// Reads coin regions 1 to 8 from the calendar arrow atlas. The literal bound 8 equals
			// the length of coinFrames, so changing either one alone breaks the fill.
			coinFrames[i] = new TextureAtlas.AtlasSprite(calenderArrowAtlas.findRegion("coin", i+1));
		}
		// Passes 0.05 with the eight coin frames. This is the last assignment in load, so
		// coinAnimation is the last field to become non-null.
		coinAnimation = new Animation(0.05f, coinFrames);

	}





}
