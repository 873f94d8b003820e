package com.meldedex.jijiangongzi.model.piecework;

/**
 * Notified when editing a listed unit price is confirmed, with its id.
 */
public interface UnitpriceListCallback {
  void onUnitpriceLoaded(int unitpriceId);
}
