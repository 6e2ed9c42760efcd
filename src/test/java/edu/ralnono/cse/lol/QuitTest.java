/*
 * Touches the menu sprite with touch trigger 2 and expects the headless app to dispose within five
 * seconds.
 */
package edu.ralnono.cse.lol;

import static edu.ralnono.cse.lol.TestApp.*;

import org.junit.Test;

public class QuitTest {

	@Test
	public void quitEndsTheProgram() {
		start();
		play(0);
		com.badlogic.gdx.math.Vector3 quit = screenOf(byTrigger(2));
		touchHud(quit.x, quit.y);
		long end = System.currentTimeMillis() + 5000;
		while (!sDisposed && System.currentTimeMillis() < end)
			sleep(0.05f);
		org.junit.Assert.assertTrue(sDisposed);
	}
}
