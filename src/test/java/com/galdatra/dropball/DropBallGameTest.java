/*
 * Drives a fresh game from newRound through the harness and checks each job end to end: logo and
 * title, ready screen and start delay, steering, bars and speed-up, lives, scoring banners,
 * hearts, and saving the best at game over. Tests place bars directly with the harness helpers.
 * They then assert on sprites the recording GL saw in the last frame, on the game's fields and on
 * calls to the mocked sounds and ad handler.
 */
package com.galdatra.dropball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static java.nio.file.Files.readString;

import com.galdatra.dropball.DropBallGame.GameState;
import java.io.IOException;
import org.junit.Test;
import org.mockito.InOrder;

/** One test a job of the game, driven through create() and render() as the launcher runs it. */
public class DropBallGameTest extends GameHarness {

	@Test
	public void theLogoShowsForThreeSecondsThenATouchOnTheTitleStartsTheGame() {
		// The tap lands during the logo and does not skip it.
		tap(240, 400);
		assertNotNull(drawn(Assets.LOGO));
		// 2.8 s plus the tap's frame is still under three seconds; 0.3 s more crosses it.
		seconds(2.8);
		assertNotNull(drawn(Assets.LOGO));
		seconds(0.3);
		assertNull(drawn(Assets.LOGO));
		assertNotNull(drawn(Assets.TELA_INICIAL));
		// From the title one tap enters Start; the frame after it draws the background and the
		// ready sign.
		tap(240, 400);
		frame();
		assertNotNull(drawn(Assets.BACKGROUND));
		assertNotNull(drawn(Assets.READY));
	}

	@Test
	public void closingTheGameReleasesEveryTextureItLoaded() {
		startRound();
		game.dispose();
		// The recording GL numbers textures from 1 in load order, so ids from firstTexture to the
		// last are this game's; the message names the asset.
		for (int id = firstTexture; id <= textures.size(); id++) assertTrue(textures.get(id), deleted.contains(id));
	}

	@Test
	public void aTouchOnTheReadyScreenPlaysTheStartSoundAndPlayBeginsHalfASecondLater() {
		// 3.1 s passes the logo; the first tap leaves the title, the second plays the start sound
		// and enters Waiting.
		seconds(3.1);
		tap(240, 400);
		assertEquals(GameState.Start, game.gameState);
		tap(240, 400);
		verify(game.gamestart).play();
		assertEquals(GameState.Waiting, game.gameState);
		assertNull(drawn(Assets.READY));
		// 0.45 s is 27 frames, short of half a second; 6 more frames, 550 ms in all, pass it.
		seconds(0.45);
		assertEquals(GameState.Waiting, game.gameState);
		seconds(0.1);
		assertEquals(GameState.Running, game.gameState);
	}

	@Test
	public void holdingATouchOnEitherHalfSteersTheBallUpToTheBounds() {
		startRound();
		// The floor holds the ball up, so only steering changes x.
		floor();
		float start = ball().x();
		// x 400 is on the right half of the 480-wide screen; each frame moves the ball 6.
		hold(400);
		frame();
		assertEquals(start + 6, ball().x(), 0);
		seconds(1.5);
		float right = ball().x();
		// The right bound falls within one 6-unit step, between 212 and 218, and the ball stays
		// there.
		assertTrue(right >= 212 && right < 218);
		frame();
		assertEquals(right, ball().x(), 0);
		hold(80);
		frame();
		assertEquals(right - 6, ball().x(), 0);
		seconds(2);
		float left = ball().x();
		assertTrue(left <= -240 && left > -246);
		frame();
		assertEquals(left, ball().x(), 0);
	}

	@Test
	public void theBallFallsOntoPlainBarsAndRidesThemWhileRecycledBarsSpeedUp() {
		startRound();
		Draw ball = ball();
		// A round starts with the ball 25 above bar 0, resting on it.
		assertEquals(bar(0).position.y + 25, ball.y(), 0.001f);
		frame();
		// Bars rise 1.5 a frame at first, carrying the ball.
		assertEquals(ball.y() + 1.5f, ball().y(), 0.001f);
		seconds(0.5);
		carry();
		// With only bar 1 under it and dropped 60, the ball falls, and its second step is longer
		// than its first.
		bar(1).position.y -= 60;
		float y0 = ball().y();
		frame();
		float y1 = ball().y();
		frame();
		assertTrue(y1 < y0 && ball().y() - y1 < y1 - y0);
		seconds(0.5);
		assertEquals(bar(1).position.y + 25, ball().y(), 0.001f);

		// At 781 the bar passes the top next frame and returns at -25 plus that frame's rise, at a
		// new x in [-240, 120).
		bar(2).position.y = 781;
		frame();
		assertEquals(-25 + 1.5f, bar(2).position.y, 0.001f);
		assertTrue(bar(2).position.x >= -240 && bar(2).position.x < 120);
		// With bar 2 that makes 8 recycled bars at 1.5; the 9th gives 1.7, the 17th 1.9, and 317
		// give 6.5.
		recycle(7);
		assertEquals(1.5f, speed(), 0.001f);
		recycle(1);
		assertEquals(1.7f, speed(), 0.001f);
		recycle(8);
		assertEquals(1.9f, speed(), 0.001f);
		recycle(300);
		assertEquals(6.5f, speed(), 0.001f);
		assertEquals(GameState.Running, game.gameState);
	}

	/**
	 * recycle never moves bar 1, so its one-frame rise is the current bar speed.
	 */
	private float speed() {
		float y = bar(1).position.y;
		frame();
		return bar(1).position.y - y;
	}

