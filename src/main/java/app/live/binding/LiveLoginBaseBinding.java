package app.live.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.models.vod.views.medias.IjkVideoView;

/**
 * loginStub is a ViewStubProxy that LiveLoginBinding builds around the ViewStub at slot 2. The hint
 * text and video view are passed in directly.
 */
public abstract class LiveLoginBaseBinding extends ViewDataBinding {
  public final TextView loginHintText;

  public final ViewStubProxy loginStub;

  public final IjkVideoView videoView;

  public LiveLoginBaseBinding(Object _bindingComponent, View _root,
      TextView loginHintText, ViewStubProxy loginStub, IjkVideoView videoView) {
    super(_bindingComponent, _root, 0);
    this.loginHintText = loginHintText;
    this.loginStub = loginStub;
    this.videoView = videoView;
  }
}
