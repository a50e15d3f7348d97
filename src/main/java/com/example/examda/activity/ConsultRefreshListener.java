/*
 * Handles a pull-to-refresh on the information screen: reloads the read ids from ConsultDao into
 * selectedIds, then issues request type 2, which InformationHandler treats as a refresh.
 */
package com.example.examda.activity;

import com.example.examda.module.consult.dao.ConsultDao;
import com.bravoza.library.view.XListView.XScrollView;

class ConsultRefreshListener implements XScrollView.OnRefreshListener {
	final E12_InformationActivity activity;

	ConsultRefreshListener(E12_InformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.selectedIds.clear();
		ConsultDao dao = new ConsultDao(activity.context);
		activity.selectedIds.addAll(dao.getReadIds());
		activity.eventRegistry.request(2, activity.requestCallback);
	}

}
