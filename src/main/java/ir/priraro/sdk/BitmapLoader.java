/*
 * Static helpers that decode an image file into a Bitmap and wrap a Bitmap as a Drawable.
 */
package ir.priraro.sdk;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Loads the optional skin images kept in the SDK's folder.
 */
class BitmapLoader {

    /** Null when the file is missing or not an image. */
    static Bitmap decodeFile(File file) {
        if (!file.exists())
            return null;
        return BitmapFactory.decodeFile(file.getPath());
    }

    static Drawable createDrawable(Resources resources, Bitmap bitmap) {
        // The Drawable is built with the given resources, so it is scaled for the screen's
        // density.
        return new BitmapDrawable(resources, bitmap);
    }
}
