/*
 * Base for Robolectric tests that drive the app as a user would. start() launches the splash from
 * the launcher intent and advances the main looper past its delay. next() then takes the most
 * recently started intent, checks its target class and builds that screen from the same intent, so
 * the new screen receives the extras the app put in it. open() chains a list tap with next(). The
 * other helpers read titles, page HTML and tab state back from the views.
 */
package ani.android.frameworkapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Base of the app's tests: runs the app as a user does, one screen after another. */
public abstract class AppTest {
	/**
	 * Colour of a lit tab label; litTab compares each label's current text colour with it.
	 */
	static final int LIT = 0xFF66FF88;

	/** appManager is a process-wide singleton: each test starts with a fresh one. */
	@Before
	public void resetAppManager() throws Exception {
		// Passing null as the target addresses the static field; setAccessible lets the write
		// succeed even if AM is hidden from this class.
		java.lang.reflect.Field am = appManager.class.getDeclaredField("AM");
		am.setAccessible(true);
		am.set(null, null);
	}

	/** The intent that starts the manifest's launcher activity. */
	static Intent launchIntent() {
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("ani.android.frameworkapp");
	}

	/** Starts the app from its launcher entry, waits out the splash and returns the section menu. */
	static SectionMenu start() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launchIntent()).setup().get();
		// The main looper is paused, so the splash's delayed step runs only once the clock is
		// advanced; StartTest shows that 1900 ms is not enough.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		return next(splash, SectionMenu.class);
	}

	/** Builds and shows the screen that from started last, which must be of the expected class. */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		// This consumes the queued intent. If nothing was started, intent is null and getComponent
		// throws, which fails the test.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Taps a row of the screen's list and returns the screen that the tap opens. */
	static <T extends Activity> T open(Activity screen, int position, Class<T> expected) {
		// The section menu's list has its own id; every other list screen uses categoryList.
		int list = screen instanceof SectionMenu ? R.id.iconMenu : R.id.categoryList;
		shadowOf((ListView) screen.findViewById(list)).performItemClick(position);
		return next(screen, expected);
	}

	static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.title)).getText().toString();
	}

	static WebView webView(Activity a) {
		// WebActivity's WebView carries the categoryList id, so this cast holds only on a page
		// screen.
		return (WebView) a.findViewById(R.id.categoryList);
	}

	static String html(Activity a) {
		return shadowOf(webView(a)).getLastLoadDataWithBaseURL().data;
	}

	static View tab(Activity a, int n) {
		// n must be 0 to 4; anything else throws ArrayIndexOutOfBoundsException.
		return a.findViewById(new int[] {R.id.BB_0_LL, R.id.BB_1_LL, R.id.BB_2_LL, R.id.BB_3_LL, R.id.BB_4_LL}[n]);
	}

	/** The tab whose label is lit, or -1. */
	static int litTab(Activity a) {
		int lit = -1;
		// The label is the tab's second child. If several labels are lit, the highest index wins.
		for (int n = 0; n < 5; n++)
			if (((TextView) ((LinearLayout) tab(a, n)).getChildAt(1)).getCurrentTextColor() == LIT)
				lit = n;
		return lit;
	}

	static void key(Activity a, int keyCode) {
		// Calls the handler directly, bypassing dispatch, and sends no key-up event.
		a.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}
}
