package edu.ralnono.cse.lol;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A screen of pictures; a tap on it goes to rider choice
 */
public class HelpLevel extends ScreenAdapter {

	public static HelpLevel sCurrent;
	Color mColor = new Color(0, 0, 0, 1);
	ArrayList<Controls.HudEntity> mPictures = new ArrayList<Controls.HudEntity>();

	/**
	 * Start a new help scene with a background colour
	 */
	public static void configure(int red, int green, int blue) {
		sCurrent = new HelpLevel();
		sCurrent.mColor.set(red / 255f, green / 255f, blue / 255f, 1);
	}

	/**
	 * Show a picture at a place on the screen, in pixels
	 */
	public static void drawPicture(int x, int y, int width, int height, String imgName) {
		sCurrent.mPictures.add(new Controls.HudEntity(imgName, x, y, width, height));
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer, int button) {
				Lol.sGame.doPlayLevel(-1);
				return true;
			}
		});
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(mColor.r, mColor.g, mColor.b, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		SpriteBatch sb = Level.hudBatch();
		sb.begin();
		for (Controls.HudEntity p : mPictures)
			p.render(sb);
		sb.end();
	}
}
