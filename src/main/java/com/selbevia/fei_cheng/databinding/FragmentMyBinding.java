/*
 * Binds the views of the fragment_my layout, whose root is a RelativeLayout, to sixteen typed
 * fields. Callers either inflate through one of the overloads or call bind on an existing tree.
 * bind checks the children in a fixed sequence and then either builds the binding or throws a
 * NullPointerException naming the first missing id. Because the constructor is private, every
 * instance carries all sixteen views non-null, and the root is reached only through getRoot.
 */
package com.selbevia.fei_cheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbevia.fei_cheng.R;

public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView archives;

  @NonNull
  public final TextView basic;

  @NonNull
  public final RelativeLayout basicInformation;

  @NonNull
  public final TextView certificate;

  @NonNull
  public final ImageView defaultAvatar;

  @NonNull
  public final RelativeLayout loginStatus;

  @NonNull
  public final RelativeLayout myArchives;

  @NonNull
  public final RelativeLayout myCertificate;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout nameVip;

  @NonNull
  public final TextView notLoggedIn;

  @NonNull
  public final ImageView setUp;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView state2;

  @NonNull
  public final TextView state3;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup and no cast can fail
   * for it; callers get only the View methods.
   */
  @NonNull
  public final View vip;

  /**
   * Private, so only bind calls it, and only after confirming that every argument was found.
   */
  private FragmentMyBinding(@NonNull RelativeLayout rootView, @NonNull TextView archives,
      @NonNull TextView basic, @NonNull RelativeLayout basicInformation,
      @NonNull TextView certificate, @NonNull ImageView defaultAvatar,
      @NonNull RelativeLayout loginStatus, @NonNull RelativeLayout myArchives,
      @NonNull RelativeLayout myCertificate, @NonNull TextView name,
      @NonNull RelativeLayout nameVip, @NonNull TextView notLoggedIn, @NonNull ImageView setUp,
      @NonNull TextView state, @NonNull TextView state2, @NonNull TextView state3,
      @NonNull View vip) {
    this.rootView = rootView;
    this.archives = archives;
    this.basic = basic;
    this.basicInformation = basicInformation;
    this.certificate = certificate;
    this.defaultAvatar = defaultAvatar;
    this.loginStatus = loginStatus;
    this.myArchives = myArchives;
    this.myCertificate = myCertificate;
    this.name = name;
    this.nameVip = nameVip;
    this.notLoggedIn = notLoggedIn;
    this.setUp = setUp;
    this.state = state;
    this.state2 = state2;
    this.state3 = state3;
    this.vip = vip;
  }

  /**
   * The covariant return hands callers the RelativeLayout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's root, which bind needs. A true
    // attachToParent adds the root afterwards instead, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before bind, so a missing view throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Lookups run in field order, and only the first missing id is reported, for example
      // com.selbevia.fei_cheng:id/archives when archives is absent.
      id = R.id.archives;
      TextView archives = ViewBindings.findChildViewById(rootView, id);
      if (archives == null) {
        break missingId;
      }

      id = R.id.basic;
      TextView basic = ViewBindings.findChildViewById(rootView, id);
      if (basic == null) {
        break missingId;
      }

      id = R.id.basic_information;
      RelativeLayout basicInformation = ViewBindings.findChildViewById(rootView, id);
      if (basicInformation == null) {
        break missingId;
      }

      id = R.id.certificate;
      TextView certificate = ViewBindings.findChildViewById(rootView, id);
      if (certificate == null) {
        break missingId;
      }

      id = R.id.default_avatar;
      ImageView defaultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (defaultAvatar == null) {
        break missingId;
      }

      id = R.id.login_status;
      RelativeLayout loginStatus = ViewBindings.findChildViewById(rootView, id);
      if (loginStatus == null) {
        break missingId;
      }

      id = R.id.my_archives;
      RelativeLayout myArchives = ViewBindings.findChildViewById(rootView, id);
      if (myArchives == null) {
        break missingId;
      }

      id = R.id.my_certificate;
      RelativeLayout myCertificate = ViewBindings.findChildViewById(rootView, id);
      if (myCertificate == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_vip;
      RelativeLayout nameVip = ViewBindings.findChildViewById(rootView, id);
      if (nameVip == null) {
        break missingId;
      }

      id = R.id.not_logged_in;
      TextView notLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (notLoggedIn == null) {
        break missingId;
      }

      id = R.id.set_up;
      ImageView setUp = ViewBindings.findChildViewById(rootView, id);
      if (setUp == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // The id state_2 is stored in the field state2, and state_3 in state3, as the constructor
      // call below shows.
      id = R.id.state_2;
      TextView state2 = ViewBindings.findChildViewById(rootView, id);
      if (state2 == null) {
        break missingId;
      }

      id = R.id.state_3;
      TextView state3 = ViewBindings.findChildViewById(rootView, id);
      if (state3 == null) {
        break missingId;
      }

      id = R.id.vip;
      View vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root is cast to RelativeLayout only
      // here, so a root of another type fails with ClassCastException at this point.
      return new FragmentMyBinding((RelativeLayout) rootView, archives, basic, basicInformation,
          certificate, defaultAvatar, loginStatus, myArchives, myCertificate, name, nameVip,
          notLoggedIn, setUp, state, state2, state3, vip);
    }
    // id is the value assigned just before the failed lookup, so for a missing vip view the
    // message ends in id/vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
