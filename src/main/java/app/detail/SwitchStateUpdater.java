/*
 * An RxJava consumer that ignores its value and attaches the details page's decode, aspect-ratio,
 * subtitle and audio item lists to their four matching bridges.
 */
package app.detail;

public final class SwitchStateUpdater implements io.reactivex.rxjava3.functions.Consumer {
    public final MovieDetailsFragment page;

    public SwitchStateUpdater(MovieDetailsFragment fragment) {
        this.page = fragment;
    }

    @Override
    public void accept(Object unused) {
        this.page.decodeBridge.setAdapter(this.page.decodeItems);
        this.page.aspectRatioBridge.setAdapter(this.page.aspectRatioItems);
        this.page.subtitleBridge.setAdapter(this.page.subtitleItems);
        this.page.audioBridge.setAdapter(this.page.audioItems);
    }
}
