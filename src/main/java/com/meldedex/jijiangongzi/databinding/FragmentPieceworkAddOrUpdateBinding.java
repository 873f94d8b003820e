/*
 * Finds each view of the add-or-update page's layout by id once and keeps it as a typed final
 * field, so the page does no lookups of its own. inflate builds the view tree and passes it to
 * bind. bind either returns a binding with every field set or throws, naming the first id it could
 * not find. The private constructor is called only from bind, so a binding never has a missing
 * view.
 */
package com.meldedex.jijiangongzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.meldedex.jijiangongzi.R;

/**
 * Binds fragment_piecework_add_or_update: the date header, the calendar, the list headers, the
 * day total and the day's record list under a LinearLayout root.
 */
public final class FragmentPieceworkAddOrUpdateBinding implements ViewBinding {
  /**
   * The inflated layout's top view, which getRoot returns. bind casts the root to LinearLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final CalendarLayout calendarLayout;
  @NonNull
  public final CalendarView calendarView;
  @NonNull
  public final TextView editDate;
  @NonNull
  public final LinearLayout layoutClasses;
  @NonNull
  public final LinearLayout layoutEdit;
  @NonNull
  public final LinearLayout layoutHeaderClasses;
  @NonNull
  public final LinearLayout layoutHeaderUnitprice;
  @NonNull
  public final LinearLayout layoutUnitprices;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView tvLunar;
  @NonNull
  public final TextView tvMonthDay;
  @NonNull
  public final TextView tvPiecesPrincetype;
  /**
   * Held as a LinearLayout despite its name, so the view with id tv_total must be a LinearLayout.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout tvTotal;
  @NonNull
  public final TextView tvTotalMoney;
  @NonNull
  public final TextView tvYear;
  private FragmentPieceworkAddOrUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayout,
      @NonNull CalendarView calendarView,
      @NonNull TextView editDate,
      @NonNull LinearLayout layoutClasses,
      @NonNull LinearLayout layoutEdit,
      @NonNull LinearLayout layoutHeaderClasses,
      @NonNull LinearLayout layoutHeaderUnitprice,
      @NonNull LinearLayout layoutUnitprices,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView tvLunar,
      @NonNull TextView tvMonthDay,
      @NonNull TextView tvPiecesPrincetype,
      @NonNull LinearLayout tvTotal,
      @NonNull TextView tvTotalMoney,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.editDate = editDate;
    this.layoutClasses = layoutClasses;
    this.layoutEdit = layoutEdit;
    this.layoutHeaderClasses = layoutHeaderClasses;
    this.layoutHeaderUnitprice = layoutHeaderUnitprice;
    this.layoutUnitprices = layoutUnitprices;
    this.recyclerView = recyclerView;
    this.tvLunar = tvLunar;
    this.tvMonthDay = tvMonthDay;
    this.tvPiecesPrincetype = tvPiecesPrincetype;
    this.tvTotal = tvTotal;
    this.tvTotalMoney = tvTotalMoney;
    this.tvYear = tvYear;
  }

  /**
   * Satisfies ViewBinding, so callers such as the page base class can take the root view without
   * knowing the concrete type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentPieceworkAddOrUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the layout's own layout parameters are resolved against
    // it, but the view is not added yet. Adding happens below, only when asked.
    View root = inflater.inflate(R.layout.fragment_piecework_add_or_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same id checks run whether or not the view was attached.
    return bind(root);
  }

  /**
   * Looks the views up in field order, so when several are missing the exception names the first
   * of them.
   */
  @NonNull
  public static FragmentPieceworkAddOrUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.calendar_layout;
      CalendarLayout calendarLayout = rootView.findViewById(id);
      if (calendarLayout == null) {
        // Leaves the labeled block at once, so the lookups after this one are skipped.
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.edit_date;
      TextView editDate = rootView.findViewById(id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.layout_classes;
      LinearLayout layoutClasses = rootView.findViewById(id);
      if (layoutClasses == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = rootView.findViewById(id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_header_classes;
      LinearLayout layoutHeaderClasses = rootView.findViewById(id);
      if (layoutHeaderClasses == null) {
        break missingId;
      }

      id = R.id.layout_header_unitprice;
      LinearLayout layoutHeaderUnitprice = rootView.findViewById(id);
      if (layoutHeaderUnitprice == null) {
        break missingId;
      }

      id = R.id.layout_unitprices;
      LinearLayout layoutUnitprices = rootView.findViewById(id);
      if (layoutUnitprices == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_lunar;
      TextView tvLunar = rootView.findViewById(id);
      if (tvLunar == null) {
        break missingId;
      }

      id = R.id.tv_month_day;
      TextView tvMonthDay = rootView.findViewById(id);
      if (tvMonthDay == null) {
        break missingId;
      }

      id = R.id.tv_pieces_princetype;
      TextView tvPiecesPrincetype = rootView.findViewById(id);
      if (tvPiecesPrincetype == null) {
        break missingId;
      }

      id = R.id.tv_total;
      LinearLayout tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView tvTotalMoney = rootView.findViewById(id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found their view. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new FragmentPieceworkAddOrUpdateBinding((LinearLayout) rootView, calendarLayout,
          calendarView, editDate, layoutClasses, layoutEdit, layoutHeaderClasses, layoutHeaderUnitprice,
          layoutUnitprices, recyclerView, tvLunar, tvMonthDay, tvPiecesPrincetype, tvTotal,
          tvTotalMoney, tvYear);
    }
    // getResourceName gives the full package:type/entry name, such as one ending in :id/tv_year,
    // which makes the message point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout lacks a view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
