/*
 * Wires the profile screen's widgets into a ProfileActivity by resource id and lets them go again.
 * bind looks up each of the fourteen views in the source, casts it to the type of the matching
 * field and stores it on the target. unbind sets those same fourteen fields back to null so the
 * target no longer holds the views. bind must run before the activity reads any of these fields.
 */
package com.pritedor.shobhit.crazyfantasy.Activities;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritedor.shobhit.crazyfantasy.R;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description passed with each id is used in the error message if that id is missing from
   * the layout or its view has the wrong type, so a broken layout fails here rather than later as
   * a null field. castView's generic return type is inferred from the field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each findRequiredView result must be cast and
    // stored before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.pin, "field 'pin'");
    target.pin = finder.castView(view, R.id.pin, "field 'pin'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.country, "field 'country'");
    target.country = finder.castView(view, R.id.country, "field 'country'");
    view = finder.findRequiredView(source, R.id.change, "field 'change'");
    target.change = finder.castView(view, R.id.change, "field 'change'");
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    target.group = finder.castView(view, R.id.group, "field 'group'");
    view = finder.findRequiredView(source, R.id.male, "field 'male'");
    target.male = finder.castView(view, R.id.male, "field 'male'");
    view = finder.findRequiredView(source, R.id.female, "field 'female'");
    target.female = finder.castView(view, R.id.female, "field 'female'");
    view = finder.findRequiredView(source, R.id.update, "field 'update'");
    target.update = finder.castView(view, R.id.update, "field 'update'");
    view = finder.findRequiredView(source, R.id.dob, "field 'dob'");
    target.dob = finder.castView(view, R.id.dob, "field 'dob'");
  }

  /**
   * Clears exactly the fields that bind sets, in any order; a field added to bind needs a matching
   * null here or the target keeps holding that view.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.email = null;
    target.password = null;
    target.address = null;
    target.pin = null;
    target.city = null;
    target.state = null;
    target.country = null;
    target.change = null;
    target.group = null;
    target.male = null;
    target.female = null;
    target.update = null;
    target.dob = null;
  }
}
