/*
 * Shows an array of Category objects in a list, one row per category with its title in the
 * sectionListText view of the categorylistview layout. Count and items are read from the array
 * passed to the constructor, not from the superclass's storage.
 */
package ani.android.frameworkapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/** Used by the CategoryMenu to present a list of categories 
 */
 
public class CategoryArrayAdapter extends ArrayAdapter< Category >{
    private Category[] listItems= new Category[0];    	
	
    public CategoryArrayAdapter(Context context, int textViewResourceId,
            						Category[] objects) {
	    					super( context, textViewResourceId, objects );
	    					// getCount and getItem both read this reference, so it must match the
	    					// array given to super.
	    					listItems = objects;
	    				}
	
	@Override
	public int getCount(){return listItems.length; }
	
	@Override
	public Category getItem(int index){ return listItems[index]; }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    View row=convertView;
	    
	    // A recycled row is reused as is; a new row is inflated only when none is passed, with
	    // attachToRoot false because the list attaches it itself.
	    if(row==null)
	    {
	        LayoutInflater inflater=(LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        row=inflater.inflate(R.layout.categorylistview, parent, false);
	    }
	 
	    Category category = getItem(position);
	    
	    TextView ItemName = (TextView)row.findViewById(R.id.sectionListText);
	    ItemName.setText( category.title );
	    
	    return row;
	}

}
