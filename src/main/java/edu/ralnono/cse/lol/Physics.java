package edu.ralnono.cse.lol;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJoint;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

/**
 * Static flags shared by the contact listener and its tasks; while one is true, its trigger posts
 * no further task.
 */
public class Physics {

	static final float PIXEL_METER_RATIO = 10f;
	public static boolean riderKilled = false;
	public static boolean treeHit = false;
	public static boolean buildingHit = false;
	public static boolean hamburgerHit = false;
	public static boolean coinHit = false;
	public static boolean gasHit = false;
	public static boolean planeHit = false;
	public static boolean helicopterHit = false;
	public static boolean zapped = false;

	/**
	 * Attach a sprite to a sticky sprite when it touches one of the sticky sides
	 * 
	 * @param sticky the sticky sprite
	 * @param other  the sprite that touched it
	 * @param contact contact notification from LibGDX
	 */
	static void handleSticky(final PhysicsSprite sticky, final PhysicsSprite other, Contact contact) {
		// Skips sprites that already have a joint, and those whose mStickyDelay deadline, in
		// System.nanoTime units, has not yet passed.
		if (other.mDJoint == null && System.nanoTime() >= other.mStickyDelay) {
			// Sides are 0 top, 1 left, 2 bottom, 3 right; the other sprite must lie wholly past
			// that edge, so overlapping boxes never attach.
			if ((sticky.mIsSticky[0] && other.getYPosition() >= (sticky.getYPosition() + sticky.mSize.y)) ||
					(sticky.mIsSticky[1] && ((other.getXPosition()  + other.mSize.x) <= (sticky.getXPosition()))) ||
					(sticky.mIsSticky[3] && (other.getXPosition() >= (sticky.getXPosition() + sticky.mSize.x))) || 
					(sticky.mIsSticky[2] && ((other.getYPosition() + other.mSize.y) <= (sticky.getYPosition())))){
						
				// ok, we have contact...
				// where is it?
				final Vector2 v = contact.getWorldManifold().getPoints()[0];

				// do a bunch of physics stuff later, when it's safe to do so...
				Level.sCurrent.mOneTimeEvents.add(new Level.Action() {
					@Override
					public void go() {
						// Velocity is zeroed first so the sprite stays where it touched.
						other.mBody.setLinearVelocity(0, 0);
						DistanceJointDef d = new DistanceJointDef();
						// Both anchors are the same point, so the distance joint's length is zero.
						d.initialize(sticky.mBody, other.mBody, v, v);
						d.collideConnected = true;
						// Once set, handleSticky ignores further contacts for this sprite.
						other.mDJoint = (DistanceJoint) Level.sCurrent.getmWorld().createJoint(d);
						WeldJointDef w = new WeldJointDef();
						w.initialize(sticky.mBody, other.mBody, v);
						w.collideConnected = true;
						other.mWJoint = (WeldJoint) Level.sCurrent.getmWorld().createJoint(w);					
					}					
				});
			}
		}
	}

	/**
	 * The second World argument allows sleeping bodies; Level.sCurrent must be set before this
	 * runs.
	 */
	public static void configure(float defaultXGravity, float defaultYGravity) {
		Level.sCurrent.setmWorld(new World(new Vector2(defaultXGravity, defaultYGravity), true));
		Level.sCurrent.getmWorld().setContactListener(new PhysicsContactListener());
	}
}
