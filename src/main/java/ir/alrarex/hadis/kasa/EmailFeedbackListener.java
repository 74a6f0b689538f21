package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.view.View;

class EmailFeedbackListener implements android.view.View.OnClickListener{
    final AboutPrg aboutPrg;

    EmailFeedbackListener(AboutPrg aboutPrg) {
        this.aboutPrg = aboutPrg;
    }

    /**
     * Flags the feedback click on AboutPrg, then opens a chooser for a send intent with a
     * prefilled recipient and a subject naming G.hadithTitle.
     */
    public void onClick(View v) {
        aboutPrg.feedbackClicked= true;
        Intent sendMail = new Intent(Intent.ACTION_SEND);
        sendMail.setType("plain/text");
        sendMail.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@developer.example"});
        sendMail.putExtra(Intent.EXTRA_SUBJECT,"پیشنهاد من در مورد "+G.hadithTitle);
        sendMail.putExtra(Intent.EXTRA_TEXT,
                "");
        aboutPrg.startActivity(Intent.createChooser(sendMail, ""));
    }
}
