/*
 * CountDownTimer that does nothing per tick. When it finishes, it starts HomePage from the logo
 * activity and sets the enter and exit animations.
 */
package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.os.CountDownTimer;

class LogoCountdownTimer extends CountDownTimer {
	final ActivityLogo owner;

	LogoCountdownTimer(ActivityLogo owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		owner.startActivity(new Intent(owner, HomePage.class));
		// The transition is set on KasaApp.currentActivity rather than on owner. It applies to
		// this start only if that is the activity that just called startActivity.
		KasaApp.currentActivity.overridePendingTransition(R.anim.gone_to_visible, R.anim.visi_to_gone_lightly);
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
