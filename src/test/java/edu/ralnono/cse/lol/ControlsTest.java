/*
 * Adds each kind of Controls button and meter to a live race or scene and checks its effect on the
 * truck, the hero, the score, the cameras, the saved coins and unlocks, or the current level.
 * begin starts the app once for the class, so the static state of Level, Score and Controls is
 * shared. Every test but checkFps therefore sets up its own race or scene first.
 */
package edu.ralnono.cse.lol;

import static edu.ralnono.cse.lol.TestApp.*;
import static org.junit.Assert.*;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.solmenex.comicCar.MyLolGame;

/**
 * The HUD and button calls of Controls, on a race, as a game would add them
 */
public class ControlsTest {

	@BeforeClass
	public static void begin() {
		start();
	}

	/**
	 * Copied because Box2D's getLinearVelocity returns a vector the body reuses, which would
	 * change under the test on later steps.
	 */
	static Vector2 velocity() {
		return on(new Callable<Vector2>() {
			@Override
			public Vector2 call() {
				return Truck.truck.mBody.getLinearVelocity().cpy();
			}
		});
	}

	static int projectilesLeft() {
		return Level.sCurrent.mProjectilePool.mProjectilesRemaining;
	}

	@Test
	public void countdownChasesBelowFiveSecondsAndLosesAtZero() {
		safeRace(1);
		Controls.isChasing = false;
		on(new Runnable() {
			@Override
			public void run() {
				Controls.addCountdown(5.4f, "", 10, 10);
			}
		});
		frames(2);
		assertFalse(Controls.isChasing);
		sleep(0.6f);
		assertTrue(Controls.isChasing);
		assertTrue(on(levelIs(1)));
		waitFor(levelIs(-1), 6);
		assertTrue(MyLolGame.lostRace);
	}

	@Test
	public void winCountdownWinsAtZero() {
		race(1);
		on(new Runnable() {
			@Override
			public void run() {
				Controls.addWinCountdown(0.3f, 10, 10);
			}
		});
		waitFor(levelIs(-1), 3);
		assertFalse(MyLolGame.lostRace);
		assertEquals(2, Score.readUnlocked());
	}

	@Test
	public void metersShowTheirValues() {
		race(1);
		on(new Runnable() {
			@Override
			public void run() {
				Controls.addStopwatch(10, 10);
				Controls.addFPS(10, 30, "Halogen.ttf", 0, 255, 0, 12);
				Controls.addDefeatedCount(3, "defeated", 10, 50);
				Controls.addStrengthMeter("strength", 10, 70, MyLolGame.h);
				Controls.addDistanceMeter("m", 10, 90, "Halogen.ttf", 0, 255, 0, 12, MyLolGame.h);
				Controls.addScribbleMeter("", 10, 110, "Halogen.ttf", 0, 255, 0, 12);
				Controls.addProjectileCount("left", 10, 130, "Halogen.ttf", 0, 255, 0, 12);
				Controls.addBuyAmount(700, 10, 150, "Halogen.ttf", 0, 255, 0, 12);
				Controls.addLoadingImage(62, 71, 356, 178, "loading.png");
			}
		});
		// Sleeping 0.4 s against a 0.3 threshold leaves room for frame timing. The distance meter
		// holds the hero's x truncated to an int.
		sleep(0.4f);
		on(new Runnable() {
			@Override
			public void run() {
				assertTrue(Level.sCurrent.mScore.mStopWatchProgress > 0.3f);
				assertEquals((int) MyLolGame.h.getXPosition(), Level.sCurrent.mScore.mDistance);
				assertFalse(Controls.loadingImage.mIsTouchable);
			}
		});
		assertTrue(texts().contains("/3 defeated"));
		assertTrue(texts().contains("/1 "));
	}

	@Test
	public void moveButtonsDriveTheirAxisWhileHeld() {
		race(1);
		on(new Runnable() {
			@Override
			public void run() {
				Controls.addLeftButton(0, 0, 40, 40, "", 30, Truck.truck);
				Controls.addUpButton(50, 0, 40, 40, "", 20, Truck.truck);
			}
		});
		// Holding the left button at 30 gives an x velocity of -30, and letting go zeroes it,
		// checked in the same block as the touch.
		press(20, 20, true);
		frames(2);
		assertEquals(-30, velocity().x, 0.001f);
		on(new Runnable() {
			@Override
			public void run() {
				Gdx().touchUp(20, 300, 0, 0);
				assertEquals(0, Truck.truck.mBody.getLinearVelocity().x, 0.001f);
			}
		});
		press(70, 20, true);
		frames(2);
		assertEquals(20, velocity().y, 0.001f);
		press(70, 20, false);
	}

