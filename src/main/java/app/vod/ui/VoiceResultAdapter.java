/*
 * Binds VodMovie voice-search results to RecyclerView cards by the same rules as the search list:
 * poster with the host prepended to relative paths, score, feature icons, resolution unless "-1",
 * and an episode progress label for multi-video titles. Each bind attaches a fresh
 * MovieClickListener for the movie shown. appendMovies grows the list at its end and notifies only
 * the inserted range, so cards already shown are not rebound.
 */
package app.vod.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.vod.listeners.MovieClickListener;
import app.voice.LogoLoader;

import com.coolcat.tv.cr.R;
import com.linklib.utils.HostUtil;
import com.vod.db.datas.VodMovie;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public final class VoiceResultAdapter extends RecyclerView.Adapter<VoiceResultAdapter.VoiceResultHolder> {
    /**
     * Backing list; appendMovies adds to it and notifies the new range, while any other change to
     * it needs its own notify call.
     */
    public final ArrayList<VodMovie> items = new ArrayList<>();
    public final VoiceResultListener listener;
    public final Context context;

    public VoiceResultAdapter(Context context, VoiceResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public VoiceResultAdapter.VoiceResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.voice_result_page_ex_item_layout1, parent, false);
        return new VoiceResultHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VoiceResultAdapter.VoiceResultHolder holder, int position) {
        VodMovie movie = items.get(position);
        holder.title.setText(movie.getTitle());
        String img = movie.getImg();

        if (!TextUtils.isEmpty(img)) {
            if (!img.startsWith("http")) {
                // Relative paths get the current data host prepended; anything starting with
                // "http" is used as it is.
                img = HostUtil.Ins().getCurDataHost() + img;
            }
            LogoLoader.loadLogo(holder.itemView.getContext(), img, holder.poster);
        } else {
            // Recycled cards need the default image set here, or an earlier movie's poster would
            // stay.
            holder.poster.setImageResource(R.drawable.vod_logo_default);
        }

        String imdb = movie.getScore();
        // A null score and an empty one both hide the label.
        if (!TextUtils.isEmpty(imdb)) {
            holder.score.setVisibility(View.VISIBLE);
            holder.score.setText(imdb);
        } else {
            holder.score.setVisibility(View.GONE);
        }

        holder.audioIcon.setVisibility(movie.haveAudio() ? View.VISIBLE : View.GONE);
        holder.subtitleIcon.setVisibility(movie.haveSubtitle() ? View.VISIBLE : View.GONE);
        holder.dolbyIcon.setVisibility(movie.haveDolby() ? View.VISIBLE : View.GONE);

        String resolution = movie.resolution();
        // "-1" is the only value that hides the resolution label.
        if (!"-1".equals(resolution)) {
            holder.resolution.setVisibility(View.VISIBLE);
            holder.resolution.setText(resolution);
        } else {
            holder.resolution.setVisibility(View.GONE);
        }

        int videoTotal = movie.getVideoTotal();
        // With videoTotal 24, num 12 shows gxz_fmt formatted with 12, and num 24 shows ywj
        // formatted with 24; a total of 0 or 1 hides the label.
        if (videoTotal > 1) {
            int num = movie.getVideoNum();
            holder.updateStatus.setText(num<videoTotal ? holder.itemView.getContext().getString(R.string.gxz_fmt,num) : holder.itemView.getContext().getString(R.string.ywj,videoTotal));
            holder.updateStatus.setVisibility(View.VISIBLE);
        } else {
            holder.updateStatus.setVisibility(View.GONE);
        }

        // Replaced on every bind so a recycled card opens the movie it now shows; this adapter,
        // that movie and the code 5 are passed on.
        holder.itemView.setOnClickListener(new MovieClickListener(this, movie, 5));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void appendMovies(@NonNull List<VodMovie> newMovies) {
        // start is the old size, read before addAll. For example, 20 items plus 5 new ones are
        // reported as inserted at positions 20 to 24, and an empty list reports a range of 0.
        int start = items.size();
        items.addAll(newMovies);
        notifyItemRangeInserted(start, newMovies.size());
    }

    public static final class VoiceResultHolder extends RecyclerView.ViewHolder {
        public ImageView poster;
        public TextView title, score, updateStatus, resolution;
        public View audioIcon, subtitleIcon, dolbyIcon;

        public VoiceResultHolder(@NonNull View root) {
            super(root);
            // Views are found by id in voice_result_page_ex_item_layout1; a missing id leaves a
            // null field that fails at bind time.
            poster = (ImageView) root.findViewById(R.id.voice_result_page_ex_item_img_v);
            score = (TextView) root.findViewById(R.id.movies_page_video_item_layout_imdb_v);
            AVLoadingIndicatorView loadView = (AVLoadingIndicatorView) root.findViewById(R.id.voice_result_page_ex_item_load_v);
            audioIcon = root.findViewById(R.id.voice_result_page_ex_item_audio_v);
            subtitleIcon = root.findViewById(R.id.voice_result_page_ex_item_subtitle_v);
            dolbyIcon = root.findViewById(R.id.voice_result_page_ex_item_dolby_v);
            resolution = (TextView) root.findViewById(R.id.voice_result_page_ex_item_resolution_v);
            updateStatus = (TextView) root.findViewById(R.id.voice_result_page_ex_item_update_status_v);
            title = (TextView) root.findViewById(R.id.voice_result_page_ex_item_name_v);
        }
    }

    public interface VoiceResultListener {
    }
}
