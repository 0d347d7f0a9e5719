/*
 * Binds the fragment_buy_coin_organization layout, which has the same shape as the plain coin
 * screen: three clickable rows, a price text for each, and a progress indicator. The one-argument
 * inflate delegates to the three-argument one, which inflates the layout, optionally attaches it,
 * and passes the root to bind. bind either returns a holder with all seven views set or throws a
 * NullPointerException naming the first missing id, so a caller never receives a half-filled
 * binding.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hmomeni.progresscircula.ProgressCircula;
import com.obrono.R;

public final class FragmentBuyCoinOrganizationBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the searched view itself, cast to
   * RelativeLayout at construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buy2000Coin;

  @NonNull
  public final TextView buy2000CoinPrice;

  @NonNull
  public final LinearLayout buy500Coin;

  @NonNull
  public final TextView buy500CoinPrice;

  @NonNull
  public final LinearLayout buy8000Coin;

  @NonNull
  public final TextView buy8000CoinPrice;

  @NonNull
  public final ProgressCircula progressBar;

  /**
   * Private, so every instance comes from bind, which passes only views it has already checked for
   * null.
   */
  private FragmentBuyCoinOrganizationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buy2000Coin, @NonNull TextView buy2000CoinPrice,
      @NonNull LinearLayout buy500Coin, @NonNull TextView buy500CoinPrice,
      @NonNull LinearLayout buy8000Coin, @NonNull TextView buy8000CoinPrice,
      @NonNull ProgressCircula progressBar) {
    this.rootView = rootView;
    this.buy2000Coin = buy2000Coin;
    this.buy2000CoinPrice = buy2000CoinPrice;
    this.buy500Coin = buy500Coin;
    this.buy500CoinPrice = buy500CoinPrice;
    this.buy8000Coin = buy8000Coin;
    this.buy8000CoinPrice = buy8000CoinPrice;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyCoinOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the returned root has no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyCoinOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching is left
    // to the next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_buy_coin_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyCoinOrganizationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Lookups follow field order, 2000, then 500, then 8000, then progressBar, not the order of
      // the amounts, so when buy_500_coin_price and buy_8000_coin are both missing, the error
      // names buy_500_coin_price.
      id = R.id.buy_2000_coin;
      LinearLayout buy2000Coin = ViewBindings.findChildViewById(rootView, id);
      if (buy2000Coin == null) {
        break missingId;
      }

      id = R.id.buy_2000_coin_price;
      TextView buy2000CoinPrice = ViewBindings.findChildViewById(rootView, id);
      if (buy2000CoinPrice == null) {
        break missingId;
      }

      id = R.id.buy_500_coin;
      LinearLayout buy500Coin = ViewBindings.findChildViewById(rootView, id);
      if (buy500Coin == null) {
        break missingId;
      }

      id = R.id.buy_500_coin_price;
      TextView buy500CoinPrice = ViewBindings.findChildViewById(rootView, id);
      if (buy500CoinPrice == null) {
        break missingId;
      }

      id = R.id.buy_8000_coin;
      LinearLayout buy8000Coin = ViewBindings.findChildViewById(rootView, id);
      if (buy8000Coin == null) {
        break missingId;
      }

      id = R.id.buy_8000_coin_price;
      TextView buy8000CoinPrice = ViewBindings.findChildViewById(rootView, id);
      if (buy8000CoinPrice == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressCircula progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all seven lookups pass, so a root of
      // another type that holds every child fails with a ClassCastException rather than the
      // missing-view error.
      return new FragmentBuyCoinOrganizationBinding((RelativeLayout) rootView, buy2000Coin,
          buy2000CoinPrice, buy500Coin, buy500CoinPrice, buy8000Coin, buy8000CoinPrice,
          progressBar);
    }
    // Reached only through a break, so id is the lookup that failed; getResourceName expands it to
    // the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
