/*
 * Drives the app under Robolectric for a set number of wall-clock seconds, handing Host each
 * scheduled touch, and one optional WAV clip, once its second has come. Touches are kept in a
 * TreeMap keyed by start second, so the earliest is polled first. A screenshot is saved after each
 * touch and at the end. The activity is then torn down and the audio thread joined before the
 * speaker bytes are written out.
 */
package com.belvalix.dinosaur;

import android.graphics.Bitmap;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.TreeMap;

/**
 * Starts Dinosaur in its host and lets it run in real time:
 * mvn -q test -Dtest=Play -Dseconds=10 -Dtouches="5:150,170 7:160,300:long" -Dsay="4:voice.wav"
 * Touches are taps at screen pixels, ":long" holds one for a second, "X,Y:X2,Y2" drags over half a
 * second; -Dsay plays a 16-bit mono 44.1 kHz WAV into the microphone. The main looper's clock
 * follows real time. Screens and the speaker are saved under target/play/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h480dp-port-mdpi")
public class Play {
	File out = new File("target/play");

	@Test
	public void play() throws Exception {
		out.mkdirs();
		TreeMap<Double, String> touches = new TreeMap<>();
		for (String touch : System.getProperty("touches", "").trim().split("\\s+"))
			if (!touch.isEmpty())
				touches.put(Double.parseDouble(touch.split(":", 2)[0]), touch.split(":", 2)[1]);
		String[] say = System.getProperty("say", "").split(":", 2);
		double seconds = Double.parseDouble(System.getProperty("seconds", "10"));
		ByteArrayOutputStream speaker = Host.speaker();
		Host.install();
		ActivityController<Dinosaur> controller = Robolectric.buildActivity(Dinosaur.class).setup();
		Dinosaur dinosaur = controller.get();
		long start = System.nanoTime(), clockStart = SystemClock.uptimeMillis();
		for (double now = 0; now < seconds; now = (System.nanoTime() - start) / 1e9) {
			if (say.length == 2 && now >= Double.parseDouble(say[0])) {
				byte[] wav = Files.readAllBytes(new File(say[1]).toPath());
				// ISO-8859-1 maps each byte to one char, so the index is a byte offset; samples
				// begin 8 bytes after the data tag, past its 4-byte length.
				int data = new String(wav, "ISO-8859-1").indexOf("data") + 8;
				Host.say(Host.pcm(wav, data));
				// Emptied so the clip plays only once.
				say = new String[0];
			}
			if (!touches.isEmpty() && now >= touches.firstKey()) {
				String[] touch = touches.pollFirstEntry().getValue().split("[,:]");
				float x = Float.parseFloat(touch[0]), y = Float.parseFloat(touch[1]);
				// Four fields, as in "X,Y:X2,Y2", make a 500 ms drag; three, as in "160,300:long",
				// make a 1000 ms hold; two make a 50 ms tap.
				if (touch.length == 4)
					Host.touch(dinosaur, x, y, Float.parseFloat(touch[2]), Float.parseFloat(touch[3]), 500);
				else
					Host.touch(dinosaur, x, y, x, y, touch.length == 3 ? 1000 : 50);
				shot(dinosaur, now);
			}
			Thread.sleep(16);
			// Advances the looper by however many milliseconds its clock lags real elapsed time,
			// so posted messages run on wall time; when the clock is ahead, the step is zero.
			Host.idle(Math.max(0, (System.nanoTime() - start) / 1000000 - (SystemClock.uptimeMillis() - clockStart)));
		}
		shot(dinosaur, seconds);
		dinosaur.finish();
		controller.pause().stop().destroy();
		GameScreen.audioThread.join(5000);
		synchronized (speaker) {
			saveWav(speaker.toByteArray(), new File(out, "speaker.wav"));
		}
		System.out.println(new File(out, "speaker.wav"));
	}

	void shot(Dinosaur dinosaur, double second) throws Exception {
		// Second 4.5 gives 004.50.png; the zero padding keeps file names in time order.
		File file = new File(out, String.format("%06.2f.png", second));
		try (OutputStream stream = new FileOutputStream(file)) {
			Host.screen(dinosaur).compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println(file);
	}

	static void saveWav(byte[] pcm, File file) throws Exception {
		ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
		// The RIFF size is 36 plus the data length. Format 1 is PCM with one channel, and the byte
		// rate is RATE*2 with block align 2, since each frame is one 16-bit sample.
		header.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes()).putInt(16)
				.putShort((short) 1).putShort((short) 1).putInt(Host.RATE).putInt(Host.RATE * 2)
				.putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(pcm.length);
		try (OutputStream stream = new FileOutputStream(file)) {
			stream.write(header.array());
			stream.write(pcm);
		}
	}
}
