/*
 * Registers itself as the view's touch and key listener and queues events in lists guarded by the
 * object's lock. Down, move, and up or cancel become the three touch types. Every touch also
 * passes through a GestureDetector, whose long-press callback adds the fourth type. Keys are
 * recorded as down or up. The getters swap in a fresh list and return the old one, so each event
 * is delivered once and the caller owns the returned list.
 */
package com.belvalix.framework.impl;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.belvalix.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers the view's touches, scaled to the framebuffer, and its keys. A touch held still past the
 * platform's long-press time adds one TOUCH_LONG_PRESS.
 */
public class AndroidInput extends GestureDetector.SimpleOnGestureListener implements Input,
		View.OnTouchListener, View.OnKeyListener {
	View view;
	GestureDetector gestureDetector;
	List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	List<KeyEvent> keyEventsBuffer = new ArrayList<KeyEvent>();

	public AndroidInput(View view) {
		this.view = view;
		gestureDetector = new GestureDetector(view.getContext(), this);
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int type;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			type = TouchEvent.TOUCH_DOWN;
			break;
		case MotionEvent.ACTION_MOVE:
			type = TouchEvent.TOUCH_DRAGGED;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			type = TouchEvent.TOUCH_UP;
			break;
		default:
			type = -1;
		}
		// Other actions, such as extra pointers going down or up, are not queued but still reach
		// the gesture detector.
		if (type >= 0)
			addTouchEvent(type, event.getX(), event.getY());
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public void onLongPress(MotionEvent event) {
		addTouchEvent(TouchEvent.TOUCH_LONG_PRESS, event.getX(), event.getY());
	}

	private synchronized void addTouchEvent(int type, float x, float y) {
		TouchEvent touchEvent = new TouchEvent();
		touchEvent.type = type;
		// View pixels to framebuffer pixels: on a 640-pixel-wide view, x = 320 becomes 160.
		touchEvent.x = (int) (x * AndroidGame.FRAME_WIDTH / view.getWidth());
		touchEvent.y = (int) (y * AndroidGame.FRAME_HEIGHT / view.getHeight());
		touchEventsBuffer.add(touchEvent);
	}

	@Override
	public synchronized boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
		// Multiple-repeat key batches are skipped. Returning false here and below lets the view
		// still handle every key itself.
		if (event.getAction() == android.view.KeyEvent.ACTION_MULTIPLE)
			return false;
		KeyEvent keyEvent = new KeyEvent();
		keyEvent.keyCode = keyCode;
		keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN
				? KeyEvent.KEY_DOWN : KeyEvent.KEY_UP;
		keyEventsBuffer.add(keyEvent);
		return false;
	}

	@Override
	public synchronized List<TouchEvent> getTouchEvents() {
		List<TouchEvent> events = touchEventsBuffer;
		touchEventsBuffer = new ArrayList<TouchEvent>();
		return events;
	}

	@Override
	public synchronized List<KeyEvent> getKeyEvents() {
		List<KeyEvent> events = keyEventsBuffer;
		keyEventsBuffer = new ArrayList<KeyEvent>();
		return events;
	}
}
