/*
 * Binds the fragment_buy_coin layout: three clickable rows, one price text per row, and a progress
 * indicator. Both inflate overloads funnel into bind, which checks the children in a fixed order
 * and either returns a holder with every field set or throws a NullPointerException naming the
 * first id it could not find. Fields are final and filled once in the private constructor, so a
 * caller that needs fresh views must inflate or bind again.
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

public final class FragmentBuyCoinBinding implements ViewBinding {
  /**
   * Not looked up by id: bind hands in the view it searched, cast to RelativeLayout, and getRoot
   * returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buy1250Coin;

  @NonNull
  public final TextView buy1250CoinPrice;

  @NonNull
  public final LinearLayout buy250Coin;

  @NonNull
  public final TextView buy250CoinPrice;

  @NonNull
  public final LinearLayout buy550Coin;

  @NonNull
  public final TextView buy550CoinPrice;

  @NonNull
  public final ProgressCircula progressBar;

  /**
   * Private, so instances come only from bind, which passes arguments it has already checked for
   * null.
   */
  private FragmentBuyCoinBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buy1250Coin, @NonNull TextView buy1250CoinPrice,
      @NonNull LinearLayout buy250Coin, @NonNull TextView buy250CoinPrice,
      @NonNull LinearLayout buy550Coin, @NonNull TextView buy550CoinPrice,
      @NonNull ProgressCircula progressBar) {
    this.rootView = rootView;
    this.buy1250Coin = buy1250Coin;
    this.buy1250CoinPrice = buy1250CoinPrice;
    this.buy250Coin = buy250Coin;
    this.buy250CoinPrice = buy250CoinPrice;
    this.buy550Coin = buy550Coin;
    this.buy550CoinPrice = buy550CoinPrice;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false uses it only for layout params; the addView step below does
    // the attaching, and calling with attachToParent true and a null parent fails at that addView.
    View root = inflater.inflate(R.layout.fragment_buy_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyCoinBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Each step stores its id before looking it up, then leaves the labeled block on null, so
      // checks run in field order and only the first gap is reported: with buy_250_coin and
      // progressBar both absent, the message names buy_250_coin.
      id = R.id.buy_1250_coin;
      LinearLayout buy1250Coin = ViewBindings.findChildViewById(rootView, id);
      if (buy1250Coin == null) {
        break missingId;
      }

      id = R.id.buy_1250_coin_price;
      TextView buy1250CoinPrice = ViewBindings.findChildViewById(rootView, id);
      if (buy1250CoinPrice == null) {
        break missingId;
      }

      id = R.id.buy_250_coin;
      LinearLayout buy250Coin = ViewBindings.findChildViewById(rootView, id);
      if (buy250Coin == null) {
        break missingId;
      }

      id = R.id.buy_250_coin_price;
      TextView buy250CoinPrice = ViewBindings.findChildViewById(rootView, id);
      if (buy250CoinPrice == null) {
        break missingId;
      }

      id = R.id.buy_550_coin;
      LinearLayout buy550Coin = ViewBindings.findChildViewById(rootView, id);
      if (buy550Coin == null) {
        break missingId;
      }

      id = R.id.buy_550_coin_price;
      TextView buy550CoinPrice = ViewBindings.findChildViewById(rootView, id);
      if (buy550CoinPrice == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressCircula progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all seven lookups succeed, so a root of another
      // type that still holds every child fails here with a ClassCastException.
      return new FragmentBuyCoinBinding((RelativeLayout) rootView, buy1250Coin, buy1250CoinPrice,
          buy250Coin, buy250CoinPrice, buy550Coin, buy550CoinPrice, progressBar);
    }
    // getResourceName turns the numeric id into its full resource name for the message; a caller
    // that wants to handle a missing view has to catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
