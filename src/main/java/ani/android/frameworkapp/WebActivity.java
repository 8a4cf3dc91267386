/*
 * Shows one HTML page with a title bar and, for content pages, a bottom bar of five section tabs
 * with the current one highlighted. The activity registers itself in appManager, so Back and Jump
 * can swap pages inside it through push instead of starting new activities. Pages opened through
 * directWV arrive with isDirect set. That hides the back controls and the bottom bar, and makes
 * the hardware keys return to the main menu instead of stepping back one page.
 */
package ani.android.frameworkapp;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.AppEventsLogger;

public class WebActivity extends Activity {
    /**
     * True for the disclaimer and information pages, which are not on the appManager page stack.
     */
    boolean isDirect = false;
	
	@Override
	public void onResume() {
	    super.onResume();
	    AppEventsLogger.activateApp(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);      
        appManager.getSingleton().webActivity = this; // Register with the app manager
        
        setContentView(R.layout.webview);
        ImageButton button = (ImageButton)findViewById(R.id.backButton);
        ImageButton backImg = (ImageButton)findViewById(R.id.backImg);
        TextView backText = (TextView)findViewById(R.id.backText);
        LinearLayout bottomBar = (LinearLayout)findViewById(R.id.bottomBar);
        
        isDirect = getIntent().getBooleanExtra("isDirect", false);
        
        if(isDirect)
        {
            // INVISIBLE keeps the space of the back controls in the title bar, while GONE removes
            // the bottom bar from the layout entirely.
            backImg.setVisibility(View.INVISIBLE);
            backText.setVisibility(View.INVISIBLE);
            bottomBar.setVisibility(View.GONE);
        }
        else
        {
            backImg.setVisibility(View.VISIBLE);
            backText.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        }     
        
        // The back button returns to the main menu, while the arrow image and its label step back
        // one level.
        button.setOnClickListener(appManager.getSingleton().backtoMenuHandler);
        backImg.setOnClickListener(appManager.getSingleton().backOneHandler);
        backText.setOnClickListener(appManager.getSingleton().backOneHandler);
        
        WebView webView = (WebView)findViewById(R.id.categoryList);
        // Direct pages carry no SectionIndex, so push highlights tab 0 for them even though their
        // bar is hidden.
        push(getIntent().getIntExtra("SectionIndex",0), getIntent().getStringExtra("Title"), getIntent().getStringExtra("Content"));
        webView.setWebViewClient(new CustomWebviewclient(this));
    }
	 
	public void push(int tab, String sTitle, String sContent){					
		 TextView title = (TextView)findViewById(R.id.title);
		 title.setText(sTitle);
		 WebView wv = (WebView)findViewById(R.id.categoryList);
		 // Using the asset folder as the base URL lets relative references in the page, such as
		 // default.css and the image files, load from the app's assets.
		 wv.loadDataWithBaseURL("file:///android_asset/", sContent, "text/html", null, null);
		 
		// Tabs are found by name, BB_0_LL to BB_4_LL, and each is a layout whose first child is
		// the icon and whose second is the label. For tab 2, BB_2_LL turns green and loses its
		// listener, so the current section cannot be reselected. The other four stay white and
		// route clicks to bottomBarHandler.
		for(int i = 0; i < 5; i++)
		{
			int res = getResources().getIdentifier("BB_"+i+"_LL", "id", getPackageName());
			LinearLayout hilit = (LinearLayout)findViewById(res);
			ImageButton img = (ImageButton)hilit.getChildAt(0);
			TextView txt = (TextView)hilit.getChildAt(1);
			if(i==tab)
			{
				img.setColorFilter(0xFF66FF88,PorterDuff.Mode.MULTIPLY);
				txt.setTextColor(0xFF66FF88);
				hilit.setOnClickListener(null);
			}
			else{
				img.setColorFilter(Color.WHITE,PorterDuff.Mode.MULTIPLY);
				txt.setTextColor(Color.WHITE);
				hilit.setOnClickListener(appManager.getSingleton().bottomBarHandler);
			}
		}
	}    

    @Override 
    public boolean onKeyDown(int keycode, KeyEvent e) {
        // All three keys act the same: direct pages go to the main menu, and other pages step back
        // one level. Other keys get the default handling.
        switch(keycode) {
        	case KeyEvent.KEYCODE_MENU:
	            if(isDirect)
	            {
	                appManager.getSingleton().MainMenu();
	            }
	            else
	            {
	                appManager.getSingleton().Back();                
	            }           
	        	break;
	        case KeyEvent.KEYCODE_DPAD_LEFT:
	        	if(isDirect)
	            {
	                appManager.getSingleton().MainMenu();
	            }
	            else
	            {
	                appManager.getSingleton().Back();                
	            }  
	        	break;
	        case KeyEvent.KEYCODE_BACK:
	        	if(isDirect)
	            {
	                appManager.getSingleton().MainMenu();
	            }
	            else
	            {
	                appManager.getSingleton().Back();                
	            }  
	            break;
	        default:
	        	return super.onKeyDown(keycode, e);
        }
        return true;
    }
}
