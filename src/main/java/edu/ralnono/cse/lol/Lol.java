package edu.ralnono.cse.lol;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

/**
 * The base of a game: it starts the splash screen, then shows the levels and help scenes that the
 * game configures, and calls the game's hooks when something happens in a level.
 */
public abstract class Lol extends Game {

	public static Lol sGame;
	public LolConfiguration mConfig;
	public ChooserConfiguration mChooserConfig;
	/**
	 * The level being played; negative numbers are the game's own scenes.
	 */
	public int mCurrLevelNum;

	@Override
	public void create() {
		sGame = this;
		mConfig = lolConfig();
		mChooserConfig = chooserConfig();
		nameResources();
		configureSplash();
		setScreen(new Splash());
	}

	public void doPlayLevel(int which) {
		mCurrLevelNum = which;
		configureLevel(which);
		setScreen(Level.sCurrent);
	}

	public void doHelpLevel(int which) {
		configureHelpScene(which);
		setScreen(HelpLevel.sCurrent);
	}

	public void doQuit() {
		Gdx.app.exit();
	}

	public abstract void nameResources();

	public abstract void configureSplash();

	public abstract void configureLevel(int whichLevel);

	public abstract void configureHelpScene(int whichScene);

	public abstract void onTouchTrigger(int id, int whichLevel, PhysicsSprite entity);

	public abstract void onTimerTrigger(int id, int whichLevel);

	public abstract void onEnemyTimerTrigger(int id, int whichLevel, Enemy enemy);

	public abstract void onHeroCollideTrigger(int id, int whichLevel, Obstacle obstacle, Hero hero);

	public abstract void onEnemyDefeatTrigger(int id, int whichLevel, Enemy enemy);

	public abstract void onEnemyCollideTrigger(int id, int whichLevel, Obstacle obstacle, Enemy enemy);

	public abstract void onProjectileCollideTrigger(int id, int whichLevel, Obstacle obstacle, Projectile projectile);

	public abstract void levelCompleteTrigger(int whichLevel, boolean win);

	public abstract void onControlPressTrigger(int id, int whichLevel);

	public abstract void onStrengthChangeTrigger(int whichLevel, Hero h);

	public abstract LolConfiguration lolConfig();

	public abstract ChooserConfiguration chooserConfig();
}
