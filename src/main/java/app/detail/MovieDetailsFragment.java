/*
 * Drives a TV details page that plays a video-on-demand title in an IjkVideoView and shows its
 * details, episode pages, recommendations and a settings panel. onCreate builds the adapters and
 * listeners, and onCreateView wires them to views inflated once. loadMovieInfo reads the saved
 * episode and favourite state. loadDetail fetches the episode list, fills the grids and calls
 * startPlay, which runs loadPlayUrl: it saves history, resolves the play URL, seeks to the stored
 * position and arms a retry watchdog. Player callbacks and UiHandler messages then share prepared,
 * duration, playUrl and the movie's play position to drive loading, control bar, progress saves
 * and seeks. onRelease and onExit tear this down.
 */
package app.detail;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.coolcat.tv.cr.R;
import com.datas.DetailsRvItem;
import com.ldoublem.loadingviewlib.view.LVCircularRing;
import com.linklib.data.UsrInfo;
import com.linklib.listeners.OnAdapterItemListener;
import com.linklib.utils.HostUtil;
import com.linklib.utils.Utils;
import com.models.vod.views.medias.IjkVideoView;
import com.models.vod.views.medias.MediaPlayerService;
import com.utils.AppMain;
import com.views.MSeekBar;
import com.vod.db.cls.VodTagDBMgr;
import com.vod.db.datas.VODDetail;
import com.vod.db.datas.VODPlayUrl;
import com.vod.db.datas.VodMovie;
import com.widget.subtitle.widget.SimpleSubtitleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

import app.core.PageParams;
import app.vod.ui.EpisodeAdapter;
import app.vod.ui.FocusChangeHandler;
import app.vod.ui.OptionListAdapter;
import app.vod.ui.PageTitleAdapter;
import app.vod.ui.RecommendAdapter;
import base.BaseFragment;
import common.EventHub;
import common.PlayerConfig;
import common.TimeFormatter;
import common.TitleParser;
import focus.FocusHelper;
import imaging.ImageOptions;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate;
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap;
import link.PlayerHeaderConfig;
import prefs.SubtitlePrefs;
import repository.FavoriteLoader;
import repository.FavoriteToggleTask;
import repository.MovieRepository;
import repository.PlayProgressLoader;
import rx.schedulers.Schedulers;
import speed.SpeedSource;
import subtitle.SubtitleSource;
import tasks.PostRunnable;
import util.AppUtils;

/**
 * The nested listener classes each keep a back-reference field named fragment. onRelease nulls
 * that field in most of them, and their callbacks then return at once, so player or view events
 * that arrive after release touch nothing.
 */
public final class MovieDetailsFragment extends BaseFragment {
    public static final int DEFAULT_FLAG = 0;
    public TextView aspectRatioButton;
    public ErrorListener errorListener;
    public TextView subtitleButton;
    public ClickListener clickListener;
    public TextView audioButton;
    public KeyListener keyListener;
    public TextView currentTimeText;
    public SeekListener seekListener;
    public TextView totalTimeText;
    public EpisodeItemListener episodeItemListener;
    public RelativeLayout infoRoot;
    public DecodeItemListener decodeItemListener;
    public RelativeLayout detailLayout;
    public AspectRatioItemListener aspectRatioItemListener;
    public RelativeLayout settingLayout;
    public AudioItemListener audioItemListener;
    public RelativeLayout decodeLayout;
    public SubtitleItemListener subtitleItemListener;
    public RelativeLayout aspectRatioLayout;
    public UiHandler handler;
    public RelativeLayout subtitleLayout;
    public PlayerConfig playerConfig;
    public RelativeLayout audioLayout;
    /**
     * Position of the selected entry in decodeItems. DecodeItemListener compares a click with it,
     * gives the old entry status 2 and the new one status 0, and the panel's setSelection calls
     * reopen the list at it.
     */
    public int decodeIndex;
    public RelativeLayout controlLayout;
    /**
     * Selected entry in audioItems. onPrepared resets it to 0 when it switches the player to the
     * first audio track, so the list matches the track actually playing.
     */
    public int audioIndex;
    public HorizontalGridView pagingGrid;
    public int subtitleIndex;
    public VerticalGridView episodeGrid;
    public int aspectRatioIndex;
    public VerticalGridView decodeGrid;
    public VerticalGridView aspectRatioGrid;
    public FocusHelper focusHelper;
    public VerticalGridView subtitleGrid;
    public ArrayObjectAdapter episodeItems;
    public VerticalGridView audioGrid;
    public ItemBridgeAdapter episodeBridge;
    public MSeekBar seekBar;
    public SimpleSubtitleView subtitleView;
    public HorizontalGridView recommendGrid;
    public IjkVideoView videoView;
    public VODDetail detail;
    public ArrayObjectAdapter recommendItems;
    public ImageView backgroundImage;
    /**
     * Play URL now loaded in the player. loadPlayUrl replaces it and first marks the previous one
     * as played over. saveProgress writes its position into the cache table, and setPrepared
     * stores the total length on it.
     */
    public VODPlayUrl playUrl;
    public ScrollView scrollView;
    public ImageView collectImage;
    public PageParams pageParams;
    public LinearLayout recommendLayout;
    public LinearLayout loadingRoot;
    /**
     * Favourite state for the shown movie. loadMovieInfo sets it from the stored favourites, and
     * the collect click flips it before writing the change.
     */
    public boolean isFavorite;
    public LambdaObserver infoObserver;
    public LinearLayout fullButton;
    /**
     * Becomes true when the first auto-hide message (code 0) runs. After that, scheduleAutoHide
     * sends nothing more, so key presses stop re-arming the hide.
     */
    public boolean autoHidden;
    public LambdaObserver trackListObserver;
    public LinearLayout infoButton;
    /**
     * Set in loadPlayUrl when the stored position is above 0. Message 3 shows the resume toast
     * only when this and prepared are both true, then clears it, so the toast shows at most once
     * per load.
     */
    public boolean hasResumeProgress;
    public Disposable speedDisposable;
    public LinearLayout collectButton;
    /**
     * True once showMovieInfo has filled the info views for the current movie. It takes
     * updateTitle's result, so a movie without a title leaves it false and a later call fills the
     * views again.
     */
    public boolean infoLoaded;
    public Disposable playUrlDisposable;
    public LinearLayout backButton;
    /**
     * Copied in onStart from the inherited interrupted flag. onLoginChanged restarts playback once
     * when it is set and a detail exists, then clears it.
     */
    public boolean reloadOnResume;
    public Disposable detailDisposable;
    public LinearLayout optionLayout;
    /**
     * True only between onPrepared and the next stopPlayback, player error or new URL.
     * saveProgress, seek handling and the progress messages all check it, because duration is only
     * valid while it holds.
     */
    public boolean prepared;
    public Disposable subtitleDisposable;
    public LVCircularRing loadingRing;
    /**
     * Set from the token state each time a URL arrives. When it is true the URL is not played, and
     * onLoginChanged plays it later once the login is valid again.
     */
    public boolean tokenExpiredOnPlay;
    public TextView speedText;
    /**
     * Length of the current video in milliseconds, read from the player on prepare and 0
     * otherwise. It scales the seek bar and bounds saved positions and seek targets.
     */
    public long duration;
    public TextView videoNameText;
    /**
     * Time of the last first press of back on the video view. A second press within 2000 ms lets
     * back through.
     */
    public long lastBackPressTime;
    public TextView videoTypeText;
    public PageTitleAdapter pageTitleAdapter;
    public TextView audioTag;
    public EpisodeAdapter episodeAdapter;
    public TextView dolbyTag;
    public RecommendAdapter recommendAdapter;
    public TextView resolutionTag;
    public OptionListAdapter decodeOptionAdapter;
    public TextView subtitleTag;
    public OptionListAdapter aspectRatioOptionAdapter;
    public TextView vodNameText;
    public OptionListAdapter audioOptionAdapter;
    public TextView vodYearText;
    public OptionListAdapter subtitleOptionAdapter;
    public TextView directorText;
    public ArrayObjectAdapter decodeItems;
    public TextView actorText;
    public ItemBridgeAdapter decodeBridge;
    public TextView attrText;
    public ArrayObjectAdapter aspectRatioItems;
    public TextView regionText;
    public ItemBridgeAdapter aspectRatioBridge;
    public TextView languageText;
    public ArrayObjectAdapter audioItems;
    public TextView contentText;
    public ItemBridgeAdapter audioBridge;
    public TextView optionNameText;
    public ArrayObjectAdapter subtitleItems;
    public TextView controlNameText;
    public ItemBridgeAdapter subtitleBridge;
    public TextView episodeButton;
    public PreparedListener preparedListener;
    public TextView pauseButton;
    public InfoListener infoListener;
    public TextView decoderButton;
    public CompletionListener completionListener;
    /**
     * Result returned to the caller on exit. It holds KEY_FAV_ADD_DEL (the favourite state) and,
     * after a collect click, KEY_FAV_MOVIE.
     */
    public Bundle resultBundle = new Bundle();
    /**
     * Episode URLs from the loaded detail, indexed by the movie's 0-based play position. The
     * episode grid shows one page-sized slice of it.
     */
    public List<VODPlayUrl> playUrls = new ArrayList<>();
    /**
     * Index of the page whose slice is currently in episodeItems. Page and episode handlers
     * compare against it so a page is only reloaded when it changes.
     */
    public int currentPage = 0;
    public VodMovie movie;

    /**
     * The movie passed in is the one played first. It is replaced in place when a recommendation
     * is chosen.
     */
    public MovieDetailsFragment(VodMovie movie) {
        this.movie = movie;
    }

    /**
     * Switches the page to a recommended movie without leaving the fragment. The old position is
     * saved before stopPlayback, because stopPlayback clears prepared and saveProgress needs it.
     */
    public static void playRecommendation(MovieDetailsFragment fragment, int position) {
        VodMovie movie = (VodMovie) fragment.recommendItems.get(position);
        fragment.saveProgress();
        fragment.stopPlayback();
        fragment.movie = movie;
        // Clearing detail and infoLoaded makes loadDetail fetch again and showMovieInfo fill the
        // views again. Both skip their work otherwise.
        fragment.detail = null;
        fragment.infoLoaded = false;
        fragment.loadMovieInfo();
        fragment.loadDetail();
        // This delayed load is only a fallback. When the detail arrives first, its success handler
        // calls startPlay, and loadPlayUrl(0) cancels this pending one through cancelPlayUrlTask.
        fragment.loadPlayUrl(5000L);
    }

