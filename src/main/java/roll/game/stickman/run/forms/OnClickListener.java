/*
 * GameButton calls this on touch up, passing itself as the target.
 */
package roll.game.stickman.run.forms;

public interface OnClickListener {

	void onClick(IClickable target);
}
