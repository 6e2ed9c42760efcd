package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Timer;
import com.solmenex.comicCar.MyLolGame;

/**
 * The score of the current level, how a level ends, and everything the game saves between runs
 */
public class Score {

	public static int[] mGoodiesCollected = new int[4];
	/**
	 * Set when the truck reached the flag without hitting every bad guy
	 */
	public static boolean checkpointMissed = false;
	/**
	 * Set once the current level has ended
	 */
	public static boolean mGameOver = false;

	public float mCountDownRemaining;
	public float mWinCountRemaining;
	public float mStopWatchProgress;
	public int mDistance;
	public int mEnemiesDefeated;
	int mVictoryDestinations = 1;
	int mDestinationArrivals;

	public static int getGoodiesCollected1() {
		return mGoodiesCollected[0];
	}

	/**
	 * How many arrivals at a destination win the level
	 */
	public static void setVictoryDestination(int howMany) {
		Level.sCurrent.mScore.mVictoryDestinations = howMany;
	}

	/**
	 * Enough arrivals end the race: a win if every bad guy was hit
	 */
	void onDestinationArrive() {
		mDestinationArrivals++;
		if (mDestinationArrivals < mVictoryDestinations)
			return;
		if (mGoodiesCollected[0] >= MyLolGame.levelNum) {
			endLevel(true);
		} else {
			checkpointMissed = true;
			endLevel(false);
		}
	}

	/**
	 * A loss about 2 seconds from now, unless the level has ended by then
	 */
	public static void delayLevelEnd() {
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				if (!mGameOver)
					endLevel(false);
			}
		}, 2);
	}

	/**
	 * End the level once: restart it if asked, else go to rider choice to show the result
	 */
	public static void endLevel(boolean win) {
		if (mGameOver)
			return;
		mGameOver = true;
		Level.isRacing = false;
		int level = Lol.sGame.mCurrLevelNum;
		Lol.sGame.levelCompleteTrigger(level, win);
		Timer.instance().clear();
		if (Controls.restartLevel) {
			Lol.sGame.doPlayLevel(level);
			return;
		}
		if (win) {
			Media.getSound(PostScene.sWinSound).play();
			if (readUnlocked() == level)
				saveUnlocked(level + 1);
		}
		MyLolGame.lostRace = !win;
		MyLolGame.isPostScene = true;
		Lol.sGame.doPlayLevel(-1);
	}

	static Preferences prefs() {
		return Gdx.app.getPreferences("comicCar");
	}

	private static int read(String key) {
		return prefs().getInteger(key, 0);
	}

	private static void save(String key, int value) {
		prefs().putInteger(key, value).flush();
	}

	public static int readCoins() {
		return read("coins");
	}

	public static void saveCoins(int coins) {
		save("coins", coins);
	}

	/**
	 * The highest race the player may play, 1 on a first run
	 */
	public static int readUnlocked() {
		return prefs().getInteger("unlocked", 1);
	}

	public static void saveUnlocked(int level) {
		save("unlocked", level);
	}

	public static int readHeadUnlock(int head) {
		return read("head" + head);
	}

	public static void saveHeadUnlock(int head) {
		save("head" + head, 1);
	}

	public static int readSledUnlock(int sled) {
		return read("sled" + sled);
	}

	public static void saveSledUnlock(int sled) {
		save("sled" + sled, 1);
	}

	public static int readColorUnlock(int sled, int color) {
		return read("color" + sled + "-" + color);
	}

	public static void saveColorUnlock(int sled, int color) {
		save("color" + sled + "-" + color, 1);
	}

	public static int readSpeedUnlock(int sled, int speed) {
		return read("speed" + sled + "-" + speed);
	}

	public static void saveSpeedUnlock(int sled, int speed) {
		save("speed" + sled + "-" + speed, 1);
	}

	public static int readBgUnlock(int background) {
		return read("background" + background);
	}

	public static void saveBgUnlock(int background) {
		save("background" + background, 1);
	}

	public static int readAdFree() {
		return read("adFree");
	}

	public static int readRateAsk() {
		return read("rateAsk");
	}

	public static void saveFirstBuy(int firstBuy) {
		save("firstBuy", firstBuy);
	}
}
