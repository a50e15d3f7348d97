/*
 * Shows one banner item as a full-size page in FragmentBanner's pager and opens that item's screen
 * when tapped. FragmentBannerAdapter creates it with the banner and the item. Each onCreateView
 * builds a new FIT_XY ImageView, loads the picture (mode 0) or the thumbnail (mode 1), and
 * attaches a BannerPageClickListener.
 */
package com.example.examda.module.consult.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.examda.R;
import com.example.examda.activity.E12_InformationActivity;
import com.example.examda.entitys.NewsItem;
import com.bravoza.library.handler.ImageLoader;

public class BannerPageFragment extends Fragment {
	NewsItem item;
	FragmentBanner banner;
	/**
	 * Keeps the item in its arguments as well, for a fragment the system recreates.
	 */
	public BannerPageFragment(FragmentBanner banner, NewsItem item) {
		this.banner = banner;
		this.item= item;
		Bundle arguments = new Bundle();
		arguments.putSerializable("item", item);
		setArguments(arguments);
	}

	/**
	 * For the system's re-creation: the view takes the item from the arguments and the banner from
	 * the host, the information screen.
	 */
	public BannerPageFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A null banner means the no-argument constructor ran. The banner is then taken from the
		// host's consultCache and the item from the "item" argument, so any host other than
		// E12_InformationActivity fails on the cast.
		if (banner == null) {
			banner = ((E12_InformationActivity) getActivity()).consultCache;
			item = (NewsItem) getArguments().getSerializable("item");
		}
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		final ImageView imageView = new ImageView(inflater.getContext());
		imageView.setLayoutParams(params);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		if(banner.mode == 0){
			ImageLoader.getImageLoader().loadImageCache2SD(
					item.getPicPath(),
					item.getId(), "/.demo/demo/CONSULT", 
					imageView, 8421505,
					R.drawable.img_default_list);
		}else if(banner.mode == 1){
			ImageLoader.getImageLoader().loadImageCache2SD(
					item.getThumbPath(),
					item.getId(), "/.demo/demo/CONSULT",
					imageView, 8421505,
					R.drawable.img_default_list);
		}
		
		
		imageView.setOnClickListener(new BannerPageClickListener(this));

		return imageView;
	}

}
