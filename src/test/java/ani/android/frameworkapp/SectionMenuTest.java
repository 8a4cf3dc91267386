/*
 * Tests the section menu: how each row looks, including after a row view is reused by the adapter,
 * the disclaimer and information pages it opens, and the keys that leave it.
 */
package ani.android.frameworkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SectionMenuTest extends AppTest {

	@Test
	public void listsEachSectionWithTitleAndIconFirstRowRedLastRowAGreenBand() {
		ListView list = (ListView) start().findViewById(R.id.iconMenu);
		String[] titles = {"Scene", "Head", "Bones", "Bleeding", "Info"};
		// Only the first four rows have an icon to check; the fifth is the special Info band.
		int[] icons = {R.drawable.iconholder, R.drawable.iconhead, R.drawable.iconbone, R.drawable.iconblood};
		assertEquals(titles.length, list.getChildCount());
		for (int i = 0; i < titles.length; i++) {
			View row = list.getChildAt(i);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.sectionListText)).getText().toString());
			ImageView icon = (ImageView) row.findViewById(R.id.sectionListIcon);
			if (i < icons.length)
				assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		assertEquals(Color.RED, ((TextView) list.getChildAt(0).findViewById(R.id.sectionListText)).getCurrentTextColor());

		// The last row is a green band with white text and no icon or arrow.
		View last = list.getChildAt(4);
		assertEquals(Color.WHITE, ((TextView) last.findViewById(R.id.sectionListText)).getCurrentTextColor());
		assertEquals(Color.rgb(0, 113, 80), ((ColorDrawable) last.getBackground()).getColor());
		assertNull(((ImageView) last.findViewById(R.id.sectionListIcon)).getDrawable());
		assertNull(((ImageView) last.findViewById(R.id.arrow)).getDrawable());

		// Passing the Info row as convertView makes the adapter reuse it. Row 2 must come back
		// with black text, a white background and both images restored, or it would keep the
		// band's look.
		View recycled = list.getAdapter().getView(2, last, list);
		assertEquals(Color.BLACK, ((TextView) recycled.findViewById(R.id.sectionListText)).getCurrentTextColor());
		assertEquals(Color.WHITE, ((ColorDrawable) recycled.getBackground()).getColor());
		assertEquals(R.drawable.iconbone, shadowOf(((ImageView) recycled.findViewById(R.id.sectionListIcon)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.forward, shadowOf(((ImageView) recycled.findViewById(R.id.arrow)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void disclaimerAndInformationOpenAsDirectPagesClosedByMenuButtonOrBackKey() {
		SectionMenu menu = start();
		menu.findViewById(R.id.disc).performClick();
		WebActivity page = next(menu, WebActivity.class);
		assertEquals("Disclaimer", title(page));
		// The whole loaded HTML is the page data, with no page wrapper added.
		assertEquals(appManager.getSingleton().disclaimer, html(page));
		assertEquals(View.INVISIBLE, page.findViewById(R.id.backImg).getVisibility());
		assertEquals(View.INVISIBLE, page.findViewById(R.id.backText).getVisibility());
		// GONE, not INVISIBLE, so the bar takes no space on these pages.
		assertEquals(View.GONE, page.findViewById(R.id.bottomBar).getVisibility());
		page.findViewById(R.id.backButton).performClick();
		assertTrue(page.isFinishing());

		menu.findViewById(R.id.info).performClick();
		page = next(menu, WebActivity.class);
		assertEquals("App Information", title(page));
		assertEquals(appManager.getSingleton().information, html(page));
		key(page, KeyEvent.KEYCODE_BACK);
		assertTrue(page.isFinishing());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void backMenuOrDpadLeftLeavesTheSectionMenu() {
		// appManager is cleared only before the test, not between these iterations.
		for (int keyCode : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_DPAD_LEFT}) {
			SectionMenu menu = start();
			key(menu, keyCode);
			assertTrue(menu.isFinishing());
		}
	}
}
