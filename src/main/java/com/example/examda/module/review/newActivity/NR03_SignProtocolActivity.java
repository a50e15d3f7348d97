/*
 * Collects the signer's details for a class protocol. onCreate reads the class, product and
 * protocol ids and the category from the intent, then issues request 1 with SignProtocolCallback;
 * fillRecord, given a SignupRecord, fills the form, shows the category label and binds the
 * protocol link and agree button.
 */
package com.example.examda.module.review.newActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.examda.R;
import com.example.examda.activity.BaseActivity;
import com.example.examda.module.review.entitys.SignupRecord;
import com.example.examda.view.dialog.LoadingDialog;
import com.bravoza.library.methods.networking.NetworkCallback;
import com.bravoza.library.view.animation.AnimationButton;

@SuppressLint("NewApi")
public class NR03_SignProtocolActivity extends BaseActivity{

	
	/**
	 * The editable inputs are fields, unlike the other views, so they stay reachable after
	 * fillRecord returns.
	 */
	EditText realname;
	EditText identifynumber;
	EditText handphone;
	
	/**加载的小圆框 */
	LoadingDialog loadingDialog;
	
	int category;
	String myClassId = "";
	String productId = "";
	String protocolId = "";
	
	NetworkCallback callback = new SignProtocolCallback(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nr03_sign_protocol);
		setTitleBar(R.string.sign_protocol, Integer.valueOf(R.color.c_1ca6ea), Integer.valueOf(R.color.black_text));
		setLeftIcon(Integer.valueOf(R.drawable.ic_framework_common_header_back));
		
		((AnimationButton)findViewById(R.id.nr04_agree)).setRectAdius(getResources().getDimension(R.dimen.nr04_sign_button_rect_adius) / 2);
		
		// getStringExtra returns null for a missing key, which replaces these empty defaults.
		myClassId = getIntent().getStringExtra("myclassid");
		productId = getIntent().getStringExtra("productId");
		protocolId = getIntent().getStringExtra("protocolId");
		// getExtras() must not be null here; a missing "category" reads as 0.
		category = getIntent().getExtras().getInt("category");
		
		eventRegistry.request(1,callback);
	}
	
	void fillRecord(SignupRecord record) {
		TextView kno = (TextView) findViewById(R.id.nr03_kno);
		realname = (EditText) findViewById(R.id.nr03_trueName);
		identifynumber = (EditText) findViewById(R.id.nr03_codeId);
		handphone = (EditText) findViewById(R.id.nr03_tel_phone);
		TextView selectedclass = (TextView) findViewById(R.id.nr03_my_class);
		TextView usercategory = (TextView)findViewById(R.id.nr03_category);
		TextView bank = (TextView) findViewById(R.id.nr03_bank);
		
		CheckBox aggreeButton = (CheckBox) findViewById(R.id.nr03_check_isagree);
		
		kno.setText(record.getUserName());
		realname.setText(record.getTrueName());
		identifynumber.setText(record.getCodeId());
		handphone.setText(record.getTel());
		selectedclass.setText(record.getMyClassName());
		bank.setText(record.getBank());
		
		// Category 0 shows the adult label, any other value the student label.
		if (category == 0) {
			usercategory.setText(R.string.category_adult);
		}else {
			usercategory.setText(R.string.category_student);
		}
		
		findViewById(R.id.nr03_protocol).setOnClickListener(new ProtocolLinkClickListener(this));
		
		// The agree handler is given the agreement checkbox along with the activity.
		findViewById(R.id.nr04_agree).setOnClickListener(new SignAgreeClickListener(this,aggreeButton));
	}

}
