package com.solmenex.comicCar;

import edu.ralnono.cse.lol.Lol;
import edu.ralnono.cse.lol.Splash;

/**
 * Stand-in for the phone app that hosts the game. It prints each request it gets; the coin packs
 * answer unpaid, as a host does when a purchase comes back unpaid: no coins are added, the wait
 * image is cleared and the bank is shown again; request 5 toggles the menu music.
 */
public class DesktopRequestHandler implements IActivityRequestHandler {

	@Override
	public void showAds(int show) {
		switch (show) {
		case 4:
		case 11:
		case 12:
		case 16:
			System.out.println("request " + show + ": coin pack, unpaid");
			MyLolGame.waitIsShowing = false;
			Lol.sGame.doPlayLevel(-2);
			break;
		case 5:
			Splash.userMusic = !Splash.userMusic;
			if (Splash.userMusic)
				Splash.pauseMusic();
			else
				Splash.playMusic();
			System.out.println("request 5: music " + (Splash.userMusic ? "off" : "on"));
			break;
		default:
			System.out.println("request " + show + ": " + name(show));
		}
	}

	static String name(int show) {
		switch (show) {
		case 0: return "interstitial ad";
		case 1: return "share";
		case 2: return "more games";
		case 3: return "rate";
		case 7: return "load interstitial";
		case 8: return "banner ad";
		case 9: return "ask to rate";
		case 10: return "house ad";
		case 13: return "ask to share";
		case 17: return "share screenshot";
		case 19: return "offerwall";
		case 20: return "tapjoy check";
		case 21: return "video";
		case 22: return "tapjoy launch ad";
		default: return "unknown";
		}
	}
}
