package com.galdatra.dropball;

import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Timer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs DropBallGame under the headless backend, frame by frame at 60 frames a second, with a GL
 * that records which asset is drawn where, a steerable touch, and a Timer whose clock follows the
 * frames.
 */
public abstract class GameHarness {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	static HeadlessApplication app;
	static Preferences prefs;
	static Method timerUpdate;
	static final Map<Integer, String> textures = new HashMap<>();
	static final Set<Integer> deleted = new HashSet<>();
	static String lastLoaded, bound;
	static final List<Draw> draws = new ArrayList<>();
	static boolean touching, tapped;
	static int touchX, touchY;

	DropBallGame game;
	IActivityRequestHandler handler;
	double clockMillis;
	long advancedMillis, realMillis;
	int firstTexture;

	record Draw(String path, float x, float y) {}

	@BeforeClass
	public static void startBackend() throws Exception {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		// Preferences are resolved against the home folder; keep them in this run's folder.
		config.preferencesDirectory = Paths.get(System.getProperty("user.home"))
				.relativize(folder.getRoot().toPath()).toString();
		app = new HeadlessApplication(new ApplicationAdapter() {}, config);
		Field loop = HeadlessApplication.class.getDeclaredField("mainLoopThread");
		loop.setAccessible(true);
		((Thread) loop.get(app)).join();
		Files files = Gdx.files;
		Gdx.files = mock(Files.class, withSettings().stubOnly().defaultAnswer(invocation -> {
			if (invocation.getMethod().getName().equals("internal")) lastLoaded = invocation.getArgument(0);
			return invocation.getMethod().invoke(files, invocation.getArguments());
		}));
		Gdx.gl = Gdx.gl20 = mock(GL20.class, withSettings().stubOnly().defaultAnswer(invocation -> {
			Object[] args = invocation.getArguments();
			switch (invocation.getMethod().getName()) {
			case "glGenTexture":
				textures.put(textures.size() + 1, lastLoaded);
				return textures.size();
			case "glDeleteTexture":
				deleted.add((Integer) args[0]);
				return null;
			case "glBindTexture":
				bound = textures.get((Integer) args[1]);
				return null;
			case "glGetShaderiv":
			case "glGetProgramiv":
				((IntBuffer) args[2]).put(0, 1);
				return null;
			case "glGetActiveAttrib":
				return ShaderProgram.POSITION_ATTRIBUTE;
			case "glVertexAttribPointer":
				// One sprite is 4 vertices of 5 floats; its first vertex is its bottom-left corner.
				if (!(args[5] instanceof FloatBuffer)) return null;
				FloatBuffer vertices = (FloatBuffer) args[5];
				for (int i = vertices.position(); i < vertices.limit(); i += 20) {
					draws.add(new Draw(bound, vertices.get(i), vertices.get(i + 1)));
				}
				return null;
			default:
				if (invocation.getMethod().getReturnType() == String.class) return "";
				if (invocation.getMethod().getName().startsWith("glCreate")) return 1;
				return RETURNS_DEFAULTS.answer(invocation);
			}
		}));
		Gdx.graphics = mock(Graphics.class, withSettings().stubOnly());
		when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 60f);
		when(Gdx.graphics.getWidth()).thenReturn(480);
		when(Gdx.graphics.getHeight()).thenReturn(800);
		Gdx.input = mock(Input.class, withSettings().stubOnly().defaultAnswer(invocation -> {
			boolean firstPointer = invocation.getArguments().length == 0 || (Integer) invocation.getArgument(0) == 0;
			switch (invocation.getMethod().getName()) {
			case "isTouched":
				return touching && firstPointer;
			case "justTouched":
				return tapped;
			case "getX":
				return firstPointer ? touchX : 0;
			case "getY":
				return firstPointer ? touchY : 0;
			default:
				return RETURNS_DEFAULTS.answer(invocation);
			}
		}));
		prefs = Gdx.app.getPreferences("meujogoprefs");
		// The tests move the Timer's clock themselves, one frame at a time.
		Timer.instance().stop();
		timerUpdate = Timer.class.getDeclaredMethod("update", long.class, long.class);
		timerUpdate.setAccessible(true);
	}

	@Before
	public void newRound() {
		Timer.instance().clear();
		prefs.clear();
		prefs.flush();
		touching = tapped = false;
		MathUtils.random.setSeed(1);
		createGame();
	}

	void createGame() {
		realMillis = System.nanoTime() / 1000000;
		handler = mock(IActivityRequestHandler.class);
		firstTexture = textures.size() + 1;
		game = new DropBallGame(handler);
		game.create();
		game.r = new Random(1);
		game.blip = mock(Sound.class);
		game.lifeSound = mock(Sound.class);
		game.scoreSound = mock(Sound.class);
		game.explode = mock(Sound.class);
		game.gameOverSound = mock(Sound.class);
		game.gamestart = mock(Sound.class);
	}

	/**
	 * One frame: the Timer's tasks move 1/60 s nearer, whatever time really passed, the due ones
	 * run, then the game renders.
	 */
	void frame() {
		draws.clear();
		clockMillis += 1000.0 / 60;
		long step = (long) clockMillis - advancedMillis;
		advancedMillis += step;
		long now = System.nanoTime() / 1000000;
		Timer.instance().delay(now - realMillis - step);
		realMillis = now;
		try {
			timerUpdate.invoke(Timer.instance(), now, Long.MAX_VALUE);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		app.executeRunnables();
		game.render();
		tapped = false;
	}

	void seconds(double seconds) {
		for (int i = 0; i < Math.round(seconds * 60); i++) frame();
	}

	/** Renders frames until the condition holds, for 10 s at most. */
	void until(BooleanSupplier condition) {
		for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) frame();
	}

	/** A touch at screen pixels, y from the top, for one frame. */
	void tap(int x, int y) {
		touching = tapped = true;
		touchX = x;
		touchY = y;
		frame();
		touching = false;
	}

	void hold(int x) {
		touching = true;
		touchX = x;
		touchY = 400;
	}

	/** Past the title and the ready screen, into play. */
	void startRound() {
		seconds(3.1);
		tap(240, 400);
		tap(240, 400);
		seconds(0.55);
	}

	DropBallGame.Barra bar(int i) {
		return game.barras.get(i);
	}

	/** Bar 1 carries the ball; every other bar is taken out of its reach. */
	void carry() {
		Draw ball = ball();
		for (DropBallGame.Barra b : game.barras) b.position.set(600, -5000);
		bar(1).position.set(ball.x - 34, ball.y - 25);
	}

	/** Lays every bar, plain, side by side under the ball, from one edge to the other. */
	void floor() {
		float y = ball().y() - 25;
		for (int i = 0; i < 8; i++) {
			bar(i).position.set(-240 + 60 * i, y);
			bar(i).image = bar(0).image;
		}
	}

	/** Sends n bars but bar 1 past the top, at most seven a frame. */
	void recycle(int n) {
		while (n > 0) {
			for (int i = 0; i < 8 && n > 0; i++) {
				if (i != 1) {
					bar(i).position.y = 781;
					n--;
				}
			}
			frame();
		}
	}

	/** Once a heart rides on bar 3, the ball drops onto it from bar 1. */
	void catchHeart() {
		Draw ball = ball();
		bar(3).position.set(ball.x - 30, ball.y - 55);
		bar(1).position.x = 600;
		seconds(0.3);
	}

	Draw drawn(String path) {
		for (Draw d : draws) {
			if (path.equals(d.path())) return d;
		}
		return null;
	}

	/** The first sprite drawn this frame from an asset whose path matches the pattern. */
	Draw drawnMatching(String pattern) {
		for (Draw d : draws) {
			if (d.path() != null && d.path().matches(pattern)) return d;
		}
		return null;
	}

	Draw ball() {
		return drawnMatching("data/bola.*");
	}

	boolean exploding() {
		return drawnMatching("data/img/explode/.*") != null;
	}

	/** Reads one of the game's private counters or flags. */
	Object read(String field) {
		try {
			Field f = DropBallGame.class.getDeclaredField(field);
			f.setAccessible(true);
			return f.get(game);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	int score() {
		return (Integer) read("score");
	}

	int lives() {
		return (Integer) read("contadorDeVidas");
	}
}
