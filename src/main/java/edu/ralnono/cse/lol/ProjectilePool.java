package edu.ralnono.cse.lol;

import com.badlogic.gdx.math.Vector2;

/**
 * The projectiles a level has left to throw
 */
public class ProjectilePool {

	public int mProjectilesRemaining = 100;
	float mSpeed = 20;

	/**
	 * Throw from a point toward another, if any projectile is left
	 */
	public void throwAt(float fromX, float fromY, float toX, float toY, PhysicsSprite thrower) {
		if (mProjectilesRemaining <= 0)
			return;
		mProjectilesRemaining--;
		Projectile p = new Projectile(thrower, fromX, fromY);
		p.mBody.setLinearVelocity(new Vector2(toX - fromX, toY - fromY).nor().scl(mSpeed));
		Level.sCurrent.addSprite(p, 0);
	}

	public void throwAtEnemy(float fromX, float fromY, float toX, float toY, Enemy e) {
		throwAt(fromX, fromY, toX, toY, e);
	}
}
