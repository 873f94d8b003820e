/*
 * Holds paging state and derives the page count, the next page and a window of page numbers around
 * the current page. The four-argument constructor and calculatePages compute the same derived
 * fields in the same way. calculatePages unboxes pageNum, pageSize, totalCount and windowSize, so
 * all four must be non-null before it runs.
 */
package com.meldedex.jijiangongzi.model;

public class MyPage {
    private Long pageNum;
    private Long pageSize;
    private Long totalCount;
    private Long windowSize; // 每页显示的页码数量
    private Long totalPages;
    private Long lastPage;
    private Long nextPage;
    private Long startPage;
    private Long endPage;


    public MyPage() {
    }

    public MyPage(long pageNum, Long pageSize, Long totalCount, Long windowSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.totalCount = totalCount;
        this.windowSize = windowSize;
        // Rounds the page count up: 45 items at 10 per page gives ceil(4.5) = 5 pages. With zero
        // items there are 0 pages, so nextPage and endPage become 0.
        this.totalPages = (long) Math.ceil((double) totalCount / pageSize);
        this.lastPage = totalPages;
        this.nextPage = Math.min(pageNum + 1, lastPage);
        // Centres the window on pageNum, then pulls startPage back when the window hits lastPage.
        // For example, pageNum 9, windowSize 4 and lastPage 10 give start 7 and end 10; since 10 -
        // 7 < 4, start moves to 6.
        startPage = Math.max(pageNum - windowSize / 2, 1L);
        endPage = Math.min(startPage + windowSize, lastPage);
        if (endPage - startPage < windowSize) {
            startPage = Math.max(endPage - windowSize, 1L);
        }
    }

    /**
     * Recomputes every derived field from the current inputs, for example after setPageNum changes
     * the page.
     */
    public void calculatePages() {
        totalPages = (long) Math.ceil((double) totalCount / pageSize);
        lastPage = totalPages;
        nextPage = Math.min(pageNum + 1, lastPage);
        startPage = Math.max(
                pageNum - windowSize / 2,
                1L
        );
        endPage = Math.min(startPage + windowSize, lastPage);
        if (endPage - startPage < windowSize) {
            startPage = Math.max(endPage - windowSize, 1L);
        }
    }

    public Long getPageNum() {
        return pageNum;
    }

    public Long getNextPage() {
        return nextPage;
    }

    public Long getTotalPages() {
        return totalPages;
    }

    public Long getPageSize() {
        return pageSize;
    }

    public void setPageNum(Long pageNum) {
        this.pageNum = pageNum;
    }

}
