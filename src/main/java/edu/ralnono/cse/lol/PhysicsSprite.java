package edu.ralnono.cse.lol;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.badlogic.gdx.physics.box2d.joints.WeldJoint;
import com.solmenex.comicCar.MyLolGame;

/**
 * A sprite with a Box2D body. Positions given to the factories and to the set*Physics methods are
 * the bottom-left corner of the sprite's box; polygon vertices are relative to the box centre.
 */
public abstract class PhysicsSprite {

	/**
	 * Called when a hero (or, failing that, an enemy or projectile) touches this sprite.
	 */
	interface SpriteContact {
		void beginContact(PhysicsSprite other);
	}

	public Body mBody;
	Vector2 mSize;
	TextureRegion[] mImages;
	int mImageFrame;
	/**
	 * An image of several frames plays them, ten a second, until setImage picks one
	 */
	boolean mAnimated;
	float mAnimationTime;
	int mZIndex;
	String mInfoText = "";
	int mPassThroughId;
	int mPassThroughId2;
	/**
	 * Sticky sides: 0 top, 1 left, 2 bottom, 3 right
	 */
	boolean[] mIsSticky = new boolean[4];
	long mStickyDelay;
	DistanceJoint mDJoint;
	WeldJoint mWJoint;
	/**
	 * -1 when both sides collide; otherwise 0 top, 1 right, 2 bottom, 3 left
	 */
	int mIsOneSided = -1;
	SpriteContact mContactListener;
	int mTouchTriggerId = -1;
	int[] mTouchActivation = new int[4];
	boolean mTouchDisappears;

	PhysicsSprite(float width, float height, String imgName) {
		mSize = new Vector2(width, height);
		mImages = Media.getImage(imgName);
		mAnimated = mImages != null && mImages.length > 1;
	}

	private void makeBody(Shape shape, float density, float elasticity, float friction, BodyType type,
			boolean isSensor, float x, float y) {
		BodyDef bd = new BodyDef();
		bd.type = type;
		bd.position.set(x + mSize.x / 2, y + mSize.y / 2);
		mBody = Level.sCurrent.mWorld.createBody(bd);
		FixtureDef fd = new FixtureDef();
		fd.shape = shape;
		fd.density = density;
		fd.restitution = elasticity;
		fd.friction = friction;
		fd.isSensor = isSensor;
		mBody.createFixture(fd);
		shape.dispose();
		mBody.setUserData(this);
	}

	void setBoxPhysics(float density, float elasticity, float friction, BodyType type, boolean isSensor, float x,
			float y) {
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(mSize.x / 2, mSize.y / 2);
		makeBody(shape, density, elasticity, friction, type, isSensor, x, y);
	}

	void setCirclePhysics(float density, float elasticity, float friction, BodyType type, boolean isSensor, float x,
			float y, float radius) {
		CircleShape shape = new CircleShape();
		shape.setRadius(radius);
		makeBody(shape, density, elasticity, friction, type, isSensor, x, y);
	}

	void setPolygonPhysics(float density, float elasticity, float friction, BodyType type, boolean isSensor,
			float x, float y, float... vertices) {
		PolygonShape shape = new PolygonShape();
		shape.set(vertices);
		makeBody(shape, density, elasticity, friction, type, isSensor, x, y);
	}

	/**
	 * Set density, elasticity and friction of the body
	 */
	public void setPhysics(float density, float elasticity, float friction) {
		for (Fixture f : mBody.getFixtureList()) {
			f.setDensity(density);
			f.setRestitution(elasticity);
			f.setFriction(friction);
		}
		mBody.resetMassData();
	}

	public void setPassThrough(int id) {
		mPassThroughId = id;
	}

	public void setPassThrough2(int id) {
		mPassThroughId2 = id;
	}

	/**
	 * Draw order from 0 (first) to 3 (last)
	 */
	public void setZIndex(int zIndex) {
		mZIndex = zIndex;
	}

	public void setImage(String imgName, int frame) {
		mImages = Media.getImage(imgName);
		mImageFrame = frame;
		mAnimated = false;
	}

	public String getInfoText() {
		return mInfoText;
	}

	public float getXPosition() {
		return mBody.getPosition().x - mSize.x / 2;
	}

	public float getYPosition() {
		return mBody.getPosition().y - mSize.y / 2;
	}

	public float getWidth() {
		return mSize.x;
	}

	public float getHeight() {
		return mSize.y;
	}

