/*
 * Binds EditPersonBriefActivity's single brief EditText from R.id.et_brief on ButterKnife.bind and
 * clears it on unbind.
 */
package com.cyteza.android.cyteza.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;

public class EditPersonBriefActivity$$ViewBinder<T extends EditPersonBriefActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing et_brief view makes findRequiredView fail, with etBrief named in the message.
        view = finder.findRequiredView(source, R.id.et_brief, "field 'etBrief'");
        target.etBrief = finder.<EditText>castView(view, R.id.et_brief, "field 'etBrief'");
    }

    @Override public void unbind(T target) {
        target.etBrief = null;
    }
}
