package app.voice;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.coolcat.tv.cr.R;

public final class LogoLoader {
    /**
     * Loads a poster into view, with the default poster while loading and on failure. Loads are
     * tied to the application, not to a page's lifecycle.
     */
    public static void loadLogo(Context context, String url, ImageView view) {
        Glide.with(context.getApplicationContext()).load(url).placeholder(R.drawable.vod_logo_default)
                .error(R.drawable.vod_logo_default).into(view);
    }
}
