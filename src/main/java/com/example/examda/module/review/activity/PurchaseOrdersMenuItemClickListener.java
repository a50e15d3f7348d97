/*
 * Maps a swiped row position to the cart item under it and starts a delete request when menu index
 * 0 is chosen.
 */
package com.example.examda.module.review.activity;

import com.example.examda.entitys.CourseItem;
import com.bravoza.library.view.swipemenulistview.SwipeMenu;
import com.bravoza.library.view.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener;

class PurchaseOrdersMenuItemClickListener implements OnMenuItemClickListener {

	final R10_PurchaseOrdersActivity activity;

	PurchaseOrdersMenuItemClickListener(R10_PurchaseOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		CourseItem item = null;
		int type = 0;
		// Rows without an item count as offsets: diff2 for row 0 when hasBook, and diff for the
		// row right after the my-class items when hasCourse. With both set and two my-class items,
		// row 0 gives nothing, rows 1 and 2 give my-class items 0 and 1, row 3 gives nothing, and
		// row 4 gives other item 0.
		int diff = activity.hasCourse ? 1 : 0;
		int diff2 = activity.hasBook ? 1 : 0;
		if(position == 0 && activity.hasBook){
			item = null;
		}
		else{
			if(position < (activity.order.getMyClassItems().size() + diff2)){
				item = activity.order.getMyClassItems().get(position - diff2);
				type = 1;
			}
			else{
				if((activity.order.getMyClassItems().size() + diff2) == position && activity.hasCourse){
					item = null;
				}
				else{
					type = 2;
					item = activity.order.getOtherItems().get(position - activity.order.getMyClassItems().size() - diff - diff2);
				}
			}
		}
		// Rows without an item do nothing. The type, 1 or 2, tells DeleteOrderCallback which local
		// list to remove the item from.
		if(item != null){
			switch (index) {
			case 0:
				// delete
				com.bravoza.library.methods.networking.NetworkRequest request = new com.bravoza.library.methods.networking.NetworkRequest();
				request.request(1, new DeleteOrderCallback(this, type, item));
				
				break;
			}
		}
	}

}
