/*
 * Fixes the game's screen at 480x320 pixels and its default font: Halogen.ttf at size 20.
 */
package com.solmenex.comicCar;

import edu.ralnono.cse.lol.LolConfiguration;

/**
 * A 480x320 screen with Halogen.ttf as the default font.
 */
public class LolConfig extends LolConfiguration {

	/**
	 * Level.configure divides this by the pixel-per-metre ratio to get the game camera's width.
	 */
	@Override
	public int getScreenWidth() {
		return 480;
	}

	@Override
	public int getScreenHeight() {
		return 320;
	}

	@Override
	public String getDefaultFontFace() {
		return "Halogen.ttf";
	}

	@Override
	public int getDefaultFontSize() {
		return 20;
	}

	/**
	 * Red, green and blue all at 255 make the default font white.
	 */
	@Override
	public int getDefaultFontRed() {
		return 255;
	}

	@Override
	public int getDefaultFontGreen() {
		return 255;
	}

	@Override
	public int getDefaultFontBlue() {
		return 255;
	}
}
