/*
 * Holds two untyped values; callers must cast what getSecond returns back to the type they stored.
 */
package com.example.examda.module.newQuesBank.entitys;

public class ObjectPair {

	private Object first;
	private Object second;

	public void setFirst(Object first) {
		this.first = first;
	}

	public Object getSecond() {
		return second;
	}

	public void setSecond(Object second) {
		this.second = second;
	}

}
