// Stand-in for the app's backend: members (search and filters, profiles, follow / like / visit / block /
// hide, connection lists), conversations and messages, and moments (feeds, likes, comments, publishing).
package backend;

import backend.BackendServer.HttpError;
import backend.BackendServer.Part;
import backend.BackendServer.Req;
import backend.Store.*;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;
import java.util.function.Predicate;

import static backend.Store.*;

final class Social {
  static final int UNLOCK_CHAT_COINS = 100; // as UnlockChatDialog.COIN_COST
  /** UserSearch bit-mask filters (VIP) and the Account field each one tests. */
  static final String[][] MASKS = {{"signs", "zodiacSign"}, {"chineseSigns", "chineseZodiacSign"}, {"bodyTypes", "bodyShape"},
      {"maritalStatus", "maritalStatus"}, {"educations", "education"}, {"incomes", "income"},
      {"immmigrationStatus", "immigrationStatus"}, {"languages", "languageSkills"}, {"religions", "religion"},
      {"smokes", "smoke"}, {"drinks", "drink"}, {"hobbies", "hobbies"}, {"occupations", "occupation"}, {"ethnicities", "ethnicity"}};
  final Store st;

  Social(Store st) { this.st = st; }

  void routes(BackendServer s) {
    s.on("/api/users/search", this::search);
    s.on("/api/users/get_search", r -> searchPrefs(r.user));
    s.on("/api/users/update_search", r -> {
      if (!r.user.vip() && vipFilters(r.json)) return fail("These filters are for VIP members.", "UPGRADE_VIP");
      r.user.search = r.json;
      return ok();
    });
    s.on("/api/users/users", r -> {
      JsonArray out = new JsonArray();
      for (String id : r.list("userIDs")) {
        User u = st.users.get(parse(id));
        if (st.visibleTo(u, r.user)) out.add(st.searchUser(u, r.user, 0, false));
      }
      return o("users", out, "hasMore", false, "before", 0, "invisibleCount", 0);
    });
    s.on("/api/users/(followers|visitors)/total_new", r -> r.m.group(1).equals("followers")
        ? ok("result", Accounts.newCount(st, "follow", r.user.seenFollow, r.user))
        : ok("result", Accounts.newCount(st, "visit", r.user.seenVisit, r.user)));
    s.pub("/api/users/(\\d+)/public", r -> ok("user", st.detailed(member(r.g(1), r.user), r.user != null ? r.user : new User())));
    s.on("/api/users/(\\d+)/questions", this::compare);
    s.on("/api/users/(\\d+)/questions_updates", r -> {
      User g = member(r.g(1), r.user);
      JsonArray out = new JsonArray();
      for (Ans a : g.answers.values()) {
        if (a.visible && !a.skip && r.list("answerIDs").contains(String.valueOf(a.id))) {
          out.add(st.answerJson(r.user.answers.get(a.qid), a, a.qid));
        }
      }
      return o("hasMore", false, "answers", out);
    });
    s.on("/api/users/(\\d+)/moments", r -> {
      User u = member(r.g(1), r.user);
      return page(r.user, r.l("sequence"), x -> x.owner == u.id && "moment".equals(x.type));
    });
    s.on("/api/users/(\\d+)/report", r -> report("user " + member(r.g(1), r.user).id, r));
    s.on("/api/users/(\\d+)/([a-z_]+)", this::action);
    s.on("/api/users/(\\d+)", r -> { // a profile view leaves a footprint unless internal, leaveFootprint off or invisible
      User u = member(r.g(1), r.user), v = r.user;
      if (u != v && !"1".equals(r.s("internal")) && !Boolean.FALSE.equals(bool(v.set, "leaveFootprint")) && !(v.invisible && v.invPriv())) {
        st.link("visit", v.id, u.id);
        st.im.notice("visit", v, u);
      }
      return st.detailed(u, v);
    });
    s.on("/api/users/([a-z_]+)", this::connections);
    s.on("/api/messages/conversations", this::conversations);
    s.on("/api/messages/conversations/(\\d+)/(read|delete|archive)", this::conversationAction);
    s.on("/api/messages", this::messages);
    s.on("/api/messages/(send|send_picture|send_voice|send_call_status)", this::send);
    s.on("/api/messages/(\\d+)/(read|play)", r -> {
      Msg m = st.messages.get(r.g(1));
      if (m == null || m.to != r.user.id) return fail("No such message.");
      if (r.m.group(2).equals("play")) m.played = true;
      else m.read |= st.readable(m, r.user);
      return ok();
    });
    s.on("/api/account/updates", r -> {
      if (r.l("sequence") == 0) r.user.seenUpdate = st.now();
      return page(r.user, r.l("sequence"), x -> r.list("categories").stream().anyMatch(c -> inCategory(st, x, r.user, c)));
    });
    s.on("/api/updates/select", r -> page(r.user, 0,
        x -> r.list("updateIDs").contains(String.valueOf(x.id)) && st.visibleTo(st.users.get(x.owner), r.user)));
    s.on("/api/account/get_counts", r -> o("hasNewUpdate", newUpdates(st, r.user) > 0));
    s.on("/api/account/check_moment_limit", r -> Objects.requireNonNullElse(momentLimit(r.user), ok()));
    s.on("/api/account/publish_moment_v2", this::publish);
    s.on("/api/account/updates/(\\d+)/delete", r -> {
      Update x = st.updates.get(r.g(1));
      if (x == null || x.owner != r.user.id) return fail("No such moment.");
      st.updates.remove(x.id);
      if (x.type.equals("moment")) x.photos.forEach(p -> st.files.remove(p.file));
      return ok();
    });
    s.on("/api/updates/regions", r -> o("regions", st.cat.get("regions")));
    s.on("/api/updates/(\\d+)/(like/v2|comment/v2|report|stop_promotion)", this::updateAction);
    s.on("/api/updates/comments/(\\d+)/delete", r -> {
      for (Update x : st.updates.values()) {
        for (Comment c : x.comments) {
          if (c.id != r.g(1)) continue;
          if (c.user != r.user.id && x.owner != r.user.id) return fail("You can't delete this comment.");
          x.comments.remove(c);
          return ok();
        }
      }
      return fail("No such comment.");
    });
  }

