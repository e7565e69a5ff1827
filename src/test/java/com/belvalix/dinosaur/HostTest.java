/*
 * Checks the game from the host side. The logo shows before the game, with no microphone reads
 * yet. A voice sent through the fake microphone is played back faster. The banner slot passes
 * among the ad views through RedAdListener. The catalog call comes after fifteen seconds, counted
 * in the logs.
 */
package com.belvalix.dinosaur;

import static org.junit.Assert.*;

import android.view.View;

import com.belvalix.ads.RedAdListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;

/**
 * The start, the voice echo, the banner slot and the AppCircle catalog.
 */
public class HostTest extends DinosaurTestBase {

	@Test
	public void startShowsTheLogoThenTheGame() throws Exception {
		Host.idle(2900);
		// Before 3 s of clock only the logo shows, and the microphone has not been read.
		assertShows(0x1E4D2B, 10, 100);
		assertEquals(0, Host.reads);
		play();
		assertShows(GameTest.BLINK, 160, 218);
		assertShows(GameTest.SKY, 40, 300);
		assertShows(GameTest.BUTTON, 264, Consts.animButtonY[0] + 5);
		assertShows(GameTest.BUTTON, 8, 8);
		// Real time is needed here, since the audio thread runs on its own and the fake microphone
		// sleeps for each buffer.
		Thread.sleep(600);
		assertTrue(GameScreen.audioThread.isAlive());
		assertTrue(Host.reads > 0);
	}

	@Test
	public void loudVoiceIsListenedToThenPlayedBackShorterAndHigher() throws Exception {
		ByteArrayOutputStream speaker = Host.speaker();
		play();
		short[] voice = new short[Host.RATE];
		for (int i = 0; i < voice.length; i++)
			voice[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / Host.RATE));
		Host.say(voice);
		boolean listened = false;
		// Both clocks must advance: Host.idle runs frames, and sleeping lets the audio thread
		// work, for up to 20 real seconds.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end;) {
			Host.idle(16);
			Thread.sleep(16);
			listened |= GameScreen.getCurrAnimId() == Consts.LISTENING;
			if (speaker.size() > 0 && GameScreen.getCurrAnimId() == Consts.BLINK)
				break;
		}
		assertTrue(listened);
		assertEquals(Consts.BLINK, GameScreen.getCurrAnimId());
		short[] played;
		synchronized (speaker) {
			played = Host.pcm(speaker.toByteArray(), 0);
		}
		// Samples above 4000 mark where the played tone starts and ends; sign changes inside that
		// span count half-periods.
		int first = -1, last = 0, crossings = 0;
		for (int i = 0; i < played.length; i++) {
			if (Math.abs(played[i]) > 4000) {
				first = first < 0 ? i : first;
				last = i;
			}
		}
		for (int i = first + 1; i <= last; i++)
			if ((played[i - 1] < 0) != (played[i] < 0))
				crossings++;
		double seconds = (last - first) / (double) Host.RATE;
		// At 1.5 times speed, 1 s becomes about 0.667 s and 440 Hz becomes 660 Hz.
		assertEquals(1 / 1.5, seconds, 0.01);
		assertEquals(440 * 1.5, crossings / 2 / seconds, 10);
	}

	@Test
	public void bannersShareOneSlotByPriority() throws Exception {
		Host.idle(100);
		// No ad server answers, so the slot passes from AdMob to Millennial.
		assertEquals(View.INVISIBLE, Dinosaur.adMobView.getVisibility());
		assertEquals(View.VISIBLE, Dinosaur.adMMView.getVisibility());
		RedAdListener listener = new RedAdListener();
		// A Millennial failure passes the slot to the next view. After each network reports
		// success, the slot returns to AdMob alone.
		listener.MMAdFailed(Dinosaur.adMMView);
		assertEquals(View.INVISIBLE, Dinosaur.adMMView.getVisibility());
		assertEquals(View.VISIBLE, Dinosaur.adIMView.getVisibility());
		listener.onReceiveAd(Dinosaur.adMobView);
		listener.MMAdReturned(Dinosaur.adMMView);
		listener.onAdRequestCompleted(Dinosaur.adIMView);
		assertEquals(View.VISIBLE, Dinosaur.adMobView.getVisibility());
		assertEquals(View.INVISIBLE, Dinosaur.adMMView.getVisibility());
		assertEquals(View.INVISIBLE, Dinosaur.adIMView.getVisibility());
		listener.onLeaveApplication(Dinosaur.adMobView);
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(l -> l.msg.equals("onEvent admob")));
	}

	@Test
	public void catalogOpensOnceAfterFifteenSecondsOfPlay() throws Exception {
		play();
		// The catalog opens between 14.8 s and 15.2 s of play, and not again in the next 20 s.
		Host.idle(14800);
		assertEquals(0, catalogOpenings());
		Host.idle(400);
		assertEquals(1, catalogOpenings());
		Host.idle(20000);
		assertEquals(1, catalogOpenings());
	}

	static long catalogOpenings() {
		return ShadowLog.getLogsForTag("FlurryAgent").stream().filter(l -> l.msg.startsWith("openCatalog")).count();
	}
}
