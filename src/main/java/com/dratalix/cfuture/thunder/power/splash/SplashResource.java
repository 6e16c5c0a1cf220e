/*
 * Holds one splash image: its drawable id, how long it stays before the next step, and its
 * starting opacity, which SplashActivity clamps and divides by ten.
 */
package com.dratalix.cfuture.thunder.power.splash;

public class SplashResource {
	
	public int imageResId;	// 图片id
	
	/**
	 * In milliseconds, since SplashActivity adds it straight to message delays.
	 */
	public int life;	// 该图片存活时间
	
	public int startAlpha;	// 初始透明度 0：完全透明 10：完全不透明
	
	public SplashResource() {
		
	}
	
	public SplashResource(int imageResId, int life, int startAlpha) {
		
		this.imageResId = imageResId;
		this.life = life;
		this.startAlpha = startAlpha;
	}

	public int getImageResId() {
		return imageResId;
	}

	public void setImageResId(int imageResId) {
		this.imageResId = imageResId;
	}

	public int getLife() {
		return life;
	}

	public void setLife(int life) {
		this.life = life;
	}

	public int getStartAlpha() {
		return startAlpha;
	}

	public void setStartAlpha(int startAlpha) {
		this.startAlpha = startAlpha;
	}
	
	@Override
	public String toString() {
		return "SplashResource [imageResId=" + imageResId + ", life=" + life
				+ ", startAlpha=" + startAlpha + "]";
	}

}
