/*
 * Handle to an audio clip, with a start call and a release call.
 */
package com.belvalix.framework;

public interface Music {
	//从头播放
	public void play();
	//释放播放器
	public void dispose();
}
