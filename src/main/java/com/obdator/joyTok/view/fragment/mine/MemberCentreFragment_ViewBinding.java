/*
 * Fills MemberCentreFragment's four view fields from the inflated layout and clears them again on
 * unbind. Calling unbind twice throws.
 */
package com.obdator.joyTok.view.fragment.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdator.joyTok.R;
import com.obdator.mylibrary.utils.view.SelectableRoundedImageView;
import com.obdator.mylibrary.utils.view.TitleBar;

public class MemberCentreFragment_ViewBinding implements Unbinder {
    private MemberCentreFragment target;

    /**
     * Each lookup must succeed, or binding stops with an exception that names the field.
     */
    public MemberCentreFragment_ViewBinding(MemberCentreFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not of the given
        // class; the quoted text names the field in that error.
        target.taskTitle = Utils.findRequiredViewAsType(source, R.id.task_title, "field 'taskTitle'", TitleBar.class);
        target.memberCenterHead = Utils.findRequiredViewAsType(source, R.id.member_center_head, "field 'memberCenterHead'", SelectableRoundedImageView.class);
        target.memberCenterAccount = Utils.findRequiredViewAsType(source, R.id.member_center_account, "field 'memberCenterAccount'", TextView.class);
        target.memberPrivilegeRv = Utils.findRequiredViewAsType(source, R.id.member_privilege_rv, "field 'memberPrivilegeRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MemberCentreFragment target = this.target;
        // target becomes null after the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are nulled so it no longer holds the old views.
        target.taskTitle = null;
        target.memberCenterHead = null;
        target.memberCenterAccount = null;
        target.memberPrivilegeRv = null;
    }
}
