/*
 * Binds the activity_register2 layout, whose root is a ScrollView, to a holder of 37 required
 * views: eight EditText fields, sixteen LinearLayout containers, two radio buttons, one radio
 * group and ten text views, one of them a BorderTextView. Callers get an instance from inflate,
 * which inflates the layout and passes the root to bind, or from bind directly on an existing
 * tree. bind looks up every id in a fixed order and fills all 37 fields at once through the
 * private constructor. It throws at the first id it cannot find, so a returned instance never has
 * a missing field. The holder only keeps references and never changes them after construction.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;
import com.selbevia.fei_cheng.widget.BorderTextView;

public final class ActivityRegister2Binding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; the ScrollView type is fixed by the cast in bind, so a
   * layout whose root changes type makes bind fail with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The eight EditText fields come before the layouts in bind's lookup order, so when one of them
   * and a later view are both absent, the error names the EditText.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etCompanyName;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etCreditCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSmsCode;

  /**
   * The sixteen LinearLayout fields from here to layoutVillage are looked up from rootView like
   * every other view, so bind requires each container to exist but does not check which container
   * holds which input.
   */
  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final LinearLayout layoutChildrenDepartment;

  @NonNull
  public final LinearLayout layoutCity;

  @NonNull
  public final LinearLayout layoutCompany;

  @NonNull
  public final LinearLayout layoutCompanyName;

  @NonNull
  public final LinearLayout layoutCompanySubjection;

  @NonNull
  public final LinearLayout layoutConfirmPassword;

  @NonNull
  public final LinearLayout layoutCreditCode;

  @NonNull
  public final LinearLayout layoutDepartment;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final LinearLayout layoutRegion;

  @NonNull
  public final LinearLayout layoutSmsCode;

  @NonNull
  public final LinearLayout layoutTownship;

  @NonNull
  public final LinearLayout layoutVillage;

  /**
   * Both radio buttons are found by their own ids straight from rootView, not through
   * rgCompanySubjection, so bind does not check that they sit inside that group.
   */
  @NonNull
  public final RadioButton rbCitySubjection;

  @NonNull
  public final RadioButton rbTownshipSubjection;

  @NonNull
  public final RadioGroup rgCompanySubjection;

  @NonNull
  public final TextView tvChildrenDepartment;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvDepartment;

  /**
   * bind only checks that these exist and are TextViews; it sets no text or listeners on them or
   * on any other field.
   */
  @NonNull
  public final TextView tvGetSmsCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final BorderTextView tvRegister;

  @NonNull
  public final TextView tvTownship;

  @NonNull
  public final TextView tvVillage;

  /**
   * Takes the root first and then the 37 views in the same order bind finds them; it is private
   * and does no checks of its own, relying on bind to pass only non-null views.
   */
  private ActivityRegister2Binding(@NonNull ScrollView rootView, @NonNull EditText etAddress,
      @NonNull EditText etCompanyName, @NonNull EditText etConfirmPassword,
      @NonNull EditText etCreditCode, @NonNull EditText etName, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull EditText etSmsCode, @NonNull LinearLayout layoutAddress,
      @NonNull LinearLayout layoutChildrenDepartment, @NonNull LinearLayout layoutCity,
      @NonNull LinearLayout layoutCompany, @NonNull LinearLayout layoutCompanyName,
      @NonNull LinearLayout layoutCompanySubjection, @NonNull LinearLayout layoutConfirmPassword,
      @NonNull LinearLayout layoutCreditCode, @NonNull LinearLayout layoutDepartment,
      @NonNull LinearLayout layoutName, @NonNull LinearLayout layoutPassword,
      @NonNull LinearLayout layoutPhone, @NonNull LinearLayout layoutRegion,
      @NonNull LinearLayout layoutSmsCode, @NonNull LinearLayout layoutTownship,
      @NonNull LinearLayout layoutVillage, @NonNull RadioButton rbCitySubjection,
      @NonNull RadioButton rbTownshipSubjection, @NonNull RadioGroup rgCompanySubjection,
      @NonNull TextView tvChildrenDepartment, @NonNull TextView tvCity,
      @NonNull TextView tvCompany, @NonNull TextView tvDepartment, @NonNull TextView tvGetSmsCode,
      @NonNull TextView tvLogin, @NonNull TextView tvRegion, @NonNull BorderTextView tvRegister,
      @NonNull TextView tvTownship, @NonNull TextView tvVillage) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etCompanyName = etCompanyName;
    this.etConfirmPassword = etConfirmPassword;
    this.etCreditCode = etCreditCode;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.layoutAddress = layoutAddress;
    this.layoutChildrenDepartment = layoutChildrenDepartment;
    this.layoutCity = layoutCity;
    this.layoutCompany = layoutCompany;
    this.layoutCompanyName = layoutCompanyName;
    this.layoutCompanySubjection = layoutCompanySubjection;
    this.layoutConfirmPassword = layoutConfirmPassword;
    this.layoutCreditCode = layoutCreditCode;
    this.layoutDepartment = layoutDepartment;
    this.layoutName = layoutName;
    this.layoutPassword = layoutPassword;
    this.layoutPhone = layoutPhone;
    this.layoutRegion = layoutRegion;
    this.layoutSmsCode = layoutSmsCode;
    this.layoutTownship = layoutTownship;
    this.layoutVillage = layoutVillage;
    this.rbCitySubjection = rbCitySubjection;
    this.rbTownshipSubjection = rbTownshipSubjection;
    this.rgCompanySubjection = rgCompanySubjection;
    this.tvChildrenDepartment = tvChildrenDepartment;
    this.tvCity = tvCity;
    this.tvCompany = tvCompany;
    this.tvDepartment = tvDepartment;
    this.tvGetSmsCode = tvGetSmsCode;
    this.tvLogin = tvLogin;
    this.tvRegion = tvRegion;
    this.tvRegister = tvRegister;
    this.tvTownship = tvTownship;
    this.tvVillage = tvVillage;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ScrollView type.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegister2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to build the root's layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegister2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The inflater only uses parent to
    // build layout params, and attaching happens by hand next, so bind always receives the
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_register2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegister2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // break missingId skips the return at the block's end and lands on the throw below, so the
    // throw runs only after a failed lookup. The local String later reuses the label's name, which
    // Java allows because labels have their own namespace.
    missingId: {
      // Each step first stores the id and then looks it up, so on a miss id still holds the
      // failing view. For example, a tree with every view but et_sms_code stops at the eighth
      // lookup and skips the 29 after it.
      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_company_name;
      EditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_credit_code;
      EditText etCreditCode = ViewBindings.findChildViewById(rootView, id);
      if (etCreditCode == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.layout_address;
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layout_children_department;
      LinearLayout layoutChildrenDepartment = ViewBindings.findChildViewById(rootView, id);
      if (layoutChildrenDepartment == null) {
        break missingId;
      }

      id = R.id.layout_city;
      LinearLayout layoutCity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCity == null) {
        break missingId;
      }

      id = R.id.layout_company;
      LinearLayout layoutCompany = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompany == null) {
        break missingId;
      }

      id = R.id.layout_company_name;
      LinearLayout layoutCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompanyName == null) {
        break missingId;
      }

      id = R.id.layout_company_subjection;
      LinearLayout layoutCompanySubjection = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompanySubjection == null) {
        break missingId;
      }

      id = R.id.layout_confirm_password;
      LinearLayout layoutConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmPassword == null) {
        break missingId;
      }

      id = R.id.layout_credit_code;
      LinearLayout layoutCreditCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreditCode == null) {
        break missingId;
      }

      id = R.id.layout_department;
      LinearLayout layoutDepartment = ViewBindings.findChildViewById(rootView, id);
      if (layoutDepartment == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_password;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layout_region;
      LinearLayout layoutRegion = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegion == null) {
        break missingId;
      }

      id = R.id.layout_sms_code;
      LinearLayout layoutSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmsCode == null) {
        break missingId;
      }

      id = R.id.layout_township;
      LinearLayout layoutTownship = ViewBindings.findChildViewById(rootView, id);
      if (layoutTownship == null) {
        break missingId;
      }

      id = R.id.layout_village;
      LinearLayout layoutVillage = ViewBindings.findChildViewById(rootView, id);
      if (layoutVillage == null) {
        break missingId;
      }

      id = R.id.rb_city_subjection;
      RadioButton rbCitySubjection = ViewBindings.findChildViewById(rootView, id);
      if (rbCitySubjection == null) {
        break missingId;
      }

      id = R.id.rb_township_subjection;
      RadioButton rbTownshipSubjection = ViewBindings.findChildViewById(rootView, id);
      if (rbTownshipSubjection == null) {
        break missingId;
      }

      // The group is checked after both of its buttons because lookups follow field order, not
      // nesting, so a layout missing the group and one button reports the button.
      id = R.id.rg_company_subjection;
      RadioGroup rgCompanySubjection = ViewBindings.findChildViewById(rootView, id);
      if (rgCompanySubjection == null) {
        break missingId;
      }

      id = R.id.tv_children_department;
      TextView tvChildrenDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvChildrenDepartment == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_department;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tv_get_sms_code;
      TextView tvGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tv_register;
      // The generic lookup result is cast to BorderTextView at this assignment, so a plain
      // TextView under tv_register throws ClassCastException here rather than
      // NullPointerException.
      BorderTextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_township;
      TextView tvTownship = ViewBindings.findChildViewById(rootView, id);
      if (tvTownship == null) {
        break missingId;
      }

      // tv_village is the last lookup, so reaching the return below means all 37 views were found.
      id = R.id.tv_village;
      TextView tvVillage = ViewBindings.findChildViewById(rootView, id);
      if (tvVillage == null) {
        break missingId;
      }

      // The ScrollView cast comes only after all 37 lookups, so a wrong root type is reported only
      // when every child is present.
      return new ActivityRegister2Binding((ScrollView) rootView, etAddress, etCompanyName,
          etConfirmPassword, etCreditCode, etName, etPassword, etPhone, etSmsCode, layoutAddress,
          layoutChildrenDepartment, layoutCity, layoutCompany, layoutCompanyName,
          layoutCompanySubjection, layoutConfirmPassword, layoutCreditCode, layoutDepartment,
          layoutName, layoutPassword, layoutPhone, layoutRegion, layoutSmsCode, layoutTownship,
          layoutVillage, rbCitySubjection, rbTownshipSubjection, rgCompanySubjection,
          tvChildrenDepartment, tvCity, tvCompany, tvDepartment, tvGetSmsCode, tvLogin, tvRegion,
          tvRegister, tvTownship, tvVillage);
    }
    // The name has the form package:type/entry, e.g. "com.selbevia.fei_cheng:id/tv_village" when
    // tv_village is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException signals a missing view, not a null argument; its message is the
    // fixed prefix joined to the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
