package com.belvalix.framework;

/**
 * Plays 16-bit PCM samples.
 */
public interface AudioDevice {
	public void writeSamples(short[] samples, int offset, int numSamples);

	public void dispose();
}
