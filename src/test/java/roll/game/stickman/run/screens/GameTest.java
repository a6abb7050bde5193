/*
 * Drives the real game through its screens using synthetic touches and direct field access. Every
 * check runs inside onApp, which posts it to the render thread and waits, so state is read between
 * frames, and waitFor polls such checks for about three seconds. Before each test the preferences
 * are cleared, leaving only level 0 open, and the level select is shown again. The expected
 * numbers require levels.txt to hold three levels, with three coins in level 0 and its first
 * platform's top at 100.
 */
package roll.game.stickman.run.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import roll.game.stickman.run.IAdService;
import roll.game.stickman.run.MainGame;
import roll.game.stickman.run.TextureMgr;
import roll.game.stickman.run.actors.AllPassDialog;
import roll.game.stickman.run.actors.FailDialog;
import roll.game.stickman.run.actors.FenActor;
import roll.game.stickman.run.actors.HeroActor;
import roll.game.stickman.run.actors.LevelButton;
import roll.game.stickman.run.actors.SuccDialog;
import roll.game.stickman.run.level.LevelMgr;

/**
 * Plays the game in one real LwjglApplication; every step runs on its thread.
 */
public class GameTest {
	static final String PREFS = "roll.game.stickman.run";
	/**
	 * Set by the test ad service on each click, and read right after a tap, since tap waits for
	 * the click to finish.
	 */
	static int clickedAd;

	@BeforeClass
	public static void startGame() throws Exception {
		LwjglApplicationConfiguration.disableAudio = true;
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.width = 800;
		config.height = 480;
		config.useGL20 = true;
		// Stops the end of the application from calling System.exit inside the test JVM.
		config.forceExit = false;
		new LwjglApplication(new MainGame(new IAdService() {
			@Override
			public String adName(int ad) {
				// Ad images are looked up in target, where the ad test copies them.
				return "target/ad" + ad + ".png";
			}

			@Override
			public void onAdClick(int ad) {
				clickedAd = ad;
			}
		}), config);
		// MainGame.create runs on the application thread, so the test waits until the screens
		// exist.
		waitFor(() -> MainScreen.instance != null);
	}

	@Before
	public void mainScreen() throws Exception {
		onApp(() -> {
			// Clearing open locks every level except level 0.
			Gdx.app.getPreferences(PREFS).clear();
			Gdx.app.getPreferences(PREFS).flush();
			// setScreen calls show, which rebuilds the tiles with the fresh lock state.
			MainGame.instance.setScreen(MainScreen.instance);
		});
	}

	@Test
	public void startShowsOneTilePerLevelWithOnlyTheFirstOpen() throws Exception {
		onApp(() -> {
			assertEquals(3, MainScreen.instance.stage.getActors().size);
			assertTrue(MainScreen.instance.stage.getActors().get(0) instanceof LevelButton);
			assertFalse(LevelMgr.getInstance().isLock(0));
			assertTrue(LevelMgr.getInstance().isLock(1));
			assertTrue(LevelMgr.getInstance().isLock(2));
		});
	}

	@Test
	public void onlyAnOpenTileStartsItsLevel() throws Exception {
		onApp(() -> {
			Actor locked = MainScreen.instance.stage.getActors().get(1);
			// x 400 falls on tile 1 at 350, which is locked: the tile darkens and then restores,
			// but the screen does not change.
			Gdx.input.getInputProcessor().touchDown(400, 240, 0, 0);
			assertEquals(0.8f, locked.getColor().r, 0);
			Gdx.input.getInputProcessor().touchUp(400, 240, 0, 0);
			assertEquals(1f, locked.getColor().r, 0);
			assertSame(MainScreen.instance, MainGame.instance.getScreen());
		});
		// x 225 falls on tile 0 at 175.
		tap(225, 240);
		onApp(() -> {
			assertSame(GameScreen.instance, MainGame.instance.getScreen());
			assertEquals(0, GameScreen.instance.level);
		});
	}

	@Test
	public void heroRunsTheWayItFacesAndTurnsAtTheEdges() throws Exception {
		play(0);
		// Running for 300 ms at 200 units a second carries the hero well past 40 from its start
		// near x 20.
		Thread.sleep(300);
		onApp(() -> {
			assertTrue(hero().getX() > 40);
			// Placed near the right edge so the next step crosses it and the hero turns.
			hero().setX(745);
		});
		Thread.sleep(200);
		onApp(() -> {
			assertTrue(hero().isLeft());
			assertTrue(hero().getX() < 750);
			// The jump frame turns with the run frames.
			hero().jump();
			// currentFrame is private, so it is read by reflection.
			Field frame = HeroActor.class.getDeclaredField("currentFrame");
			frame.setAccessible(true);
			assertTrue(((TextureRegion) frame.get(hero())).isFlipX());
		});
	}

