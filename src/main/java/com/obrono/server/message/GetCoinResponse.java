/*
 * Coin list response whose list starts empty, so it is never null unless reassigned.
 */
package com.obrono.server.message;

import com.obrono.server.data.Coin;

import java.util.ArrayList;
import java.util.List;

public class GetCoinResponse {
    public List<Coin> coins = new ArrayList<>();
}
