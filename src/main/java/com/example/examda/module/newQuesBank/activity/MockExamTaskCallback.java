/*
 * Network callback for the mock exam paper list that branches on the activity's request type: type
 * 1 is the first load, shown through the full-screen loading and status views, and type 2 is a
 * refresh or the next page from the pull list. doRequest builds a page request from either the
 * intent's objectId, when spe is set, or from the class, key, type and area filters. onSuccess
 * fills the list, and on the first load it also fills the filter groups, the tab label and the
 * option lists. Every type 1 outcome that is not a filled list goes to showStatus, with
 * onGetListTaskListener passed along.
 */
package com.example.examda.module.newQuesBank.activity;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.api.ExamRequestBuilder;
import com.example.examda.entitys.PageResult;
import com.example.examda.module.newQuesBank.entitys.ChapterNode;
import com.example.examda.module.newQuesBank.entitys.FilterOptions;
import com.example.examda.module.newQuesBank.entitys.QuestionEntity;
import com.example.examda.view.ToastUtil;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.Iterator;
import java.util.List;

/**
 * 模拟考试列表加载回调
 */
class MockExamTaskCallback extends NetworkCallback {

	final NQ07_MockExamActivity activity;
	
	MockExamTaskCallback(NQ07_MockExamActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		// Only the first load shows the loading view; refresh and paging do not.
		if (activity.eventRegistry.getRequestType() == 1)
			activity.showLoading();
	}

	@Override
	public void onFinish() {
		// For any type other than 1, onLoad is called on the list view when the request finishes.
		if (activity.eventRegistry.getRequestType() != 1)
			activity.mPaperListView.onLoad();
	}
	
	@Override
	public void onNoNetwork(Message msg) {
		// For type 1 each failure shows its own status image and text. For other types the
		// handlers chain from onNoNetwork to onServerError to onTimeout to onFailure, so every
		// paging failure ends as a toast.
		if (activity.eventRegistry.getRequestType() == 1)
			activity.showStatus(R.drawable.tips_fail, activity.getString(R.string.hint_load_failed_web), activity.onGetListTaskListener, true);
		else
			onServerError(msg);
	}

	@Override
	public void onServerError(Message msg) {
		if (activity.eventRegistry.getRequestType() == 1)
			activity.showStatus(R.drawable.tips_fail, activity.getString(R.string.hint_load_failed_web), activity.onGetListTaskListener, true);
		else
			onTimeout(msg);
	}

	@Override
	public void onTimeout(Message msg) {
		if (activity.eventRegistry.getRequestType() == 1)
			activity.showStatus(R.drawable.tips_failed_network, activity.getString(R.string.hint_load_failed), activity.onGetListTaskListener, true);
		else
			onFailure(msg);
	}

	@Override
	public void onFailure(Message msg) {
		// End of the fallback chain: for paging, the toast text is msg.obj cast to String.
		if (activity.eventRegistry.getRequestType() == 1)
			activity.showStatus(R.drawable.tips_fail_hint, activity.getString(R.string.hint_load_failed_customtext), activity.onGetListTaskListener, true);
		else
			ToastUtil.showToast(activity.context, (String) msg.obj);
	}

