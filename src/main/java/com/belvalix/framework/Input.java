/*
 * Input events as plain mutable records. Each KeyEvent and TouchEvent holds a type constant plus a
 * key code or coordinates, and each getter hands back a list of them.
 */
package com.belvalix.framework;

import java.util.List;

/**
 * Events gathered since the last call, in framebuffer coordinates.
 */
public interface Input {
	public static class KeyEvent {
		public static final int KEY_DOWN = 0;
		public static final int KEY_UP = 1;

		public int type;
		public int keyCode;
	}

	public static class TouchEvent {
		public static final int TOUCH_DOWN = 0;
		public static final int TOUCH_UP = 1;
		public static final int TOUCH_DRAGGED = 2;
		//长按
		public static final int TOUCH_LONG_PRESS = 3;

		public int type;
		public int x, y;
	}

	public List<KeyEvent> getKeyEvents();

	public List<TouchEvent> getTouchEvents();
}
