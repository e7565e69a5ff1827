/*
 * Turns vertical drags on a ScrollView or its thumbnails into scrolling, and on release or cancel
 * snaps to the nearest thumbnail and stores its index in GameScreen.scenceId. onTouch keeps lastY
 * between events, so each move scrolls by the raw distance since the previous event. settle takes
 * the first child's height as every entry's height.
 */
package com.belvalix.dinosaur;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 背景选择的翻页：拖动 ScrollView 或其中的缩略图来滚动，松手后停在一整张缩略图上，
 * 并把它设为游戏背景。
 */
public class ScrollPager implements View.OnTouchListener {
	private ScrollView scrollView;
	private ViewGroup contentView;
	private float lastY;

	public ScrollPager(ScrollView scrollView, ViewGroup contentView) {
		this.scrollView = scrollView;
		this.contentView = contentView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The ScrollView must not take a drag that started on a thumbnail.
			v.getParent().requestDisallowInterceptTouchEvent(true);
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			scrollView.scrollBy(0, (int) (lastY - event.getRawY()));
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			settle();
			break;
		}
		return true;
	}

	// 停在最近的一张缩略图上，它成为当前场景
	private void settle() {
		int top = contentView.getPaddingTop();
		int entryHeight = contentView.getChildAt(0).getHeight();
		// Example: padding 10, entry height 200 and scrollY 310 give round(1.5) = 2, which is then
		// clamped to the child range.
		int id = Math.round((scrollView.getScrollY() - top) / (float) entryHeight);
		id = Math.max(0, Math.min(contentView.getChildCount() - 1, id));
		scrollView.scrollTo(0, top + id * entryHeight);
		GameScreen.scenceId = id;
	}
}
