/*
 * Holds the constants and mutable layout values shared by the game. Animation ids run from 0 to 16
 * and index the arrays time and frameNum, both of length animNum (17), so any new id must stay
 * below animNum. Those arrays are final references, but their elements can be written and start at
 * zero. The non-final int fields hold button positions and sizes and stay zero until they are
 * assigned.
 */
package com.belvalix.dinosaur;

public class Consts {
	//返回动画最大数
	public static final int animNum			= 17;
	
	public static final int AD_TIME			= 15;
	
	//各个动画显示时间间隔
	public static final float FRAME_DURATION = 0.13f; 
	/**
	 * FrameCache derives the frame index as elapsed time divided by the frame duration. At 0.13 s
	 * a 19-frame animation lasts about 2.47 s; this shorter value makes talking frames advance
	 * faster.
	 */
	public static final float TALK_FRAME_DURATION = 0.1f;
	
	//静止状态种类
	public static final int BLINK			= 0;
	/**
	 * Ids 0 and 11 to 15 are the idle and listening states, and 1 to 10 and 16 are the touch
	 * animations. Together they use each value from 0 to 16 exactly once.
	 */
	public static final int RANDOM			= 15;
	public static final int START_LISTEN	= 11;
	public static final int LISTENING		= 12;
	public static final int TALK			= 14;
	public static final int END_LISTEN		= 13;
	
	//背景图片数量
	public static final int BG_NUM 			= 5; 
	//各个动画种类
	public static final int HEAD			= 2;
	public static final int MOUTH			= 3;
	public static final int HAND			= 1;
	public static final int NECK			= 4;
	public static final int FEET			= 5;
	public static final int SCROLL_DOWN		= 6;
	public static final int MEAT			= 7;
	public static final int DANCE			= 8;
	public static final int SCARE			= 9;
	public static final int WAG_TAIL		= 10;
	/**
	 * HEADFALL is the highest id, so it must stay below animNum for frameNum[HEADFALL] to be in
	 * range.
	 */
	public static final int HEADFALL		= 16;
	
	//各个动画的时间（秒）
	public static final float[] time = new float[animNum];
	
	//各个动画画面序列
	public static final int talkNum = 20;
	public static final int blinkNum = 19;
	public static final int listeningNum = 6;
	public static final int endListenNum = 5;
	
	public static final int startListenNum = 3;
	//各个动画的帧数
	public static final int[] frameNum = new int[animNum];
	
	//各个动画的帧数
	public static final int handNum = 19;
	public static final int headNum = 20;
	public static final int mouthNum = 27;
	public static final int neckNum = 41;
	public static final int feetNum = 34;
	public static final int scrollDownNum = 27;
	public static final int meatNum = 41;
	public static final int danceNum = 25;
	public static final int scareNum = 34;
	public static final int wagTailNum = 41;
	public static final int randomNum = 19;
	public static final int headFallNum = 27;
	
	
	//Flurry id
	public static final String FLURRY_ID	= "YOUR_FLURRY_API_KEY";
	
	public static final float HEAD_START_NOTOUCH = 0.13f;
	public static final float HEAD_END_NOTOUCH = 3.9f;	
	public static final float BELLY_START_NOTOUCH = 0.39f;
	public static final float BELLY_END_NOTOUCH = 8.32f;

	/**
	 * These are not final: the quit button's position and size are zero until they are assigned.
	 */
	public static int bQuitX;
	public static int bQuitY;
	public static int bQuitH;
	public static int bQuitW;
	
	/**
	 * Only the help button has a starting position: 5 pixels from the left and top edges.
	 */
	public static int bHelpX = 5;
	public static int bHelpY = 5;
	public static int bHelpW;
	public static int bHelpH;

	//按钮的间隔
	public static int bInterval = 20;
	
	//背景图片切换开关
	public static int bScenceSwitchX;
	public static int bScenceSwitchY;
	public static int bScenceSwitchW;
	public static int bScenceSwitchH;
	
	public static int bScenceBgX;
	public static int bScenceBgY;
	
	//动画切换菜单
	public static int animButtonW;
	public static int animButtonH;
	/**
	 * Positions for four menu buttons, while Assets.animButton holds eight images.
	 */
	public static int[] animButtonX = new int[4];
	public static int[] animButtonY = new int[4];
	
	//甩头panel
	public static final int FLING_X = 78;
	/**
	 * The fling panel is the rectangle with x from 78 to 237 (78 + 159) and y from 84 to 357 (84 +
	 * 273).
	 */
	public static final int FLING_Y = 84;
	public static final int FLING_W = 159;
	public static final int FLING_H = 273;
	
	public static final int PERSENT_LEVEL = 10000;
	public static final int PERSENT = 3;
}
