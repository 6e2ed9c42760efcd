package edu.ralnono.cse.lol;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The picture layers behind a level; each scrolls at its own speed relative to the camera
 */
public class Background {

	static class Layer {
		float mXSpeed;
		float mYSpeed;
		TextureRegion mImage;
		float mYOffset;
		float mWidth;
		float mHeight;
	}

	public static ArrayList<Layer> mLayers = new ArrayList<Layer>();
	/**
	 * The colour the screen is cleared with
	 */
	static Color sColor = new Color(0, 0, 0, 1);

	public static void setColor(int red, int green, int blue) {
		sColor.set(red / 255f, green / 255f, blue / 255f, 1);
	}

	/**
	 * A layer repeated across the level, in pixels: it moves xSpeed (and ySpeed) pixels for every
	 * pixel the camera moves, and sits yOffset pixels above the bottom of the screen.
	 */
	public static void addHorizontalLayer(float xSpeed, float ySpeed, String imgName, float yOffset, int width,
			int height) {
		Layer l = new Layer();
		l.mXSpeed = xSpeed;
		l.mYSpeed = ySpeed;
		l.mImage = Media.getImage(imgName)[0];
		l.mYOffset = yOffset;
		l.mWidth = width;
		l.mHeight = height;
		mLayers.add(l);
	}

	/**
	 * Draw the layers for a game camera whose centre is at x, y metres
	 */
	static void render(OrthographicCamera bgCam, SpriteBatch sb, float x, float y) {
		for (Layer l : mLayers) {
			bgCam.position.set(bgCam.viewportWidth / 2 + x * Physics.PIXEL_METER_RATIO * l.mXSpeed,
					bgCam.viewportHeight / 2 + y * Physics.PIXEL_METER_RATIO * l.mYSpeed, 0);
			bgCam.update();
			sb.setProjectionMatrix(bgCam.combined);
			sb.begin();
			float halfWidth = bgCam.viewportWidth * bgCam.zoom / 2;
			float left = bgCam.position.x - halfWidth;
			float start = (float) Math.floor(left / l.mWidth) * l.mWidth;
			for (float tx = start; tx < bgCam.position.x + halfWidth; tx += l.mWidth)
				sb.draw(l.mImage, tx, l.mYOffset, l.mWidth, l.mHeight);
			sb.end();
		}
	}
}
