/*
 * Checks the rules the job tests rely on with the same frame-by-frame harness. Each test sets up
 * its case by placing bars or writing preferences directly. It then reads the drawn sprites, the
 * game state and private fields.
 */
package com.galdatra.dropball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.galdatra.dropball.DropBallGame.GameState;
import org.junit.Test;

/** The rules that the jobs rest on: layout, losing, balloons, banners, hearts and the restart box. */
public class GameRulesTest extends GameHarness {

	/**
	 * Maps a bar's texture handle back to the asset path the recording GL saw loaded for it.
	 */
	private String asset(DropBallGame.Barra b) {
		return textures.get(b.image.getTexture().getTextureObjectHandle());
	}

	@Test
	public void everyLayoutStartsOnAPlainBarWithSpikesOnBarsTwoFourAndSix() {
		boolean plainSeven = false, spikedSeven = false;
		// Forty random layouts: y steps 0 to 700 by 100 and x stays in [-240, 120). Bars 0 to 6
		// are fixed, and bar 7 must come out both plain and spiked.
		for (int n = 0; n < 40; n++) {
			game.resetBarras();
			for (int i = 0; i < 8; i++) {
				assertEquals(100 * i, bar(i).position.y, 0);
				assertTrue(bar(i).position.x >= -240 && bar(i).position.x < 120);
				if (i < 7) assertEquals(i % 2 == 0 && i > 0 ? Assets.ESPINHOS : Assets.BARRA, asset(bar(i)));
			}
			plainSeven |= asset(bar(7)).equals(Assets.BARRA);
			spikedSeven |= asset(bar(7)).equals(Assets.ESPINHOS);
		}
		assertTrue(plainSeven && spikedSeven);
	}

	@Test
	public void theTopSpikesCostASpareLifeThenEndTheGame() {
		startRound();
		carry();
		seconds(1);
		recycle(10);
		// After the heart the ball rides bar 3 up into the top spikes: the first hit spends the
		// life, the second ends the game.
		catchHeart();
		until(() -> game.gameState != GameState.Running);
		assertEquals(GameState.Waiting, game.gameState);
		assertTrue(exploding());
		seconds(1.1);
		assertEquals(GameState.Running, game.gameState);
		assertEquals(0, lives());
		until(() -> game.gameState != GameState.Running);
		assertEquals(GameState.GameOver, game.gameState);
		verify(game.explode, times(2)).play();
		assertTrue(exploding());
	}

	@Test
	public void theBalloonFollowsTheBallOnTheLeftAndStandsAt135FurtherRight() {
		// Far left the balloon follows the fall x with BALAO1; from 151 and 212 it stands at 135
		// with BALAO3 and BALAO2.
		Draw left = balloonAfterFallingFrom(-100);
		assertEquals(Assets.BALAO1, left.path());
		assertEquals(fallX, left.x(), 0);
		Draw middle = balloonAfterFallingFrom(151);
		assertEquals(Assets.BALAO3, middle.path());
		assertEquals(135, middle.x(), 0);
		Draw right = balloonAfterFallingFrom(212);
		assertEquals(Assets.BALAO2, right.path());
		assertEquals(135, right.x(), 0);
	}

	private float fallX;

	/** Steers the ball on a floor of bars to x or just past it, then lets it fall off the bottom. */
	private Draw balloonAfterFallingFrom(float x) {
		// Called three times in one test, so each call starts from a fresh game.
		newRound();
		startRound();
		floor();
		// Steers from whichever side the ball starts and stops at the first frame at or past x.
		boolean right = ball().x() < x;
		hold(right ? 400 : 80);
		until(() -> right ? ball().x() >= x : ball().x() <= x);
		touching = false;
		frame();
		fallX = ball().x();
		for (DropBallGame.Barra b : game.barras) b.position.x = 600;
		until(() -> game.gameState != GameState.Running);
		Draw balloon = drawnMatching("data/balao.*");
		assertNotNull("no balloon", balloon);
		return balloon;
	}

	@Test
	public void aStoredBestThatIsNotBeatenStays() {
		// A best no round here reaches.
		prefs.putInteger("escore", 100000);
		prefs.flush();
		createGame();
		startRound();
		carry();
		bar(1).position.x = 600;
		until(() -> game.gameState == GameState.GameOver);
		assertEquals(100000, prefs.getInteger("escore"));
		assertEquals(100000, game.highScore);
	}

	@Test
	public void withNoStoredBestTheNewBestBannerStaysOff() {
		startRound();
		frame();
		// Without a stored best the flag stays false even after a frame of play.
		assertFalse((Boolean) read("timeShowNewHightScore"));
	}

	@Test
	public void aHeartThatRisesPastTheTopIsGone() {
		startRound();
		carry();
		recycle(10);
		assertNotNull(drawn(Assets.LIFE));
		// At 760 the bar carries its heart past the top in one frame, and the heart goes without
		// adding a life.
		bar(3).position.y = 760;
		frame();
		assertNull(drawn(Assets.LIFE));
		assertEquals(0, lives());
	}

	@Test
	public void onlyATouchOnTheRestartButtonRestarts() {
		startRound();
		carry();
		bar(1).position.x = 600;
		until(() -> game.gameState == GameState.GameOver);
		seconds(1.1);
		// Taps 40 above and below and 75 left and right of the button's centre at (240, 425) leave
		// the game over.
		for (int[] touch : new int[][] {{240, 385}, {240, 465}, {165, 425}, {315, 425}}) {
			tap(touch[0], touch[1]);
			assertEquals(GameState.GameOver, game.gameState);
		}
		tap(240, 425);
		assertEquals(GameState.Start, game.gameState);
	}
}
