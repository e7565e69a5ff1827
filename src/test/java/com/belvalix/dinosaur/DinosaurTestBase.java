package com.belvalix.dinosaur;

import static org.junit.Assert.assertEquals;

import com.belvalix.framework.impl.AndroidGame;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.Random;

/**
 * Starts Dinosaur as the host does, on a 320x480 screen, with the microphone hearing a quiet room.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h480dp-port-mdpi")
public abstract class DinosaurTestBase {
	ActivityController<Dinosaur> controller;
	Dinosaur dinosaur;

	@Before
	public void start() throws Exception {
		// The game keeps its state in statics, which one test would hand on to the next.
		GameScreen.state = GameScreen.GameState.Running;
		GameScreen.scenceId = 0;
		GameScreen.isScenceSwitchOpen = false;
		GameScreen.isPlayingSpecAnim = false;
		AudioThread.isAnySoundPlaying = false;
		AudioThread.recordSwitch = true;
		field(GameScreen.class, "adTime").set(null, 0f);
		Host.install();
		controller = Robolectric.buildActivity(Dinosaur.class).setup();
		dinosaur = controller.get();
	}

	@After
	public void finish() throws Exception {
		dinosaur.finish();
		controller.pause().stop().destroy();
		if (GameScreen.audioThread != null)
			GameScreen.audioThread.join(5000);
	}

	/** Past the logo, with no random idle. */
	void play() throws Exception {
		Host.idle(3100);
		randomIdle(false);
	}

	/** Fixes GameScreen's dice: the random idle plays at each chance, or never. */
	void randomIdle(boolean idle) throws Exception {
		Object screen = field(AndroidGame.class, "screen").get(dinosaur);
		field(GameScreen.class, "random").set(screen, new Random() {
			@Override
			public int nextInt() {
				return idle ? 0 : 5000;
			}
		});
	}

	static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** Taps (x, y) and checks the animation that the next frames play. */
	void tap(float x, float y, int animId) {
		Host.touch(dinosaur, x, y, x, y, 50);
		Host.idle(100);
		assertEquals(animId, GameScreen.getCurrAnimId());
	}

	/** Asserts the colour that the screen shows at (x, y), as the framebuffer's RGB565 keeps it. */
	void assertShows(int rgb, int x, int y) {
		int shown = Host.screen(dinosaur).getPixel(x, y);
		for (int shift = 0; shift < 24; shift += 8)
			assertEquals(String.format("#%06X at %d,%d", shown & 0xffffff, x, y),
					rgb >> shift & 0xff, shown >> shift & 0xff, 8);
	}
}
