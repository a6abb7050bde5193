/*
 * A Group that paints an optional background before its children; subclasses override
 * drawBackground, and dismiss detaches the group from its stage.
 */
package roll.game.stickman.run.forms;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A group whose background is drawn under its children.
 */
public class Dialog extends Group {

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		drawBackground(batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}

	/**
	 * Empty by default, so a plain Dialog draws only its children.
	 */
	protected void drawBackground(SpriteBatch batch, float parentAlpha) {
	}

	public void dismiss() {
		remove();
	}
}
