/*
 * Holds the running stick figure's frames and jump state: a looping nine-frame run animation, one
 * jump frame, and flags for rising and falling. A caller drives it each frame through the
 * no-argument act() to advance run frames and actTimes() to add elapsed time. jump() only sets v0
 * and isUp, and setUp/setDown report vertical motion back. The run loop plays only between
 * startAni and endAni, and startAni is ignored while the figure is rising or falling.
 */
package roll.game.stickman.run.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import roll.game.stickman.run.TextureMgr;

public class HeroActor extends Actor {

	boolean right = true;

	TextureRegion runTex[] = new TextureRegion[9];// 向右边跑

	private boolean isUp = false;
	private boolean isDown = false;

	public int jumps = 0;

	public float times = 0;
	public float v0; // 初速度

	private float stateTime = 0.0f;
	private boolean finish = true;

	TextureRegion jumpTex;

	TextureRegion currentFrame;// 当前帧

	// 动画播放对象
	private Animation runAnimation;

	float imageWidth;
	float imageHeight;

	public HeroActor() {

		jumpTex = TextureMgr.getInstance().getTexture("stickjump");

		for (int i = 0; i < 9; i++) {
			runTex[i] = TextureMgr.getInstance().getTexture("stick" + i);
		}

		currentFrame = runTex[0];

		// At 0.05 seconds per frame the looping nine-frame cycle lasts 0.45 seconds.
		runAnimation = new Animation(0.05f, runTex);
		
		imageWidth = 50;
		imageHeight = 62;
		setOrigin(25, 31);
		setSize(imageWidth, imageHeight);
	}

	/**
	 * Not the scene2d act(float) override, so the stage does not call it; the run frame advances
	 * only when a caller invokes this method.
	 */
	public void act() {
		float dt = Gdx.graphics.getDeltaTime() * 1;// 1 控制速度
		if (!finish) {
			stateTime = stateTime + dt;
			currentFrame = runAnimation.getKeyFrame(stateTime, true);
		}
	}

	public void actTimes() {
		float dt = Gdx.graphics.getDeltaTime();
		times = times + dt;
	}

	public void doDownOver() {
		if (finish) {
			currentFrame = runTex[0];
			startAni();
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Drawn at a fixed 60 by 80, 5 pixels below y, larger than the 50 by 62 bounds set in the
		// constructor.
		batch.draw(currentFrame, getX(), getY()-5, 60, 80);
	}

	public void endAni() {
		finish = true;
	}

	/**
	 * The regions are flipped in place, so two calls bring back the original facing, and the right
	 * flag tracks which way they face.
	 */
	public void flip() {
		right = !right;
		for (int i = 0; i < 9; i++) {
			runTex[i].flip(true, false);
		}
		jumpTex.flip(true, false);
	}

	public boolean isDown() {
		return isDown;
	}

	public boolean isLeft() {
		return !right;
	}

	public boolean isRight() {
		return right;
	}

	public boolean isUp() {
		return isUp;
	}

	public void jump() {
		endAni();
		currentFrame = jumpTex;
		// A new jump needs jumps at 0 or 1 and times no more than 0.3, so at most two jumps are
		// allowed; the jump frame is shown even when the jump is refused.
		if (jumps > 1 || times > 0.3) {
			return;
		}
		jumps++;
		v0 = 50;
		isUp = true;// 起跳

	}

	public void setDown(boolean isDown) {
		this.isDown = isDown;
		if (isDown) {
			currentFrame = jumpTex;
		}
	}

	public void setUp(boolean isUp) {
		this.isUp = isUp;

	}

	/**
	 * Restarts the loop from its first frame by zeroing stateTime.
	 */
	public void startAni() {
		if (isUp || isDown) {
			return;
		}
		finish = false;
		stateTime = 0.0f;
	}
}
