/*
 * Services a running game offers its screens, plus screen switching.
 */
package com.belvalix.framework;

/**
 * 游戏：提供图像、输入、声音，并切换当前画面
 */
public interface Game {
	public Input getInput();

	public Graphics getGraphics();

	public Audio getAudio();

	public void setScreen(Screen screen);
}
