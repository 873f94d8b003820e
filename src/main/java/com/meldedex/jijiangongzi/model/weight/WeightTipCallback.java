/*
 * Single-method callback that passes an int id to onTip.
 */
package com.meldedex.jijiangongzi.model.weight;

public interface WeightTipCallback {
    void onTip(int deletedId);
}
