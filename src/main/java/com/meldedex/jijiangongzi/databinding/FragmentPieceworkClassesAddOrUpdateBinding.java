/*
 * Binds the add-or-update form for piecework classes. inflate creates the layout, attaches it to
 * parent only on request, and hands the root to bind. bind checks for the save button first and
 * then the name field. The first one missing ends the lookup with an exception naming its id;
 * otherwise both views are wrapped together with the root.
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

public final class FragmentPieceworkClassesAddOrUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Save button found under btn_save_current. The unit-price form binding uses the same id.
   */
  @NonNull
  public final ButtonView saveButton;

  @NonNull
  public final EditText nameEdit;

  private FragmentPieceworkClassesAddOrUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonView saveButton, @NonNull EditText nameEdit) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.nameEdit = nameEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates detached, so parent only supplies LayoutParams. With attachToParent true,
   * parent has to be non-null for addView.
   */
  @NonNull
  public static FragmentPieceworkClassesAddOrUpdateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_piecework_classes_add_or_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPieceworkClassesAddOrUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Breaking out of this labeled block skips the return and keeps id set to the view that
    // failed. If both views were missing, btn_save_current would be the one reported.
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

      // The root must be a LinearLayout. The cast runs only after both lookups have succeeded.
      return new FragmentPieceworkClassesAddOrUpdateBinding((LinearLayout) rootView, saveButton,
          nameEdit);
    }
    // Runs only after a break, so id always holds the missing view's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
