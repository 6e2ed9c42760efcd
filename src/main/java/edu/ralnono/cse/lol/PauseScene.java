package edu.ralnono.cse.lol;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Lines of text shown over a level; while they show, the level stands still, and a tap goes on
 */
public class PauseScene {

	static class Text {
		String mText;
		Color mColor;
		BitmapFont mFont;
	}

	static ArrayList<Text> sTexts = new ArrayList<Text>();
	static boolean sVisible = false;

	public static void addText(String text, int red, int green, int blue, String fontName, int size) {
		Text t = new Text();
		t.mText = text;
		t.mColor = new Color(red / 255f, green / 255f, blue / 255f, 1);
		t.mFont = Media.getFont(fontName, size);
		sTexts.add(t);
	}

	public static void show() {
		sVisible = true;
	}

	public static void reset() {
		sTexts.clear();
		sVisible = false;
	}

	/**
	 * The lines, centred, one under the other
	 */
	static void render(SpriteBatch sb) {
		if (!sVisible)
			return;
		float y = Lol.sGame.mConfig.getScreenHeight() / 2 + sTexts.size() * 15;
		for (Text t : sTexts) {
			TextBounds tb = t.mFont.getMultiLineBounds(t.mText);
			t.mFont.setColor(t.mColor);
			t.mFont.drawMultiLine(sb, t.mText, Lol.sGame.mConfig.getScreenWidth() / 2 - tb.width / 2, y);
			y -= tb.height + 10;
		}
	}
}
