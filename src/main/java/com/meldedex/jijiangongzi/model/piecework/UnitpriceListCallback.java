package com.meldedex.jijiangongzi.model.piecework;

/**
 * Notified once unit prices have loaded, receiving an int id.
 */
public interface UnitpriceListCallback {
  void onUnitpriceLoaded(int deletedId);
}
