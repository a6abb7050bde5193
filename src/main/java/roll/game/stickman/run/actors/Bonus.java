/*
 * An actor that draws a text string in one fixed color with the FontMgr font, scaled by the
 * actor's own scale.
 */
package roll.game.stickman.run.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import roll.game.stickman.run.FontMgr;

public class Bonus extends Actor {
	BitmapFont font = FontMgr.getInstance().getFont32();
	BitmapFont.TextBounds bounds = new BitmapFont.TextBounds();
	String text = "";
	Color color;

	public Bonus(Color color) {

		this.color = color;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		font.setColor(color);
		font.setScale(getScaleX(), getScaleY());
		font.draw(batch, text, getX(), getY());
	}

	/**
	 * Measures the text with the font as it stands and sizes the actor to match; draw changes the
	 * font's scale, so the measured size depends on the last scale set.
	 */
	public void setText(String text) {
		this.text = text;
		font.getBounds(text, bounds);
		setSize(bounds.width, bounds.height);
	}

}
