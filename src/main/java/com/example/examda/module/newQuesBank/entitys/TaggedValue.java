/*
 * Wraps an untyped value with an index, a size and a state number set by its caller; nothing here
 * checks that index falls below size.
 */
package com.example.examda.module.newQuesBank.entitys;

public class TaggedValue{
	
	private Object value;
	private int index;
	private int size;
	private int state;
	
	public Object getValue() {
		return value;
	}
	
	public void setValue(Object value) {
		this.value = value;
	}
	
	public int getIndex() {
		return index;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
