package com.example.examda.module.newQuesBank.vipdbActivity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Tab标签视图
 */
class TabView {
    /**
     * Tab header for VA03_TabSubjectListActivity. It inflates its own layout and sets its title
     * from the tab index, 0 to 3.
     */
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
				2130903485, null);
		// Wrap width with full height, so each tab is as wide as its title and fills the tab strip
		// vertically.
		view.setLayoutParams(new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT)));
		titleView = (TextView) view.findViewById(2131363114);
		indicatorView = view.findViewById(2131363117);
		dividerView = view.findViewById(2131363120);
		
		setIndex(i);
		  // An index outside 0 to 3 matches no case, and the title keeps the layout's default
		  // text.
		  switch (i) {
		        case 0:
	              titleView.setText("\b"+activity.getString(2131232086));
		            break;
		            
		        case 1:
                  titleView.setText(activity.getString(2131232195));
		            
		            break;
		        case 2:
		            titleView.setText(activity.getString(2131232087));
		            
		            break;
		        case 3:
		            titleView.setText(activity.getString(2131232096));
		            break;
		    }
		
		  // 8 is View.GONE and 0 is View.VISIBLE. The tab at index 3 has no trailing divider.
		  if (i==3) {
	            dividerView.setVisibility(8);
	        }else {
	            dividerView.setVisibility(0);
	        }
		  
		  if (i==0) {
		      Drawable d=activity.getResources().getDrawable(2130838997);
		        // The icon height is fixed to a dimension resource, and its width is scaled to
		        // keep the drawable's aspect ratio. For example, a 60x30 image with a 40px
		        // dimension gets bounds 80x40.
		        d.setBounds(0, 0, (int) ((double) activity.getResources().getDimension(2131165211) * d.getIntrinsicWidth() / d.getIntrinsicHeight()), (int) activity.getResources().getDimension(2131165211));
		        
		        titleView.setCompoundDrawables(d, null, null,null);
		}else {
		        // Other tabs clear their compound drawables, so they show no icon.
		        titleView.setCompoundDrawables(null, null, null,null);
        }
		  
	    // Every tab starts unselected. The caller marks the active one afterwards.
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
	 * Selected tabs get red text and a red indicator. Unselected tabs get dark grey text and a
	 * fully transparent indicator.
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
