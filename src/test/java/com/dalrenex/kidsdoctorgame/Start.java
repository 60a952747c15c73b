package com.dalrenex.kidsdoctorgame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Starts the game as Android would (create, start, resume), with its log on stdout:
// mvn -q test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(GameimaxActivity.class).setup();
	}
}
