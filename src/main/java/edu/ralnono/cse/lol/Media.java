package edu.ralnono.cse.lol;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

/**
 * Loads the images, sounds, music and fonts by file name, once each.
 */
public class Media {

	private static final HashMap<String, TextureRegion[]> sImages = new HashMap<String, TextureRegion[]>();
	private static final HashMap<String, Sound> sSounds = new HashMap<String, Sound>();
	private static final HashMap<String, Music> sTunes = new HashMap<String, Music>();
	private static final HashMap<String, BitmapFont> sFonts = new HashMap<String, BitmapFont>();

	public static void registerImage(String imgName) {
		sImages.put(imgName, new TextureRegion[] { new TextureRegion(new Texture(Gdx.files.internal(imgName))) });
	}

	/**
	 * An image holding rows x columns frames of equal size, read left to right, top to bottom.
	 */
	public static void registerAnimatableImage(String imgName, int rows, int columns) {
		Texture t = new Texture(Gdx.files.internal(imgName));
		TextureRegion[][] grid = TextureRegion.split(t, t.getWidth() / columns, t.getHeight() / rows);
		TextureRegion[] frames = new TextureRegion[rows * columns];
		for (int r = 0; r < rows; r++)
			for (int c = 0; c < columns; c++)
				frames[r * columns + c] = grid[r][c];
		sImages.put(imgName, frames);
	}

	/**
	 * The frames of an image; an image that was not registered is loaded now if its file exists.
	 * An empty or unknown name gives null, which draws nothing.
	 */
	public static TextureRegion[] getImage(String imgName) {
		if (!sImages.containsKey(imgName) && !imgName.equals("") && Gdx.files.internal(imgName).exists())
			registerImage(imgName);
		return sImages.get(imgName);
	}

	public static void registerSound(String soundName) {
		sSounds.put(soundName, Gdx.audio.newSound(Gdx.files.internal(soundName)));
	}

	public static Sound getSound(String soundName) {
		return sSounds.get(soundName);
	}

	public static void registerMusic(String musicName, boolean loop) {
		Music m = Gdx.audio.newMusic(Gdx.files.internal(musicName));
		m.setLooping(loop);
		sTunes.put(musicName, m);
	}

	public static Music getMusic(String musicName) {
		return sTunes.get(musicName);
	}

	/**
	 * A font made from a .ttf file at a pixel size.
	 */
	public static BitmapFont getFont(String fontFileName, int fontSize) {
		String key = fontFileName + "-" + fontSize;
		BitmapFont f = sFonts.get(key);
		if (f == null) {
			FileHandle file = Gdx.files.internal(fontFileName);
			FreeTypeFontGenerator generator = new FreeTypeFontGenerator(file);
			FreeTypeFontParameter p = new FreeTypeFontParameter();
			p.size = fontSize;
			f = generator.generateFont(p);
			generator.dispose();
			sFonts.put(key, f);
		}
		return f;
	}
}
