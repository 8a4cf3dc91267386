/*
 * Builds a category from a JSON object, reading its required title and, when a subcategory array
 * is present, one SubCategory per element. A current subcategory is kept, set by index through
 * select(int), while select(String) asks each subcategory in array order and returns the first
 * non-null result.
 */
package ani.android.frameworkapp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Category extends JSONData {

	public Category( JSONObject inJO ) throws JSONException
	{
		super( inJO );
		
		// getString throws JSONException when title is missing, so the whole category fails to
		// build.
		title = inJO.getString( "title" );
	
		// The title is assigned first so that createSubCategories can copy it to a lone
		// subcategory.
		if( hasKey( inJO, "subcategory" ) )
			createSubCategories( inJO.getJSONArray( "subcategory" ) );	
	}
	
	private void createSubCategories( JSONArray inJA ) throws JSONException
	{
	  // An empty array leaves subcategories null, so getsubcategories can return null.
	  if ( inJA.length() != 0 )
	  {
		subcategories = new SubCategory[inJA.length()];
		for (int i=0; i<inJA.length(); i++)
		{
		  subcategories[i] = new SubCategory(	inJA.getJSONObject( i ) );
		};
	  };
	  
	  //A single subcategory takes the title of its category
	  if ( subcategories != null && subcategories.length == 1 )
	  {
		  subcategories[0].title = title;
	  }
	}

	String title;
	SubCategory[] subcategories = null;
	
	public SubCategory[] getsubcategories() { return subcategories; };
		
	public void select( int i )
	{
		// i must be a valid index into a non-null subcategories array.
		current = subcategories[i];
	}
	
	SubCategory current = null;
	
	public SubCategory getCurrent() { return current; };	
	
	public SubCategory select( String inTitle )
	{
		if ( subcategories != null )
	  		for( int i=0; i<subcategories.length; i++ )
	  		{
	  			// Array order decides which match wins when several subcategories answer.
	  			SubCategory subcategory = subcategories[i].select( inTitle );
	  			if (subcategory != null )
	  				return subcategory;
	  		}
		
		return null;
	}
	
}
