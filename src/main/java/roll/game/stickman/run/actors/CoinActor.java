/*
 * An actor that draws the "coins" texture at its position; its act only defers to Actor and both
 * animation hooks are empty.
 */
package roll.game.stickman.run.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import roll.game.stickman.run.TextureMgr;

public class CoinActor extends Actor {

	TextureRegion coin;

	public CoinActor() {
		coin = TextureMgr.getInstance().getTexture("coins");
		// The size is fixed at 40 by 40 rather than taken from the texture, so the actor's bounds
		// do not follow the image size.
		setSize(40, 40);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		batch.draw(coin, getX(), getY());
	}

	public void endAni() {
	}

	public void startAni() {
	}

}
