/*
 * Builds one LevelButton per level every time it is shown; clicking an unlocked tile starts that
 * level on the GameScreen and switches to it.
 */
package roll.game.stickman.run.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Stage;

import roll.game.stickman.run.MainGame;
import roll.game.stickman.run.actors.LevelButton;
import roll.game.stickman.run.forms.ClickInputListener;
import roll.game.stickman.run.forms.IClickable;
import roll.game.stickman.run.forms.OnClickListener;
import roll.game.stickman.run.level.LevelMgr;

/**
 * Level select: one tile per level. An open tile starts its level on the game screen.
 */
public class MainScreen extends ScreenAdapter implements OnClickListener {
	public static MainScreen instance;
	Stage stage;

	public MainScreen() {
		stage = new Stage(800, 480, true);
		stage.addListener(new ClickInputListener());
		instance = this;
	}

	@Override
	public void show() {
		// A LevelButton reads its lock once, so the tiles are made anew each time.
		stage.getRoot().clearChildren();
		for (int i = 0; i < LevelMgr.getInstance().getLevelCount(); i++) {
			LevelButton btn = new LevelButton(i);
			// Tiles step 175 units to the right from x 175: level 0 sits at 175, level 1 at 350
			// and level 2 at 525, all at y 190.
			btn.setPosition(175 + i * 175, 190);
			btn.setOnClickListener(this);
			stage.addActor(btn);
		}
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void onClick(IClickable target) {
		// Relies on the button id being the level index as decimal text; any other id makes
		// parseInt throw.
		int level = Integer.parseInt(target.getId());
		if (!LevelMgr.getInstance().isLock(level)) {
			// start runs before setScreen so the game screen already has its hero and platforms
			// when it first renders.
			GameScreen.instance.start(level);
			MainGame.instance.setScreen(GameScreen.instance);
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.2f, 0.2f, 0.3f, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}
}
