package subtitle;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import okhttp3.Response;
import repository.MovieRepository;

/**
 * The shared subtitle downloader: the folder in the app's cache that holds the downloaded files.
 */
public final class SubtitleLoader {
    private static final SubtitleLoader INSTANCE = new SubtitleLoader();

    public static SubtitleLoader getInstance() {
        return INSTANCE;
    }

    public File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "subtitle");
        dir.mkdirs();
        return dir;
    }

    /**
     * Fetches url into target on the calling thread. A failed request or a non-2xx answer is an
     * IOException.
     */
    public void download(String url, Map<String, String> headers, File target) throws IOException {
        try (Response response = MovieRepository.getInstance().fetch(url, headers);
             InputStream in = response.body().byteStream()) {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
