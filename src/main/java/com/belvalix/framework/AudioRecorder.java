package com.belvalix.framework;

/**
 * Records 16-bit PCM samples from the microphone.
 */
public interface AudioRecorder {
	//每次读取的采样数
	public int getBuffSize();

	public void startRecord();

	public void read(short[] samples, int offset, int numSamples);

	public void dispose();
}
