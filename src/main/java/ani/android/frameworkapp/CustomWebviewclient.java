package ani.android.frameworkapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CustomWebviewclient extends WebViewClient {
     
 	
	private Activity activity;
	
	CustomWebviewclient( Activity a )
	{
	   activity = a;
    }
     
     /**
      * Always returns true, so the WebView never loads a URL itself. xxx: links jump within the
      * app, and every other URL goes to another app.
      */
     @Override
     public boolean shouldOverrideUrlLoading ( WebView view, String url ) 
     { 
     	//Other urls are loaded into the device browser.
     	
     	if(url.startsWith("xxx:"))
        {   
                //HTML content has xxx: links with a code for the Menu to Jump to.
                appManager.getSingleton().Jump(menuLookup( url ));
                
        }else 
        {
        	// If no installed app handles the URL, the tap does nothing.
        	Intent i = new Intent(android.content.Intent.ACTION_VIEW);
        	i.setData(Uri.parse(url));
        	try {
        		activity.startActivity(i);
        	} catch (ActivityNotFoundException e) {
        	}
        }

         return true; 
     } 
     
     //Errors with the web page are ignored.
     @Override
     public void onReceivedError ( WebView view, int errorCode, String description, String failingUrl ) 
     {   
       	return;
     }  	    
	
	
	
	//Hard-coded menu names for the xxx: links.
	public String menuLookup(String inLookup)
	{
		
	    if (inLookup.contentEquals("xxx:rpos"))
		    return "Unconscious, breathing";
	    else if (inLookup.contentEquals("xxx:res"))
		    return "Unconscious, not breathing";
	    else if (inLookup.contentEquals("xxx:sho"))
		    return "Treatment";
	    else
		    return "null";
		    
	}
	 
}
