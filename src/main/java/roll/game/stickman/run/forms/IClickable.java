/*
 * The id lets listeners such as MainScreen tell the clicked actors apart.
 */
package roll.game.stickman.run.forms;

/**
 * An actor that ClickInputListener presses and releases.
 */
public interface IClickable {

	String getId();

	void onTouchDown();

	void onTouchUp();
}
