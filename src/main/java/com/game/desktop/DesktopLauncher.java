/*
 * Starts the game on the desktop in an 800 by 480 LWJGL3 window titled Cake Shop, running Music2
 * with the desktop platform services.
 */
package com.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import com.game.core.Music2;

public final class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Cake Shop");
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(new Music2(new DesktopSettings()), config);
	}
}
