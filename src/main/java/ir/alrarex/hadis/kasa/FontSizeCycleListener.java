/*
 * Cycles the static TextOfSubject.sequenceNumber through 0, 1, 2, 3 and back to 0 on each click;
 * nothing else is updated here.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class FontSizeCycleListener implements View.OnClickListener {
	final TextOfSubject owner;

	FontSizeCycleListener(TextOfSubject owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (TextOfSubject.sequenceNumber == 3) {
			TextOfSubject.sequenceNumber = 0;
		} else {
			TextOfSubject.sequenceNumber++;
		}
	}
}
