/*
 * Callback that fills one item's image view and label view.
 */
package com.example.examda.view.dialog;

import android.widget.ImageView;
import android.widget.TextView;

public interface ItemBinder {
	public abstract void bind(ImageView imageView, TextView labelView);
}
