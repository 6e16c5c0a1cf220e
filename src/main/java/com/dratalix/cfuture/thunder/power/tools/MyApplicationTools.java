package com.dratalix.cfuture.thunder.power.tools;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds every activity that adds itself in onCreate, so that exit can close them all.
 */
public class MyApplicationTools {

	private static MyApplicationTools instance;

	private List<Activity> activityList = new LinkedList<Activity>();

	private MyApplicationTools() {
	}

	/**
	 * @return the one instance shared by all activities
	 */
	public static MyApplicationTools getInstance() {
		if (instance == null) {
			instance = new MyApplicationTools();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * Finishes every kept activity. It does not end the process.
	 */
	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}

}
