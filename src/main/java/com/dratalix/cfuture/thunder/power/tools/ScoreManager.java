/*
 * Turns a score computed as x*y+z into four digit slots and merges such slots back into an int,
 * reading Public.SCORE as the shared digit array.
 */
package com.dratalix.cfuture.thunder.power.tools;

import com.dratalix.cfuture.thunder.power.common.Public;

public class ScoreManager {
	
	/**
	 * @return 返回得分int[] 为4个元素，范围为0-9
	 */
	public static int[] getScore(float valueX, float valueY, float valueZ) {
		
		return splitScore(valueX, valueY, valueZ);
	}
	
	
	public static int transScore() {
		
		// Public.SCORE must already hold at least four entries; GameSurfaceView fills it before
		// opening the record screen.
		return mergeScore(Public.SCORE);
	}
	
	private static int mergeScore(int[] score) {
		
		int result = 0;
		
		result += score[0] * 1000;
		result += score[1] * 100;
		result += score[2] * 10 ;
		result += score[3];
		
		return result;
	}
	
	private static int[] splitScore(float valueX, float valueY, float valueZ) {
		
		int[] score_split = new int[4];
		
		//按千、百、十、个位拆分得分
		float final_score = valueX * valueY + valueZ;
		
		// Each slot truncates: 12.5*100+34 = 1284 gives [1,2,8,4], and mergeScore turns that back
		// into 1284. For totals from 0 to 9999 every slot is one digit.
		score_split[0] = (int)(final_score / 1000);
		final_score = final_score % 1000;
		score_split[1] = (int)(final_score / 100);
		final_score = final_score % 100;
		score_split[2] = (int)(final_score / 10);
		score_split[3] = (int)(final_score % 10);
		
		return score_split;
	}

}
