/*
 * Support screen that inflates the support layout and looks up five coloured buttons. Each button
 * gets its own numbered purchase listener, built with this activity.
 */
package ir.alrarex.hadis.kasa;

import android.os.Bundle;
import android.widget.Button;

public class SupportMe extends MainActivity{
	
	Button yellowBoxButton, orangeBoxButton, purpleBoxButton, greenBoxButton, blueBoxButton;

	/**
	 * Listener numbers do not follow the lookup order: yellow gets 1, orange 2, green 3, blue 4
	 * and purple 5.
	 */
	private void bindPurchaseButtons() {
		
		yellowBoxButton.setOnClickListener(new PurchaseOption1Listener(this));
		orangeBoxButton.setOnClickListener(new PurchaseOption2Listener(this));
		greenBoxButton.setOnClickListener(new PurchaseOption3Listener(this));
		blueBoxButton.setOnClickListener(new PurchaseOption4Listener(this));
		purpleBoxButton.setOnClickListener(new PurchaseOption5Listener(this));
	
	}
	
	private void findButtons() {
		
		blueBoxButton=(Button) findViewById(R.id.btnBlueBox);
		yellowBoxButton=(Button) findViewById(R.id.btnYellowBox);
		purpleBoxButton=(Button) findViewById(R.id.btnPurpleBox);
		greenBoxButton=(Button) findViewById(R.id.btnGreenBox);
		orangeBoxButton=(Button) findViewById(R.id.btnOrangBox);

		
		
	}
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.suport_me);
		
		// findButtons fills the button fields, so it must run before bindPurchaseButtons
		// attaches listeners to them.
		findButtons();
		bindPurchaseButtons();		
		
	}
}
