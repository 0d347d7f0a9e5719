// Stand-in for the app's backend (the real server can't be had): the in-memory state of the stand-in
// server - accounts, photos, relations, moments, messages, purchases - and the JSON views that the
// app's Gson classes (server/data, server/message) parse, named by their Java fields.
package backend;

import com.google.gson.*;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

final class Store {
  static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
  static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;
  static final String[] CATS = {"lifestyle", "ethics", "career", "dating", "sex", "other"};
  static final String[] SIMPLE = {"name", "gender", "genderCode", "location", "locationID", "height",
      "birthYear", "birthMonth", "birthDay", "language"};
  /** Account fields the app may change through POST /api/account/profile. */
  static final String[] EDITABLE = {"height", "birthCountryId", "birthCountryName", "occupation", "ethnicity",
      "zodiacSign", "chineseZodiacSign", "maritalStatus", "jobTitle", "college", "graduateSchool", "education",
      "religion", "company", "languageSkills", "kids", "immigrationStatus", "income", "wantKids", "bodyShape", "smoke",
      "drink", "dog", "cat", "hobbies", "desiredHeightMax", "desiredHeightMin", "desiredOccupation",
      "desiredImmigrationStatus", "desiredResidentCountry", "desiredResidentCountryID", "desiredIncome",
      "desiredMaritalStatus", "desiredAgeMax", "desiredAgeMin", "desiredEthnicity", "desiredZodiacSign",
      "desiredChineseZodiacSign", "desiredGender", "desiredMinEducation", "desiredLanguageSkill"};
  /** Setting switches, stored as sent (nullable Boolean / Integer in the app's Setting). */
  static final String[] PREFS = {"onlyAcceptDesiredMessage", "onlyAcceptVerifiedUserMessage", "blockRealtimeCall",
      "hideVIPStatus", "leaveFootprint", "emailRecommendationInterval", "momentRecommendationInterval",
      "messageEmailNotificationAllowed", "messagePushNotificationAllowed", "updateEmailNotificationAllowed",
      "updatePushNotificationAllowed", "tagEmailNotificationAllowed", "tagPushNotificationAllowed",
      "likeEmailNotificationAllowed", "likePushNotificationAllowed", "visitorEmailNotificationAllowed",
      "visitorPushNotificationAllowed", "followEmailNotificationAllowed", "followPushNotificationAllowed"};

  final SecureRandom rnd = new SecureRandom();
  final JsonObject geo = load("cities.json"), cat = load("catalog.json");
  final Map<Long, User> users = new LinkedHashMap<>();
  final Map<String, Long> sessions = new HashMap<>();
  final IM im = new IM(this);
  /** What the real backend would mail or text, keyed by lower-case email or phone: the last code sent. */
  final Map<String, String> outbox = new ConcurrentHashMap<>();
  final Map<String, Object[]> codes = new HashMap<>(); // purpose:address -> {code, expiry}
  final Map<String, byte[]> files = new ConcurrentHashMap<>();
  final TreeMap<Long, Update> updates = new TreeMap<>();
  final TreeMap<Long, Msg> messages = new TreeMap<>();
  final Map<Long, Conv> convs = new LinkedHashMap<>();
  final Map<String, Map<Long, Map<Long, Long>>> rel = new HashMap<>();
  final Set<String> transactions = new HashSet<>();
  final List<String> reports = new ArrayList<>(), support = new ArrayList<>();
  final Map<String, Object[]> orders = new HashMap<>(); // WeChat prepayId -> {userId, plan}
  final Map<Integer, JsonArray> cities = new LinkedHashMap<>();
  final Map<String, JsonObject> countries = new LinkedHashMap<>();
  final Map<Integer, String[]> states = new HashMap<>(), metros = new HashMap<>(); // id -> {name, country}
  long nextId = 10000, nextConv = 5_000_000, clock;
  String imageBase = "";
  boolean echo;

