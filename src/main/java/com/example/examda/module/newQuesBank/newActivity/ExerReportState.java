/*
 * Plain holder for a title and three counters, count, position and total, plus the report activity
 * passed at construction. The setters store values as given, with no range checks and nothing
 * derived.
 */
package com.example.examda.module.newQuesBank.newActivity;

class ExerReportState {

    private String title;
    private int count,position,total;
    final NQ32_ExerReportActivity activity;

    ExerReportState(NQ32_ExerReportActivity activity){
        this.activity = activity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