	@Test
	public void aSpareLifeIsSpentOnTheNextLossAndWithNoneLeftTheGameIsOver() {
		startRound();
		carry();
		seconds(1);
		recycle(10);
		// Ten recycled bars bring a heart onto bar 3; catching it gives one spare life.
		catchHeart();
		assertEquals(1, lives());
		carry();
		seconds(3);
		// Bar 1 leaves the ball and bar 2 sits low beneath it, and play runs until the round
		// stops.
		bar(2).position.set(ball().x() - 34, -20);
		bar(1).position.x = 600;
		until(() -> game.gameState != GameState.Running);
		assertEquals(GameState.Waiting, game.gameState);
		verify(game.explode).play();
		assertTrue(exploding());
		int score = score();
		assertTrue(score > 0);
		// About a second later play resumes with the life spent, the score kept, bars 100 apart
		// again and the ball on bar 0.
		seconds(0.9);
		assertEquals(GameState.Waiting, game.gameState);
		seconds(0.2);
		assertEquals(GameState.Running, game.gameState);
		assertEquals(0, lives());
		assertEquals(score, score());
		for (int i = 1; i < 8; i++) assertEquals(bar(0).position.y + 100 * i, bar(i).position.y, 0.001f);
		assertEquals(bar(0).position.y + 25, ball().y(), 0.001f);

		// With no life left, the next loss ends the game with its sound and a balloon.
		bar(0).position.x = 600;
		until(() -> game.gameState != GameState.Running);
		assertEquals(GameState.GameOver, game.gameState);
		verify(game.gameOverSound).play();
		assertNotNull(drawnMatching("data/balao.*"));
	}

	@Test
	public void fastFallsScoreAndArmTheNewBestAndMilestoneBanners() {
		prefs.putInteger("escore", 100);
		prefs.flush();
		// create reads the stored best, so the game is made again after writing it.
		createGame();
		startRound();
		carry();
		int newBestAt = -1, milestoneAt = -1;
		for (int fall = 0; fall < 6 && milestoneAt < 0; fall++) {
			// Each pass lets the ball ride bar 1 for six seconds, then drops bar 1 to -20 so the
			// ball falls far and scores; frames run until it lands again.
			seconds(6);
			if (fall == 0) assertEquals(0, score());
			bar(1).position.y = -20;
			do {
				frame();
				// Each frame samples both banner flags, keeping the score at which each first
				// turned on.
				if (newBestAt < 0 && (Boolean) read("timeShowNewHightScore")) newBestAt = score();
				if (milestoneAt < 0 && (Boolean) read("timeShowScore")) milestoneAt = score();
			} while (ball().y() != bar(1).position.y + 25);
			verify(game.blip, times(fall + 1)).play();
		}
		// The ranges allow for the score passing its mark between two samples.
		assertTrue(newBestAt >= 100 && newBestAt < 108);
		assertTrue(milestoneAt >= 2000 && milestoneAt < 2008);
		assertEquals(4000, read("scoreNaTelaMemoria"));
		verify(game.scoreSound, times(2)).play();
		assertEquals(GameState.Running, game.gameState);
	}

	@Test
	public void aHeartRidesUpAfterTenRecycledBarsThenTwentyAndTouchingItAddsALife() {
		startRound();
		carry();
		seconds(1);
		recycle(9);
		assertNull(drawn(Assets.LIFE));
		recycle(1);
		Draw heart = drawn(Assets.LIFE);
		assertEquals(bar(3).position.x + 30, heart.x(), 0.001f);
		assertEquals(bar(3).position.y + 25, heart.y(), 0.001f);
		catchHeart();
		verify(game.lifeSound).play();
		assertEquals(1, lives());
		assertNull(drawn(Assets.LIFE));
		carry();
		recycle(9);
		assertNull(drawn(Assets.LIFE));
		recycle(1);
		assertNotNull(drawn(Assets.LIFE));
	}

	@Test
	public void gameOverSavesTheBestShowsAdsAfterASecondAndRestartHidesThem() throws IOException {
		startRound();
		carry();
		seconds(5);
		// With bar 1 gone the ball falls until game over.
		bar(1).position.x = 600;
		until(() -> game.gameState == GameState.GameOver);
		int score = score();
		assertTrue(score > 0);
		// The best is saved and flushed to the prefs file at once.
		assertEquals(score, prefs.getInteger("escore"));
		assertTrue(readString(folder.getRoot().toPath().resolve("meujogoprefs")).contains(">" + score + "<"));
		// Ads and the game-over sign wait about a second.
		seconds(0.9);
		verify(handler, never()).showAds(true);
		assertNull(drawn(Assets.GAMEOVER));
		seconds(0.2);
		verify(handler, atLeastOnce()).showAds(true);
		assertNotNull(drawn(Assets.GAMEOVER));
		assertEquals(-70, drawn(Assets.RESTART).x(), 0);
		assertEquals(340, drawn(Assets.RESTART).y(), 0);

		// Tapping the restart button hides the ads, zeroes the score and lays the bars out from y
		// 0.
		tap(240, 425);
		assertEquals(GameState.Start, game.gameState);
		InOrder ads = inOrder(handler);
		ads.verify(handler, atLeastOnce()).showAds(true);
		ads.verify(handler).showAds(false);
		assertEquals(0, score());
		assertNotNull(drawn(Assets.READY));
		assertEquals(0, bar(0).position.y, 0);

		// A new game reads the saved best back.
		createGame();
		assertEquals(score, game.highScore);
	}
}