  static long parse(String s) {
    try { return Long.parseLong(s.trim()); } catch (RuntimeException e) { return 0; }
  }

  static Boolean bool(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsBoolean() : null; }

  User member(long id, User viewer) {
    User u = st.users.get(id);
    if (!st.visibleTo(u, viewer)) throw new HttpError(404, "This member is not available.");
    return u;
  }

  Object report(String what, Req r) {
    if (Objects.toString(r.s("reason"), "").isBlank()) return fail("Please give a reason.");
    st.reports.add(what + " by " + r.user.id + ": " + r.s("reason"));
    return ok();
  }

  // ---- search

  JsonObject option(int id, String display, String type, int range) {
    return o("location", id, "range", range, "display", display, "selected", false, "custom", false, "locationType", type);
  }

  /** The saved UserSearch, or defaults: the other gender, no filters, location options around the member's city. */
  JsonObject searchPrefs(User u) {
    if (u.search != null) return u.search;
    JsonArray opts = new JsonArray(), c = st.city(u.n("locationID"));
    if (c != null) {
      int metro = c.get(4).getAsInt(), state = c.get(3).getAsInt();
      opts.add(option(c.get(0).getAsInt(), c.get(1).getAsString() + ", within 50 miles", "local", 50));
      if (st.metros.containsKey(metro)) opts.add(option(metro, st.metros.get(metro)[0], "metro", 0));
      opts.add(option(state, st.states.get(state)[0], "state", 0));
      opts.add(option(st.countries.get(cc(c)).get("id").getAsInt(), st.countryName(cc(c)), "country", 0));
    }
    opts.add(option(0, "Global", "global", 0));
    return o("gender", u.n("genderCode") == 1 ? 2 : 1, "minAge", 0, "maxAge", 0, "minHeight", 0, "maxHeight", 0,
        "hasPhoto", false, "hasNoKids", false, "searchOptions", opts);
  }

  static boolean vipFilters(JsonObject f) {
    return num(f, "minHeight") > 0 || num(f, "maxHeight") > 0 || Boolean.TRUE.equals(bool(f, "hasNoKids"))
        || Arrays.stream(MASKS).anyMatch(m -> num(f, m[0]) != 0);
  }

