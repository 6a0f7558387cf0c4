/*
 * Holds typed, final references to the views of the activity_resume layout under a LinearLayout
 * root. Those views are a back container, five text inputs, a radio group and two radio buttons,
 * and a save button. Either inflate overload builds the view tree and hands it to bind. Callers
 * that already have the tree can call bind directly. bind looks up every required view by id and
 * creates the instance only when all ten are found, so a binding never holds a null reference. The
 * references are set once in the private constructor, so each binding stays tied to the one tree
 * it was built from.
 */
package com.syretra.lanrenjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.lanrenjob.R;

/**
 * Binding for R.layout.activity_resume.
 */
public final class ActivityResumeBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot. It is typed as a LinearLayout
   * because bind casts the supplied root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final EditText txtName;

  @NonNull
  public final RadioGroup radioSex;

  /**
   * radioMan and radioWoman are found by their own ids anywhere under the root. bind does not
   * check that they sit inside radioSex.
   */
  @NonNull
  public final RadioButton radioMan;

  @NonNull
  public final RadioButton radioWoman;

  @NonNull
  public final EditText txtAge;

  @NonNull
  public final EditText txtSchool;

  @NonNull
  public final EditText txtProvince;

  @NonNull
  public final EditText txtCity;

  @NonNull
  public final Button btnSave;

  private ActivityResumeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout navBack, @NonNull EditText txtName, @NonNull RadioGroup radioSex, @NonNull RadioButton radioMan, @NonNull RadioButton radioWoman, @NonNull EditText txtAge, @NonNull EditText txtSchool, @NonNull EditText txtProvince, @NonNull EditText txtCity, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.navBack = navBack;
    this.txtName = txtName;
    this.radioSex = radioSex;
    this.radioMan = radioMan;
    this.radioWoman = radioWoman;
    this.txtAge = txtAge;
    this.txtSchool = txtSchool;
    this.txtProvince = txtProvince;
    this.txtCity = txtCity;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach the view. When a parent is given, it only supplies
    // layout parameters, and attaching is done by hand below so the same root reaches bind either
    // way.
    View root = inflater.inflate(R.layout.activity_resume, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResumeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before the null check, so a break leaves id naming the
    // first missing view. With all ten views present, the return inside the block leaves the
    // method before the throw is reached.
    missingId: {
      id = R.id.nav_back;
      LinearLayout navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.txt_name;
      EditText txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.radio_sex;
      RadioGroup radioSex = rootView.findViewById(id);
      if (radioSex == null) {
        break missingId;
      }

      id = R.id.radio_man;
      RadioButton radioMan = rootView.findViewById(id);
      if (radioMan == null) {
        break missingId;
      }

      id = R.id.radio_woman;
      RadioButton radioWoman = rootView.findViewById(id);
      if (radioWoman == null) {
        break missingId;
      }

      id = R.id.txt_age;
      EditText txtAge = rootView.findViewById(id);
      if (txtAge == null) {
        break missingId;
      }

      id = R.id.txt_school;
      EditText txtSchool = rootView.findViewById(id);
      if (txtSchool == null) {
        break missingId;
      }

      id = R.id.txt_province;
      EditText txtProvince = rootView.findViewById(id);
      if (txtProvince == null) {
        break missingId;
      }

      id = R.id.txt_city;
      EditText txtCity = rootView.findViewById(id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if rootView is not a LinearLayout, even when every
      // child view was found.
      return new ActivityResumeBinding((LinearLayout) rootView, navBack, txtName, radioSex, radioMan, radioWoman, txtAge, txtSchool, txtProvince, txtCity, btnSave);
    }
    // For example, a tree without txt_age breaks out with id equal to R.id.txt_age. The lookups
    // after it never run, and the message ends with that entry's resource name, "id/txt_age".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
