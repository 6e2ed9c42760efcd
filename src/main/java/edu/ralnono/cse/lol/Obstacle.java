/*
 * Builds solid, fixed sprites: each factory makes a static, non-sensor body with zero density,
 * elasticity and friction, placed by its bottom-left corner, and adds it at z-index 0.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

/**
 * A fixed part of the level: ground, walls, buttons drawn in the world, decorations
 */
public class Obstacle extends PhysicsSprite {

	Obstacle(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	public static Obstacle makeAsBox(float x, float y, float width, float height, String imgName) {
		Obstacle o = new Obstacle(width, height, imgName);
		o.setBoxPhysics(0, 0, 0, BodyType.StaticBody, false, x, y);
		Level.sCurrent.addSprite(o, 0);
		return o;
	}

	public static Obstacle makeAsPolygon(float x, float y, float width, float height, String imgName,
			float... vertices) {
		Obstacle o = new Obstacle(width, height, imgName);
		// Vertices are x,y pairs relative to the box centre, not the bottom-left corner.
		o.setPolygonPhysics(0, 0, 0, BodyType.StaticBody, false, x, y, vertices);
		Level.sCurrent.addSprite(o, 0);
		return o;
	}
}
