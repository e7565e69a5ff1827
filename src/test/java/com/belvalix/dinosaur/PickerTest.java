/*
 * Opens the background picker with a tap on its button, drags the thumbnail list up, and checks
 * that it settles on background 2 and paints it. A second tap then closes the picker.
 */
package com.belvalix.dinosaur;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;

/**
 * The background picker.
 */
public class PickerTest extends DinosaurTestBase {

	@Test
	public void pickerPagesToTheThirdBackground() throws Exception {
		play();
		tap(280, 25, Consts.BLINK);
		assertEquals(View.VISIBLE, Dinosaur.scrollRelative.getVisibility());
		assertShows(GameTest.PRESSED, 258, 8);
		assertEquals(20, Dinosaur.scrollView.getScrollY());
		// Two thumbnails up, starting on the first one.
		Host.touch(dinosaur, 277, 150, 277, -50, 160);
		Host.idle(100);
		// The 200-pixel drag from y 150 to -50 moves the scroll from 20 to 220.
		assertEquals(220, Dinosaur.scrollView.getScrollY());
		assertEquals(2, GameScreen.scenceId);
		assertShows(0xE8C872, 40, 300);
		tap(280, 25, Consts.BLINK);
		assertEquals(View.INVISIBLE, Dinosaur.scrollRelative.getVisibility());
		assertShows(GameTest.BUTTON, 258, 8);
	}
}
