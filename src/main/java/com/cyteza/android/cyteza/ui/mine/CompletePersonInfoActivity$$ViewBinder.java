/*
 * Wires CompletePersonInfoActivity's name, city and school EditTexts and its complete button from
 * their layout ids when ButterKnife.bind runs. unbind clears all four references.
 */
package com.cyteza.android.cyteza.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.cyteza.android.cyteza.R;

public class CompletePersonInfoActivity$$ViewBinder<T extends CompletePersonInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView fails on a missing id and names the field in the message; castView
        // casts to the field's widget type.
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.<EditText>castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_city, "field 'etCity'");
        target.etCity = finder.<EditText>castView(view, R.id.et_city, "field 'etCity'");
        view = finder.findRequiredView(source, R.id.et_school, "field 'etSchool'");
        target.etSchool = finder.<EditText>castView(view, R.id.et_school, "field 'etSchool'");
        view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete'");
        target.btnComplete = finder.<Button>castView(view, R.id.btn_complete, "field 'btnComplete'");
    }

    @Override public void unbind(T target) {
        target.etName = null;
        target.etCity = null;
        target.etSchool = null;
        target.btnComplete = null;
    }
}
