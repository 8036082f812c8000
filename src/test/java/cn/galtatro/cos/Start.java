/*
 * Boots GameAct through a full Robolectric setup and prints its class name and title. It has no
 * assertion, so it fails only if start-up throws.
 */
package cn.galtatro.cos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android would, with Robolectric as the host: mvn -B test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		GameAct act = Robolectric.buildActivity(GameAct.class).setup().get();
		System.out.println("Started " + act.getClass().getName() + ": " + act.getTitle());
	}
}
