/*
 * Holds a guide tag row's name view. The caller sets nameView, because the constructor does not.
 */
package com.example.examda.module.consult.activity;

import android.widget.TextView;

/**
 * 标签视图: the name of a guide tag, kept in the row's tag.
 */
class TagViewHolder {
    final TagAdapter adapter;
    TextView nameView;

    TagViewHolder(TagAdapter adapter) {
        this.adapter = adapter;
    }
}
