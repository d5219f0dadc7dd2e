/*
 * Resolves a drawable resource against one ImageView's context and loads a URL into another
 * ImageView through ImageLoader. The resolved drawable is passed as the background and the
 * caller's drawable as the default.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.image.ImageLoader;
import androidx.appcompat.content.res.AppCompatResources;

public final class ImageBindingAdapter {

    /**
     * imageView1 only supplies the context and the image goes to imageView2; GifticonItemBinding
     * passes the same view for both.
     */
    public static void loadImage(ImageView imageView1, int drawable, ImageView imageView2, String url, Drawable defaultDrawable) {
        Drawable backgroundDrawable = AppCompatResources.getDrawable(imageView1.getContext(), drawable);
        ImageLoader.loadWithDrawables(imageView2, url, defaultDrawable, backgroundDrawable);
    }

}
