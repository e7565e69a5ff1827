/*
 * Base class for game screens; each keeps the Game passed to its constructor and gets lifecycle
 * calls.
 */
package com.belvalix.framework;

/**
 * 游戏画面：每帧先 update 再 present
 */
public abstract class Screen {
	protected final Game game;

	public Screen(Game game) {
		this.game = game;
	}

	public abstract void update(float deltaTime);

	public abstract void present(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();
}
