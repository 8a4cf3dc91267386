/*
 * Tests the content model on JSON alone, with no screen: page HTML built by SubCategory, and the
 * category and page lookup in Section.
 */
package ani.android.frameworkapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentTest extends AppTest {

	@Test
	public void pageHtmlSkipsUnknownKindsAndIsClosedOnlyWhenItHasItems() throws Exception {
		// org.json accepts single-quoted strings. Text values go in verbatim, an image value
		// becomes a centred img with ".png" appended, and the video kind is dropped.
		SubCategory page = new SubCategory(new JSONObject(
				"{'title':'T','item':[{'kind':'text','value':'<p>a</p>'},{'kind':'video','value':'clip42'},"
				+ "{'kind':'image','value':'b'}]}"));
		assertTrue(page.getHTML().contains("<div id=\"content\">\n<p>a</p><div style='TEXT-ALIGN:center'><img src='b.png'/></div>\n</div>"));
		assertFalse(page.getHTML().contains("clip42"));
		assertTrue(page.getHTML().endsWith("</html>\n"));

		SubCategory empty = new SubCategory(new JSONObject("{'title':'E','item':[]}"));
		// With no items, the HTML is never closed with </html>.
		assertFalse(empty.getHTML().contains("</html>"));
	}

	@Test
	public void emptyListsLeaveNoEntriesAndAPageIsFoundOnlyByItsExactTitle() throws Exception {
		Section section = new Section(new JSONObject(
				"{'icon':'iconHead','title':'S','category':[{'title':'C','subcategory':[]},"
				+ "{'title':'D','subcategory':[{'title':'P1'},{'title':'P2'}]}]}"));
		// The icon name is stored lower-cased.
		assertEquals("iconhead", section.icon);
		// An empty subcategory array yields null, not an empty array; an empty category array does
		// the same.
		assertNull(section.getCategories()[0].getsubcategories());
		assertEquals("P2", section.select("P2").title);
		// Lookup is case-sensitive: "p2" does not find "P2".
		assertNull(section.select("p2"));
		assertNull(new Section(new JSONObject("{'icon':'x','title':'T','category':[]}")).getCategories());
	}
}