  /** gender 1 male / 2 female (else both), ages, photo, location; height, kids and bit masks for VIP searchers only. */
  boolean matches(User u, JsonObject f, User v) {
    long g = num(f, "gender"), age = st.age(u), h = u.n("height");
    if ((g == 1 || g == 2) && u.n("genderCode") != g || num(f, "minAge") > 0 && age < num(f, "minAge")
        || num(f, "maxAge") > 0 && age > num(f, "maxAge") || Boolean.TRUE.equals(bool(f, "hasPhoto")) && u.photos.isEmpty()
        || f.has("location") && f.get("location").isJsonObject()
        && !st.inOption(st.city(u.n("locationID")), f.getAsJsonObject("location"))) return false;
    return !v.vip() || !(num(f, "minHeight") > 0 && h < num(f, "minHeight") || num(f, "maxHeight") > 0 && (h == 0 || h > num(f, "maxHeight"))
        || Boolean.TRUE.equals(bool(f, "hasNoKids")) && u.n("kids") != 1
        || Arrays.stream(MASKS).anyMatch(m -> num(f, m[0]) != 0 && (num(f, m[0]) & u.n(m[1])) == 0));
  }

  /** sort: 0 newest members, 1 online / recently active first, 2 popularity (likes + followers). start is an offset. */
  Object search(Req r) {
    User v = r.user;
    JsonObject f = searchPrefs(v);
    List<User> l = new ArrayList<>();
    for (User u : st.users.values()) if (u != v && st.visibleTo(u, v) && !st.has("hide", v.id, u.id) && matches(u, f, v)) l.add(u);
    Comparator<User> c = r.i("sort") == 2 ? Comparator.comparingInt((User u) -> st.in("like", u.id).size() + st.in("follow", u.id).size())
        : r.i("sort") == 1 ? Comparator.comparing((User u) -> st.online(u)).thenComparingLong(u -> u.active)
        : Comparator.comparingLong((User u) -> u.created);
    l.sort(c.thenComparingLong(u -> u.id).reversed());
    int start = (int) Math.min(l.size(), Math.max(0, r.l("start")));
    int end = Math.min(l.size(), start + (r.i("fetch-limit") > 0 ? r.i("fetch-limit") : 16));
    JsonArray out = new JsonArray();
    l.subList(start, end).forEach(u -> out.add(st.searchUser(u, v, 0, false)));
    return o("users", out, "hasMore", end < l.size(), "before", end, "invisibleCount", 0);
  }

  // ---- connections

  /**
   * Lists by ConnectionType value, singular or plural: like (who liked me), visitor, follower, followee / following,
   * visitee, blocked, hidee / hidden. Newest first, 20 a page, cursor before = time of the last one. Likers are
   * masked for non-VIP members; visitors and followers since the last unlock too.
   */
  Object connections(Req r) {
    User v = r.user;
    String t = r.m.group(1).replaceAll("s$", "");
    long open = v.vip() ? Long.MAX_VALUE // entries newer than this are masked
        : t.equals("visitor") ? v.unlockVisit : t.equals("follower") ? v.unlockFollow : t.equals("like") ? 0 : Long.MAX_VALUE;
    Map<Long, Long> m = switch (t) {
      case "like", "liker" -> st.in("like", v.id);
      case "visitor" -> st.in("visit", v.id);
      case "follower" -> st.in("follow", v.id);
      case "followee", "following" -> st.out("follow", v.id);
      case "visitee" -> st.out("visit", v.id);
      case "blocked", "block", "blockee" -> st.out("block", v.id);
      case "hidee", "hidden", "hide" -> st.out("hide", v.id);
      default -> throw new HttpError(404, "Unknown list " + t);
    };
    List<Map.Entry<Long, Long>> l = new ArrayList<>();
    for (Map.Entry<Long, Long> e : m.entrySet()) {
      User u = st.users.get(e.getKey());
      if (u != null && !u.deactivated && (t.startsWith("block") || !st.blocked(u.id, v.id))) l.add(e);
    }
    l.sort(Map.Entry.<Long, Long>comparingByValue().reversed());
    long before = r.l("before"), last = 0;
    if (before == 0 && t.startsWith("like")) v.seenLike = st.now();
    if (before == 0 && t.equals("visitor")) v.seenVisit = st.now();
    if (before == 0 && t.equals("follower")) v.seenFollow = st.now();
    JsonArray out = new JsonArray();
    int masked = 0, rest = 0;
    for (Map.Entry<Long, Long> e : l) {
      masked += e.getValue() > open ? 1 : 0;
      if (before > 0 && e.getValue() >= before) continue;
      if (out.size() == 20) rest++;
      else out.add(st.searchUser(st.users.get(e.getKey()), v, last = e.getValue(), e.getValue() > open));
    }
    return o("users", out, "hasMore", rest > 0, "before", last, "invisibleCount", masked);
  }

