/*
 * Each call to start sets up one level, and every rendered frame then runs update while playing.
 * update moves the hero sideways at a fixed speed, integrates jumps and falls through the hero's
 * v0, snaps the hero onto platforms reached from above, and collects the coins it overlaps. A
 * touch presses any clickable actor and, while playing, also makes the hero jump. A fail or clear
 * shows a dialog and clears playing, and retry or next calls start again.
 */
package roll.game.stickman.run.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

import roll.game.stickman.run.TextureMgr;
import roll.game.stickman.run.actors.AllPassDialog;
import roll.game.stickman.run.actors.Bonus;
import roll.game.stickman.run.actors.CoinActor;
import roll.game.stickman.run.actors.FailDialog;
import roll.game.stickman.run.actors.FenActor;
import roll.game.stickman.run.actors.HeroActor;
import roll.game.stickman.run.actors.SuccDialog;
import roll.game.stickman.run.forms.ClickInputListener;
import roll.game.stickman.run.forms.Dialog;
import roll.game.stickman.run.level.LevelMgr;

/**
 * Plays one level: the hero runs, a tap makes it jump, and it takes the coins. Falling off the
 * screen fails the level, taking the last coin passes it.
 */
public class GameScreen extends ScreenAdapter {
	public static GameScreen instance;
	// Pixels a second per unit of the hero's v0, the units of v0 lost a second, and the run speed.
	static final float JUMP_SPEED = 12;
	/**
	 * Example: a v0 of 10 rises at 120 units a second, and losing 120 units a second it reaches 0
	 * after about 0.083 s, where the fall begins.
	 */
	static final float GRAVITY = 120;
	static final float RUN_SPEED = 200;

	Stage stage;
	TextureRegion platformTex;
	Array<Rectangle> platforms;
	Array<CoinActor> coins = new Array<CoinActor>();
	// Reused every frame for the coin check.
	Rectangle heroBounds = new Rectangle();
	Rectangle coinBounds = new Rectangle();
	HeroActor hero;
	Bonus bonus;
	int level;
	int score;
	boolean playing;

