/*
 * Wraps an AudioRecord. startRecord must begin recording before read can pull samples into the
 * caller's array. getBuffSize reports how many 16-bit samples fit the minimum byte buffer, so
 * callers can size their reads to it.
 */
package com.belvalix.framework.impl;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.belvalix.framework.AudioRecorder;

/**
 * 16-bit PCM from the microphone through an AudioRecord with the platform's minimum buffer.
 */
public class AndroidAudioRecorder implements AudioRecorder {
	AudioRecord recorder;
	int buffSize;

	public AndroidAudioRecorder(int sampleRate, boolean isMono) {
		int channelConfig = isMono ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
		int minSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig,
				AudioFormat.ENCODING_PCM_16BIT);
		recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig,
				AudioFormat.ENCODING_PCM_16BIT, minSize);
		// Bytes to samples: a 4096-byte minimum gives 2048 shorts per read.
		buffSize = minSize / 2;
	}

	@Override
	public int getBuffSize() {
		return buffSize;
	}

	@Override
	public void startRecord() {
		recorder.startRecording();
	}

	@Override
	public void read(short[] samples, int offset, int numSamples) {
		recorder.read(samples, offset, numSamples);
	}

	@Override
	public void dispose() {
		recorder.stop();
		recorder.release();
	}
}
