/*
 * A clickable level-select tile: a locked level shows the "lock" texture with no number, while an
 * unlocked one shows "lockbg" with its one-based number drawn on top. Touch down dims the tint to
 * 0.8, and touch up restores white and passes this button to the listener. The button id is the
 * zero-based level as a string. Lock state is read once in the constructor, so a later unlock
 * shows only on a newly built tile.
 */
package roll.game.stickman.run.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import roll.game.stickman.run.FontMgr;
import roll.game.stickman.run.TextureMgr;
import roll.game.stickman.run.forms.IClickable;
import roll.game.stickman.run.forms.OnClickListener;
import roll.game.stickman.run.level.LevelMgr;

public class LevelButton extends Actor implements IClickable {

	private OnClickListener listener;
	private TextureRegion region;
	private int level;
	private boolean lock;
	BitmapFont font;

	public LevelButton(int level) {
		this.level = level;
		this.lock = LevelMgr.getInstance().isLock(level);
		region = TextureMgr.getInstance().getTexture("lockbg");
		if (lock) {
			region = TextureMgr.getInstance().getTexture("lock");
		}
		setTextureRegion(region);
		font = FontMgr.getInstance().getFont32();
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		Color spriteColor = batch.getColor();
		// The actor tint is multiplied into the batch color, and the batch's own color is saved
		// first so it can be put back afterwards.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float x = getX();
		float y = getY();
		float scaleX = getScaleX();
		float scaleY = getScaleY();
		if (region != null) {
			float angle = getRotation();
			// The plain draw is used when there is no scale or rotation; otherwise the full form
			// applies origin, scale and angle.
			if (scaleX == 1 && scaleY == 1 && angle == 0) {
				batch.draw(region, x, y, getWidth(), getHeight());
			} else {
				batch.draw(region, x, y, getOriginX(), getOriginY(), getWidth(), getHeight(), scaleX, scaleY, angle);
			}
		}
		if (!lock) {
			font.setScale(2);
			// Level 0 prints "1". setScale(2) changes the font object itself, so later users of
			// that font draw at scale 2 unless they set their own scale.
			font.draw(batch, "" + (level + 1), getX() + 30, getY() + 75);
		}
		batch.setColor(spriteColor);
	}

	@Override
	public String getId() {
		// Gives the zero-based level, so level 4 has id "4" even though it shows "5".
		return "" + level;
	}

	@Override
	public void onTouchDown() {
		Color color = getColor();
		// The tint is changed in place on the actor's color object, and draw then applies it
		// through the batch.
		color.r = 0.8f;
		color.g = 0.8f;
		color.b = 0.8f;
	}

	@Override
	public void onTouchUp() {
		Color color = getColor();
		color.r = 1f;
		color.g = 1f;
		color.b = 1f;
		if (listener != null) {
			listener.onClick(LevelButton.this);
		}

	}

	public void setOnClickListener(OnClickListener listener) {
		this.listener = listener;
	}

	public void setTextureRegion(TextureRegion region) {
		this.region = region;
		float width = region.getRegionWidth();
		// Width and height are taken as absolute values, so a negative region size still gives the
		// actor a positive size.
		if (width < 0) {
			width = -width;
		}
		float height = region.getRegionHeight();
		if (height < 0) {
			height = -height;
		}
		setSize(width, height);
	}

}