  Object action(Req r) {
    User v = r.user, u = st.users.get(r.g(1));
    String a = r.m.group(2);
    if (u == null || u == v || !a.startsWith("un") && !a.equals("block") && !st.visibleTo(u, v)) return fail("This member is not available.");
    switch (a) {
      case "follow", "like", "hide" -> {
        st.link(a, v.id, u.id);
        st.im.notice(a, v, u);
      }
      case "unfollow", "unlike", "unhide", "unblock" -> st.unlink(a.substring(2), v.id, u.id);
      case "block" -> {
        st.link("block", v.id, u.id);
        st.unlink("follow", v.id, u.id);
        st.unlink("follow", u.id, v.id);
      }
      case "block_call" -> st.link("blockcall", v.id, u.id);
      case "unblock_call" -> st.unlink("blockcall", v.id, u.id);
      case "start_translate" -> {
        if (!v.vip()) return fail("Auto-translation is a VIP privilege.", "UPGRADE_VIP");
        st.link("translate", v.id, u.id);
      }
      case "stop_translate" -> st.unlink("translate", v.id, u.id);
      case "connect" -> { // unlock the chat: free for VIP members, else 100 coins
        if (st.connected(v.id, u.id) || v.vip()) return ok();
        if (v.coins < UNLOCK_CHAT_COINS) return fail("Not enough coins.");
        v.coins -= UNLOCK_CHAT_COINS;
        st.link("connect", v.id, u.id);
      }
      case "call_allowed" -> {
        String why = st.callRefusal(v, u);
        return why == null ? ok()
            : why.equals("UPGRADE_VIP") ? fail("Upgrade to VIP or unlock this chat to call.", "UPGRADE_VIP") : fail(why);
      }
      default -> throw new HttpError(404, "Unknown action " + a);
    }
    return ok();
  }

  /** The guest's public answers (by answer id, 20 after startAnswerID) with my answers to the same questions. */
  Object compare(Req r) {
    User g = member(r.g(1), r.user);
    String c = Objects.toString(r.s("category"), "all");
    List<JsonObject> out = new ArrayList<>();
    g.answers.values().stream().sorted(Comparator.comparingLong(a -> a.id)).forEach(a -> {
      JsonArray q = st.question(a.qid);
      if (!a.skip && a.visible && a.id > r.l("startAnswerID") && (c.equals("all") || c.equals(q.get(1).getAsString()))) {
        out.add(st.answerJson(r.user.answers.get(a.qid), a, a.qid));
      }
    });
    return o("hasMore", out.size() > 20, "answers", arr(out.subList(0, Math.min(20, out.size()))));
  }

  // ---- messages

  static Conv conv(Store st, long a, long b, boolean create) {
    for (Conv c : st.convs.values()) if (c.a == a && c.b == b || c.a == b && c.b == a) return c;
    if (!create) return null;
    Conv c = new Conv();
    c.id = ++st.nextConv;
    c.a = a;
    c.b = b;
    st.convs.put(c.id, c);
    return c;
  }

  static Msg deliver(Store st, User from, User to, String type, String text) {
    Msg m = new Msg();
    m.id = st.id();
    m.conv = conv(st, from.id, to.id, true).id;
    m.from = from.id;
    m.to = to.id;
    m.at = st.now();
    m.type = type;
    m.text = text;
    st.messages.put(m.id, m);
    st.im.notice(m);
    return m;
  }

