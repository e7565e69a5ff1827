/*
 * Drives the game through Robolectric. Most tests get past the logo with play, then send touches
 * with tap or Host.touch. They advance the main looper's clock with Host.idle and check
 * GameScreen's current animation, the AudioThread flags, and pixel colours read from the window.
 * Waits assume 130 ms per animation frame, so idling frames times 130 ms lets an animation run
 * out. The last two tests call PixmapSDUtils, Assets.playSound, AudioThread.round and FrameCache
 * directly.
 */
package com.belvalix.dinosaur;

import static org.junit.Assert.*;

import com.belvalix.framework.Pixmap;

import org.junit.Test;

/**
 * Idle, touches, long press, buttons, help, lifecycle, helpers.
 */
public class GameTest extends DinosaurTestBase {
	/**
	 * RGB colours expected at probe points, compared by assertShows within 8 per channel.
	 */
	static final int BLINK = 0x2E8B57, MOUTH = 0xC71585, RANDOM = 0x6B8E23, BUTTON = 0x1F5FA8,
			PRESSED = 0xD2691E, HELP = 0xFFF8DC, SKY = 0x87CEEB;

	@Test
	public void idleBlinksAndNowAndThenPlaysRandomOnce() throws Exception {
		play();
		Host.idle(3000);
		assertEquals(Consts.BLINK, GameScreen.getCurrAnimId());
		assertShows(BLINK, 160, 218);
		assertShows(SKY, 40, 300);
		// Forcing the dice for a single 100 ms step starts the random idle once; turning them off
		// again keeps it from restarting.
		randomIdle(true);
		Host.idle(100);
		randomIdle(false);
		assertEquals(Consts.RANDOM, GameScreen.getCurrAnimId());
		assertShows(RANDOM, 160, 218);
		// The random animation's 19 frames at 130 ms, plus slack, must bring the blink back.
		Host.idle(19 * 130 + 200);
		assertEquals(Consts.BLINK, GameScreen.getCurrAnimId());
	}

	@Test
	public void bodyRegionsPlayTheirAnimationAndSoundThenBlink() throws Exception {
		play();
		// Each row holds the tap x, the tap y, the expected animation and its frame count, which
		// is used to wait it out.
		int[][] regions = { { 150, 170, Consts.MOUTH, 27 }, { 190, 215, Consts.NECK, 41 },
				{ 160, 340, Consts.FEET, 34 }, { 150, 260, Consts.HAND, 19 } };
		for (int[] region : regions) {
			tap(region[0], region[1], region[2]);
			assertTrue(AudioThread.isAnySoundPlaying);
			assertFalse(AudioThread.recordSwitch);
			Host.idle(500);
			// The sound has ended, so the microphone is heard again.
			assertFalse(AudioThread.isAnySoundPlaying);
			Host.idle(region[3] * 130);
			assertEquals(Consts.BLINK, GameScreen.getCurrAnimId());
			assertTrue(AudioThread.recordSwitch);
		}
		tap(150, 170, Consts.MOUTH);
		assertShows(MOUTH, 160, 218);
		// Tapped again halfway, the mouth plays all its 27 frames once more.
		Host.idle(2000);
		tap(150, 170, Consts.MOUTH);
		Host.idle(3000);
		assertEquals(Consts.MOUTH, GameScreen.getCurrAnimId());
	}

	@Test
	public void thirdHeadTapFallsAndBodyTapsWaitForTheHead() throws Exception {
		play();
		for (int i = 0; i < 2; i++) {
			tap(150, 100, Consts.HEAD);
			// A mouth-region tap during the head animation leaves the head animation playing.
			tap(150, 170, Consts.HEAD);
			Host.idle(20 * 130);
		}
		// The third head tap plays the fall instead, and a body tap during the fall still leaves
		// it playing.
		tap(150, 100, Consts.HEADFALL);
		Host.idle(500);
		tap(150, 170, Consts.HEADFALL);
	}

