/*
 * Each instance prepares its own MediaPlayer from an asset descriptor, so play can seek and start
 * at once. When playback ends, it clears AudioThread's shared flag.
 */
package com.belvalix.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.belvalix.dinosaur.AudioThread;
import com.belvalix.framework.Music;

import java.io.IOException;

public class AndroidMusic implements Music, OnCompletionListener {
	MediaPlayer mediaPlayer;

	public AndroidMusic(AssetFileDescriptor assetDescriptor) {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
					assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(this);
			assetDescriptor.close();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music", e);
		}
	}

	@Override
	public void play() {
		// Seeking first makes every play, even after the clip has ended, start from the beginning.
		mediaPlayer.seekTo(0);
		mediaPlayer.start();
	}

	@Override
	public void dispose() {
		mediaPlayer.release();
	}

	/**
	 * The sound has ended, so AudioThread may sample the microphone again.
	 */
	@Override
	public void onCompletion(MediaPlayer player) {
		AudioThread.isAnySoundPlaying = false;
	}
}
