/*
 * Keeps settings and records in a libGDX Preferences store opened by the static initializer.
 * Static fields hold values in memory, and static strings name the stored entries. The four
 * helpers each read or write one integer or boolean by key and use only the store, so callers copy
 * values between the store and the fields themselves. A load returns 0 or false when its key is
 * absent.
 */
package game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class Prefs {
	
	static Preferences prefs;	
	
	public static String dayKey = "day";
	
	public static int best120 = 0;
	public static int careerTotal = 0;

	public static boolean musicOn = false;	
	public static boolean vibrateOn;
	public static boolean firstTimeDone;
	public static boolean showTutorial;
	public static int best90;
	public static int unlockedDay;

	public static int dayOfMonth;	
	public static boolean soundOn;
	public static int 	 best60;
	public static int 	 shift;			

	public static int month;
	
	
	public static int monthValue;
	public static int timeAttackTotal;
	
	static {
		// This runs the first time the class is used, so Gdx.app must already exist by then.
		prefs = Gdx.app.getPreferences("cakeMaker");
	}

	public static String firstTimeKey = "firstTime";
	
	public static String scoreCarrerKey = "scoreCarrer";
	/**
	 * The stored entry is named by this exact spelling, so changing the string would make saved
	 * values unreachable.
	 */
	public static String scoreTimeAttackKey = "scpreTimeAttack";
	public static String currentLevelKey = "currentLevel";
	public static String musicKey = "music";
	public static String sfxKey = "sfx";
	public static String vibrateKey = "vibrate";
	public static String showTutKey = "showTut";
	public static String sec60Key = "sec60";
	public static String sec90Key = "sec90";
	public static String sec120Key = "sec120";

	public static String monthKey = "month";
	public static String storedMonthKey = "storedMonth";
	public static String dayUnlockNameKey = "dayUnlockName";
			
	public static void saveInteger(String id, int value) {
			prefs.putInteger(id, value);
			// Flushing after each put writes the value to storage at once, which means a crash
			// right after the call keeps it.
			prefs.flush();
		}

	public static int loadInteger(String id) {
		int value = prefs.getInteger(id, 0);
		// The flush here also writes any changes that are still pending.
		prefs.flush();
		return value;
	}
	
	public static boolean loadBoolean(String id) {
		boolean value = prefs.getBoolean(id, false);
		prefs.flush();
		return value;
	}
	
	public static void saveBoolean(String id, boolean value) {
		prefs.putBoolean(id, value);
		prefs.flush();
	}		
}
