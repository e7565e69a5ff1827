/*
 * Runs the main interactive screen. Each update reads touches, lets button and body-part hit tests
 * start an animation with its sound, then advances the current animation through a small state
 * machine. Each present draws the background, the current frame from FrameCache and the buttons.
 * The current animation is held in static state (currAnimId, animTime, isCurrAnimFinished), which
 * setCurrAnimId resets as a unit so other classes can switch animations too. Taps that start an
 * animation turn AudioThread recording off, and a return to the blink loop turns it back on. In
 * the Help state the screen shows a help image and waits for the quit button.
 */
package com.belvalix.dinosaur;

import android.content.res.AssetManager;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import com.belvalix.framework.Game;
import com.belvalix.framework.Graphics;
import com.belvalix.framework.Input.TouchEvent;
import com.belvalix.framework.Pixmap;
import com.belvalix.framework.Screen;

import java.util.List;
import java.util.Random;

public class GameScreen extends Screen {
	enum GameState {
		Running, Paused, Help
	}

	/**
	 * Static, so the Running or Help state outlives any single GameScreen instance.
	 */
	public static GameState state = GameState.Running;
	public static Graphics g;

	AssetManager assets;
	static public ImageButton imageButton0, imageButton1, imageButton2,
			imageButton3, imageButton4;
	static public ScrollView scrollView;
	static public ViewGroup contentView;
	static public boolean isScenceSwitchOpen;
	/**
	 * Only its length is read; it fixes how many animation buttons are laid out and drawn.
	 */
	public static boolean[] animButtonSwitch = new boolean[4];	//四个按钮开关
	public static boolean isPlayingSpecAnim = false;	//是否正在播放特殊的动画
	/**
	 * Holds 4 to 7 while a special animation plays; drawAnimButtons subtracts 4 to find the button
	 * slot.
	 */
	public static int openSpecAnimId;	//开启的特殊动画id
	public static FrameCache frameCache;
	public static int scenceId = 0;		//场景id
	/**
	 * Cleared by setCurrAnimId; nothing in this class sets it true, so the finish checks in
	 * updateRunning depend on another writer.
	 */
	public static boolean isCurrAnimFinished=false;
	public static AudioThread audioThread;
	private static int currAnimId = 0;
	private static float animTime;
	/**
	 * An instance field while adTime is static, so the catalog opens at most once per GameScreen
	 * instance.
	 */
	private boolean isAdShow=true;
	private  static float adTime=0f;
	private Random random;
	public GameScreen(Game game) {
		super(game);
		g = game.getGraphics();
		// The audio thread started here is stopped in dispose.
		audioThread = new AudioThread();
		audioThread.startThread();
		frameCache = FrameCache.getInstance();
		random = new Random();
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		// Key events are fetched but not used.
		game.getInput().getKeyEvents();
		// Only Running and Help are handled; in Paused, update does nothing.
		if (state == GameState.Running)
			updateRunning(touchEvents, deltaTime);
		if (state == GameState.Help)
			updatePaused(touchEvents);
	}

