/*
 * Holds the shared Glide request options, which center-crop loaded images.
 */
package imaging;

import com.bumptech.glide.request.RequestOptions;

public final class ImageOptions {
    // Backdrops fill their view.
    public static final RequestOptions DEFAULT = new RequestOptions().centerCrop();
}
