package edu.ralnono.cse.lol;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

/**
 * Something thrown by a hero or an enemy: a hero's defeats an enemy, an enemy's hurts a hero
 */
public class Projectile extends PhysicsSprite {

	Projectile(final PhysicsSprite thrower, float x, float y) {
		super(.5f, .5f, "");
		setCirclePhysics(1, 0, 0, BodyType.DynamicBody, true, x - .25f, y - .25f, .25f);
		mBody.setGravityScale(0);
		mBody.setBullet(true);
		mContactListener = new SpriteContact() {
			@Override
			public void beginContact(PhysicsSprite other) {
				if (!Level.mSprites.contains(Projectile.this))
					return;
				if (thrower instanceof Hero && other instanceof Enemy) {
					remove(false);
					((Enemy) other).defeat(true);
				} else if (thrower instanceof Enemy && other instanceof Hero) {
					remove(false);
					((Hero) other).onHit(1);
				}
			}
		};
	}
}
