package com.belvalix.dinosaur;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Random;

/**
 * The host's part of running Dinosaur under Robolectric: media durations from the sound files, a
 * microphone that hears a quiet room unless given a voice, touches on the window, and the clock.
 */
public class Host {
	public static final int RATE = 44100;
	static short[] voice = new short[0];
	static int voicePos;
	/** How many buffers the microphone has given. */
	public static volatile int reads;

	public static void install() throws IOException {
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		for (String name : assets.list("sounds")) {
			try (AssetFileDescriptor fd = assets.openFd("sounds/" + name);
					InputStream in = fd.createInputStream()) {
				byte[] header = new byte[44];
				in.read(header);
				int byteRate = (header[28] & 0xff) | (header[29] & 0xff) << 8 | (header[30] & 0xff) << 16;
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("asset@" + fd.getStartOffset()),
						new ShadowMediaPlayer.MediaInfo((int) ((fd.getLength() - 44) * 1000 / byteRate), 0));
			}
		}
		say(new short[0]);
		reads = 0;
		Random noise = new Random(1);
		ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] buffer, int offset, int size, boolean isBlocking) {
				synchronized (Host.class) {
					reads++;
					for (int i = 0; i < size; i++)
						buffer[offset + i] = voicePos < voice.length ? voice[voicePos++]
								: (short) (noise.nextInt(7) - 3);
				}
				// A microphone gives its samples in real time.
				try {
					Thread.sleep(size * 1000L / RATE);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				return size;
			}
		});
	}

	/** What the microphone hears next, then the quiet room again. */
	public static synchronized void say(short[] samples) {
		voice = samples;
		voicePos = 0;
	}

	/** Gathers all that the game plays on its audio device. */
	public static ByteArrayOutputStream speaker() {
		ByteArrayOutputStream speaker = new ByteArrayOutputStream();
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
			synchronized (speaker) {
				speaker.write(data, 0, data.length);
			}
		});
		return speaker;
	}

	/** The 16-bit little-endian samples in bytes, from the given byte on. */
	public static short[] pcm(byte[] bytes, int from) {
		short[] samples = new short[(bytes.length - from) / 2];
		ByteBuffer.wrap(bytes, from, samples.length * 2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
		return samples;
	}

	/** Touches (x, y) at screen pixels, moves to (x2, y2) in ten steps over the given time, lets go. */
	public static void touch(Activity activity, float x, float y, float x2, float y2, long millis) {
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i <= 10; i++) {
			dispatch(activity, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
					x + (x2 - x) * i / 10, y + (y2 - y) * i / 10);
			idle(millis / 10);
		}
		dispatch(activity, down, MotionEvent.ACTION_UP, x2, y2);
	}

	static void dispatch(Activity activity, long down, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		activity.getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** What the whole window shows now. */
	public static Bitmap screen(Activity activity) {
		View window = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Lets the main looper run the game for the given time of its clock. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
