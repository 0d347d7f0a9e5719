// Stand-in for the app's backend: coins, VIP and Invisible plans and subscriptions, redeeming VIP with coins,
// WeChat Pay orders, referral info and unlocking hidden visitors / followers. Coins and plans are granted
// only when the app reports a completed purchase (coin/add, coin/add_by_stripe, vip/upgrade,
// vip/subscribe_stripe) or a WeChat Pay order is confirmed (BackendServer.completeWeChatPayment).
package backend;

import backend.BackendServer.Req;
import backend.Store.Sub;
import backend.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import static backend.Store.*;

final class Money {
  static final int UNLOCK_LIST_COINS = 100;
  /** The app's client keys (LVServer.getClientKey) used to sign purchase reports. */
  static final String[] CLIENT_KEYS = {"PRODUCTION_CLIENT_KEY_PLACEHOLDER", "TESTING_CLIENT_KEY_PLACEHOLDER"};
  final Store st;

  Money(Store st) { this.st = st; }

  void routes(BackendServer s) {
    s.on("/api/account/coin", r -> o("coins", st.cat.get("earn")));
    s.on("/api/account/coin/add", r -> {
      int coins = pack(r.s("typeID"));
      String tx = r.s("gateway") + ":" + r.s("transaction");
      if (coins == 0 || blank(r.s("transaction")) || !signed(r, r.s("typeID")) || !st.transactions.add(tx)) {
        return fail("The purchase could not be verified.");
      }
      r.user.coins += coins;
      return ok();
    });
    s.on("/api/account/coin/add_by_stripe", r -> {
      int coins = pack(r.s("transactionType"));
      String token = r.s("token");
      // Any nonblank token other than Stripe's test token tok_chargeDeclined counts as paid here,
      // and nothing is charged. Stripe itself rejects a token id it never issued, and it declines
      // tok_chargeDeclined with a card_declined error.
      if (coins == 0 || blank(token) || token.equals("tok_chargeDeclined")) return fail("The card was declined.");
      if (!st.transactions.add("stripe:" + token)) return fail("This payment was already used.");
      r.user.coins += coins;
      return ok();
    });
    s.on("/api/account/(vip|invisible)/plans", r -> {
      String k = r.m.group(1);
      return o("plans", st.cat.get(k + "Plans"), "rmbPlans", st.cat.get(k + "RmbPlans"));
    });
    s.on("/api/account/vip/upgrade", r -> {
      JsonObject plan = st.plan(r.s("plan"));
      String gw = Objects.toString(r.s("gateway"), "");
      if (plan == null || plan.has("totalCoin") || blank(r.s("transaction")) || !signed(r, r.s("plan"))
          || !st.transactions.add(gw + ":" + r.s("transaction"))) {
        throw new BackendServer.HttpError(402, "The purchase could not be verified.");
      }
      return st.sub(r.user, st.grant(r.user, plan, gw, recurringGateway(gw)));
    });
    s.on("/api/account/vip/subscribe_stripe", r -> {
      JsonObject plan = st.plan(r.s("plan"));
      String token = r.s("token");
      if (plan == null || plan.has("totalCoin")) return fail("Unknown plan.");
      if (blank(token) || token.equals("tok_chargeDeclined")) return fail("The card was declined.");
      if (!st.transactions.add("stripe:" + token)) return fail("This payment was already used.");
      return ok("subscription", st.sub(r.user, st.grant(r.user, plan, "stripe", r.b("autoRenew"))));
    });
    s.on("/api/account/(vip|invisible)/subscription", r -> {
      User u = r.user;
      Sub sub = r.m.group(1).equals("vip") ? u.vip : u.inv;
      if (sub == null || sub.end < System.currentTimeMillis()) return null; // no active subscription: empty body
      if ("POST".equals(r.method) && r.json.has("recurring") && sub.autoRenew) sub.recurring = r.json.get("recurring").getAsBoolean();
      return st.sub(u, sub);
    });
    s.on("/api/account/invisible/enable", r -> {
      boolean on = r.b("enable");
      if (on && !r.user.invPriv()) return fail("Buy Invisible to browse invisibly.");
      r.user.invisible = on;
      return ok();
    });
    s.on("/api/account/vip/upgrade_unfinish", r -> {
      r.user.upgradeAbandoned = System.currentTimeMillis();
      return ok();
    });
    s.on("/api/account/vip/redeem_plans", r -> o("plans", st.cat.get("redeemPlans")));
    s.on("/api/account/vip/redeem", r -> {
      JsonObject plan = st.plan(r.s("plan"));
      if (plan == null || !plan.has("totalCoin")) return fail("Unknown plan.");
      int cost = plan.get("totalCoin").getAsInt();
      if (r.user.coins < cost) return fail("Not enough coins.");
      r.user.coins -= cost;
      st.grant(r.user, plan, "coin", false);
      return ok();
    });
    s.on("/api/account/pay/wechat/prepay", r -> {
      JsonObject plan = st.plan(r.s("planName"));
      if (plan == null || plan.has("totalCoin")) throw new BackendServer.HttpError(400, "Unknown plan.");
      // The prepay id is made up locally, and no unified order is placed with WeChat Pay. With
      // WeChat Pay, the prepay id comes back from its unified order API.
      String prepay = "wx" + st.token(), nonce = st.token().substring(0, 16), time = String.valueOf(System.currentTimeMillis() / 1000);
      st.orders.put(prepay, new Object[]{r.user.id, plan});
      Map<String, String> f = new TreeMap<>(Map.of("appid", "wx-stand-in", "partnerid", "1900000000", "prepayid", prepay,
          "package", "Sign=WXPay", "noncestr", nonce, "timestamp", time));
      // The sign is the uppercase MD5 of the sorted key=value pairs alone. WeChat Pay's MD5
      // signing appends &key= and the merchant's API key before hashing. The appid and partnerid
      // here are also fixed values, not a registered merchant's ids.
      StringBuilder b = new StringBuilder();
      f.forEach((k, v) -> b.append(b.length() == 0 ? "" : "&").append(k).append('=').append(v));
      if (st.echo) System.out.println("[wechat] order " + prepay + " for " + plan.get("planID").getAsString());
      return o("appId", f.get("appid"), "partnerId", f.get("partnerid"), "prepayId", prepay, "packageValue", f.get("package"),
          "nonceStr", nonce, "timeStamp", time, "sign", md5(b.toString()).toUpperCase());
    });
    s.on("/api/account/refer_info", r -> o("link", st.imageBase + "/?ref=u" + r.user.id,
        "totalCoin", r.user.referrals * st.cat.getAsJsonArray("earn").get(1).getAsJsonObject().get("totalGrant").getAsInt(),
        "totalRefer", r.user.referrals));
    s.on("/api/account/unlock_(visitor|follower)", r -> {
      User u = r.user;
      boolean visitors = r.m.group(1).equals("visitor");
      long since = visitors ? u.unlockVisit : u.unlockFollow;
      boolean hidden = st.in(visitors ? "visit" : "follow", u.id).values().stream().anyMatch(t -> t > since);
      if (u.vip() || !hidden) return ok();
      if (u.coins < UNLOCK_LIST_COINS) return fail("Not enough coins.");
      u.coins -= UNLOCK_LIST_COINS;
      if (visitors) u.unlockVisit = st.now();
      else u.unlockFollow = st.now();
      return ok();
    });
  }

  static boolean blank(String s) { return s == null || s.isBlank(); }

  int pack(String type) {
    JsonElement e = type == null ? null : st.cat.getAsJsonObject("coinPacks").get(type.trim());
    return e == null ? 0 : e.getAsInt();
  }

  /** LVServer signs purchase reports with MD5(item + gateway + transaction + client key). */
  static boolean signed(Req r, String item) {
    for (String key : CLIENT_KEYS) {
      if (md5(item + r.s("gateway") + r.s("transaction") + key).equalsIgnoreCase(Objects.toString(r.s("sign"), ""))) return true;
    }
    return false;
  }

  static String md5(String s) {
    try {
      byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
      return String.format("%032x", new BigInteger(1, d));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
