/*
 * Single-method hook, implemented by ClickSoundPlayer, for playing a sound on demand.
 */
package ir.alrarex.hadis.kasa;

public interface SoundCallback {
	public void playSound();
}
