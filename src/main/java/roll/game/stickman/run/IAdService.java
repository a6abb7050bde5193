/*
 * Lets the game ask the platform for ad image names and report which ad was clicked.
 */
package roll.game.stickman.run;

/**
 * The platform's ad service, handed in to MainGame. Ads are numbered from 1 to 3.
 */
public interface IAdService {

	/**
	 * The name of the ad's image in local storage.
	 */
	String adName(int ad);

	void onAdClick(int ad);
}
