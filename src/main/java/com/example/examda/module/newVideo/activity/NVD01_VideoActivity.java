/*
 * Hosts a video player in a full-screen FrameLayout and, when the intent's type extra is 1, an
 * expandable episode list built from the "data" extra. The activity owns the shared state
 * (currentUrl, type, datas, adapter) that VideoPlayerCallback and VideoListAdapter read and write
 * directly. onCreate creates the player, then UrlLoadHandler plays the "url" extra 100 ms later.
 * Lifecycle and configuration events go to the player before the superclass handles them.
 */
package com.example.examda.module.newVideo.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.example.examda.activity.BaseActivity;
import com.example.examda.data.UserManager;
import com.example.examda.module.newVideo.player.VideoPlayerBase;
import com.example.examda.module.newVideo.entitys.VideoEntity;

import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.init.VLCInstance;

public class NVD01_VideoActivity extends BaseActivity {
	VideoPlayerBase player;
	ExpandableListView listState;
	VideoListAdapter adapter;
	/**
	 * Starts empty rather than null, so the equals calls that compare it with episode URLs can run
	 * before any URL has been selected.
	 */
	String currentUrl = "";
	/**
	 * 0, the default when the extra is missing, is single-video mode. 1 turns on the episode list,
	 * position upload and next-episode lookup.
	 */
	int type = 0;
	/**
	 * Two levels: each entry is a group, and its getData() holds the playable episodes. It is
	 * replaced only in playlist mode, and becomes null if the "data" extra is absent.
	 */
	List<VideoEntity> datas = new ArrayList<VideoEntity>();

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		VLCInstance.setAnw(UserManager.getInstance(this).getAnw());

		FrameLayout rl = new FrameLayout(context);
		rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(rl);

		type = getIntent().getIntExtra("type", 0);

		if (type == 1)
			datas = (List<VideoEntity>) getIntent().getSerializableExtra("data");

		player = new VideoPlayerCallback(this, context, rl);
		// The handler ignores the message code; any delivered message starts playback.
		new UrlLoadHandler(this).sendEmptyMessageDelayed(1, 100);
	}

	/**
	 * Reached through VideoPlayerCallback.attachListView, and only in playlist mode. listState
	 * must be stored before expandAllGroups runs, because that method reads it back from the
	 * activity.
	 */
	protected void bindListView(ExpandableListView listState) {
		this.listState = listState;
		adapter = new VideoListAdapter(this);
		this.listState.setGroupIndicator(null);
		this.listState.setAdapter(adapter);
		adapter.expandAllGroups();
	}

	/**
	 * Linear search across every group for the first episode whose URL equals currentUrl. Returns
	 * null when nothing matches, for example in single-video mode, where datas is empty.
	 */
	final VideoEntity findCurrentEntity() {
		for (VideoEntity entity : this.datas) {
			for (VideoEntity variant : entity.getData()) {
				if (currentUrl.equals(variant.getUrl()))
					return variant;
			}
		}
		return null;
	}

	@Override
	public void onBackPressed() {
		// The player gets the back key first; a true return keeps the activity open.
		if (player.handleBackPress()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		player.resume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		player.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		player.destroy();
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		player.onConfigChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}


}