  /** send (message or template), send_picture / send_voice (file), send_call_status; all to receiverId. */
  Object send(Req r) {
    User v = r.user, to = st.users.get(r.l("receiverId"));
    String kind = r.m.group(1), tpl = r.s("template"), text = Objects.toString(r.s("message"), "").trim(), type = "text";
    Part f = r.files.get("file");
    boolean open = to != null && st.connected(v.id, to.id);
    if (to == null || to == v || to.deactivated) return fail("This member is not available.");
    if (st.blocked(v.id, to.id)) return fail("You can't send messages to this member.");
    if (to.pref("onlyAcceptVerifiedUserMessage") && !v.photoVerified && !open) {
      return fail("This member only accepts messages from verified members.", "VERIFY_ACCOUNT");
    }
    if (to.pref("onlyAcceptDesiredMessage") && !st.qualified(v, to) && !open) {
      return fail("This member only accepts messages from people who match what they are looking for.");
    }
    if (kind.matches("send_picture|send_voice") && (f == null || f.data.length == 0)) return fail("No file was received.");
    if (kind.equals("send_picture")) {
      type = "photo";
      text = "[Photo]";
    } else if (kind.equals("send_voice")) {
      type = "voice";
      text = "[Voice]";
    } else if (kind.equals("send_call_status")) {
      type = Objects.toString(r.s("type"), "");
      if (!type.matches("video_call|voice_call")) return fail("Unknown call type.");
      text = type.equals("video_call") ? "Video call" : "Voice call";
    } else if (tpl != null && !tpl.isEmpty()) {
      type = tpl;
      text = switch (tpl) {
        case "wink" -> "Winked at you";
        case "ps-request" -> "Would you add some photos to your profile?";
        case "remind-verify" -> "Please verify your profile so we can talk.";
        default -> throw new HttpError(400, "Unknown template");
      };
      if (tpl.equals("wink")) st.link("wink", v.id, to.id);
    } else if (text.isEmpty() || text.length() > 2000) {
      return fail(text.isEmpty() ? "The message is empty." : "The message is too long.");
    }
    Msg m = deliver(st, v, to, type, text);
    if (type.equals("photo")) m.photo = Accounts.savePhoto(st, f.data, null, Accounts.ext(f.data));
    if (type.equals("voice")) {
      m.voice = Accounts.savePhoto(st, f.data, null, "amr");
      m.voiceLength = r.i("voiceLength");
      m.played = false;
    }
    if (type.endsWith("_call")) {
      m.status = Objects.toString(r.s("status"), "completed").toLowerCase();
      m.voiceLength = r.i("duration");
    }
    return ok("message", st.message(m, v));
  }

  /** 20 messages older than startFrom, newest first. conversationId may also be the other member's account id. */
  Object messages(Req r) {
    User v = r.user;
    long from = r.l("startFrom");
    Conv c = st.convs.get(r.l("conversationId"));
    if (c == null || c.a != v.id && c.b != v.id) c = conv(st, v.id, r.l("conversationId"), false);
    List<JsonObject> out = new ArrayList<>();
    for (Msg m : st.messages.descendingMap().values()) {
      if (c != null && m.conv == c.id && !m.hidden.contains(v.id) && (from == 0 || m.at < from) && out.size() <= 20) {
        out.add(st.message(m, v));
      }
    }
    return o("end", out.size() <= 20, "messages", arr(out.subList(0, Math.min(20, out.size()))));
  }

