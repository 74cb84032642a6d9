/*
 * An RxJava consumer that writes each value it receives, cast to CharSequence, into the details
 * page's speed text view.
 */
package app.detail;

public final class ResultTextSetter implements io.reactivex.rxjava3.functions.Consumer {
    public final MovieDetailsFragment page;

    public ResultTextSetter(MovieDetailsFragment fragment) {
        this.page = fragment;
    }

    @Override
    public void accept(Object text) {
        this.page.speedText.setText((CharSequence) text);
    }
}
