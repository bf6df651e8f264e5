/*
 * Checks the skip counter's default of 30 and that the bonus adds twenty to what is stored: 12 +
 * 20 = 32. A stored zero reads back as zero, not as the default.
 */
package com.braretra.shootbubble;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

	@Test
	public void skipsStartAtThirtyAndTheBonusAddsTwentyToWhatIsLeft() {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(30, Prefs.getSkips(app));
		Prefs.setSkips(app, 12);
		Prefs.giveSkipBounus(app);
		assertEquals(32, Prefs.getSkips(app));
		Prefs.setSkips(app, 0);
		assertEquals(0, Prefs.getSkips(app));
	}
}
