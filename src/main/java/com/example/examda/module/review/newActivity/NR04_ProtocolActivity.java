/*
 * Shows a protocol page in a web view, optionally with the signer's record beside it. With "type"
 * 1 in the extras it issues request 1 with ProtocolCallback and shows the record panel, and
 * fillRecord later loads the page and fills the panel; any other type hides the panel, shows
 * loading and loads the page at once. loadProtocol picks the URL by category.
 */
package com.example.examda.module.review.newActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.review.config.ReviewUrls;
import com.example.examda.module.review.entitys.SignupRecord;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.webView.BanDoubleClickWebView;

@SuppressLint("NewApi")
public class NR04_ProtocolActivity extends BaseActivity {

	int category;
	String myClassId = "";
	String productId = "";
	String protocolId = "";
	
	NetworkCallback callback = new ProtocolCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nr04_protocol);
		setTitleBar(R.string.protocol, Integer.valueOf(R.color.c_1ca6ea), Integer.valueOf(R.color.black_text));
		setLeftIcon(Integer.valueOf(R.drawable.ic_framework_common_header_back));
		
		
		myClassId = getIntent().getStringExtra("myclassid");
		productId = getIntent().getStringExtra("productId");
		protocolId = getIntent().getStringExtra("protocolId");
		// getExtras() must not be null here and for the type check below.
		category = getIntent().getExtras().getInt("category");
		
		// Bundle.getInt yields 0 when "type" is missing, so only an explicit 1 waits for the
		// record.
		if (getIntent().getExtras().getInt("type") == 1) {
			eventRegistry.request(1,callback);
			findViewById(R.id.nr04_include).setVisibility(View.VISIBLE);
		}else {
			showLoading();
			findViewById(R.id.nr04_include).setVisibility(View.GONE);
			loadProtocol();
		}
	}
	
	/**
	 * Reloads the web view before the default back handling finishes the screen.
	 */
	@Override
	public void onBackPressed() {
		((BanDoubleClickWebView)findViewById(R.id.nr04_protocol_wv)).reload();
		super.onBackPressed();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void loadProtocol()  {
		BanDoubleClickWebView wv = (BanDoubleClickWebView)findViewById(R.id.nr04_protocol_wv);
		String url=null;
		String userId ="";
		// Category 0 appends myClassId to protocolUrl, e.g. "42" lands at its end; other
		// categories fill protocolUrlFormat with protocolId, productId and userId, in that order.
		if (category == 0) {
			url = new ReviewUrls().protocolUrl+myClassId;
		}else {
			// Guests pass an empty userId into the format.
			if (!appState.isGuest(context)) {
				userId = appState.getUser(context).getUserId();
			} 
			url = String.format( new ReviewUrls().protocolUrlFormat, protocolId, productId,userId);
		}
		appState.loadUrl(wv, context, url,3);
	}
	
	void fillRecord(SignupRecord record) {
		// The page loads first, then the record fills the panel made visible in onCreate.
		loadProtocol();
		TextView kno = (TextView) findViewById(R.id.nr03_kno);
		TextView realname = (TextView) findViewById(R.id.nr03_trueName);
		TextView identifynumber = (TextView) findViewById(R.id.nr03_codeId);
		TextView handphone = (TextView) findViewById(R.id.nr03_tel_phone);
		TextView selectedclass = (TextView) findViewById(R.id.nr03_my_class);
		TextView bank = (TextView) findViewById(R.id.nr03_bank);
		TextView usercategory = (TextView)findViewById(R.id.nr03_category);
		if (category == 0) {
			usercategory.setText(R.string.category_adult);
		}else {
			usercategory.setText(R.string.category_student);
		}
		
		kno.setText(record.getUserName());
		realname.setText(record.getTrueName());
		identifynumber.setText(record.getCodeId());
		handphone.setText(record.getTel());
		selectedclass.setText(record.getMyClassName());
		bank.setText(record.getBank());
	}

}