	static com.badlogic.gdx.InputProcessor Gdx() {
		return com.badlogic.gdx.Gdx.input.getInputProcessor();
	}

	@Test
	public void turboAndDampenedButtonsSetVelocityAndDamping() {
		race(1);
		on(new Runnable() {
			@Override
			public void run() {
				Controls.addTurboButton(0, 0, 40, 40, "", 25, 5, 3, 1, Truck.truck);
				Controls.addDampenedMotionButton(50, 0, 40, 40, "", 8, 0, 2.5f, Truck.truck);
			}
		});
		// Turbo puts the velocity at (25, 5) while held and at (3, 1) once let go.
		press(20, 20, true);
		frames(1);
		assertEquals(new Vector2(25, 5), velocity());
		on(new Runnable() {
			@Override
			public void run() {
				Gdx().touchUp(20, 300, 0, 0);
				assertEquals(new Vector2(3, 1), Truck.truck.mBody.getLinearVelocity());
				// Damping starts at 1, so reading 0 after the dampened press proves the press
				// cleared it. Its release then sets 2.5.
				Truck.truck.mBody.setLinearDamping(1);
				Gdx().touchDown(70, 300, 0, 0);
				assertEquals(0, Truck.truck.mBody.getLinearDamping(), 0);
				assertEquals(8, Truck.truck.mBody.getLinearVelocity().x, 0);
				Gdx().touchUp(70, 300, 0, 0);
				assertEquals(2.5f, Truck.truck.mBody.getLinearDamping(), 0);
			}
		});
	}

	@Test
	public void jumpAndCrawlButtonsMoveTheHero() {
		race(1);
		on(new Runnable() {
			@Override
			public void run() {
				Controls.addJumpButton(0, 0, 40, 40, "", MyLolGame.h);
				Controls.addCrawlButton(50, 0, 40, 40, "", MyLolGame.h);
				// Jump gives the hero a y velocity of 10 and letting go zeroes it. Crawl turns the
				// body to -π/2 radians, and letting go turns it back to 0.
				Gdx().touchDown(20, 300, 0, 0);
				assertEquals(10, MyLolGame.h.mBody.getLinearVelocity().y, 0);
				Gdx().touchUp(20, 300, 0, 0);
				assertEquals("letting go ends the rise", 0, MyLolGame.h.mBody.getLinearVelocity().y, 0);
				Gdx().touchDown(70, 300, 0, 0);
				assertEquals(-Math.PI / 2, MyLolGame.h.mBody.getAngle(), 0.001f);
				Gdx().touchUp(70, 300, 0, 0);
				assertEquals(0, MyLolGame.h.mBody.getAngle(), 0.001f);
			}
		});
	}

	@Test
	public void throwButtonsThrowTowardTheTouchAndDefeatEnemies() {
		race(1);
		final Enemy[] e = new Enemy[1];
		on(new Runnable() {
			@Override
			public void run() {
				Controls.addVectorThrowButton(0, 0, 40, 40, "", MyLolGame.h, 200);
				Controls.addVectorSingleThrowButton(100, 0, 380, 320, "", MyLolGame.h);
				Vector2 p = MyLolGame.h.mBody.getPosition();
				e[0] = Enemy.makeAsCircle(p.x + 8, p.y - 1, 2, 2, "redball.png");
			}
		});
		// The pool starts at 100. Holding throws at once, and the 200 ms delay blocks a throw at
		// 0.1 s but lets the next one through by 0.3 s: 100, 99, 99, 98.
		press(20, 20, true);
		assertEquals(99, projectilesLeft());
		sleep(0.1f);
		assertEquals("no second throw before the delay", 99, projectilesLeft());
		sleep(0.2f);
		assertEquals(98, projectilesLeft());
		press(20, 20, false);

		// a single throw at the enemy defeats it
		tap(e[0]);
		// The single throw button covers x 100 to 480, so tapping the enemy throws at it (97
		// left). The projectile, thrown for the hero, then defeats the enemy on contact and takes
		// it off the level.
		assertEquals(97, projectilesLeft());
		sleep(0.5f);
		assertEquals(1, Level.sCurrent.mScore.mEnemiesDefeated);
		assertFalse(Level.mSprites.contains(e[0]));

		on(new Runnable() {
			@Override
			public void run() {
				Controls.addVectorThrow(Enemy.makeAsCircle(40, 40, 2, 2, "redball.png"));
			}
		});
		assertEquals(96, projectilesLeft());
	}