	@Override
	public void onSuccess(Message msg) {
		// Looked up on every success because both branches set its visibility from spe.
		LinearLayout filter = (LinearLayout) activity.findViewById(R.id.ll_filter_options);
		PageResult page = (PageResult) msg.obj;
		String typeName = null;
		List<QuestionEntity> list = null;
		
		switch (activity.eventRegistry.getRequestType()) {
		case 1: // 初次加载
			// A missing page or missing page data shows the empty status.
			if (page != null && page.getData() != null) {
				// rowcount is set from the page total before the empty check, so it is updated
				// even when no rows come back.
				activity.rowcount = page.getTotal();
				
				if (activity.spe) { // 不显示过滤条件
					filter.setVisibility(View.GONE);
					// With spe the page data is the plain question list, and an empty or missing
					// list shows the empty status.
					List<QuestionEntity> items = (List<QuestionEntity>) page.getData();
		        	if (items == null || items.size() == 0)
		        		activity.showStatus(R.drawable.booklist_empty, activity.getString(R.string.sys_question_filter_none), activity.onGetListTaskListener, false);
		        	else {
		        		activity.hideLoading();
		        		activity.updateList(items);
		        	}
				} else { // 显示过滤条件
					filter.setVisibility(View.VISIBLE);
					
					// Without spe the data must be a FilterOptions carrying questions, groups,
					// type ids and areas; data of any other type leaves the screen as it was.
					if (page.getData() instanceof FilterOptions) {
						FilterOptions options = (FilterOptions) page.getData();
						if (options == null || options.getQuestions() == null)
							list = null;
						else
							list = options.getQuestions();
						if (list == null || list.size() == 0)
							activity.showStatus(R.drawable.booklist_empty, activity.getString(R.string.sys_question_filter_none), activity.onGetListTaskListener, false);
						else {
							activity.hideLoading();
							activity.updateList(list);
						
							// Groups are stored only when questions exist; an empty result keeps
							// the previous groupList.
							activity.groupList = options.getGroups();
							// The tab label defaults to the "all" text and is replaced only if
							// secondId is found among the groups.
							typeName = activity.getString(R.string.sys_question_all);
							
							// 如果是二级分类ID替换 就替换过去
							if (activity.secondId != null && !activity.secondId.equals("") && !activity.secondId.equals("0")) {
								// indexTemp counts first-level groups, so a matching child can
								// record its parent's position in indexFlag.
								int indexTemp = 0;
								
								Iterator<ChapterNode> itor = activity.groupList.iterator();
								
								while (itor.hasNext()) {
									ChapterNode chapterNodeFirst = itor.next();
									
									List<ChapterNode> nodeSecond = null;
									
									if (chapterNodeFirst.getChildren() != null && chapterNodeFirst.getChildren().size() > 0)
										nodeSecond = (List<ChapterNode>) chapterNodeFirst.getChildren();
										
									// A secondId that matches a first-level group selects that
									// group, and key becomes its first child's id, or "" when the
									// group has no children; indexFlag is left as it was.
									if (chapterNodeFirst.getId().equals(activity.secondId)) {
										activity.key = (nodeSecond != null) ? nodeSecond.get(0).getId(): "";

										typeName = chapterNodeFirst.getName();
										activity.className = typeName; // 一级的名称
										break;
									} else {
										if (nodeSecond != null) {
											Iterator<ChapterNode> itor2 = nodeSecond.iterator();
											while (itor2.hasNext()) {
												ChapterNode chapterNodeSecond = itor2.next();
												
												// A child match rewrites secondId to its parent's
												// id. Example: groups A (id 10, child 11) and B (id
												// 20, children 21 and 22) with secondId 22: A fails
												// and indexTemp becomes 1, then B's child 22
												// matches, giving className B's name, secondId 20,
												// key 22, indexFlag 1 and childIndexFlag -1.
												if (chapterNodeSecond.getId().equals(activity.secondId)) {
													activity.className = chapterNodeFirst.getName(); // 一级的名称
													activity.secondId = chapterNodeFirst.getId(); // 一级的ID
													
													activity.key = chapterNodeSecond.getId(); // 二级的ID
													typeName = chapterNodeSecond.getName(); // 二级的名称
													activity.childName = typeName;
													activity.indexFlag = indexTemp;
													activity.childIndexFlag = -1;
													// This break leaves only the child loop; the outer
													// walk goes on with secondId now holding the
													// parent's id.
													break;
												}
											}
										}
									}
									
									indexTemp ++;
								}
								
								if (activity.mPaperListView != null) {
									// Once secondId has been applied, pull-load is switched off
									// and a refresh is started on the list view.
									activity.mPaperListView.setPullLoadEnable(false);
									activity.mPaperListView.startRefresh();
								}
							}
							
							TextView tvChapter = (TextView) activity.findViewById(R.id.option0_tab);
							tvChapter.setText(typeName);
							
							// Type ids and areas from the same response are kept on the activity
							// for the filter options.
							activity.typeNameList = options.getTypeIds();
							activity.areaName = options.getAreas();
						}
					}
				}
			} else
				activity.showStatus(R.drawable.booklist_empty, activity.getString(R.string.sys_question_filter_none), activity.onGetListTaskListener, false);
			
			break;
		case 2: // 刷新或加载更多
			activity.rowcount = page.getTotal();
			
			// On page 1, which is a refresh, the adapter's items are cleared first, so the new
			// page replaces the list instead of being appended to it.
			if (activity.paperListAdapter != null && activity.pageNo == 1)
				activity.paperListAdapter.getItems().clear();
	        
            if (activity.spe) {
            	filter.setVisibility(View.GONE);
            	List<QuestionEntity> items = (List<QuestionEntity>) page.getData();
	        	if (items == null || items.size() == 0)
	        		activity.showStatus(R.drawable.booklist_empty, activity.getString(R.string.sys_question_filter_none), activity.onGetListTaskListener, false);
	        	else {
	        		activity.hideLoading();
	        		// Later pages are appended to the adapter's own item list, which is then
	        		// passed back to updateList. Example: with 20 rows shown and page 2 returning
	        		// 20, updateList gets 40.
	        		List<QuestionEntity> all = activity.paperListAdapter == null ? null : activity.paperListAdapter.getItems();
	        		if (all == null)
	        			activity.updateList(items);
	        		else {
	        			all.addAll(items);
	        			activity.updateList(all);
	        		}
	        	}
			} else {
				filter.setVisibility(View.VISIBLE);
				
				// Same FilterOptions handling as the first load, but only the questions are used;
				// groups, the tab label and the option lists are left untouched.
				if (page.getData() instanceof FilterOptions) {
					FilterOptions options = (FilterOptions) page.getData();
					if (options == null)
						list = null;
					else
						list = options.getQuestions();
					if (list == null || list.size() == 0)
						activity.showStatus(R.drawable.booklist_empty, activity.getString(R.string.sys_question_filter_none), activity.onGetListTaskListener, false);
					else {
						activity.hideLoading();
						List<QuestionEntity> items = activity.paperListAdapter == null ? null : activity.paperListAdapter.getItems();
						
						if (items == null)
							activity.updateList(list);
						else {
							items.addAll(list);
							activity.updateList(items);
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public Message doRequest() {
		// Stays null for any request type other than 1 or 2.
		Message msg = null;
		
		switch (activity.eventRegistry.getRequestType()) {
		case 1:
        	if (activity.spe) // 不需要过滤条件
				msg = new ExamRequestBuilder().buildPage(activity.context,
						activity.getIntent().getStringExtra("objectId"), activity.pageNo, activity.pageSize);
        	else
        		msg = new ExamRequestBuilder().buildPage(activity.context,
						activity.ClassId, activity.key,
						activity.TypeId, activity.areaId, activity.pageNo, activity.pageSize);
			break;
		case 2:
			if (activity.spe) { // 不需要过滤条件
				msg = new ExamRequestBuilder().buildPage(activity.context,
						activity.getIntent().getStringExtra("objectId"), activity.pageNo, activity.pageSize);
			} else {
				// Before a refresh or page request, a null or empty key and a null or empty
				// secondId both become "0"; only key is sent, along with ClassId, TypeId, areaId,
				// pageNo and pageSize.
				if (activity.key == null || activity.key.equals(""))
					activity.key = "0";
				if (activity.secondId == null || activity.secondId.equals(""))
					activity.secondId = "0";
	        	msg = new ExamRequestBuilder().buildPage(activity.context,
						activity.ClassId, activity.key,
						activity.TypeId, activity.areaId, activity.pageNo, activity.pageSize);
			}
			break;
		default:
			break;
		}
		
		return msg;
	}
	
}
