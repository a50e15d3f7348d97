/*
 * Carries one page of a list reply: the total count, the page index and size, and the items as an
 * untyped Object. It also carries two marks that only some lists use: a page mark for lists paged
 * by marker, and a list of tags.
 */
package com.example.examda.entitys;

/**
 * 分页结果.
 *
 * @param <T> the item type
 */
public class PageResult<T> {
    /** 总数. */
    private int count;
    /** 当前页. */
    private int pageIndex;
    /** 每页条数. */
    private int pageSize;
    /** 数据. */
    private Object data;

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotal() {
        return count;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getCurrentPage() {
        return pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setList(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    /** 总页数: the count over the page size, rounded up. */
    public int getTotalPages() {
        // Rounds up by adding pageSize - 1 before the integer division: count 21 and size 10 give
        // 30 / 10 = 3, and count 20 gives 29 / 10 = 2. A size of 0 or less returns 0 instead of
        // dividing by zero.
        return pageSize <= 0 ? 0 : (count + pageSize - 1) / pageSize;
    }

    /** 翻页标记: where the next page starts (weekly news). */
    private String pageMark;
    /** 1: 最后一页. */
    private int pageState;

    public void setPageMark(String pageMark) {
        this.pageMark = pageMark;
    }

    public String getPageMark() {
        return pageMark;
    }

    public void setPageState(int pageState) {
        this.pageState = pageState;
    }

    public int getPageState() {
        return pageState;
    }

    /** 标签 shown above the items (course evaluations). */
    private java.util.List<AnswerList> tags = new java.util.ArrayList<AnswerList>();

    public void setTags(java.util.List<AnswerList> tags) {
        this.tags = tags;
    }

    public java.util.List<AnswerList> getTags() {
        return tags;
    }
}
