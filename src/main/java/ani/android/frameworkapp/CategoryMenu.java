/*
 * Activity for one level of the category menu, backed by the shared appManager singleton. When
 * created it registers as the category activity if none is registered yet, otherwise as the
 * subcategory activity. It lists appManager's current categories, hands taps by position back to
 * appManager, routes the back controls and keys to appManager's Back, and marks the current
 * bottom-bar tab. The screen title comes from the Title intent extra.
 */
package ani.android.frameworkapp;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AppEventsLogger;

/** This is the activity for the category and subcategory menus.
 */
 
public class CategoryMenu extends Activity
{
	View.OnClickListener onClickHandler;
	
	@Override
	public void onResume()
	{
	    super.onResume();
	    
	    AppEventsLogger.activateApp(this);
	}
	
	public void ItemClickHandler( int position )
	{
		// The list position is passed on unchanged together with this activity.
		appManager.getSingleton().select( position, this);
	}  
  
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
	    // Registration must happen here, because the back-button check at the end of onCreate
	    // reads SubCategoryActivity.
	    if( appManager.getSingleton().CategoryActivity == null )
			appManager.getSingleton().CategoryActivity = this;
	    else
	    	appManager.getSingleton().SubCategoryActivity = this;
	    
	    super.onCreate( savedInstanceState );
	    
	    setContentView( R.layout.categories );
	    
	    // One listener is shared by the back image and the back text.
	    onClickHandler = new View.OnClickListener() {
		    @Override
		    public void onClick( View v ) {
		    	appManager.getSingleton().Back();
		    }
	    };
	    
	    ImageButton backImg = (ImageButton) findViewById( R.id.backImg );
    	TextView backText = (TextView) findViewById( R.id.backText );
	    
	    backImg.setOnClickListener( onClickHandler );
	    backText.setOnClickListener( onClickHandler );
	    
	    ImageButton backButton = (ImageButton) findViewById( R.id.backButton );
	    // This button uses appManager's backtoMenuHandler, not the Back listener above.
	    backButton.setOnClickListener( appManager.getSingleton().backtoMenuHandler );
	    
        TextView t = (TextView) findViewById( R.id.title );
        t.setText( getIntent().getStringExtra( "Title" ) );
	    
	    AdapterView.OnItemClickListener onItemClick =
	    	new AdapterView.OnItemClickListener() {
					
			@Override
			public void onItemClick( AdapterView<?> parent, View view,
						  int position, long id ) {
				ItemClickHandler( position );
			}
		};
	    
         ListView l = (ListView) findViewById( R.id.categoryList );
         
	    CategoryArrayAdapter adapter =
			new CategoryArrayAdapter( this, R.layout.categorylistview, appManager.getSingleton().getCurrentCategories() );
	    
		l.setAdapter( adapter );
		
		l.setOnItemClickListener( onItemClick ); 
		
        //Highlight the current bottom menu bar tab
		
        for( int i=0; i<5; i++ )
        {
            // IDs are looked up by name, BB_0_LL through BB_4_LL, so the layout needs all five,
            // each a LinearLayout with an ImageButton at child 0 and a TextView at child 1, or the
            // casts fail.
            int res=getResources().getIdentifier( "BB_" + i + "_LL", "id", getPackageName());
            
            LinearLayout	hilit = (LinearLayout)findViewById( res );
            
            ImageButton		img = ( ImageButton )hilit.getChildAt( 0 );
            TextView        txt =( TextView )hilit.getChildAt( 1 );
            
            // The current tab is tinted 0xFF66FF88 (opaque, multiplied onto the icon and used as
            // text colour) and gets no click listener here; every other tab gets bottomBarHandler.
            if (i == appManager.getSingleton().currentSectionIndex() )
            {
                img.setColorFilter( 0xFF66FF88, PorterDuff.Mode.MULTIPLY) ;
                txt.setTextColor(0xFF66FF88 );
            }
            else
                hilit.setOnClickListener( appManager.getSingleton().bottomBarHandler );
        }

        
        //Hide the back button on the top-level category menu
        if (appManager.getSingleton().SubCategoryActivity == null)
        {
        	// Only the top-level instance still finds SubCategoryActivity null; INVISIBLE keeps
        	// the space these views take in the layout.
        	backImg.setVisibility( View.INVISIBLE );
		    backText.setVisibility( View.INVISIBLE );
        }
    }
    
    @Override
	 public boolean onKeyDown( int keyCode, KeyEvent event ) {
	 	// Menu, Back and D-pad left all go back. Other keys get the default handling.
	 	switch( keyCode )
		{
	 		case KeyEvent.KEYCODE_MENU:
	 		case KeyEvent.KEYCODE_BACK:
	 		case KeyEvent.KEYCODE_DPAD_LEFT:
				// Returning true consumes the key, so the default Back handling of the activity
				// does not run.
				appManager.getSingleton().Back();
				return true;
			default:
				return super.onKeyDown( keyCode, event );
		 }
	 }
}
