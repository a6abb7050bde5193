/*
 * Fixed image names per ad; clicks only logged.
 */
package roll.game.stickman.run;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the platform's ad service, which is not part of this project. It names three image
 * files in local storage and logs which ad was clicked.
 */
public class AdServiceStub implements IAdService {
	private static final String[] names = { "ad1.png", "ad2.png", "ad3.png" };

	@Override
	public String adName(int ad) {
		return names[ad - 1];
	}

	@Override
	public void onAdClick(int ad) {
		Gdx.app.log("AdServiceStub", "ad clicked: " + names[ad - 1]);
	}
}
