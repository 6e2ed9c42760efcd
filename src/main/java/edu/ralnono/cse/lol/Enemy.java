package edu.ralnono.cse.lol;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

/**
 * A bad guy that the hero can defeat
 */
public class Enemy extends PhysicsSprite {

	boolean mCanDrag;
	boolean mDisappearOnTouch;

	Enemy(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	public static Enemy makeAsCircle(float x, float y, float width, float height, String imgName) {
		Enemy e = new Enemy(width, height, imgName);
		e.setCirclePhysics(0, 0, 0, BodyType.StaticBody, false, x, y, Math.max(width, height) / 2);
		Level.sCurrent.addSprite(e, 0);
		return e;
	}

	/**
	 * Let the player drag the enemy around
	 */
	public void setCanDrag(boolean canDrag) {
		mCanDrag = canDrag;
	}

	/**
	 * A touch defeats the enemy
	 */
	public void setDisappearOnTouch() {
		mDisappearOnTouch = true;
	}

	/**
	 * Take the enemy out of the level, counting it as defeated when increment is true
	 */
	public void defeat(boolean increment) {
		remove(false);
		if (increment)
			Level.sCurrent.mScore.mEnemiesDefeated++;
	}

	@Override
	boolean onTouch(Vector3 worldPoint) {
		if (mDisappearOnTouch) {
			defeat(true);
			return true;
		}
		if (mCanDrag) {
			Level.sCurrent.mDragged = this;
			return true;
		}
		return super.onTouch(worldPoint);
	}

	/**
	 * Continue a drag that started on this enemy
	 */
	void onDrag(Vector3 worldPoint) {
		mBody.setTransform(worldPoint.x, worldPoint.y, mBody.getAngle());
	}
}
