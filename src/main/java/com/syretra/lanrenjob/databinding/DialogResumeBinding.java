/*
 * Binds the dialog_resume layout: a name row with its text input, a sex row with two radio
 * buttons, an age row with its text input, and a save button, all under a LinearLayout root.
 * inflate builds the tree and passes it to bind. bind looks up the eight ids in order, breaking on
 * the first null, and throws naming that id. Each container and its input are separate fields, so
 * the containers and the inputs can be reached independently.
 */
package com.syretra.lanrenjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.lanrenjob.R;

/**
 * Binding for R.layout.dialog_resume.
 */
public final class DialogResumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lineName;

  @NonNull
  public final EditText editName;

  @NonNull
  public final LinearLayout lineSex;

  /**
   * rbMan and rbWoman are found by their own ids. The binding holds no RadioGroup reference, so
   * reading them means querying each button directly.
   */
  @NonNull
  public final RadioButton rbMan;

  @NonNull
  public final RadioButton rbWoman;

  @NonNull
  public final LinearLayout lineAge;

  @NonNull
  public final EditText editAge;

  /**
   * The id btn_save also appears in ActivityResumeBinding. Lookups are scoped to the given tree,
   * so sharing the name causes no clash between the two bindings.
   */
  @NonNull
  public final Button btnSave;

  private DialogResumeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lineName, @NonNull EditText editName, @NonNull LinearLayout lineSex, @NonNull RadioButton rbMan, @NonNull RadioButton rbWoman, @NonNull LinearLayout lineAge, @NonNull EditText editAge, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.lineName = lineName;
    this.editName = editName;
    this.lineSex = lineSex;
    this.rbMan = rbMan;
    this.rbWoman = rbWoman;
    this.lineAge = lineAge;
    this.editAge = editAge;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters only. The inflater is told not to attach, and the branch
    // below attaches by hand.
    View root = inflater.inflate(R.layout.dialog_resume, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResumeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go row by row: line_name, edit_name, line_sex, rb_man, rb_woman, line_age, edit_age,
    // btn_save. id always holds the one being tried.
    missingId: {
      id = R.id.line_name;
      LinearLayout lineName = rootView.findViewById(id);
      if (lineName == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.line_sex;
      LinearLayout lineSex = rootView.findViewById(id);
      if (lineSex == null) {
        break missingId;
      }

      id = R.id.rb_man;
      RadioButton rbMan = rootView.findViewById(id);
      if (rbMan == null) {
        break missingId;
      }

      id = R.id.rb_woman;
      RadioButton rbWoman = rootView.findViewById(id);
      if (rbWoman == null) {
        break missingId;
      }

      id = R.id.line_age;
      LinearLayout lineAge = rootView.findViewById(id);
      if (lineAge == null) {
        break missingId;
      }

      id = R.id.edit_age;
      EditText editAge = rootView.findViewById(id);
      if (editAge == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws a ClassCastException otherwise.
      return new DialogResumeBinding((LinearLayout) rootView, lineName, editName, lineSex, rbMan, rbWoman, lineAge, editAge, btnSave);
    }
    // For example, a tree that has the name and sex rows but no line_age breaks on the sixth
    // lookup, and the message names line_age.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
