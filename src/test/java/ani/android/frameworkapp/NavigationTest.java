/*
 * Tests moving between the section menu, category lists, page lists and pages. It covers which tab
 * is lit, when the back arrow and label show, how arrow, label, keys and the menu button close
 * screens, and switching sections through the bottom tabs.
 */
package ani.android.frameworkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends AppTest {

	/**
	 * Reads a laid-out row; the child index equals the position only while the list is unscrolled.
	 */
	static String row(CategoryMenu list, int position) {
		ListView l = (ListView) list.findViewById(R.id.categoryList);
		return ((TextView) l.getChildAt(position).findViewById(R.id.sectionListText)).getText().toString();
	}

	@Test
	public void sectionOpensItsCategoryListWithItsTabLitAndNoStepBack() {
		// Row 1 of the section menu is the Head section.
		CategoryMenu cats = open(start(), 1, CategoryMenu.class);
		assertEquals("Head", title(cats));
		assertEquals(2, ((ListView) cats.findViewById(R.id.categoryList)).getChildCount());
		assertEquals("Head injury", row(cats, 0));
		assertEquals("Fainting", row(cats, 1));
		assertEquals(1, litTab(cats));
		// A top-level category list has nothing to step back to within the section, so the arrow
		// and label are hidden.
		assertEquals(View.INVISIBLE, cats.findViewById(R.id.backImg).getVisibility());
		assertEquals(View.INVISIBLE, cats.findViewById(R.id.backText).getVisibility());
	}

	@Test
	public void categoryWithSeveralPagesListsThemAndALonePageOpensAtOnce() {
		CategoryMenu cats = open(start(), 1, CategoryMenu.class);
		// This category has several pages, so the tap opens a second CategoryMenu listing them,
		// with back shown.
		CategoryMenu pages = open(cats, 0, CategoryMenu.class);
		assertEquals("Head injury", title(pages));
		assertEquals("Concussion", row(pages, 0));
		assertEquals("Head wound", row(pages, 1));
		assertEquals(View.VISIBLE, pages.findViewById(R.id.backImg).getVisibility());
		assertEquals(View.VISIBLE, pages.findViewById(R.id.backText).getVisibility());

		key(pages, KeyEvent.KEYCODE_BACK);
		// Fainting holds a lone page, so the tap opens the page, titled with the category's name.
		WebActivity page = open(cats, 1, WebActivity.class);
		assertEquals("Fainting", title(page));
		assertTrue(html(page).contains("<p>Lay the casualty down and raise the legs.</p>"));
	}

	@Test
	public void pageShowsItsTextAndImagesWithItsSectionTabLit() throws Exception {
		WebActivity page = open(open(start(), 2, CategoryMenu.class), 0, WebActivity.class);
		assertEquals("Broken arm", title(page));
		String html = html(page);
		assertTrue(html.contains("<h1>Broken arm</h1><p>Support the arm in a sling and do not move it.</p>"));
		assertTrue(html.contains("<img src='sling.png'/>"));
		// AssetManager.open throws IOException for a missing asset, so these calls check that the
		// image and stylesheet the page refers to exist.
		page.getAssets().open("sling.png").close();
		page.getAssets().open("default.css").close();
		assertEquals("file:///android_asset/",
				shadowOf(webView(page)).getLastLoadDataWithBaseURL().baseUrl);
		assertEquals(2, litTab(page));
		// Section pages keep the bottom tab bar; the disclaimer and information pages hide it.
		assertEquals(View.VISIBLE, page.findViewById(R.id.bottomBar).getVisibility());
	}

	@Test
	public void stepBackGoesUpOneLevelByArrowLabelOrKey() {
		SectionMenu menu = start();
		CategoryMenu cats = open(menu, 0, CategoryMenu.class);
		CategoryMenu pages = open(cats, 1, CategoryMenu.class);
		WebActivity page = open(pages, 0, WebActivity.class);
		assertEquals("Unconscious, breathing", title(page));

		// The arrow closes only the top screen; the page list below stays open.
		page.findViewById(R.id.backImg).performClick();
		assertTrue(page.isFinishing());
		assertFalse(pages.isFinishing());
		page = open(pages, 1, WebActivity.class);
		// DPAD_LEFT steps back just as the arrow does.
		key(page, KeyEvent.KEYCODE_DPAD_LEFT);
		assertTrue(page.isFinishing());

		pages.findViewById(R.id.backText).performClick();
		assertTrue(pages.isFinishing());
		assertFalse(cats.isFinishing());

		// A lone page's category never showed a page list: leaving the page returns to the category list.
		page = open(cats, 0, WebActivity.class);
		// The menu key also closes just the page here, and the category list is still usable
		// afterwards.
		key(page, KeyEvent.KEYCODE_MENU);
		assertTrue(page.isFinishing());
		assertEquals("Unconscious casualty", title(open(cats, 1, CategoryMenu.class)));
		key(cats, KeyEvent.KEYCODE_BACK);
		key(cats, KeyEvent.KEYCODE_BACK);
		assertTrue(cats.isFinishing());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void menuButtonClosesEveryScreenAboveTheSectionMenu() {
		SectionMenu menu = start();
		CategoryMenu cats = open(menu, 0, CategoryMenu.class);
		CategoryMenu pages = open(cats, 1, CategoryMenu.class);
		WebActivity page = open(pages, 1, WebActivity.class);

		// The menu button closes the page, the page list and the category list at once, leaving
		// only the section menu.
		page.findViewById(R.id.backButton).performClick();
		assertTrue(page.isFinishing());
		assertTrue(pages.isFinishing());
		assertTrue(cats.isFinishing());
		assertFalse(menu.isFinishing());

		// The section menu still takes taps, and a section opened now starts at its top level with
		// back hidden.
		cats = open(menu, 3, CategoryMenu.class);
		assertEquals("Bleeding", title(cats));
		assertEquals(View.INVISIBLE, cats.findViewById(R.id.backImg).getVisibility());
	}

	@Test
	public void tappingAnotherTabOpensThatSectionAndTheLitTabDoesNothing() {
		SectionMenu menu = start();
		CategoryMenu cats = open(menu, 0, CategoryMenu.class);
		WebActivity page = open(cats, 0, WebActivity.class);

		// A tap on the tab's image reaches the tab.
		ViewGroup tab = (ViewGroup) tab(page, 3);
		View image = tab.getChildAt(0);
		// Coordinates are relative to the tab, aimed at the centre of its image. Down and then up
		// 50 ms later form a click.
		float x = image.getLeft() + image.getWidth() / 2f, y = image.getTop() + image.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		tab.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// View posts the click on ACTION_UP, so the looper must run before the click takes effect.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(page.isFinishing());
		assertTrue(cats.isFinishing());
		CategoryMenu bleeding = next(menu, CategoryMenu.class);
		assertEquals("Bleeding", title(bleeding));
		assertEquals(3, litTab(bleeding));

		// performClick returns false when no click listener ran: the lit tab has none, so nothing
		// starts and nothing closes.
		assertFalse(tab(bleeding, 3).performClick());
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertFalse(bleeding.isFinishing());

		tab(bleeding, 1).performClick();
		assertTrue(bleeding.isFinishing());
		assertEquals("Head", title(next(menu, CategoryMenu.class)));
	}
}
