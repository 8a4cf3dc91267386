/*
 * Tests link handling on page screens. follow() first checks that the link really is in the shown
 * HTML, then calls the WebViewClient the way a tap on the link would. xxx: links swap the page in
 * place and record history that back walks through. Other links go to an ACTION_VIEW intent for
 * another app.
 */
package ani.android.frameworkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinksTest extends AppTest {

	static WebActivity openPage(int section, int category) {
		// Category 0 of section 0 holds a single page, so the tap opens the page directly.
		return open(open(start(), section, CategoryMenu.class), category, WebActivity.class);
	}

	/** Follows a link of the page shown, as the WebView does on a tap. */
	static void follow(WebActivity page, String url) {
		assertTrue(html(page).contains("href='" + url + "'"));
		WebView view = webView(page);
		// True means the app handled the URL itself instead of letting the WebView load it.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
	}

	@Test
	public void xxxLinksOpenTheirPagesInPlaceAndBackReturnsToThePageBefore() {
		WebActivity page = openPage(0, 0);
		assertEquals("Check for danger", title(page));
		follow(page, "xxx:rpos");
		assertEquals("Unconscious, breathing", title(page));
		assertTrue(html(page).contains("<p>Turn the casualty on the side"));
		follow(page, "xxx:res");
		assertEquals("Unconscious, not breathing", title(page));
		follow(page, "xxx:sho");
		assertEquals("Treatment", title(page));
		// The jump reached a page of another section, and that section's tab (3) is now lit.
		assertEquals(3, litTab(page));

		String shown = html(page);
		WebView view = webView(page);
		// An unknown xxx: target changes nothing: the same title and HTML, and no activity is
		// started.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "xxx:unknown");
		assertEquals("Treatment", title(page));
		assertEquals(shown, html(page));
		assertNull(shadowOf(page).getNextStartedActivity());

		// Each back press pops one page off the history. Only with the history empty does back
		// finish the screen.
		key(page, KeyEvent.KEYCODE_BACK);
		assertEquals("Unconscious, not breathing", title(page));
		key(page, KeyEvent.KEYCODE_BACK);
		assertEquals("Unconscious, breathing", title(page));
		key(page, KeyEvent.KEYCODE_BACK);
		assertEquals("Check for danger", title(page));
		assertFalse(page.isFinishing());
		key(page, KeyEvent.KEYCODE_BACK);
		assertTrue(page.isFinishing());
	}

	@Test
	public void moreThanEightJumpsInARowStepBackOneByOne() {
		WebActivity page = openPage(0, 0);
		follow(page, "xxx:rpos");
		for (int i = 0; i < 8; i++)
			follow(page, i % 2 == 0 ? "xxx:res" : "xxx:sho");
		assertEquals("Treatment", title(page));
		for (int i = 0; i < 8; i++)
			key(page, KeyEvent.KEYCODE_BACK);
		assertEquals("Unconscious, breathing", title(page));
		key(page, KeyEvent.KEYCODE_BACK);
		assertEquals("Check for danger", title(page));
		assertFalse(page.isFinishing());
	}

	@Test
	public void otherLinksOpenInAnotherApp() {
		// Section 4, category 0, which links to an outside site.
		WebActivity page = openPage(4, 0);
		follow(page, "https://www.example.org/first-aid");
		Intent view = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://www.example.org/first-aid", view.getDataString());
		assertEquals("Emergency numbers", title(page));

		// With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
		// when nothing can handle the intent. The page must survive this and start nothing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		follow(page, "https://www.example.org/first-aid");
		assertNull(shadowOf(page).getNextStartedActivity());
		assertEquals("Emergency numbers", title(page));
	}
}
