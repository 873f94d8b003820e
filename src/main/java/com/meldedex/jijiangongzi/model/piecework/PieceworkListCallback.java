package com.meldedex.jijiangongzi.model.piecework;

/**
 * Notified once piecework entries have loaded, receiving an int id.
 */
public interface PieceworkListCallback {
  void onPieceworkLoaded(int deletedId);
}
