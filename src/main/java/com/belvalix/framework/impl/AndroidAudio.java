/*
 * Android implementation of Audio. Music opens an asset descriptor for an AndroidMusic player.
 * Sounds are loaded into one SoundPool shared by every AndroidSound, with up to 20 streams at
 * once. Device and recorder requests pass straight to their classes. An asset that fails to open
 * becomes a RuntimeException naming the file.
 */
package com.belvalix.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.belvalix.framework.Audio;
import com.belvalix.framework.AudioDevice;
import com.belvalix.framework.AudioRecorder;
import com.belvalix.framework.Music;
import com.belvalix.framework.Sound;

import java.io.IOException;

public class AndroidAudio implements Audio {
	AssetManager assets;
	SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		// Hardware volume keys then adjust the music stream while this activity is in front; the
		// audio device writes to that stream too.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	@Override
	public Music newMusic(String fileName) {
		try {
			return new AndroidMusic(assets.openFd(fileName));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
		}
	}

	@Override
	public Sound newSound(String fileName) {
		try {
			// The sample is loaded into the shared pool, and only its id travels with the returned
			// Sound.
			AssetFileDescriptor assetDescriptor = assets.openFd(fileName);
			int soundId = soundPool.load(assetDescriptor, 0);
			assetDescriptor.close();
			return new AndroidSound(soundPool, soundId);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
		}
	}

	@Override
	public AudioDevice newAudioDevice(int sampleRate, boolean isMono) {
		return new AndroidAudioDevice(sampleRate, isMono);
	}

	@Override
	public AudioRecorder newAudioRecorder(int sampleRate, boolean isMono) {
		return new AndroidAudioRecorder(sampleRate, isMono);
	}
}
