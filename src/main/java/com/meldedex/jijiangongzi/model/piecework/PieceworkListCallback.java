package com.meldedex.jijiangongzi.model.piecework;

/**
 * Notified when a listed record's remark link is tapped, with the record's id.
 */
public interface PieceworkListCallback {
  void onRemarkClick(int pieceworkId);
}
