/*
 * Gives typed access to the 33 named views of the activity_job_detail layout plus its
 * CoordinatorLayout root, among them image and text views, a RecyclerView, a NestedScrollView, a
 * ShapeableImageView and a RichWebView. Callers use inflate to create the tree, or bind to wrap
 * one that already exists; both end in bind. bind resolves every id in alphabetical order and
 * builds the holder only if all are found. Every field is final and set once in the private
 * constructor, so the binding keeps the same view references for its whole life and no field is
 * ever null.
 */
package com.syretra.lanrenjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.view.RichWebView;

public final class ActivityJobDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout baomingLayout;

  @NonNull
  public final Button btnBaoming;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final ImageView imgRealType;

  /**
   * Material's ShapeableImageView extends ImageView, so this view also works with plain ImageView
   * code. Even so, bind requires the view under img_shop_logo to be a ShapeableImageView.
   */
  @NonNull
  public final ShapeableImageView imgShopLogo;

  /**
   * Typed as RichWebView, so bind only succeeds if the layout declares that class, or a subclass
   * of it, under job_txt_content.
   */
  @NonNull
  public final RichWebView jobTxtContent;

  /**
   * Unlike the other line_ views, this one is a ConstraintLayout; changing its tag in the layout
   * means changing this type and its lookup in bind too.
   */
  @NonNull
  public final ConstraintLayout lineAddress;

  @NonNull
  public final LinearLayout lineBaozhang;

  @NonNull
  public final LinearLayout linePerson;

  @NonNull
  public final LinearLayout lineShop;

  @NonNull
  public final LinearLayout lineTag;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final LinearLayout navFavorite;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final LinearLayout scrollLineLayout;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtBaomingCount;

  @NonNull
  public final TextView txtHits;

  @NonNull
  public final TextView txtPer;

  @NonNull
  public final TextView txtPerson;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtRealTitle;

  @NonNull
  public final TextView txtRealTypeName;

  @NonNull
  public final TextView txtShopName;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWorkDate;

  @NonNull
  public final TextView txtWorkTime;

  /**
   * Private, so every instance comes from bind. The 34 arguments are positional, with fourteen
   * TextView and eight LinearLayout parameters, so a reordering compiles unnoticed and wires
   * fields to the wrong views.
   */
  private ActivityJobDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RelativeLayout baomingLayout,
      @NonNull Button btnBaoming, @NonNull LinearLayout btnMore, @NonNull ImageView imageView,
      @NonNull ImageView imgFavorite, @NonNull ImageView imgRealType,
      @NonNull ShapeableImageView imgShopLogo, @NonNull RichWebView jobTxtContent,
      @NonNull ConstraintLayout lineAddress, @NonNull LinearLayout lineBaozhang,
      @NonNull LinearLayout linePerson, @NonNull LinearLayout lineShop,
      @NonNull LinearLayout lineTag, @NonNull LinearLayout navBack,
      @NonNull LinearLayout navFavorite, @NonNull TextView navTitle,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollLayout,
      @NonNull LinearLayout scrollLineLayout, @NonNull TextView textView3,
      @NonNull TextView txtAddress, @NonNull TextView txtBaomingCount, @NonNull TextView txtHits,
      @NonNull TextView txtPer, @NonNull TextView txtPerson, @NonNull TextView txtPrice,
      @NonNull TextView txtRealTitle, @NonNull TextView txtRealTypeName,
      @NonNull TextView txtShopName, @NonNull TextView txtTitle, @NonNull TextView txtWorkDate,
      @NonNull TextView txtWorkTime) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.baomingLayout = baomingLayout;
    this.btnBaoming = btnBaoming;
    this.btnMore = btnMore;
    this.imageView = imageView;
    this.imgFavorite = imgFavorite;
    this.imgRealType = imgRealType;
    this.imgShopLogo = imgShopLogo;
    this.jobTxtContent = jobTxtContent;
    this.lineAddress = lineAddress;
    this.lineBaozhang = lineBaozhang;
    this.linePerson = linePerson;
    this.lineShop = lineShop;
    this.lineTag = lineTag;
    this.navBack = navBack;
    this.navFavorite = navFavorite;
    this.navTitle = navTitle;
    this.recyclerView = recyclerView;
    this.scrollLayout = scrollLayout;
    this.scrollLineLayout = scrollLineLayout;
    this.textView3 = textView3;
    this.txtAddress = txtAddress;
    this.txtBaomingCount = txtBaomingCount;
    this.txtHits = txtHits;
    this.txtPer = txtPer;
    this.txtPerson = txtPerson;
    this.txtPrice = txtPrice;
    this.txtRealTitle = txtRealTitle;
    this.txtRealTypeName = txtRealTypeName;
    this.txtShopName = txtShopName;
    this.txtTitle = txtTitle;
    this.txtWorkDate = txtWorkDate;
    this.txtWorkTime = txtWorkTime;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The return type narrows ViewBinding's View to CoordinatorLayout, so callers get the root's
    // layout API without a cast; it is the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityJobDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater nothing to derive layout params from, so the root's layout_
    // attributes take effect only once it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so this returns the layout root rather than the parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_job_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Control leaves this block either through the return, with all 33 views found, or through a
    // break with id naming the alphabetically first missing view. For example, if txt_hits and
    // txt_price are both absent, the 23 lookups before txt_hits succeed and the message names
    // txt_hits.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.baoming_layout;
      RelativeLayout baomingLayout = rootView.findViewById(id);
      if (baomingLayout == null) {
        break missingId;
      }

      id = R.id.btn_baoming;
      Button btnBaoming = rootView.findViewById(id);
      if (btnBaoming == null) {
        break missingId;
      }

      id = R.id.btn_more;
      LinearLayout btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      // Ordered by its full name, imageView precedes img_favorite because after the shared "im",
      // 'a' sorts before 'g'.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_favorite;
      ImageView imgFavorite = rootView.findViewById(id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.img_real_type;
      ImageView imgRealType = rootView.findViewById(id);
      if (imgRealType == null) {
        break missingId;
      }

      id = R.id.img_shop_logo;
      // findViewById infers ShapeableImageView from this assignment, so a view of another class
      // under this id throws ClassCastException here instead of reaching the missing-view message.
      ShapeableImageView imgShopLogo = rootView.findViewById(id);
      if (imgShopLogo == null) {
        break missingId;
      }

      id = R.id.job_txt_content;
      RichWebView jobTxtContent = rootView.findViewById(id);
      if (jobTxtContent == null) {
        break missingId;
      }

      id = R.id.line_address;
      ConstraintLayout lineAddress = rootView.findViewById(id);
      if (lineAddress == null) {
        break missingId;
      }

      id = R.id.line_baozhang;
      LinearLayout lineBaozhang = rootView.findViewById(id);
      if (lineBaozhang == null) {
        break missingId;
      }

      id = R.id.line_person;
      LinearLayout linePerson = rootView.findViewById(id);
      if (linePerson == null) {
        break missingId;
      }

      id = R.id.line_shop;
      LinearLayout lineShop = rootView.findViewById(id);
      if (lineShop == null) {
        break missingId;
      }

      id = R.id.line_tag;
      LinearLayout lineTag = rootView.findViewById(id);
      if (lineTag == null) {
        break missingId;
      }

      // nav_back, nav_title and appbar use the same ids as in the other bindings of this package,
      // but each binding looks them up in its own bind with no shared code.
      id = R.id.nav_back;
      LinearLayout navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nav_favorite;
      LinearLayout navFavorite = rootView.findViewById(id);
      if (navFavorite == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = rootView.findViewById(id);
      if (navTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.scroll_line_layout;
      LinearLayout scrollLineLayout = rootView.findViewById(id);
      if (scrollLineLayout == null) {
        break missingId;
      }

      // textView3 sorts after scroll_line_layout and before every txt_ id, since 'e' comes before
      // 'x'.
      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = rootView.findViewById(id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_baoming_count;
      TextView txtBaomingCount = rootView.findViewById(id);
      if (txtBaomingCount == null) {
        break missingId;
      }

      id = R.id.txt_hits;
      TextView txtHits = rootView.findViewById(id);
      if (txtHits == null) {
        break missingId;
      }

      id = R.id.txt_per;
      TextView txtPer = rootView.findViewById(id);
      if (txtPer == null) {
        break missingId;
      }

      id = R.id.txt_person;
      TextView txtPerson = rootView.findViewById(id);
      if (txtPerson == null) {
        break missingId;
      }

      id = R.id.txt_price;
      // A plain TextView lookup also accepts any TextView subclass, such as a Button or EditText,
      // since the assignment only needs that supertype.
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_real_title;
      TextView txtRealTitle = rootView.findViewById(id);
      if (txtRealTitle == null) {
        break missingId;
      }

      id = R.id.txt_real_type_name;
      TextView txtRealTypeName = rootView.findViewById(id);
      if (txtRealTypeName == null) {
        break missingId;
      }

      id = R.id.txt_shop_name;
      TextView txtShopName = rootView.findViewById(id);
      if (txtShopName == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_work_date;
      TextView txtWorkDate = rootView.findViewById(id);
      if (txtWorkDate == null) {
        break missingId;
      }

      id = R.id.txt_work_time;
      TextView txtWorkTime = rootView.findViewById(id);
      if (txtWorkTime == null) {
        break missingId;
      }

      // Reached only once all 33 lookups are non-null. Argument order must match the constructor's
      // parameter order, and the root cast throws ClassCastException if the layout's root is not a
      // CoordinatorLayout.
      return new ActivityJobDetailBinding((CoordinatorLayout) rootView, appbar, baomingLayout,
          btnBaoming, btnMore, imageView, imgFavorite, imgRealType, imgShopLogo, jobTxtContent,
          lineAddress, lineBaozhang, linePerson, lineShop, lineTag, navBack, navFavorite, navTitle,
          recyclerView, scrollLayout, scrollLineLayout, textView3, txtAddress, txtBaomingCount,
          txtHits, txtPer, txtPerson, txtPrice, txtRealTitle, txtRealTypeName, txtShopName,
          txtTitle, txtWorkDate, txtWorkTime);
    }
    // getResourceName returns the full package:type/entry name. A missing txt_work_time, the last
    // lookup, is reported only after all 32 earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout lacking a required id fails at bind time, before
    // any field of a binding can be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
