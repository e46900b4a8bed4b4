/*
 * Connects testFragment's view fields to a layout root. The constructor looks up each id, checks
 * it, casts it and stores the view in the matching field. It also gives the playnext button a
 * debounced click listener that calls onViewClicked. unbind undoes all of this once: it clears the
 * fields and the listener.
 */
package com.obdator.joyTok.view.fragment.homevideo;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.viewpager.VerticalViewPager;

public class testFragment_ViewBinding implements Unbinder {
  private testFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View playnextView;

  public testFragment_ViewBinding(final testFragment target, View source) {
    this.target = target;

    View view;
    target.mviewvideo = Utils.findRequiredViewAsType(source, R.id.mviewvideo, "field 'mviewvideo'", VideoView.class);
    target.mverticalviewpager = Utils.findRequiredViewAsType(source, R.id.mverticalviewpager, "field 'mverticalviewpager'", VerticalViewPager.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.mSurfaceView, "field 'mSurfaceView'", TextureView.class);
    // Looked up and cast in two steps because the same view also needs the listener. The
    // description names both the field and the method for the lookup's error message.
    view = Utils.findRequiredView(source, R.id.playnext, "field 'playnext' and method 'onViewClicked'");
    target.playnext = Utils.castView(view, R.id.playnext, "field 'playnext'", Button.class);
    playnextView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so
    // onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.onpause = Utils.findRequiredViewAsType(source, R.id.onpause, "field 'onpause'", Button.class);
    target.onplay = Utils.findRequiredViewAsType(source, R.id.onplay, "field 'onplay'", Button.class);
  }

  @Override
  public void unbind() {
    testFragment target = this.target;
    // The target is cleared on the first call, so a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mviewvideo = null;
    target.mverticalviewpager = null;
    target.mSurfaceView = null;
    target.playnext = null;
    target.onpause = null;
    target.onplay = null;

    // Removing the listener releases its reference to the fragment held through the anonymous
    // class.
    playnextView.setOnClickListener(null);
    playnextView = null;
  }
}
