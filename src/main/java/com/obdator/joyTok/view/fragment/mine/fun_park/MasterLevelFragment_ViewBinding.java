/*
 * Connects MasterLevelFragment's annotated fields and its click handler to the views of the
 * inflated layout, then undoes that on unbind. The constructor finds each view by id and checks
 * its type, failing with a message that names the field if the view is missing. The avatar and
 * refresh views get debounced listeners that forward to onViewClicked. unbind clears the
 * fragment's fields and both listeners, and it may run only once per binding.
 */
package com.obdator.joyTok.view.fragment.mine.fun_park;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.SelectableRoundedImageView;
import com.obdator.mylibrary.utils.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MasterLevelFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null in unbind so that a second unbind call is
   * detected.
   */
  private MasterLevelFragment target;

  /**
   * Kept separately so unbind can remove the listener after the fragment's own fields have been
   * cleared.
   */
  private View invitePeopleIvView;

  private View mViewUpDataView;

  public MasterLevelFragment_ViewBinding(final MasterLevelFragment target, View source) {
    this.target = target;

    View view;
    target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TitleBar.class);
    target.activityIndex = Utils.findRequiredViewAsType(source, R.id.activity_index, "field 'activityIndex'", TextView.class);
    target.certificationTitleMi = Utils.findRequiredViewAsType(source, R.id.certification_title_mi, "field 'certificationTitleMi'", MagicIndicator.class);
    target.certificationPage = Utils.findRequiredViewAsType(source, R.id.certification_page, "field 'certificationPage'", ViewPager.class);
    target.trueRecommendationsNumTv = Utils.findRequiredViewAsType(source, R.id.true_recommendations_num_tv, "field 'trueRecommendationsNumTv'", TextView.class);
    target.allianceActiveIndexTv = Utils.findRequiredViewAsType(source, R.id.alliance_active_index_tv, "field 'allianceActiveIndexTv'", TextView.class);
    // Looked up without a type first, because the view serves both as a typed field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.invite_people_iv, "field 'invitePeopleIv' and method 'onViewClicked'");
    target.invitePeopleIv = Utils.castView(view, R.id.invite_people_iv, "field 'invitePeopleIv'", SelectableRoundedImageView.class);
    invitePeopleIvView = view;
    // The debouncing listener forwards to onViewClicked, which applies its own isFastClick check
    // as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.invitePeopleName = Utils.findRequiredViewAsType(source, R.id.invite_people_name, "field 'invitePeopleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mView_upData, "field 'mViewUpData' and method 'onViewClicked'");
    // Stored as a plain View, so no cast is needed.
    target.mViewUpData = view;
    mViewUpDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MasterLevelFragment target = this.target;
    // A second unbind fails here, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskTitle = null;
    target.activityIndex = null;
    target.certificationTitleMi = null;
    target.certificationPage = null;
    target.trueRecommendationsNumTv = null;
    target.allianceActiveIndexTv = null;
    target.invitePeopleIv = null;
    target.invitePeopleName = null;
    target.mViewUpData = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    invitePeopleIvView.setOnClickListener(null);
    invitePeopleIvView = null;
    mViewUpDataView.setOnClickListener(null);
    mViewUpDataView = null;
  }
}
