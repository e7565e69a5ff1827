/*
 * Loads every image and sound the game uses into Assets, records each animation's frame count and
 * length in Consts, and derives button positions from the screen and bitmap sizes. All of this
 * runs in the constructor through init, before the first update, so GameScreen finds Assets and
 * Consts already filled. While loading is done the logo is shown, and once more than 3 units of
 * accumulated deltaTime pass, the screen replaces itself with a new GameScreen.
 */
package com.belvalix.dinosaur;

import android.app.Activity;

import com.badlogic.gdx.audio.transform.SoundTouch;
import com.belvalix.framework.Game;
import com.belvalix.framework.Graphics;
import com.belvalix.framework.Graphics.PixmapFormat;
import com.belvalix.framework.Screen;

public class LoadingScreen extends Screen {
	float logoTime;
	Activity context;

	public LoadingScreen(Game game,Activity context) {
		super(game);
		this.context = context;
		init();
	}

	public void init() {
		Graphics g = game.getGraphics();
		this.loadBg(g);
		Assets.logo = g.newPixmap("logo.png", PixmapFormat.RGB565);
		Assets.bScenceSwitch = g.newPixmap("buttons/scenceSwitch.png",
				PixmapFormat.RGB565);
		Assets.bScenceSwitchPressed = g.newPixmap(
				"buttons/scenceSwitchPressed.png", PixmapFormat.RGB565);
		Assets.bScenceBg = g.newPixmap("buttons/scenceBg.png",
				PixmapFormat.RGB565);
		Assets.bHelp = g.newPixmap("buttons/helpB.png", PixmapFormat.RGB565);
		Assets.imgHelp = g.newPixmap("help.png", PixmapFormat.RGB565);
		Assets.bQuit = g.newPixmap("buttons/quit.png", PixmapFormat.RGB565);
		// 加载动画按钮
		this.loadAnimButton(g);
		// 加载帧数
		this.loadArrayData(Consts.BLINK, Consts.blinkNum);
		this.loadArrayData(Consts.HAND, Consts.handNum);
		this.loadArrayData(Consts.HEAD, Consts.headNum);
		this.loadArrayData(Consts.MOUTH, Consts.mouthNum);
		this.loadArrayData(Consts.NECK, Consts.neckNum);
		this.loadArrayData(Consts.FEET, Consts.feetNum);
		this.loadArrayData(Consts.SCROLL_DOWN, Consts.scrollDownNum);
		this.loadArrayData(Consts.MEAT, Consts.meatNum);
		this.loadArrayData(Consts.DANCE, Consts.danceNum);
		this.loadArrayData(Consts.SCARE, Consts.scareNum);
		this.loadArrayData(Consts.WAG_TAIL, Consts.wagTailNum);
		this.loadArrayData(Consts.START_LISTEN, Consts.startListenNum);
		this.loadArrayData(Consts.LISTENING, Consts.listeningNum);
		this.loadArrayData(Consts.END_LISTEN, Consts.endListenNum);
		this.loadArrayData(Consts.TALK, Consts.talkNum);
		this.loadArrayData(Consts.RANDOM, Consts.randomNum);
		this.loadArrayData(Consts.HEADFALL, Consts.headFallNum);
		Assets.headSound = game.getAudio().newMusic("sounds/head.wav");
		Assets.mouthSound = game.getAudio().newMusic("sounds/mouth.wav");
		Assets.neckSound = game.getAudio().newMusic("sounds/neck.wav");
		Assets.feetSound = game.getAudio().newMusic("sounds/feet.wav");
		Assets.handSound = game.getAudio().newMusic("sounds/hand.wav");
		Assets.scrollDownSound = game.getAudio().newMusic(
				"sounds/scrollDown.wav");
		Assets.meatSound = game.getAudio().newMusic("sounds/meat.wav");
		Assets.danceSound = game.getAudio().newMusic("sounds/dance.wav");
		Assets.scareSound = game.getAudio().newMusic("sounds/scare.wav");
		Assets.wagTailSound = game.getAudio().newMusic("sounds/wagTail.wav");
		Assets.danceSound.dispose();
		Assets.danceSound = game.getAudio().newMusic("sounds/dance.wav");
		Assets.headFallSound = game.getAudio().newMusic("sounds/headFall.wav");
		Assets.device = game.getAudio().newAudioDevice(44100, true);
		Assets.recorder = game.getAudio().newAudioRecorder(44100, true);
		Assets.soundTouch = new SoundTouch();
		System.loadLibrary("gdx");
		// 设置相关大小
		Consts.bScenceSwitchX = g.getWidth()
				- Assets.bScenceSwitch.getWidth() - 15;
		Consts.bScenceSwitchY = 5;
		Consts.bScenceSwitchW = Assets.bScenceSwitch.getWidth();
		Consts.bScenceSwitchH = Assets.bScenceSwitch.getHeight();
		Consts.bScenceBgX = g.getWidth() - Assets.bScenceBg.getWidth();
		Consts.bScenceBgY = Consts.bScenceSwitchY + Consts.bScenceSwitchH;
		Consts.bHelpW = Assets.bHelp.getWidth();
		Consts.bHelpH = Assets.bHelp.getHeight();
		Consts.bQuitW = Assets.bQuit.getWidth();
		Consts.bQuitH = Assets.bQuit.getHeight();
		// The quit button sits at the top right with a 5 px margin; updatePaused hit-tests against
		// these values.
		Consts.bQuitX = g.getWidth() - Consts.bQuitW - 5;
		Consts.bQuitY = 5;
		// Runs last, after the frame counts are recorded, so the game screen starts on the blink
		// loop.
		GameScreen.setCurrAnimId(Consts.BLINK);
}
	//加载动画按钮
	private void loadAnimButton(Graphics g) {
		// Images 0..3 are the normal buttons, and 4..7 are drawn through openSpecAnimId.
		for (int i = 0; i < 8; i++)
			Assets.animButton[i] = g.newPixmap("buttons/animB" + i + ".png",
					PixmapFormat.RGB565);
		// Layout and hit tests use image 0's size for all eight button images.
		Consts.animButtonW = Assets.animButton[0].getWidth();
		Consts.animButtonH = Assets.animButton[0].getHeight();
		Consts.bInterval = Consts.animButtonH >> 1;
		for (int i = 0; i < GameScreen.animButtonSwitch.length; i++) {
			Consts.animButtonX[i] = g.getWidth() - Consts.animButtonW;
			// The four buttons form a right-aligned column of four heights and three half-height
			// gaps, centred vertically and then moved down 40 px. For a 480 px screen and 60 px
			// buttons the gap is 30 and the column 330, giving y = 115, 205, 295 and 385.
			Consts.animButtonY[i] = ((g.getHeight() - (Consts.animButtonH * 4 + Consts.bInterval * 3)) >> 1)
					+ 40 + (Consts.animButtonH + Consts.bInterval) * i;
		}
	}
	//加载背景图片
	private void loadBg(Graphics g) {
		for (int i = 0; i < Consts.BG_NUM; i++)
			Assets.bg[i] = g.newPixmap("animations/bg/bg" + i + ".png",
					PixmapFormat.RGB565);
	}
	//加载帧数数组
	private void loadArrayData(int animId, int frameNum) {
		// Length in time is frames times FRAME_DURATION; for example, 10 frames at 0.1 give 1.0.
		Consts.frameNum[animId] = frameNum;
		Consts.time[animId] = frameNum * Consts.FRAME_DURATION;
	}

	public void update(float deltaTime) {
		logoTime += deltaTime;
		// No loading happens here, since init already ran in the constructor; only the logo time
		// is waited out.
		if (logoTime > 3) {
			game.setScreen(new GameScreen(game));
		}

	}

	public void present(float deltaTime) {
		Graphics g = game.getGraphics();

		// Draws the logo at the origin on each frame while this screen is active.
		if (Assets.logo != null)
			g.drawPixmap(Assets.logo, 0, 0);
	}

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
	}
}
