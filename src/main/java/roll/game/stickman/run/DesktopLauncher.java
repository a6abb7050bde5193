/*
 * Opens an 800 by 480 desktop window running MainGame, with AdServiceStub as its ad service.
 */
package roll.game.stickman.run;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class DesktopLauncher {

	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "stickman runner";
		// This matches the 800 by 480 stages of both screens, so window and stage coordinates map
		// one to one.
		config.width = 800;
		config.height = 480;
		// Under GL1, 0.9.9 refuses textures whose sides are not powers of two.
		config.useGL20 = true;
		new LwjglApplication(new MainGame(new AdServiceStub()), config);
	}
}
