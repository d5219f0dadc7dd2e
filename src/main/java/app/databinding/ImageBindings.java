/*
 * Loads an image URL into an ImageView through ImageLoader, resolving the placeholder resource
 * with the first view's context and passing the error drawable through unchanged.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.image.ImageLoader;

public final class ImageBindings {

    public static void loadImage(ImageView view, int placeholderRes, ImageView image, String url, Drawable errorDrawable) {
        ImageLoader.loadWithDrawables(image, url,
                                      androidx.appcompat.content.res.AppCompatResources.getDrawable(view.getContext(), placeholderRes),
                                      errorDrawable);
    }
}
