/*
 * Abstract data-binding holder that exposes twenty-three views as final fields. These include two
 * video surfaces (an ExoPlayer PlayerView and an IjkVideoView), a seek bar, a circular loading
 * ring, several layouts and many text views. A subclass locates the views and hands them to the
 * single constructor, which stores each one unchanged. Nothing here reassigns them, so they stay
 * fixed for the binding's life.
 */
package app.live.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ldoublem.loadingviewlib.view.LVCircularRing;
import com.models.vod.views.medias.IjkVideoView;
import com.views.MSeekBar;

public abstract class LivePlayerBaseBinding extends ViewDataBinding {
  public final RelativeLayout topLayout;

  public final TextView currentTimeText;

  public final ImageView loginPageLoadAnim;

  public final TextView isPlayingAnimText;

  public final TextView channelNameText;

  public final TextView channelNoText;

  public final TextView nextProgramText;

  public final TextView nowChannelText;

  public final TextView nowDateText;

  public final TextView nowTimeText;

  public final RelativeLayout channelInfoLayout;

  public final TextView bufferSpeedText;

  public final TextView pauseTipsText;

  public final RelativeLayout controlLayout;

  public final TextView liveLoadText;

  /**
   * Both video views are held side by side, ExoPlayer's PlayerView here and IjkVideoView below;
   * the binding itself chooses neither.
   */
  public final PlayerView playerView;

  public final IjkVideoView ijkVideoView;

  public final LinearLayout overlayLayout;

  public final TextView programNameText;

  public final TextView pauseText;

  public final MSeekBar seekBar;

  public final LVCircularRing spinner;

  public final TextView totalTimeText;

  /**
   * Parameters are stored in field order. A null argument, for a view mapBindings did not find, is
   * stored as null without any check.
   */
  public LivePlayerBaseBinding(Object _bindingComponent, View _root,
      RelativeLayout topLayout, TextView currentTimeText, ImageView loginPageLoadAnim,
      TextView isPlayingAnimText, TextView channelNameText, TextView channelNoText,
      TextView nextProgramText, TextView nowChannelText, TextView nowDateText,
      TextView nowTimeText, RelativeLayout channelInfoLayout, TextView bufferSpeedText,
      TextView pauseTipsText, RelativeLayout controlLayout, TextView liveLoadText,
      PlayerView playerView, IjkVideoView ijkVideoView, LinearLayout overlayLayout,
      TextView programNameText, TextView pauseText, MSeekBar seekBar, LVCircularRing spinner,
      TextView totalTimeText) {
    // No observable local fields, so the base tracks no field changes.
    super(_bindingComponent, _root, 0);
    this.topLayout = topLayout;
    this.currentTimeText = currentTimeText;
    this.loginPageLoadAnim = loginPageLoadAnim;
    this.isPlayingAnimText = isPlayingAnimText;
    this.channelNameText = channelNameText;
    this.channelNoText = channelNoText;
    this.nextProgramText = nextProgramText;
    this.nowChannelText = nowChannelText;
    this.nowDateText = nowDateText;
    this.nowTimeText = nowTimeText;
    this.channelInfoLayout = channelInfoLayout;
    this.bufferSpeedText = bufferSpeedText;
    this.pauseTipsText = pauseTipsText;
    this.controlLayout = controlLayout;
    this.liveLoadText = liveLoadText;
    this.playerView = playerView;
    this.ijkVideoView = ijkVideoView;
    this.overlayLayout = overlayLayout;
    this.programNameText = programNameText;
    this.pauseText = pauseText;
    this.seekBar = seekBar;
    this.spinner = spinner;
    this.totalTimeText = totalTimeText;
  }
}
