/*
 * Draws the "fen100" texture at the actor's position, shrunk to 40 percent of the region's size.
 */
package roll.game.stickman.run.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import roll.game.stickman.run.TextureMgr;

public class FenActor extends Actor {

	TextureRegion fenTex;

	public FenActor() {
		fenTex = TextureMgr.getInstance().getTexture("fen100");
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// For example, a 100 by 50 region is drawn 40 by 20; the actor's own size is never set
		// here.
		float width = 0.4f * fenTex.getRegionWidth();
		float height = 0.4f * fenTex.getRegionHeight();
		batch.draw(fenTex, getX(), getY(), width, height);
	}
}
