package com.meldedex.jijiangongzi.model.piecework;

/**
 * Notified when editing a listed shift is confirmed, with its id.
 */
public interface ClassesListCallback {
  void onClassesLoaded(int classesId);
}
