/*
 * PlaylistTask fetches the live playlist on the IO scheduler and, as the observer too, passes the
 * JSON to showPlaylist on the main thread. ChannelListLoader turns it into kinds and
 * channelsByKind. Both LiveListAdapters read those through this fragment, so a reload followed by
 * notifyDataSetChanged is how any change reaches the panel. kindIndex is shared state: showKind
 * sets it, and the channel adapter's count and items come from it through shownChannels. The
 * listeners reach the fragment through an owner field that onDestroyView clears, and onRelease
 * cuts PlaylistTask off and stops playback.
 */
package app.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.coolcat.tv.cr.R;
import com.linklib.utils.AppAdapter;
import com.linklib.utils.HostUtil;
import com.models.live.datas.Chal;
import com.models.live.datas.Kind;
import com.models.vod.views.medias.MediaPlayerService;
import com.utils.AppMain;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.live.binding.ChannelItemBinding;
import app.live.binding.KindNameBinding;
import app.live.binding.LiveChannelBinding;
import app.live.binding.LivePlayerBinding;
import base.BaseFragment;
import common.PlayerConfig;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import link.PlayerHeaderConfig;
import live.ChannelListLoader;
import okhttp3.HttpUrl;
import repository.MovieRepository;
import rx.schedulers.Schedulers;

/**
 * The live page: the player layout under the channel panel. The playlist comes from the content
 * server; the panel lists its kinds and the channels of the chosen kind; a chosen channel plays,
 * shows its number and name in the bottom bar and goes into the history (HIS-LIST), and the
 * panel hides until OK is pressed.
 */
public final class LiveFragment extends BaseFragment {
    /**
     * AppAdapter stores the names of played channels under this key, as an ArrayList of strings.
     */
    public static final String HISTORY_KEY = "HIS-LIST";

