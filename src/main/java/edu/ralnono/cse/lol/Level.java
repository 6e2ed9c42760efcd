package edu.ralnono.cse.lol;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.Timer;
import com.solmenex.comicCar.MyLolGame;

/**
 * A level: its world, sprites, HUD controls and cameras. Each frame steps the world, runs the
 * events that contacts asked for, and draws the background, the sprites by z-index and the HUD.
 */
public class Level extends InputAdapter implements Screen {

	/**
	 * Something to do after the world step, when bodies may change
	 */
	public interface Action {
		void go();
	}

	public static Level sCurrent;
	public static OrthographicCamera mGameCam;
	/**
	 * Every sprite of the current level, drawn by z-index from 0 to 3
	 */
	public static ArrayList<PhysicsSprite> mSprites = new ArrayList<PhysicsSprite>();
	/**
	 * Where the camera looks when it chases nothing
	 */
	public static float initialX, initialY;
	/**
	 * Seconds the world moves each frame
	 */
	public static float timeStep = 1 / 45f;
	public static boolean isRacing = false;
	/**
	 * Strokes the player may still draw, up to maxScribbleNum
	 */
	public static int scribbleNum, maxScribbleNum;
	/**
	 * Set while a stroke of beans is being drawn; prevX/prevY is its last bean
	 */
	public static boolean scribDown = false;
	public static float prevX, prevY;
	/**
	 * Set once drawing may start, after delayScribble
	 */
	public static boolean scribbleTime = false;
	/**
	 * Set while a stroke is on its way back
	 */
	public static boolean replenishing = false;
	public static float rateA, rateB, flipTimer, flipDelay;
	public static int flipCoins;
	public static boolean multiPlayer, bounced, flipped, scoreOK, player1dead, player2dead, timerStarted, crashPlayed;

	static SpriteBatch sBatch;
	static OrthographicCamera sHudCam;

	public ArrayList<Controls.HudEntity> mControls = new ArrayList<Controls.HudEntity>();
	public ArrayList<Action> mOneTimeEvents = new ArrayList<Action>();
	public Score mScore = new Score();
	public ProjectilePool mProjectilePool = new ProjectilePool();
	public OrthographicCamera mBgCam;
	World mWorld;
	float mWidth, mHeight;
	Hero mChaseEntity;
	Enemy mDragged;
	Controls.HudEntity mHeld;
	Vector3 mHeldPoint;
	boolean mScreenshot;

	// scribble mode
	boolean mScribbleMode;
	String mScribbleImage;
	float mScribbleDuration, mScribbleWidth, mScribbleHeight, mScribbleDensity, mScribbleElasticity,
			mScribbleFriction, mScribbleReplenish;
	boolean mScribbleMoveable;

	/**
	 * Start a new current level of a size in metres
	 */
	public static void configure(float width, float height) {
		sCurrent = new Level();
		sCurrent.mWidth = width;
		sCurrent.mHeight = height;
		int w = Lol.sGame.mConfig.getScreenWidth(), h = Lol.sGame.mConfig.getScreenHeight();
		mGameCam = new OrthographicCamera(w / Physics.PIXEL_METER_RATIO, h / Physics.PIXEL_METER_RATIO);
		sCurrent.mBgCam = new OrthographicCamera(w, h);
	}

	public World getmWorld() {
		return mWorld;
	}

	public void setmWorld(World world) {
		mWorld = world;
	}

	public void addSprite(PhysicsSprite sprite, int zIndex) {
		sprite.mZIndex = zIndex;
		mSprites.add(sprite);
	}

	/**
	 * The batch, set to draw in screen pixels with the origin at the bottom left
	 */
	static SpriteBatch hudBatch() {
		if (sBatch == null) {
			sBatch = new SpriteBatch();
			sHudCam = new OrthographicCamera();
			sHudCam.setToOrtho(false, Lol.sGame.mConfig.getScreenWidth(), Lol.sGame.mConfig.getScreenHeight());
		}
		sBatch.setProjectionMatrix(sHudCam.combined);
		return sBatch;
	}

	/**
	 * Keep the camera on a hero, at the hero's camera offset
	 */
	public static void setCameraChase(Hero hero) {
		sCurrent.mChaseEntity = hero;
	}

