package com.galdatra.dropball.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.galdatra.dropball.DropBallGame;
import com.galdatra.dropball.IActivityRequestHandler;

/**
 * Desktop host of the game. Its ad part is a stand-in: no ad service is built, showAds only logs
 * the state the game asks for when that state changes.
 */
public class DesktopLauncher implements IActivityRequestHandler {

	private boolean adsShown;

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("DropBall");
		config.setWindowedMode(480, 800);
		// The game moves its bars and ball a fixed step per frame, so it is tuned to 60 frames a second.
		config.setForegroundFPS(60);
		new Lwjgl3Application(new DropBallGame(new DesktopLauncher()), config);
	}

	@Override
	public void showAds(boolean show) {
		if (show != adsShown) {
			adsShown = show;
			Gdx.app.log("Ads", show ? "shown" : "hidden");
		}
	}
}
