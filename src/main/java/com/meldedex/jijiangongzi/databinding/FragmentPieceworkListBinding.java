/*
 * Binds the piecework list screen: the calendar image, the record RecyclerView, the class and unit
 * spinners, the date range texts, and the amount texts. bind looks up sixteen views in a fixed
 * order, and the first missing one aborts with an exception naming it. When all are present, it
 * builds the binding from the root cast to LinearLayout. The title texts and yuanText must exist
 * for bind to succeed, but only eleven views become public fields alongside the root.
 */
package com.meldedex.jijiangongzi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.meldedex.jijiangongzi.R;

public final class FragmentPieceworkListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under imageview_calendar, the same id the chart layout uses. Each binding only searches
   * its own root, so the shared id causes no clash.
   */
  @NonNull
  public final AppCompatImageView calendarImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner classesSpinner;

  @NonNull
  public final Spinner unitSpinner;

  /**
   * The butie, koukuan, total money, work money and work num texts are the value views. Their
   * matching title views are checked in bind but not kept as fields.
   */
  @NonNull
  public final TextView butieText;

  @NonNull
  public final TextView dateEndText;

  @NonNull
  public final TextView dateStartText;

  @NonNull
  public final TextView koukuanText;

  @NonNull
  public final TextView totalMoneyText;

  @NonNull
  public final TextView workMoneyText;

  @NonNull
  public final TextView workNumText;

  /**
   * Private and called only from bind. The argument order matches the lookup order in bind, not
   * the order of the fields.
   */
  private FragmentPieceworkListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView calendarImage, @NonNull RecyclerView recyclerView,
      @NonNull Spinner classesSpinner, @NonNull Spinner unitSpinner, @NonNull TextView butieText,
      @NonNull TextView butieTitleText, @NonNull TextView dateEndText,
      @NonNull TextView dateStartText, @NonNull TextView koukuanText,
      @NonNull TextView koukuanTitleText, @NonNull TextView totalMoneyText,
      @NonNull TextView workMoneyText, @NonNull TextView workMoneyTitleText,
      @NonNull TextView workNumText, @NonNull TextView workNumTitleText,
      @NonNull TextView yuanText) {
    this.rootView = rootView;
    this.calendarImage = calendarImage;
    this.recyclerView = recyclerView;
    this.classesSpinner = classesSpinner;
    this.unitSpinner = unitSpinner;
    this.butieText = butieText;
    this.dateEndText = dateEndText;
    this.dateStartText = dateStartText;
    this.koukuanText = koukuanText;
    this.totalMoneyText = totalMoneyText;
    this.workMoneyText = workMoneyText;
    this.workNumText = workNumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPieceworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_piecework_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPieceworkListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    // Lookups run from imageview_calendar through tv_yuan. Because id is overwritten before each
    // findViewById, the id left after a break is the first missing view in that sequence. For
    // example, if tv_butie_title and tv_yuan were both absent, only tv_butie_title would be
    // reported.
    missingId: {
      id = R.id.imageview_calendar;
      AppCompatImageView calendarImage = rootView.findViewById(id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner_classes_name;
      Spinner classesSpinner = rootView.findViewById(id);
      if (classesSpinner == null) {
        break missingId;
      }

      id = R.id.spinner_unit_name;
      Spinner unitSpinner = rootView.findViewById(id);
      if (unitSpinner == null) {
        break missingId;
      }

      id = R.id.tv_butie;
      TextView butieText = rootView.findViewById(id);
      if (butieText == null) {
        break missingId;
      }

      // Title views such as this one only have to exist for the lookup to continue past them.
      id = R.id.tv_butie_title;
      TextView butieTitleText = rootView.findViewById(id);
      if (butieTitleText == null) {
        break missingId;
      }

      id = R.id.tv_date_end;
      TextView dateEndText = rootView.findViewById(id);
      if (dateEndText == null) {
        break missingId;
      }

      id = R.id.tv_date_start;
      TextView dateStartText = rootView.findViewById(id);
      if (dateStartText == null) {
        break missingId;
      }

      id = R.id.tv_koukuan;
      TextView koukuanText = rootView.findViewById(id);
      if (koukuanText == null) {
        break missingId;
      }

      id = R.id.tv_koukuan_title;
      TextView koukuanTitleText = rootView.findViewById(id);
      if (koukuanTitleText == null) {
        break missingId;
      }

      id = R.id.tv_total_money;
      TextView totalMoneyText = rootView.findViewById(id);
      if (totalMoneyText == null) {
        break missingId;
      }

      id = R.id.tv_work_money;
      TextView workMoneyText = rootView.findViewById(id);
      if (workMoneyText == null) {
        break missingId;
      }

      id = R.id.tv_work_money_title;
      TextView workMoneyTitleText = rootView.findViewById(id);
      if (workMoneyTitleText == null) {
        break missingId;
      }

      id = R.id.tv_work_num;
      TextView workNumText = rootView.findViewById(id);
      if (workNumText == null) {
        break missingId;
      }

      id = R.id.tv_work_num_title;
      TextView workNumTitleText = rootView.findViewById(id);
      if (workNumTitleText == null) {
        break missingId;
      }

      // Last check. Passing it means all sixteen views were found.
      id = R.id.tv_yuan;
      TextView yuanText = rootView.findViewById(id);
      if (yuanText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup has succeeded. A different root
      // type fails with ClassCastException, not with the missing-view message.
      return new FragmentPieceworkListBinding((LinearLayout) rootView, calendarImage, recyclerView,
          classesSpinner, unitSpinner, butieText, butieTitleText, dateEndText, dateStartText,
          koukuanText, koukuanTitleText, totalMoneyText, workMoneyText, workMoneyTitleText,
          workNumText, workNumTitleText, yuanText);
    }
    // Reached only through a break. getResourceName turns id into the package:type/entry name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
