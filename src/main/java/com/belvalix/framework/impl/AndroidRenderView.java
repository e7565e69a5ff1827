/*
 * A focusable view that stretches the whole framebuffer to its current size on each draw.
 * AndroidGame invalidates it after every frame.
 */
package com.belvalix.framework.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Shows the framebuffer scaled to the whole view.
 */
public class AndroidRenderView extends View {
	Bitmap frameBuffer;
	Rect dstRect = new Rect();

	public AndroidRenderView(Context context, Bitmap frameBuffer) {
		super(context);
		this.frameBuffer = frameBuffer;
		// Focusable in touch mode so key events reach it while it holds focus.
		setFocusableInTouchMode(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		dstRect.set(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(frameBuffer, null, dstRect, null);
	}
}
