/*
 * Behaves like LogoCountdownTimer: nothing per tick, and when it finishes it starts HomePage from
 * the logo activity with the gone_to_visible and visi_to_gone_lightly animations.
 */
package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.os.CountDownTimer;

class SplashCountdownTimer extends CountDownTimer {
    final ActivityLogo owner;

    SplashCountdownTimer(ActivityLogo owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.startActivity(new Intent(owner, HomePage.class));
        // The animations go through KasaApp.currentActivity. They affect this start only when that
        // is the logo activity that just started HomePage.
        KasaApp.currentActivity.overridePendingTransition(R.anim.gone_to_visible, R.anim.visi_to_gone_lightly);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
