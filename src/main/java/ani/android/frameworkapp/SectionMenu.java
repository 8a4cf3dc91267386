/*
 * Top-level menu screen that lists every section from the shared appManager and hands list taps to
 * appManager.select, which opens the next level. Two text buttons open the disclaimer and
 * information pages through directWV. onCreate registers the activity with appManager first, so
 * later calls such as directSection have a parent to start activities from.
 */
package ani.android.frameworkapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AppEventsLogger;

public class SectionMenu extends Activity {
	@Override
	public void onResume() {
	    super.onResume();
	    // Reports an app activation to the Facebook SDK's event logger on every resume.
	    AppEventsLogger.activateApp(this);
	}
	
	void clickHandler(View v){
		appManager.getSingleton().directWV(v.getId(), this);
	}
	
	public void ItemClickHandler(int position)
	{
		 appManager.getSingleton().select(position, this);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	appManager.getSingleton().SectionActivity = this;
	
        super.onCreate(savedInstanceState);     
	    setContentView(R.layout.sections);
	    
	    // One listener serves both buttons, and directWV tells them apart by view id.
	    View.OnClickListener Onclick = new View.OnClickListener() {
	    	 
			public void onClick(View v) {
				clickHandler(v);
			}
		};
	    AdapterView.OnItemClickListener SectionSel = new AdapterView.OnItemClickListener() { 
	    	@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	    		ItemClickHandler(position);
			}
		};
		
		TextView discButton = (TextView)findViewById(R.id.disc);
		discButton.setOnClickListener(Onclick);

		TextView infoButton = (TextView)findViewById(R.id.info);
		infoButton.setOnClickListener(Onclick);

	    ListView iconListView = (ListView)findViewById(R.id.iconMenu);
	   
	    // getSections returns the array filled by initContent on the splash screen, so that screen
	    // must run before this one.
	    SectionArrayAdapter adapter = new SectionArrayAdapter(this,R.layout.sectionlistview, appManager.getSingleton().getSections());

        iconListView.setAdapter(adapter);
        iconListView.setOnItemClickListener(SectionSel);
    }	
     
    @Override 
    public boolean onKeyDown(int keycode, KeyEvent e) {
        // Menu, D-pad left and Back all close the menu. Other keys get the default handling.
        switch(keycode) {
	        case KeyEvent.KEYCODE_MENU:
	     		finish();
	        break;
	        case KeyEvent.KEYCODE_DPAD_LEFT:
	        	finish();
	        	break;
	        case KeyEvent.KEYCODE_BACK:
	        	finish();
	        	break;
	        default:
	        	return super.onKeyDown(keycode, e);
        }
        // Returning true marks the key as consumed, so the default handling does not also run.
        return true;
    }
}
