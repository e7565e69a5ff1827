/*
 * Factory for music, sound effects, PCM output devices and microphone recorders.
 */
package com.belvalix.framework;

public interface Audio {
	public Music newMusic(String fileName);

	public Sound newSound(String fileName);

	public AudioDevice newAudioDevice(int sampleRate, boolean isMono);

	public AudioRecorder newAudioRecorder(int sampleRate, boolean isMono);
}
