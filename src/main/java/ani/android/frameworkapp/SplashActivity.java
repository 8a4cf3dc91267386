/*
 * Splash screen that parses the app content into appManager, then after a two-second delay opens
 * the section menu and closes itself.
 */
package ani.android.frameworkapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.AppEventsLogger;

public class SplashActivity extends Activity {
	/**
	 * Lets the delayed Runnable reach the activity, since this inside the Runnable refers to the
	 * Runnable.
	 */
	SplashActivity SA;
	
	/** Holds the pending switch to the menu, cancelled if the splash is destroyed first. */
	Handler handler;
	
	@Override
	public void onResume() {
	    super.onResume();
	    AppEventsLogger.activateApp(this);
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
    	SA = this;
        super.onCreate(savedInstanceState);   
	    setContentView(R.layout.splash);
	    
	    appManager am = appManager.getSingleton();
	    am.initContent(this);
    	
    	handler = new Handler();
    	handler.postDelayed(new Runnable() {
    		@Override
    		public void run() {
    			Intent i = new Intent().setClass(SA,
    			SectionMenu.class);
    			startActivity(i);
    			// Finishing removes the splash from the back stack.
    			finish();
    			}
    		}, 2000);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
