// Small working replacement for libgdx's SoundTouch binding, which no registry serves. It changes
// the tempo of interleaved 16-bit PCM by overlap-adding Hann-windowed grains, and the pitch by
// resampling: tempo 1.5 with pitch 1.5 gives output 1/1.5 as long and 1.5 times as high.
package com.badlogic.gdx.audio.transform;

public class SoundTouch {
	private int channels = 1;
	private int sampleRate = 44100;
	private float tempo = 1, pitch = 1;
	// 输入、时间伸缩后、输出的帧（交错存放），及各自已有的帧数
	private float[] input = new float[0], stretched = new float[0];
	private short[] output = new short[0];
	private int inputFrames, stretchedFrames, outputFrames;
	// 下一个颗粒在输入中的起点，和重采样在 stretched 中的读位置
	private double grainPos, resamplePos;

	public void setChannels(int channels) {
		this.channels = channels;
		clear();
	}

	public void setSampleRate(int sampleRate) {
		this.sampleRate = sampleRate;
	}

	public void setTempo(float tempo) {
		this.tempo = tempo;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	public void clear() {
		inputFrames = stretchedFrames = outputFrames = 0;
		grainPos = resamplePos = 0;
		stretched = new float[0];
	}

	public void putSamples(short[] samples, int offset, int numSamples) {
		input = fit(input, inputFrames + numSamples);
		for (int i = 0; i < numSamples * channels; i++)
			input[inputFrames * channels + i] = samples[offset + i];
		inputFrames += numSamples;
		stretch();
		resample();
	}

	/**
	 * Takes up to maxSamples processed frames; returns how many were taken.
	 */
	public int receiveSamples(short[] samples, int offset, int maxSamples) {
		int n = Math.min(maxSamples, outputFrames);
		System.arraycopy(output, 0, samples, offset, n * channels);
		System.arraycopy(output, n * channels, output, 0, (outputFrames - n) * channels);
		outputFrames -= n;
		return n;
	}

	// Time-stretches by tempo / pitch, since resampling by pitch changes the length too.
	private void stretch() {
		double ratio = tempo / pitch;
		if (ratio == 1) {
			stretched = fit(stretched, stretchedFrames + inputFrames);
			System.arraycopy(input, 0, stretched, stretchedFrames * channels, inputFrames * channels);
			stretchedFrames += inputFrames;
			inputFrames = 0;
			return;
		}
		// 约 40 毫秒一个颗粒，相邻颗粒重叠一半
		int grain = Math.max(2, sampleRate / 25) & ~1, hop = grain / 2;
		while ((int) grainPos + grain <= inputFrames) {
			int from = (int) grainPos;
			stretched = fit(stretched, stretchedFrames + grain);
			for (int i = 0; i < grain; i++) {
				float w = (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * i / grain));
				for (int c = 0; c < channels; c++)
					stretched[(stretchedFrames + i) * channels + c] += w * input[(from + i) * channels + c];
			}
			stretchedFrames += hop;
			grainPos += hop * ratio;
		}
		int used = Math.min((int) grainPos, inputFrames);
		System.arraycopy(input, used * channels, input, 0, (inputFrames - used) * channels);
		inputFrames -= used;
		grainPos -= used;
	}

	// Linear interpolation, stepping pitch frames of stretched audio per output frame.
	private void resample() {
		int last = stretchedFrames - 1;
		output = fit(output, outputFrames + (int) ((last - resamplePos) / pitch) + 2);
		while (resamplePos < last) {
			int i = (int) resamplePos;
			float t = (float) (resamplePos - i);
			for (int c = 0; c < channels; c++) {
				float v = stretched[i * channels + c] * (1 - t) + stretched[(i + 1) * channels + c] * t;
				output[outputFrames * channels + c] = (short) Math.max(-32768, Math.min(32767, Math.round(v)));
			}
			outputFrames++;
			resamplePos += pitch;
		}
		int used = Math.min((int) resamplePos, stretchedFrames);
		int kept = stretched.length / channels - used;
		float[] rest = new float[Math.max(kept, 0) * channels];
		System.arraycopy(stretched, used * channels, rest, 0, rest.length);
		stretched = rest;
		stretchedFrames -= used;
		resamplePos -= used;
	}

	private float[] fit(float[] buffer, int frames) {
		return buffer.length >= frames * channels ? buffer : java.util.Arrays.copyOf(buffer, frames * channels * 2);
	}

	private short[] fit(short[] buffer, int frames) {
		return buffer.length >= frames * channels ? buffer : java.util.Arrays.copyOf(buffer, frames * channels * 2);
	}
}
