/*
 * Binds the unit price list layout, which must contain the ListView list_view_unitprice. bind
 * checks for that one view, throws with its resource name if it is absent, and otherwise wraps the
 * root. inflate inflates the layout, optionally attaches it, and then calls bind. Only the root is
 * stored.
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

public final class FragmentPieceworkUnitpriceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ListView argument is not kept. getRoot is the only way this binding exposes its views.
   */
  private FragmentPieceworkUnitpriceListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listViewUnitprice) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPieceworkUnitpriceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for LayoutParams but unattached. A true attachToParent then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_piecework_unitprice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPieceworkUnitpriceListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // There is only one required view, so a break here always means list_view_unitprice was not
    // found under rootView.
    missingId: {
      id = R.id.list_view_unitprice;
      ListView listViewUnitprice = rootView.findViewById(id);
      if (listViewUnitprice == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout, even after the list
      // lookup has succeeded.
      return new FragmentPieceworkUnitpriceListBinding((LinearLayout) rootView, listViewUnitprice);
    }
    // The message uses the resource name of list_view_unitprice, not its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
