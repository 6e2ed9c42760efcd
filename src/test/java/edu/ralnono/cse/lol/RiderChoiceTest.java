/*
 * Taps HUD points on the choice screen (level -1): the arrows cycle parts and select steps through
 * head, car, colour and speed to the race. Locked parts show a price and are bought, or a short
 * balance opens the bank (level -2). Each test resets every choice to 1 and sets the coins first.
 */
package edu.ralnono.cse.lol;

import static edu.ralnono.cse.lol.TestApp.*;
import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import com.solmenex.comicCar.MyLolGame;

public class RiderChoiceTest {

	/**
	 * These are HUD points in pixels from the bottom left, and the touch helpers flip y against
	 * the 320-pixel screen height.
	 */
	static final float NEXT_X = 440, PREV_X = 350, ARROW_Y = 172, SELECT_X = 395, SELECT_Y = 95;

	@BeforeClass
	public static void begin() {
		start();
	}

	/**
	 * Choices are reset before play(-1) so the menu opens on part 1 of each kind. Coins are saved
	 * afterwards, because play clears the saved game.
	 */
	static void choice(final int coins) {
		on(new Runnable() {
			@Override
			public void run() {
				MyLolGame.headNumber = 1;
				MyLolGame.sledNumber = 1;
				MyLolGame.colorNumber = 1;
				MyLolGame.backgroundNumber = 1;
			}
		});
		play(-1);
		on(new Runnable() {
			@Override
			public void run() {
				Score.saveCoins(coins);
			}
		});
	}

	@Test
	public void arrowsCycleTheHeadAndWrapAround() {
		choice(0);
		// From head 1, previous wraps to head 10, and the two nexts below go 10 to 1 to 2.
		tapHud(PREV_X, ARROW_Y);
		assertEquals(10, MyLolGame.headNumber);
		assertSame(Media.getImage("head10.png"), Truck.head.mImages);
		tapHud(NEXT_X, ARROW_Y);
		tapHud(NEXT_X, ARROW_Y);
		assertEquals(2, MyLolGame.headNumber);
		// head 2 is locked: its price shows
		assertTrue(MyLolGame.coinDisplayed);
		assertEquals(1000, MyLolGame.coinAmount);
		assertTrue(Level.sCurrent.mControls.contains(Controls.buyAmount));
		assertTrue(Level.sCurrent.mControls.contains(Controls.coinTotal));
	}

	@Test
	public void buyingALockedHeadTakesCoinsAndMovesOn() {
		choice(5000);
		tapHud(NEXT_X, ARROW_Y);
		// Buying head 2 at 1000 leaves 4000 of the 5000 and moves on to part 2.
		tap(byTrigger(7));
		assertEquals(4000, Score.readCoins());
		assertEquals(1, Score.readHeadUnlock(2));
		assertEquals(2, MyLolGame.bodyPartNum);
		assertFalse(MyLolGame.coinDisplayed);
		assertTrue(sPlayed.contains("chaChing.mp3"));
	}

	@Test
	public void tooFewCoinsBuzzAndOpenTheBank() {
		choice(500);
		tapHud(NEXT_X, ARROW_Y);
		// A balance of 500 is short of head 2's price of 1000, so select buzzes and opens the
		// bank, and the balance stays unchanged.
		tapHud(SELECT_X, SELECT_Y);
		assertTrue(sPlayed.contains("buzzer.mp3"));
		assertEquals(-2, sGame.mCurrLevelNum);
		assertEquals(500, Score.readCoins());
	}

	@Test
	public void selectStepsThroughCarColourSpeedComicToTheRace() {
		choice(0);
		tapHud(SELECT_X, SELECT_Y);
		assertEquals(2, MyLolGame.bodyPartNum);
		tapHud(NEXT_X, ARROW_Y);
		assertEquals(2, MyLolGame.sledNumber);
		assertSame(Media.getImage("body21.png"), Truck.truck.mImages);
		tapHud(PREV_X, ARROW_Y);
		tapHud(SELECT_X, SELECT_Y);
		tapHud(NEXT_X, ARROW_Y);
		assertEquals(2, MyLolGame.colorNumber);
		tapHud(PREV_X, ARROW_Y);
		tapHud(SELECT_X, SELECT_Y);
		// speed: the second flame turns red, and speed 2 of car 1 costs 500
		assertEquals(4, MyLolGame.bodyPartNum);
		tapHud(NEXT_X, ARROW_Y);
		assertSame(Media.getImage("redFlame.png"), Controls.flame2.mImages);
		assertSame(Media.getImage("grayFlame.png"), Controls.flame3.mImages);
		assertEquals(500, MyLolGame.coinAmount);
		tapHud(PREV_X, ARROW_Y);
		tapHud(SELECT_X, SELECT_Y);
		assertEquals(5, MyLolGame.bodyPartNum);
		assertSame(Media.getImage("race.png")[0], Controls.selectButton.mImage);
		tapHud(SELECT_X, SELECT_Y);
		assertEquals(1, sGame.mCurrLevelNum);
		assertTrue(Level.isRacing);
	}

	@Test
	public void screenshotIsSavedAndShared() {
		choice(0);
		File f = new File("screenshot.png");
		f.delete();
		MyLolGame.cameraTimer = 4;
		tapHud(22, 95);
		assertTrue(f.length() > 0);
		// The only host request recorded is 17, which the desktop handler names as sharing the
		// screenshot.
		assertEquals(Arrays.asList(17), sRequests);
	}

	@Test
	public void bankPackWaitsAndIsUnpaid() {
		choice(300);
		tap(byTrigger(31));
		assertEquals(-2, sGame.mCurrLevelNum);
		tap(byTrigger(42));
		tap(byTrigger(45));
		// Requests 4 and 16 are coin packs that the desktop handler answers unpaid. It clears the
		// wait image and reopens the bank, so the balance stays at 300.
		assertTrue(sRequests.containsAll(Arrays.asList(4, 16)));
		frames(5);
		assertFalse(MyLolGame.waitIsShowing);
		for (Controls.HudEntity c : Level.sCurrent.mControls)
			assertNotSame(Media.getImage("wait.png")[0], c.mImage);
		assertEquals(300, Score.readCoins());
		tap(byTrigger(41));
		assertEquals(-1, sGame.mCurrLevelNum);
	}
}
