// Stand-in for the app's backend server, which can't be had: a small in-memory HTTP server (JDK HttpServer +
// Gson) answering every endpoint of com.obrono.server.APIInterface the way the app's classes parse it.
// This file holds the HTTP plumbing, routing, sessions (Authorization: Bearer <token>), the outbox of codes
// the real backend would mail or text, seeding helpers for tests, and main().
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
  interface Handler { Object handle(Req r) throws Exception; }

  /** Thrown by handlers to answer with an HTTP error status. */
  static final class HttpError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int code;

    HttpError(int code, String msg) { super(msg); this.code = code; }
  }

  /** A file answer (photo, voice). */
  record Raw(byte[] data, String type) {}

  static final class Part { String name, filename; byte[] data; }

  /** One request: query, form and multipart text fields are all in params. */
  static final class Req {
    String method, path, token;
    final Map<String, List<String>> params = new HashMap<>();
    final Map<String, Part> files = new LinkedHashMap<>();
    JsonObject json = new JsonObject();
    Matcher m;
    Store.User user;
    String device;

    String s(String k) {
      List<String> v = params.get(k);
      return v == null || v.isEmpty() ? null : v.get(0);
    }

    long l(String k) {
      try { return Long.parseLong(s(k).trim()); } catch (RuntimeException e) { return 0; }
    }

    int i(String k) { return (int) l(k); }

    double d(String k) {
      try { return Double.parseDouble(s(k).trim()); } catch (RuntimeException e) { return Double.NaN; }
    }

    boolean b(String k) { return "true".equalsIgnoreCase(s(k)) || "1".equals(s(k)); }

    List<String> list(String k) {
      List<String> l = new ArrayList<>(params.getOrDefault(k + "[]", List.of()));
      l.addAll(params.getOrDefault(k, List.of()));
      return l;
    }

    long g(int n) { return Long.parseLong(m.group(n)); }
  }

  private record Route(Pattern p, boolean open, Handler h) {}

  private final List<Route> routes = new ArrayList<>();
  private final HttpServer http;
  private final ExecutorService pool = Executors.newCachedThreadPool();
  final Store store = new Store();
  private volatile boolean unreachable;
  private volatile long lag;

  private BackendServer(int port) throws IOException {
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    http.setExecutor(pool);
    http.createContext("/", this::serve);
    pub("/files/([\\w.-]+)", r -> {
      byte[] b = store.files.get(r.m.group(1));
      if (b == null) throw new HttpError(404, "No such file");
      return new Raw(b, r.m.group(1).endsWith(".amr") ? "audio/amr" : r.m.group(1).endsWith(".png") ? "image/png" : "image/jpeg");
    });
    new Accounts(store).routes(this);
    new Social(store).routes(this);
    new Money(store).routes(this);
    store.im.routes(this);
    store.imageBase = "http://127.0.0.1:" + port();
  }

  /** Starts the server on 127.0.0.1; port 0 picks a free port. */
  public static BackendServer start(int port) throws IOException {
    BackendServer s = new BackendServer(port);
    s.http.start();
    return s;
  }

  public int port() { return http.getAddress().getPort(); }

  public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

  public void stop() {
    http.stop(0);
    pool.shutdownNow();
  }

  /** While on, no request is answered; the data stays. */
  public void unreachable(boolean on) { unreachable = on; }

  /** Each answer comes this many milliseconds late, as on a slow network. */
  public void lag(long millis) { lag = millis; }

  /** Codes and texts the real backend would mail or text, keyed by lower-case email or phone (E.164). */
  public Map<String, String> outbox() { return store.outbox; }

  /** The last code sent to an email or phone, or null. */
  public String lastCode(String address) { return address == null ? null : store.outbox.get(address.toLowerCase()); }

  /** Routes needing a valid session (401 otherwise). */
  void on(String regex, Handler h) { routes.add(new Route(Pattern.compile(regex), false, h)); }

  /** Routes open without a session (a valid token still sets the user). */
  void pub(String regex, Handler h) { routes.add(new Route(Pattern.compile(regex), true, h)); }

  private void serve(HttpExchange ex) throws IOException {
    if (unreachable) { // closed unanswered, as a lost network leaves the app
      ex.close();
      return;
    }
    try {
      Thread.sleep(lag);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    int code = 200;
    Object out;
    try {
      Req r = parse(ex);
      out = null;
      Route hit = null;
      for (Route rt : routes) {
        Matcher m = rt.p.matcher(r.path);
        if (m.matches()) {
          hit = rt;
          r.m = m;
          break;
        }
      }
      if (hit == null) throw new HttpError(404, "Unknown endpoint " + r.path);
      synchronized (store) {
        Long uid = r.token == null ? null : store.sessions.get(r.token);
        r.user = uid == null ? null : store.users.get(uid);
        if (r.user == null && !hit.open) throw new HttpError(401, "Please log in again.");
        if (r.user != null) {
          r.user.active = System.currentTimeMillis();
          if (r.device != null) r.user.device = r.device;
        }
        out = hit.h.handle(r);
      }
    } catch (HttpError e) {
      code = e.code;
      out = Store.fail(e.getMessage());
    } catch (Exception e) {
      code = 500;
      out = Store.fail("Server error: " + e);
      e.printStackTrace();
    }
    byte[] body;
    String type = "application/json; charset=utf-8";
    if (out instanceof Raw raw) {
      body = raw.data();
      type = raw.type();
    } else if (out == null) {
      code = 204; // what Retrofit turns into a null body
      body = new byte[0];
    } else {
      body = (out instanceof JsonElement j ? Store.G.toJson(j) : Store.G.toJson(out)).getBytes(StandardCharsets.UTF_8);
    }
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(code, code == 204 ? -1 : body.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(body);
    }
  }

  private static Req parse(HttpExchange ex) throws IOException {
    Req r = new Req();
    r.method = ex.getRequestMethod();
    String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
    r.path = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    form(ex.getRequestURI().getRawQuery(), r);
    String auth = ex.getRequestHeaders().getFirst("Authorization");
    if (auth != null && auth.startsWith("Bearer ")) r.token = auth.substring(7).trim();
    r.device = ex.getRequestHeaders().getFirst("Device-Type");
    byte[] body = ex.getRequestBody().readAllBytes();
    String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
    String text = new String(body, StandardCharsets.UTF_8).trim();
    if (body.length == 0) return r;
    if (ct.contains("multipart/") || text.startsWith("--")) {
      multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), r);
    } else if (text.startsWith("{")) {
      r.json = JsonParser.parseString(text).getAsJsonObject();
    } else {
      form(text, r);
    }
    return r;
  }

  private static void form(String raw, Req r) {
    if (raw == null || raw.isEmpty()) return;
    for (String kv : raw.split("&")) {
      int eq = kv.indexOf('=');
      String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
      String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
      r.params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }
  }

  private static void multipart(byte[] body, String contentType, Req r) {
    Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(contentType));
    String boundary;
    if (bm.find()) {
      boundary = bm.group(1);
    } else {
      int eol = indexOf(body, "\r\n".getBytes(), 0);
      boundary = new String(body, 2, Math.max(0, eol - 2), StandardCharsets.ISO_8859_1);
    }
    byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
    int pos = indexOf(body, delim, 0);
    while (pos >= 0) {
      int start = pos + delim.length;
      if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
      start += 2;
      int headEnd = indexOf(body, "\r\n\r\n".getBytes(), start);
      if (headEnd < 0) break;
      int next = indexOf(body, delim, headEnd + 4);
      if (next < 0) break;
      String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
      Part p = new Part();
      p.data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
      Matcher nm = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
      p.name = nm.find() ? nm.group(1) : "";
      Matcher fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
      if (fm.find()) {
        p.filename = fm.group(1);
        r.files.put(p.name, p);
      } else {
        r.params.computeIfAbsent(p.name, x -> new ArrayList<>()).add(new String(p.data, StandardCharsets.UTF_8));
      }
      pos = next;
    }
  }

  private static int indexOf(byte[] a, byte[] b, int from) {
    outer:
    for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
      for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
      return i;
    }
    return -1;
  }

  // ---- seeding for tests and the demo

  /** Seeds a member who can log in with email + password; gender "male" / "female". Returns the account id. */
  public long seedAccount(String email, String password, String name, String gender) {
    return seedAccount(email, password, name, gender, 28, 0);
  }

  /** As above, with an age and a city id from cities.json (0 = the default city). */
  public long seedAccount(String email, String password, String name, String gender, int age, int cityId) {
    synchronized (store) {
      Store.User u = Accounts.create(store, Store.o("email", email, "password", password, "screenName", name, "gender", gender,
          "birthYear", Calendar.getInstance().get(Calendar.YEAR) - age, "birthMonth", 1, "birthDay", 1, "locationID", cityId,
          "language", "en"));
      u.emailVerified = true;
      return u.id;
    }
  }

  /** Seeds another member (for search lists) with a name-based email and a random password; returns the id. */
  public long seedMember(String name, String gender, int age, int cityId) {
    synchronized (store) {
      String email = name.toLowerCase().replaceAll("\\W", "") + "." + (store.nextId + 1) + "@example.com";
      return seedAccount(email, store.token(), name, gender, age, cityId);
    }
  }

  /** Adds a photo (JPEG or PNG bytes) to a member's profile; returns the photo id. */
  public long seedPhoto(long userId, byte[] image) {
    synchronized (store) {
      Store.User u = store.users.get(userId);
      Store.Photo p = Accounts.savePhoto(store, image, null, Accounts.ext(image));
      u.photos.add(p);
      Accounts.normalize(u);
      return p.id;
    }
  }

  /** Sets a number field of a member's profile, such as languageSkills (a bit mask, bit 0 Mandarin). */
  public void seedProfile(long userId, String field, long value) {
    synchronized (store) {
      store.users.get(userId).p.addProperty(field, value);
    }
  }

  /** Links a phone number (E.164) to a member, as a verified phone. */
  public void seedPhone(long userId, String phone) {
    synchronized (store) {
      store.users.get(userId).phone = phone;
      store.users.get(userId).phoneVerified = true;
    }
  }

  /** Links a Google id token or WeChat auth code (what the sign-in stand-ins hand back) to a member, as a linked login. */
  public void seedLogin(long userId, String provider, String subject) {
    synchronized (store) {
      Store.User u = store.users.get(userId);
      if (provider.equals("google")) u.google = subject;
      else u.wechat = subject;
    }
  }

  /** Ends a member's sessions (as a login elsewhere that revokes them): the app's next call gets 401. */
  public void endSessions(long userId) {
    synchronized (store) {
      store.sessions.values().removeIf(id -> id == userId);
    }
  }

  /**
   * Records a relation from one member to another: follow, like, visit, block, hide, connect, wink; a like, follow
   * or visit is told over IM as the member's own action is.
   */
  public void relate(long fromId, String type, long toId) {
    synchronized (store) {
      store.link(type, fromId, toId);
      store.im.notice(type, store.users.get(fromId), store.users.get(toId));
    }
  }

  /** Adds coins to a member's balance, as if bought. */
  public void seedCoins(long userId, int coins) {
    synchronized (store) {
      store.users.get(userId).coins += coins;
    }
  }

  /** Gives a member a plan (vip_* or invisible_* from catalog.json) as if bought through gateway ("stripe", "googleplay"). */
  public void seedPlan(long userId, String planId, String gateway, boolean recurring) {
    synchronized (store) {
      store.grant(store.users.get(userId), store.plan(planId), gateway, recurring);
    }
  }

  /** Posts a moment with photos (JPEG or PNG bytes) as a member; returns the update id. */
  public long seedMoment(long userId, String text, byte[]... photos) {
    synchronized (store) {
      List<Store.Photo> saved = new ArrayList<>();
      for (byte[] p : photos) saved.add(Accounts.savePhoto(store, p, null, Accounts.ext(p)));
      return Social.newMoment(store, store.users.get(userId), text, saved).id;
    }
  }

  /** Posts a moment promoted in a catalog region (city, country, global) for some days, as if paid; returns its id. */
  public long seedPromotedMoment(long userId, String text, String region, int days) {
    synchronized (store) {
      Store.Update x = Social.newMoment(store, store.users.get(userId), text, List.of());
      Social.promote(x, region, days, 0);
      return x.id;
    }
  }

  /** Records a member's public answer (selection a 1-based choice, expection a bit mask of accepted ones) as an update; returns its id. */
  public long seedAnswer(long userId, int questionId, int selection, int expection, int importance) {
    synchronized (store) {
      Store.Ans a = new Store.Ans();
      a.id = store.id();
      a.qid = questionId;
      a.selection = selection;
      a.expection = expection;
      a.importance = importance;
      a.at = System.currentTimeMillis();
      store.users.get(userId).answers.put(questionId, a);
      Social.recent(store, store.users.get(userId), "answer").answers.add(a.id);
      return a.id;
    }
  }

  /** Posts a staff member's recommendation of members, which every member's system feed shows; returns its id. */
  public long seedRecommendation(long staffId, long... userIds) {
    synchronized (store) {
      store.users.get(staffId).staff = true;
      Store.Update x = Social.newUpdate(store, store.users.get(staffId), "recommend");
      for (long id : userIds) x.users.add(id);
      return x.id;
    }
  }

  /** Sends a text message between members; returns the message id. */
  public long seedMessage(long fromId, long toId, String text) {
    synchronized (store) {
      return Social.deliver(store, store.users.get(fromId), store.users.get(toId), "text", text).id;
    }
  }

  /** Sends a voice message (audio bytes, length in seconds), not yet played, between members; returns the message id. */
  public long seedVoice(long fromId, long toId, byte[] audio, int seconds) {
    synchronized (store) {
      Store.Msg m = Social.deliver(store, store.users.get(fromId), store.users.get(toId), "voice", "[Voice]");
      m.voice = Accounts.savePhoto(store, audio, null, "amr");
      m.voiceLength = seconds;
      m.played = false;
      return m.id;
    }
  }

  /** Opens an IM connection for a member, as the app logged in elsewhere would; returns its IM token. */
  public String connectIM(long userId) {
    synchronized (store) {
      String session = store.token();
      store.sessions.put(session, userId);
      return store.im.token(session);
    }
  }

  /** Takes the events queued for an IM connection (a JSON array of typing states and message notices), without waiting. */
  public String pollIM(String imToken) {
    synchronized (store) {
      try {
        return Store.G.toJson(store.im.poll(imToken, 0));
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  /** The member of an IM connection types to another member. */
  public void typeIM(String imToken, long toId) {
    synchronized (store) {
      store.im.typing(imToken, toId);
    }
  }

  /** Makes password logins of this email answer needCode (as after 3 wrong passwords) until a passcode login. */
  public void requirePasscode(String email, boolean on) {
    synchronized (store) {
      store.byEmail(email).needCode = on;
    }
  }

  /** When a member last left an upgrade screen unpaid (vip/upgrade_unfinish); 0 if never. */
  public long upgradeAbandoned(long userId) {
    synchronized (store) {
      return store.users.get(userId).upgradeAbandoned;
    }
  }

  /** Plays WeChat Pay's notice to the server for a prepay order: its plan is granted. False if unknown or already paid. */
  public boolean completeWeChatPayment(String prepayId) {
    synchronized (store) {
      Object[] o = store.orders.remove(prepayId);
      if (o != null) store.grant(store.users.get((Long) o[0]), (com.google.gson.JsonObject) o[1], "wechat", false);
      return o != null;
    }
  }

  public static void main(String[] args) throws Exception {
    BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    s.store.echo = true;
    String pw = s.store.token().substring(0, 10);
    long me = s.seedAccount("demo@example.com", pw, "Demo", "male", 30, 3175);
    long[] others = {s.seedMember("Lily", "female", 27, 3175), s.seedMember("Grace", "female", 31, 3176),
        s.seedMember("Mia", "female", 25, 3177), s.seedMember("Chloe", "female", 29, 1000102),
        s.seedMember("Ethan", "male", 33, 3175)};
    s.relate(others[0], "like", me);
    s.relate(others[1], "follow", me);
    s.relate(others[2], "visit", me);
    s.seedMoment(others[0], "Sunny afternoon in the park.");
    s.seedMessage(others[0], me, "Hi Demo, nice to meet you!");
    System.out.println("Backend stand-in at " + s.baseUrl());
    System.out.println("Demo account: demo@example.com / " + pw);
    Thread.currentThread().join();
  }
}
