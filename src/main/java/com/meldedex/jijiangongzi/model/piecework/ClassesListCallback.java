package com.meldedex.jijiangongzi.model.piecework;

/**
 * Notified once the class list has loaded, receiving an int id.
 */
public interface ClassesListCallback {
  void onClassesLoaded(int deletedId);
}
