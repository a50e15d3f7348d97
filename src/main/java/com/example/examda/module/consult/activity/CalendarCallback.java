/*
 * Fetches the exam calendar for the current class and area, and fills the C09_ExamCalend screen
 * with the result. Every method branches on the request type held by calendar.eventRegistry, and
 * only type 1 is handled as a real load. On a type 1 load, an error shows a status mask with
 * calendar.retryListener. Other types fall through onNoNetwork, onTimeout, onServerError and
 * onFailure in turn, and end as a toast. onSuccess writes calendar.siteTime and rebuilds three
 * step layouts, whose rows open article details through the three step click listeners.
 */
package com.example.examda.module.consult.activity;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.api.ApiCallback;
import com.example.examda.entitys.ExamBatch;
import com.example.examda.module.newQuesBank.utils.CountdownUtils;
import com.example.examda.view.ToastUtil;
import com.bravoza.library.methods.networking.NetworkCallback;

import java.util.List;
import java.util.Map;

class CalendarCallback extends NetworkCallback {
     CalendarCallback(C09_ExamCalend calend) {
	  calendar = calend;
  }
  
  @Override
  public void onNoNetwork(Message msg) {
    // A type 1 load covers the screen with a retry mask. Any other type is passed to onTimeout, so
    // the error moves down the chain until onFailure shows it as a toast.
    if(calendar.eventRegistry.getRequestType()==1){ //第一次加载直接蒙板显示重新加载
      calendar.showStatus(  R.drawable.bravoza_error_404, calendar.getString(R.string.bravoza_404),
    	  calendar.retryListener, true);
    }else { //不是第一次加载以提示框显示错误信息
     onTimeout(msg);
    }
  };
  
  @Override
  public void onTimeout(Message msg) {
    // A type 1 load gets the same image and text as in onNoNetwork. Other types continue to
    // onServerError.
    if(calendar.eventRegistry.getRequestType()==1){ //第一次加载直接蒙板显示重新加载
      calendar.showStatus(  R.drawable.bravoza_error_404, calendar.getString(R.string.bravoza_404),
    	  calendar.retryListener, true);
    }else { //不是第一次加载以提示框显示错误信息
     onServerError(msg);
    }
  };
  
  @Override
  public void onServerError(Message msg) {
    // Type 1 gets the network-error mask. Other types continue to onFailure.
    if(calendar.eventRegistry.getRequestType()==1){ //第一次加载直接蒙板显示重新加载
      calendar.showStatus( R.drawable.bravoza_error_network,
          calendar.getString(R.string.bravoza_net_error_msg), calendar.retryListener, true);
    }else { //不是第一次加载以提示框显示错误信息
     onFailure( msg);
    }
  };
  
  @Override
  public void onFailure(Message msg) {
    // This is the end of the error chain. Type 1 gets the server-error mask, and other types toast
    // msg.obj, which must be a String here.
    if(calendar.eventRegistry.getRequestType()==1){ //第一次加载直接蒙板显示重新加载
      calendar.showStatus( R.drawable.bravoza_error_sign,
          calendar.getString(R.string.bravoza_error_server),  calendar.retryListener, true);
    }else { //不是第一次加载以提示框显示错误信息
      ToastUtil.showToast(calendar.context, (String) msg.obj);
    }
  };

