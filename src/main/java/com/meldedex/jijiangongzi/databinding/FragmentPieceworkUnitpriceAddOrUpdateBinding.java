/*
 * Binds the add-or-update form for unit prices: a save button, a name field and a unit-price
 * field. inflate creates the layout detached, adds it to parent if asked, and delegates to bind.
 * bind checks the three ids in a fixed order and stops with an exception naming the first absent
 * one. When all three are present, they are wrapped together with the root, which is cast to
 * LinearLayout.
 */
package com.meldedex.jijiangongzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldedex.jijiangongzi.R;
import com.xuexiang.xui.widget.button.ButtonView;

public final class FragmentPieceworkUnitpriceAddOrUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView saveButton;

  @NonNull
  public final EditText nameEdit;

  /**
   * Field found under edittext_unitprice. It is the only view that sets this form apart from the
   * class form, which shares the save and name ids.
   */
  @NonNull
  public final EditText unitPriceEdit;

  private FragmentPieceworkUnitpriceAddOrUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView saveButton, @NonNull EditText nameEdit, @NonNull EditText unitPriceEdit) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.nameEdit = nameEdit;
    this.unitPriceEdit = unitPriceEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPieceworkUnitpriceAddOrUpdateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes LayoutParams here. A true attachToParent with a null parent would
    // fail at addView.
    View root = inflater.inflate(R.layout.fragment_piecework_unitprice_add_or_update, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPieceworkUnitpriceAddOrUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // The id is set before each findViewById, so a break carries out the id that failed. If the
    // name and price fields were both missing, edittext_name would be reported because it comes
    // first.
    missingId: {
      id = R.id.btn_save_current;
      ButtonView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.edittext_name;
      EditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.edittext_unitprice;
      EditText unitPriceEdit = rootView.findViewById(id);
      if (unitPriceEdit == null) {
        break missingId;
      }

      // The root must be a LinearLayout. This cast is reached only after all three views have been
      // found.
      return new FragmentPieceworkUnitpriceAddOrUpdateBinding((LinearLayout) rootView, saveButton,
          nameEdit, unitPriceEdit);
    }
    // Converts the failing id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
