/*
 * A sensor sprite that marks the finish: the first hero contact sets Hero.finished and tells the
 * level's score of the arrival.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

/**
 * The place the hero must reach; the hero passes through it
 */
public class Destination extends PhysicsSprite {

	Destination(float width, float height, String imgName) {
		super(width, height, imgName);
		mContactListener = new SpriteContact() {
			@Override
			public void beginContact(PhysicsSprite other) {
				// The Hero.finished check means a second contact, with this or any destination,
				// reports nothing.
				if (other instanceof Hero && !Hero.finished) {
					Hero.finished = true;
					Level.sCurrent.mScore.onDestinationArrive();
				}
			}
		};
	}

	public static Destination makeAsBox(float x, float y, float width, float height, String imgName) {
		Destination d = new Destination(width, height, imgName);
		d.setBoxPhysics(0, 0, 0, BodyType.StaticBody, true, x, y);
		Level.sCurrent.addSprite(d, 0);
		return d;
	}

	public static Destination makeAsCircle(float x, float y, float width, float height, String imgName) {
		Destination d = new Destination(width, height, imgName);
		// The circle's radius is half the larger side, so a 2 by 1 sprite gets radius 1.
		d.setCirclePhysics(0, 0, 0, BodyType.StaticBody, true, x, y, Math.max(width, height) / 2);
		Level.sCurrent.addSprite(d, 0);
		return d;
	}
}