	@Test
	public void longPressScrollsDown() throws Exception {
		play();
		// A one-second press with no movement passes the long-press time, so it scrolls and
		// switches the microphone off.
		Host.touch(dinosaur, 40, 300, 40, 300, 1000);
		Host.idle(100);
		assertEquals(Consts.SCROLL_DOWN, GameScreen.getCurrAnimId());
		assertFalse(AudioThread.recordSwitch);
	}

	@Test
	public void buttonsPlayTheirAnimationAndShowPressedWhilePlaying() throws Exception {
		play();
		// Frame counts for the four buttons, which play consecutive animation ids starting at
		// MEAT.
		int[] frames = { 41, 25, 34, 41 };
		for (int i = 0; i < 4; i++) {
			int y = Consts.animButtonY[i] + 5;
			tap(264, y, Consts.MEAT + i);
			assertShows(PRESSED, 264, y);
			Host.idle(frames[i] * 130 + 100);
			assertEquals(Consts.BLINK, GameScreen.getCurrAnimId());
			assertTrue(AudioThread.recordSwitch);
			assertShows(BUTTON, 264, y);
		}
	}

	@Test
	public void helpShowsUntilQuitAndMutesTheMicrophone() throws Exception {
		play();
		tap(25, 25, Consts.BLINK);
		assertEquals(GameScreen.GameState.Help, GameScreen.state);
		assertShows(HELP, 40, 300);
		// With help open, the microphone may be read at most once more during one real second.
		int reads = Host.reads;
		Thread.sleep(1000);
		assertTrue(Host.reads - reads <= 1);
		tap(290, 25, Consts.BLINK);
		assertEquals(GameScreen.GameState.Running, GameScreen.state);
		assertShows(SKY, 40, 300);
	}

	@Test
	public void pauseStopsTheLoopAndFinishingStopsTheMicrophone() throws Exception {
		play();
		controller.pause();
		// While paused, the tap is queued but no frame runs; after resume, the queued tap plays
		// the mouth.
		tap(150, 170, Consts.BLINK);
		controller.resume();
		Host.idle(100);
		assertEquals(Consts.MOUTH, GameScreen.getCurrAnimId());
		// Pausing while finishing disposes the screen, which must end the audio thread.
		dinosaur.finish();
		controller.pause();
		GameScreen.audioThread.join(5000);
		assertFalse(GameScreen.audioThread.isAlive());
	}

	@Test
	public void publicHelpers() throws Exception {
		Pixmap bg = PixmapSDUtils.loadPngFromSD(dinosaur.getGraphics(), "bg", "bg2");
		assertEquals(320, bg.getWidth());
		assertEquals(480, bg.getHeight());
		float[] volume = { 0 };
		Assets.playSound(v -> volume[0] = v);
		assertEquals(1, volume[0], 0);
		Assets.playSound(dinosaur.getAudio().newSound("sounds/head.wav"));
		AudioThread audio = GameScreen.audioThread;
		// Ties round up: 2.675 gives 2.68 and 0.125 gives 0.13.
		assertEquals(2.68, audio.round(2.675, 2), 0);
		assertEquals(0.13, audio.round(0.125, 2), 0);
	}

	@Test
	public void frameCacheStepsThroughTheFramesAndMarksTheEnd() {
		FrameCache cache = new FrameCache();
		GameScreen.isCurrAnimFinished = false;
		Pixmap first = cache.getFrame(dinosaur.getGraphics(), "random", 0, 0.13f, Consts.RANDOM);
		// Times within the first frame, 0 s and 0.1 s, return the same cached pixmap.
		assertSame(first, cache.getFrame(dinosaur.getGraphics(), "random", 0.1f, 0.13f, Consts.RANDOM));
		for (int i = 1; i < 19; i++) {
			assertNotNull(cache.getFrame(dinosaur.getGraphics(), "random", i * 0.13f + 0.01f, 0.13f, Consts.RANDOM));
			assertFalse(GameScreen.isCurrAnimFinished);
		}
		// A time past the 19th frame marks the animation finished.
		cache.getFrame(dinosaur.getGraphics(), "random", 19 * 0.13f + 0.01f, 0.13f, Consts.RANDOM);
		assertTrue(GameScreen.isCurrAnimFinished);
	}
}
