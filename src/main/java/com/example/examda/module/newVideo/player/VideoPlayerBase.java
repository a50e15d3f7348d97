/*
 * Wraps a libvlc MediaPlayer in an inflated control panel and reacts to the player's events. Every
 * choice about the next address, the start position, favourites and the episode list is left to
 * the overridable hooks, whose defaults do nothing or return false, -1 or empty values. playUrl is
 * the entry point: it reports the old position, loads the new media, refreshes the controls from
 * the hooks and starts playback. The hosting screen must forward its lifecycle to pause, resume,
 * destroy and onConfigChanged, and must pass its back key to handleBackPress.
 */
package com.example.examda.module.newVideo.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.view.ToastUtil;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.init.VLCInstance;

/**
 * 视频播放器: plays one address at a time on libvlc inside the screen's frame, with the title, the
 * time, play and pause, the next episode, the episode list and the favourite button. What to play
 * next, what to report and what to show is asked of the screen's player through the overridable
 * methods.
 */
public abstract class VideoPlayerBase implements MediaPlayer.EventListener {

    protected final Activity activity;
    private final LibVLC libVLC;
    private final MediaPlayer mediaPlayer;
    private final TextView titleView;
    private final TextView timeView;
    private final TextView sharpnessView;
    private final Button playButton;
    private final Button nextButton;
    private final Button listButton;
    private final Button favoriteButton;
    private final ExpandableListView episodeList;
    /**
     * Set once attachListView has run, so the episode list is filled only on its first opening.
     */
    private boolean listAttached;
    /** Paused because the screen went to the background. */
    private boolean pausedByScreen;
    /**
     * Every playUrl resets this to false, so the favourite state never carries over from one
     * address to the next.
     */
    private boolean favorite;
    /** Where to seek once playback has started, in ms; 0 for none. */
    private long pendingSeek;

