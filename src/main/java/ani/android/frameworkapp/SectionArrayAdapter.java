/*
 * Renders an array of sections as list rows, each with a title, an optional icon looked up by
 * drawable name, and a forward arrow. Styling depends on position: the first row gets a red title,
 * and the last row gets a white title on a green background with its icon and arrow cleared.
 */
package ani.android.frameworkapp;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class SectionArrayAdapter extends ArrayAdapter<Section> {

	/**
	 * Holds the same array given to the superclass; getCount and getItem read this field, so the
	 * list length is its length.
	 */
	private Section[] listItems = new Section[0];
	
	public SectionArrayAdapter(Context context, int textViewResourceId,
			Section[] objects) {
		super(context, textViewResourceId, objects);
		listItems = objects;
	}

	@Override
	public int getCount() { 
		return listItems.length;
	}

	@Override
	public Section getItem(int index) { 
		return listItems[index];
	} 

	@Override
	public View getView(int position, View convertView, ViewGroup parent) { 
		View row = convertView;
		// A new row is inflated only when no recycled one is passed in.
		if(row == null)
		{
			LayoutInflater inflater= (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing the parent with attachToRoot false lets the layout params resolve while the
			// ListView itself attaches the row.
			row = inflater.inflate(R.layout.sectionlistview, parent, false);
		}

		Section section = getItem(position);
		TextView ItemName=(TextView)row.findViewById(R.id.sectionListText);
		ItemName.setText(section.title);
		
		ImageView Img =(ImageView)row.findViewById(R.id.sectionListIcon); 
		if(Img!=null)
		{
	
			// getIdentifier returns 0 when no drawable has that name, and in that case the icon is
			// left unchanged.
			int id = row.getResources().getIdentifier(section.icon, "drawable", "ani.android.frameworkapp");
			if(id!=0)
			{
				Img.setImageResource(id);
				row.setBackgroundColor(Color.WHITE);
			}
		}
			
		// A recycled row may keep the first or last row's styling, so each row starts plain.
		ItemName.setTextColor(Color.BLACK);
		ImageView arrow =(ImageView)row.findViewById(R.id.arrow); 
		arrow.setImageResource(R.drawable.forward);
		
		// With 5 sections, position 0 is the red header row and position 4 the green footer row,
		// while positions 1 to 3 keep the plain style set above.
		if(position==0){
			ItemName.setTextColor(Color.RED);
			ItemName.setBackgroundColor(Color.TRANSPARENT);
		}
		else if(position == listItems.length-1){
			ItemName.setTextColor(Color.WHITE);
			Img.setImageDrawable(null);
			row.setBackgroundColor(Color.rgb(0,113,80));
			arrow.setImageDrawable(null);
		}
		return row;
	}
}
