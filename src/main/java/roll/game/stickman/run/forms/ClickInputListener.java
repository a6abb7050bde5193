/*
 * Routes stage touches to IClickable actors: touchDown presses the actor that was hit and claims
 * the touch, so that same actor later receives touchUp.
 */
package roll.game.stickman.run.forms;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Added to a stage, it presses the IClickable actor that a touch hits and releases it on touch up.
 */
public class ClickInputListener extends InputListener {

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (!(event.getTarget() instanceof IClickable)) {
			// Returning false leaves the touch unclaimed, so no touchUp follows for targets that
			// are not clickable.
			return false;
		}
		((IClickable) event.getTarget()).onTouchDown();
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// Only called after touchDown returned true, so the target is the pressed IClickable.
		((IClickable) event.getTarget()).onTouchUp();
	}
}
