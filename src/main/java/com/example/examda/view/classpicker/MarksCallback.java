/*
 * Callback that receives a GetMarks result through its one method.
 */
package com.example.examda.view.classpicker;

import com.example.examda.entitys.GetMarks;

public interface MarksCallback {
	public void onMarksReceived(GetMarks marks);
}
