/*
 * Drives MyLolGame's hooks through the engine on live races. It covers the level 62 timer chain of
 * pause texts and enemies, an enemy timer that keeps throwing, the enemy and projectile collide
 * hooks, a trigger control on level 79, and projectile hits on level 55. begin starts the app once
 * for the class, and PAUSED lets waitFor block until the next pause scene shows.
 */
package edu.ralnono.cse.lol;

import static edu.ralnono.cse.lol.TestApp.*;
import static org.junit.Assert.*;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.solmenex.comicCar.MyLolGame;

/**
 * MyLolGame's hooks, called by the engine as the game's levels would use them
 */
public class HooksTest {

	@BeforeClass
	public static void begin() {
		start();
	}

	static final Callable<Boolean> PAUSED = new Callable<Boolean>() {
		@Override
		public Boolean call() {
			return PauseScene.sVisible;
		}
	};

	/**
	 * A copy, since Box2D reuses the position vector it returns.
	 */
	static Vector2 at(final PhysicsSprite s) {
		return on(new Callable<Vector2>() {
			@Override
			public Vector2 call() {
				return s.mBody.getPosition().cpy();
			}
		});
	}

	@Test
	public void level62TimerChainShowsTextsAndItsEnemies() {
		safeRace(62);
		// Timer trigger 0 with no delay opens the pause scene at once, and a tap at the HUD centre
		// closes it.
		Level.setTimerTrigger(0, 0);
		frames(3);
		assertTrue(PauseScene.sVisible);
		assertEquals("Ooh... a draggable enemy", PauseScene.sTexts.get(0).mText);
		final Vector2 truck = at(Truck.truck);
		frames(3);
		assertEquals("the level stands still while paused", truck, at(Truck.truck));
		tapHud(240, 160);
		assertFalse(PauseScene.sVisible);

		// drag the enemy by 4 metres
		Enemy dragged = last(Enemy.class);
		// The enemy is dragged from where it shows on screen to the screen point of world (39,
		// 26), and it must end within 0.2 m of x 39.
		Vector3 from = screenOf(dragged), to = on(TestApp.screenOf(39, 26));
		drag(from.x, from.y, to.x, to.y);
		assertEquals(39, at(dragged).x, 0.2f);

		// Each later step of the chain pauses again and is checked by its number of texts. In this
		// step the tapped enemy is defeated and counted.
		waitFor(PAUSED, 4);
		assertEquals(1, PauseScene.sTexts.size());
		tapHud(240, 160);
		Enemy touchMe = last(Enemy.class);
		assertNotSame(dragged, touchMe);
		tap(touchMe);
		assertFalse(Level.mSprites.contains(touchMe));
		assertEquals(1, Level.sCurrent.mScore.mEnemiesDefeated);

		waitFor(PAUSED, 4);
		assertEquals(2, PauseScene.sTexts.size());
		tapHud(240, 160);
		Destination flag = last(Destination.class);
		Goodie goodie = last(Goodie.class);
		Vector2 f = at(flag), g = at(goodie);
		// In the last step the flag and the goodie move by themselves. Putting the goodie on the
		// truck collects it into the first goodie count and takes it off the level.
		frames(3);
		assertNotEquals(f, at(flag));
		assertNotEquals(g, at(goodie));
		moveOnto(goodie, Truck.truck);
		assertEquals(1, Score.mGoodiesCollected[0]);
		assertFalse(Level.mSprites.contains(goodie));
	}

	@Test
	public void enemyTimerThrowsAndSetsItselfAgainWhileTheEnemyIsThere() {
		safeRace(62);
		final Enemy[] e = new Enemy[1];
		on(new Runnable() {
			@Override
			public void run() {
				e[0] = Enemy.makeAsCircle(60, 60, 2, 2, "redball.png");
				Level.setEnemyTimerTrigger(2, 0, e[0]);
			}
		});
		// Trigger 2 throws once right away, 100 to 99, and again within 3.7 s. Once the enemy is
		// defeated, without being counted, no more throws come.
		frames(3);
		assertEquals(99, Level.sCurrent.mProjectilePool.mProjectilesRemaining);
		sleep(3.7f);
		assertEquals(98, Level.sCurrent.mProjectilePool.mProjectilesRemaining);
		on(new Runnable() {
			@Override
			public void run() {
				e[0].defeat(false);
			}
		});
		sleep(3.7f);
		assertEquals(98, Level.sCurrent.mProjectilePool.mProjectilesRemaining);
		assertEquals(0, Level.sCurrent.mScore.mEnemiesDefeated);
	}

