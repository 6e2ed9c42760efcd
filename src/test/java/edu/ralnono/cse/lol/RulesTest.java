/*
 * Checks the saved defaults after a cleared game, and that a loss queued by delayLevelEnd does not
 * override a flag win. It also checks that a bad guy with no slot left stays put and counts once,
 * and how images load as frames.
 */
package edu.ralnono.cse.lol;

import static edu.ralnono.cse.lol.TestApp.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import com.solmenex.comicCar.MyLolGame;

/**
 * The rules under the jobs: saved values, level ends, slots running out, images
 */
public class RulesTest {

	@BeforeClass
	public static void begin() {
		start();
	}

	@Test
	public void savedValuesStartAtZeroAndProgressAtOne() {
		// play(-1) clears the preferences and then opens the menu, which saves the free unlocks
		// read below.
		play(-1);
		on(new Runnable() {
			@Override
			public void run() {
				assertEquals(1, Score.readUnlocked());
				assertEquals(0, Score.readCoins());
				assertEquals(0, Score.readAdFree());
				assertEquals(0, Score.readHeadUnlock(5));
				Score.saveColorUnlock(2, 3);
				Score.saveSpeedUnlock(2, 3);
				assertEquals(1, Score.readColorUnlock(2, 3));
				assertEquals(0, Score.readColorUnlock(3, 2));
				assertEquals(0, Score.readSpeedUnlock(3, 2));
				// the menu saved the free choices
				assertEquals(1, Score.readSledUnlock(1));
				assertEquals(1, Score.readSpeedUnlock(6, 3));
				assertEquals(0, Score.readSpeedUnlock(6, 4));
			}
		});
	}

	@Test
	public void aDelayedLossDoesNotFollowAnEndedLevel() {
		race(2);
		on(new Runnable() {
			@Override
			public void run() {
				Score.delayLevelEnd();
				Score.mGoodiesCollected[0] = 2;
				Level.sCurrent.mScore.onDestinationArrive();
			}
		});
		// Waits past the roughly 2 s delay seen after a wreck, so a queued loss would already have
		// shown.
		sleep(2.5f);
		assertEquals(-1, sGame.mCurrLevelNum);
		assertFalse(MyLolGame.lostRace);
		assertTrue(texts().contains("You made it! Prize = $500"));
	}

	@Test
	public void aBadGuyWithNoSlotLeftStaysAndCountsOnce() {
		race(2);
		// With seed 1 the bad guy has one further slot, so the first hit moves it on. Only the
		// second hit, with no slot left, sets hamburgerHit.
		moveOnto(Svg.sTriggers[Svg.HAMBURGER], Truck.truck);
		assertFalse(Physics.hamburgerHit);
		moveOnto(Svg.sTriggers[Svg.HAMBURGER], Truck.truck);
		assertEquals(2, Score.mGoodiesCollected[0]);
		assertTrue(Physics.hamburgerHit);
		// Five more frames with the bad guy still on the truck must not count it again.
		frames(5);
		assertEquals(2, Score.mGoodiesCollected[0]);
	}

	@Test
	public void imagesSplitIntoFramesAndAnEmptyNameDrawsNothing() {
		assertNull(Media.getImage(""));
		assertEquals(6, Media.getImage("enemyAnimation.png").length);
		assertEquals(5, Media.getImage("cloudAnimation.png").length);
		assertNotNull("an image the game did not register loads when asked for", on(
				new java.util.concurrent.Callable<Object>() {
					@Override
					public Object call() {
						return Media.getImage("redball.png");
					}
				}));
	}
}
