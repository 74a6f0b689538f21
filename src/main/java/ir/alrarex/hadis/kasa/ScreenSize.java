package ir.alrarex.hadis.kasa;

/**
 * Plain holder for screen height, width and density. Callers write the fields directly.
 */
public class ScreenSize {

	public int height;
	public int width;
	float density;
	
}
