/*
 * Draws one image stretched over the whole screen on black, and keeps the menu music as static
 * state that outlives any one screen. setBackground and setMusic load from Media; play, pause and
 * stop act only once music is set, and they keep mMusicPlaying in step with the last call.
 */
package edu.ralnono.cse.lol;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The first screen: one picture. It also holds the music that plays on the menu.
 */
public class Splash extends ScreenAdapter {

	static TextureRegion sBackground;
	/**
	 * Set when the player turned the music off
	 */
	public static boolean userMusic = false;
	public static Music mMusic;
	public static boolean mMusicPlaying = false;

	public static void setBackground(String imgName) {
		sBackground = Media.getImage(imgName)[0];
	}

	public static void setMusic(String musicName) {
		mMusic = Media.getMusic(musicName);
	}

	public static void playMusic() {
		// Before setMusic this is a no-op and mMusicPlaying keeps its old value.
		if (mMusic != null) {
			mMusic.play();
			mMusicPlaying = true;
		}
	}

	public static void pauseMusic() {
		if (mMusic != null) {
			mMusic.pause();
			mMusicPlaying = false;
		}
	}

	public static void stopMusic() {
		if (mMusic != null) {
			mMusic.stop();
			mMusicPlaying = false;
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		SpriteBatch sb = Level.hudBatch();
		sb.begin();
		// Without setBackground only the black clear shows.
		if (sBackground != null)
			sb.draw(sBackground, 0, 0, Lol.sGame.mConfig.getScreenWidth(), Lol.sGame.mConfig.getScreenHeight());
		sb.end();
	}
}