  /** Conversations by last message, 20 older than startFrom; filters unread, follow, unreplied, archived. */
  Object conversations(Req r) {
    User v = r.user;
    long from = r.l("startFrom");
    List<Object[]> rows = new ArrayList<>(); // {last message, unread, conversation, peer}
    int totalUnread = 0;
    for (Conv c : st.convs.values()) {
      User peer = st.users.get(c.a == v.id ? c.b : c.a);
      Msg last = null;
      int unread = 0;
      boolean replied = false;
      for (Msg m : st.messages.values()) {
        if (m.conv != c.id || m.hidden.contains(v.id)) continue;
        last = m;
        unread += m.to == v.id && !m.read ? 1 : 0;
        replied |= m.from == v.id;
      }
      if (c.a != v.id && c.b != v.id || last == null || peer == null || st.shunned(v.id, peer.id)) continue;
      if (!c.archived.contains(v.id)) totalUnread += unread; // archived unread counts leave the badge
      if (r.b("archived") == c.archived.contains(v.id) && !(r.b("unread") && unread == 0) && !(r.b("unreplied") && replied)
          && !(r.b("follow") && !st.has("follow", v.id, peer.id)) && (from == 0 || last.at < from)) {
        rows.add(new Object[]{last, unread, c, peer});
      }
    }
    rows.sort(Comparator.comparingLong(x -> -((Msg) x[0]).at));
    JsonArray out = new JsonArray();
    for (Object[] x : rows.subList(0, Math.min(20, rows.size()))) {
      out.add(o("created", ((Msg) x[0]).at, "messageSummary", st.readable((Msg) x[0], v) ? ((Msg) x[0]).text : "", // "" shows as locked
          "user", st.simple((User) x[3]), "conversationID", ((Conv) x[2]).id, "totalUnread", x[1]));
    }
    return o("totalUnread", totalUnread, "end", rows.size() <= 20, "conversations", out);
  }

  /** read: all to me; delete: from my side; archive: toggles. */
  Object conversationAction(Req r) {
    Conv c = st.convs.get(r.g(1));
    User v = r.user;
    if (c == null || c.a != v.id && c.b != v.id) return fail("No such conversation.");
    int n = 0;
    for (Msg m : st.messages.values()) {
      if (m.conv != c.id) continue;
      if (r.m.group(2).equals("delete")) m.hidden.add(v.id);
      if (r.m.group(2).equals("read") && m.to == v.id && !m.read) {
        m.read = true;
        n++;
      }
    }
    if (r.m.group(2).equals("archive") && !c.archived.remove(v.id)) c.archived.add(v.id);
    if (r.m.group(2).equals("delete")) c.archived.remove(v.id);
    return ok("totalRead", n);
  }

  // ---- moments

  static boolean promoActive(Update x) { return x.promo && "A".equals(x.state) && x.end > System.currentTimeMillis(); }

  /** Feed categories: self, friend (I follow them or the chat is unlocked), local (same country), system (staff, promotions in region). */
  static boolean inCategory(Store st, Update x, User v, String c) {
    User ow = st.users.get(x.owner);
    if (ow == null || ow != v && (!st.visibleTo(ow, v) || st.has("hide", v.id, ow.id))) return false;
    JsonArray a = st.city(ow.n("locationID")), b = st.city(v.n("locationID"));
    boolean country = a != null && b != null && cc(a).equals(cc(b));
    return switch (c) {
      case "self" -> ow == v;
      case "friend" -> ow != v && (st.has("follow", v.id, ow.id) || st.connected(v.id, ow.id));
      case "local" -> ow != v && country;
      case "system" -> ow != v && (ow.staff || promoActive(x)
          && (x.region.equals("global") || country && (x.region.equals("country") || a.get(0).equals(b.get(0)))));
      default -> false;
    };
  }

  static int newUpdates(Store st, User v) {
    return (int) st.updates.values().stream().filter(x -> x.happened > v.seenUpdate && x.owner != v.id
        && (inCategory(st, x, v, "friend") || inCategory(st, x, v, "local") || inCategory(st, x, v, "system"))).count();
  }

  /** Ten updates with id below sequence (0 = newest); the answer's sequence is the next cursor, 0 at the end. */
  JsonObject page(User v, long sequence, Predicate<Update> keep) {
    JsonArray out = new JsonArray();
    long next = 0;
    for (Update x : st.updates.descendingMap().values()) {
      if (sequence > 0 && x.id >= sequence || !keep.test(x)) continue;
      if (out.size() == 10) {
        next = out.get(9).getAsJsonObject().get("updateId").getAsLong();
        break;
      }
      if (x.promo && x.owner != v.id) x.views++;
      out.add(st.update(x, v));
    }
    return o("sequence", next, "updates", out);
  }

  static Update newUpdate(Store st, User u, String type) {
    Update x = new Update();
    x.id = st.id();
    x.owner = u.id;
    x.type = type;
    x.happened = st.now();
    st.updates.put(x.id, x);
    return x;
  }

