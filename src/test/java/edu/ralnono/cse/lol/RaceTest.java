/*
 * Checks how a level-2 race begins: the flag, the gas gauge, the coin total, the title text and a
 * camera that follows the truck. It also checks that a drag lays beans that expire while scribble
 * strokes refill.
 */
package edu.ralnono.cse.lol;

import static edu.ralnono.cse.lol.TestApp.*;
import static org.junit.Assert.*;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.math.MathUtils;
import com.solmenex.comicCar.MyLolGame;

public class RaceTest {

	@BeforeClass
	public static void begin() {
		start();
	}

	/**
	 * Reads the sprite list on the game thread, so it is not walked mid-frame.
	 */
	static int beans() {
		return on(new Callable<Integer>() {
			@Override
			public Integer call() {
				int n = 0;
				for (PhysicsSprite s : Level.mSprites)
					if (s.mImages == Media.getImage("bean1.png"))
						n++;
				return n;
			}
		});
	}

	@Test
	public void raceStartsWithCourseHudAndChasingCamera() {
		race(2);
		assertEquals(16, MyLolGame.obPos.length);
		final Destination flag = last(Destination.class);
		on(new Runnable() {
			@Override
			public void run() {
				assertEquals(800, flag.getXPosition(), 0.01f);
				assertTrue(Level.sCurrent.mControls.contains(Controls.gas));
				assertTrue(Level.sCurrent.mControls.contains(Controls.coinTotal));
			}
		});
		assertTrue(texts().contains("Level 2"));
		final float x0 = Truck.truck.getXPosition();
		sleep(2);
		on(new Runnable() {
			@Override
			public void run() {
				assertTrue("the truck drives off", Truck.truck.getXPosition() > x0 + 3);
				assertTrue("gas falls", Controls.gasLevel < 100);
				// The camera x should be the truck's body x plus 25, held within 0..1200. For
				// example, a truck at 10 gives 35.
				float x = MathUtils.clamp(Truck.truck.mBody.getPosition().x + 25, 0, 1200);
				assertEquals(x, Level.mGameCam.position.x, 1);
			}
		});
		sleep(2.2f);
		assertFalse(texts().contains("Level 2"));
	}

	@Test
	public void dragLaysBeansThatVanishWhileStrokesComeBack() {
		race(2);
		on(new Runnable() {
			@Override
			public void run() {
				// Short lifetimes let beans vanish and a stroke return within the test's sleeps:
				// 0.9 s outlasts both the 0.5 s bean life and the 0.7 s refill.
				Level.sCurrent.mScribbleDuration = 0.5f;
				Level.sCurrent.mScribbleReplenish = 0.7f;
			}
		});
		drag(100, 100, 300, 100);
		assertEquals("no drawing before the start delay", 0, beans());
		sleep(1);
		drag(100, 100, 300, 100);
		assertTrue(beans() >= 10);
		assertEquals(5, Level.scribbleNum);
		sleep(0.9f);
		assertEquals(0, beans());
		assertEquals(6, Level.scribbleNum);

		Level.scribbleNum = 0;
		drag(100, 100, 300, 100);
		assertEquals("no stroke starts at 0", 0, beans());
	}
}
