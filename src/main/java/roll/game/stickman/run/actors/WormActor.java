/*
 * A class with no fields, methods or superclass beyond Object.
 */
package roll.game.stickman.run.actors;

public class WormActor {
}
