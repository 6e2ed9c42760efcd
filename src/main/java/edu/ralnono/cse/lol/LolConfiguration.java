package edu.ralnono.cse.lol;

/**
 * The screen size and default font of a game.
 */
public abstract class LolConfiguration {

	public abstract int getScreenWidth();

	public abstract int getScreenHeight();

	public abstract String getDefaultFontFace();

	public abstract int getDefaultFontSize();

	public abstract int getDefaultFontRed();

	public abstract int getDefaultFontGreen();

	public abstract int getDefaultFontBlue();
}
