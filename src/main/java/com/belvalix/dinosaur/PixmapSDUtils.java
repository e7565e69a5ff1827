package com.belvalix.dinosaur;

import com.belvalix.framework.Graphics;
import com.belvalix.framework.Graphics.PixmapFormat;
import com.belvalix.framework.Pixmap;

public class PixmapSDUtils {
	
	/**
	 * 从 animations 目录加载 png 图片
	 * @param dName 加载的图片的文件夹
	 * @param resName 图片文件名（不含扩展名）
	 */
	public static Pixmap loadPngFromSD(Graphics g,String dName,String resName) {
		// Resolves to animations/<dName>/<resName>.png, e.g. ("bg","bg0") gives
		// animations/bg/bg0.png.
		return g.newPixmap("animations/"+dName+"/"+resName + ".png",
				PixmapFormat.RGB565);
	}
	
	
}
