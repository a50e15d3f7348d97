/*
 * Turns either a sign-up entry or an agreement entry into one record shape, so both can be handled
 * by the same code. parse picks one of two JSON key sets by tag and copies them into the same
 * fields. Only stateTf differs in kind between the two sets.
 */
package com.example.examda.module.review.entitys;

import org.json.JSONObject;

public class SignupRecord {
	private int stateTf;
	private String trueName;
	private String userName;
	private String tel;
	private String codeId;
	private String myClassName;
	private String myClassId;
	private String bank;
	
	/**
	 * tag 0 reads the keys named like the fields; every other tag, not only 1, reads the alternate
	 * keys such as userPhone, productName and bankName.
	 */
	public static SignupRecord parse(JSONObject object,int tag){
		SignupRecord info = new SignupRecord();
		if(tag == 0){
			info.setStateTf(object.optInt("stateTf"));
			info.setTrueName(object.optString("trueName"));
			info.setUserName(object.optString("userName"));
			info.setTel(object.optString("tel"));
			info.setMyClassName(object.optString("myClassName"));
			info.setMyClassId(object.optString("myClassId"));
			info.setCodeId(object.optString("codeId"));
			info.setBank(object.optString("bank"));
		}else{
			// The boolean isAutograph becomes 1 for true and 0 for false or missing, so
			// {"isAutograph":true} stores stateTf 1.
			info.setStateTf(object.optBoolean("isAutograph")?1:0);
			info.setTrueName(object.optString("trueName"));
			info.setUserName(object.optString("userName"));
			info.setTel(object.optString("userPhone"));
			info.setMyClassName(object.optString("productName"));
			info.setMyClassId(object.optString("protocolId"));
			// userIdCard goes into codeId and protocolId into myClassId, so these fields hold
			// different data depending on tag.
			info.setCodeId(object.optString("userIdCard"));
			info.setBank(object.optString("bankName"));
		}
		return info;
	}

	public void setStateTf(int stateTf) {
		this.stateTf = stateTf;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getMyClassName() {
		return myClassName;
	}

	public void setMyClassName(String myClassName) {
		this.myClassName = myClassName;
	}

	public String getCodeId() {
		return codeId;
	}
	
	public void setMyClassId(String myClassId) {
		this.myClassId = myClassId;
	}

	public String getBank() {
		return bank;
	}

	public void setCodeId(String codeId) {
		this.codeId = codeId;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}
}
