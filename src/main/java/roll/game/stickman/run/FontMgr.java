/*
 * Lazily creates one shared BitmapFont on first request and hands out that same instance
 * afterwards.
 */
package roll.game.stickman.run;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Holds the one font the actors share. libGDX's built-in font stands in for the missing font file.
 */
public class FontMgr {
	private static FontMgr instance;
	private BitmapFont font32;

	public static FontMgr getInstance() {
		if (instance == null) {
			instance = new FontMgr();
		}
		return instance;
	}

	public BitmapFont getFont32() {
		if (font32 == null) {
			// Building a BitmapFont loads a texture, so this needs a GL context and must be called
			// only after the application has started.
			font32 = new BitmapFont();
		}
		return font32;
	}
}
