/*
 * Lists VIP welfare items for one class, titled with the "myClassName" extra. initList attaches a
 * VipWelfareAdapter to the ListView and issues request 1 with VipWelfareCallback; onResume closes
 * the screen whenever the user is a guest.
 */
package com.example.examda.module.review.newActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ListView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.bravoza.library.methods.networking.NetworkCallback;

public class NR05_VIPIamelloseActivity extends BaseActivity {

	VipWelfareAdapter adapter;
	private ListView listView;
	
	NetworkCallback callback = new VipWelfareCallback(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.nr05_vip_welfare);
		// A missing "myClassName" extra passes null as the title.
		setTitleBar(getIntent().getStringExtra("myClassName"), Integer.valueOf(R.color.c_1ca6ea), Integer.valueOf(R.color.black_text));
		setLeftIcon(Integer.valueOf(R.drawable.ic_framework_common_header_back));
		
		initList();		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (appState.isGuest(context))
			finish();
	}
	
	@SuppressLint({ "InlinedApi", "NewApi" })
	private void initList() {
		adapter = new VipWelfareAdapter(this,context);
		listView = (ListView)findViewById(R.id.nr05_vip_content);
		listView.setAdapter(adapter);
		// The request goes out only after the adapter is attached to the list.
		eventRegistry.request(1,callback);
	}
	
	

}
