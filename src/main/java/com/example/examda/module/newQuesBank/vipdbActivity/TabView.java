/*
 * Builds one tab header for VA03_TabSubjectListActivity. The constructor inflates the tab layout,
 * sets the title and chapter icon by index 0 to 3, hides the divider on the last tab and starts
 * unselected. After that, the activity toggles highlighting through setSelected. setContainer is
 * separate and forces the given container to fill its parent.
 */
package com.example.examda.module.newQuesBank.vipdbActivity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.examda.R;

/**
 * Tab标签视图
 */
class TabView {
    final VA03_TabSubjectListActivity activity;
    
	private View view;

	private ViewGroup container;

	private int index;

	private TextView titleView;

	private View indicatorView;
	
	private View dividerView;

	public TabView(final VA03_TabSubjectListActivity activity,int i) {
        this.activity = activity;
	    view = activity.getLayoutInflater().inflate(
				R.layout.va03_tabitemview, null);
		// Each tab takes its content width and the full height of the tab strip.
		view.setLayoutParams(new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT)));
		titleView = (TextView) view.findViewById(R.id.vip_id_052a);
		indicatorView = view.findViewById(R.id.vip_id_052d);
		dividerView = view.findViewById(R.id.vip_id_0530);
		
		setIndex(i);
		  // Indexes outside 0 to 3 get no title text.
		  switch (i) {
		        case 0:
	              titleView.setText("\b"+activity.getString(R.string.vip_tab_chapters));
		            break;
		            
		        case 1:
                  titleView.setText(activity.getString(R.string.vip_tab_papers));
		            
		            break;
		        case 2:
		            titleView.setText(activity.getString(R.string.vip_tab_spot));
		            
		            break;
		        case 3:
		            titleView.setText(activity.getString(R.string.vip_tab_errors));
		            break;
		    }
		
		  // The values 8 and 0 are View.GONE and View.VISIBLE, so only tab 3, the last title set
		  // above, loses its divider.
		  if (i==3) {
	            dividerView.setVisibility(8);
	        }else {
	            dividerView.setVisibility(0);
	        }
		  
		  if (i==0) {
		      Drawable d=activity.getResources().getDrawable(R.drawable.vip_tab_chapter_icon);
		        // Scales the icon to the dimension height while keeping its aspect ratio: a 60 by
		        // 30 drawable at height 20 gets width 20 * 60 / 30 = 40.
		        d.setBounds(0, 0, (int) ((double) activity.getResources().getDimension(R.dimen.vip_tab_icon_height) * d.getIntrinsicWidth() / d.getIntrinsicHeight()), (int) activity.getResources().getDimension(R.dimen.vip_tab_icon_height));
		        
		        titleView.setCompoundDrawables(d, null, null,null);
		}else {
		        titleView.setCompoundDrawables(null, null, null,null);
        }
		  
	    setSelected(false);
	}
	public View getView() {
		return view;
	}

	public ViewGroup getContainer() {
		return container;
	}

	public void setContainer(ViewGroup container) {
		this.container = container;
		this.container
				.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;

	}

	/**
	 * A selected tab colors both its title and its indicator with the highlight color. An
	 * unselected tab uses the plain text color and a fully transparent indicator, so only the
	 * chosen tab shows its indicator.
	 */
	public void setSelected(boolean selected) {
		if (titleView != null) {
			if (selected) {
				titleView.setTextColor(Color.parseColor("#e13b29"));
				if (indicatorView != null) {
					indicatorView
							.setBackgroundColor(Color.parseColor("#e13b29"));
				}
			} else {
				titleView.setTextColor(Color.parseColor("#333333"));

				if (indicatorView != null) {
					indicatorView
							.setBackgroundColor(Color.parseColor("#00000000"));
				}
			}
		}
	}
	

}
