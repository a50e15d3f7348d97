/*
 * Adapter for the course collection list. It holds the CourseInfo items and reuses row views
 * through a CourseViewHolder kept in each view's tag. For each row it binds the cover image, name,
 * star rating and study count text. One CourseItemClickListener per bind serves both the image and
 * the title. DeleteReviewCallback removes rows through getItems and then calls
 * notifyDataSetChanged.
 */
package com.example.examda.module.review.newActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.examda.R;
import com.example.examda.module.review.entitys.CourseInfo;
import com.bravoza.library.handler.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class CourseListAdapter extends BaseAdapter {

    final NR08_CourseCollectionActivity activity;
    private List<CourseInfo> items;
    private Context context;

    /**
     * context must be an Activity, because getView casts it to get a layout inflater.
     */
    public CourseListAdapter(NR08_CourseCollectionActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Returns the list this adapter draws from, so any change to it must be followed by
     * notifyDataSetChanged.
     */
    public List<CourseInfo> getItems() {
        return items;
    }

    /**
     * Keeps the given list reference as the data and redraws.
     */
    public void setItems(List<CourseInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift when earlier items are removed.
        return i;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CourseViewHolder holder;
        // A new row is inflated and gets a holder. A recycled row takes its holder back from the
        // tag.
        if (view == null) {
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.adapter_nr08_course, null);
            holder = new CourseViewHolder(this, view);
            view.setTag(holder);
        } else {
            holder = (CourseViewHolder) view.getTag();
        }

        // Every field is bound again for each position, because a recycled row still shows its old
        // course.
        CourseInfo item = items.get(position);
        // load image to view
        ImageLoader.getImageLoader()
                .loadImageCache2SD(item.getCoverpic(), item.getMyClassId(),
                        "/.233/233/COURSE", holder.image, 0x808081,
                        R.drawable.img_course);
        // setup name
        holder.title.setText(item.getMyClassName());
        // setup rating bar
        holder.rating.setRating(item.getStar());
        // setup study count
        holder.count.setText(new StringBuilder().append(item.getStudyCount())
                .append(activity.getString(R.string.classhour)).toString());
        // set click
        CourseItemClickListener clickListener = new CourseItemClickListener(this, item);
        // The listeners are replaced on each bind, so a recycled row opens the course now at this
        // position.
        holder.image.setOnClickListener(clickListener);
        holder.title.setOnClickListener(clickListener);

        return view;
    }
}
