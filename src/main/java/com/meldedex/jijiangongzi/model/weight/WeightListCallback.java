/*
 * Two callbacks that each pass a weight entry's id, one on load and one on delete.
 */
package com.meldedex.jijiangongzi.model.weight;

/**
 * 回调接口
 */
public interface WeightListCallback {
    void onWeightLoaded(int deletedId);

    void onWeightDeleted(int deletedId);
}