	@Test
	public void aTapJumpsAndTheHeroLandsOnThePlatform() throws Exception {
		play(0);
		// A tap while playing calls jump, and the second tap 150 ms later is a double jump.
		tap(400, 400);
		onApp(() -> {
			assertTrue(hero().isUp());
			assertEquals(1, hero().jumps);
		});
		Thread.sleep(150);
		tap(400, 400);
		onApp(() -> assertEquals(2, hero().jumps));
		waitFor(() -> hero().isDown());
		waitFor(() -> !hero().isDown());
		onApp(() -> {
			assertEquals(0, hero().jumps);
			assertEquals(0, hero().times, 0);
			// 100 is the top of level 0's first platform, where the hero lands.
			assertEquals(100, hero().getY(), 0);
		});
	}

	@Test
	public void jumpIsRefusedAfterTwoJumpsOrTooLongInTheAir() throws Exception {
		play(0);
		onApp(() -> {
			hero().jumps = 2;
			hero().jump();
			assertEquals(2, hero().jumps);
			hero().jumps = 0;
			// This much air time makes jump refuse, so the count and the rising state stay
			// unchanged.
			hero().times = 0.31f;
			hero().jump();
			assertEquals(0, hero().jumps);
			assertFalse(hero().isUp());
		});
	}

	@Test
	public void aCoinRaisesTheScoreAndLeavesAFenForAMoment() throws Exception {
		play(0);
		// At x 240 the hero meets one of level 0's three coins.
		onApp(() -> hero().setX(240));
		waitFor(() -> GameScreen.instance.score == 100);
		onApp(() -> {
			assertEquals(2, GameScreen.instance.coins.size);
			assertEquals(1, countFens());
		});
		// 700 ms outlasts the 0.5 s delay that removes the FenActor.
		Thread.sleep(700);
		onApp(() -> assertEquals(0, countFens()));
	}

	@Test
	public void fallingOffTheEdgeFailsAndRetryRestartsTheLevel() throws Exception {
		play(1);
		onApp(() -> {
			// Facing left from x 320, the hero runs off its platform and falls.
			hero().setX(320);
			hero().flip();
		});
		waitFor(() -> hero().isDown());
		waitFor(() -> FailDialog.instance != null && FailDialog.instance.getStage() != null);
		onApp(() -> assertFalse(GameScreen.instance.playing));
		// Touch y 290 is stage y 190; the dialog button under it is expected to restart the level,
		// as the asserts below check.
		tap(400, 290);
		onApp(() -> {
			assertEquals(1, GameScreen.instance.level);
			assertEquals(2, GameScreen.instance.coins.size);
			assertEquals(0, GameScreen.instance.score);
			assertEquals(20, hero().getX(), 5);
			assertTrue(hero().isRight());
			assertTrue(GameScreen.instance.playing);
			// Each hero flips regions of its own.
			TextureRegion flipped = TextureMgr.getInstance().getTexture("stick0");
			flipped.flip(true, false);
			assertTrue(flipped.isFlipX() != TextureMgr.getInstance().getTexture("stick0").isFlipX());
		});
	}

	@Test
	public void takingTheLastCoinUnlocksAndNextPlaysTheNextLevel() throws Exception {
		play(0);
		takeAllCoins();
		waitFor(() -> SuccDialog.instance != null && SuccDialog.instance.getStage() != null);
		onApp(() -> assertFalse(LevelMgr.getInstance().isLock(1)));
		// A fresh LwjglPreferences reads from storage, which shows that pass flushed the value.
		assertEquals(1, new LwjglPreferences(PREFS).getInteger("open"));
		tap(400, 290);
		onApp(() -> assertEquals(1, GameScreen.instance.level));
	}

