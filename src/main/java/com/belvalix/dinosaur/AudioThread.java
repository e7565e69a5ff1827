package com.belvalix.dinosaur;

import android.content.Context;

import com.badlogic.gdx.audio.transform.SoundTouch;
import com.belvalix.framework.AudioDevice;
import com.belvalix.framework.AudioRecorder;

import java.math.BigDecimal;

/**
 * Samples the microphone. A loud sound during BLINK starts recording, which goes on until
 * REC_DEL_TIME quiet buffers in a row. The recording is then played back through SoundTouch at a
 * higher tempo and pitch.
 */
public class AudioThread extends Thread{
	//声音灵敏度
	private final static int CALIB_DEFAULT	= -80;
	private	int caliberationValue			= CALIB_DEFAULT;
	// 零分贝的参考信号
	private final static double P0 			= 0.000002;
	// 所需分贝数 --可修改此值调节 分贝标准
	private final static double SPL_1 			= 105;
	private final static double SPL_2 			= 110;
	private final static double SPL_3 			= 115;
	/**
	 * Calibrated dB threshold that starts recording, keeps it going and switches to TALK.
	 */
	private final static double SPL_REC 		= 98;

	// 录音＋播放的延迟时间
	private static int REC_DEL_TIME 		= 20;
	
	private volatile int BUFFSIZE 			= 0;
	// 线程开关
	private volatile boolean isRunning;
	private int recordDelayTimer			= REC_DEL_TIME;
	private boolean isStartRecord			= false;
	public static boolean isJimmyPlaying	= false;
	public static volatile boolean recordSwitch		= true;
	// 是否有声音播放
	public static volatile boolean isAnySoundPlaying = false;

	AudioRecorder recorder			= null;
	AudioDevice device				= null;
	SoundTouch soundTouch;
	Context mContext				= null;
	String PREFS_NAME				= "SPLMETER";
	
	public AudioThread() { // class construct
		// Setting the level of caliberation to default value
		caliberationValue = CALIB_DEFAULT;
		// Setting the running flag to true, standard thread action
		isRunning = true;
		
		recorder = Assets.recorder;
		device = Assets.device;
		soundTouch = Assets.soundTouch;
		
		// The stream is declared mono at 44100 Hz. The factors of 1.5 make the playback 1.5x
		// faster and higher.
		soundTouch.setChannels(1);
		soundTouch.setSampleRate(44100);
		//语速
		soundTouch.setTempo(1.5f);
		//声调
		soundTouch.setPitch(1.5f);
		
		//重新记录录音声音
		BUFFSIZE = recorder.getBuffSize();
	}

	public void startThread() { 
		// Change the value of the start flag
		isRunning = true;
		// Start method, that is a run invoke
		start();
	}

	public void stopThread() {
		// Stops the thread
		isRunning = false;
	}

	public void run() {
		short pcmData[];
		double splValue = 0.0;
		try {	
			recorder.startRecord();
			// Loop while the thread is running
			while (isRunning) {

				// 有声音播放或处于帮助界面时不进行分贝检测
				if( !isAnySoundPlaying && GameScreen.state != GameScreen.GameState.Help) {
					// Making a buffer according to minimal buffer size
					int SIZE = BUFFSIZE;
					// A fresh buffer of BUFFSIZE samples is made on every pass.
					pcmData = new short[SIZE];
	
					//取样
					recorder.read(pcmData, 0, SIZE);
					// Updating the SPL value
					splValue = getSPL(pcmData, SIZE);
					//根据声音大小 设置动画类型为开始聆听
					if(GameScreen.getCurrAnimId() == Consts.BLINK && splValue > SPL_REC){
						// Only reacts from the idle BLINK animation. Loud sound during any other
						// animation is ignored.
						isStartRecord = true;
						recordDelayTimer = REC_DEL_TIME;
						GameScreen.setCurrAnimId(Consts.START_LISTEN);
					}
					
					// Leftover samples are dropped so playback holds only this recording.
					soundTouch.clear();
					
					while(isStartRecord && recordSwitch){
						// 如果有声音播放则结束录音
						if(isAnySoundPlaying){
							//录音设置
							recordDelayTimer = 0;
							isStartRecord = false;
							break;
						}
						// The buffer that triggered recording is queued first, so playback starts
						// with that sound.
						soundTouch.putSamples(pcmData, 0, SIZE);
						recorder.read(pcmData, 0, SIZE);
						splValue = getSPL(pcmData, SIZE);
						// Every loud buffer restarts the countdown, so silence must last 20 reads
						// in a row to stop recording.
						if(splValue > SPL_REC){
							recordDelayTimer = REC_DEL_TIME;
						}else{
							recordDelayTimer--;
						}
						if(recordDelayTimer <= 0){
							isStartRecord = false;
							isJimmyPlaying = false;
						}
					}
					
					boolean isFinishPlayBack = false;
					int readSamples;
	
					while (true) {
						readSamples = soundTouch.receiveSamples(pcmData, 0,
								pcmData.length);
						// Stops when SoundTouch is drained, or when isJimmyPlaying or a cleared
						// recordSwitch cuts playback short.
						if (readSamples <= 0 || isJimmyPlaying || !recordSwitch)
							break;
						splValue = getSPL(pcmData, readSamples);
						setTalkBySPL(splValue);
						device.writeSamples(pcmData, 0, readSamples);
						isFinishPlayBack = true;
					}
					//播放结束重新设置动画类型为默认值
					if(isFinishPlayBack){
						//设置动画类型
						GameScreen.setCurrAnimId(Consts.BLINK);
					}
				}else{
					// While a sound plays or help is open, polls every 400 ms instead of reading
					// the microphone.
					sleep(400);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached after the loop ends or after an exception, and releases the microphone and the
		// output device.
		if (recorder != null) {
			//Give back the mic resources to OS
			recorder.dispose();
			device.dispose();
		}
	}
	
	//小数点第n位四舍五入
	public double round(double value, int n){

	       // Going through Double.toString rounds 2.675 to 2.68 as written, not by its binary
	       // value.
	       BigDecimal b =new BigDecimal(Double.toString(value));
	       return b.setScale(n,BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	/**
	 * 声压换算
	 * @param data
	 * @param dataLength
	 * @return
	 */
	private double getSPL(short[] data, int dataLength) {
		// Initializing the sum of power samples
		double sumOfData = 0;

		// For each value in buffer
		for (int i = 0; i < dataLength; i++) {

			// Add power of current sample to the sum
			sumOfData = sumOfData + data[i] * data[i];
		}

		// Calculate the mean power
		double meanSquared = sumOfData / dataLength;

		// Calculate the root mean square
		// Example: rms 2.0 gives 20*log10(2/0.000002) = 120, and the -80 calibration brings it to
		// 40.
		double rms = Math.sqrt(meanSquared);

		// Calculates decibel value
		double splValue = 20 * Math.log10(rms / P0);

		// caliberarion
		splValue += caliberationValue;

		return round(splValue, 2);
	}
	
	//设置动画
	private void setTalkBySPL(double splValue){
		//高声大叫
		if(splValue > SPL_REC){
			GameScreen.setCurrAnimId(Consts.TALK);
		}
	}
	
	/**
	 * false ends both the recording loop and the playback loop at their next check.
	 */
	public static void setRecordSwitch(boolean rs){
		recordSwitch = rs;
	}
}
