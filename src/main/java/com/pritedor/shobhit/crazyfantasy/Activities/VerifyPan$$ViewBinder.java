/*
 * Copies each view of a VerifyPan layout into the matching field of a VerifyPan target, and clears
 * those same fields again. bind looks up every view by its resource id through the ButterKnife
 * Finder and casts it to the field's declared type. unbind sets every field that bind filled back
 * to null. The two methods must list the same fields: a field added to only one of them is either
 * never filled or still held after unbinding.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.support.design.widget.TextInputEditText;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chaos.view.PinView;
import com.pritedor.shobhit.crazyfantasy.R;

/**
 * T is bounded by VerifyPan, so this class writes straight into the target's fields. It can do
 * that only because those fields are package-private and this class is in the same package as
 * VerifyPan.
 */
public class VerifyPan$$ViewBinder<T extends VerifyPan> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills all the view fields in one pass. For each one, findRequiredView searches source for
     * the id and is given the quoted field text so a missing view can be reported by field name.
     * castView then converts the view to the field type, with the same id and text for its own
     * report. Every lookup is required, so a layout without one of these ids stops binding at that
     * field. VerifyPan binds itself, so source is the activity.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.select = (Button) finder.castView((View) finder.findRequiredView(source, R.id.select, "field 'select'"), R.id.select, "field 'select'");
        target.file_parent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.file_parent, "field 'file_parent'"), R.id.file_parent, "field 'file_parent'");
        target.thumbnail = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.thumbnail, "field 'thumbnail'"), R.id.thumbnail, "field 'thumbnail'");
        target.file_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.file_name, "field 'file_name'"), R.id.file_name, "field 'file_name'");
        // castView's target type must match the field's declared type in VerifyPan. name, pan_nu
        // and dob are plain EditText, while mobile, email and the account fields are
        // TextInputEditText. Changing the type on only one side makes the cast or the assignment
        // fail.
        target.name = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.pan_nu = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.pan_nu, "field 'pan_nu'"), R.id.pan_nu, "field 'pan_nu'");
        target.dob = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.dob, "field 'dob'"), R.id.dob, "field 'dob'");
        target.state = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.state, "field 'state'"), R.id.state, "field 'state'");
        target.upload = (Button) finder.castView((View) finder.findRequiredView(source, R.id.upload, "field 'upload'"), R.id.upload, "field 'upload'");
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.verify_mobile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.verify_mobile, "field 'verify_mobile'"), R.id.verify_mobile, "field 'verify_mobile'");
        target.mobile = (TextInputEditText) finder.castView((View) finder.findRequiredView(source, R.id.mobile, "field 'mobile'"), R.id.mobile, "field 'mobile'");
        target.pinView = (PinView) finder.castView((View) finder.findRequiredView(source, R.id.pinView, "field 'pinView'"), R.id.pinView, "field 'pinView'");
        target.verify_mobile_button = (Button) finder.castView((View) finder.findRequiredView(source, R.id.verify_mobile_button, "field 'verify_mobile_button'"), R.id.verify_mobile_button, "field 'verify_mobile_button'");
        target.verify = (Button) finder.castView((View) finder.findRequiredView(source, R.id.verify, "field 'verify'"), R.id.verify, "field 'verify'");
        target.verified_mobile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.verified_mobile, "field 'verified_mobile'"), R.id.verified_mobile, "field 'verified_mobile'");
        target.mobile_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mobile_num, "field 'mobile_num'"), R.id.mobile_num, "field 'mobile_num'");
        // mobile_email_main_parent, pan_main_parent and acc_mainParent are the three scrolling
        // panels that VerifyPan's tab handlers show one at a time.
        target.mobile_email_main_parent = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.mobile_email_main_parent, "field 'mobile_email_main_parent'"), R.id.mobile_email_main_parent, "field 'mobile_email_main_parent'");
        target.pan_main_parent = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.pan_main_parent, "field 'pan_main_parent'"), R.id.pan_main_parent, "field 'pan_main_parent'");
        target.email_verify_parent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.email_verify_parent, "field 'email_verify_parent'"), R.id.email_verify_parent, "field 'email_verify_parent'");
        target.email = (TextInputEditText) finder.castView((View) finder.findRequiredView(source, R.id.email, "field 'email'"), R.id.email, "field 'email'");
        target.pinView_email = (PinView) finder.castView((View) finder.findRequiredView(source, R.id.pinView_email, "field 'pinView_email'"), R.id.pinView_email, "field 'pinView_email'");
        target.verify_email_button = (Button) finder.castView((View) finder.findRequiredView(source, R.id.verify_email_button, "field 'verify_email_button'"), R.id.verify_email_button, "field 'verify_email_button'");
        target.verify_email = (Button) finder.castView((View) finder.findRequiredView(source, R.id.verify_email, "field 'verify_email'"), R.id.verify_email, "field 'verify_email'");
        target.verified_email = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.verified_email, "field 'verified_email'"), R.id.verified_email, "field 'verified_email'");
        target.email_num = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.email_num, "field 'email_num'"), R.id.email_num, "field 'email_num'");
        target.edit_mobile = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.edit_mobile, "field 'edit_mobile'"), R.id.edit_mobile, "field 'edit_mobile'");
        target.email_cat = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.email_cat, "field 'email_cat'"), R.id.email_cat, "field 'email_cat'");
        target.pan_cat = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pan_cat, "field 'pan_cat'"), R.id.pan_cat, "field 'pan_cat'");
        target.bank_cat = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bank_cat, "field 'bank_cat'"), R.id.bank_cat, "field 'bank_cat'");
        target.status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.status, "field 'status'"), R.id.status, "field 'status'");
        target.fill_pan_parent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fill_pan_parent, "field 'fill_pan_parent'"), R.id.fill_pan_parent, "field 'fill_pan_parent'");
        target.pan_verified_lay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pan_verified_lay, "field 'pan_verified_lay'"), R.id.pan_verified_lay, "field 'pan_verified_lay'");
        target.pan_status_lay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.pan_status_lay, "field 'pan_status_lay'"), R.id.pan_status_lay, "field 'pan_status_lay'");
        // The three selector fields are typed View, so they are assigned straight from
        // findRequiredView with no castView step, and any view class in the layout is accepted for
        // them.
        target.email_selector = (View) finder.findRequiredView(source, R.id.email_selector, "field 'email_selector'");
        target.pan_selector = (View) finder.findRequiredView(source, R.id.pan_selector, "field 'pan_selector'");
        target.bank_selector = (View) finder.findRequiredView(source, R.id.bank_selector, "field 'bank_selector'");
        target.acc_mainParent = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.acc_mainParent, "field 'acc_mainParent'"), R.id.acc_mainParent, "field 'acc_mainParent'");
        target.checque_select = (Button) finder.castView((View) finder.findRequiredView(source, R.id.checque_select, "field 'checque_select'"), R.id.checque_select, "field 'checque_select'");
        // The _acc fields repeat the preview group above (file_parent, thumbnail, file_name) for
        // the cheque image shown on the bank panel.
        target.file_parent_acc = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.file_parent_acc, "field 'file_parent_acc'"), R.id.file_parent_acc, "field 'file_parent_acc'");
        target.thumbnail_acc = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.thumbnail_acc, "field 'thumbnail_acc'"), R.id.thumbnail_acc, "field 'thumbnail_acc'");
        target.file_name_acc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.file_name_acc, "field 'file_name_acc'"), R.id.file_name_acc, "field 'file_name_acc'");
        target.acc_name = (TextInputEditText) finder.castView((View) finder.findRequiredView(source, R.id.acc_name, "field 'acc_name'"), R.id.acc_name, "field 'acc_name'");
        target.acc_num = (TextInputEditText) finder.castView((View) finder.findRequiredView(source, R.id.acc_num, "field 'acc_num'"), R.id.acc_num, "field 'acc_num'");
        target.bank_name = (TextInputEditText) finder.castView((View) finder.findRequiredView(source, R.id.bank_name, "field 'bank_name'"), R.id.bank_name, "field 'bank_name'");
        target.branch = (TextInputEditText) finder.castView((View) finder.findRequiredView(source, R.id.branch, "field 'branch'"), R.id.branch, "field 'branch'");
        target.ifsc = (TextInputEditText) finder.castView((View) finder.findRequiredView(source, R.id.ifsc, "field 'ifsc'"), R.id.ifsc, "field 'ifsc'");
        target.address = (TextInputEditText) finder.castView((View) finder.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'");
        target.city = (TextInputEditText) finder.castView((View) finder.findRequiredView(source, R.id.city, "field 'city'"), R.id.city, "field 'city'");
        target.state_acc = (TextInputEditText) finder.castView((View) finder.findRequiredView(source, R.id.state_acc, "field 'state_acc'"), R.id.state_acc, "field 'state_acc'");
        target.upload_acc = (Button) finder.castView((View) finder.findRequiredView(source, R.id.upload_acc, "field 'upload_acc'"), R.id.upload_acc, "field 'upload_acc'");
        target.acc_verified_lay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.acc_verified_lay, "field 'acc_verified_lay'"), R.id.acc_verified_lay, "field 'acc_verified_lay'");
        target.acc_status_lay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.acc_status_lay, "field 'acc_status_lay'"), R.id.acc_status_lay, "field 'acc_status_lay'");
        target.acc_fill_parent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.acc_fill_parent, "field 'acc_fill_parent'"), R.id.acc_fill_parent, "field 'acc_fill_parent'");
        target.acc_status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.acc_status, "field 'acc_status'"), R.id.acc_status, "field 'acc_status'");
    }

    /**
     * Nulls every field that bind assigned, in the same order, so the target stops holding views
     * once it is unbound. It reads nothing from the layout, so it can run after the views are
     * gone.
     */
    @Override
    public void unbind(T target) {
        target.select = null;
        target.file_parent = null;
        target.thumbnail = null;
        target.file_name = null;
        target.name = null;
        target.pan_nu = null;
        target.dob = null;
        target.state = null;
        target.upload = null;
        target.toolbar = null;
        target.verify_mobile = null;
        target.mobile = null;
        target.pinView = null;
        target.verify_mobile_button = null;
        target.verify = null;
        target.verified_mobile = null;
        target.mobile_num = null;
        target.mobile_email_main_parent = null;
        target.pan_main_parent = null;
        target.email_verify_parent = null;
        target.email = null;
        target.pinView_email = null;
        target.verify_email_button = null;
        target.verify_email = null;
        target.verified_email = null;
        target.email_num = null;
        target.edit_mobile = null;
        target.email_cat = null;
        target.pan_cat = null;
        target.bank_cat = null;
        target.status = null;
        target.fill_pan_parent = null;
        target.pan_verified_lay = null;
        target.pan_status_lay = null;
        target.email_selector = null;
        target.pan_selector = null;
        target.bank_selector = null;
        target.acc_mainParent = null;
        target.checque_select = null;
        target.file_parent_acc = null;
        target.thumbnail_acc = null;
        target.file_name_acc = null;
        target.acc_name = null;
        target.acc_num = null;
        target.bank_name = null;
        target.branch = null;
        target.ifsc = null;
        target.address = null;
        target.city = null;
        target.state_acc = null;
        target.upload_acc = null;
        target.acc_verified_lay = null;
        target.acc_status_lay = null;
        target.acc_fill_parent = null;
        target.acc_status = null;
    }
}
