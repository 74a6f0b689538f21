/*
 * Pauses the owner's media player when the phone starts ringing; other call states are ignored,
 * and playback is not resumed here once the call ends.
 */
package ir.alrarex.hadis.kasa;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallPauseListener extends PhoneStateListener {
	final TextOfSubject owner;

	CallPauseListener(TextOfSubject owner) {
		this.owner = owner;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		switch (state) {

		case TelephonyManager.CALL_STATE_RINGING:
			if (owner.mediaPlayer.isPlaying()) {
				owner.mediaPlayer.pause();
			}
			break;
		}
	}
}