    /**
     * Holds kinds, which is null until a playlist has been parsed, and channelsByKind, which is
     * keyed by kind name.
     */
    public ChannelListLoader loader;
    public LivePlayerBinding player;
    public LiveChannelBinding channels;
    public LiveListAdapter kindAdapter;
    public LiveListAdapter chalAdapter;
    /**
     * Kept so reload can rebuild the lists from the same playlist without fetching it again.
     */
    public String playlistJson;
    // The kind whose channels the panel lists.
    public int kindIndex;
    /**
     * The last channel played; it stays null until a channel is chosen. The channel list marks it,
     * and a decoder entry plays it again.
     */
    public Chal playing;
    public PlaylistTask playlistTask;
    public Disposable loadDisposable;
    public ListListener listListener;
    public KeyListener keyListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = new ChannelListLoader();
        playlistTask = new PlaylistTask(this);
        // The fetch is started here, so it runs once per fragment and not once per view;
        // PlaylistTask.onSubscribe stores its Disposable in loadDisposable.
        Observable.fromCallable(playlistTask).subscribeOn(Schedulers.IO)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(playlistTask);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // A plain FrameLayout stacks both layouts, so the panel added later is drawn over the
            // player.
            rootView = new FrameLayout(inflater.getContext());
            inflater.inflate(R.layout.live_player_layout, rootView, true);
            // The player layout is inflated straight into the root. Its views are therefore taken
            // as the root's children before the panel is added, and only they go to
            // LivePlayerBinding.
            View[] roots = new View[rootView.getChildCount()];
            for (int i = 0; i < roots.length; i++) {
                roots[i] = rootView.getChildAt(i);
            }
            player = new LivePlayerBinding(null, roots);
            // With attachToRoot false, the panel's own root view is returned; it is added on top
            // and bound alone.
            View panel = inflater.inflate(R.layout.live_channel_layout, rootView, false);
            rootView.addView(panel);
            channels = new LiveChannelBinding(null, panel);
            kindAdapter = new LiveListAdapter(this, LiveListAdapter.KINDS);
            chalAdapter = new LiveListAdapter(this, LiveListAdapter.CHANNELS);
            channels.kindList.setAdapter(kindAdapter);
            channels.chalList.setAdapter(chalAdapter);
        }
        // Attached on every view creation; onDestroyView detaches them.
        listListener = new ListListener(this);
        keyListener = new KeyListener(this);
        channels.kindList.setOnItemClickListener(listListener);
        channels.kindList.setOnItemSelectedListener(listListener);
        channels.chalList.setOnItemClickListener(listListener);
        // This listener gets keys only while the video view has focus, and choose gives it focus.
        player.ijkVideoView.setOnKeyListener(keyListener);
        return rootView;
    }

    // The playlist arrived: the lists are built and the first kind (all channels) shows.
    public void showPlaylist(String json) {
        playlistJson = json;
        player.liveLoadText.setVisibility(View.GONE);
        player.loginPageLoadAnim.setVisibility(View.GONE);
        reload();
        // The empty-kinds hint shows only when the loader found no kinds.
        channels.kindLayout.findViewById(R.id.emptyType).setVisibility(loader.kinds == null ? View.VISIBLE : View.GONE);
        // This also works with no kinds: shownChannels then returns an empty list and the
        // empty-channel hint shows.
        showKind(0);
        channels.kindList.requestFocus();
    }

    // The lists again from the playlist, with the history and favourites as stored now.
    public void reload() {
        // choose calls this after addToHistory, so the rebuilt lists already include the channel
        // just played.
        loader.loadChannels(getContext(), playlistJson);
        kindAdapter.notifyDataSetChanged();
        chalAdapter.notifyDataSetChanged();
    }

    public void showKind(int index) {
        // The channel adapter takes its count and items from kindIndex, so the index must be set
        // before the notify.
        kindIndex = index;
        chalAdapter.notifyDataSetChanged();
        // The empty-channel hint follows the new count, for example 0 when the kind has no
        // channels.
        channels.channelLayout.findViewById(R.id.emptyChannel)
                .setVisibility(chalAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public List<Chal> shownChannels() {
        // A missing or out-of-range kind gives a new empty list; for example, kindIndex 3 with two
        // kinds shows an empty panel.
        if (loader.kinds == null || kindIndex >= loader.kinds.size()) {
            return new ArrayList<>();
        }
        // Channels are looked up by the kind's name, not by its position.
        return loader.channelsByKind.get(loader.kinds.get(kindIndex).getName());
    }

    /**
     * Plays chal. A decoder entry (no URL) sets the decoder and plays the channel playing
     * again with it.
     */
    public void choose(Chal chal) {
        // An empty or null URL marks a decoder entry. Hardware decoding is switched on only when
        // its name equals the hw_dec string, and off for any other name.
        if (TextUtils.isEmpty(chal.getUrl())) {
            new PlayerConfig(getContext()).setUseMediaCodec(chal.getName().equals(getString(R.string.hw_dec)));
            // With nothing playing yet, the setting is only stored and no playback starts.
            if (playing == null) return;
            chal = playing;
        }
        playing = chal;
        // Headers are set before the path so the stream request carries them.
        player.ijkVideoView.setHeaders(PlayerHeaderConfig.ins().getHeaders(getContext(), false));
        // The channel's URL is resolved against the current data host.
        player.ijkVideoView.setVideoPath(MovieRepository.getInstance().makeAbsUrl(HostUtil.Ins().getCurDataHost(), chal.getUrl()));
        player.ijkVideoView.start();
        player.channelNoText.setText(String.valueOf(chal.getId()));
        player.channelNameText.setText(chal.getShowName());
        player.channelInfoLayout.setVisibility(View.VISIBLE);
        addToHistory(chal.getName());
        // The rebuild moves the play mark to this channel and brings in the updated history.
        reload();
        // Hiding the panel and focusing the video view hands the remote's keys to KeyListener.
        channels.root.setVisibility(View.GONE);
        player.ijkVideoView.requestFocus();
    }

    // The history names, oldest first: the channel moves to the end.
    @SuppressWarnings("unchecked")
    public static void addToHistory(String name) {
        Object stored = AppAdapter.getInstance().getObj(HISTORY_KEY);
        // The stored value is used only if it is an ArrayList; anything else, including nothing
        // stored, starts a new list.
        ArrayList<String> names = stored instanceof ArrayList ? (ArrayList<String>) stored : new ArrayList<>();
        // Removing before adding keeps each name once and moves it to the end: [A, B, C] with B
        // played becomes [A, C, B].
        names.remove(name);
        names.add(name);
        AppAdapter.getInstance().saveObj(HISTORY_KEY, names);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both listeners return early while owner is null, so events that arrive after this touch
        // no fragment state.
        listListener.owner = null;
        keyListener.owner = null;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // onNext and onError check fragment for null, so a playlist or error that arrives after
        // release is dropped.
        playlistTask.fragment = null;
        if (loadDisposable != null) {
            // Disposing stops waiting for a fetch still in progress, and clearing the field makes
            // a repeated release skip it.
            loadDisposable.dispose();
            loadDisposable = null;
        }
        // player is null when no view was ever created.
        if (player != null) {
            player.ijkVideoView.stopPlayback();
            MediaPlayerService.clearPlayer();
        }
    }

    /**
     * Fetches the playlist off the main thread and hands it to the page on it.
     */
    public static final class PlaylistTask implements Callable<String>, Observer<String> {
        public LiveFragment fragment;

        public PlaylistTask(LiveFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public String call() throws Exception {
            // This runs on the IO scheduler and uses the application context rather than the
            // fragment's. Whatever get returns is turned into a string and passed on as the
            // playlist JSON.
            return MovieRepository.getInstance().get(HttpUrl.parse(HostUtil.Ins().getCurDataHost() + "live/playlist"),
                    PlayerHeaderConfig.ins().getHeaders(AppMain.ctx(), false)).toString();
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // The subscription is stored so onRelease can dispose it.
            fragment.loadDisposable = disposable;
        }

        @Override
        public void onNext(String json) {
            if (fragment != null) fragment.showPlaylist(json);
        }

        @Override
        public void onError(Throwable error) {
            if (fragment != null) {
                // On failure the load text stays visible with the failure message, and only the
                // animation stops.
                fragment.player.liveLoadText.setText(R.string.live_load_failed);
                fragment.player.loginPageLoadAnim.setVisibility(View.GONE);
            }
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * The panel's two lists, picked by kind: the kinds (KIND_NAME rows) or the channels of the
     * kind shown (channel item rows, the playing one marked).
     */
    public static final class LiveListAdapter extends BaseAdapter {
        /**
         * Which list an adapter serves: KINDS for the kind names, CHANNELS for the channels of the
         * kind shown.
         */
        public static final int KINDS = 0;
        public static final int CHANNELS = 1;

        public final LiveFragment owner;
        public final int kind;

        public LiveListAdapter(LiveFragment owner, int kind) {
            this.owner = owner;
            this.kind = kind;
        }

        @Override
        public int getCount() {
            if (kind == KINDS) {
                // While kinds is null the count is 0, so getItem is not asked for a kind then.
                return owner.loader.kinds == null ? 0 : owner.loader.kinds.size();
            }
            // The count follows the owner's kindIndex, so it changes whenever showKind runs.
            return owner.shownChannels().size();
        }

        @Override
        public Object getItem(int position) {
            return kind == KINDS ? owner.loader.kinds.get(position) : owner.shownChannels().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; the lists have no stable ids.
            return position;
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (kind == KINDS) {
                if (row == null) {
                    row = inflater.inflate(R.layout.kind_name_layout, parent, false);
                    // The binding instance is not kept here; it is read back below from the row's
                    // dataBinding tag.
                    new KindNameBinding(null, row);
                }
                KindNameBinding binding = (KindNameBinding) row.getTag(R.id.dataBinding);
                ((TextView) binding.kindNameRoot).setText(((Kind) getItem(position)).getShowName());
                return row;
            }
            if (row == null) {
                row = inflater.inflate(R.layout.channel_item_layout, parent, false);
                new ChannelItemBinding(null, row);
            }
            Chal chal = (Chal) getItem(position);
            // Decoder entries have no number.
            ((TextView) row.findViewById(R.id.channelName)).setText(chal.getId() > 0
                    ? chal.getId() + "  " + chal.getShowName() : chal.getShowName());
            // The row is marked by equals against playing, so no row is marked before anything
            // plays. INVISIBLE keeps the tag's space, so the names stay in line.
            row.findViewById(R.id.imgPlayTag).setVisibility(chal.equals(owner.playing) ? View.VISIBLE : View.INVISIBLE);
            return row;
        }
    }

    public static final class ListListener implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
        public LiveFragment owner;

        public ListListener(LiveFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onItemClick(AdapterView<?> list, View view, int position, long id) {
            // owner is null once the view has been destroyed.
            if (owner == null) return;
            // One listener serves both lists, and the list's identity decides the action: a kind
            // changes the channel list, a channel starts playing.
            if (list == owner.channels.kindList) {
                owner.showKind(position);
            } else {
                owner.choose((Chal) list.getItemAtPosition(position));
            }
        }

        // Moving through the kinds with the remote shows each kind's channels.
        @Override
        public void onItemSelected(AdapterView<?> list, View view, int position, long id) {
            // Only the kind list has this listener set.
            if (owner != null) owner.showKind(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> list) {
        }
    }

    // OK on the playing picture brings the channel panel back.
    public static final class KeyListener implements View.OnKeyListener {
        public LiveFragment owner;

        public KeyListener(LiveFragment owner) {
            this.owner = owner;
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Only the key-down of center or enter is taken. Key-ups and all other keys return
            // false, so the view and the system handle them as usual.
            if (owner == null || event.getAction() != KeyEvent.ACTION_DOWN
                    || (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER)) {
                return false;
            }
            owner.channels.root.setVisibility(View.VISIBLE);
            // Focus goes to the channel list, not to the kinds, so a channel of the current kind
            // can be picked at once.
            owner.channels.chalList.requestFocus();
            return true;
        }
    }
}