    public VideoPlayerBase(Activity activity, FrameLayout root) {
        this.activity = activity;
        // root only supplies layout params here; the view is attached by the addView that follows.
        View view = activity.getLayoutInflater().inflate(R.layout.video_module, root, false);
        root.addView(view);
        titleView = (TextView) view.findViewById(R.id.video_title);
        timeView = (TextView) view.findViewById(R.id.video_time);
        sharpnessView = (TextView) view.findViewById(R.id.video_sharpness);
        playButton = (Button) view.findViewById(R.id.video_play);
        nextButton = (Button) view.findViewById(R.id.video_next);
        listButton = (Button) view.findViewById(R.id.video_list);
        favoriteButton = (Button) view.findViewById(R.id.video_favorite);
        episodeList = (ExpandableListView) view.findViewById(R.id.video_episodes);

        libVLC = VLCInstance.get(activity);
        mediaPlayer = new MediaPlayer(libVLC);
        // Registering this object sends every player event to onEvent below.
        mediaPlayer.setEventListener(this);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing reports the position at once, while starting again reports nothing.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    reportPlayPosition(mediaPlayer.getTime());
                } else {
                    mediaPlayer.play();
                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback moves on only when the subclass has chosen a next address; playNextUrl
                // then acts on that choice.
                if (selectNextUrl()) {
                    playNextUrl();
                }
            }
        });
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!listAttached) {
                    listAttached = true;
                    attachListView(episodeList);
                }
                // Each tap switches the list between visible and gone; handleBackPress can also
                // hide it.
                episodeList.setVisibility(episodeList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hook gets the current address before the flag flips, so removeFavorite runs
                // when the address was marked and addFavorite when it was not. The label then
                // names what the next tap will do.
                if (favorite) {
                    removeFavorite(getCurrentUrl());
                } else {
                    addFavorite(getCurrentUrl());
                }
                favorite = !favorite;
                favoriteButton.setText(favorite ? R.string.video_unfavorite : R.string.video_favorite);
            }
        });
    }

    /**
     * Plays the address from its start (or from the saved position); the one playing before is
     * reported where it stopped.
     */
    public void playUrl(String url) {
        // A null or whitespace-only address only shows a toast, and the current media keeps
        // playing.
        if (!isValidUrl(url)) {
            ToastUtil.showToast(activity, activity.getString(R.string.video_no_url));
            return;
        }
        // getMedia is null only before the first address has been set, so the first playUrl
        // reports nothing.
        if (mediaPlayer.getMedia() != null) {
            reportPlayPosition(mediaPlayer.getTime());
        }
        // The trimmed address is loaded, and the same trimmed value goes to onUrlSelected with
        // mode 0.
        mediaPlayer.setMedia(new Media(libVLC, Uri.parse(url.trim())));
        onUrlSelected(url.trim(), 0);
        favorite = false;
        favoriteButton.setText(R.string.video_favorite);
        titleView.setText(getTitle());
        // Only the first entry is read. With the default {-1, 0, 0, 0} the label is hidden,
        // although its text is still set.
        int[] sharpnesses = getSharpnesses();
        sharpnessView.setVisibility(sharpnesses[0] >= 0 ? View.VISIBLE : View.GONE);
        sharpnessView.setText(activity.getString(R.string.video_sharpness, sharpnesses[0]));
        nextButton.setVisibility(hasNextEpisode() ? View.VISIBLE : View.GONE);
        // The list button needs both playlist mode and more than one entry.
        listButton.setVisibility(isPlaylistMode() && hasMultipleEntries() ? View.VISIBLE : View.GONE);
        long saved = getSavedPosition();
        pendingSeek = 0;
        // A saved value of 0 or less, the default -1 included, plays from the start, and a live
        // stream never seeks.
        if (saved > 0 && !isLiveStream()) {
            pendingSeek = saved;
        }
        // The seek is not done here; onEvent applies it on the Playing event.
        mediaPlayer.play();
    }

    public boolean isValidUrl(String url) {
        return url != null && url.trim().length() > 0;
    }

    /** @return true when the back key closed the episode list */
    public boolean handleBackPress() {
        if (episodeList.getVisibility() == View.VISIBLE) {
            episodeList.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public void resume() {
        if (pausedByScreen) {
            pausedByScreen = false;
            mediaPlayer.play();
        }
    }

    public void pause() {
        // The flag is set only when something was actually playing, so resume never starts a video
        // that the user had paused.
        if (mediaPlayer.isPlaying()) {
            pausedByScreen = true;
            mediaPlayer.pause();
            reportPlayPosition(mediaPlayer.getTime());
        }
    }

    public void destroy() {
        // Releases the native player. This has to be the last call, since nothing here creates
        // mediaPlayer again.
        mediaPlayer.release();
    }

    /** Full screen in landscape; a locked player stays in landscape. */
    public void onConfigChanged(Configuration newConfig) {
        // A locked player asks for landscape on every configuration change, whatever the new
        // orientation is.
        if (isFullscreenLocked()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // The full-screen window flag follows the new orientation: it is set in landscape and
        // cleared otherwise.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onEvent(MediaPlayer.Event event) {
        switch (event.type) {
            case MediaPlayer.Event.Playing:
                playButton.setText(R.string.video_pause);
                // The saved position is applied on the first Playing event and then cleared, so
                // later Playing events after a pause do not jump back to it.
                if (pendingSeek > 0) {
                    mediaPlayer.setTime(pendingSeek);
                    pendingSeek = 0;
                }
                break;
            case MediaPlayer.Event.Paused:
            case MediaPlayer.Event.Stopped:
                playButton.setText(R.string.video_play);
                break;
            case MediaPlayer.Event.TimeChanged:
                long time = mediaPlayer.getTime();
                // Live streams show only the elapsed time. Other media show elapsed time and
                // length, e.g. 65000 and 600000 ms give "01:05 / 10:00".
                timeView.setText(format(time) + (isLiveStream() ? "" : " / " + format(mediaPlayer.getLength())));
                onPositionUpdated(time);
                break;
            case MediaPlayer.Event.EndReached:
                playButton.setText(R.string.video_play);
                reportPlayPosition(mediaPlayer.getTime());
                // Autoplay needs both hooks. hasNextEpisode is checked first, so selectNextUrl is
                // not called when it returns false, while the next button checks only
                // selectNextUrl.
                if (hasNextEpisode() && selectNextUrl()) {
                    playNextUrl();
                }
                break;
            case MediaPlayer.Event.EncounteredError:
                ToastUtil.showToast(activity, activity.getString(R.string.video_error));
                break;
        }
    }

    /**
     * Negative times show as 00:00, and minutes do not roll over into hours: 3725000 ms gives s =
     * 3725, shown as "62:05".
     */
    private static String format(long ms) {
        long s = Math.max(ms, 0) / 1000;
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    /** The address now played (mode 0), or a mode the player handles itself. */
    public void onUrlSelected(Object selected, int positionMs) {
    }

    /** Where the user stopped watching, in ms. */
    public void reportPlayPosition(long positionMs) {
    }

    /**
     * Called only after selectNextUrl returned true, either from the next button or at the end of
     * playback.
     */
    public void playNextUrl() {
    }

    public boolean hasNextEpisode() {
        return false;
    }

    /** @return true when a next address was chosen for playNextUrl */
    public boolean selectNextUrl() {
        return false;
    }

    public boolean isPlaylistMode() {
        return false;
    }

    public boolean isFullscreenLocked() {
        return false;
    }

    public boolean hasMultipleEntries() {
        return false;
    }

    /** @return where to start, in ms, or -1 for the start */
    public long getSavedPosition() {
        return -1;
    }

    /** Gives the episode list its content, the first time the user opens it. */
    public void attachListView(ExpandableListView episodeList) {
    }

    public void onPositionUpdated(long positionMs) {
    }

    public boolean isLiveStream() {
        return false;
    }

    public String getCurrentUrl() {
        return "";
    }

    public String getTitle() {
        return "";
    }

    /** @return the sharpness of the address first (-1 when not known) */
    public int[] getSharpnesses() {
        // Only element 0 is read by playUrl; -1 there hides the sharpness label.
        return new int[] { -1, 0, 0, 0 };
    }

    public void removeFavorite(String url) {
    }

    public void addFavorite(String url) {
    }
}
