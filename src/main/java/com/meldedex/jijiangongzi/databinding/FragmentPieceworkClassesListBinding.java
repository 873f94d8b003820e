/*
 * Binds the piecework class list layout, which requires a single ListView. bind confirms that
 * list_view_class exists and then wraps the root. inflate follows the same path after inflating,
 * and attaches to parent first when asked. The ListView is passed to the constructor, but the only
 * field kept is the root.
 */
package com.meldedex.jijiangongzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.jijiangongzi.R;

public final class FragmentPieceworkClassesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Takes the found ListView but stores only the root, so callers reach the list through getRoot.
   */
  private FragmentPieceworkClassesListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewClass) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPieceworkClassesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for LayoutParams only. Attaching is done below, and only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_piecework_classes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPieceworkClassesListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // With a single lookup, any failure here always reports list_view_class.
    missingId: {
      id = R.id.list_view_class;
      ListView listViewClass = rootView.findViewById(id);
      if (listViewClass == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when the list was found.
      return new FragmentPieceworkClassesListBinding((LinearLayout) rootView, listViewClass);
    }
    // The id is resolved to a resource name, so the message shows its readable name rather than a
    // raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
