/*
 * TextWatcher whose only working callback passes the field's current text to the catalog adapter's
 * filter.
 */
package ir.alrarex.hadis.kasa;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the catalog list by the text typed into the search field.
 */
class SearchTextWatcher implements TextWatcher {
    final Catalog catalog;

    SearchTextWatcher(Catalog catalog) {
        this.catalog = catalog;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The whole current text is passed, not the changed range, so the adapter always receives the
     * complete query after each edit.
     */
    public void afterTextChanged(Editable s) {
        catalog.adapter.filter(s.toString());
    }
}
