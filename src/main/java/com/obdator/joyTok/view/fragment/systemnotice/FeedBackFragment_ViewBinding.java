/*
 * Binds FeedBackFragment's views by id and routes clicks on the three tappable views into its
 * single onViewClicked. The constructor fills the fragment's fields and keeps the clickable views
 * in its own fields. unbind reverses both steps, so it can run only once per binding.
 */
package com.obdator.joyTok.view.fragment.systemnotice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.TitleBar;

public class FeedBackFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; that null is how a second unbind is detected.
   */
  private FeedBackFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View mllChooseView;

  private View mbtnFeedbackView;

  private View mrlChooseView;

  @UiThread
  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the message
    // names the field for that error.
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.mll_choose, "field 'mllChoose' and method 'onViewClicked'");
    target.mllChoose = Utils.castView(view, R.id.mll_choose, "field 'mllChoose'", LinearLayout.class);
    mllChooseView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onViewClicked, which
    // applies its own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.metInput = Utils.findRequiredViewAsType(source, R.id.met_input, "field 'metInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mbtn_feedback, "field 'mbtnFeedback' and method 'onViewClicked'");
    target.mbtnFeedback = Utils.castView(view, R.id.mbtn_feedback, "field 'mbtnFeedback'", Button.class);
    mbtnFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mtvFeedtype = Utils.findRequiredViewAsType(source, R.id.mtv_feedtype, "field 'mtvFeedtype'", TextView.class);
    target.mivPhoto = Utils.findRequiredViewAsType(source, R.id.miv_photo, "field 'mivPhoto'", ImageView.class);
    // mrl_choose has no field in the fragment; only its click is bound, so it is looked up by id
    // alone.
    view = Utils.findRequiredView(source, R.id.mrl_choose, "method 'onViewClicked'");
    mrlChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackFragment target = this.target;
    // Calling unbind a second time throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.mllChoose = null;
    target.metInput = null;
    target.mbtnFeedback = null;
    target.mtvFeedtype = null;
    target.mivPhoto = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
    mllChooseView.setOnClickListener(null);
    mllChooseView = null;
    mbtnFeedbackView.setOnClickListener(null);
    mbtnFeedbackView = null;
    mrlChooseView.setOnClickListener(null);
    mrlChooseView = null;
  }
}
