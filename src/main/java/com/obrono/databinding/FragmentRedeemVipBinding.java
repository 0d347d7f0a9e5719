/*
 * Binds the fragment_redeem_vip layout: an exchange button, a coin balance text, an agreement text
 * and three cards, each card with its own title and description text. inflate builds the tree and
 * passes its root to bind, which looks up all twelve ids one after another. The first id that
 * cannot be found stops the lookup and is named in a NullPointerException. So the object is
 * created only when every view exists and the root is a RelativeLayout. The three cards use
 * parallel field groups, cardVipN, cardVipNTitle and cardVipNDescription, for N from 1 to 3.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class FragmentRedeemVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnExchange;

  /**
   * Each card's title and description are looked up under the fragment root, not under the card,
   * so bind does not check that they sit inside that card.
   */
  @NonNull
  public final CardView cardVip1;

  @NonNull
  public final TextView cardVip1Description;

  @NonNull
  public final TextView cardVip1Title;

  @NonNull
  public final CardView cardVip2;

  @NonNull
  public final TextView cardVip2Description;

  @NonNull
  public final TextView cardVip2Title;

  @NonNull
  public final CardView cardVip3;

  @NonNull
  public final TextView cardVip3Description;

  @NonNull
  public final TextView cardVip3Title;

  @NonNull
  public final TextView coinBalance;

  @NonNull
  public final TextView tvAgreementContent;

  /**
   * Parameters follow the order of bind's lookups. Most are TextViews, so swapping two arguments
   * would still compile; keep this list and the call in bind aligned.
   */
  private FragmentRedeemVipBinding(@NonNull RelativeLayout rootView, @NonNull Button btnExchange,
      @NonNull CardView cardVip1, @NonNull TextView cardVip1Description,
      @NonNull TextView cardVip1Title, @NonNull CardView cardVip2,
      @NonNull TextView cardVip2Description, @NonNull TextView cardVip2Title,
      @NonNull CardView cardVip3, @NonNull TextView cardVip3Description,
      @NonNull TextView cardVip3Title, @NonNull TextView coinBalance,
      @NonNull TextView tvAgreementContent) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.cardVip1 = cardVip1;
    this.cardVip1Description = cardVip1Description;
    this.cardVip1Title = cardVip1Title;
    this.cardVip2 = cardVip2;
    this.cardVip2Description = cardVip2Description;
    this.cardVip2Title = cardVip2Title;
    this.cardVip3 = cardVip3;
    this.cardVip3Description = cardVip3Description;
    this.cardVip3Title = cardVip3Title;
    this.coinBalance = coinBalance;
    this.tvAgreementContent = tvAgreementContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_redeem_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemVipBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order: btn_exchange, then each of the three cards followed by its
    // description and title, then coin_balance and tv_agreement_content. Example: if only
    // coin_balance and tv_agreement_content are missing, the eleventh lookup breaks out with id
    // set to R.id.coin_balance, so only that name appears in the exception.
    missingId: {
      id = R.id.btn_exchange;
      Button btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.card_vip_1;
      CardView cardVip1 = ViewBindings.findChildViewById(rootView, id);
      if (cardVip1 == null) {
        break missingId;
      }

      id = R.id.card_vip_1_description;
      TextView cardVip1Description = ViewBindings.findChildViewById(rootView, id);
      if (cardVip1Description == null) {
        break missingId;
      }

      id = R.id.card_vip_1_title;
      TextView cardVip1Title = ViewBindings.findChildViewById(rootView, id);
      if (cardVip1Title == null) {
        break missingId;
      }

      id = R.id.card_vip_2;
      CardView cardVip2 = ViewBindings.findChildViewById(rootView, id);
      if (cardVip2 == null) {
        break missingId;
      }

      id = R.id.card_vip_2_description;
      TextView cardVip2Description = ViewBindings.findChildViewById(rootView, id);
      if (cardVip2Description == null) {
        break missingId;
      }

      id = R.id.card_vip_2_title;
      TextView cardVip2Title = ViewBindings.findChildViewById(rootView, id);
      if (cardVip2Title == null) {
        break missingId;
      }

      id = R.id.card_vip_3;
      CardView cardVip3 = ViewBindings.findChildViewById(rootView, id);
      if (cardVip3 == null) {
        break missingId;
      }

      id = R.id.card_vip_3_description;
      TextView cardVip3Description = ViewBindings.findChildViewById(rootView, id);
      if (cardVip3Description == null) {
        break missingId;
      }

      id = R.id.card_vip_3_title;
      TextView cardVip3Title = ViewBindings.findChildViewById(rootView, id);
      if (cardVip3Title == null) {
        break missingId;
      }

      id = R.id.coin_balance;
      TextView coinBalance = ViewBindings.findChildViewById(rootView, id);
      if (coinBalance == null) {
        break missingId;
      }

      id = R.id.tv_agreement_content;
      TextView tvAgreementContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementContent == null) {
        break missingId;
      }

      return new FragmentRedeemVipBinding((RelativeLayout) rootView, btnExchange, cardVip1,
          cardVip1Description, cardVip1Title, cardVip2, cardVip2Description, cardVip2Title,
          cardVip3, cardVip3Description, cardVip3Title, coinBalance, tvAgreementContent);
    }
    // Runs only after a break, when id holds the id that failed; the concat result is the message
    // the caller sees.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