  @Override
  public void onSuccess(Message msg) {
    Map<String, Object> info = (Map<String, Object>) msg.obj;
    // Only a type 1 load with a non-empty map is drawn. An empty map, or any other type, shows the
    // empty-result status and returns before siteTime is touched.
    if (info.size()<=0||!(calendar.eventRegistry.getRequestType()==1)) {
      // 结果为空时显示的提示
      calendar.showStatus(R.drawable.bravoza_result_empty,
          calendar.getString(R.string.bravoza_result_empty));
      return;
    }
    calendar.hideLoading(); // 蒙板消失
    
    // siteTime is kept on the activity. The map must carry it under "siteTime" and the step groups
    // under "stepList".
    calendar.siteTime = (ExamBatch) info.get("siteTime");
    List<ExamBatch> list = (List<ExamBatch>) info.get("stepList");
    // An empty string or the literal text "null" means there is no sign-up time. In that case the
    // row's layout becomes INVISIBLE, so its space is kept, and the mark text takes the time
    // view's place. Otherwise getTimePart splits the start time into parts 1, 2 and 3 for the
    // row's views, and the time view shows the start's part 3 and the end's part 3 joined by a
    // dash after the label.
    if(calendar.siteTime.getBmStartTime().equals("")||calendar.siteTime.getBmStartTime().equals("null")){
    	calendar.findViewById(R.id.bravoza_bmjz_layout).setVisibility(View.INVISIBLE);
    	calendar.signUpTimeView.setText(calendar.siteTime.getBmMark());
    }else {
    	calendar.findViewById(R.id.bravoza_bmjz_layout).setVisibility(View.VISIBLE);
    	calendar.signUpYearView.setText(calendar.getTimePart(calendar.siteTime.getBmStartTime(),1));
    	calendar.signUpDateView.setText(calendar.getTimePart(calendar.siteTime.getBmStartTime(), 2));
    	calendar.signUpTimeView.setText("官方时间："+calendar.getTimePart(calendar.siteTime.getBmStartTime(), 3)+"-"+calendar.getTimePart(calendar.siteTime.getBmEndTime(), 3));
    } 
    // The same rule applies to the exam start and end times.
    if(calendar.siteTime.getKsStartTime().equals("")||calendar.siteTime.getKsStartTime().equals("null")){
    	calendar.findViewById(R.id.bravoza_kszk_layout).setVisibility(View.INVISIBLE);
    	calendar.examTimeView.setText(calendar.siteTime.getKsMark());
    }else {
    	calendar.findViewById(R.id.bravoza_kszk_layout).setVisibility(View.VISIBLE);
    	calendar.examYearView.setText(calendar.getTimePart(calendar.siteTime.getKsStartTime(),1));
    	calendar.examDateView.setText(calendar.getTimePart(calendar.siteTime.getKsStartTime(), 2));
    	calendar.examTimeView.setText("官方时间："+calendar.getTimePart(calendar.siteTime.getKsStartTime(), 3)+"-"+calendar.getTimePart(calendar.siteTime.getKsEndTime(), 3));
    }
    // The same rule applies to the score time, which has a single value, so its part 3 is shown
    // alone.
    if(calendar.siteTime.getCjTime().equals("")||calendar.siteTime.getCjTime().equals("null")){
    	calendar.findViewById(R.id.bravoza_cjcx_layout).setVisibility(View.INVISIBLE);
    	calendar.scoreTimeView.setText(calendar.siteTime.getCjMark());
    }else {
    	calendar.findViewById(R.id.bravoza_cjcx_layout).setVisibility(View.VISIBLE);
    	calendar.scoreYearView.setText(calendar.getTimePart(calendar.siteTime.getCjTime(),1));
    	calendar.scoreDateView.setText(calendar.getTimePart(calendar.siteTime.getCjTime(), 2));
    	calendar.scoreTimeView.setText("官方时间："+calendar.getTimePart(calendar.siteTime.getCjTime(), 3));
    }
    // The countdown is computed from the exam start time. An empty result clears the title and
    // hides every digit view and the foreshow label.
    String time_str = CountdownUtils.getCountdown(calendar.siteTime.getKsStartTime());
	if(time_str.equals("")){
		 calendar.countdownTitleView.setText("");
		 calendar.thousandsView.setVisibility(View.GONE);
		 calendar.hundredsView.setVisibility(View.GONE);
		 calendar.tensView.setVisibility(View.GONE);
		 calendar.unitsView.setVisibility(View.GONE);
		 calendar.findViewById(R.id.bravoza_foreshow_time_tv).setVisibility(View.GONE);
	}else{
		// Part 1 of the exam start time fills the year slot of the title. The thousands view is
		// always hidden, so at most three digits are shown.
		calendar.countdownTitleView.setText("距"+calendar.getTimePart(calendar.siteTime.getKsStartTime(),1)+"年考试还有"); 
		calendar.thousandsView.setVisibility(View.GONE);
		// The string's length picks the digit views. For example, "45" hides hundreds and puts "4"
		// in tens and "5" in units. Lengths above three set none of them.
		if(time_str.length()>0){
			if(time_str.length()==1){//1位数只显示个位
				calendar.hundredsView.setVisibility(View.GONE);
				calendar.tensView.setVisibility(View.GONE);
				calendar.unitsView.setText(time_str);
			}else if(time_str.length()==2){//2位数显示十位和个位
			    calendar.hundredsView.setVisibility(View.GONE);
			    calendar.tensView.setText(time_str.substring(0, 1));
			    calendar.unitsView.setText(time_str.substring(1, 2));
			    }else if(time_str.length()==3){	//3位数显示百位、十位和个位
				calendar.hundredsView.setText(time_str.substring(0, 1));
				calendar.tensView.setText(time_str.substring(1, 2));
				calendar.unitsView.setText(time_str.substring(2, 3));
			}
		}
	}
    
    // Clearing the three layouts first keeps a repeated success from stacking new rows under the
    // old ones.
    calendar.stepOneLayout.removeAllViews();
    calendar.stepTwoLayout.removeAllViews();
    calendar.stepThreeLayout.removeAllViews();
    if(list.size()> 0) {
  	  for (int i = 0; i < list.size(); i++) { 
  		  // Groups are routed by getStep: steps 1, 2 and 3 go to their own layout, and any other
  		  // step is skipped. A group with no children adds nothing. Several groups with the same
  		  // step append to the same layout in list order.
  		  if(list.get(i).getStep() == 1 && list.get(i).getChildren().size() > 0) { 
  			  for (int j = 0; j < list.get(i).getChildren().size(); j++) {
  				  View childView = LayoutInflater.from(calendar.context).inflate(R.layout.bravoza_cb_calendar_item, null);
  				  ((TextView)childView.findViewById(R.id.bravoza_calendar_item_title_tv)).setText(((ExamBatch) list.get(i).getChildren().get(j)).getTitle());
  				  // The divider line is hidden only on a group's last row. With three children,
  				  // rows j=0 and j=1 keep it and j=2 loses it.
  				  if(j==list.get(i).getChildren().size()-1){
  					childView.findViewById(R.id.bravoza_calendar_item_line).setVisibility(View.GONE);
  				  }
  				  // The listener keeps the whole list and both indices, and looks the child up
  				  // again when tapped.
  				  childView.setOnClickListener(new CalendarStepOneClickListener(this, list, i, j));
  				  calendar.stepOneLayout.addView(childView);
  				  
  			  }
  		  }
  		  if(list.get(i).getStep() == 2 && list.get(i).getChildren().size() > 0) { 
  			  for (int j = 0; j < list.get(i).getChildren().size(); j++) {
  				  View childView = LayoutInflater.from(calendar.context).inflate(R.layout.bravoza_cb_calendar_item, null);
  				  ((TextView)childView.findViewById(R.id.bravoza_calendar_item_title_tv)).setText(((ExamBatch) list.get(i).getChildren().get(j)).getTitle());
  				  if(j==list.get(i).getChildren().size()-1){
					childView.findViewById(R.id.bravoza_calendar_item_line).setVisibility(View.GONE);
				  }
  				  childView.setOnClickListener(new CalendarStepTwoClickListener(this, list, i, j));
  				  calendar.stepTwoLayout.addView(childView);
  			  }
  		  }
  		  if(list.get(i).getStep() == 3 && list.get(i).getChildren().size() > 0) { 
  			  for (int j = 0; j < list.get(i).getChildren().size(); j++) {
  				 View childView = LayoutInflater.from(calendar.context).inflate(R.layout.bravoza_cb_calendar_item, null);
				 ((TextView)childView.findViewById(R.id.bravoza_calendar_item_title_tv)).setText(((ExamBatch) list.get(i).getChildren().get(j)).getTitle());
				 if(j==list.get(i).getChildren().size()-1){
 					childView.findViewById(R.id.bravoza_calendar_item_line).setVisibility(View.GONE);
 				  }
				 childView.setOnClickListener(new CalendarStepThreeClickListener(this, list, i, j));
				 calendar.stepThreeLayout.addView(childView);
  			  }
  		  }	  		  
  	  }
    }
  }  

  @Override
  public void onStart() {
    // Only the first load shows the full-screen loading mask, which hideLoading in onSuccess
    // removes.
    if(calendar.eventRegistry.getRequestType()==1) { // 第一次加载显示蒙板
      calendar.showLoading();
    } 
  };
  
  @Override
  public void onFinish() {
  };

  @Override
  public Message doRequest() {
    Message msg = null;
    // Only type 1 builds a request, using the current class id and the area code turned into a
    // string. Any other type returns null.
    switch(calendar.eventRegistry.getRequestType()){
      case 1://初始化
        msg = new ApiCallback().getExamCalendar(calendar.context,calendar.appState.getCurrentClass(calendar.context).getClassId(), calendar.appState.getCurrentArea(calendar.context).getAreaCode()+"");
        break;
    }
    return msg;
  }

  /**
   * This is the activity the callback reads from and writes to. The step listeners reach it
   * through callback.calendar.
   */
  final C09_ExamCalend calendar;
}
