/*
 * A static sensor that a hero collects on contact, adding one to the first goodie count and
 * removing itself from the level.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

/**
 * Something the hero collects by touching it
 */
public class Goodie extends PhysicsSprite {

	Goodie(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	public static Goodie makeAsCircle(float x, float y, float width, float height, String imgName) {
		final Goodie g = new Goodie(width, height, imgName);
		g.setCirclePhysics(0, 0, 0, BodyType.StaticBody, true, x, y, Math.max(width, height) / 2);
		g.mContactListener = new SpriteContact() {
			@Override
			public void beginContact(PhysicsSprite other) {
				// The contains check keeps a repeat contact after removal from counting the goodie
				// again.
				if (other instanceof Hero && Level.mSprites.contains(g)) {
					Score.mGoodiesCollected[0]++;
					g.remove(false);
				}
			}
		};
		Level.sCurrent.addSprite(g, 0);
		return g;
	}
}
