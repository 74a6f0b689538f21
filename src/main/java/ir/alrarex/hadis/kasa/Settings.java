/*
 * Settings screen that shows and edits stored preferences for font size, screen light and sound.
 * onCreate inflates the layout, looks up the views, renders the values read from prefs, then
 * attaches listener objects to the sound, light and update controls. minus and plus change the
 * stored font size by one within fixed bounds, commit it, and read it back to refresh the sample
 * text.
 */
package ir.alrarex.hadis.kasa;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Settings extends MainActivity{
	
	LinearLayout settingsLayout;
	public TextView lightText, settingsText, soundText;
	ImageView lightImage;
	public ImageView  soundImage, minusImage, plusImage;
	public Button updateButton;
	public int fontSize;
	
	String fontSizeKey="fontSizeName";
	
	private void bindButtons() {
		
		soundImage.setOnClickListener(new SoundToggleListener(this));
		lightImage.setOnClickListener(new LcdLightToggleListener(this));
		updateButton.setOnClickListener(new MarketRateListener(this));
	
	}
	
	private void showStoredSettings() {
		
		// The font size is stored as a float with a default of 18 and truncated to an int for
		// display.
		fontSize=(int) prefs.getFloat(fontSizeKey, 18);
		settingsText.setTextSize(fontSize);
		settingsText.setText("اندازه فونت = "+fontSize);
		
		// Both the light and the sound settings count as on when their keys are absent.
		if(prefs.getBoolean("LCDLight", true)){
			lightImage.setImageResource(R.drawable.lamp_on);
        	lightText.setText("روشن ماندن صفحه");
		}
		else{
			lightImage.setImageResource(R.drawable.lamp_of);
			lightText.setText("خاموش");
		}
		
	    if(prefs.getBoolean("soundON", true)){
	    	soundText.setText("صدا فعال است");
        	soundImage.setImageResource(R.drawable.lamp_on);
	    }
        else  {
        	soundText.setText("صدا غیر فعال است");
        	soundImage.setImageResource(R.drawable.lamp_of);
        }

		
	}
	
	private void findViews() {
		
		lightText= (TextView) this.findViewById(R.id.txtLCDLight);
		settingsText= (TextView) this.findViewById(R.id.txtSettings);
		soundText= (TextView) this.findViewById(R.id.txtSound);
		minusImage= (ImageView) this.findViewById(R.id.imgMinus);
		soundImage= (ImageView) this.findViewById(R.id.imgSound);
		updateButton= (Button) this.findViewById(R.id.btnUpdate);
		plusImage= (ImageView) this.findViewById(R.id.imgPlus);
		settingsLayout=(LinearLayout) this.findViewById(R.id.LLsettings);
		lightImage=(ImageView) this.findViewById(R.id.imgLight);
		
		}
	
	/**
	 * Lowers the size only while the stored value is above 10, so 10 is the floor: 11 becomes 10,
	 * and later clicks change nothing. The size and text are read back from prefs after the
	 * commit.
	 */
	public void minus(View view){
		float fontSize=prefs.getFloat(fontSizeKey, 18);
		if(fontSize>10){
		prefsEditor.putFloat(fontSizeKey, fontSize-1);
		prefsEditor.commit();
		settingsText.setTextSize(prefs.getFloat(fontSizeKey, 18));
		this.fontSize=(int)prefs.getFloat(fontSizeKey, 18);
		settingsText.setText("اندازه فونت = "+this.fontSize);}
		
		
	}
/**
 * Mirrors minus: the size rises only while it is below 40, so 39 becomes 40 and the size stops
 * there.
 */
public void plus(View view){
	float fontSize=prefs.getFloat(fontSizeKey, 18);
	if(fontSize<40){
		prefsEditor.putFloat(fontSizeKey, fontSize+1);
		prefsEditor.commit();
		settingsText.setTextSize(prefs.getFloat(fontSizeKey, 18));
		this.fontSize=(int)prefs.getFloat(fontSizeKey, 18);
		settingsText.setText("اندازه فونت = "+this.fontSize);}}
	
	
	
@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		// Views must be looked up first, because showStoredSettings and bindButtons dereference these
		// fields.
		findViews();
		showStoredSettings();
		bindButtons() ;
	
	}
        	
	

}
