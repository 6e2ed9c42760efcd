/*
 * Checks the menu, level 0, and rider choice, level -1. The splash came first, the truck falls on
 * the menu, and each menu trigger from 1 to 7 is found and acts when tapped. begin starts the app
 * once for the class.
 */
package edu.ralnono.cse.lol;

import static edu.ralnono.cse.lol.TestApp.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

	@BeforeClass
	public static void begin() {
		start();
	}

	@Test
	public void splashThenMenuWithFallingTruck() {
		assertTrue(sSplashSeen);
		assertNotNull(Splash.sBackground);
		assertEquals(0, sGame.mCurrLevelNum);
		final float y0 = on(new Callable<Float>() {
			@Override
			public Float call() {
				return Truck.truck.getYPosition();
			}
		});
		sleep(0.5f);
		on(new Runnable() {
			@Override
			public void run() {
				assertTrue("the truck drops", Truck.truck.getYPosition() < y0);
				assertEquals(1, Background.mLayers.size());
				assertEquals(0, Level.mGameCam.position.x - 6, 0.01f);
				assertTrue(Splash.mMusicPlaying);
			}
		});
		for (int id = 1; id <= 7; id++)
			byTrigger(id);
	}

	@Test
	public void playOpensInstructionsOnFirstRunOnly() {
		play(0);
		tap(byTrigger(1));
		assertTrue(on(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return sGame.getScreen() == HelpLevel.sCurrent;
			}
		}));
		tapHud(240, 160);
		assertEquals(-1, sGame.mCurrLevelNum);
		assertSame(Level.sCurrent, on(new Callable<Object>() {
			@Override
			public Object call() {
				return sGame.getScreen();
			}
		}));

		play(0);
		on(new Runnable() {
			@Override
			public void run() {
				Score.saveUnlocked(2);
			}
		});
		tap(byTrigger(1));
		assertEquals(-1, sGame.mCurrLevelNum);
	}

	@Test
	public void buttonsReachTheHost() {
		play(0);
		// Triggers 3, 4 and 5 send requests 1, 2 and 3 to the host and play the button sound.
		// Trigger 6 opens level -2, and rider choice triggers 91 and 92 send 19 and 21.
		for (int id : new int[] { 3, 4, 5 })
			tap(byTrigger(id));
		assertEquals(Arrays.asList(1, 2, 3), sRequests);
		assertTrue(sPlayed.contains("buttonSound.mp3"));

		// the music button asks the host, which turns the music off, then on again
		tap(byTrigger(7));
		assertTrue(Splash.userMusic);
		assertFalse(Splash.mMusic.isPlaying());
		tap(byTrigger(7));
		assertFalse(Splash.userMusic);
		assertTrue(Splash.mMusic.isPlaying());

		tap(byTrigger(6));
		assertEquals(-2, sGame.mCurrLevelNum);

		play(-1);
		tap(byTrigger(91));
		tap(byTrigger(92));
		assertEquals(Arrays.asList(19, 21), sRequests);
	}
}