	private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {
		animTime += deltaTime;
		//运行15秒后打开一次广告目录
		if(isAdShow){
			adTime+=deltaTime;
		}
		// Once isAdShow is false adTime stops growing, so this branch fires only once.
		if(adTime>Consts.AD_TIME){
			adTime=0f;
			isAdShow=false;
			Dinosaur.appCircle.openCatalog(Dinosaur.context, "YOUR_CATALOG_ID");
		}
		
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			
			TouchEvent event = touchEvents.get(i);
			// 3: 长按, 0: 按下
			if(event.type == TouchEvent.TOUCH_LONG_PRESS){
				// A long press starts the scroll-down animation even inside the no-touch window.
				Assets.playMusic(Consts.SCROLL_DOWN);
				setCurrAnimId(Consts.SCROLL_DOWN);
				AudioThread.setRecordSwitch(false);
			}else if (event.type == TouchEvent.TOUCH_DOWN) {
				// Buttons are hit-tested before the body, and both can fire for one touch; the
				// last setCurrAnimId call wins.
				touchButton(event);
				if ( !isInNoTouchFrames()) {
					touchActor(event);
				}
			}
		}
		switch (currAnimId) {
		case Consts.BLINK:
			// Math.abs folds negative remainders, giving 0 to PERSENT_LEVEL-1, so each blinking
			// update switches to the random animation with odds of about PERSENT in PERSENT_LEVEL;
			// with 3 and 100, that is about 3 updates in 100.
			if (Math.abs(random.nextInt() % Consts.PERSENT_LEVEL) < Consts.PERSENT)
				setCurrAnimId(Consts.RANDOM);
			break;
		case Consts.MEAT:
		case Consts.DANCE:
		case Consts.SCARE:
		case Consts.WAG_TAIL:
			// Clearing isPlayingSpecAnim puts the highlighted button back to its normal image.
			if (isCurrAnimFinished) {
				isPlayingSpecAnim = false;
				setCurrAnimId(Consts.BLINK);
				AudioThread.setRecordSwitch(true);
			}
			break;
		case Consts.START_LISTEN:
			// The start-listen animation chains straight into the listening loop.
			if (isCurrAnimFinished)
				setCurrAnimId(Consts.LISTENING);
			break;
		// This switch never leaves these ids; only another setCurrAnimId call or a new touch ends
		// them.
		case Consts.LISTENING:
			break;
		case Consts.END_LISTEN:
			break;
		case Consts.TALK:
			break;
			default:
				// Any other animation, including random and head fall, returns to blinking with
				// recording back on once finished.
				if (isCurrAnimFinished) {
					setCurrAnimId(Consts.BLINK);
					AudioThread.setRecordSwitch(true);
				}
		}

	}

	private void updatePaused(List<TouchEvent> touchEvents) {
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			if (event.type == TouchEvent.TOUCH_DOWN) {
				// Left and top edges are exclusive and right and bottom inclusive, as in every hit
				// test here.
				if (event.x > Consts.bQuitX
						&& event.x <= Consts.bQuitX + Consts.bQuitW
						&& event.y > Consts.bQuitY
						&& event.y <= Consts.bQuitY + Consts.bQuitH) {
					state = GameState.Running;
				}
			}
		}
	}

	public void present(float deltaTime) {
		if (state == GameState.Running)
			drawRunningUI();
		if (state == GameState.Help)
			drawPausedUI();
	}

	private void drawRunningUI() {
		Graphics g = game.getGraphics();
		// The background is drawn first, then the full-screen frame over it at the origin, then
		// the buttons on top.
		g.drawPixmap(Assets.bg[scenceId], 0, 0);
		g.drawPixmap(getFrame(currAnimId), 0, 0);
		// 绘制开关按钮
		drawAnimButtons();
		if (isScenceSwitchOpen)
			g.drawPixmap(Assets.bScenceSwitchPressed, Consts.bScenceSwitchX,
					Consts.bScenceSwitchY);
		else
			g.drawPixmap(Assets.bScenceSwitch, Consts.bScenceSwitchX,
					Consts.bScenceSwitchY);
		g.drawPixmap(Assets.bHelp, Consts.bHelpX, Consts.bHelpY);
	}

	/**
	 * Special ids 4..7 map to button slots 0..3 through openSpecAnimId - 4.
	 */
	private void drawAnimButtons() {
		for (int i = 0; i < GameScreen.animButtonSwitch.length; i++) {
			g.drawPixmap(Assets.animButton[i], Consts.animButtonX[i],
					Consts.animButtonY[i]);
			if (isPlayingSpecAnim)
				g.drawPixmap(Assets.animButton[GameScreen.openSpecAnimId],
						Consts.animButtonX[GameScreen.openSpecAnimId - 4],
						Consts.animButtonY[GameScreen.openSpecAnimId - 4]);
		}
	}

	private void drawPausedUI() {
		Graphics g = game.getGraphics();
		g.drawPixmap(Assets.imgHelp, 0, 0);
		g.drawPixmap(Assets.bQuit, Consts.bQuitX, Consts.bQuitY);
	}

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
		// Stops the thread started in the constructor.
		audioThread.stopThread();
		
	}

	/**
	 * Maps each animation id to its frame folder name and asks FrameCache for the frame at
	 * animTime. Talking uses TALK_FRAME_DURATION and all others FRAME_DURATION; an unlisted id
	 * gives null.
	 */
	private Pixmap getFrame(int animId) {
		Pixmap frame = null;
		switch (animId) {
		case Consts.BLINK:
			frame = frameCache.getFrame(g, "blink", animTime,
					Consts.FRAME_DURATION,currAnimId);
			break;
		case Consts.HAND:
			frame = frameCache.getFrame(g, "hand", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.HEAD:
			frame = frameCache.getFrame(g, "head", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.MOUTH:
			frame = frameCache.getFrame(g, "mouth", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.NECK:
			frame = frameCache.getFrame(g, "neck", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.FEET:
			frame = frameCache.getFrame(g, "feet", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.SCROLL_DOWN:
			frame = frameCache.getFrame(g, "scrollDown", animTime,
					Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.MEAT:
			frame = frameCache.getFrame(g, "meat", animTime, Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.DANCE:
			frame = frameCache.getFrame(g, "dance", animTime, Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.SCARE:
			frame = frameCache.getFrame(g, "scare", animTime, Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.WAG_TAIL:
			frame = frameCache.getFrame(g, "wagTail", animTime, Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.START_LISTEN:
			frame = frameCache.getFrame(g, "startListen", animTime, Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.LISTENING:
			frame = frameCache.getFrame(g, "listening", animTime, Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.END_LISTEN:
			frame = frameCache.getFrame(g, "endListen", animTime, Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.TALK:
			frame = frameCache.getFrame(g, "talk", animTime, Consts.TALK_FRAME_DURATION,currAnimId);
			break;
		case Consts.RANDOM:
			frame = frameCache.getFrame(g, "random", animTime, Consts.FRAME_DURATION, currAnimId);
			break;
		case Consts.HEADFALL:
			frame = frameCache.getFrame(g, "headFall", animTime, Consts.FRAME_DURATION, currAnimId);
			break;
		}
		return frame;
	}

	//设置当前play的动画id
	public static void  setCurrAnimId( int animId) {
		// Resets the clock and the finished flag together with the id, so the new animation starts
		// at its first frame.
		currAnimId = animId;
		animTime = 0;
		isCurrAnimFinished = false;
		// 同一动画再次播放时, 缓存也从 0.png 重新开始
		FrameCache.getInstance().currAnimId = -1;
	}
	public static int getCurrAnimId(){
		return currAnimId;
	}

	// 是否点击无效
	private boolean isInNoTouchFrames() {
		// Head fall ignores taps only strictly between BELLY_START_NOTOUCH and BELLY_END_NOTOUCH,
		// while the head animation ignores them for its whole run.
		if (currAnimId == Consts.HEADFALL)
			return animTime > Consts.BELLY_START_NOTOUCH
					&& animTime < Consts.BELLY_END_NOTOUCH;
		if (currAnimId == Consts.HEAD)
			return true;
		return false;
	}

	/**
	 * Each region is a separate if, so a point inside two overlapping rectangles triggers both.
	 */
	private void touchButton(TouchEvent event) {
		// 触摸开关
		if (event.x > Consts.animButtonX[0]
				&& event.x <= Consts.animButtonX[0] + Consts.animButtonW
				&& event.y > Consts.animButtonY[0]
				&& event.y <= Consts.animButtonY[0] + Consts.animButtonH) {
			isPlayingSpecAnim = true;
			// The values 4 to 7 also select the highlighted images animButton[4] to animButton[7].
			openSpecAnimId = 4;
			Assets.playMusic(Consts.MEAT);
			setCurrAnimId(Consts.MEAT);
			AudioThread.setRecordSwitch(false);
		}
		if (event.x > Consts.animButtonX[1]
				&& event.x <= Consts.animButtonX[1] + Consts.animButtonW
				&& event.y > Consts.animButtonY[1]
				&& event.y <= Consts.animButtonY[1] + Consts.animButtonH) {
			isPlayingSpecAnim = true;
			openSpecAnimId = 5;
			Assets.playMusic(Consts.DANCE);
			setCurrAnimId(Consts.DANCE);
			AudioThread.setRecordSwitch(false);
		}
		if (event.x > Consts.animButtonX[2]
				&& event.x <= Consts.animButtonX[2] + Consts.animButtonW
				&& event.y > Consts.animButtonY[2]
				&& event.y <= Consts.animButtonY[2] + Consts.animButtonH) {
			isPlayingSpecAnim = true;
			openSpecAnimId = 6;
			Assets.playMusic(Consts.SCARE);
			setCurrAnimId(Consts.SCARE);
			AudioThread.setRecordSwitch(false);
			
		}
		if (event.x > Consts.animButtonX[3]
				&& event.x <= Consts.animButtonX[3] + Consts.animButtonW
				&& event.y > Consts.animButtonY[3]
				&& event.y <= Consts.animButtonY[3] + Consts.animButtonH) {
			isPlayingSpecAnim = true;
			openSpecAnimId = 7;
			Assets.playMusic(Consts.WAG_TAIL);
			setCurrAnimId(Consts.WAG_TAIL);
			AudioThread.setRecordSwitch(false);
		}
		
		// 触摸背景切换
		if (event.x > Consts.bScenceSwitchX
				&& event.x <= Consts.bScenceSwitchX + Consts.bScenceSwitchW
				&& event.y > Consts.bScenceSwitchY
				&& event.y <= Consts.bScenceSwitchY + Consts.bScenceSwitchH) {
			// Only asks the handler to open (1) or close (0) the scene panel; isScenceSwitchOpen
			// is not changed here.
			if (!isScenceSwitchOpen)
				Dinosaur.mHandler.sendEmptyMessage(1);
			else
				Dinosaur.mHandler.sendEmptyMessage(0);
		}
		if (event.x > Consts.bHelpX
				&& event.x <= Consts.bHelpX + Consts.bHelpW
				&& event.y > Consts.bHelpY
				&& event.y <= Consts.bHelpY + Consts.bHelpH) {
			// The Help state takes effect from the next update and present.
			state = GameState.Help;
		}
	}
/**
 * Counts head taps; the post-increment makes the first two taps play the head animation and the
 * third play head fall and reset the count to 0.
 */
private int timesHeadFall=0;
	/**
	 * Body parts are fixed pixel rectangles that are not scaled to the screen size. Because the
	 * head animation blocks touches while it plays, each counted head tap lands after the previous
	 * head animation has ended.
	 */
	private void touchActor(TouchEvent event) {
		// 头部
		if (event.x > 94 && event.x <= 194
				&& event.y > 73 && event.y <= 116) {
			if(timesHeadFall++>1){
				timesHeadFall=0;
				Assets.playMusic(Consts.HEADFALL);
				setCurrAnimId(Consts.HEADFALL);
			}else{
			Assets.playMusic(Consts.HEAD);
			setCurrAnimId(Consts.HEAD);
			}
			AudioThread.setRecordSwitch(false);
		}
		// 嘴
		if (event.x > 102 && event.x <= 193
				&& event.y > 156
				&& event.y <= 187) {
			Assets.playMusic(Consts.MOUTH);
			setCurrAnimId(Consts.MOUTH);
			AudioThread.setRecordSwitch(false);
		}
		// 脖子
		if (event.x > 168 && event.x <= 210
				&& event.y > 203 && event.y <= 229) {
			Assets.playMusic(Consts.NECK);
			setCurrAnimId(Consts.NECK);
			AudioThread.setRecordSwitch(false);
		}
		// 脚
		if (event.x > 80 && event.x <= 240
				&& event.y > 314 && event.y <= 362) {
			Assets.playMusic(Consts.FEET);
			setCurrAnimId(Consts.FEET);
			AudioThread.setRecordSwitch(false);
		}
		// 手
		if (event.x > 107 && event.x <= 191
				&& event.y > 246 && event.y <= 278) {
			Assets.playMusic(Consts.HAND);
			setCurrAnimId(Consts.HAND);
			AudioThread.setRecordSwitch(false);
		}
	}
	
	
	

}
