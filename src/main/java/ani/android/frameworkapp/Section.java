/*
 * Builds a top-level section from JSON: an icon resource name derived from the icon field, a
 * title, and a Category for each element of an optional category array. A current category is
 * kept, set by index through select(int). select(String) returns the first non-null result from
 * its categories' title searches, in array order.
 */
package ani.android.frameworkapp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Section extends JSONData
{

		public Section( JSONObject inJO ) throws JSONException
		{
			super( inJO );
			
			// icon and title are required; a missing key throws JSONException.
			icon = getBitmapName( inJO.getString("icon") );
			
			title = inJO.getString("title");
			
		  if( hasKey( inJO, "category" ) )
			 createCategories( inJO.getJSONArray( "category" ) );
		}
		
		private void createCategories( JSONArray inJA ) throws JSONException
		{
		  // An absent or empty array leaves categories null, so getCategories can return null.
		  if ( inJA.length() != 0 )
		  {
			categories = new Category[inJA.length()];
			for (int i=0; i<inJA.length(); i++)
			{
			  categories[i] = new Category( inJA.getJSONObject( i ) );
			};
		  };
		}
		
		/** The icon associated with this section
	  */
		String icon;
		
		/** The title of this section
		 */
		String title;
		
		Category[] categories = null;
		
		public Category[] getCategories() { return categories; };
			
		public void select( int i )
		{
			// i must be a valid index into a non-null categories array.
			current = categories[i];
		}
		
		Category current = null;
		
		public Category getCurrent() { return current; };		
		
		public SubCategory select( String inTitle )
		{
		  if ( categories != null )
			for( int i=0; i<categories.length; i++ )
			{
				SubCategory subcategory = categories[i].select( inTitle );
				if( subcategory != null )
					return subcategory;
			}
	
		return null;
		}
	  
		/** Maps an icon name to its drawable resource name
		 */
		public String getBitmapName( String inName )
		{
			String resName = inName.toLowerCase();
			
			// The test uses the original casing, so "iconRoad" maps to "iconholder", while
			// "iconroad" or "iconHome" only become "iconroad" or "iconhome".
			if ( inName.equals("iconRoad") )
				resName = "iconholder";
				
			return resName;
		}	
}