	/**
	 * Call onTimerTrigger with the id after some seconds
	 */
	public static void setTimerTrigger(final int id, float seconds) {
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				Lol.sGame.onTimerTrigger(id, Lol.sGame.mCurrLevelNum);
			}
		}, seconds);
	}

	/**
	 * Call onEnemyTimerTrigger with the id after some seconds, if the enemy is still there
	 */
	public static void setEnemyTimerTrigger(final int id, float seconds, final Enemy enemy) {
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				if (mSprites.contains(enemy))
					Lol.sGame.onEnemyTimerTrigger(id, Lol.sGame.mCurrLevelNum, enemy);
			}
		}, seconds);
	}

	/**
	 * Let a drag lay beans of an image along its path. Each bean stays for duration seconds; each
	 * stroke uses one of scribbleNum, and one comes back every replenishSeconds.
	 */
	public static void setScribbleMode(String imgName, float duration, float width, float height, float density,
			float elasticity, float friction, boolean moveable, float replenishSeconds) {
		Level l = sCurrent;
		l.mScribbleMode = true;
		l.mScribbleImage = imgName;
		l.mScribbleDuration = duration;
		l.mScribbleWidth = width;
		l.mScribbleHeight = height;
		l.mScribbleDensity = density;
		l.mScribbleElasticity = elasticity;
		l.mScribbleFriction = friction;
		l.mScribbleMoveable = moveable;
		l.mScribbleReplenish = replenishSeconds;
	}

	/**
	 * Drawing starts a second from now, so the touch that started the level draws nothing
	 */
	public static void delayScribble() {
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				scribbleTime = true;
			}
		}, 1);
	}

	/**
	 * Save the next frame as screenshot.png and ask the host to share it
	 */
	public static void takeScreenshot() {
		sCurrent.mScreenshot = true;
	}

	private void layBean(float x, float y) {
		final Obstacle bean = Obstacle.makeAsBox(x - mScribbleWidth / 2, y - mScribbleHeight / 2, mScribbleWidth,
				mScribbleHeight, mScribbleImage);
		if (mScribbleMoveable)
			bean.mBody.setType(BodyType.DynamicBody);
		bean.setPhysics(mScribbleDensity, mScribbleElasticity, mScribbleFriction);
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				bean.remove(false);
			}
		}, mScribbleDuration);
		prevX = x;
		prevY = y;
	}

	private void replenish() {
		if (replenishing || scribbleNum >= maxScribbleNum)
			return;
		replenishing = true;
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				scribbleNum++;
				replenishing = false;
				replenish();
			}
		}, mScribbleReplenish);
	}

	@Override
	public void render(float delta) {
		if (!PauseScene.sVisible) {
			mWorld.step(timeStep, 8, 3);
			ArrayList<Action> events = new ArrayList<Action>(mOneTimeEvents);
			mOneTimeEvents.clear();
			for (Action a : events)
				a.go();
		}
		if (mHeld != null)
			mHeld.onHold(mHeldPoint);

		float x = initialX, y = initialY;
		if (mChaseEntity != null) {
			Vector2 p = mChaseEntity.mBody.getPosition();
			x = MathUtils.clamp(p.x + mChaseEntity.mCameraOffset.x, 0, mWidth);
			y = MathUtils.clamp(p.y + mChaseEntity.mCameraOffset.y, 0, mHeight);
		}
		mGameCam.position.set(x, y, 0);
		mGameCam.update();

		Gdx.gl.glClearColor(Background.sColor.r, Background.sColor.g, Background.sColor.b, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		SpriteBatch sb = hudBatch();
		Background.render(mBgCam, sb, x, y);

		sb.setProjectionMatrix(mGameCam.combined);
		sb.begin();
		ArrayList<PhysicsSprite> sprites = new ArrayList<PhysicsSprite>(mSprites);
		for (int z = 0; z < 4; z++)
			for (PhysicsSprite s : sprites)
				if (s.mZIndex == z)
					s.render(sb, delta);
		sb.end();

		hudBatch().begin();
		for (Controls.HudEntity c : new ArrayList<Controls.HudEntity>(mControls))
			c.render(sb);
		PauseScene.render(sb);
		sb.end();

		if (mScreenshot) {
			mScreenshot = false;
			int w = Gdx.graphics.getWidth(), h = Gdx.graphics.getHeight();
			byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, w, h, true);
			Pixmap pm = new Pixmap(w, h, Pixmap.Format.RGBA8888);
			BufferUtils.copy(pixels, 0, pm.getPixels(), pixels.length);
			PixmapIO.writePNG(Gdx.files.local("screenshot.png"), pm);
			pm.dispose();
			MyLolGame.shareScreenshot();
		}
	}

	/**
	 * A touch goes to the HUD controls first, then to a sprite with a touch action under it, then
	 * starts a stroke of beans in scribble mode.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (PauseScene.sVisible) {
			PauseScene.sVisible = false;
			return true;
		}
		Vector3 hud = sHudCam.unproject(new Vector3(screenX, screenY, 0));
		Vector3 world = mGameCam.unproject(new Vector3(screenX, screenY, 0));
		for (Controls.HudEntity c : new ArrayList<Controls.HudEntity>(mControls)) {
			if (c.mIsTouchable && c.mRange.contains(hud.x, hud.y)) {
				mHeld = c;
				mHeldPoint = world;
				c.onDownPress(world);
				return true;
			}
		}
		ArrayList<PhysicsSprite> sprites = new ArrayList<PhysicsSprite>(mSprites);
		for (int i = sprites.size() - 1; i >= 0; i--) {
			PhysicsSprite s = sprites.get(i);
			float sx = s.getXPosition(), sy = s.getYPosition();
			if (world.x >= sx && world.x <= sx + s.mSize.x && world.y >= sy && world.y <= sy + s.mSize.y
					&& s.onTouch(world))
				return true;
		}
		if (mScribbleMode && scribbleTime && scribbleNum > 0) {
			scribDown = true;
			scribbleNum--;
			layBean(world.x, world.y);
			replenish();
		}
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		Vector3 world = mGameCam.unproject(new Vector3(screenX, screenY, 0));
		if (mHeld != null)
			mHeldPoint = world;
		if (mDragged != null)
			mDragged.onDrag(world);
		// beans go down one bean-width apart along the path, so a fast drag leaves no gaps
		while (scribDown && Vector2.dst(prevX, prevY, world.x, world.y) >= mScribbleWidth) {
			Vector2 step = new Vector2(world.x - prevX, world.y - prevY).nor().scl(mScribbleWidth);
			layBean(prevX + step.x, prevY + step.y);
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (mHeld != null)
			mHeld.onUpPress();
		mHeld = null;
		mDragged = null;
		scribDown = false;
		return true;
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}
}
