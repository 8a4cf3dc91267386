/*
 * Single shared store of the parsed content and of the user's position in the section, category
 * and subcategory hierarchy. initContent loads the assets once. select then moves one level deeper
 * per tap, opening CategoryMenu or WebActivity, while Back pops one level and MainMenu resets
 * everything. Pages shown in the web activity are kept as a stack in SubCats, and activities
 * register in the Activity fields so this class can finish them when navigating back.
 */
package ani.android.frameworkapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class appManager {
	private appManager(){}
	Section[] sections;
	String disclaimer;
	String information;
	/**
	 * current and currentCat stay null until that level is chosen, and select checks them in order
	 * to tell how deep the user is.
	 */
	Section current = null;
	Category currentCat = null;
	int numSubCats = 0;
	
	// Tracker for the activity currently being used by the user
	Activity SectionActivity = null;
	Activity CategoryActivity = null;
	Activity SubCategoryActivity = null;
	WebActivity webActivity = null;
	int sectionIndex = 0;
	
	
	private static appManager AM = null;
	public static appManager getSingleton() {
		if(AM == null)
			AM = new appManager();
		return AM;
	}
	
	 /**
	  * Sizes the buffer from available() and reads the asset in one call, decoding it as UTF-8.
	  * Any IOException yields null.
	  */
	 private String loadStringFromAsset(String file, Context c)
	  {
	     String s = null;
	     try {
	         InputStream is = c.getAssets().open(file);
	         int size = is.available();
	         byte[] buffer = new byte[size];
	         is.read(buffer);
	         is.close();
	         s = new String(buffer, "UTF-8");
	     } 
	     catch (IOException ex) {
	         ex.printStackTrace();
	         return null;
	     }
	     return s;
	 }
	
	private boolean createContent(JSONObject inJO) throws JSONException
	{
		createSections(inJO.getJSONArray("section"));
		return true;
	}
	
	private void createSections(JSONArray inJA  ) throws JSONException
	{
		if(inJA != null)
		{
			 sections = new Section[inJA.length()];
			 for(int i = 0; i<inJA.length(); i++)
				 sections[i] = new Section(inJA.getJSONObject(i));
		}
	}
	
	public boolean initContent(Context c)
	{
		disclaimer = loadStringFromAsset("disclaimer.html",c);
		information = loadStringFromAsset("info.html",c);
		
		try {
			JSONObject inJO = new JSONObject(loadStringFromAsset("data.json",c));
			return createContent(inJO);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only when the JSON fails to parse, leaving sections as it was.
		return false;
	}
	public void Start(Context c) {
		Intent i = new Intent().setClass(c,SectionMenu.class);
		c.startActivity(i);
	}
	public Section[] getSections()
	{
		return sections;
	}
	public int currentSectionIndex()
	{
		return sectionIndex;
	}
	/**
	 * Example: a first tap at 2 sets sectionIndex to 2 and opens a CategoryMenu for sections[2]. A
	 * second tap chooses a category and opens another CategoryMenu, unless that category holds
	 * exactly one subcategory, in which case its page opens straight in the web view. A third tap
	 * picks a subcategory page.
	 */
	public void select(int pos, Activity parent)
	{
		if(current==null)
		{
			sectionIndex = pos;
			current = sections[pos];
			Intent i = new Intent().setClass(parent, CategoryMenu.class);
			i.putExtra("Title", current.title);
			parent.startActivity(i);
		}
		else if(currentCat==null)
		{
			current.select(pos);
			currentCat = current.current;
			
			
			if(currentCat.getsubcategories().length!=1)
			{
				Intent i = new Intent().setClass(parent, CategoryMenu.class);
				i.putExtra("Title", currentCat.title);
				parent.startActivity(i);
			}
			else
			{
				// Index numSubCats reads the single subcategory only when the stack is empty, so
				// this branch expects numSubCats to be 0.
				SubCats[numSubCats] = currentCat.getsubcategories()[numSubCats];			
				
				Intent i = new Intent().setClass(parent, WebActivity.class);
				i.putExtra("Title", SubCats[numSubCats].title);
				i.putExtra("Content", SubCats[numSubCats].htmlData);
				i.putExtra("SectionIndex", sectionIndex);
				parent.startActivity(i);
				// Counting up after the page is stored keeps the top page at numSubCats - 1, which
				// Back relies on.
				numSubCats++;
			}
		}
		else
		{
			currentCat.select(pos);
			SubCats[numSubCats] = currentCat.current;		
			
			Intent i = new Intent().setClass(parent, WebActivity.class);
			i.putExtra("Title", SubCats[numSubCats].title);
			i.putExtra("Content", SubCats[numSubCats].htmlData);
			i.putExtra("SectionIndex", sectionIndex);
			parent.startActivity(i);
			numSubCats++;
		}
	}
	
	public Category[] getCurrentCategories()
	{
		// Gives the list for the current depth: subcategories once a category is chosen,
		// categories once only a section is, and null otherwise.
		return (currentCat!=null) ? currentCat.getsubcategories() :
			(current!=null) ? current.getCategories() : null;
	}
	
	public void MainMenu()
	{
		if(webActivity != null)
			webActivity.finish();
		if(SubCategoryActivity != null)
			SubCategoryActivity.finish();
		if(CategoryActivity != null)
			CategoryActivity.finish();
		
		webActivity = null;
		SubCategoryActivity = null;
		CategoryActivity = null;
		
		if(current != null)
			current.current = null;
		current = null;
		if(currentCat != null)
			currentCat.current = null;
		currentCat = null;
		
		// Pops every page, unlinking the current of each one before dropping it.
		while(numSubCats != 0)
		{
			SubCats[--numSubCats].current = null;
			SubCats[numSubCats] = null;
		}
	}
	
	/**
	 * Stack of pages shown in webActivity, with numSubCats as its depth. Jump grows it when full.
	 */
	SubCategory SubCats[] = new SubCategory[8];
	
	/**
	 * With a web page open, pops one page and redisplays the new top in the same activity; with
	 * two pages, for example, Back shows SubCats[0]. When the stack empties, the web activity
	 * closes. If its category had a single subcategory, the menu level that was skipped on the way
	 * in is unwound too by clearing currentCat. With no web page open, the innermost menu level
	 * closes.
	 */
	public void Back()
	{
		if(webActivity != null)
		{
			if(numSubCats>0)
			{
				SubCats[--numSubCats].current=null;
				SubCats[numSubCats] = null;
			}
			
			if(numSubCats == 0)
			{	
				webActivity.finish();
				webActivity = null;
				
				if(currentCat.getsubcategories().length == 1)
				{
					if(SubCategoryActivity != null)
						SubCategoryActivity.finish();
					
					SubCategoryActivity = null;
					
					if(currentCat != null)
						currentCat.current = null;
					currentCat = null;
				}
			}
			else
				webActivity.push(sectionIndex, SubCats[numSubCats-1].title, SubCats[numSubCats-1].getHTML());
		}
		else
		{
			if(SubCategoryActivity != null)
			{
				SubCategoryActivity.finish();	
				SubCategoryActivity = null;
				if(currentCat != null)
					currentCat.current = null;
				currentCat = null;
			}
			else if(CategoryActivity != null)
			{
				CategoryActivity.finish();
				CategoryActivity = null;
				if(current != null)
					current.current = null;
				current = null;
			}
		}
	}
	
	View.OnClickListener backtoMenuHandler = 
		new View.OnClickListener() {			
			@Override
			public void onClick(View v) {			
				MainMenu();
			}
		};
		
	View.OnClickListener backOneHandler = 
		new View.OnClickListener() {			
			@Override
			public void onClick(View v) {				
				appManager.getSingleton().Back();
			}
		};
	
	View.OnClickListener bottomBarHandler = 
		new View.OnClickListener() {			
			@Override
			public void onClick(View v) { 				
				// Index 31 is the digit N in "ani.android.frameworkapp:id/BB_N_LL"
				directSection(v.getResources().getResourceName(v.getId()).charAt(31));
			}
		};
	
	/**
	 * Searches the sections in order for a subcategory with this exact title and pushes the first
	 * match, showing it with the tab of section j highlighted. No match leaves everything
	 * unchanged. A full stack doubles in size, from 8 to 16, and webActivity must be open.
	 */
	public void Jump(String title)
	{
		for(int j = 0; j < sections.length; j++)
		{
			SubCategory SC = sections[j].select(title);
			if(SC!=null)
			{
				if(numSubCats == SubCats.length)
					SubCats = Arrays.copyOf(SubCats, numSubCats * 2);
				SubCats[numSubCats] = SC;		
				webActivity.push(j,SubCats[numSubCats].title, SubCats[numSubCats].getHTML());
				numSubCats++;
				return;
			}
		}
	}
	
	/**
	 * Only R.id.disc gives the disclaimer, and any other id gives the information page; both open
	 * as direct pages without touching the stack.
	 */
	public void directWV(int ID, Activity parent)
	{
		Intent intent =new Intent().setClass(parent, WebActivity.class);
		 
		if(ID == R.id.disc) {
			intent.putExtra("Title", "Disclaimer");
			intent.putExtra("isDirect", true);
			intent.putExtra("Content", getSingleton().disclaimer);
		}
		
		else {
			intent.putExtra("Title", "App Information");
			intent.putExtra("isDirect", true);
			intent.putExtra("Content", getSingleton().information);
		}
		
		parent.startActivity(intent);
	}
	
	/**
	 * After MainMenu clears current, select takes its first branch and opens the CategoryMenu for
	 * that section from SectionMenu, which must have registered itself.
	 */
	public void directSection(int i) {
		MainMenu(); // Reset navigation state before selecting the section
		// i is an ASCII digit; subtracting '0' gives the section index
		select(i - '0', SectionActivity);
	}	
}
