/*
 * Builds one subcategory from a JSON object, keeping its title and an HTML page assembled from the
 * object's item list. The page starts with a fixed XHTML head that links default.css. Each item
 * then adds either raw markup or a centered image, and select matches the subcategory by exact
 * title.
 */
package ani.android.frameworkapp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubCategory extends Category{
	String title;
	String htmlData;
    public SubCategory(JSONObject inJO) throws JSONException{
    	super(inJO);
    	title = inJO.getString("title");   
    	
    	htmlData=	"<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n "; 
        htmlData+=	"<html xmlns=\"http://www.w3.org/1999/xhtml\" lang=\"en-US\" xml:lang=\"en-US\">\n";
        htmlData+=	"<head>\n";
        htmlData+=	"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\" />\n";
        htmlData+=	"<link href=\"default.css\" rel=\"stylesheet\" type=\"text/css\" />\n";
        htmlData+=	"</head>\n";
        htmlData+=	"<div id=\"content\">\n";
    	
    	if(hasKey(inJO,"item"))
    	{	        		
    	    parseItems(inJO.getJSONArray("item"));
    	}
    }
    private void parseItems(JSONArray inJA) throws JSONException {
    	if(inJA.length()==0)
    		return;
	    for(int i = 0; i < inJA.length(); i++){
            String type = inJA.getJSONObject(i).getString("kind");
            // Text items are appended unescaped as markup. Image items get .png appended, so the
            // value map becomes src='map.png', which resolves against the asset base URL that
            // WebActivity loads pages with. Items of any other kind are skipped.
            if(type.compareTo("text")==0)
            {
            	htmlData+=inJA.getJSONObject(i).getString("value");
            }
            else if(type.compareTo("image")==0)
            {
            	htmlData+="<div style='TEXT-ALIGN:center'><img src='";
            	htmlData+=inJA.getJSONObject(i).getString("value");
            	htmlData+=".png'/></div>\n";
            }                    	
        }
        htmlData+=	"</div>\n";
        htmlData+=	"</body>\n";
        htmlData+=	"</html>\n";
    }
    public String getHTML(){return htmlData;}
    @Override
    public SubCategory select(String tstTitle) {
    	// Any other title is passed on to Category.select, and this method returns null.
    	if(!tstTitle.equals(title))
    	{
    		super.select(tstTitle);
    		return null;
    	}
    	return this;
    }
}
