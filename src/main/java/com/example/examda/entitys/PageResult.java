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
}