	@Test
	public void collideHooksDefeatEnemiesAndRemoveProjectiles() {
		race(1);
		on(new Runnable() {
			@Override
			public void run() {
				Obstacle corner = Obstacle.makeAsBox(0, 0, 1, 1, "");
				Enemy small = Enemy.makeAsCircle(50, 50, 2, 2, "redball.png");
				small.mInfoText = "small";
				Enemy big = Enemy.makeAsCircle(55, 50, 2, 2, "redball.png");
				big.mInfoText = "big";
				Enemy weak = Enemy.makeAsCircle(60, 50, 2, 2, "redball.png");
				weak.mInfoText = "weak";
				// Hook id 2 leaves the small enemy, while 1 defeats it, 14 defeats the big one and
				// 0 the weak one, three in all. The corner obstacle is removed too.
				sGame.onEnemyCollideTrigger(2, 56, corner, small);
				assertTrue(Level.mSprites.contains(small));
				sGame.onEnemyCollideTrigger(1, 56, corner, small);
				sGame.onEnemyCollideTrigger(14, 56, corner, big);
				sGame.onEnemyCollideTrigger(0, 65, corner, weak);
				assertEquals(3, Level.sCurrent.mScore.mEnemiesDefeated);
				assertFalse(Level.mSprites.contains(corner));

				Level.sCurrent.mProjectilePool.throwAt(70, 70, 80, 70, MyLolGame.h);
				Projectile p = null;
				// Keeps the last Projectile found, here the one just thrown.
				for (PhysicsSprite s : Level.mSprites)
					if (s instanceof Projectile)
						p = (Projectile) s;
				// Id 7 leaves the projectile in place, and id 3 removes it.
				sGame.onProjectileCollideTrigger(7, 47, corner, p);
				assertTrue(Level.mSprites.contains(p));
				sGame.onProjectileCollideTrigger(3, 47, corner, p);
				assertFalse(Level.mSprites.contains(p));
			}
		});
	}

	@Test
	public void level79TriggerControlShowsTheScore() {
		race(79);
		on(new Runnable() {
			@Override
			public void run() {
				// With four goodies, trigger control 747 adds "Current score 4" as the newest
				// pause text.
				Score.mGoodiesCollected[0] = 4;
				Controls.addTriggerControl(0, 0, 40, 40, "", 747);
			}
		});
		tapHud(20, 20);
		assertTrue(PauseScene.sVisible);
		assertEquals("Current score 4", PauseScene.sTexts.get(PauseScene.sTexts.size() - 1).mText);
		tapHud(240, 160);
	}

	@Test
	public void level55EnemyHitsLowerStrengthShowItAndEndTheRaceAtZero() {
		race(55);
		final Enemy[] e = new Enemy[1];
		on(new Runnable() {
			@Override
			public void run() {
				// The truck has strength 2 and an enemy 10 m ahead throws at it. One hit leaves
				// strength 1 and shows the first frame of colorstar.png. A second hit takes it to
				// 0, and the race is lost within 2 s.
				Truck.truck.mStrength = 2;
				Vector2 p = Truck.truck.mBody.getPosition();
				e[0] = Enemy.makeAsCircle(p.x + 10, p.y, 2, 2, "redball.png");
				Vector2 q = e[0].mBody.getPosition();
				Level.sCurrent.mProjectilePool.throwAtEnemy(q.x, q.y, p.x, p.y, e[0]);
			}
		});
		sleep(0.6f);
		assertEquals(1, Truck.truck.getStrength());
		assertSame(Media.getImage("colorstar.png"), Truck.truck.mImages);
		assertEquals(0, Truck.truck.mImageFrame);
		on(new Runnable() {
			@Override
			public void run() {
				Vector2 p = Truck.truck.mBody.getPosition(), q = e[0].mBody.getPosition();
				Level.sCurrent.mProjectilePool.throwAtEnemy(q.x, q.y, p.x, p.y, e[0]);
			}
		});
		waitFor(levelIs(-1), 2);
		assertTrue(MyLolGame.lostRace);
	}
}