  static final class User {
    long id;
    String email, password, phone, google, wechat, apple, device = "android", liveness;
    final JsonObject p = new JsonObject(), set = new JsonObject();
    JsonObject search;
    final List<Photo> photos = new ArrayList<>();
    int coins, failed, referrals, locStatus;
    Sub vip, inv;
    boolean invisible, emailVerified, phoneVerified, photoVerified, deactivated, staff, needCode;
    long created, active, genderAt, birthdayAt, seenLike, seenVisit, seenFollow, seenUpdate, unlockVisit, unlockFollow,
        upgradeAbandoned;
    final Map<Integer, String[]> intros = new TreeMap<>(); // question id -> {answer, duration}
    final Map<Integer, Ans> answers = new TreeMap<>(); // question id -> answer

    String s(String k) { return str(p, k); }

    long n(String k) { return num(p, k); }

    boolean pref(String k) { return set.has(k) && !set.get(k).isJsonNull() && set.get(k).getAsBoolean(); }

    boolean vip() { return vip != null && vip.end > System.currentTimeMillis(); }

    boolean invPriv() { return inv != null && inv.end > System.currentTimeMillis(); }
  }

  static final class Sub { long id, start, end; JsonObject plan; String gateway; boolean recurring, autoRenew; }

  static final class Photo { long id, update; int status = 1, w, h; String cat = "p", file, thumb; }

  static final class Ans { long id, at; int qid, selection, expection, importance; boolean visible = true, skip; }

  static final class Comment { long id, user, at; String text; }

  static final class Update {
    long id, owner, happened, start, end;
    String type, desc, region = "", state = "A";
    int duration, coin, views;
    boolean promo;
    final List<Photo> photos = new ArrayList<>();
    final List<Long> answers = new ArrayList<>();
    final List<Long> users = new ArrayList<>(); // members a "recommend" update recommends
    final Map<Long, long[]> likes = new LinkedHashMap<>(); // liker -> {likeId, time}
    final List<Comment> comments = new ArrayList<>();
  }

  static final class Msg {
    long id, conv, from, to, at;
    String text = "", type = "text", status;
    Photo photo, voice;
    int voiceLength;
    boolean read, played = true;
    long update; // the moment a comment on it quotes
    final Set<Long> hidden = new HashSet<>(); // members who deleted it from their side
  }

  static final class Conv { long id, a, b; final Set<Long> archived = new HashSet<>(); }

  Store() {
    for (JsonElement c : geo.getAsJsonArray("countries")) {
      String code = c.getAsJsonObject().get("code").getAsString();
      countries.put(code, c.getAsJsonObject());
      for (JsonElement s : c.getAsJsonObject().getAsJsonArray("states")) {
        states.put(s.getAsJsonArray().get(0).getAsInt(), new String[]{s.getAsJsonArray().get(1).getAsString(), code});
      }
    }
    for (JsonElement m : geo.getAsJsonArray("metros")) {
      JsonArray a = m.getAsJsonArray();
      metros.put(a.get(0).getAsInt(), new String[]{a.get(1).getAsString(), a.get(2).getAsString()});
    }
    for (JsonElement c : geo.getAsJsonArray("cities")) cities.put(c.getAsJsonArray().get(0).getAsInt(), c.getAsJsonArray());
  }

  /** Reads a data file kept beside this class: from the class path, else from -Dbackend.data or stubs/backend. */
  static JsonObject load(String name) {
    try (InputStream in = Store.class.getResourceAsStream(name)) {
      if (in != null) return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
      for (String d : new String[]{System.getProperty("backend.data"), "stubs/backend", "../stubs/backend", "."}) {
        File f = new File(String.valueOf(d), name);
        if (d != null && f.isFile()) return JsonParser.parseString(Files.readString(f.toPath())).getAsJsonObject();
      }
    } catch (Exception e) {
      throw new IllegalStateException("can't read " + name, e);
    }
    throw new IllegalStateException(name + " not found (set -Dbackend.data=<dir of stubs/backend>)");
  }

  // ---- small helpers

  /** Strictly increasing milliseconds, so time cursors never tie. */
  synchronized long now() { return clock = Math.max(clock + 1, System.currentTimeMillis()); }

