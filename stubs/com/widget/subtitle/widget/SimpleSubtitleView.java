/*
 * Stand-in for the subtitle view library's SimpleSubtitleView (com.widget.subtitle, not served by
 * a registry): a text view that shows the SRT cue at the player's position. Its controller
 * re-reads the position with message 2184 every 200 ms while it has cues; the page assigns
 * controller.player itself, so the ticks run until the cues are cleared.
 */
package com.widget.subtitle.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import subtitle.SubtitleInfo;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class SimpleSubtitleView extends TextView {
    private static final Pattern TIMES = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");

    public final Controller controller = new Controller(this);
    // Shown behind the text while a cue is on screen.
    public Drawable backupBackground;

    public SimpleSubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackupBackground(Drawable background) {
        backupBackground = background;
    }

    // null clears the cues and the text.
    public void setSubtitles(List<Cue> cues) {
        controller.setCues(cues == null ? Collections.emptyList() : cues);
    }

    // An unreadable file leaves no cues.
    public void setSubtitlePath(SubtitleInfo info) {
        List<Cue> cues = null;
        try {
            cues = parse(Files.readAllLines(Paths.get(info.path), StandardCharsets.UTF_8));
        } catch (IOException e) {
            // no cues
        }
        setSubtitles(cues);
    }

    void show(String text) {
        if (!text.contentEquals(getText())) {
            setText(text);
            setBackground(text.isEmpty() ? null : backupBackground);
        }
    }

    // SRT: blocks of a number, a "start --> end" line and text lines, separated by blank lines.
    static List<Cue> parse(List<String> lines) {
        List<Cue> cues = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            Matcher m = TIMES.matcher(lines.get(i));
            if (!m.find()) {
                continue;
            }
            StringBuilder text = new StringBuilder();
            while (i + 1 < lines.size() && !lines.get(i + 1).trim().isEmpty()) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(lines.get(++i).trim());
            }
            cues.add(new Cue(ms(m, 1), ms(m, 5), text.toString()));
        }
        return cues;
    }

    private static long ms(Matcher m, int group) {
        return ((Long.parseLong(m.group(group)) * 60 + Long.parseLong(m.group(group + 1))) * 60
                + Long.parseLong(m.group(group + 2))) * 1000 + Long.parseLong(m.group(group + 3));
    }

    public static final class Cue {
        public final long start;
        public final long end;
        public final String text;

        public Cue(long start, long end, String text) {
            this.start = start;
            this.end = end;
            this.text = text;
        }
    }

    public static final class Controller implements Handler.Callback {
        public static final int MSG_REFRESH = 2184;
        public static final long REFRESH_MS = 200;

        public final SimpleSubtitleView view;
        public IMediaPlayer player;
        public Handler handler = new Handler(Looper.getMainLooper(), this);
        public List<Cue> cues = Collections.emptyList();

        Controller(SimpleSubtitleView view) {
            this.view = view;
        }

        void setCues(List<Cue> list) {
            cues = list;
            handler.removeMessages(MSG_REFRESH);
            if (list.isEmpty()) {
                view.show("");
            } else {
                handler.sendEmptyMessage(MSG_REFRESH);
            }
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what != MSG_REFRESH || cues.isEmpty()) {
                return false;
            }
            String text = "";
            if (player != null) {
                long position = player.getCurrentPosition();
                for (Cue cue : cues) {
                    if (position >= cue.start && position < cue.end) {
                        text = cue.text;
                        break;
                    }
                }
            }
            view.show(text);
            handler.sendEmptyMessageDelayed(MSG_REFRESH, REFRESH_MS);
            return true;
        }
    }
}
