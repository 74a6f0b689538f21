/*
 * Toggles looping on the owner's media player, reading the player's current looping state rather
 * than a stored flag, and swaps the repeat icon to match.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class RepeatToggleListener implements View.OnClickListener {
	final TextOfSubject owner;

	RepeatToggleListener(TextOfSubject owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.mediaPlayer.isLooping() == false) {
			owner.repeatImage.setImageResource(R.drawable.repeat);
			owner.mediaPlayer.setLooping(true);
		} else {
			owner.mediaPlayer.setLooping(false);
			owner.repeatImage.setImageResource(R.drawable.dont_repeat);
		}
	}
}
