/*
 * Holds the game's shared sounds, audio tools and images as static fields that other code reads
 * directly. Every field starts null, or as an array of null slots, and must be assigned before
 * playMusic or any drawing uses it. playMusic maps an animation id from Consts to its Music and
 * raises AudioThread.isAnySoundPlaying before playing it.
 */
package com.belvalix.dinosaur;

import com.badlogic.gdx.audio.transform.SoundTouch;
import com.belvalix.framework.AudioDevice;
import com.belvalix.framework.AudioRecorder;
import com.belvalix.framework.Music;
import com.belvalix.framework.Pixmap;
import com.belvalix.framework.Sound;

public class Assets {
	
	//声音
	public static Music scrollDownSound;
	public static Music danceSound;
	public static Music meatSound;
	public static Music scareSound;
	public static Music feetSound;
	public static Music wagTailSound;
	public static Music neckSound;
	public static Music headSound;
	public static Music mouthSound;
	public static Music handSound;
	public static Music headFallSound;
	
	//录音、播放声音
	public static SoundTouch soundTouch;
	public static AudioRecorder recorder;
	public static AudioDevice device;
	
	//背景图片
	public static Pixmap[] bg = new Pixmap[Consts.BG_NUM];
	public static Pixmap logo;
	public static Pixmap bScenceSwitch;
	public static Pixmap bScenceSwitchPressed;
	public static Pixmap bScenceBg;
	
	//动画按钮图片
	public static Pixmap[] animButton = new Pixmap[8];
	//退出游戏
	public static Pixmap bQuit;
	public static Pixmap bHelp;
	public static Pixmap imgHelp;
	
	//播放音效
	public static void playSound(Sound soundEffect) {	
		soundEffect.play(1);
	}
	//播放音乐
	public static void playMusic(int animId) {
		// Set before playing, because AudioThread checks this flag on every pass: while it is
		// true, the thread stops sampling the microphone and ends any recording in progress. An id
		// with no case below still sets the flag but plays nothing.
		AudioThread.isAnySoundPlaying = true;
		switch(animId){
		case Consts.HAND:
			handSound.play();
			break;
		case Consts.HEAD:
			headSound.play();
			break;
		case Consts.MOUTH:
			mouthSound.play();
			break;
		case Consts.NECK:
			neckSound.play();
			break;
		case Consts.FEET:
			feetSound.play();
			break;
		case Consts.SCROLL_DOWN:
			scrollDownSound.play();
			break;
		case Consts.MEAT:
			meatSound.play();
			break;
		case Consts.DANCE:
			danceSound.play();
			break;
		case Consts.SCARE:
			scareSound.play();
			break;
		case Consts.WAG_TAIL:
			wagTailSound.play();
			break;
		case Consts.HEADFALL:
			headFallSound.play();
			break;
		}
	}
}