  /** The member's update of this type from the last hour (new photos / answers are grouped), or a new one. */
  static Update recent(Store st, User u, String type) {
    for (Update x : st.updates.descendingMap().values()) {
      if (x.owner == u.id && type.equals(x.type) && x.happened > System.currentTimeMillis() - HOUR) return x;
    }
    return newUpdate(st, u, type);
  }

  static Update newMoment(Store st, User u, String text, List<Photo> photos) {
    Update x = newUpdate(st, u, "moment");
    x.desc = text;
    x.photos.addAll(photos);
    photos.forEach(p -> p.update = x.id);
    return x;
  }

  /** 3 moments a day, 20 for VIP members. */
  JsonObject momentLimit(User u) {
    long n = st.updates.values().stream()
        .filter(x -> x.owner == u.id && "moment".equals(x.type) && x.happened > System.currentTimeMillis() - DAY).count();
    if (u.vip() && n >= 20) return fail("You have reached today's limit of moments.");
    return !u.vip() && n >= 3 ? fail("You can publish 3 moments a day. VIP members can publish more.", "UPGRADE_VIP") : null;
  }

  /** description, file0..file8; region + duration (days) promote it for coinCost * days coins. */
  Object publish(Req r) {
    User u = r.user;
    String text = Objects.toString(r.s("description"), "").trim(), region = Objects.toString(r.s("region"), "");
    int days = r.i("duration"), cost = 0;
    JsonObject limit = momentLimit(u);
    if (limit != null) return limit;
    if (text.isEmpty()) return fail("Please write something.");
    boolean promo = !region.isEmpty() && days > 0;
    if (promo) {
      JsonElement reg = null;
      for (JsonElement e : st.cat.getAsJsonArray("regions")) if (str(e.getAsJsonObject(), "name").equals(region)) reg = e;
      if (reg == null) return fail("Unknown promotion area.");
      if (u.coins < (cost = (int) num(reg.getAsJsonObject(), "coinCost") * days)) return fail("Not enough coins for this promotion.");
    }
    List<Photo> photos = new ArrayList<>();
    for (int i = 0; i < 9; i++) {
      Part f = r.files.get("file" + i);
      if (f != null && f.data.length > 0) photos.add(Accounts.savePhoto(st, f.data, null, Accounts.ext(f.data)));
    }
    Update x = newMoment(st, u, text, photos);
    if (promo) {
      u.coins -= cost;
      promote(x, region, days, cost);
    }
    return ok("update", st.update(x, u), "profileCompletionRatio", st.completion(u));
  }

  /** Promotes a moment in a region for some days from now, paid cost coins. */
  static void promote(Update x, String region, int days, int cost) {
    x.promo = true;
    x.region = region;
    x.duration = days;
    x.coin = cost;
    x.end = (x.start = System.currentTimeMillis()) + days * DAY;
  }

  Object updateAction(Req r) {
    User v = r.user;
    Update x = st.updates.get(r.g(1));
    if (x == null || !st.visibleTo(st.users.get(x.owner), v)) return fail("This moment is no longer available.");
    switch (r.m.group(2)) {
      case "like/v2" -> { // on / off; the like entry keeps its id, so the app can remove it
        long[] l = r.b("on") ? x.likes.computeIfAbsent(v.id, k -> new long[]{st.id(), st.now()}) : x.likes.remove(v.id);
        return ok("updateComment", o("id", l == null ? 0 : l[0], "user", st.simple(v), "happened", l == null ? 0 : l[1]));
      }
      case "comment/v2" -> {
        String text = Objects.toString(r.s("comment"), "").trim();
        if (text.isEmpty() || text.length() > 500) return fail("Comments must have 1 to 500 characters.");
        Comment c = new Comment();
        c.id = st.id();
        c.user = v.id;
        c.at = st.now();
        c.text = text;
        x.comments.add(c);
        User ow = st.users.get(x.owner);
        if (ow != v) deliver(st, v, ow, "text", text).update = x.id; // the owner reads it in the chat, under the moment
        return ok("updateComment", st.comment(c));
      }
      case "report" -> { return report("update " + x.id, r); }
      default -> {
        if (x.owner != v.id || !x.promo) return fail("This moment has no promotion to stop.");
        x.state = "E";
        x.end = Math.min(x.end, System.currentTimeMillis());
        return ok();
      }
    }
  }
}
