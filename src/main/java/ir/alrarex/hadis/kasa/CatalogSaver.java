/*
 * Result callback that saves the received catalog JSON string under finallCatalog in
 * MainActivity's preferences and commits it at once.
 */
package ir.alrarex.hadis.kasa;

class CatalogSaver implements ResultCallback {
	final MainActivity host;

	CatalogSaver(MainActivity host) {
		this.host = host;
	}

	@Override
	public void onResult(String catalogJson) {
		MainActivity.prefsEditor.putString("finallCatalog", catalogJson);
		MainActivity.prefsEditor.commit();
	}
}
