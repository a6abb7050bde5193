/*
 * Builds the dialog shown once every level is passed: a background texture, a button that closes
 * it and returns to MainScreen, and up to three ad buttons. Each button reports clicks back to
 * this dialog's onClick, which chooses an action by the button's id string. The constructor reads
 * MainGame.instance for the ad names, so the game must exist before the dialog is built, and the
 * dialog then stores itself in the static instance field.
 */
package roll.game.stickman.run.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import roll.game.stickman.run.MainGame;
import roll.game.stickman.run.TextureMgr;
import roll.game.stickman.run.forms.Dialog;
import roll.game.stickman.run.forms.GameButton;
import roll.game.stickman.run.forms.IClickable;
import roll.game.stickman.run.forms.OnClickListener;
import roll.game.stickman.run.screens.MainScreen;

public class AllPassDialog extends Dialog implements OnClickListener {
	public static AllPassDialog instance;
	private TextureRegion allpassTex;
	GameButton btn, ad1Btn, ad2Btn, ad3Btn;

	public AllPassDialog() {
		TextureMgr tm = TextureMgr.getInstance();
		this.allpassTex = tm.getTexture("allpassdialog");
		btn = new GameButton(tm.getTexture("allpassdialogbtn"), "allpassdialogbtn");
		btn.setPosition(200, 80);
		btn.setOnClickListener(this);
		addActor(btn);

		// An ad button is created only when its image is found locally; on null the field stays
		// null and that slot is left empty, so zero to three ad buttons may appear.
		TextureRegion tr = tm.getAdImageFromLocal(MainGame.instance.ad1Name());
		if (tr != null) {
			ad1Btn = new GameButton(tr, "ad1");
			ad1Btn.setPosition(250, 200);
			ad1Btn.setOnClickListener(this);
			addActor(ad1Btn);
		}

		tr = tm.getAdImageFromLocal(MainGame.instance.ad2Name());
		if (tr != null) {
			ad2Btn = new GameButton(tr, "ad2");
			ad2Btn.setPosition(350, 200);
			ad2Btn.setOnClickListener(this);
			addActor(ad2Btn);
		}

		tr = tm.getAdImageFromLocal(MainGame.instance.ad3Name());
		if (tr != null) {
			ad3Btn = new GameButton(tr, "ad3");
			ad3Btn.setPosition(450, 200);
			ad3Btn.setOnClickListener(this);
			addActor(ad3Btn);
		}
		// Assigned last, so instance only ever holds a fully built dialog; building a new one
		// replaces the old reference.
		instance = this;
	}

	@Override
	protected void drawBackground(SpriteBatch batch, float parentAlpha) {
		super.drawBackground(batch, parentAlpha);
		batch.draw(allpassTex, getX(), getY());
	}

	@Override
	public void onClick(IClickable target) {
		// The checks are independent ifs rather than else-if, but the four ids are distinct, so a
		// click matches at most one.
		if ("allpassdialogbtn".equals(target.getId())) {
			dismiss();
			// The dialog is dismissed before the screen switch, so it is not left open over the
			// main screen.
			MainGame.instance.setScreen(MainScreen.instance);
		}
		if ("ad1".equals(target.getId())) {
			MainGame.instance.ad1();
		}
		if ("ad2".equals(target.getId())) {
			MainGame.instance.ad2();
		}

		if ("ad3".equals(target.getId())) {
			MainGame.instance.ad3();
		}
	}
}
