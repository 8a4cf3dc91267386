/*
 * Base for the JSON-built model types: the constructor reads nothing, and hasKey scans every key
 * for an exact, case-sensitive match.
 */
package ani.android.frameworkapp;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONData {
	
	
	public JSONData( JSONObject inJO ) throws JSONException
	{
	  
	}

	protected boolean hasKey( JSONObject inJO, String inKey )
	{
		Iterator<String> i = inJO.keys();
		while( i.hasNext() )
			if( i.next().compareTo( inKey ) == 0 )
				return true;
		
		return false;
	}
}
