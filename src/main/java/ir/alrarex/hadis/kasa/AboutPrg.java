/*
 * Shows the about screen on top of MainActivity's setup: it inflates about_prg, puts
 * KasaApp.hadithTitle in the title view and hands the site text and feedback button to their click
 * listeners, each built with this activity.
 */
package ir.alrarex.hadis.kasa;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

/**
 * About screen: app title and text, the site link and the feedback mail.
 */
public class AboutPrg extends MainActivity {

    TextView titleText, siteText;
    Button feedbackButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which look up views in this layout.
        setContentView(R.layout.about_prg);

        titleText = (TextView) findViewById(R.id.txtAboutTitle);
        siteText = (TextView) findViewById(R.id.txtSite);
        feedbackButton = (Button) findViewById(R.id.btnFeedback);

        titleText.setText(KasaApp.hadithTitle);
        siteText.setOnClickListener(new AboutLinkListener(this));
        feedbackButton.setOnClickListener(new EmailFeedbackListener(this));
    }
}
