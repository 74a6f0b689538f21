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
     * prefilled recipient and a subject naming KasaApp.hadithTitle.
     */
    public void onClick(View v) {
        aboutPrg.ideaDialogShown = true;
        Intent sendMail = new Intent(Intent.ACTION_SEND);
        sendMail.setType("text/plain");
        sendMail.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@developer.example"});
        sendMail.putExtra(Intent.EXTRA_SUBJECT,"پیشنهاد من در مورد "+KasaApp.hadithTitle);
        sendMail.putExtra(Intent.EXTRA_TEXT,
                "");
        aboutPrg.startActivity(Intent.createChooser(sendMail, ""));
    }
}
