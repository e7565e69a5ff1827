/*
 * Loads animation frames one at a time from asset files and hands them to the renderer, keeping at
 * most one frame queued. When animId changes, getFrame clears the queue and resets its counters.
 * Each call first tops up the queue, then pops the head when the time-derived frame index moves
 * on. After frameNum[animId] frames it sets GameScreen.isCurrAnimFinished.
 */
package com.belvalix.dinosaur;

import com.belvalix.framework.Graphics;
import com.belvalix.framework.Pixmap;
import com.belvalix.utils.Array;

/**
 * 动画帧预加载缓存
 */
public class FrameCache {
	private static FrameCache instance = null;  
	public static final Array<Pixmap> preloadQueue = new Array<Pixmap>();
	int CACHE_NUM = 1;
	int ONCE_LOAD_NUM = 1;
	int loadedNum = 0;
	int drawedNum = 0;
	
	int frameId = 0;
	int currAnimId = 0;
	
	/**
	 * The method is synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized FrameCache getInstance(){  
        if (instance == null) {  
            instance = new FrameCache();  
        }   
        return instance;  
    }
	
	public Pixmap getFrame(Graphics graphics, String dName, float animTime, float frameDuration, int animId){
		// Switching or restarting (setCurrAnimId) an animation drops queued frames and starts again
		// from 0.png.
		if(currAnimId != animId){
			currAnimId = animId;
			drawedNum = 0;
			loadedNum = 0;
			preloadQueue.clear();
		}
		if(preloadQueue.size < CACHE_NUM){
			int i;
			// The bound stops loading at the last frame: with frameNum 19 and loadedNum 19,
			// nothing more is queued.
			for(i=0; i < ONCE_LOAD_NUM && loadedNum + i < Consts.frameNum[animId];i++){
				preloadQueue.add(graphics.newPixmap(
						"animations/" + dName + "/" + (loadedNum + i) + ".png",
						Graphics.PixmapFormat.RGB565));
			}
			loadedNum += i;
		}
		
		// For example, animTime 0.30 with frameDuration 0.13 gives frame index 2.
		int tmpFrameId = (int) (animTime / frameDuration);
		Pixmap img;
		// A new index pops the head, so the next call loads the following file; the same index
		// returns the head again.
		if(frameId != tmpFrameId){
			frameId = tmpFrameId;
			drawedNum++;
			img = preloadQueue.removeIndex(0);
		}else{
			img = preloadQueue.get(0);
		}
		
		//所有帧绘制完毕后标记动画结束
		if(drawedNum == Consts.frameNum[animId]){
			drawedNum = 0;
			loadedNum = 0;
			GameScreen.isCurrAnimFinished = true;
		}
		
		return img;
	}
}