	public GameScreen() {
		// The stage uses 800 by 480 virtual units and keeps the aspect ratio; platform, coin and
		// dialog coordinates are all in these units.
		stage = new Stage(800, 480, true);
		// Both listeners sit on the stage root, so every touch also reaches the jump listener
		// below.
		stage.addListener(new ClickInputListener());
		stage.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (playing) {
					hero.jump();
					// If jump set the hero rising, any fall in progress is cancelled so that
					// update treats the hero as going up.
					if (hero.isUp()) {
						hero.setDown(false);
					}
				}
				// Because this listener does not claim the touch, it gets no touchUp.
				return false;
			}
		});
		platformTex = TextureMgr.getInstance().getTexture("platform");
		instance = this;
	}

	public void start(int level) {
		this.level = level;
		// Removes the previous hero, coins, score label and any dialog before building the new
		// level.
		stage.getRoot().clearChildren();
		LevelMgr lm = LevelMgr.getInstance();
		// This is LevelMgr's own array, and this screen only reads it.
		platforms = lm.getPlatforms(level);
		coins.clear();
		for (Vector2 pos : lm.getCoins(level)) {
			CoinActor coin = new CoinActor();
			coin.setPosition(pos.x, pos.y);
			coins.add(coin);
			stage.addActor(coin);
		}
		Rectangle first = platforms.first();
		hero = new HeroActor();
		// Places the hero 20 units right of the first platform's left edge, with its feet on that
		// platform's top.
		hero.setPosition(first.x + 20, first.y + first.height);
		hero.startAni();
		stage.addActor(hero);
		score = 0;
		bonus = new Bonus(Color.WHITE);
		bonus.setPosition(20, 460);
		bonus.setText("0");
		stage.addActor(bonus);
		playing = true;
	}

	public void retry() {
		start(level);
	}

	public void next() {
		// Only valid while level + 1 is below getLevelCount.
		start(level + 1);
	}

	private void update() {
		float dt = Gdx.graphics.getDeltaTime();
		hero.act();
		// At 60 frames a second, 200 units a second is about 3.3 units per frame.
		float x = hero.getX() + (hero.isRight() ? RUN_SPEED : -RUN_SPEED) * dt;
		// The hero turns when this step would cross the stage's left or right edge; the step
		// itself is still taken this frame.
		if (hero.isLeft() && x < 0 || hero.isRight() && x + hero.getWidth() > stage.getWidth()) {
			hero.flip();
		}
		float y = hero.getY();
		// Only an airborne hero integrates v0; a standing hero keeps its y.
		if (hero.isUp() || hero.isDown()) {
			hero.actTimes();
			y += hero.v0 * JUMP_SPEED * dt;
			hero.v0 -= GRAVITY * dt;
			// At the top of the arc the rise becomes a fall, which turns on the landing check
			// below.
			if (hero.isUp() && hero.v0 <= 0) {
				hero.setUp(false);
				hero.setDown(true);
			}
		}
		if (!hero.isUp()) {
			// The platform under the feet, or the one whose top the feet passed this frame.
			Rectangle support = null;
			for (Rectangle p : platforms) {
				float top = p.y + p.height;
				// The platform must overlap the new x, and its top must lie between the old y and
				// the new y, so a fast fall cannot pass through it. A standing hero has a top
				// equal to both and stays supported, and when several platforms match, the last
				// one in the list wins.
				if (x + hero.getWidth() > p.x && x < p.x + p.width && top <= hero.getY() && top >= y) {
					support = p;
				}
			}
			if (support != null) {
				// Snaps the feet onto the top; landing from a fall also resets the jump count and
				// the air time.
				y = support.y + support.height;
				if (hero.isDown()) {
					hero.setDown(false);
					hero.jumps = 0;
					hero.times = 0;
					hero.doDownOver();
				}
			} else if (!hero.isDown()) {
				// Walking off an edge starts a fall from rest, and y begins to drop from the next
				// frame on.
				hero.setDown(true);
				hero.v0 = 0;
			}
		}
		hero.setPosition(x, y);
		// The level fails only once the hero's top edge is below 0, that is, once the hero has
		// dropped fully out of view.
		if (y + hero.getHeight() < 0) {
			showDialog(new FailDialog());
			return;
		}
		heroBounds.set(x, y, hero.getWidth(), hero.getHeight());
		// The loop runs backwards so that removeIndex does not skip the coin that moves into the
		// freed slot.
		for (int i = coins.size - 1; i >= 0; i--) {
			CoinActor coin = coins.get(i);
			if (heroBounds.overlaps(coinBounds.set(coin.getX(), coin.getY(), coin.getWidth(), coin.getHeight()))) {
				coins.removeIndex(i);
				take(coin);
			}
		}
	}

	private void take(CoinActor coin) {
		coin.remove();
		score += 100;
		bonus.setText("" + score);
		FenActor fen = new FenActor();
		fen.setPosition(coin.getX(), coin.getY());
		// The FenActor removes itself after half a second.
		fen.addAction(sequence(delay(0.5f), removeActor()));
		stage.addActor(fen);
		// Example with three levels: clearing level 1 shows SuccDialog because 2 < 3, while
		// clearing level 2 shows AllPassDialog.
		if (coins.size == 0) {
			LevelMgr.getInstance().pass(level);
			if (level + 1 < LevelMgr.getInstance().getLevelCount()) {
				showDialog(new SuccDialog());
			} else {
				showDialog(new AllPassDialog());
			}
		}
	}

	private void showDialog(Dialog dialog) {
		// Stops update, which freezes the hero; stage.act still runs, so dialogs and FenActor
		// actions go on.
		playing = false;
		dialog.setPosition(100, 80);
		stage.addActor(dialog);
	}

	@Override
	public void render(float delta) {
		// start must have run first, since platforms and hero are null before it.
		if (playing) {
			update();
		}
		Gdx.gl.glClearColor(0.6f, 0.8f, 1f, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// Platforms are drawn with the stage's batch and camera before stage.draw, so they share
		// the stage's units and lie under every actor.
		SpriteBatch batch = stage.getSpriteBatch();
		batch.setProjectionMatrix(stage.getCamera().combined);
		batch.begin();
		for (Rectangle p : platforms) {
			batch.draw(platformTex, p.x, p.y, p.width, p.height);
		}
		batch.end();
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void show() {
		// Each screen takes the input processor when it is shown, so touches reach only the
		// visible stage.
		Gdx.input.setInputProcessor(stage);
	}
}
