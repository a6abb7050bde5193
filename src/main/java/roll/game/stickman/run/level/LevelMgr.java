/*
 * Parses levels.txt once, on first request, into per-level platforms and coins, and keeps progress
 * in the preferences as open, the highest unlocked level index.
 */
package roll.game.stickman.run.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Reads the levels from levels.txt and keeps, in the preferences, the highest level that is open.
 */
public class LevelMgr {
	private static LevelMgr instance;
	/**
	 * platforms and coins run in parallel: index i of each belongs to level i, and the getters
	 * return these stored arrays themselves.
	 */
	private Array<Array<Rectangle>> platforms = new Array<Array<Rectangle>>();
	private Array<Array<Vector2>> coins = new Array<Array<Vector2>>();
	private Preferences prefs;

	public static LevelMgr getInstance() {
		if (instance == null) {
			instance = new LevelMgr();
		}
		return instance;
	}

	private LevelMgr() {
		prefs = Gdx.app.getPreferences("roll.game.stickman.run");
		// Each line is level, platform x y width height, or coin x y; other lines and blank lines
		// are ignored, and a platform or coin line needs a level line above it.
		for (String line : Gdx.files.internal("levels.txt").readString().split("\n")) {
			String[] w = line.trim().split(" +");
			if (w[0].equals("level")) {
				platforms.add(new Array<Rectangle>());
				coins.add(new Array<Vector2>());
			} else if (w[0].equals("platform")) {
				platforms.peek().add(new Rectangle(Float.parseFloat(w[1]), Float.parseFloat(w[2]),
						Float.parseFloat(w[3]), Float.parseFloat(w[4])));
			} else if (w[0].equals("coin")) {
				coins.peek().add(new Vector2(Float.parseFloat(w[1]), Float.parseFloat(w[2])));
			}
		}
	}

	public int getLevelCount() {
		return platforms.size;
	}

	public Array<Rectangle> getPlatforms(int level) {
		return platforms.get(level);
	}

	public Array<Vector2> getCoins(int level) {
		return coins.get(level);
	}

	/**
	 * Level 0 is always open; any other opens when the one before it is passed.
	 */
	public boolean isLock(int level) {
		return level > prefs.getInteger("open", 0);
	}

	public void pass(int level) {
		// This only ever raises open: passing level 0 stores 1, and passing an earlier level
		// afterwards leaves the higher value in place.
		if (level + 1 > prefs.getInteger("open", 0)) {
			prefs.putInteger("open", level + 1);
			prefs.flush();
		}
	}
}
