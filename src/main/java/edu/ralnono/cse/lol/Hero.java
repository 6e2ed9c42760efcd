package edu.ralnono.cse.lol;

import com.badlogic.gdx.math.Vector2;

/**
 * The sprite that the player drives
 */
public class Hero extends PhysicsSprite {

	/**
	 * Set when the hero reaches a destination
	 */
	public static boolean finished = false;
	public static int racePlace = 1;
	int mStrength = 1;
	float mJumpSpeed = 10;
	Vector2 mCameraOffset = new Vector2(0, 0);

	protected Hero(float width, float height, String imgName) {
		super(width, height, imgName);
	}

	public int getStrength() {
		return mStrength;
	}

	/**
	 * Where the camera looks, relative to the hero, while it chases the hero
	 */
	public void setCameraOffset(float x, float y) {
		mCameraOffset.set(x, y);
	}

	public void jump() {
		updateVelocity(mBody.getLinearVelocity().x, mJumpSpeed);
	}

	/**
	 * Letting go of the jump button ends the rise
	 */
	public void stopJump() {
		if (mBody.getLinearVelocity().y > 0)
			updateVelocity(mBody.getLinearVelocity().x, 0);
	}

	/**
	 * Crawling lays the hero on its side
	 */
	public void crawlOn() {
		mBody.setTransform(mBody.getPosition(), -(float) Math.PI / 2);
	}

	public void crawlOff() {
		mBody.setTransform(mBody.getPosition(), 0);
	}

	/**
	 * A hit lowers the strength; at 0 the level is lost
	 */
	void onHit(int damage) {
		mStrength -= damage;
		if (mStrength <= 0)
			Score.endLevel(false);
		else
			Lol.sGame.onStrengthChangeTrigger(Lol.sGame.mCurrLevelNum, this);
	}
}
