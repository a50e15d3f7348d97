package com.bravoza.library.code.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 可能结果点适配器类.
 */
public final class PossibleResultPointAdapter implements ResultPointCallback {
    /**
     * 视图查找器.
     */
    private final ViewfinderView viewfinder;

    /**
     * Instantiates a new possible result point adapter.
     *
     * @param viewFinderView the view finder view
     */
    public PossibleResultPointAdapter(ViewfinderView viewFinderView) {
        // Holds the view so scanner callbacks can forward candidate points to it; the reference is
        // never replaced after construction.
        this.viewfinder = viewFinderView;
    }


    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        // Each point the decoder reports is passed straight through, with no filtering or
        // deduplication here.
        viewfinder.addPossibleResultPoint(point);
    }
}
