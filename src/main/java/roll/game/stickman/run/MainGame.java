/*
 * Creates both screens once, opens on the level select, and forwards the numbered ad requests to
 * the IAdService it was given.
 */
package roll.game.stickman.run;

import com.badlogic.gdx.Game;

import roll.game.stickman.run.screens.GameScreen;
import roll.game.stickman.run.screens.MainScreen;

public class MainGame extends Game {
	public static MainGame instance;
	private IAdService adService;

	public MainGame(IAdService adService) {
		this.adService = adService;
		instance = this;
	}

	@Override
	public void create() {
		// Each screen constructor stores itself in its static instance field, and setScreen below
		// and the other screens reach the screens through those fields.
		new MainScreen();
		new GameScreen();
		setScreen(MainScreen.instance);
	}

	public String ad1Name() {
		return adService.adName(1);
	}

	public String ad2Name() {
		return adService.adName(2);
	}

	public String ad3Name() {
		return adService.adName(3);
	}

	public void ad1() {
		adService.onAdClick(1);
	}

	public void ad2() {
		adService.onAdClick(2);
	}

	public void ad3() {
		adService.onAdClick(3);
	}
}
