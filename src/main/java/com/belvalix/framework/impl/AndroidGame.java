/*
 * Hosts the game in an activity. onCreate builds the framebuffer, the view that shows it, and the
 * graphics, audio and input services, then asks the subclass for its first screen. onResume posts
 * run to the main-thread Handler, and each run reposts itself after FRAME_DELAY. onPause removes
 * the pending post, which stops the loop. setScreen hands control from the old screen to the new
 * one.
 */
package com.belvalix.framework.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.belvalix.dinosaur.R;
import com.belvalix.framework.Audio;
import com.belvalix.framework.Game;
import com.belvalix.framework.Graphics;
import com.belvalix.framework.Input;
import com.belvalix.framework.Screen;

/**
 * Activity that runs a game: content view R.layout.main with the game's view in R.id.lunar, a
 * 320x480 framebuffer, and a loop on the main looper that updates and presents the current screen.
 */
public abstract class AndroidGame extends Activity implements Game, Runnable {
	//帧缓冲大小
	public static final int FRAME_WIDTH = 320;
	public static final int FRAME_HEIGHT = 480;
	// 每帧间隔（毫秒）
	static final long FRAME_DELAY = 16;

	AndroidRenderView renderView;
	Graphics graphics;
	Audio audio;
	Input input;
	Screen screen;
	Handler loopHandler;
	long lastTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);

		// All drawing goes into this fixed 320x480 bitmap. AndroidRenderView stretches it to the
		// view, and AndroidInput scales touches back to it.
		Bitmap frameBuffer = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Config.RGB_565);
		renderView = new AndroidRenderView(this, frameBuffer);
		((ViewGroup) findViewById(R.id.lunar)).addView(renderView);
		renderView.requestFocus();
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		audio = new AndroidAudio(this);
		input = new AndroidInput(renderView);
		loopHandler = new Handler();
		screen = getStartScreen();
	}

	@Override
	public void onResume() {
		super.onResume();
		screen.resume();
		// Resetting the clock here keeps the first delta after a pause from including the paused
		// time.
		lastTime = SystemClock.uptimeMillis();
		loopHandler.post(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		loopHandler.removeCallbacks(this);
		screen.pause();
		if (isFinishing())
			screen.dispose();
	}

	/**
	 * One step of the game loop.
	 */
	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		// Example: runs at 1000 ms and 1016 ms give a delta of 0.016 s.
		float deltaTime = (now - lastTime) / 1000.0f;
		lastTime = now;
		screen.update(deltaTime);
		screen.present(deltaTime);
		renderView.invalidate();
		loopHandler.postDelayed(this, FRAME_DELAY);
	}

	public abstract Screen getStartScreen();

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public void setScreen(Screen screen) {
		if (screen == null)
			throw new IllegalArgumentException("Screen must not be null");
		// The old screen is paused and disposed first. The new one is then resumed and given a
		// zero-time update before it becomes current, so it has state ready for the next present.
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		screen.update(0);
		this.screen = screen;
	}
}
