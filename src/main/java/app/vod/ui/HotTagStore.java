package app.vod.ui;

import android.content.Context;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.linklib.listeners.OnAdapterItemListener;

import java.util.ArrayList;

/**
 * The presenters of the search keyboard's rows: keys, hot words and hot tags, each a text cell.
 * The rows hold keys only, so every item gets the key presenter.
 */
public final class HotTagStore extends PresenterSelector {
    public TextPresenter keyPresenter;
    public TextPresenter wordPresenter;
    public TextPresenter tagPresenter;
    public ArrayList<Presenter> items = new ArrayList<>();

    public HotTagStore(Context context) {
        items.add(keyPresenter = new TextPresenter(context));
        items.add(wordPresenter = new TextPresenter(context));
        items.add(tagPresenter = new TextPresenter(context));
    }

    public void addListener(OnAdapterItemListener listener) {
        keyPresenter.addListener(listener);
        wordPresenter.addListener(listener);
        tagPresenter.addListener(listener);
    }

    @Override
    public Presenter getPresenter(Object item) {
        return keyPresenter;
    }

    @Override
    public Presenter[] getPresenters() {
        return items.toArray(new Presenter[0]);
    }
}