    /**
     * Loads the subtitle chosen for this movie on the IO scheduler and hands the result to
     * DetailsTrackLoader on the main thread. An earlier load still running is disposed first, so
     * only the newest choice is delivered.
     */
    public static void loadSubtitle(MovieDetailsFragment fragment) {
        Disposable subtitleDisposable = fragment.subtitleDisposable;
        if (subtitleDisposable != null) {
            subtitleDisposable.dispose();
            fragment.subtitleDisposable = null;
        }
        Context context = fragment.getContext();
        int vodId = fragment.movie.getVodId();
        String subtitle = SubtitlePrefs.getInstance().getSubtitle(vodId);
        // The subtitle source takes a 1-based episode number, while the play position is 0-based.
        // Play position 0 gives episode 1.
        int episode = fragment.movie.getPlayPos() + 1;
        Map<String, String> headers = PlayerHeaderConfig.ins().getHeaders(context, false);
        SubtitleSource source = new SubtitleSource(subtitle, episode, vodId, context, headers);
        fragment.subtitleDisposable = new ObservableCreate<>(source).subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DetailsTrackLoader(fragment), new LoadErrorConsumer());
    }

    /**
     * playing == false resets the bar and both times to 0. The subtitle view is hidden in both
     * cases. It comes back when a subtitle load delivers.
     */
    public static void updateControlBar(MovieDetailsFragment fragment, boolean playing) {
        int currentPosition;
        int duration;
        if (playing) {
            currentPosition = fragment.videoView.getCurrentPosition();
            duration = fragment.videoView.getDuration();
        } else {
            currentPosition = 0;
            duration = 0;
        }
        fragment.subtitleView.setVisibility(8);
        // The player gives milliseconds and the formatter takes whole seconds. A duration of
        // 5,400,000 ms passes 5400.
        fragment.totalTimeText.setText("/" + TimeFormatter.format(duration / 1000));
        // Clearing tracking lets the one-second tick (message 6) and the ten-second save (message
        // 7) run again after a seek was in progress.
        fragment.seekListener.tracking = false;
        fragment.updateProgress(currentPosition);
        fragment.updatePauseText(playing);
    }

    /**
     * On prepare, the duration in ms is kept on the fragment and on the play URL, and the option
     * lists are built again, with only one build running. Not prepared sets duration to 0.
     */
    public static void setPrepared(MovieDetailsFragment fragment, boolean prepared) {
        fragment.prepared = prepared;
        if (prepared) {
            long duration = fragment.duration = fragment.videoView.getDuration();
            // The length is also written onto the play URL, so the cached row written by
            // saveProgress carries it.
            fragment.playUrl.setPlayTotalProgress((int) duration);
            // The old track list observer is disposed before a new one is subscribed, so a build
            // from an earlier prepare stops.
            LambdaObserver trackListObserver = fragment.trackListObserver;
            if (trackListObserver != null) {
                DisposableHelper.dispose(trackListObserver);
                fragment.trackListObserver = null;
            }
            DetailsTrackLoader trackLoader = new DetailsTrackLoader(fragment);
            // The track list is built on the single scheduler and handed to SwitchStateUpdater on
            // the main thread.
            Observable observable = new ObservableCreate<>(trackLoader).subscribeOn(Schedulers.SINGLE).observeOn(AndroidSchedulers.mainThread());
            SwitchStateUpdater consumer = new SwitchStateUpdater(fragment);
            // No error handler is given, so an error in the build goes to RxJava's global error
            // handler.
            Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
            Action onComplete = Functions.EMPTY_ACTION;
            LambdaObserver observer = new LambdaObserver<>(consumer, onError, onComplete, Functions.emptyConsumer());
            observable.subscribe(observer);
            fragment.trackListObserver = observer;
        } else {
            fragment.duration = 0L;
        }
    }

    /**
     * The ring animation starts only when the loading view was hidden, so repeated buffering
     * events do not restart it.
     */
    public static void showLoading(MovieDetailsFragment fragment) {
        if (fragment.loadingRoot.getVisibility() != 0) {
            fragment.loadingRoot.setVisibility(0);
            fragment.loadingRing.startAnim();
        }
        Disposable speedDisposable = fragment.speedDisposable;
        // A speed reader is started only when none is running, so buffering starts do not stack
        // subscriptions. Its results go to ResultTextSetter on the main thread. hideLoading
        // disposes it.
        if (speedDisposable == null || speedDisposable.isDisposed()) {
            SpeedSource source = new SpeedSource();
            fragment.speedDisposable = new ObservableCreate<>(source).subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultTextSetter(fragment), new SubscribeErrorConsumer());
        }
    }

    /**
     * Undoes showLoading: the animation stops and the view hides only when it was visible, and any
     * running speed reader is disposed.
     */
    public static void hideLoading(MovieDetailsFragment fragment) {
        if (fragment.loadingRoot.getVisibility() == 0) {
            fragment.loadingRing.stopAnim();
            fragment.loadingRoot.setVisibility(8);
        }
        Disposable speedDisposable = fragment.speedDisposable;
        if (speedDisposable != null) {
            speedDisposable.dispose();
            fragment.speedDisposable = null;
        }
    }

    /**
     * Queues message 0, which hides the info panel after 5 seconds. Once message 0 has run,
     * autoHidden stops any further scheduling.
     */
    public static void scheduleAutoHide(MovieDetailsFragment fragment) {
        if (!fragment.autoHidden) {
            Utils.sendMsg(fragment.handler, 0, 5000L);
        }
    }

    /**
     * Fills the title, background, favourite icon, tags and detail texts once per movie.
     * loadMovieInfo calls it when the stored movie has a title, and loadDetail's success calls it
     * when the movie was filled from the detail.
     */
    public static void showMovieInfo(MovieDetailsFragment fragment, VodMovie movie) {
        if (!fragment.infoLoaded) {
            fragment.infoLoaded = fragment.updateTitle();
            fragment.updateBackground(false);
            fragment.collectImage.setImageResource(fragment.isFavorite ? R.drawable.id_collect
                    : R.drawable.lean_vod_play_collect_src);
            // Commas in the source lists become slashes. For class "Action,Drama", year 2020 and
            // languages "English,French" the type line reads "Action/Drama/2020/English/French".
            // attrText gets the builder while it holds only the class part.
            StringBuilder builder = new StringBuilder();
            String vClass = movie.getVClass();
            if (!TextUtils.isEmpty(vClass)) {
                builder.append(vClass.replaceAll(",", "/"));
                fragment.attrText.setText(builder);
                builder.append("/");
            }
            builder.append(movie.getYear());
            String lang = movie.getLang();
            if (!TextUtils.isEmpty(lang)) {
                String language = lang.replaceAll(",", "/");
                builder.append("/");
                builder.append(language);
                fragment.languageText.setText(language);
            }
            fragment.videoTypeText.setText(builder);
            // Each tag shows exactly when the movie shown has it, also after a switch in place.
            if (movie.haveAudio()) {
                fragment.audioTag.setVisibility(0);
            } else {
                fragment.audioTag.setVisibility(8);
            }
            if (movie.haveSubtitle()) {
                fragment.subtitleTag.setVisibility(0);
            } else {
                fragment.subtitleTag.setVisibility(8);
            }
            if (movie.haveDolby()) {
                fragment.dolbyTag.setVisibility(0);
            } else {
                fragment.dolbyTag.setVisibility(8);
            }
            String resolution = movie.resolution();
            // "-1" means no resolution; the tag is hidden.
            if (!resolution.equals("-1")) {
                fragment.resolutionTag.setVisibility(0);
                fragment.resolutionTag.setText(resolution);
            } else {
                fragment.resolutionTag.setVisibility(8);
            }
            // Director, actor and region views are only set when the value is non-empty. Empty
            // values leave the view as it was.
            fragment.vodNameText.setText(movie.getTitle());
            fragment.vodYearText.setText(movie.getYear());
            String director = movie.getDirector();
            if (!TextUtils.isEmpty(director)) {
                fragment.directorText.setText(director.replaceAll(",", "/"));
            }
            String actor = movie.getActor();
            if (!TextUtils.isEmpty(actor)) {
                fragment.actorText.setText(actor.replaceAll(",", "/"));
            }
            String area = movie.getArea();
            if (!TextUtils.isEmpty(area)) {
                fragment.regionText.setText(area.replaceAll(",", "/"));
            }
        }
    }

    /**
     * The play position is 0-based and getPlayUrlNum is a count, so with 12 episodes only position
     * 11 is last. It is false while detail or movie is null.
     */
    public static boolean isLastEpisode(MovieDetailsFragment fragment) {
        VODDetail detail = fragment.detail;
        return detail != null && fragment.movie != null && detail.getPlayUrlNum() == fragment.movie.getPlayPos() + 1;
    }

    /**
     * The view tree is inflated and wired only the first time; later calls reuse rootView. The
     * listeners and bridges used here must already exist, which onCreate creates.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        if (rootView == null) {
            videoView = (IjkVideoView) (rootView = (ViewGroup) inflater.inflate(R.layout.movie_details_page_layout,
                    group, false)).findViewById(R.id.vod_ijkPlayView);
            backgroundImage = (ImageView) rootView.findViewById(R.id.backGround_img);
            loadingRoot = (LinearLayout) rootView.findViewById(R.id.load_root);
            loadingRing = (LVCircularRing) rootView.findViewById(R.id.spin);
            speedText = (TextView) rootView.findViewById(R.id.tv_speed);
            infoRoot = (RelativeLayout) rootView.findViewById(R.id.info_root);
            videoNameText = (TextView) rootView.findViewById(R.id.video_name);
            videoTypeText = (TextView) rootView.findViewById(R.id.video_type);
            audioTag = (TextView) rootView.findViewById(R.id.audio_tag);
            subtitleTag = (TextView) rootView.findViewById(R.id.subtitle_tag);
            dolbyTag = (TextView) rootView.findViewById(R.id.dolby_tag);
            resolutionTag = (TextView) rootView.findViewById(R.id.resolution_tag);
            fullButton = (LinearLayout) rootView.findViewById(R.id.full);
            infoButton = (LinearLayout) rootView.findViewById(R.id.info);
            collectButton = (LinearLayout) rootView.findViewById(R.id.collect);
            collectImage = (ImageView) rootView.findViewById(R.id.collect_img);
            backButton = (LinearLayout) rootView.findViewById(R.id.back);
            pagingGrid = (HorizontalGridView) rootView.findViewById(R.id.paging);
            episodeGrid = (VerticalGridView) rootView.findViewById(R.id.channel);
            detailLayout = (RelativeLayout) rootView.findViewById(R.id.detail);
            vodNameText = (TextView) rootView.findViewById(R.id.vod_name);
            vodYearText = (TextView) rootView.findViewById(R.id.vod_year);
            directorText = (TextView) rootView.findViewById(R.id.directors_test);
            actorText = (TextView) rootView.findViewById(R.id.actor_test);
            attrText = (TextView) rootView.findViewById(R.id.attr_test);
            regionText = (TextView) rootView.findViewById(R.id.region_test);
            languageText = (TextView) rootView.findViewById(R.id.language_test);
            contentText = (TextView) rootView.findViewById(R.id.content);
            settingLayout = (RelativeLayout) rootView.findViewById(R.id.set);
            optionNameText = (TextView) rootView.findViewById(R.id.option_name);
            optionLayout = (LinearLayout) rootView.findViewById(R.id.option);
            decodeLayout = (RelativeLayout) rootView.findViewById(R.id.decode);
            aspectRatioLayout = (RelativeLayout) rootView.findViewById(R.id.movie_details_page_aspect_ratio_v);
            subtitleLayout = (RelativeLayout) rootView.findViewById(R.id.subtitle);
            audioLayout = (RelativeLayout) rootView.findViewById(R.id.audio);
            decodeGrid = (VerticalGridView) rootView.findViewById(R.id.decode_grid);
            aspectRatioGrid = (VerticalGridView) rootView.findViewById(R.id.movie_details_page_aspect_ratio_grid_v);
            subtitleGrid = (VerticalGridView) rootView.findViewById(R.id.subtitle_grid);
            audioGrid = (VerticalGridView) rootView.findViewById(R.id.audio_grid);
            controlLayout = (RelativeLayout) rootView.findViewById(R.id.control);
            controlNameText = (TextView) rootView.findViewById(R.id.name);
            seekBar = (MSeekBar) rootView.findViewById(R.id.seek_bar);
            episodeButton = (TextView) rootView.findViewById(R.id.ctrl_episode);
            pauseButton = (TextView) rootView.findViewById(R.id.ctrl_pause);
            decoderButton = (TextView) rootView.findViewById(R.id.ctrl_decoder);
            aspectRatioButton = (TextView) rootView.findViewById(R.id.ctrl_aspect_ratio);
            subtitleButton = (TextView) rootView.findViewById(R.id.ctrl_subtitle);
            audioButton = (TextView) rootView.findViewById(R.id.ctrl_audio);
            currentTimeText = (TextView) rootView.findViewById(R.id.current_time);
            totalTimeText = (TextView) rootView.findViewById(R.id.total_time);
            subtitleView = (SimpleSubtitleView) rootView.findViewById(R.id.subtitle_view);
            recommendGrid = (HorizontalGridView) rootView.findViewById(R.id.recommendationRv);
            scrollView = (ScrollView) rootView.findViewById(R.id.scroll);
            recommendLayout = (LinearLayout) rootView.findViewById(R.id.recommendationV);
            Resources resources = getResources();
            subtitleView.setBackupBackground(new ColorDrawable(Color.parseColor("#90000000")));
            seekBar.setOnSeekBarChangeListener(seekListener);
            // The seek bar treats the media rewind and fast-forward keys like left and right.
            seekBar.addExLeftKey(KeyEvent.KEYCODE_MEDIA_REWIND);
            seekBar.addExRightKey(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
            episodeGrid.setHorizontalSpacing(resources.getInteger(R.integer.movie_details_page_channel_horizontal_space));
            pagingGrid.setHorizontalSpacing(resources.getInteger(R.integer.movie_details_page_pading_horizontal_space));
            videoView.setOnPreparedListener(preparedListener);
            videoView.setOnInfoListener(infoListener);
            videoView.setOnErrorListener(errorListener);
            videoView.setOnCompletionListener(completionListener);
            infoButton.setOnClickListener(clickListener);
            collectButton.setOnClickListener(clickListener);
            fullButton.setOnClickListener(clickListener);
            backButton.setOnClickListener(clickListener);
            episodeButton.setOnClickListener(clickListener);
            pauseButton.setOnClickListener(clickListener);
            decoderButton.setOnClickListener(clickListener);
            aspectRatioButton.setOnClickListener(clickListener);
            subtitleButton.setOnClickListener(clickListener);
            audioButton.setOnClickListener(clickListener);
            decodeLayout.setOnClickListener(clickListener);
            subtitleLayout.setOnClickListener(clickListener);
            audioLayout.setOnClickListener(clickListener);
            aspectRatioLayout.setOnClickListener(clickListener);
            videoView.setOnKeyListener(keyListener);
            infoButton.setOnKeyListener(keyListener);
            collectButton.setOnKeyListener(keyListener);
            fullButton.setOnKeyListener(keyListener);
            backButton.setOnKeyListener(keyListener);
            pauseButton.setOnKeyListener(keyListener);
            seekBar.setOnKeyListener(keyListener);
            // The ring colour comes from a colour resource on each first inflation. getColor(int)
            // is the older Resources overload that ignores themes.
            loadingRing.setViewColor(getResources().getColor(R.color.movies_page_kind_item_f_text_color));
            int spacing = (int) resources.getDimension(R.dimen.movie_details_page_decode_v_marginT);
            decodeGrid.setVerticalSpacing(spacing);
            audioGrid.setVerticalSpacing(spacing);
            subtitleGrid.setVerticalSpacing(spacing);
            aspectRatioGrid.setVerticalSpacing(spacing);
            decodeGrid.setAdapter(decodeBridge);
            audioGrid.setAdapter(audioBridge);
            subtitleGrid.setAdapter(subtitleBridge);
            aspectRatioGrid.setAdapter(aspectRatioBridge);
        }
        // This runs on every view creation, including reuse of rootView, but loadMovieInfo only
        // does work while infoLoaded is false.
        loadMovieInfo();
        episodeGrid.setOnFocusChangeListener(new FocusChangeHandler(this, 1));
        // The recommendation adapter is created again on each call, and loadDetail's success fills
        // it. A key listener is added to recommendAdapter on each call as well.
        recommendItems = new ArrayObjectAdapter(recommendAdapter);
        recommendAdapter.addItemListener(new OnAdapterItemListener() {
            @Override
            public final void onItemKeyCode(View view, int keyCode, KeyEvent event, int position) {
                // Up scrolls back to the top. Centre or Enter plays the chosen recommendation.
                if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                        MovieDetailsFragment.playRecommendation(MovieDetailsFragment.this, position);
                    }
                } else {
                    MovieDetailsFragment.this.scrollView.smoothScrollTo(0, 0);
                }
            }

            @Override
            public final void onItemClick(View view, int position) {
                // In compact mode a tap plays the recommendation at once. Otherwise only the key
                // path in onItemKeyCode plays one.
                if (AppMain.isCompactMode()) {
                    MovieDetailsFragment.playRecommendation(MovieDetailsFragment.this, position);
                }
            }

            @Override
            public final void onItemLongClick(View view, int position) {}

            @Override
            public final void onItemSelected(View view, int position) {}
        });
        ItemBridgeAdapter recommendBridge = new ItemBridgeAdapter(recommendItems);
        recommendGrid.setAdapter(recommendBridge);
        // Spacing between recommendation cards, in pixels.
        recommendGrid.setHorizontalSpacing(47);
        // Compact mode is driven by touch. The buttons are not focusable in touch mode, so one tap
        // clicks them. The video view becomes focusable and clickable and gets TouchListener.
        if (AppMain.isCompactMode()) {
            fullButton.setFocusableInTouchMode(false);
            infoButton.setFocusableInTouchMode(false);
            collectButton.setFocusableInTouchMode(false);
            backButton.setFocusableInTouchMode(false);
            pauseButton.setFocusableInTouchMode(false);
            episodeButton.setFocusableInTouchMode(false);
            decoderButton.setFocusableInTouchMode(false);
            aspectRatioButton.setFocusableInTouchMode(false);
            subtitleButton.setFocusableInTouchMode(false);
            audioButton.setFocusableInTouchMode(false);
            videoView.setClickable(true);
            videoView.setFocusable(true);
            videoView.setFocusableInTouchMode(true);
            videoView.setOnTouchListener(new TouchListener(this));
            // ConsumeTouchListener returns true, so the episode grid's own touch handling is
            // skipped.
            episodeGrid.setOnTouchListener(new ConsumeTouchListener());
        }
        return rootView;
    }

    /**
     * Stores the current position in the cache table so a later load can resume there. Nothing
     * happens before prepare, because duration and position are not valid then.
     */
    public final void saveProgress() {
        if (playUrl != null && prepared) {
            int currentPosition = videoView.getCurrentPosition();
            // Played-over URLs and positions out of range count as 0. For duration 3,600,000,
            // position 3,600,000 becomes 0, while 1,200,000 stays.
            if (playUrl.isPlayOver() || currentPosition < 0 || currentPosition >= duration) {
                currentPosition = 0;
            }
            // A position of 0 deletes the cached row instead of storing it, so the next load of
            // this URL starts at the beginning.
            if (currentPosition == 0) {
                VodTagDBMgr.Ins().deleteCachePlayUrl(movie.getVodId(), playUrl.getUrl());
                return;
            }
            playUrl.setPlayProgress(currentPosition);
            playUrl.setPlayTotalProgress((int) duration);
            VodTagDBMgr.Ins().insertCachePlayUrl(playUrl);
        }
    }

    /**
     * Fetches the movie detail on the IO scheduler, prepares it off the main thread, then fills
     * the episode grid, paging row, synopsis and recommendations on the main thread and starts
     * playback. Only one request runs at a time; a new call disposes the old one.
     */
    public final void loadDetail() {
        Disposable detailDisposable = this.detailDisposable;
        if (detailDisposable != null) {
            detailDisposable.dispose();
            this.detailDisposable = null;
        }
        // A detail already present, or no login, skips the fetch. This makes the call from
        // onResume a no-op after the first success.
        if (detail == null && UsrInfo.Ins().isLoginOK()) {
            Observable source = MovieRepository.getInstance().scanVODTagDetail(PlayerHeaderConfig.ins(), getContext(), movie,
                    pageParams);
            // The mapper runs on the IO thread, before the main-thread consumer. It turns the
            // image paths into absolute URLs on the current data host, takes the last group of
            // TitleParser.PATTERN as the title when it matches, and builds the page titles.
            Function mapper = new Function() {
                @Override
                public final Object apply(Object o1) {
                    VODDetail detail = (VODDetail) o1;
                    MovieDetailsFragment.this.getResources();
                    String curDataHost = HostUtil.Ins().getCurDataHost();
                    detail.setImgUrl(MovieRepository.getInstance().makeAbsUrl(curDataHost, detail.getImgUrl()));
                    detail.setBgImgUrl(MovieRepository.getInstance().makeAbsUrl(curDataHost, detail.getBgImgUrl()));
                    String title = detail.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        Matcher matcher = TitleParser.PATTERN.matcher(title);
                        if (matcher.find()) {
                            detail.setTitle(matcher.group(matcher.groupCount()));
                        }
                    }
                    // Each page title is the 1-based range of its episodes. For 45 episodes at 20
                    // per page, pageCount is 2 plus 1 for the remainder, giving "1-20", "21-40"
                    // and "41-45". A last page with one episode, as with 41 episodes, gets just
                    // "41".
                    ArrayList<String> list = new ArrayList<>();
                    int playUrlNum = detail.getPlayUrlNum();
                    // Types 4-7 page their episodes by 10, all others by 20
                    int pageSize;
                    if (!MovieDetailsFragment.this.movie.getTypeId().equals("4")
                            && !MovieDetailsFragment.this.movie.getTypeId().equals("5")
                            && !MovieDetailsFragment.this.movie.getTypeId().equals("6")
                            && !MovieDetailsFragment.this.movie.getTypeId().equals("7")) {
                        pageSize = 20;
                    } else {
                        pageSize = 10;
                    }
                    int pageCount = playUrlNum / pageSize;
                    if (playUrlNum % pageSize != 0) {
                        pageCount++;
                    }
                    for (int page = 0; page < pageCount; page++) {
                        int start = page * pageSize;
                        int pageEnd = Math.min(start + pageSize, playUrlNum);
                        int first = start + 1;
                        if (first == pageEnd) {
                            list.add(String.valueOf(pageEnd));
                        } else {
                            list.add(String.format("%d-%d", first, pageEnd));
                        }
                    }
                    detail.setPageTitles(list);
                    VodMovie movie = MovieDetailsFragment.this.movie;
                    // A movie opened without a title gets its fields from the detail. That title
                    // then lets updateTitle and showMovieInfo fill the views.
                    if (TextUtils.isEmpty(movie.getTitle())) {
                        movie.setTitle(detail.getTitle());
                        movie.setSrcTitle(detail.getTitle());
                        movie.setTypeId(detail.getTypeId());
                        movie.setVClass(detail.getvClass());
                        movie.setVVersion(detail.getvVersion());
                        movie.setLang(detail.getLanguage());
                        movie.setArea(detail.getArea());
                        movie.setImg(detail.getImgUrl());
                        movie.setBgImg(detail.getBgImgUrl());
                        movie.setHfImg(detail.getHfImg());
                        movie.setDirector(detail.getDirector());
                        movie.setActor(detail.getActor());
                        movie.setYear(detail.getYear());
                        movie.setScore(detail.getScore());
                        movie.setDesc(detail.getvDesc());
                        movie.setVideoNum(detail.getVideoNum());
                        movie.setVideoTotal(detail.getVideoTotal());
                    }
                    return detail;
                }
            };
            Objects.requireNonNull(source);
            // On error, message 9 retries the whole detail load after 20 seconds, and it repeats
            // as long as the load fails. Success stores the detail even when null and always calls
            // startPlay and showMovieInfo.
            this.detailDisposable = new ObservableMap<>(source, mapper).subscribeOn(Schedulers.IO).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                @Override
                public final void accept(Object o1) {
                    VODDetail detail = (VODDetail) o1;
                    MovieDetailsFragment page = MovieDetailsFragment.this;
                    page.detail = detail;
                    if (detail != null) {
                        // A new episode adapter and bridge are made for each detail, so the grid
                        // never shows items from the previous movie.
                        page.playUrls = detail.getPlayUrls();
                        ArrayObjectAdapter items = page.episodeItems =
                                new ArrayObjectAdapter(page.episodeAdapter);
                        page.episodeBridge = new ItemBridgeAdapter(items);
                        ArrayObjectAdapter pageItems = new ArrayObjectAdapter(page.pageTitleAdapter);
                        ItemBridgeAdapter pageBridge = new ItemBridgeAdapter(pageItems);
                        pageItems.addAll(0, detail.getPageTitles());
                        page.pagingGrid.setAdapter(pageBridge);
                        // A stored position below 0 or past the end of the list falls back to the
                        // first episode, and the clamped value is written back to the movie.
                        int playPos = page.movie.getPlayPos();
                        if (playPos < 0) {
                            playPos = 0;
                        }
                        if (playPos >= page.playUrls.size()) {
                            playPos = 0;
                        }
                        page.movie.setPlayPos(playPos);
                        int pageSize;
                        if (!page.movie.getTypeId().equals("4") && !page.movie.getTypeId().equals("5")
                                && !page.movie.getTypeId().equals("6") && !page.movie.getTypeId().equals("7")) {
                            pageSize = 20;
                        } else {
                            pageSize = 10;
                        }
                        // The grid shows the page that holds the current episode. With 45
                        // episodes, 20 per page and playPos 43, pageIndex is 2, the slice is 40 to
                        // 45, and focus goes to offset 3.
                        int pageIndex = playPos / pageSize;
                        int pageStart = pageIndex * pageSize;
                        int pageEnd = Math.min(pageSize + pageStart, page.playUrls.size());
                        page.episodeItems.clear();
                        page.episodeItems.addAll(0, page.playUrls.subList(pageStart, pageEnd));
                        int columns = !page.movie.getTypeId().equals("4") && !page.movie.getTypeId().equals("5")
                                && !page.movie.getTypeId().equals("6") && !page.movie.getTypeId().equals("7") ? 10 : 5;
                        EpisodeAdapter adapter = page.episodeAdapter;
                        VerticalGridView grid = page.episodeGrid;
                        ItemBridgeAdapter bridge = page.episodeBridge;
                        // Spacing, focus highlight and column count are applied only at the first
                        // binding of the episode adapter. Later details keep them.
                        if (!adapter.bound) {
                            adapter.bound = true;
                            grid.setVerticalSpacing(10);
                            grid.setHorizontalSpacing(10);
                            FocusHighlightHelper.setupBrowseItemFocusHighlight(bridge, adapter.zoomFactor, adapter.useDimmer);
                            grid.setNumColumns(columns);
                        }
                        page.episodeGrid.setAdapter(page.episodeBridge);
                        // The playing mark uses the URL's own index, not the list position.
                        if (playPos < page.playUrls.size()) {
                            int urlIndex = page.playUrls.get(playPos).getUrlIndex();
                            page.episodeAdapter.playingIndex = urlIndex;
                        }
                        page.refreshEpisodeSelection();
                        page.pageTitleAdapter.setSelection(page.pagingGrid, pageIndex);
                        page.currentPage = pageIndex;
                        page.episodeAdapter.scrollAndFocus(page.episodeGrid, playPos - pageStart);
                        page.contentText.setText(detail.getContent());
                        // The paging row is only shown for details with several play URLs. This
                        // code does not hide it again.
                        if (page.detail.isMultiPlayUrls()) {
                            page.pagingGrid.setVisibility(0);
                        }
                        page.scrollView.smoothScrollTo(0, 0);
                        String queryKey = page.movie.getQueryKey();
                        // History, favourites and voice results fall back to the recommended movie topic
                        String query = queryKey.contains("\u5386\u53f2") || queryKey.contains("\u6536\u85cf")
                                || queryKey.contains("VoiceResultPageEx")
                                ? "{\"topicId\":\"\u7535\u5f71\",\"method\":\"1-1-33\",\"topicName\":\"\u63a8\u8350\"}"
                                : queryKey;
                        // Recommendations are read from the local database, with 0 or 1 chosen at
                        // random as the second argument and 10 as the third. An empty result hides
                        // the recommendation row.
                        List<VodMovie> list = VodTagDBMgr.Ins().queryMovies(query, new Random().nextInt(2), 10);
                        if (!list.isEmpty()) {
                            page.recommendItems.clear();
                            page.recommendItems.addAll(0, list);
                        } else {
                            page.recommendLayout.setVisibility(8);
                        }
                    }
                    // Playback starts even when the detail was null, using the URL the repository
                    // resolves for the movie.
                    MovieDetailsFragment.this.startPlay();
                    MovieDetailsFragment current = MovieDetailsFragment.this;
                    MovieDetailsFragment.showMovieInfo(current, current.movie);
                }
            }, error -> Utils.sendMsg(handler, 9, 20000L));
        }
    }

    /**
     * prepared is cleared first, so handler messages and saveProgress called later do nothing for
     * the stopped video.
     */
    public final void stopPlayback() {
        prepared = false;
        IjkVideoView view = videoView;
        if (view != null) {
            view.stopPlayback();
            Objects.requireNonNull(videoView);
            // After the view stops, the player held by MediaPlayerService is cleared too.
            MediaPlayerService.clearPlayer();
        }
    }

    /**
     * Disposing the URL subscription cancels both a pending load and the retry watchdog, because
     * the watchdog is itself a delayed loadPlayUrl.
     */
    public final void cancelPlayUrlTask() {
        Disposable playUrlDisposable = this.playUrlDisposable;
        if (playUrlDisposable != null) {
            playUrlDisposable.dispose();
            this.playUrlDisposable = null;
        }
    }

    /**
     * Moves one episode back or forward, wrapping around the ends. Nothing happens until the
     * detail has loaded.
     */
    public final void playAdjacent(boolean previous) {
        VodMovie movie = this.movie;
        if (movie != null && detail != null) {
            int playPos = movie.getPlayPos();
            int nextPos = (previous ? -1 : 1) + playPos;
            int playUrlNum = detail.getPlayUrlNum();
            // With 12 episodes, previous from 0 gives 11 and next from 11 gives 0. With one
            // episode both give 0, which playEpisode ignores as unchanged.
            if (nextPos < 0) {
                nextPos = playUrlNum - 1;
            } else if (nextPos >= playUrlNum) {
                nextPos = 0;
            }
            playEpisode(nextPos);
        }
    }

    /**
     * Flips between pause and play based on the player's current state and updates the button text
     * to match.
     */
    public final void togglePause() {
        if (videoView.isPlaying()) {
            videoView.pause();
            updatePauseText(false);
        } else {
            videoView.start();
            updatePauseText(true);
            // The 10 s saves ended while paused; they go on with playback.
            Utils.sendMsg(handler, 7, 10000L);
        }
    }

    /**
     * Mutes the player without stopping it. onResume restores the volume.
     */
    @Override
    public final void onPause() {
        super.onPause();
        IMediaPlayer player = videoView.mediaPlayer;
        if (player != null) {
            player.setVolume(0.0F, 0.0F);
        }
    }

    /**
     * Selecting the episode already playing does nothing. Otherwise the new position is stored,
     * the grid mark moves and a URL load starts at once.
     */
    public final void playEpisode(int position) {
        if (position != movie.getPlayPos()) {
            movie.setPlayPos(position);
            refreshEpisodeSelection();
            startPlay();
        }
    }

    @Override
    public final void onResume() {
        // Restores the volume muted in onPause.
        super.onResume();
        IMediaPlayer player = videoView.mediaPlayer;
        if (player != null) {
            player.setVolume(1.0F, 1.0F);
        }
        // Re-applies the login headers and replays when playback was interrupted or blocked by an
        // expired token.
        onLoginChanged();
        // Only fetches when no detail has loaded yet.
        loadDetail();
    }

    /**
     * Moves the playing mark to the URL at the movie's play position. Positions outside the list
     * leave the mark unchanged.
     */
    public final void refreshEpisodeSelection() {
        if (episodeAdapter != null) {
            VodMovie movie = this.movie;
            if (movie != null && playUrls != null) {
                int playPos = movie.getPlayPos();
                if (playPos >= 0 && playPos < playUrls.size()) {
                    episodeAdapter.playingIndex = playUrls.get(playPos).getUrlIndex();
                    RecyclerView.Adapter adapter = episodeBridge;
                    if (adapter != null) {
                        // The whole grid is rebound, so both the old and the new playing item
                        // redraw.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Maps a position in milliseconds onto the seek bar. With max 1000, duration 3,600,000 and
     * position 900,000 the progress is 250, and the time text gets 900 seconds. The arithmetic is
     * in float.
     */
    public final void updateProgress(float position) {
        int progress = (int) (seekBar.getMax() * position / duration);
        seekBar.setProgress(progress);
        seekBar.setSecondaryProgress(progress);
        currentTimeText.setText(TimeFormatter.format((int) (position / 1000.0F)));
    }

    @Override
    public final void onStart() {
        // The inherited interrupted flag is copied before super.onStart runs, and onLoginChanged
        // later uses it to decide on a replay.
        reloadOnResume = interrupted;
        super.onStart();
    }

    /**
     * Teardown of the handler, the info subscription, the option adapters and the listener
     * back-references. After it, queued messages and late player callbacks find a null fragment
     * and return.
     */
    @Override
    public final void onRelease() {
        EventHub.getInstance().unregister(this);
        UiHandler uiHandler = handler;
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            // The handler's back-reference is nulled as well, so a message already being handled
            // also stops at its null check.
            uiHandler.fragment = null;
            handler = null;
        }
        LambdaObserver observer = infoObserver;
        if (observer != null) {
            DisposableHelper.dispose(observer);
            infoObserver = null;
        }
        OptionListAdapter decodeOptionAdapter = this.decodeOptionAdapter;
        if (decodeOptionAdapter != null) {
            decodeOptionAdapter.release();
            this.decodeOptionAdapter = null;
        }
        OptionListAdapter aspectRatioOptionAdapter = this.aspectRatioOptionAdapter;
        if (aspectRatioOptionAdapter != null) {
            aspectRatioOptionAdapter.release();
            this.aspectRatioOptionAdapter = null;
        }
        OptionListAdapter audioOptionAdapter = this.audioOptionAdapter;
        if (audioOptionAdapter != null) {
            audioOptionAdapter.release();
            this.audioOptionAdapter = null;
        }
        OptionListAdapter subtitleOptionAdapter = this.subtitleOptionAdapter;
        if (subtitleOptionAdapter != null) {
            subtitleOptionAdapter.release();
            this.subtitleOptionAdapter = null;
        }
        // Each listener below loses its fragment reference, so callbacks from the player or the
        // views that arrive later do nothing.
        DecodeItemListener decodeListener = decodeItemListener;
        if (decodeListener != null) {
            decodeListener.fragment = null;
            decodeItemListener = null;
        }
        AspectRatioItemListener aspectRatioListener = aspectRatioItemListener;
        if (aspectRatioListener != null) {
            aspectRatioListener.fragment = null;
            aspectRatioItemListener = null;
        }
        AudioItemListener audioListener = audioItemListener;
        if (audioListener != null) {
            audioListener.fragment = null;
            audioItemListener = null;
        }
        SubtitleItemListener subtitleListener = subtitleItemListener;
        if (subtitleListener != null) {
            subtitleListener.fragment = null;
            subtitleItemListener = null;
        }
        SeekListener seekBarListener = seekListener;
        if (seekBarListener != null) {
            seekBarListener.fragment = null;
            seekListener = null;
        }
        PreparedListener preparedListener = this.preparedListener;
        if (preparedListener != null) {
            preparedListener.fragment = null;
            this.preparedListener = null;
        }
        InfoListener infoListener = this.infoListener;
        if (infoListener != null) {
            infoListener.fragment = null;
            this.infoListener = null;
        }
        ErrorListener playerErrorListener = errorListener;
        if (playerErrorListener != null) {
            playerErrorListener.fragment = null;
            errorListener = null;
        }
        CompletionListener completionListener = this.completionListener;
        if (completionListener != null) {
            completionListener.fragment = null;
            this.completionListener = null;
        }
    }

    /**
     * Back while the settings panel shows: the open list (settingLayout's tag) and the panel
     * close, the control bar shows again and the view that opened the list (optionLayout's tag)
     * takes the focus back. The page stays.
     */
    @Override
    public final boolean onBack() {
        if (settingLayout == null || settingLayout.getVisibility() != View.VISIBLE) {
            return false;
        }
        hideOptionList(this);
        settingLayout.setVisibility(View.GONE);
        controlLayout.setVisibility(View.VISIBLE);
        // Message 4 hides the restored control bar after 5 seconds, and message 6 restarts its
        // progress tick.
        Utils.sendMsg(handler, 4, 5000L);
        Utils.sendMsg(handler, 6);
        ((View) optionLayout.getTag()).requestFocus();
        return true;
    }

    // Hides the option list that is open, which settingLayout's tag names.
    public static void hideOptionList(MovieDetailsFragment page) {
        // The settings panel's tag holds the grid opened last. The click handlers set it when they
        // open a list.
        if (page.settingLayout.getTag() != null) {
            ((View) page.settingLayout.getTag()).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onExit() {
        // Pending messages are removed first, so no tick, save or seek runs during teardown.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        FocusHelper helper = focusHelper;
        if (helper != null) {
            helper.stop();
            helper.release();
        }
        // The position is saved before stopPlayback, because saveProgress needs prepared and the
        // live player position.
        saveProgress();
        Disposable detailDisposable = this.detailDisposable;
        if (detailDisposable != null) {
            detailDisposable.dispose();
            this.detailDisposable = null;
        }
        Disposable subtitleDisposable = this.subtitleDisposable;
        if (subtitleDisposable != null) {
            subtitleDisposable.dispose();
            this.subtitleDisposable = null;
        }
        // Cancels a pending URL load and the retry watchdog, so no new playback starts after exit.
        cancelPlayUrlTask();
        hideLoading(this);
        if (trackListObserver != null) {
            DisposableHelper.dispose(trackListObserver);
            trackListObserver = null;
        }
        // Playback stops only after every stream that could start it again has been disposed.
        stopPlayback();
        // Reads back the saved position, stores it on the movie with its formatted time, and
        // writes the history entry, off the main thread (after a favourite's write, which runs on
        // the same thread); the result is set on the main thread, in the manager the page leaves.
        FragmentManager manager = isAdded() ? getParentFragmentManager() : null;
        // The fragment manager was captured before this chain starts, while the fragment may still
        // be added; when the fragment is not added, the result is dropped. Errors are ignored.
        MovieRepository.getInstance().scanPlayUrl(movie).subscribeOn(Schedulers.SINGLE).flatMap(new HistoryUpdater(this))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public final void accept(Object o1) {
                Bundle bundle = (Bundle) o1;
                // The result bundle goes at once to a listener registered under
                // KEY_CALLBACK_FAV_HISTORY when its lifecycle is at least STARTED. Otherwise it
                // is kept under that key.
                if (manager != null) {
                    manager.setFragmentResult("KEY_CALLBACK_FAV_HISTORY", bundle);
                }
            }
        }, error -> { });
    }

    /**
     * The exit's history step: the position read back goes on the movie, the movie into the
     * history, and the history change into the result bundle.
     */
    public static final class HistoryUpdater implements Function {
        /**
         * Fragment whose movie receives the progress read back from the cache.
         */
        public final MovieDetailsFragment owner;

        public HistoryUpdater(MovieDetailsFragment owner) {
            this.owner = owner;
        }

        @Override
        public final Object apply(Object o1) {
            VODPlayUrl url = (VODPlayUrl) o1;
            // The progress is in milliseconds and the extra description shows it as time. A
            // progress of 754,000 passes 754 seconds to the formatter.
            owner.movie.setPlayProgress(url.getPlayProgress());
            owner.movie.setExDesc(TimeFormatter.format(url.getPlayProgress() / 1000));
            Observable saved = MovieRepository.getInstance().saveHistory(owner.getContext(),
                    owner.movie);
            MovieHistoryMapper mapper = new MovieHistoryMapper(this);
            // MovieHistoryMapper turns the saved history result into the result bundle that onExit
            // delivers.
            return new ObservableMap<>(saved, mapper);
        }
    }

    @Override
    public final void onLoginChanged() {
        UsrInfo.Ins().tokenExpired();
        // Headers and a replay are only applied with a valid login and a token that has not
        // expired.
        if (UsrInfo.Ins().isLoginOK() && !UsrInfo.Ins().tokenExpired()) {
            IjkVideoView view = videoView;
            if (view != null) {
                view.setHeaders(PlayerHeaderConfig.ins().getHeaders(getContext(), false));
                // The replay happens at most once per trigger, because both flags are cleared
                // before startPlay.
                if (detail != null && (reloadOnResume || tokenExpiredOnPlay)) {
                    reloadOnResume = false;
                    tokenExpiredOnPlay = false;
                    startPlay();
                }
            }
        }
    }

    /**
     * Reads the stored episode position and favourite state for the movie on the single scheduler,
     * then shows the movie info on the main thread when the movie has a title. A running read is
     * disposed first.
     */
    public final void loadMovieInfo() {
        LambdaObserver observer = infoObserver;
        if (observer != null) {
            DisposableHelper.dispose(observer);
            infoObserver = null;
        }
        ObservableOnSubscribe onSubscribe = new ObservableOnSubscribe<VodMovie>() {
            @Override
            public final void subscribe(ObservableEmitter<VodMovie> emitter) {
                MovieDetailsFragment page = MovieDetailsFragment.this;
                // The work is skipped when there is no movie or the info is already shown. The
                // stream then just completes.
                if (page.movie != null && !page.infoLoaded) {
                    Context context = page.getContext();
                    VodMovie movie = MovieDetailsFragment.this.movie;
                    PlayProgressLoader progressLoader = new PlayProgressLoader(context, movie);
                    // The loaders are subscribed with no scheduler of their own, so they start on
                    // this single-scheduler thread. A negative stored position becomes 0, and a
                    // load error sets 0.
                    new ObservableCreate<>(progressLoader).subscribe(new Consumer() {
                        @Override
                        public final void accept(Object o1) {
                            int playPos = ((VodMovie) o1).getPlayPos();
                            int position = playPos < 0 ? 0 : playPos;
                            MovieDetailsFragment.this.movie.setPlayPos(position);
                        }
                    }, new Consumer() {
                        @Override
                        public final void accept(Object o1) {
                            MovieDetailsFragment.this.movie.setPlayPos(0);
                        }
                    });
                    // A delivered value marks the movie as a favourite, and an error marks it as
                    // not one.
                    FavoriteLoader favoriteLoader = new FavoriteLoader(context, movie);
                    new ObservableCreate<>(favoriteLoader).subscribe(new Consumer() {
                        @Override
                        public final void accept(Object o1) {
                            MovieDetailsFragment.this.isFavorite = true;
                        }
                    }, new Consumer() {
                        @Override
                        public final void accept(Object o1) {
                            MovieDetailsFragment.this.isFavorite = false;
                        }
                    });
                    MovieDetailsFragment current = MovieDetailsFragment.this;
                    // The bundle gets the favourite state as it stands after the favourite
                    // loader's subscribe returns.
                    current.resultBundle.putBoolean("KEY_FAV_ADD_DEL", current.isFavorite);
                    ObservableEmitter<VodMovie> createEmitter = emitter;
                    if (!createEmitter.isDisposed()) {
                        // Without a title nothing is emitted, and showMovieInfo waits for
                        // loadDetail's success to fill the title.
                        if (!TextUtils.isEmpty(MovieDetailsFragment.this.movie.getTitle())) {
                            createEmitter.onNext(MovieDetailsFragment.this.movie);
                        }
                        createEmitter.onComplete();
                    }
                    return;
                }
                ObservableEmitter<VodMovie> createEmitter = emitter;
                if (!createEmitter.isDisposed()) {
                    createEmitter.onComplete();
                }
            }
        };
        // Subscribing on the single scheduler puts this read on the same thread as the favourite
        // writes and the exit's history step.
        Observable observable = new ObservableCreate<>(onSubscribe).subscribeOn(Schedulers.SINGLE).observeOn(AndroidSchedulers.mainThread());
        Consumer onNext = new Consumer() {
            @Override
            public final void accept(Object o1) {
                VodMovie movie = (VodMovie) o1;
                MovieDetailsFragment.showMovieInfo(MovieDetailsFragment.this, movie);
            }
        };
        // No error handler is given, so an error here goes to RxJava's global error handler.
        Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
        Action onComplete = Functions.EMPTY_ACTION;
        LambdaObserver infoObserver = new LambdaObserver<>(onNext, onError, onComplete, Functions.emptyConsumer());
        observable.subscribe(infoObserver);
        this.infoObserver = infoObserver;
    }

    /**
     * Resolves and starts the current episode's URL after the given delay: history is saved first,
     * the URL is scanned on the IO scheduler, and playback begins on the main thread. An earlier
     * pending load or watchdog is cancelled first, and a failure arms the 20-second retry.
     */
    public final void loadPlayUrl(long delay) {
        cancelPlayUrlTask();
        // The history save runs before the URL scan, so each load also records the movie in the
        // history.
        playUrlDisposable = MovieRepository.getInstance().saveHistory(getContext(), movie).flatMap(new Function() {
            @Override
            public final Object apply(Object o1) {
                return MovieRepository.getInstance().scanPlayUrl(MovieDetailsFragment.this.movie);
            }
        }).subscribeOn(Schedulers.IO).delay(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public final void accept(Object o1) {
                VODPlayUrl url = (VODPlayUrl) o1;
                VODPlayUrl current = MovieDetailsFragment.this.playUrl;
                // Marking the old URL as played over makes the saveProgress call below delete its
                // cached position rather than store it.
                if (current != null) {
                    current.setPlayOver(true);
                }
                // Stops the ten-second saves and any pending show of the bar, and hides the
                // control bar.
                Utils.removeMsg(MovieDetailsFragment.this.handler, 7);
                Utils.removeMsg(MovieDetailsFragment.this.handler, 5);
                Utils.sendMsg(MovieDetailsFragment.this.handler, 4);
                MovieDetailsFragment.this.saveProgress();
                MovieDetailsFragment.updateControlBar(MovieDetailsFragment.this, false);
                // The order matters: progress is saved while prepared still holds, then the bar is
                // reset and prepared with duration cleared for the new URL.
                MovieDetailsFragment.setPrepared(MovieDetailsFragment.this, false);
                MovieDetailsFragment.this.updateBackground(false);
                MovieDetailsFragment.this.updateTitle();
                // The loading view and speed reader stay until onPrepared or the buffering-end
                // event hides them.
                MovieDetailsFragment.showLoading(MovieDetailsFragment.this);
                MovieDetailsFragment page = MovieDetailsFragment.this;
                page.playUrl = url;
                page.stopPlayback();
                // With an expired token the new URL is kept but not played. onLoginChanged plays
                // it after login, using tokenExpiredOnPlay.
                if (!(MovieDetailsFragment.this.tokenExpiredOnPlay = UsrInfo.Ins().tokenExpired())) {
                    int playProgress = MovieDetailsFragment.this.playUrl.getPlayProgress();
                    MovieDetailsFragment player = MovieDetailsFragment.this;
                    player.hasResumeProgress = playProgress > 0;
                    // The path is the current video host followed by the URL's path.
                    player.videoView.setVideoPath(String.format("%s%s", HostUtil.Ins().getCurVodHost(),
                            MovieDetailsFragment.this.playUrl.getUrl()));
                    // The seek to the stored position is issued before start, so playback resumes
                    // there. A stored 0 starts at the beginning.
                    MovieDetailsFragment.this.videoView.seekTo(playProgress);
                    MovieDetailsFragment.this.videoView.start();
                    // Arms the watchdog: unless prepare or buffering end cancels it, the whole
                    // load runs again in 20 seconds.
                    MovieDetailsFragment.scheduleRetry(MovieDetailsFragment.this);
                }
            }
        }, error -> scheduleRetry(this));
    }

    /**
     * Writes the formatted title with the 1-based episode into both title views and returns
     * whether a title existed. Title "Movie" at play position 2 gives the arguments "Movie" and 3.
     */
    public final boolean updateTitle() {
        VodMovie movie = this.movie;
        String title;
        if (movie == null) {
            title = null;
        } else {
            title = movie.getTitle();
        }
        boolean empty = TextUtils.isEmpty(title);
        boolean shown = false;
        if (!empty) {
            Object[] args = new Object[2];
            args[0] = title;
            int playPos = this.movie.getPlayPos();
            shown = true;
            args[1] = playPos + 1;
            String text = getString(R.string.movie_details_page_title_fmt, args);
            videoNameText.setText(text);
            controlNameText.setText(text);
        }
        return shown;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Builds every adapter, listener and the handler before onCreateView, which wires them to
        // views and expects them to exist.
        super.onCreate(bundle);
        Context context = getContext();
        // The Ijk native libraries are loaded before any player is created.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        playerConfig = new PlayerConfig(context);
        focusHelper = new FocusHelper(12);
        // Page parameters passed to the repository when the detail is fetched.
        PageParams params = new PageParams();
        pageParams = params;
        params.pageName = "MovieDetailsPage";
        params.pageCode = "1-1-33";
        params.cacheable = true;
        params.enabled = true;
        pageTitleAdapter = new PageTitleAdapter(context);
        episodeAdapter = new EpisodeAdapter(context);
        recommendAdapter = new RecommendAdapter(context);
        preparedListener = new PreparedListener(this);
        infoListener = new InfoListener(this);
        errorListener = new ErrorListener(this);
        completionListener = new CompletionListener(this);
        clickListener = new ClickListener(this);
        keyListener = new KeyListener(this);
        // The handler is created on the thread running onCreate and receives every delayed UI
        // message of the page.
        handler = new UiHandler(this);
        PageItemListener pageItemListener = new PageItemListener(this);
        episodeItemListener = new EpisodeItemListener(this);
        pageTitleAdapter.addListener(pageItemListener);
        episodeAdapter.addListener(episodeItemListener);
        seekListener = new SeekListener(this);
        // Each settings list has its own adapter and bridge. onCreateView sets the bridges on the
        // grids, and the item listeners react to clicks in them.
        decodeOptionAdapter = new OptionListAdapter(context);
        aspectRatioOptionAdapter = new OptionListAdapter(context);
        subtitleOptionAdapter = new OptionListAdapter(context);
        audioOptionAdapter = new OptionListAdapter(context);
        decodeBridge = new ItemBridgeAdapter();
        aspectRatioBridge = new ItemBridgeAdapter();
        subtitleBridge = new ItemBridgeAdapter();
        audioBridge = new ItemBridgeAdapter();
        DecodeItemListener decodeListener = decodeItemListener = new DecodeItemListener(this);
        decodeOptionAdapter.addListener(decodeListener);
        AspectRatioItemListener aspectRatioListener = aspectRatioItemListener = new AspectRatioItemListener(this);
        aspectRatioOptionAdapter.addListener(aspectRatioListener);
        AudioItemListener audioListener = audioItemListener = new AudioItemListener(this);
        audioOptionAdapter.addListener(audioListener);
        SubtitleItemListener subtitleListener = subtitleItemListener = new SubtitleItemListener(this);
        subtitleOptionAdapter.addListener(subtitleListener);
    }

    /**
     * Hides the background when hide is true or the movie has no background image. Otherwise it
     * shows and loads it only when hidden, so repeated calls do not reload.
     */
    public final void updateBackground(boolean hide) {
        if (hide) {
            backgroundImage.setVisibility(8);
        } else if (movie.getBgImg().isEmpty()) {
            backgroundImage.setVisibility(8);
        } else if (backgroundImage.getVisibility() != 0) {
            backgroundImage.setVisibility(0);
            Context context = getContext();
            // The background path is relative and gets the current data host in front. The default
            // drawable shows while loading and on error.
            String url = HostUtil.Ins().getCurDataHost() + movie.getBgImg();
            ImageView view = backgroundImage;
            Glide.with(context).load(url)
                    .placeholder(R.drawable.vod_background_default)
                    .error(R.drawable.vod_background_default).apply(ImageOptions.DEFAULT).into(view);
        }
    }

    /**
     * Watchdog for a start that stalls. It re-runs the whole play-URL load after 20 s unless
     * something cancels it first through cancelPlayUrlTask. onPrepared and the buffering-end info
     * event both cancel it. A load that fails arms it too.
     */
    public static void scheduleRetry(MovieDetailsFragment fragment) {
        fragment.loadPlayUrl(20000L);
    }

    /**
     * true shows the pause label, false the play label.
     */
    public final void updatePauseText(boolean playing) {
        pauseButton.setText(playing ? R.string.pause : R.string.play);
    }

    /**
     * Loads the URL with no delay.
     */
    public final void startPlay() {
        loadPlayUrl(0L);
    }

    /**
     * Turns user moves on the seek bar into a delayed seek. The final seek is done by message 8 on
     * the handler.
     */
    public static final class SeekListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * True while the user is moving the bar. It stops the progress tick and saves from
         * overwriting the bar, and is cleared by the seek, buffering end or a reset of the bar.
         */
        public boolean tracking;
        public MovieDetailsFragment fragment;

        public SeekListener(MovieDetailsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            MovieDetailsFragment owner = fragment;
            if (owner != null && fromUser) {
                // Before prepare duration is 0, so a move cannot be mapped and is ignored.
                if (!owner.prepared) {
                    return;
                }
                tracking = fromUser;
                // The multiplication is done in long. Duration 3,600,000 with progress 500 of 1000
                // gives 1,800,000 ms.
                long seekPos = owner.duration * progress / bar.getMax();
                int position = (int) seekPos;
                // Dropping the pending hide keeps the bar on screen while the user seeks.
                Utils.removeMsg(fragment.handler, 4);
                fragment.currentTimeText.setText(TimeFormatter.format(position / 1000));
                // The time text updates at once, and the seek itself is queued as message 8 with
                // the target in arg1 one second later.
                Utils.sendMsgArg1(fragment.handler, position, 8, 1000L);
            }
        }

        @Override
        public final void onStartTrackingTouch(SeekBar bar) {}

        @Override
        public final void onStopTrackingTouch(SeekBar bar) {}
    }

    /**
     * Message codes: 0 auto-hide the info panel, 1 open the episode panel at the current episode,
     * 3 resume toast, 4 hide the control bar, 5 show the control bar, 6 one-second progress tick,
     * 7 ten-second progress save, 8 seek to arg1 ms, 9 load the detail again. The fragment field is
     * cleared on release, and after that every message is ignored.
     */
    public static final class UiHandler extends Handler {
        public MovieDetailsFragment fragment;

        public UiHandler(MovieDetailsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void handleMessage(Message message) {
            MovieDetailsFragment owner = fragment;
            if (owner == null) {
                return;
            }
            switch (message.what) {
                case 0:
                    // From here on key presses no longer re-arm the auto-hide. The resume toast is
                    // queued as well.
                    owner.autoHidden = true;
                    Utils.sendMsg(this, 3);
                    if (fragment.infoRoot.getVisibility() == 0) {
                        fragment.infoRoot.setVisibility(8);
                    }
                    // In compact mode the scrolling info also hides and the video view takes the
                    // focus for touch control.
                    if (AppMain.isCompactMode()) {
                        fragment.scrollView.setVisibility(8);
                        fragment.videoView.requestFocus();
                    }
                    break;
                case 1:
                    // The panel only opens when it is hidden, so a second message does not move
                    // the focus again.
                    if (owner.infoRoot.getVisibility() != 0) {
                        fragment.infoRoot.setVisibility(0);
                        int playPos = fragment.movie.getPlayPos();
                        int pageSize;
                        if (!fragment.movie.getTypeId().equals("4") && !fragment.movie.getTypeId().equals("5")
                                && !fragment.movie.getTypeId().equals("6") && !fragment.movie.getTypeId().equals("7")) {
                            pageSize = 20;
                        } else {
                            pageSize = 10;
                        }
                        int pageIndex = playPos / pageSize;
                        int pageStart = pageIndex * pageSize;
                        int pageEnd = Math.min(pageSize + pageStart, fragment.playUrls.size());
                        int offset = playPos - pageStart;
                        MovieDetailsFragment current = fragment;
                        // The episode list is reloaded only when the current episode is on a
                        // different page than the one shown, and once a detail has given the
                        // episodes. Example: playPos 43 with 20 per page gives page 2, start 40,
                        // offset 3.
                        if (current.detail != null && current.currentPage != pageIndex) {
                            current.pageTitleAdapter.setSelection(current.pagingGrid, pageIndex);
                            fragment.episodeItems.clear();
                            MovieDetailsFragment page = fragment;
                            page.episodeItems.addAll(0, page.playUrls.subList(pageStart, pageEnd));
                            fragment.currentPage = pageIndex;
                        }
                        MovieDetailsFragment page = fragment;
                        page.episodeAdapter.scrollAndFocus(page.episodeGrid, offset);
                        // The grid lets its items take focus before itself.
                        fragment.episodeGrid.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        fragment.episodeGrid.requestFocus();
                    }
                    // In compact mode the scroll view shows whenever this message runs, even when
                    // the panel was already open.
                    if (AppMain.isCompactMode()) {
                        fragment.scrollView.setVisibility(0);
                    }
                    break;
                case 3:
                    // The toast needs both a stored position and a prepared player. The flag is
                    // cleared either way, so it shows at most once per load.
                    if (owner.hasResumeProgress && owner.prepared) {
                        Toast.makeText(owner.getContext(), fragment.getString(R.string.prompt_c), Toast.LENGTH_SHORT).show();
                    }
                    fragment.hasResumeProgress = false;
                    break;
                case 4:
                    // Hiding the bar also stops its one-second tick.
                    owner.controlLayout.setVisibility(8);
                    Utils.removeMsg(this, 6);
                    break;
                case 5:
                    // The bar only shows after prepare. PostRunnable receives this handler, arg1
                    // and 4, and is posted on the seek bar.
                    if (owner.prepared) {
                        owner.controlLayout.setVisibility(0);
                        int arg1 = message.arg1;
                        fragment.seekBar.post(new PostRunnable(this, arg1, 4));
                        // The bar hides again after 10 seconds, and the tick starts now.
                        Utils.sendMsg(this, 4, 10000L);
                        Utils.sendMsg(this, 6);
                    }
                    break;
                case 6:
                    // The tick stops itself when the user is seeking, before prepare or once the
                    // bar is no longer shown. Message 5 or buffering end starts it again.
                    if (!owner.seekListener.tracking && owner.prepared && owner.controlLayout.isShown()) {
                        MovieDetailsFragment current = fragment;
                        current.updateProgress(current.videoView.getCurrentPosition());
                        sendEmptyMessageDelayed(6, 1000L);
                    }
                    break;
                case 7:
                    // The save loop ends while paused or seeking, or when the URL is played over.
                    // togglePause and buffering end restart it.
                    if (!owner.seekListener.tracking && owner.prepared && owner.videoView.isPlaying()) {
                        VODPlayUrl url = fragment.playUrl;
                        if (url != null && !url.isPlayOver()) {
                            fragment.saveProgress();
                            Utils.sendMsg(this, 7, 10000L);
                        }
                    }
                    break;
                case 8:
                    {
                        // A seek queued before a player error or a new URL cleared prepared is
                        // dropped, as duration is 0 then.
                        if (!owner.prepared) {
                            break;
                        }
                        int position = message.arg1;
                        long target = position;
                        // A target at or past the end moves to the next episode, except on the
                        // last one. On the last episode, with duration 3,600,000, a target of
                        // 3,600,000 seeks to 3,590,000.
                        if (target >= owner.duration) {
                            if (!MovieDetailsFragment.isLastEpisode(owner)) {
                                VODPlayUrl url = fragment.playUrl;
                                if (url != null) {
                                    url.setPlayOver(true);
                                }
                                fragment.playAdjacent(false);
                                return;
                            }
                            // Seeking past the end of the last episode lands 10 s before its end
                            position = (int) (target - 10000L);
                        }
                        // A target of 0 is sent as 1 ms.
                        int seekPos = position == 0 ? 1 : position;
                        fragment.videoView.seekTo(seekPos);
                        fragment.seekListener.tracking = false;
                        // Seeking while paused also resumes playback and updates the button text.
                        if (!fragment.videoView.isPlaying()) {
                            fragment.videoView.start();
                            fragment.updatePauseText(true);
                        }
                        break;
                    }
                case 9:
                    // The retry armed by a failed detail load. It does nothing once a detail
                    // exists or without a login.
                    owner.loadDetail();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * On prepare: cancels the retry watchdog, hides the loading view, selects the first audio
     * track, publishes duration and builds the option lists. It also starts the 10 s progress
     * saves and sets the visibility of the subtitle and audio buttons.
     */
    public static final class PreparedListener implements IMediaPlayer.OnPreparedListener {
        public MovieDetailsFragment fragment;

        public PreparedListener(MovieDetailsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onPrepared(IMediaPlayer mediaPlayer) {
            MovieDetailsFragment owner = fragment;
            if (owner == null) {
                return;
            }
            // A successful prepare cancels the retry watchdog armed in loadPlayUrl.
            owner.cancelPlayUrlTask();
            MovieDetailsFragment.hideLoading(fragment);
            ITrackInfo[] trackInfo = fragment.videoView.getTrackInfo();
            IjkMediaPlayer player = AppUtils.toIjkPlayer(fragment.videoView.mediaPlayer);
            int audioTrack = -1;
            // Reads the selected audio track from the player, or -1 when the player is not an
            // IjkMediaPlayer.
            int selectedTrack = player == null ? -1 : player.getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_AUDIO);
            int visible = 0;
            for (int index = 0; index < trackInfo.length; index++) {
                // audioTrack is the index of the first audio track in trackInfo, or -1 when there
                // is none.
                if (trackInfo[index].getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                    audioTrack = index;
                    break;
                }
            }
            // A player that starts on another audio track is switched to the first one. For tracks
            // video, audio, audio, audioTrack is 1.
            if (audioTrack >= 0 && selectedTrack != audioTrack) {
                if (player != null) {
                    player.selectTrack(audioTrack);
                }
                fragment.audioIndex = 0;
            }
            MovieDetailsFragment.setPrepared(fragment, true);
            MovieDetailsFragment.updateControlBar(fragment, true);
            MovieDetailsFragment current = fragment;
            // The subtitle view's controller gets the player, so the cues can follow its position.
            current.subtitleView.controller.player = mediaPlayer;
            // Starts the ten-second save loop at once.
            Utils.sendMsg(current.handler, 7);
            // With the info panel hidden the resume toast is queued now. Otherwise message 0
            // queues it when the panel hides.
            if (fragment.infoRoot.getVisibility() != 0) {
                Utils.sendMsg(fragment.handler, 3);
            }
            MovieDetailsFragment page = fragment;
            // detail is null when a recommendation's delayed load plays before its detail loads.
            page.subtitleButton.setVisibility(page.detail != null && page.detail.isHaveSub() ? 0 : 8);
            int audioCount = 0;
            for (ITrackInfo info : trackInfo) {
                if (info.getTrackType() == ITrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                    audioCount++;
                }
            }
            // The audio button only shows with two or more audio tracks. One or none hides it.
            fragment.audioButton.setVisibility(audioCount < 2 ? 8 : visible);
        }
    }

    /**
     * Playback info events: rendering start, buffering start and buffering end. Every event returns
     * false.
     */
    public static final class InfoListener implements IMediaPlayer.OnInfoListener {
        public MovieDetailsFragment fragment;

        public InfoListener(MovieDetailsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final boolean onInfo(IMediaPlayer player, int what, int extra) {
            MovieDetailsFragment owner = fragment;
            if (owner == null) {
                return false;
            }
            // Each event keeps its own handling. Events of other codes are ignored.
            if (what != IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                if (what != IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        // Buffering ended, so the watchdog armed at buffering start is cancelled
                        // and the seek state is cleared.
                        owner.cancelPlayUrlTask();
                        MovieDetailsFragment current = fragment;
                        current.seekListener.tracking = false;
                        MovieDetailsFragment.hideLoading(current);
                        MovieDetailsFragment page = fragment;
                        View view = page.controlLayout;
                        // A bar still shown gets a new 5-second hide, and the tick and save loops
                        // restart.
                        if (view != null && view.isShown()) {
                            Utils.sendMsg(page.handler, 4, 5000L);
                        }
                        Utils.sendMsg(fragment.handler, 6);
                        Utils.sendMsg(fragment.handler, 7);
                    }
                } else {
                    // While buffering, the tick stops, the loading view shows and the watchdog is
                    // armed. If buffering does not end within 20 seconds, the URL is loaded again.
                    Utils.removeMsg(owner.handler, 6);
                    MovieDetailsFragment.showLoading(fragment);
                    MovieDetailsFragment.scheduleRetry(fragment);
                }
            } else {
                // The first frame is drawn, so the background image hides and the info panel's
                // auto-hide is armed.
                owner.updateBackground(true);
                MovieDetailsFragment.scheduleAutoHide(fragment);
            }
            return false;
        }
    }

    /**
     * Handles a player error by reloading the URL after 20 seconds. The error code is not
     * inspected.
     */
    public static final class ErrorListener implements IMediaPlayer.OnErrorListener {
        public MovieDetailsFragment fragment;

        public ErrorListener(MovieDetailsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final boolean onError(IMediaPlayer player, int what, int extra) {
            MovieDetailsFragment owner = fragment;
            if (owner == null) {
                return false;
            }
            // Clearing prepared makes queued seeks, ticks and saves skip the broken player until
            // the reload prepares again.
            owner.prepared = false;
            owner.loadPlayUrl(20000L);
            return false;
        }
    }

    /**
     * At the end of a video, plays the next episode, or leaves the page after the last one.
     */
    public static final class CompletionListener implements IMediaPlayer.OnCompletionListener {
        public MovieDetailsFragment fragment;

        public CompletionListener(MovieDetailsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onCompletion(IMediaPlayer player) {
            MovieDetailsFragment owner = fragment;
            if (owner == null) {
                return;
            }
            // The finished URL is marked played over, so any later saveProgress deletes its cached
            // position.
            VODPlayUrl url = owner.playUrl;
            if (url != null) {
                url.setPlayOver(true);
            }
            // After the last episode the play position goes back to 0 and is saved in history, so
            // the next visit starts at the first episode.
            if (MovieDetailsFragment.isLastEpisode(fragment)) {
                fragment.movie.setPlayPos(0);
                // The save runs on the single scheduler with no observer, and its result is
                // ignored.
                MovieRepository.getInstance().saveHistory(fragment.getContext(), fragment.movie).subscribeOn(Schedulers.SINGLE).subscribe();
                AppUtils.sendAction(fragment.getContext(), "action.op.back");
                return;
            }
            // Not the last episode, so the next episode plays.
            fragment.playAdjacent(false);
        }
    }

    /**
     * Handles clicks on the info buttons, the control bar buttons and the entries of the settings
     * panel. The settings panel's tag records the open grid, and the option row's tag records the
     * clicked view so onBack can return focus to it.
     */
    public static final class ClickListener implements View.OnClickListener {
        public MovieDetailsFragment fragment;

        public ClickListener(MovieDetailsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onClick(View view) {
            if (fragment == null) {
                return;
            }
            int id = view.getId();
            int gone = 8;
            int visible = 0;
            // The detail area switches between shown and gone.
            if (R.id.info == id) {
                View detailView = fragment.detailLayout;
                detailView.setVisibility(detailView.getVisibility() != 0 ? 0 : gone);
            } else if (R.id.collect == id) {
                MovieDetailsFragment owner = fragment;
                // The state flips first and the icon follows at once. The stored change is written
                // afterwards.
                boolean favorite = owner.isFavorite ^= true;
                owner.collectImage.setImageResource(favorite ? R.drawable.id_collect
                        : R.drawable.lean_vod_play_collect_src);
                Context context = fragment.getContext();
                MovieDetailsFragment current = fragment;
                VodMovie movie = current.movie;
                boolean add = current.isFavorite;
                // The favourite change runs on the single scheduler. Its mapper stamps the insert
                // date as year-month-day, updates the favourites table and records the new state
                // and movie in the result bundle.
                FavoriteToggleTask task = new FavoriteToggleTask(add, movie, context);
                ObservableCreate source = new ObservableCreate<>(task);
                Function mapper = new Function() {
                    @Override
                    public final Object apply(Object o1) {
                        VodMovie movie = (VodMovie) o1;
                        movie.setExDesc(new SimpleDateFormat("yyyy-MM-dd").format(movie.getInsertTs()));
                        VodTagDBMgr.Ins().updateFavMovies(movie);
                        MovieDetailsFragment page = ClickListener.this.fragment;
                        page.resultBundle.putBoolean("KEY_FAV_ADD_DEL", page.isFavorite);
                        ClickListener.this.fragment.resultBundle.putParcelable("KEY_FAV_MOVIE",
                                movie);
                        return movie;
                    }
                };
                new ObservableMap<>(source, mapper).subscribeOn(Schedulers.SINGLE).subscribe();
            } else if (R.id.full == id) {
                // The info panel switches between shown and gone. In compact mode the scroll view
                // hides and the video view takes the focus.
                View infoView = fragment.infoRoot;
                infoView.setVisibility(infoView.getVisibility() == 0 ? 8 : visible);
                if (AppMain.isCompactMode()) {
                    fragment.scrollView.setVisibility(8);
                    fragment.videoView.requestFocus();
                }
            } else if (R.id.back == id) {
                // Back is sent as an app action rather than handled here.
                AppUtils.sendAction(fragment.getContext(), "action.op.back");
            } else if (R.id.ctrl_pause == id) {
                fragment.togglePause();
            } else if (R.id.decode == id) {
                Utils.sendMsg(fragment.handler, 4);
                MovieDetailsFragment owner = fragment;
                MovieDetailsFragment.hideOptionList(fragment);
                // The settings panel's tag points at the grid now open, so hideOptionList and
                // onBack can close it.
                owner.settingLayout.setTag(owner.decodeGrid);
                // The clicked view is kept so onBack can give the focus back to it.
                fragment.optionLayout.setTag(view);
                fragment.optionLayout.setVisibility(8);
                Resources resources = fragment.getResources();
                CharSequence text = fragment.optionNameText.getText();
                String optionName = resources.getString(R.string.decode);
                fragment.optionNameText.setText(resources.getString(R.string.movie_details_page_set_title_fmt, text,
                        optionName));
                fragment.decodeGrid.setVisibility(0);
                MovieDetailsFragment current = fragment;
                current.decodeOptionAdapter.setSelection(current.decodeGrid, current.decodeIndex);
            } else {
                MovieDetailsFragment owner = fragment;
                // This branch compares the view itself, while the other branches compare ids.
                if (owner.aspectRatioLayout == view) {
                    Utils.sendMsg(owner.handler, 4);
                    MovieDetailsFragment current = fragment;
                    MovieDetailsFragment.hideOptionList(fragment);
                    current.settingLayout.setTag(current.aspectRatioGrid);
                    fragment.optionLayout.setTag(view);
                    fragment.optionLayout.setVisibility(8);
                    Resources resources = fragment.getResources();
                    CharSequence text = fragment.optionNameText.getText();
                    String optionName = resources.getString(R.string.aspect_ratio);
                    fragment.optionNameText.setText(resources.getString(R.string.movie_details_page_set_title_fmt, text,
                            optionName));
                    fragment.aspectRatioGrid.setVisibility(0);
                    MovieDetailsFragment page = fragment;
                    page.aspectRatioOptionAdapter.setSelection(page.aspectRatioGrid, page.aspectRatioIndex);
                } else if (R.id.subtitle == id) {
                    Utils.sendMsg(owner.handler, 4);
                    MovieDetailsFragment current = fragment;
                    MovieDetailsFragment.hideOptionList(fragment);
                    current.settingLayout.setTag(current.subtitleGrid);
                    fragment.optionLayout.setTag(view);
                    fragment.optionLayout.setVisibility(8);
                    Resources resources = fragment.getResources();
                    CharSequence text = fragment.optionNameText.getText();
                    String optionName = resources.getString(R.string.set_subtitle);
                    fragment.optionNameText.setText(resources.getString(R.string.movie_details_page_set_title_fmt, text,
                            optionName));
                    fragment.subtitleGrid.setVisibility(0);
                    MovieDetailsFragment page = fragment;
                    page.subtitleOptionAdapter.setSelection(page.subtitleGrid, page.subtitleIndex);
                } else if (R.id.audio == id) {
                    Utils.sendMsg(owner.handler, 4);
                    MovieDetailsFragment current = fragment;
                    MovieDetailsFragment.hideOptionList(fragment);
                    current.settingLayout.setTag(current.audioGrid);
                    fragment.optionLayout.setTag(view);
                    fragment.optionLayout.setVisibility(8);
                    Resources resources = fragment.getResources();
                    CharSequence text = fragment.optionNameText.getText();
                    String optionName = resources.getString(R.string.set_audio);
                    fragment.optionNameText.setText(resources.getString(R.string.movie_details_page_set_title_fmt, text,
                            optionName));
                    fragment.audioGrid.setVisibility(0);
                    MovieDetailsFragment page = fragment;
                    page.audioOptionAdapter.setSelection(page.audioGrid, page.audioIndex);
                } else if (R.id.ctrl_episode == id) {
                    Utils.sendMsg(owner.handler, 4);
                    Utils.removeMsg(fragment.handler, 0);
                    Utils.sendMsg(fragment.handler, 1);
                } else if (R.id.ctrl_decoder == id) {
                    // Control bar buttons open the settings panel. Their title is just the option
                    // name, unlike the panel entries above.
                    owner.settingLayout.setVisibility(0);
                    Utils.sendMsg(fragment.handler, 4);
                    MovieDetailsFragment current = fragment;
                    MovieDetailsFragment.hideOptionList(fragment);
                    current.settingLayout.setTag(current.decodeGrid);
                    fragment.optionLayout.setTag(view);
                    fragment.optionLayout.setVisibility(8);
                    String optionName = fragment.getResources().getString(R.string.decode);
                    fragment.optionNameText.setText(optionName);
                    fragment.decodeGrid.setVisibility(0);
                    MovieDetailsFragment page = fragment;
                    page.decodeOptionAdapter.setSelection(page.decodeGrid, page.decodeIndex);
                } else if (R.id.ctrl_aspect_ratio == id) {
                    owner.settingLayout.setVisibility(0);
                    Utils.sendMsg(fragment.handler, 4);
                    MovieDetailsFragment current = fragment;
                    MovieDetailsFragment.hideOptionList(fragment);
                    current.settingLayout.setTag(current.aspectRatioGrid);
                    fragment.optionLayout.setTag(view);
                    fragment.optionLayout.setVisibility(8);
                    String optionName = fragment.getResources().getString(R.string.aspect_ratio);
                    fragment.optionNameText.setText(optionName);
                    fragment.aspectRatioGrid.setVisibility(0);
                    MovieDetailsFragment page = fragment;
                    page.aspectRatioOptionAdapter.setSelection(page.aspectRatioGrid, page.aspectRatioIndex);
                } else if (R.id.ctrl_audio == id) {
                    owner.settingLayout.setVisibility(0);
                    Utils.sendMsg(fragment.handler, 4);
                    MovieDetailsFragment current = fragment;
                    MovieDetailsFragment.hideOptionList(fragment);
                    current.settingLayout.setTag(current.audioGrid);
                    fragment.optionLayout.setTag(view);
                    fragment.optionLayout.setVisibility(8);
                    String optionName = fragment.getResources().getString(R.string.set_audio);
                    fragment.optionNameText.setText(optionName);
                    fragment.audioGrid.setVisibility(0);
                    MovieDetailsFragment page = fragment;
                    page.audioOptionAdapter.setSelection(page.audioGrid, page.audioIndex);
                } else if (R.id.ctrl_subtitle == id) {
                    owner.settingLayout.setVisibility(0);
                    Utils.sendMsg(fragment.handler, 4);
                    MovieDetailsFragment current = fragment;
                    MovieDetailsFragment.hideOptionList(fragment);
                    current.settingLayout.setTag(current.subtitleGrid);
                    fragment.optionLayout.setTag(view);
                    fragment.optionLayout.setVisibility(8);
                    String optionName = fragment.getResources().getString(R.string.set_subtitle);
                    fragment.optionNameText.setText(optionName);
                    fragment.subtitleGrid.setVisibility(0);
                    MovieDetailsFragment page = fragment;
                    page.subtitleOptionAdapter.setSelection(page.subtitleGrid, page.subtitleIndex);
                }
            }
        }
    }

    /**
     * Handles key presses on the video view, the main buttons and the seek bar. Every key down
     * arms the auto-hide and pushes the control bar's hide to 5 seconds. Only the first back press
     * is consumed.
     */
    public static final class KeyListener implements View.OnKeyListener {
        public MovieDetailsFragment fragment;

        public KeyListener(MovieDetailsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final boolean onKey(View view, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                MovieDetailsFragment owner = fragment;
                if (owner != null) {
                    // Has no effect after the first auto-hide, as autoHidden stays set.
                    MovieDetailsFragment.scheduleAutoHide(owner);
                    MovieDetailsFragment current = fragment;
                    View control = current.controlLayout;
                    if (control != null && control.isShown()) {
                        Utils.sendMsg(current.handler, 4, 5000L);
                    }
                    int id = view.getId();
                    // The labelled blocks group the keys. Enter, centre and play-pause reach the
                    // pause code. Menu, up and down reach the episode panel code. Left, right,
                    // rewind and fast-forward show the control bar. Any other key returns false.
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        playPause: {
                            if (keyCode != KeyEvent.KEYCODE_ENTER) {
                                episodes: {
                                    if (keyCode != KeyEvent.KEYCODE_MENU) {
                                        if (keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                                            // Rewind and fast-forward go straight to the bar code
                                            // below, while the switch routes the arrow keys and
                                            // centre.
                                            if (keyCode != KeyEvent.KEYCODE_MEDIA_REWIND && keyCode != KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                                                switch (keyCode) {
                                                    case KeyEvent.KEYCODE_DPAD_UP:
                                                    case KeyEvent.KEYCODE_DPAD_DOWN:
                                                        break episodes;
                                                    case KeyEvent.KEYCODE_DPAD_LEFT:
                                                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                                                        break;
                                                    case KeyEvent.KEYCODE_DPAD_CENTER:
                                                        break playPause;
                                                    default:
                                                        return false;
                                                }
                                            }
                                            // Only on the video view, the pending hide is dropped
                                            // and message 5 shows the bar with arg1 0. The key
                                            // still goes on to the view.
                                            if (R.id.vod_ijkPlayView == id) {
                                                Utils.removeMsg(fragment.handler, 4);
                                                Utils.sendMsgArg1(fragment.handler, 0, 5);
                                            }
                                            return false;
                                        }
                                        break playPause;
                                    }
                                }
                                // Only on the video view, the pending auto-hide is dropped and
                                // message 1 opens the episode panel.
                                if (R.id.vod_ijkPlayView == id) {
                                    Utils.removeMsg(fragment.handler, 0);
                                    Utils.sendMsg(fragment.handler, 1);
                                }
                                return false;
                            }
                        }
                        if (R.id.vod_ijkPlayView == id) {
                            MovieDetailsFragment page = fragment;
                            // Before prepare, pause keys are passed on unhandled.
                            if (!page.prepared) {
                                return false;
                            }
                            page.togglePause();
                            // After toggling, message 5 shows the bar with arg1 1.
                            Utils.sendMsgArg1(fragment.handler, 1, 5);
                        }
                    } else if (R.id.vod_ijkPlayView == id) {
                        // Back needs a second press within 2 s to leave
                        long currentTimeMillis = System.currentTimeMillis();
                        MovieDetailsFragment page = fragment;
                        // The first press, or one more than 2000 ms after the last, shows the exit
                        // hint and is consumed. A second press within 2000 ms falls through and
                        // returns false.
                        if (currentTimeMillis - page.lastBackPressTime >= 2000L) {
                            page.lastBackPressTime = currentTimeMillis;
                            AppMain.showToast(page.getContext(), R.layout.movies_details_page_exit_tips_layout,
                                    80, 0, AppUtils.dpToPx(30.0F), 0);
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * Handles the paging row above the episode grid: selecting a page loads its slice, and the row
     * wraps around at both ends.
     */
    public static final class PageItemListener implements OnAdapterItemListener {
        /**
         * Time of the last edge press that shook the row, or 0 after a wrap. A second press at the
         * same edge within 2000 ms wraps.
         */
        public long lastEdgeTime;
        public MovieDetailsFragment fragment;

        public PageItemListener(MovieDetailsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onItemClick(View view, int position) {
            if (fragment == null) {
                return;
            }
            // In compact mode a tap acts like selecting the page.
            if (AppMain.isCompactMode()) {
                onItemSelected(view, position);
            }
        }

        @Override
        public final void onItemKeyCode(View view, int keyCode, KeyEvent event, int position) {
            MovieDetailsFragment owner = fragment;
            if (owner == null) {
                return;
            }
            MovieDetailsFragment.scheduleAutoHide(owner);
            // Right at the last page, and left at page 0, first shake the item and record the
            // time. A second press within 2 seconds selects the page at the other end.
            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    ItemBridgeAdapter adapter = (ItemBridgeAdapter) fragment.pagingGrid.getAdapter();
                    if (adapter == null) {
                        return;
                    }
                    if (position == adapter.getItemCount() - 1) {
                        // A second press at the edge within 2 s wraps around
                        long currentTimeMillis = System.currentTimeMillis();
                        if (currentTimeMillis - lastEdgeTime < 2000L) {
                            MovieDetailsFragment current = fragment;
                            current.pageTitleAdapter.setSelection(current.pagingGrid, 0);
                            lastEdgeTime = 0L;
                            return;
                        }
                        fragment.focusHelper.shake(view);
                        lastEdgeTime = currentTimeMillis;
                    }
                }
            } else {
                ItemBridgeAdapter adapter = (ItemBridgeAdapter) fragment.pagingGrid.getAdapter();
                if (adapter == null) {
                    return;
                }
                if (position == 0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - lastEdgeTime < 2000L) {
                        MovieDetailsFragment current = fragment;
                        current.pageTitleAdapter.setSelection(current.pagingGrid, adapter.getItemCount() - 1);
                        lastEdgeTime = 0L;
                        return;
                    }
                    fragment.focusHelper.shake(view);
                    lastEdgeTime = currentTimeMillis;
                }
            }
        }

        @Override
        public final void onItemSelected(View view, int position) {
            MovieDetailsFragment owner = fragment;
            if (owner == null) {
                return;
            }
            // A slice is only reloaded when the selected page differs from the one shown.
            if (owner.currentPage != position) {
                int pageSize;
                if (!owner.movie.getTypeId().equals("4") && !fragment.movie.getTypeId().equals("5")
                        && !fragment.movie.getTypeId().equals("6") && !fragment.movie.getTypeId().equals("7")) {
                    pageSize = 20;
                } else {
                    pageSize = 10;
                }
                // With 25 episodes and 10 per page, page 1 gives the slice 10 to 20, and page 2
                // the slice 20 to 25.
                int pageStart = position * pageSize;
                int pageEnd = Math.min(pageSize + pageStart, fragment.playUrls.size());
                fragment.episodeItems.clear();
                MovieDetailsFragment current = fragment;
                current.episodeItems.addAll(0, current.playUrls.subList(pageStart, pageEnd));
                fragment.currentPage = position;
            }
        }

        @Override
        public final void onItemLongClick(View view, int position) {}
    }

    /**
     * Handles the episode grid: a click plays the episode, and arrow keys move to the paging row,
     * the recommendations, or wrap along the page.
     */
    public static final class EpisodeItemListener implements OnAdapterItemListener {
        public long lastEdgeTime;
        public MovieDetailsFragment fragment;

        public EpisodeItemListener(MovieDetailsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onItemClick(View view, int position) {
            if (fragment == null) {
                return;
            }
            // The absolute episode is the page times the page size plus the position. Page 2 at 20
            // per page with position 3 gives episode 43. Compact mode uses currentPage, otherwise
            // the paging row's selection.
            int episode = (AppMain.isCompactMode() ? fragment.currentPage : fragment.pagingGrid.getSelectedPosition())
                    * (!fragment.movie.getTypeId().equals("4") && !fragment.movie.getTypeId().equals("5")
                    && !fragment.movie.getTypeId().equals("6") && !fragment.movie.getTypeId().equals("7")
                    ? 20 : 10) + position;
            fragment.playEpisode(episode);
            // The info panel auto-hides 5 seconds after an episode is chosen.
            Utils.sendMsg(fragment.handler, 0, 5000L);
            if (AppMain.isCompactMode()) {
                fragment.scrollView.smoothScrollTo(0, 0);
            }
        }

        @Override
        public final void onItemKeyCode(View view, int keyCode, KeyEvent event, int position) {
            MovieDetailsFragment owner = fragment;
            if (owner == null) {
                return;
            }
            MovieDetailsFragment.scheduleAutoHide(owner);
            // itemCount is the size of the page shown, which can be smaller on the last page.
            int itemCount = fragment.episodeItems.size();
            int selectedPosition = fragment.pagingGrid.getSelectedPosition();
            int columns;
            if (!fragment.movie.getTypeId().equals("4") && !fragment.movie.getTypeId().equals("5")
                    && !fragment.movie.getTypeId().equals("6") && !fragment.movie.getTypeId().equals("7")) {
                columns = 10;
            } else {
                columns = 5;
            }
            // With 10 columns and 20 items, positions 0 to 9 are the first row and 10 to 19 the
            // last. On a last page of 5 items, every position counts as both.
            boolean firstRow = position < columns;
            boolean lastRow = position >= itemCount - columns;
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // With one play URL, up goes to the full-screen button. Otherwise up from the
                    // first row re-selects the page shown in the paging row.
                    if (!fragment.detail.isMultiPlayUrls()) {
                        fragment.fullButton.requestFocus();
                        return;
                    }
                    if (firstRow) {
                        MovieDetailsFragment current = fragment;
                        current.pageTitleAdapter.setSelection(current.pagingGrid, selectedPosition);
                        fragment.currentPage = selectedPosition;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down from the last row scrolls to the recommendations and focuses them, but
                    // only when their row is shown.
                    if (lastRow) {
                        if (fragment.recommendLayout.getVisibility() == 0) {
                            MovieDetailsFragment current = fragment;
                            current.scrollView.smoothScrollTo(0, current.episodeGrid.getBottom());
                            fragment.recommendGrid.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                            fragment.recommendGrid.requestFocus();
                        }
                        return;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    {
                        ItemBridgeAdapter adapter = (ItemBridgeAdapter) fragment.episodeGrid.getAdapter();
                        if (adapter == null) {
                            return;
                        }
                        // Left at position 0 and right at the last item first shake. A second
                        // press within 2 seconds jumps to the other end of the page.
                        if (position == 0) {
                            long currentTimeMillis = System.currentTimeMillis();
                            if (currentTimeMillis - lastEdgeTime < 2000L) {
                                MovieDetailsFragment current = fragment;
                                current.episodeAdapter.scrollAndFocus(current.episodeGrid, adapter.getItemCount() - 1);
                                lastEdgeTime = 0L;
                                return;
                            }
                            fragment.focusHelper.shake(view);
                            lastEdgeTime = currentTimeMillis;
                        }
                        break;
                    }
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    {
                        ItemBridgeAdapter adapter = (ItemBridgeAdapter) fragment.episodeGrid.getAdapter();
                        if (adapter == null) {
                            return;
                        }
                        if (position == adapter.getItemCount() - 1) {
                            long currentTimeMillis = System.currentTimeMillis();
                            if (currentTimeMillis - lastEdgeTime < 2000L) {
                                MovieDetailsFragment current = fragment;
                                current.episodeAdapter.scrollAndFocus(current.episodeGrid, 0);
                                lastEdgeTime = 0L;
                                return;
                            }
                            fragment.focusHelper.shake(view);
                            lastEdgeTime = currentTimeMillis;
                        }
                        break;
                    }
                default:
                    break;
            }
        }

        @Override
        public final void onItemLongClick(View view, int position) {}

        @Override
        public final void onItemSelected(View view, int position) {}
    }

    /**
     * Switches between decoder options and restarts playback with the chosen setting.
     */
    public static final class DecodeItemListener implements OnAdapterItemListener {
        public MovieDetailsFragment fragment;

        public DecodeItemListener(MovieDetailsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onItemClick(View view, int position) {
            MovieDetailsFragment owner = fragment;
            if (owner != null) {
                int current = owner.decodeIndex;
                // A click on the entry already selected changes nothing.
                if (current != position) {
                    // The old entry is only reset when its index is inside the list.
                    if (current < owner.decodeItems.size()) {
                        MovieDetailsFragment page = fragment;
                        ((DetailsRvItem) page.decodeItems.get(page.decodeIndex)).setStatus(2);
                        fragment.decodeBridge.notifyItemChanged(fragment.decodeIndex);
                    }
                    if (position < fragment.decodeItems.size()) {
                        DetailsRvItem item = (DetailsRvItem) fragment.decodeItems.get(position);
                        item.setStatus(0);
                        fragment.decodeBridge.notifyItemChanged(position);
                        IjkVideoView videoView = fragment.videoView;
                        // An entry value "true" turns on MediaCodec, auto-rotate and
                        // resolution-change handling. Any other value turns them off. The player's
                        // config is changed only when the view has one.
                        boolean hardware = Boolean.parseBoolean(item.getVal());
                        PlayerConfig config = videoView.playerConfig;
                        if (config != null) {
                            config.setUseMediaCodec(hardware);
                            videoView.playerConfig.setAutoRotate(hardware);
                            videoView.playerConfig.setHandleResolutionChange(hardware);
                        }
                        // Progress is saved before the stop, so the restart resumes at the same
                        // position.
                        fragment.saveProgress();
                        fragment.stopPlayback();
                        fragment.startPlay();
                    }
                    // The index is updated even when the position was outside the list.
                    fragment.decodeIndex = position;
                }
            }
        }

        @Override
        public final void onItemKeyCode(View view, int keyCode, KeyEvent event, int position) {}

        @Override
        public final void onItemLongClick(View view, int position) {}

        @Override
        public final void onItemSelected(View view, int position) {}
    }

    /**
     * Switches the aspect ratio of the running video without restarting it.
     */
    public static final class AspectRatioItemListener implements OnAdapterItemListener {
        public MovieDetailsFragment fragment;

        public AspectRatioItemListener(MovieDetailsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onItemClick(View view, int position) {
            MovieDetailsFragment owner = fragment;
            if (owner != null) {
                int current = owner.aspectRatioIndex;
                if (current != position) {
                    if (current < owner.aspectRatioItems.size()) {
                        MovieDetailsFragment page = fragment;
                        ((DetailsRvItem) page.aspectRatioItems.get(page.aspectRatioIndex)).setStatus(2);
                        fragment.aspectRatioBridge.notifyItemChanged(fragment.aspectRatioIndex);
                    }
                    if (position < fragment.aspectRatioItems.size()) {
                        DetailsRvItem item = (DetailsRvItem) fragment.aspectRatioItems.get(position);
                        item.setStatus(0);
                        fragment.aspectRatioBridge.notifyItemChanged(position);
                        // The entry value is parsed as an integer and passed to the video view as
                        // the aspect-ratio mode.
                        fragment.videoView.setAspectRatio(Integer.parseInt(item.getVal()));
                    }
                    fragment.aspectRatioIndex = position;
                }
            }
        }

        @Override
        public final void onItemKeyCode(View view, int keyCode, KeyEvent event, int position) {}

        @Override
        public final void onItemLongClick(View view, int position) {}

        @Override
        public final void onItemSelected(View view, int position) {}
    }

    /**
     * Switches the audio track of the running player.
     */
    public static final class AudioItemListener implements OnAdapterItemListener {
        public MovieDetailsFragment fragment;

        public AudioItemListener(MovieDetailsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onItemClick(View view, int position) {
            MovieDetailsFragment owner = fragment;
            if (owner != null) {
                int current = owner.audioIndex;
                if (current != position) {
                    if (current < owner.audioItems.size()) {
                        MovieDetailsFragment page = fragment;
                        ((DetailsRvItem) page.audioItems.get(page.audioIndex)).setStatus(2);
                        fragment.audioBridge.notifyItemChanged(fragment.audioIndex);
                    }
                    if (position < fragment.audioItems.size()) {
                        DetailsRvItem item = (DetailsRvItem) fragment.audioItems.get(position);
                        item.setStatus(0);
                        fragment.audioBridge.notifyItemChanged(position);
                        IjkVideoView videoView = fragment.videoView;
                        // The entry value is the track index passed to selectTrack. Nothing is
                        // selected when the player is not an IjkMediaPlayer.
                        int track = Integer.parseInt(item.getVal());
                        IjkMediaPlayer player = AppUtils.toIjkPlayer(videoView.mediaPlayer);
                        if (player != null) {
                            player.selectTrack(track);
                        }
                        // Unlike the decode and aspect-ratio lists, the index only changes when
                        // the position is inside the list.
                        fragment.audioIndex = position;
                    }
                }
            }
        }

        @Override
        public final void onItemKeyCode(View view, int keyCode, KeyEvent event, int position) {}

        @Override
        public final void onItemLongClick(View view, int position) {}

        @Override
        public final void onItemSelected(View view, int position) {}
    }

    /**
     * Stores the subtitle choice for the movie and turns subtitles off or loads them.
     */
    public static final class SubtitleItemListener implements OnAdapterItemListener {
        public MovieDetailsFragment fragment;

        public SubtitleItemListener(MovieDetailsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onItemClick(View view, int position) {
            MovieDetailsFragment owner = fragment;
            if (owner != null) {
                int current = owner.subtitleIndex;
                if (current != position) {
                    if (current < owner.subtitleItems.size()) {
                        MovieDetailsFragment page = fragment;
                        ((DetailsRvItem) page.subtitleItems.get(page.subtitleIndex)).setStatus(2);
                        fragment.subtitleBridge.notifyItemChanged(fragment.subtitleIndex);
                    }
                    if (position < fragment.subtitleItems.size()) {
                        DetailsRvItem item = (DetailsRvItem) fragment.subtitleItems.get(position);
                        item.setStatus(0);
                        fragment.subtitleBridge.notifyItemChanged(position);
                        fragment.subtitleIndex = position;
                        String val = item.getVal();
                        // The choice is stored per movie id, and loadSubtitle reads it back from
                        // there.
                        SubtitlePrefs.getInstance().setSubtitle(fragment.movie.getVodId(), val);
                        // The first entry turns subtitles off
                        if (position == 0) {
                            View subtitle = fragment.subtitleView;
                            if (subtitle != null) {
                                subtitle.setVisibility(8);
                                fragment.subtitleView.setSubtitles(null);
                                Handler subtitleHandler = fragment.subtitleView.controller.handler;
                                if (subtitleHandler != null) {
                                    // Drops the subtitle controller's pending refresh messages
                                    // along with clearing the cues.
                                    subtitleHandler.removeMessages(SimpleSubtitleView.Controller.MSG_REFRESH);
                                }
                            }
                        } else {
                            // Any other entry loads the stored subtitle for the current episode.
                            MovieDetailsFragment.loadSubtitle(fragment);
                        }
                    }
                }
            }
        }

        @Override
        public final void onItemKeyCode(View view, int keyCode, KeyEvent event, int position) {}

        @Override
        public final void onItemLongClick(View view, int position) {}

        @Override
        public final void onItemSelected(View view, int position) {}
    }

    /**
     * Consumes every touch on the view it is set on. onCreateView puts it on the episode grid in
     * compact mode.
     */
    public static final class ConsumeTouchListener implements View.OnTouchListener {
        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            return true;
        }
    }
}
