package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Stand-in for libvlc's MediaPlayer (the native player is not to be had here). It renders
 * nothing, but plays the media in time: play, pause and stop change its state, the time runs on
 * the clock while it plays, and it reports the events a player waits for (Playing, Paused,
 * Stopped, TimeChanged each second, EndReached at the media's length, EncounteredError for an
 * address that is not http(s) or a file) on the main thread.
 */
public class MediaPlayer {

    /** A player event. */
    public static class Event {
        public static final int Opening = 0x102;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;
        public static final int TimeChanged = 0x10b;

        public final int type;

        Event(int type) {
            this.type = type;
        }
    }

    /** Receives the player events. */
    public interface EventListener {
        void onEvent(Event event);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Media media;
    private EventListener listener;
    private boolean playing;
    /** Time played before the current run, and the clock at the start of the run. */
    private long playedMs;
    private long runStart;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            long length = media.length();
            if (length >= 0 && getTime() >= length) {
                playedMs = length;
                playing = false;
                send(Event.EndReached);
                return;
            }
            send(Event.TimeChanged);
            handler.postDelayed(this, 1000);
        }
    };

    public MediaPlayer(LibVLC libVLC) {
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void setMedia(Media media) {
        stop();
        this.media = media;
        playedMs = 0;
    }

    public Media getMedia() {
        return media;
    }

    public void play() {
        if (media == null || playing) {
            return;
        }
        String scheme = media.uri.getScheme();
        // libvlc also opens other schemes, such as rtsp; here any of them ends in
        // EncounteredError, with no Opening sent.
        if (!"http".equals(scheme) && !"https".equals(scheme) && !"file".equals(scheme)) {
            send(Event.EncounteredError);
            return;
        }
        if (media.length() >= 0 && playedMs >= media.length()) {
            playedMs = 0;
        }
        send(Event.Opening);
        playing = true;
        runStart = SystemClock.uptimeMillis();
        send(Event.Playing);
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        if (playing) {
            playedMs = getTime();
            playing = false;
            handler.removeCallbacks(tick);
            send(Event.Paused);
        }
    }

    public void stop() {
        boolean was = playing;
        if (playing) {
            playedMs = getTime();
        }
        playing = false;
        handler.removeCallbacks(tick);
        if (was) {
            send(Event.Stopped);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** @return the time played in ms */
    public long getTime() {
        long t = playing ? playedMs + SystemClock.uptimeMillis() - runStart : playedMs;
        long length = media == null ? -1 : media.length();
        return length >= 0 ? Math.min(t, length) : t;
    }

    public void setTime(long timeMs) {
        playedMs = timeMs;
        runStart = SystemClock.uptimeMillis();
    }

    /** @return the media's length in ms, -1 while unknown */
    public long getLength() {
        return media == null ? -1 : media.length();
    }

    public void release() {
        stop();
        listener = null;
    }

    private void send(final int type) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEvent(new Event(type));
                }
            }
        });
    }
}
