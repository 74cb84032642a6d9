package repository;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.linklib.utils.HostUtil;
import com.vod.db.cls.VodTagDBMgr;
import com.vod.db.datas.VODDetail;
import com.vod.db.datas.VODPlayUrl;
import com.vod.db.datas.VodMovie;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core.PageParams;
import io.reactivex.rxjava3.core.Observable;
import link.PlayerHeaderConfig;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The VOD data: listings, details and play URLs from the content server, history and play
 * positions on the device. Each call is a cold Observable; the caller picks the thread.
 */
public final class MovieRepository {
    private static final MovieRepository INSTANCE = new MovieRepository();

    public final OkHttpClient client = new OkHttpClient();
    public final Gson gson = new Gson();

    public static MovieRepository getInstance() {
        return INSTANCE;
    }

    /**
     * One page of a listing: params.currentPage, back to the first page when params.refresh is
     * set. Stores the listing's totalPages, totalCount and the count loaded so far (loadedCount)
     * in params, tags each movie with the listing's key and, when params.enabled, keeps the
     * movies on the device under that key.
     */
    public Observable<List<VodMovie>> scanMovies(PlayerHeaderConfig header, Context context, PageParams params) {
        return Observable.fromCallable(() -> {
            if (params.refresh) {
                params.currentPage = 1;
                params.refresh = false;
            }
            HttpUrl.Builder url = HttpUrl.parse(HostUtil.Ins().getCurDataHost() + "vod/search").newBuilder()
                    .addQueryParameter("page", String.valueOf(params.currentPage))
                    .addQueryParameter("pageSize", String.valueOf(params.pageSize))
                    .addQueryParameter("searchType", String.valueOf(params.searchType))
                    .addQueryParameter("keywordType", String.valueOf(params.keywordType));
            if (params.keyword != null) {
                url.addQueryParameter("keyword", params.keyword);
            }
            if (params.voiceQuery) {
                url.addQueryParameter("requestType", String.valueOf(params.requestType))
                        .addQueryParameter("language", params.language)
                        .addQueryParameter("voiceRequestType", String.valueOf(params.voiceCfg.voiceRequestType));
                if (params.voiceCfg.searchName != null) {
                    url.addQueryParameter("searchName", params.voiceCfg.searchName);
                }
                if (params.voiceCfg.searchNameDirectorActor != null) {
                    url.addQueryParameter("searchNameDirectorActor", params.voiceCfg.searchNameDirectorActor);
                }
            }
            JsonObject page = get(url.build(), header.getHeaders(context, false)).getAsJsonObject();
            params.totalPages = page.get("totalPages").getAsInt();
            params.totalCount = page.get("total").getAsInt();
            String queryKey = params.queryKey();
            List<VodMovie> movies = new ArrayList<>();
            for (JsonElement item : page.getAsJsonArray("movies")) {
                VodMovie movie = gson.fromJson(item, VodMovie.class);
                movie.setQueryKey(queryKey);
                movies.add(movie);
            }
            if (params.enabled) {
                VodTagDBMgr.Ins().saveMovies(queryKey, movies);
            }
            params.loadedCount = (params.currentPage - 1) * params.pageSize + movies.size();
            return movies;
        });
    }

    public Observable<VODDetail> scanVODTagDetail(PlayerHeaderConfig header, Context context, VodMovie movie,
                                                  PageParams params) {
        return Observable.fromCallable(() -> gson.fromJson(get(HttpUrl.parse(HostUtil.Ins().getCurDataHost()
                        + "vod/detail?vodId=" + movie.getVodId()), header.getHeaders(context, false)), VODDetail.class));
    }

    // A path the server gave relative to host; absolute URLs and empty paths stay as they are.
    public String makeAbsUrl(String host, String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        return host + url;
    }

    /**
     * The play URL of the movie's current episode (playPos), with the position stored for it on
     * the device.
     */
    public Observable<VODPlayUrl> scanPlayUrl(VodMovie movie) {
        return Observable.fromCallable(() -> {
            VODPlayUrl url = gson.fromJson(get(HttpUrl.parse(HostUtil.Ins().getCurDataHost() + "vod/playurl?vodId="
                    + movie.getVodId() + "&pos=" + movie.getPlayPos()), null), VODPlayUrl.class);
            url.setPlayProgress(VodTagDBMgr.Ins().queryCachePlayUrl(url.getVodId(), url.getUrl()));
            return url;
        });
    }

    // Records the movie, with the episode it is at, in the history.
    public Observable<VodMovie> saveHistory(Context context, VodMovie movie) {
        return Observable.fromCallable(() -> {
            VodTagDBMgr.Ins().insertHistory(movie);
            return movie;
        });
    }

    public JsonElement get(HttpUrl url, Map<String, String> headers) throws IOException {
        try (Response response = fetch(url.toString(), headers)) {
            return JsonParser.parseString(response.body().string());
        }
    }

    // A successful answer to a GET of url with headers, for the caller to read and close; any
    // other answer is an IOException.
    public Response fetch(String url, Map<String, String> headers) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        Response response = client.newCall(request.build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException(url + ": HTTP " + response.code());
        }
        return response;
    }
}
