package app.detail;

/**
 * The emitted value is ignored; every emission re-feeds all four item lists to their bridges.
 */
public final class SwitchStateUpdater implements functions.Consumer {
    public final MovieDetailsFragment page;

    public SwitchStateUpdater(MovieDetailsFragment fragment) {
        this.page = fragment;
    }

    @Override
    public void accept(Object unused) {
        this.page.decodeBridge.update(this.page.decodeItems);
        this.page.aspectRatioBridge.update(this.page.aspectRatioItems);
        this.page.subtitleBridge.update(this.page.subtitleItems);
        this.page.audioBridge.update(this.page.audioItems);
    }
}
