/*
 * Holds one question bank's display text and the user's counts for it. Nothing here parses JSON,
 * so whatever builds an instance must call the setters itself. Any field left unset keeps Java's
 * default of null or 0.
 */
package com.example.examda.module.newQuesBank.entitys;

public class BankInfo {
	
	protected String name;
	protected String bankId;
	protected String imageUrl;
	protected String description;
	protected String summary;
	/**
	 * No check ties done to total or rank to anything else; the class keeps whatever ints the
	 * caller sets, negative ones included.
	 */
	protected int total;
	protected int done;
	protected int rank;
	protected String category;
	protected int level;
	protected int sortOrder;
	
	public BankInfo() {
		super();
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBankId() {
		return bankId;
	}

	public void setBankId(String bankId) {
		this.bankId = bankId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setDone(int done) {
		this.done = done;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

}
