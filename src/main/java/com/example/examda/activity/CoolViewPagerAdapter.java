/*
 * Supplies one zoomable PhotoView page for each entry of the activity's imageUrls array. Each
 * image loads through the shared ImageLoader into the activity's cache directory, with its default
 * image. The view is removed again when the pager discards the page.
 */
package com.example.examda.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bravoza.library.handler.ImageLoader;
import com.bravoza.library.view.photoview.PhotoView;

class CoolViewPagerAdapter extends PagerAdapter {

    final E04_CoolViewActivity activity;

    @Override
    public int getCount() {
        // The page count follows the array length, so the array must not change size while the
        // pager is showing it.
        return activity.imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pairs with the addView in createPage; without it, discarded pages would stay in the
        // container.
        container.removeView((View) object);
    }

    public View createPage(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        // This runs on every instantiation, so a page that comes back after being destroyed is
        // loaded again through the cache.
        ImageLoader.getImageLoader().loadImageCache2SD(activity.imageUrls[position], activity.cacheDir, photoView, 8421505, activity.defaultImage);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, position);
    }

    CoolViewPagerAdapter(E04_CoolViewActivity activity) {
        this.activity = activity;
    }
}
