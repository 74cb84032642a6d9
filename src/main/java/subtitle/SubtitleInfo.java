package subtitle;

/**
 * A downloaded subtitle: the local SRT file, its language value (e.g. "eng") and the 1-based
 * episode it belongs to.
 */
public final class SubtitleInfo {
    public final String path;
    public final String language;
    public final int episode;

    public SubtitleInfo(String path, String language, int episode) {
        this.path = path;
        this.language = language;
        this.episode = episode;
    }
}
