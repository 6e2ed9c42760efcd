/*
 * Runs level 2 on the seed-1 course and moves objects onto the truck or the rider's head to check
 * each contact: slot moves, counts, sounds, blast images and gas. It also checks how the race ends
 * on a wreck, a zap, an empty tank or the flag. The game starts once per class, and each test gets
 * a fresh race.
 */
package edu.ralnono.cse.lol;

import static edu.ralnono.cse.lol.TestApp.*;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.solmenex.comicCar.MyLolGame;

/**
 * Level 2 from seed 1: slot 9 holds the next bad guy, 11 the next tree, 14 the next coin, 4 the
 * next gas can
 */
public class RaceEndTest {

	@BeforeClass
	public static void begin() {
		start();
	}

	@Before
	public void racing() {
		// race(2) clears the saved game and the records and reseeds the random source with 1, so
		// the slots in the class comment hold for every test.
		race(2);
	}

	static void reachFlag() {
		// The last Destination added is the finish flag, and moveOnto waits three frames for the
		// contact to register.
		moveOnto(last(Destination.class), Truck.truck);
	}

	@Test
	public void passingATreeMovesItToItsNextSlot() {
		moveOnto(Svg.sTriggers[Svg.TREE], Truck.truck);
		assertEquals(600, Svg.sObjects[Svg.TREE].getXPosition(), 0.01f);
		// The tree took slot 11, so that slot now reads -1.
		assertEquals(-1, MyLolGame.obPos[11]);
		assertFalse(Physics.treeHit);
		assertFalse(Physics.riderKilled);
	}

	@Test
	public void coinAddsToTheSavedCoins() {
		moveOnto(Svg.sObjects[Svg.COIN], Truck.truck);
		assertEquals(100, Score.readCoins());
		assertTrue(sPlayed.contains("chaChing.mp3"));
		assertEquals("chaching.png", Controls.prevBlastName);
		assertEquals(750, Svg.sObjects[Svg.COIN].getXPosition(), 0.01f);
	}

	@Test
	public void gasCanRefillsTheTank() {
		Controls.gasLevel = 40;
		moveOnto(Svg.sObjects[Svg.GAS], Truck.truck);
		assertTrue(Controls.gasLevel >= 99);
		assertEquals("fuelup.png", Controls.prevBlastName);
		assertEquals(0, Controls.gas.mColor.r, 0);
		// The smile bonus control appears a little after the refill, not in the same frames.
		sleep(0.1f);
		assertTrue(Level.sCurrent.mControls.contains(Controls.smileBonus));
	}

	@Test
	public void hittingABadGuyCountsIt() {
		moveOnto(Svg.sTriggers[Svg.HAMBURGER], Truck.truck);
		assertEquals(1, Score.mGoodiesCollected[0]);
		assertEquals("pow.png", Controls.prevBlastName);
		assertEquals(500, Svg.sObjects[Svg.HAMBURGER].getXPosition(), 0.01f);
	}

	@Test
	public void headOnATreeWrecksTheTruck() {
		moveOnto(Svg.sObjects[Svg.TREE], Truck.head);
		assertTrue(Physics.riderKilled);
		frames(2);
		assertNull(Truck.rj[0]);
		assertNull(Truck.rj[1]);
		assertTrue(sPlayed.contains("smash.mp3"));
		assertEquals("crash.png", Controls.prevBlastName);
		// 1.2 s after the crash the level is still 2, and the end screen (level -1) follows within
		// 2 s more.
		sleep(1.2f);
		assertTrue("the race ends about 2 s later", on(levelIs(2)));
		waitFor(levelIs(-1), 2);
		assertTrue(MyLolGame.lostRace);
		assertTrue(texts().contains("WRECKED!"));
	}

	@Test
	public void helicopterZapsTheTruck() {
		moveOnto(Svg.sObjects[Svg.HELICOPTER], Truck.truck);
		assertTrue(Physics.zapped);
		assertTrue(sPlayed.contains("gzzz.mp3"));
		assertEquals("zap.png", Controls.prevBlastName);
		waitFor(levelIs(-1), 3);
		assertTrue(texts().contains("ZAPPED!"));
	}

	@Test
	public void anEmptyTankEndsTheRace() {
		Controls.gasLevel = 1;
		waitFor(levelIs(-1), 4);
		assertTrue(texts().contains("OUT OF FUEL!"));
	}

	@Test
	public void flagWithEveryBadGuyHitWinsAndNextRacePlaysTheNextLevel() {
		// Two bad guys hit counts as every bad guy on this course, so the flag wins, progress
		// unlocks level 3 and $500 is saved.
		Score.mGoodiesCollected[0] = 2;
		reachFlag();
		assertEquals(-1, sGame.mCurrLevelNum);
		assertFalse(MyLolGame.lostRace);
		assertEquals(3, Score.readUnlocked());
		assertTrue(sPlayed.contains("cheer.mp3"));
		assertTrue(texts().contains("You made it! Prize = $500"));
		assertEquals(500, Score.readCoins());
		tap(byTrigger(33));
		assertEquals(3, sGame.mCurrLevelNum);
	}

	@Test
	public void flagWithABadGuyMissedLosesAndRaceAgainReplays() {
		Score.mGoodiesCollected[0] = 1;
		reachFlag();
		assertTrue(MyLolGame.lostRace);
		assertTrue(Score.checkpointMissed);
		assertEquals(2, Score.readUnlocked());
		assertTrue(texts().contains("YOU MISSED SOME BAD GUYS!"));
		tap(byTrigger(32));
		assertEquals(-1, sGame.mCurrLevelNum);
		assertFalse(MyLolGame.isPostScene);
		assertTrue(texts().contains("CHOOSE THE HEAD"));

		// A second run shows that after a loss, trigger 33 replays level 2 instead of moving on.
		race(2);
		Score.mGoodiesCollected[0] = 1;
		reachFlag();
		tap(byTrigger(33));
		assertEquals(2, sGame.mCurrLevelNum);
	}
}
