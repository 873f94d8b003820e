package com.meldedex.jijiangongzi.model.piecework;

/**
 * Taps on a row of one day's records: its remark, its edit action and its delete action.
 */
public interface PieceworkOneDayListCallback {
    void onRemark(int pieceworkId);

    void onEdit(int pieceworkId);

    void onDelete(int pieceworkId);
}
