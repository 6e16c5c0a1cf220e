package com.dratalix.cfuture.thunder.power.bean;

/**
 * One saved row of table "record": a player name and its score.
 */
public class Record {

	private String name;

	private int score;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

}
