/*
 * A clickable actor sized to its region in pixels, which tints itself grey while pressed and calls
 * an optional listener when released.
 */
package roll.game.stickman.run.forms;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A button drawn from one region. Touch down darkens it, touch up restores it and fires the click.
 */
public class GameButton extends Actor implements IClickable {

	private OnClickListener listener;
	private TextureRegion region;
	private String id;

	public GameButton(TextureRegion region, String id) {
		this.region = region;
		this.id = id;
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		Color color = getColor();
		// The batch colour is saved and restored so this button's tint does not carry over to
		// actors drawn after it.
		Color spriteColor = batch.getColor();
		// Multiplying by parentAlpha means that fading a parent group also fades the button.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, getX(), getY(), getWidth(), getHeight());
		batch.setColor(spriteColor);
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void onTouchDown() {
		// Only RGB changes and alpha is kept, so a white button becomes 0.8 grey while it is held.
		getColor().set(0.8f, 0.8f, 0.8f, getColor().a);
	}

	@Override
	public void onTouchUp() {
		getColor().set(1f, 1f, 1f, getColor().a);
		if (listener != null) {
			listener.onClick(this);
		}
	}

	public void setOnClickListener(OnClickListener listener) {
		this.listener = listener;
	}
}
