/*
 * Caches textures by file path so that each image is loaded once, and wraps the cached texture in
 * a fresh TextureRegion on every lookup.
 */
package roll.game.stickman.run;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Loads each texture once. Every call gives a new region, so flipping one leaves the others alone.
 */
public class TextureMgr {
	private static TextureMgr instance;
	/**
	 * Keyed by FileHandle path, so internal images and local ad files share one map.
	 */
	private HashMap<String, Texture> textures = new HashMap<String, Texture>();

	public static TextureMgr getInstance() {
		if (instance == null) {
			instance = new TextureMgr();
		}
		return instance;
	}

	public TextureRegion getTexture(String name) {
		// For example, the name platform loads images/platform.png from the internal assets.
		return getRegion(Gdx.files.internal("images/" + name + ".png"));
	}

	/**
	 * Null when local storage holds no such file.
	 */
	public TextureRegion getAdImageFromLocal(String name) {
		FileHandle file = Gdx.files.local(name);
		// This check comes first because constructing a Texture from a missing file throws.
		if (!file.exists()) {
			return null;
		}
		return getRegion(file);
	}

	private TextureRegion getRegion(FileHandle file) {
		Texture texture = textures.get(file.path());
		if (texture == null) {
			texture = new Texture(file);
			textures.put(file.path(), texture);
		}
		return new TextureRegion(texture);
	}
}
