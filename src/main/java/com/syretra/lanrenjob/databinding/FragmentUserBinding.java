/*
 * Holds typed references to the root and twenty child views of the fragment_user layout. Both
 * inflate methods build the layout from resources and then hand the root to bind, which callers
 * may also call directly on a tree that is already inflated. bind looks up every required id under
 * that root in a fixed order and calls the private constructor only when all are found, so each
 * public field of a built instance refers to a real view. The first missing id ends the lookup
 * with a NullPointerException naming it.
 */
package com.syretra.lanrenjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.syretra.lanrenjob.R;

public final class FragmentUserBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed LinearLayout because bind casts the view it receives, so a
   * layout whose top element is another class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCash;

  @NonNull
  public final LinearLayout btnResume;

  @NonNull
  public final ImageView imgAd;

  @NonNull
  public final ShapeableImageView imgAvatar;

  @NonNull
  public final LinearLayout lineAd;

  @NonNull
  public final LinearLayout lineBusiness;

  @NonNull
  public final LinearLayout lineFavorite;

  @NonNull
  public final LinearLayout lineHeaderBar;

  @NonNull
  public final LinearLayout lineKefu;

  @NonNull
  public final LinearLayout lineSet;

  @NonNull
  public final LinearLayout lineShop;

  @NonNull
  public final LinearLayout lineSign;

  @NonNull
  public final ConstraintLayout lineTop;

  @NonNull
  public final LinearLayout lineUserInfo;

  @NonNull
  public final ConstraintLayout lineWallet;

  @NonNull
  public final LinearLayout lineXieyi;

  @NonNull
  public final LinearLayout lineYinsi;

  @NonNull
  public final TextView txtMoney;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtTip;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; all fields are
   * final and keep the references passed here.
   */
  private FragmentUserBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCash,
      @NonNull LinearLayout btnResume, @NonNull ImageView imgAd,
      @NonNull ShapeableImageView imgAvatar, @NonNull LinearLayout lineAd,
      @NonNull LinearLayout lineBusiness, @NonNull LinearLayout lineFavorite,
      @NonNull LinearLayout lineHeaderBar, @NonNull LinearLayout lineKefu,
      @NonNull LinearLayout lineSet, @NonNull LinearLayout lineShop, @NonNull LinearLayout lineSign,
      @NonNull ConstraintLayout lineTop, @NonNull LinearLayout lineUserInfo,
      @NonNull ConstraintLayout lineWallet, @NonNull LinearLayout lineXieyi,
      @NonNull LinearLayout lineYinsi, @NonNull TextView txtMoney, @NonNull TextView txtName,
      @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.btnCash = btnCash;
    this.btnResume = btnResume;
    this.imgAd = imgAd;
    this.imgAvatar = imgAvatar;
    this.lineAd = lineAd;
    this.lineBusiness = lineBusiness;
    this.lineFavorite = lineFavorite;
    this.lineHeaderBar = lineHeaderBar;
    this.lineKefu = lineKefu;
    this.lineSet = lineSet;
    this.lineShop = lineShop;
    this.lineSign = lineSign;
    this.lineTop = lineTop;
    this.lineUserInfo = lineUserInfo;
    this.lineWallet = lineWallet;
    this.lineXieyi = lineXieyi;
    this.lineYinsi = lineYinsi;
    this.txtMoney = txtMoney;
    this.txtName = txtName;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no ViewGroup to create LayoutParams from and the
   * root gets none from its layout_ attributes.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout's own root rather than the
    // parent, which bind needs; a non-null parent still lets the inflater build LayoutParams for
    // that root.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    // Attaching is done here by hand, so a true flag needs a non-null parent, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Declared outside the block so that after a break it still holds the id of the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code below, skipping the
    // constructor. Lookups run in the listed order and only the first missing one is reported: if
    // btn_cash is found but btn_resume is not, id is left at R.id.btn_resume and the exception
    // names that resource.
    missingId: {
      id = R.id.btn_cash;
      // findViewById searches the root and its descendants and returns null when no view has the
      // id. Its generic result is cast to TextView here, so a view of another class under this id
      // throws ClassCastException instead of reaching the null check.
      TextView btnCash = rootView.findViewById(id);
      if (btnCash == null) {
        break missingId;
      }

      id = R.id.btn_resume;
      LinearLayout btnResume = rootView.findViewById(id);
      if (btnResume == null) {
        break missingId;
      }

      id = R.id.img_ad;
      ImageView imgAd = rootView.findViewById(id);
      if (imgAd == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ShapeableImageView imgAvatar = rootView.findViewById(id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.line_ad;
      LinearLayout lineAd = rootView.findViewById(id);
      if (lineAd == null) {
        break missingId;
      }

      id = R.id.line_business;
      LinearLayout lineBusiness = rootView.findViewById(id);
      if (lineBusiness == null) {
        break missingId;
      }

      id = R.id.line_favorite;
      LinearLayout lineFavorite = rootView.findViewById(id);
      if (lineFavorite == null) {
        break missingId;
      }

      id = R.id.line_header_bar;
      LinearLayout lineHeaderBar = rootView.findViewById(id);
      if (lineHeaderBar == null) {
        break missingId;
      }

      id = R.id.line_kefu;
      LinearLayout lineKefu = rootView.findViewById(id);
      if (lineKefu == null) {
        break missingId;
      }

      id = R.id.line_set;
      LinearLayout lineSet = rootView.findViewById(id);
      if (lineSet == null) {
        break missingId;
      }

      id = R.id.line_shop;
      LinearLayout lineShop = rootView.findViewById(id);
      if (lineShop == null) {
        break missingId;
      }

      id = R.id.line_sign;
      LinearLayout lineSign = rootView.findViewById(id);
      if (lineSign == null) {
        break missingId;
      }

      id = R.id.line_top;
      ConstraintLayout lineTop = rootView.findViewById(id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.line_user_info;
      LinearLayout lineUserInfo = rootView.findViewById(id);
      if (lineUserInfo == null) {
        break missingId;
      }

      id = R.id.line_wallet;
      ConstraintLayout lineWallet = rootView.findViewById(id);
      if (lineWallet == null) {
        break missingId;
      }

      id = R.id.line_xieyi;
      LinearLayout lineXieyi = rootView.findViewById(id);
      if (lineXieyi == null) {
        break missingId;
      }

      id = R.id.line_yinsi;
      LinearLayout lineYinsi = rootView.findViewById(id);
      if (lineYinsi == null) {
        break missingId;
      }

      id = R.id.txt_money;
      TextView txtMoney = rootView.findViewById(id);
      if (txtMoney == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = rootView.findViewById(id);
      if (txtTip == null) {
        break missingId;
      }

      return new FragmentUserBinding((LinearLayout) rootView, btnCash, btnResume, imgAd, imgAvatar,
          lineAd, lineBusiness, lineFavorite, lineHeaderBar, lineKefu, lineSet, lineShop, lineSign,
          lineTop, lineUserInfo, lineWallet, lineXieyi, lineYinsi, txtMoney, txtName, txtTip);
    }
    // Turns the numeric id into its full package:type/entry resource name for the message; this
    // runs only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
