/*
 * Binds a list of VodMovie search results to RecyclerView cards. Each bind fills the poster,
 * title, score, feature icons, resolution and an episode progress label, and gives the card a
 * MovieClickListener for its movie. The holder finds its views by id, so the item layout needs
 * those ids but not a fixed child order. Changes to items show only after the matching
 * RecyclerView notify call.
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

import java.util.ArrayList;

public final class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultHolder> {
    public final SearchResultListener listener;
    public final Context context;
    /**
     * Backing list, read by position in onBindViewHolder and sized by getItemCount.
     */
    public final ArrayList<VodMovie> items = new ArrayList<>();

    public SearchResultAdapter(Context context, SearchResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public SearchResultAdapter.SearchResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate( R.layout.search_page_result_item_layout1, parent, false);
        return new SearchResultHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultAdapter.SearchResultHolder holder, int position) {
        VodMovie movie = items.get(position);
        holder.title.setText(movie.getTitle());
        String img = movie.getImg();

        if (!TextUtils.isEmpty(img)) {
            // A path that does not start with "http" gets the current data host prepended.
            if (!img.startsWith("http")) {
                img = HostUtil.Ins().getCurDataHost() + img;
            }
            LogoLoader.loadLogo(holder.itemView.getContext(), img, holder.poster);
        } else {
            holder.poster.setImageResource(R.drawable.vod_logo_default);
        }

        String imdb = movie.getScore();
        // TextUtils.isEmpty treats null and "" alike, so the score is hidden in both cases.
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
        // Only "-1" hides the resolution; with the constant first, a null value takes the visible
        // branch instead of throwing.
        if (!"-1".equals(resolution)) {
            holder.resolution.setVisibility(View.VISIBLE);
            holder.resolution.setText(resolution);
        } else {
            holder.resolution.setVisibility(View.GONE);
        }

        int videoTotal = movie.getVideoTotal();
        // With videoTotal 8, num 3 shows gxz_fmt formatted with 3, and num 8 shows ywj formatted
        // with 8; a total of 1 or less hides the label.
        if (videoTotal > 1) {
            int num = movie.getVideoNum();
            holder.updateStatus.setText(num<videoTotal ? holder.itemView.getContext().getString(R.string.gxz_fmt,num) : holder.itemView.getContext().getString(R.string.ywj,videoTotal));
            holder.updateStatus.setVisibility(View.VISIBLE);
        } else {
            holder.updateStatus.setVisibility(View.GONE);
        }

        // Set on every bind because holders are recycled; a fresh listener keeps the click on the
        // movie now shown, and passes this adapter, that movie and the code 4.
        holder.itemView.setOnClickListener(new MovieClickListener(this, movie, 4));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class SearchResultHolder extends RecyclerView.ViewHolder {
        public ImageView poster;
        public TextView title, score, updateStatus, resolution;
        public View audioIcon, subtitleIcon, dolbyIcon;

        public SearchResultHolder(@NonNull View root) {
            super(root);
            // All views are found by id, so each must exist in search_page_result_item_layout1 or
            // the later setText and setVisibility calls fail.
            poster = (ImageView) root.findViewById(R.id.search_page_result_item_layout_img_v);
            score = (TextView) root.findViewById(R.id.movies_page_video_item_layout_imdb_v);
            audioIcon = root.findViewById(R.id.search_page_result_item_layout_audio_v);
            subtitleIcon = root.findViewById(R.id.search_page_result_item_layout_subtitle_v);
            dolbyIcon = root.findViewById(R.id.search_page_result_item_layout_dolby_v);
            resolution = (TextView) root.findViewById(R.id.search_page_result_item_layout_resolution_v);
            updateStatus = (TextView) root.findViewById(R.id.search_page_result_item_layout_update_status_v);
            title = (TextView) root.findViewById(R.id.search_page_result_item_layout_name_v);
        }
    }

    public interface SearchResultListener {
    }
}