	@Test
	public void passingTheLastLevelReturnsToAllOpenTiles() throws Exception {
		play(2);
		takeAllCoins();
		waitFor(() -> AllPassDialog.instance != null && AllPassDialog.instance.getStage() != null);
		tap(400, 290);
		onApp(() -> {
			assertSame(MainScreen.instance, MainGame.instance.getScreen());
			for (int i = 0; i < 3; i++) {
				// Passing level 2 stores open as 3, so all three levels are unlocked.
				assertFalse(LevelMgr.getInstance().isLock(i));
			}
		});
	}

	@Test
	public void adButtonsShowForLocalImagesAndReachTheAdService() throws Exception {
		// Files.copy fails if the file already exists, so a leftover target/ad1.png makes this
		// test fail.
		Files.copy(Paths.get("src/main/resources/images/coins.png"), Paths.get("target/ad1.png"));
		Files.copy(Paths.get("src/main/resources/images/coins.png"), Paths.get("target/ad3.png"));
		try {
			play(1);
			onApp(() -> hero().setY(-100));
			waitFor(() -> FailDialog.instance != null && FailDialog.instance.getStage() != null);
			// ad1 and ad3 have local images while ad2 has none, and the dialog is expected to hold
			// three children in this case.
			onApp(() -> assertEquals(3, FailDialog.instance.getChildren().size));
			// The ad service records each click synchronously, so clickedAd is already set when
			// tap returns.
			tap(370, 180);
			assertEquals(1, clickedAd);
			tap(570, 180);
			assertEquals(3, clickedAd);
		} finally {
			Files.delete(Paths.get("target/ad1.png"));
			Files.delete(Paths.get("target/ad3.png"));
		}
	}

	static HeroActor hero() {
		return GameScreen.instance.hero;
	}

	static int countFens() {
		int fens = 0;
		for (Actor actor : GameScreen.instance.stage.getActors()) {
			if (actor instanceof FenActor) {
				fens++;
			}
		}
		return fens;
	}

	static void play(int level) throws Exception {
		onApp(() -> {
			// pass(level - 1) opens every level up to level; for level 0 it stores nothing,
			// because 0 is not above the cleared value.
			LevelMgr.getInstance().pass(level - 1);
			// Shown again so the tiles read the new lock state.
			MainGame.instance.setScreen(MainScreen.instance);
		});
		// 225 + 175 * level lands 50 units inside the tile that starts at 175 + 175 * level.
		tap(225 + 175 * level, 240);
		onApp(() -> assertEquals(level, GameScreen.instance.level));
	}

	/** Puts the hero on each coin in turn. */
	static void takeAllCoins() throws Exception {
		while (true) {
			// A one-slot array, because the lambda cannot assign to a local variable.
			int[] left = new int[1];
			onApp(() -> {
				left[0] = GameScreen.instance.coins.size;
				if (left[0] > 0) {
					// Putting the hero on the last coin makes the next frame's update take it.
					hero().setPosition(GameScreen.instance.coins.peek().getX(), GameScreen.instance.coins.peek().getY());
				}
			});
			if (left[0] == 0) {
				return;
			}
			// Waits until this coin is gone before moving on to the next one.
			waitFor(() -> GameScreen.instance.coins.size < left[0]);
		}
	}

	static void tap(int x, int y) throws Exception {
		onApp(() -> {
			// Down and up happen in one posted step, so no frame runs between them.
			Gdx.input.getInputProcessor().touchDown(x, y, 0, 0);
			Gdx.input.getInputProcessor().touchUp(x, y, 0, 0);
		});
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		boolean[] met = new boolean[1];
		// 300 polls 10 ms apart give about three seconds before the assert fails.
		for (int i = 0; i < 300 && !met[0]; i++) {
			Thread.sleep(10);
			// Gdx.app stays null until the application thread starts, and onApp cannot post
			// without it.
			if (Gdx.app != null) {
				onApp(() -> met[0] = condition.call());
			}
		}
		assertTrue(met[0]);
	}

	interface Step {
		void run() throws Exception;
	}

	static void onApp(Step step) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		Throwable[] error = new Throwable[1];
		// Everything is caught so that countDown always runs and the test thread is never left
		// waiting.
		Gdx.app.postRunnable(() -> {
			try {
				step.run();
			} catch (Throwable e) {
				error[0] = e;
			}
			done.countDown();
		});
		done.await();
		// Exceptions and errors thrown by the step are rethrown on the test thread, so JUnit
		// reports them.
		if (error[0] instanceof Exception) {
			throw (Exception) error[0];
		}
		if (error[0] != null) {
			throw (Error) error[0];
		}
	}
}
