/*
 * Data holder for a subject row; textSize is package-private, unlike the two public ids.
 */
package ir.alrarex.hadis.kasa;

/**
 * Plain holder for one row of a subject: its image and text resource ids and its text size.
 * Callers write the fields directly.
 */
public class TextRow {

	public int textResId;
	public int imageResId;
	float textSize;
	
}