	/**
	 * A touch on this sprite calls onTouchTrigger with the id, once the given counts of each
	 * goodie type are collected; it disappears afterwards if asked to.
	 */
	public void setTouchTrigger(int id, int activationGoodies1, int activationGoodies2, int activationGoodies3,
			int activationGoodies4, boolean disappear) {
		mTouchTriggerId = id;
		mTouchActivation = new int[] { activationGoodies1, activationGoodies2, activationGoodies3, activationGoodies4 };
		mTouchDisappears = disappear;
	}

	/**
	 * Handle a touch at a world point; returns true if the touch was used.
	 */
	boolean onTouch(Vector3 worldPoint) {
		if (mTouchTriggerId < 0)
			return false;
		for (int i = 0; i < 4; i++)
			if (Score.mGoodiesCollected[i] < mTouchActivation[i])
				return true;
		Lol.sGame.onTouchTrigger(mTouchTriggerId, Lol.sGame.mCurrLevelNum, this);
		if (mTouchDisappears)
			remove(false);
		return true;
	}

	/**
	 * With collisions off the body still reports contacts but nothing bounces off it
	 */
	public void setCollisionEffect(boolean state) {
		for (Fixture f : mBody.getFixtureList())
			f.setSensor(!state);
	}

	public void updateVelocity(float x, float y) {
		mBody.setLinearVelocity(x, y);
	}

	/**
	 * Add to the velocity; a fixed body starts moving, with gravity unless immuneToPhysics
	 */
	public void addVelocity(float x, float y, boolean immuneToPhysics) {
		if (mBody.getType() == BodyType.StaticBody)
			mBody.setType(immuneToPhysics ? BodyType.KinematicBody : BodyType.DynamicBody);
		Vector2 v = mBody.getLinearVelocity();
		mBody.setLinearVelocity(v.x + x, v.y + y);
	}

	/**
	 * Take the sprite out of the level
	 */
	public void remove(boolean quiet) {
		Level.mSprites.remove(this);
		mBody.setActive(false);
	}

	void render(SpriteBatch sb, float delta) {
		if (mImages == null)
			return;
		if (mAnimated) {
			mAnimationTime += delta;
			mImageFrame = (int) (mAnimationTime * 10) % mImages.length;
		}
		TextureRegion tr = mImages[mImageFrame];
		Vector2 pos = mBody.getPosition();
		sb.draw(tr, pos.x - mSize.x / 2, pos.y - mSize.y / 2, mSize.x / 2, mSize.y / 2, mSize.x, mSize.y, 1, 1,
				MathUtils.radiansToDegrees * mBody.getAngle());
	}

	/*
	 * The race's trigger tasks call these on whichever sprite touched a trigger; each moves the
	 * object of its kind, with its trigger, to the next slot that holds that kind. With no slot left
	 * the object stays behind, and its flag stays set so it does not fire again.
	 */

	public void moveTree() {
		if (Svg.moveToNextSlot(Svg.TREE))
			Physics.treeHit = false;
	}

	public void moveBuilding() {
		if (Svg.moveToNextSlot(Svg.BUILDING))
			Physics.buildingHit = false;
	}

	/**
	 * The truck hit the bad guy: count it
	 */
	public void moveHamburger() {
		Score.mGoodiesCollected[0]++;
		if (!Controls.blastTimerOn)
			Controls.blastTimer(Truck.truck.getYPosition(), "pow.png");
		if (Svg.moveToNextSlot(Svg.HAMBURGER))
			Physics.hamburgerHit = false;
	}

	public void moveCoin(boolean collected) {
		if (collected) {
			Score.saveCoins(Score.readCoins() + 100);
			MyLolGame.playChaching();
		}
		if (Svg.moveToNextSlot(Svg.COIN))
			Physics.coinHit = false;
	}

	public void movePlane() {
		if (Svg.moveToNextSlot(Svg.PLANE))
			Physics.planeHit = false;
	}

	public void moveHelicopter() {
		if (Svg.moveToNextSlot(Svg.HELICOPTER))
			Physics.helicopterHit = false;
	}

	/**
	 * A collected gas can fills the tank and shows the green indicator again
	 */
	public void moveGas(boolean collected) {
		if (collected) {
			Controls.gasLevel = 100;
			Level.sCurrent.mControls.remove(Controls.gas);
			Controls.addGasIndicator(325, 300, "Halogen.ttf", 0, 255, 0, 17);
			Controls.smileTimer();
		}
		if (Svg.moveToNextSlot(Svg.GAS))
			Physics.gasHit = false;
	}
}
