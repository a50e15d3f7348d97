/*
 * Adapts VideoPlayerBase to this activity by answering the player's queries from the activity's
 * shared fields. type selects single-video (0) or playlist (1) behavior, currentUrl marks the
 * playing episode, and datas supplies episode order, titles, ids and sharpness. The player reports
 * selections through onUrlSelected and positions through reportPlayPosition. selectNextUrl must
 * run before playNextUrl, because only selectNextUrl fills nextUrl. Favorites are written to a
 * HistoryStore.
 */
package com.example.examda.module.newVideo.activity;

import android.app.Activity;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.example.examda.module.newVideo.player.VideoPlayerBase;
import com.example.examda.module.newVideo.entitys.VideoEntity;
import com.example.examda.util.HistoryStore;

class VideoPlayerCallback extends VideoPlayerBase {
	/**
	 * Stays empty until selectNextUrl finds a successor, and is reset to empty at the start of
	 * each search.
	 */
	private String nextUrl = "";
	final NVD01_VideoActivity activity;

	VideoPlayerCallback(NVD01_VideoActivity activity, Activity context, FrameLayout rl) {
		super(context, rl);
		this.activity = activity;
	}

	@Override
	public void onUrlSelected(Object selected, int positionMs) {
		// A second argument of 1 leaves currentUrl unchanged. Any other value stores selected as
		// the current URL and, when the episode list exists in playlist mode, redraws it so the
		// rows follow the new URL.
		if(positionMs!=1){
			this.activity.currentUrl = (String) selected;
			if (this.activity.type == 1 && this.activity.adapter != null)
				this.activity.adapter.notifyDataSetChanged();
		}
	}


	@Override
	public void reportPlayPosition(long positionMs) {
		// Zero positions and single-video mode are never uploaded. Episodes with an empty id, or
		// no episode matching currentUrl, are skipped too. Each call that passes these checks
		// starts its own thread.
		if (positionMs == 0 || this.activity.type != 1)
			return;
		VideoEntity currentEntity = this.activity.findCurrentEntity();
		if (currentEntity != null && !currentEntity.getId().equals("")) {
			new Thread(new PlayPositionReporter(this, currentEntity, positionMs)).start();
		}
	}

	@Override
	public void playNextUrl() {
		playUrl(this.nextUrl);
	}

	@Override
	public boolean hasNextEpisode() {
		return this.activity.type == 1 && hasMultipleEntries();
	}

	@Override
	public boolean selectNextUrl() {
		if (this.activity.type == 0) {
			return false;
		}
		// Walks the episodes in flattened group order; once the current URL has been seen, the
		// first non-empty URL after it wins. With groups [[a,b],[c]] and current b, nextUrl
		// becomes c across the group boundary. If the current episode is last or absent, the
		// result is false and nextUrl stays "".
		boolean foundCurrent = false;
		this.nextUrl = "";
		for (VideoEntity entity : this.activity.datas) {
			for (VideoEntity episode : entity.getData()) {
				if (foundCurrent) {
					if (!episode.getUrl().equals("")) {
						this.nextUrl = episode.getUrl();
						return true;
					}
				} else if (this.activity.currentUrl.equals(episode.getUrl())) {
					foundCurrent = true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean isPlaylistMode() {
		return this.activity.type == 1;
	}

	@Override
	public boolean isFullscreenLocked() {
		return false;
	}

	@Override
	public boolean hasMultipleEntries() {
		// True only in playlist mode, with several groups or one group holding more than one
		// episode; groups with null data are skipped. So [[x],[y]] and [[x,y]] give true, while
		// [[x]] gives false.
		if (this.activity.type == 0 || this.activity.datas == null || this.activity.datas.size() == 0) {
			return false;
		}
		for (VideoEntity entity : this.activity.datas) {
			if (entity.getData() == null)
				continue;
			if (this.activity.datas.size() == 1 && entity.getData().size() > 1)
				return true;
			if (this.activity.datas.size() > 1)
				return true;
		}
		return false;
	}

	@Override
	public long getSavedPosition() {
		return -1;
	}

	@Override
	public void attachListView(ExpandableListView episodeList) {
		if (this.activity.type == 1) {
			this.activity.bindListView(episodeList);
		}
	}

	@Override
	public void onPositionUpdated(long positionMs) {
	}

	@Override
	public boolean isLiveStream() {
		return false;
	}

	@Override
	public String getCurrentUrl() {
		// Trimmed, so spaces around a selected URL never reach the player.
		return this.activity.currentUrl.trim();
	}

	@Override
	public String getTitle() {
		// Single-video mode takes the title from the intent's "name" extra. Playlist mode uses the
		// playing episode's name, or "" when no episode matches.
		if (this.activity.type == 0)
			return this.activity.getIntent().getStringExtra("name");
		VideoEntity entity = this.activity.findCurrentEntity();
		return entity == null ? "" : entity.getName();
	}

	@Override
	public int[] getSharpnesses() {
		if (this.activity.type == 0) {
			// Only the first slot carries a value: the current episode's sharpness, or -1 in
			// single-video mode or when no episode matches. The other three slots are 0.
			return new int[] { -1, 0, 0, 0 };
		}
		VideoEntity entity = this.activity.findCurrentEntity();
		return new int[] { entity != null ? entity.getSharpness() : -1, 0, 0, 0 };
	}

	@Override
	public void removeFavorite(String url) {
		// isValidUrl from the base class gates both favorite operations; a URL it rejects never
		// reaches the store.
		if (isValidUrl(url)) {
			try {
				new HistoryStore().remove(url);
			} catch (Exception e) {
				// A failed removal clears currentUrl through onUrlSelected, which also redraws the
				// episode list when one is bound.
				this.onUrlSelected("", 2);
			}
		}
	}

	@Override
	public void addFavorite(String url) {
		if (isValidUrl(url)) {
			try {
				// An exception while adding is caught and dropped, so the caller gets no signal.
				new HistoryStore().add(url);
			} catch (Exception e) {
			}
		}
	}
}
