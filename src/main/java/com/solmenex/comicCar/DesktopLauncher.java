package com.solmenex.comicCar;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Starts the game in a 480x320 desktop window, with the desktop request handler in place of the
 * phone app.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "Comic Car";
		cfg.width = 480;
		cfg.height = 320;
		cfg.forceExit = false;
		new LwjglApplication(new MyLolGame(new DesktopRequestHandler()), cfg);
	}
}
