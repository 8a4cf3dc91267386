/*
 * Checks the launch path: the launcher entry is the splash screen, the content is loaded before
 * any delay passes, and the section menu opens only at the two-second mark.
 */
package ani.android.frameworkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

	@Test
	public void splashLoadsContentAndOpensSectionMenuAfterTwoSeconds() {
		Intent launch = launchIntent();
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		// Creating separately from start and resume keeps a handle on the controller.
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).create();
		SplashActivity splash = controller.get();
		controller.start().resume();

		// The content is already loaded here, while the clock has not moved.
		appManager am = appManager.getSingleton();
		assertEquals(5, am.getSections().length);
		assertTrue(am.disclaimer.contains("Disclaimer"));
		assertTrue(am.information.contains("App Information"));

		// At 1900 ms nothing has been started; the next 100 ms reach 2000 ms, when the menu starts
		// and the splash finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		SectionMenu menu = next(splash, SectionMenu.class);
		assertTrue(splash.isFinishing());
		assertEquals(5, ((ListView) menu.findViewById(R.id.iconMenu)).getChildCount());
	}
}
