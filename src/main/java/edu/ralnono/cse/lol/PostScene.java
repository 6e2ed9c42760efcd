package edu.ralnono.cse.lol;

/**
 * What follows a race: the game shows the result on its rider choice scene, so only the win sound
 * and the way back are kept here.
 */
public class PostScene {

	static String sWinSound;
	public static boolean goToMenu = false;
	public static boolean riderChoice = false;
	public static boolean goToRace = false;

	/**
	 * The sound played when a level is won
	 */
	public static void setWinSound(String soundName) {
		sWinSound = soundName;
	}
}