	@Test
	public void zoomButtonsStopAtTheirLimits() {
		race(1);
		on(new Runnable() {
			@Override
			public void run() {
				Controls.addZoomOutButton(0, 0, 40, 40, "", 2);
				Controls.addZoomInButton(50, 0, 40, 40, "", 1);
			}
		});
		// Zoom out stops with the background camera at 2 and the game camera at 1.4 times that,
		// 2.8, so a second tap changes nothing. Three zoom-in taps reach 0.5 and 0.7, the same 1.4
		// ratio.
		tapHud(20, 20);
		assertEquals(2.8f, Level.mGameCam.zoom, 0.001f);
		assertEquals(2, Level.sCurrent.mBgCam.zoom, 0.001f);
		tapHud(20, 20);
		assertEquals(2.8f, Level.mGameCam.zoom, 0.001f);
		tapHud(70, 20);
		tapHud(70, 20);
		tapHud(70, 20);
		assertEquals(0.7f, Level.mGameCam.zoom, 0.001f);
		assertEquals(0.5f, Level.sCurrent.mBgCam.zoom, 0.001f);
	}

	@Test
	public void rotateButtonResetsTheRatesOnRelease() {
		race(1);
		Level.rateA = 1;
		Level.rateB = 2;
		Level.flipTimer = 3;
		on(new Runnable() {
			@Override
			public void run() {
				Controls.addRotateButton(0, 0, 40, 40, "", 1, MyLolGame.h);
			}
		});
		tapHud(20, 20);
		// All three were set non-zero above, so a zero sum shows the release reset each one.
		assertEquals(0, Level.rateA + Level.rateB + Level.flipTimer, 0);
	}

	@Test
	public void pauseButtonGoesToTheMenuFromRiderChoiceAndRestartsARace() {
		// On rider choice, with the flag set back, the tap at (456, 300) leads to the menu, level
		// 0.
		MyLolGame.isAndroid = false;
		play(-1);
		MyLolGame.isAndroid = true;
		tapHud(456, 300);
		assertEquals(0, sGame.mCurrLevelNum);

		race(1);
		final Level first = Level.sCurrent;
		on(new Runnable() {
			@Override
			public void run() {
				Controls.addPauseButton(436, 288, 40, 29, "backarrow.png");
				Controls.restartGrowTimer();
			}
		});
		// After restartGrowTimer the pause button grows within 0.2 s: its left edge moves below
		// 436 and its width passes 40.
		sleep(0.2f);
		assertTrue(Controls.pauseButtonX < 436);
		assertTrue(Controls.pauseButtonW > 40);
		on(new Runnable() {
			@Override
			public void run() {
				// During a race, its release restarts level 1 as a new Level that is racing.
				Controls.pauseButton.onUpPress();
			}
		});
		assertEquals(1, sGame.mCurrLevelNum);
		assertNotSame(first, Level.sCurrent);
		assertTrue(Level.isRacing);
	}

	@Test
	public void shareDialogYesAddsCoinsAndEitherButtonClosesIt() {
		play(-1);
		on(new Runnable() {
			@Override
			public void run() {
				Controls.addIosShareDialog();
			}
		});
		// Yes adds coins, to 2500 here, and removes the dialog. No closes the dialog and leaves
		// the coins as they were.
		tapHud(175, 113);
		assertEquals(2500, Score.readCoins());
		assertFalse(Level.sCurrent.mControls.contains(Controls.iosShare));
		assertFalse(Level.sCurrent.mControls.contains(Controls.noButton));
		on(new Runnable() {
			@Override
			public void run() {
				Controls.addIosShareDialog();
			}
		});
		tapHud(305, 113);
		assertEquals(2500, Score.readCoins());
		assertFalse(Level.sCurrent.mControls.contains(Controls.yesButton));
	}

	@Test
	public void coinTimerOpensTheBank() {
		play(-1);
		on(new Runnable() {
			@Override
			public void run() {
				Controls.coinTimer();
			}
		});
		assertEquals(-2, sGame.mCurrLevelNum);
	}

	@Test
	public void checkFpsSlowsTheGasAtLowFrameRates() throws Exception {
		// gasInterval is private, so it is read by reflection. Frame rates 60, 50, 45 and 40 give
		// intervals 0.5, 0.8, 1.0 and 1.3. sFps goes back to 60 so that later tests see 60.
		java.lang.reflect.Field f = Controls.class.getDeclaredField("gasInterval");
		f.setAccessible(true);
		float[] expected = { 0.5f, 0.8f, 1.0f, 1.3f };
		int[] fps = { 60, 50, 45, 40 };
		for (int i = 0; i < 4; i++) {
			sFps = fps[i];
			Controls.checkFps();
			assertEquals(expected[i], f.getFloat(null), 0);
		}
		sFps = 60;
	}
}
