package com.meldedex.jijiangongzi.model.piecework;

/**
 * Callbacks for one day's entries and for that day's added and deducted money.
 */
public interface PieceworkOneDayListCallback {
    void onDayLoaded(int deletedId);

    void onDayAddMoneyLoaded(int deletedId);

    void onDayDelMoneyLoaded(int deletedId);
}