  long id() { return ++nextId; }

  static JsonObject o(Object... kv) {
    JsonObject j = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) put(j, (String) kv[i], kv[i + 1]);
    return j;
  }

  static void put(JsonObject j, String k, Object v) {
    j.add(k, v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : G.toJsonTree(v));
  }

  /** {success: true} plus the given key / value pairs. */
  static JsonObject ok(Object... kv) {
    JsonObject j = o(kv);
    j.addProperty("success", true);
    return j;
  }

  static JsonObject fail(String error) { return o("success", false, "error", error); }

  static JsonObject fail(String error, String action) { return o("success", false, "error", error, "suggestedAction", action); }

  static JsonArray arr(Collection<? extends JsonElement> list) {
    JsonArray a = new JsonArray();
    list.forEach(a::add);
    return a;
  }

  static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }

  static long num(JsonObject o, String k) {
    try { return o.get(k).getAsLong(); } catch (RuntimeException e) { return 0; }
  }

  String token() { return String.format("%032x", new BigInteger(128, rnd)); }

  /** "Sends" a fresh 6-digit code (no leading zero: the app may send it back as a number), valid 10 minutes. */
  String sendCode(String purpose, String address) {
    String code = String.valueOf(100_000 + rnd.nextInt(900_000)), key = address.toLowerCase();
    codes.put(purpose + ":" + key, new Object[]{code, System.currentTimeMillis() + 10 * MIN});
    outbox.put(key, code);
    if (echo) System.out.println("[outbox] " + purpose + " code for " + address + ": " + code);
    return code;
  }

  /** Checks a code; a good one is used up. */
  boolean checkCode(String purpose, String address, String code) { return checkCode(purpose, address, code, true); }

  boolean checkCode(String purpose, String address, String code, boolean useUp) {
    Object[] c = address == null ? null : codes.get(purpose + ":" + address.toLowerCase());
    if (c == null || (long) c[1] < System.currentTimeMillis() || code == null || !code.trim().matches("\\d{1,9}")
        || Long.parseLong(code.trim()) != Long.parseLong((String) c[0])) return false;
    if (useUp) codes.remove(purpose + ":" + address.toLowerCase());
    return true;
  }

  User byEmail(String email) {
    for (User u : users.values()) if (email != null && email.trim().equalsIgnoreCase(u.email)) return u;
    return null;
  }

  // ---- relations: type -> from -> (to -> time). Types: follow, like, visit, block, hide, connect, wink,
  // translate, blockcall.

  Map<Long, Long> out(String t, long a) {
    return rel.computeIfAbsent(t, k -> new HashMap<>()).computeIfAbsent(a, k -> new HashMap<>());
  }

  boolean has(String t, long a, long b) { return out(t, a).containsKey(b); }

  void link(String t, long a, long b) { out(t, a).put(b, now()); }

  void unlink(String t, long a, long b) { out(t, a).remove(b); }

  Map<Long, Long> in(String t, long b) {
    Map<Long, Long> m = new HashMap<>();
    rel.getOrDefault(t, Map.of()).forEach((a, tos) -> { if (tos.containsKey(b)) m.put(a, tos.get(b)); });
    return m;
  }

  boolean blocked(long a, long b) { return has("block", a, b) || has("block", b, a); }

  /** Has a hidden or blocked b? Such members no longer show in a's messages. */
  boolean shunned(long a, long b) { return has("hide", a, b) || has("block", a, b); }

  boolean connected(long a, long b) { return has("connect", a, b) || has("connect", b, a); }

  boolean online(User u) { return System.currentTimeMillis() - u.active < 10 * MIN; }

  /** A member others may see: not deactivated, not blocked either way. */
  boolean visibleTo(User u, User viewer) { return u != null && !u.deactivated && (viewer == null || !blocked(u.id, viewer.id)); }

  // ---- locations. A city is [id, name, country, stateId, metroId, lat, lng].

  JsonArray city(long id) { return cities.get((int) id); }

  static String cc(JsonArray c) { return c.get(2).getAsString(); }

  String countryName(String code) { return countries.containsKey(code) ? countries.get(code).get("name").getAsString() : code; }

  String locText(JsonArray c) {
    String city = c.get(1).getAsString(), state = states.get(c.get(3).getAsInt())[0];
    return city + ", " + (state.equals(city) ? countryName(cc(c)) : state);
  }

  JsonObject location(String type, int id, String city, String region, String country, boolean isRegion) {
    return o("locationType", type, "range", 0, "isRegion", isRegion, "city", city, "region", region, "country", country,
        "locationID", id);
  }

  JsonObject cityLocation(JsonArray c) {
    return location("city", c.get(0).getAsInt(), c.get(1).getAsString(), states.get(c.get(3).getAsInt())[0], countryName(cc(c)), false);
  }

  static double miles(JsonArray a, double lat, double lng) {
    double la1 = Math.toRadians(a.get(5).getAsDouble()), la2 = Math.toRadians(lat), dl = Math.toRadians(lng - a.get(6).getAsDouble());
    double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2);
    return 2 * 3958.8 * Math.asin(Math.sqrt(h));
  }

  /** Does city c lie in a search location option (city / local within range, metro, state, country; 0 = global)? */
  boolean inOption(JsonArray c, JsonObject opt) {
    int id = (int) num(opt, "location");
    String type = String.valueOf(str(opt, "locationType")).toLowerCase();
    if (id == 0) return true;
    if (c == null) return false;
    if (states.containsKey(id) || type.equals("state")) return c.get(3).getAsInt() == id;
    if (metros.containsKey(id) || type.equals("metro")) return c.get(4).getAsInt() == id;
    for (JsonObject k : countries.values()) if (k.get("id").getAsInt() == id) return cc(c).equals(k.get("code").getAsString());
    JsonArray center = city(id);
    return c.get(0).getAsInt() == id || center != null && num(opt, "range") > 0
        && miles(center, c.get(5).getAsDouble(), c.get(6).getAsDouble()) <= num(opt, "range");
  }

  // ---- plans

  JsonObject plan(String idOrName) {
    for (String list : new String[]{"vipPlans", "vipRmbPlans", "invisiblePlans", "invisibleRmbPlans", "redeemPlans"}) {
      for (JsonElement e : cat.getAsJsonArray(list)) {
        JsonObject p = e.getAsJsonObject();
        if (p.get("planID").getAsString().equals(idOrName) || p.get("planName").getAsString().equals(idOrName)) return p;
      }
    }
    return null;
  }

  /** Adds a plan's months to the VIP or (plan id invisible_*) Invisible subscription. */
  Sub grant(User u, JsonObject plan, String gateway, boolean recurring) {
    boolean inv = plan.get("planID").getAsString().startsWith("invisible");
    Sub s = inv ? u.inv : u.vip;
    long now = System.currentTimeMillis();
    if (s == null || s.end < now) {
      s = new Sub();
      s.id = id();
      s.start = s.end = now;
    }
    Calendar c = Calendar.getInstance();
    c.setTimeInMillis(s.end);
    c.add(Calendar.MONTH, plan.get("month").getAsInt());
    s.end = c.getTimeInMillis();
    s.plan = plan;
    s.gateway = gateway;
    s.autoRenew = recurringGateway(gateway) || gateway.equalsIgnoreCase("stripe");
    s.recurring = recurring && s.autoRenew;
    if (inv) u.inv = s;
    else u.vip = s;
    return s;
  }

  /** Store subscriptions (Google Play, Apple) renew by themselves. */
  static boolean recurringGateway(String gateway) { return gateway.toLowerCase().replaceAll("[^a-z]", "").matches("googleplay|google|apple"); }

  JsonObject sub(User u, Sub s) {
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
    return s == null ? null : o("accountID", u.id, "subscriptionID", s.id, "plan", s.plan, "gateway", s.gateway,
        "expired", s.end < System.currentTimeMillis(), "startDate", f.format(new Date(s.start)),
        "endDate", f.format(new Date(s.end)), "recurring", s.recurring, "allowAutoRenew", s.autoRenew);
  }

  // ---- questions: [questionID, category, title, choices]

  JsonArray question(int qid) {
    for (JsonElement e : cat.getAsJsonArray("questions")) if (e.getAsJsonArray().get(0).getAsInt() == qid) return e.getAsJsonArray();
    return null;
  }

  JsonObject questionJson(JsonArray q) {
    return q == null ? o("questionID", 0, "choices", new JsonArray(), "importances", new JsonArray())
        : o("questionID", q.get(0), "title", q.get(2), "choices", q.get(3), "importances", cat.get("importances"));
  }

  /** The first question neither answered nor skipped; questionID 0 when none is left. */
  JsonObject nextQuestion(User u) {
    for (JsonElement e : cat.getAsJsonArray("questions")) {
      if (!u.answers.containsKey(e.getAsJsonArray().get(0).getAsInt())) return questionJson(e.getAsJsonArray());
    }
    return questionJson(null);
  }

  int answered(User u) { return (int) u.answers.values().stream().filter(a -> !a.skip).count(); }

  /** An Answer: mine (selection...; hoursLeft of the 24 h lock) and, when comparing, the guest's (guest...). */
  JsonObject answerJson(Ans mine, Ans guest, int qid) {
    Ans a = mine != null ? mine : new Ans(), g = guest != null ? guest : new Ans();
    long left = mine == null || mine.skip ? 0 : Math.max(0, mine.at + DAY - System.currentTimeMillis());
    return o("question", questionJson(question(qid)), "id", guest != null ? guest.id : a.id, "selection", a.selection,
        "expection", a.expection, "importance", a.importance, "visible", a.visible, "skip", a.skip,
        "hoursLeft", (left + HOUR - 1) / HOUR, "guestSelection", g.selection, "guestExpection", g.expection,
        "guestImportance", g.importance);
  }

  /** Match percentages of a and b: [all, lifestyle, ethics, career, dating, sex, other], from shared answers. */
  int[] scores(User a, User b) {
    double[] w = {0, 0, 1, 10, 50};
    double[][] s = new double[7][4];
    for (Ans x : a.answers.values()) {
      Ans y = b.answers.get(x.qid);
      JsonArray q = question(x.qid);
      if (x.skip || y == null || y.skip || q == null) continue;
      for (int k : new int[]{0, 1 + Arrays.asList(CATS).indexOf(q.get(1).getAsString())}) {
        double wa = w[Math.min(x.importance, 4)], wb = w[Math.min(y.importance, 4)];
        s[k][0] += (x.expection & (1 << y.selection)) != 0 ? wa : 0;
        s[k][1] += wa;
        s[k][2] += (y.expection & (1 << x.selection)) != 0 ? wb : 0;
        s[k][3] += wb;
      }
    }
    int[] r = new int[7];
    for (int k = 0; k < 7; k++) {
      if (s[k][1] > 0 && s[k][3] > 0) r[k] = (int) Math.round(100 * Math.sqrt(s[k][0] / s[k][1] * s[k][2] / s[k][3]));
    }
    return r;
  }

  // ---- views

  int age(User u) {
    Calendar c = Calendar.getInstance();
    int md = (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    return u.n("birthYear") <= 0 ? 0
        : c.get(Calendar.YEAR) - (int) u.n("birthYear") - (md < u.n("birthMonth") * 100 + u.n("birthDay") ? 1 : 0);
  }

  int completion(User u) {
    int c = (u.photos.isEmpty() ? 0 : 20) + (u.photos.size() >= 3 ? 10 : 0) + (u.intros.isEmpty() ? 0 : 15)
        + (answered(u) >= 5 ? 15 : 0) + (u.photoVerified ? 10 : 0);
    for (String k : new String[]{"height", "education", "occupation", "income", "maritalStatus", "bodyShape"}) c += u.n(k) > 0 ? 5 : 0;
    return Math.min(c, 100);
  }

  JsonObject ratio(User u) { return ok("profileCompletionRatio", completion(u)); }

  JsonObject photo(Photo ph) {
    if (ph == null) return null;
    String u = "/files/" + ph.file, t = "/files/" + (ph.thumb != null ? ph.thumb : ph.file);
    return o("id", ph.id, "status", ph.status, "width", ph.w, "height", ph.h, "filePath", u, "category", ph.cat,
        "photolg", u, "photomm", u, "photomd", u, "photomp", t, "photolt", t, "photosm", t, "update", ph.update);
  }

  JsonArray photos(List<Photo> list) {
    JsonArray a = new JsonArray();
    list.forEach(p -> a.add(photo(p)));
    return a;
  }

  /** The first photo is the avatar. */
  Photo avatar(User u) { return u.photos.isEmpty() ? null : u.photos.get(0); }

  JsonObject simple(User u) {
    JsonObject j = o("accountID", u.id, "status", u.deactivated ? "D" : "A", "vip", u.vip(), "hideVIPStatus", u.pref("hideVIPStatus"),
        "online", online(u), "device", u.device, "suspicious", false, "verified", u.photoVerified, "photoCount", u.photos.size(),
        "staff", u.staff, "age", age(u));
    for (String k : SIMPLE) if (u.p.has(k)) j.add(k, u.p.get(k));
    JsonObject a = photo(avatar(u));
    if (a != null) for (String k : new String[]{"photolg", "photomd", "photomm", "photomp", "photosm"}) j.add(k, a.get(k));
    return j;
  }

  JsonArray introductions(User u) {
    JsonArray a = new JsonArray(), titles = cat.getAsJsonArray("introductions");
    u.intros.forEach((q, v) -> a.add(o("questionID", q, "question", titles.get(q - 1), "answer", v[0], "duration", Integer.valueOf(v[1]))));
    return a;
  }

  /** Does viewer v fit what u looks for (gender bit 0 male / bit 1 female, age, height)? */
  boolean qualified(User v, User u) {
    long g = u.n("desiredGender"), age = age(v), h = v.n("height");
    return !(g > 0 && v.n("genderCode") > 0 && (g & (1L << (v.n("genderCode") - 1))) == 0
        || u.n("desiredAgeMin") > 0 && age < u.n("desiredAgeMin") || u.n("desiredAgeMax") > 0 && age > u.n("desiredAgeMax")
        || u.n("desiredHeightMin") > 0 && h > 0 && h < u.n("desiredHeightMin") || u.n("desiredHeightMax") > 0 && h > u.n("desiredHeightMax"));
  }

  /** Why v may not call u ("UPGRADE_VIP" when only VIP or an unlocked chat would help), or null. */
  String callRefusal(User v, User u) {
    if (blocked(v.id, u.id)) return "You can't call this member.";
    if (u.pref("blockRealtimeCall") || has("blockcall", u.id, v.id)) return "This member doesn't accept calls.";
    return v.vip() || connected(v.id, u.id) ? null : "UPGRADE_VIP";
  }

  JsonObject detailed(User u, User v) {
    JsonObject d = simple(u);
    int[] s = scores(v, u);
    String[] f = {"All", "Lifestyle", "Ethics", "Career", "Dating", "Sex", "Other"};
    for (int i = 0; i < 7; i++) put(d, "matchScore" + f[i], u == v ? 0 : s[i]);
    List<Photo> moments = new ArrayList<>();
    for (Update x : updates.descendingMap().values()) if (x.owner == u.id && "moment".equals(x.type)) moments.addAll(x.photos);
    List<String> work = new ArrayList<>();
    for (String k : new String[]{"jobTitle", "company"}) {
      if (u.p.has(k) && u.p.get(k).isJsonObject()) work.add(str(u.p.getAsJsonObject(k), "name"));
    }
    long ago = (System.currentTimeMillis() - u.active) / MIN;
    return merge(d, o("photos", photos(u.photos), "momentPhotos", photos(moments.subList(0, Math.min(9, moments.size()))),
        "summaryWork", work.isEmpty() ? null : String.join(", ", work),
        "summaryGeneral", age(u) + (u.n("height") > 0 ? ", " + u.n("height") + " cm" : ""), "summaryLocation", u.s("location"),
        "summaryLanguage", summary(labels(u, "languageSkills")), "summaryHobby", summary(labels(u, "hobbies")),
        "summaryDesiredGeneral", summary(labels(u, "desiredGender"), range(u, "desiredAge", ""), range(u, "desiredHeight", " cm")),
        "summaryDesiredWork", summary(labels(u, "desiredMinEducation"), labels(u, "desiredOccupation")),
        "summaryDesiredLocatoin", summary(u.s("desiredResidentCountry"), labels(u, "desiredImmigrationStatus")),
        "summaryDesiredLanguage", summary(labels(u, "desiredLanguageSkill")), "summaryLastOnline", online(u) ? "Online" : ago < 60 ? ago + " minutes ago"
            : ago < 1440 ? ago / 60 + " hours ago" : ago / 1440 + " days ago",
        "follow", has("follow", v.id, u.id), "connected", u == v || connected(v.id, u.id), "wink", has("wink", v.id, u.id),
        "like", has("like", v.id, u.id), "allowCall", !has("blockcall", v.id, u.id), "acceptCall", !has("blockcall", v.id, u.id),
        "autoTranslate", has("translate", v.id, u.id), "introductions", introductions(u), "qualified", qualified(v, u)));
  }

  /** The labels of the options set in u's bit-mask field k, joined by ", " (the app splits a summary at commas). */
  String labels(User u, String k) {
    List<String> out = new ArrayList<>();
    JsonArray all = cat.getAsJsonObject("labels").getAsJsonArray(k);
    for (int i = 0; i < all.size(); i++) if ((u.n(k) & (1L << i)) != 0) out.add(all.get(i).getAsString());
    return String.join(", ", out);
  }

  /** "min-max" of u's fields kMin and kMax with a unit; one end alone reads "min+" or "up to max". */
  static String range(User u, String k, String unit) {
    long min = u.n(k + "Min"), max = u.n(k + "Max");
    return min > 0 && max > 0 ? min + "-" + max + unit : min > 0 ? min + "+" + unit : max > 0 ? "up to " + max + unit : null;
  }

  /** The non-empty parts joined by ", ", or null when none has a value. */
  static String summary(String... parts) {
    String s = String.join(", ", Arrays.stream(parts).filter(x -> x != null && !x.isBlank()).toList());
    return s.isEmpty() ? null : s;
  }

  static JsonObject merge(JsonObject a, JsonObject b) {
    b.entrySet().forEach(e -> a.add(e.getKey(), e.getValue()));
    return a;
  }

  JsonObject account(User u) {
    JsonArray c = city(u.n("locationID"));
    long now = System.currentTimeMillis();
    return merge(merge(u.p.deepCopy(), detailed(u, u)), o("currentCountryCode", c == null ? null : cc(c),
        "hasInvisiblePrivilege", u.invPriv(), "invisible", u.invisible && u.invPriv(), "organization", false,
        "phoneVerified", u.phoneVerified, "totalCoin", u.coins, "profilePercentage", completion(u), "nextQuestion", nextQuestion(u),
        "totalQuestionAnswered", answered(u), "daysBeforeNextBirthdayChange", Math.max(0, (u.birthdayAt + 30 * DAY - now + DAY - 1) / DAY),
        "daysBeforeNextGenderChange", Math.max(0, (u.genderAt + 30 * DAY - now + DAY - 1) / DAY)));
  }

  JsonObject setting(User u) {
    return merge(u.set.deepCopy(), o("email", u.email, "language", u.s("language"), "timezone", u.s("timezone"),
        "appleBind", u.apple != null, "googleBind", u.google != null, "wechatBind", u.wechat != null, "emailVerified", u.emailVerified,
        "emailBounced", false, "subscription", sub(u, u.vip), "invisibleSubscription", sub(u, u.inv), "phoneBind", u.phone != null,
        "phoneNumber", u.phone, "authCode", 0));
  }

  /** A SearchUser; hide masks a connection the viewer hasn't unlocked (the app blurs it). */
  JsonObject searchUser(User u, User v, long happened, boolean hide) {
    JsonObject j = merge(simple(u), o("happened", happened > 0 ? String.valueOf(happened) : null, "follow", has("follow", v.id, u.id),
        "matchScore", scores(v, u)[0], "introduction", u.intros.isEmpty() ? null : u.intros.values().iterator().next()[0],
        "invisible", hide, "photos", photos(u.photos)));
    return hide ? merge(j, o("name", "***", "location", "")) : j;
  }

  JsonObject comment(Comment c) { return o("id", c.id, "comment", c.text, "user", simple(users.get(c.user)), "happened", c.at); }

  JsonObject update(Update x, User v) {
    List<JsonElement> cm = new ArrayList<>(), lk = new ArrayList<>();
    for (Comment c : x.comments) if (visibleTo(users.get(c.user), v)) cm.add(comment(c));
    x.likes.forEach((who, l) -> lk.add(o("id", l[0], "user", simple(users.get(who)), "happened", l[1])));
    JsonObject j = o("updateId", x.id, "type", x.type, "happened", x.happened, "status", x.state.equals("R") ? "R" : "A",
        "description", x.desc != null ? x.desc : describe(x, v), "user", simple(users.get(x.owner)), "totalLike", x.likes.size(), "totalComment", cm.size(),
        "liked", x.likes.containsKey(v.id), "comments", arr(cm), "likes", arr(lk), "promotion", x.promo);
    switch (x.type) {
      case "moment" -> put(j, "momentUpdate", o("photos", photos(x.photos)));
      case "photo" -> put(j, "newPhotoUpdate", o("photos", photos(x.photos)));
      case "recommend" -> put(j, "newRecommendUpdate", o("users", arr(x.users.stream().map(users::get)
          .filter(u -> visibleTo(u, v)).map(this::simple).toList())));
      default -> put(j, "newAnswerUpdate", o("answerIDs", x.answers));
    }
    if (x.promo) put(j, "promotionSetting", o("promotionId", x.id, "state", "A".equals(x.state) && x.end < System.currentTimeMillis()
        ? "E" : x.state, "viewCount", x.views, "coin", x.coin, "durationInDays", x.duration, "startTime", x.start,
        "endTime", x.end, "region", x.region));
    return j;
  }

  /** What an update of new photos, answers or recommended members says: the app has no text of its own for them. */
  String describe(Update x, User v) {
    long n = switch (x.type) {
      case "photo" -> x.photos.size();
      case "recommend" -> x.users.stream().filter(id -> visibleTo(users.get(id), v)).count();
      default -> x.answers.size();
    };
    return switch (x.type) {
      case "photo" -> n == 1 ? "Added a new photo" : "Added " + n + " new photos";
      case "recommend" -> "Recommends " + n + (n == 1 ? " member" : " members") + " you may like";
      default -> n == 1 ? "Answered a truth question" : "Answered " + n + " truth questions";
    };
  }

  /** Can v read m? Own messages, VIP readers, unlocked (connected) chats, shown-VIP or staff senders, calls and templates. */
  boolean readable(Msg m, User v) {
    User s = users.get(m.from);
    return m.from == v.id || v.vip() || connected(v.id, m.from) || s.staff || s.vip() && !s.pref("hideVIPStatus")
        || !m.type.matches("text|photo|voice");
  }

  JsonObject message(Msg m, User v) {
    User s = users.get(m.from);
    JsonObject av = photo(avatar(s));
    boolean vis = readable(m, v);
    return o("senderID", m.from, "senderImage", av == null ? null : av.get("photomd"), "senderName", s.s("name"),
        "receiverID", m.to, "conversationID", m.conv, "messageContent", vis ? m.text : "", "messageID", m.id, "created", m.at,
        "status", m.status, "read", m.read, "type", m.type, "photo", photo(m.photo), "visible", vis,
        "played", m.from == v.id || m.played, "voice", photo(m.voice), "voiceLength", m.voiceLength,
        "update", updates.containsKey(m.update) ? update(updates.get(m.update), v) : null);
  }
}
