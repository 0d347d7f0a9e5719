// Stand-in for the app's backend: accounts and sessions (password / passcode / phone / Google / WeChat
// login, register), profile, settings, photos, verification, questions, introductions and location lists.
package backend;

import backend.BackendServer.HttpError;
import backend.BackendServer.Part;
import backend.BackendServer.Req;
import backend.Store.Ans;
import backend.Store.Photo;
import backend.Store.Update;
import backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.*;

import static backend.Store.*;

final class Accounts {
  static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+", PHONE = "\\+[1-9]\\d{6,14}";
  final Store st;
  final Map<Long, Long> deactivations = new HashMap<>(); // member id -> when last deactivated

  Accounts(Store st) { this.st = st; }

  void routes(BackendServer s) {
    s.pub("/api/account/login", this::login);
    s.pub("/api/account/auth/login", this::authLogin);
    s.pub("/api/account/send_code", r -> mail(r.s("email"), "login"));
    s.pub("/api/account/sendPasswordResetEmail", r -> mail(r.s("email"), "reset"));
    s.pub("/api/account/auth/send_phone_code", r -> {
      String phone = r.s("phone");
      if (phone == null || !phone.matches(PHONE)) return fail("Please enter a valid phone number.");
      if (byPhone(phone) == null) return fail("No account uses this phone number.");
      st.sendCode("phone", phone);
      return ok();
    });
    s.pub("/api/account/preregister", r -> {
      String email = str(r.json, "email"), name = str(r.json, "screenName");
      if (email != null && !email.trim().matches(EMAIL)) return fail("Please enter a valid email address.");
      if (st.byEmail(email) != null) return fail("This email is already registered.");
      return name != null && (name.isBlank() || name.trim().length() > 20) ? fail("The screen name must be 1 to 20 characters.") : ok();
    });
    s.pub("/api/account/register", r -> {
      String bad = invalid(st, r.json, true);
      return bad != null ? fail(bad) : loginResponse(st, create(st, r.json));
    });
    s.pub("/api/account/sendToSupport", r -> {
      if (r.s("question") == null || r.s("question").isBlank()) return fail("Please write your question.");
      st.support.add((r.user == null ? "guest" : r.user.id) + ": " + r.s("question").trim());
      return ok();
    });
    s.on("/api/account/validate_session", r -> loginResponse(st, r.user, r.token));
    s.on("/api/account/auth/bind", this::bind);
    s.on("/api/account/auth/unbind", r -> {
      User u = r.user;
      String p = String.valueOf(r.s("provider"));
      if (!p.matches("phone|google|wechat|apple") || (p.equals("phone") ? u.phone : identity(u, p)) == null) {
        return fail("This login method is not linked.");
      }
      switch (p) {
        case "phone" -> { u.phone = null; u.phoneVerified = false; }
        case "google" -> u.google = null;
        case "wechat" -> u.wechat = null;
        default -> u.apple = null;
      }
      return ok();
    });
    s.on("/api/account/profile", r -> "POST".equals(r.method) ? updateAccount(r.user, r.json) : st.account(r.user));
    s.on("/api/account/setting", r -> "POST".equals(r.method) ? updateSetting(r.user, r.json) : st.setting(r.user));
    s.on("/api/account/(send_auth_code|resend_verification_email)", r -> mail(r.user.email, "auth"));
    s.pub("/api/account/verify_auth_code", r -> {
      if (r.s("email") != null) { // LVServer.verifyPasscode: checks a login passcode, which stays valid for the login
        return st.checkCode("login", r.s("email").trim(), r.s("code"), false) ? ok() : fail("The passcode is wrong or has expired.");
      }
      if (r.user == null) throw new HttpError(401, "Please log in again.");
      if (!st.checkCode("auth", r.user.email, r.s("code"))) return fail("The code is wrong or has expired.");
      r.user.emailVerified = true;
      return ok();
    });
    s.on("/api/account/photos", this::upload);
    s.on("/api/account/photos/reorder", r -> {
      List<Photo> order = new ArrayList<>();
      for (String id : r.list("photos")) {
        Photo p = own(r.user, Social.parse(id));
        if (p == null) return fail("No such photo.");
        if (!order.contains(p)) order.add(p);
      }
      r.user.photos.stream().filter(p -> !order.contains(p)).forEach(order::add);
      r.user.photos.clear();
      r.user.photos.addAll(order);
      normalize(r.user);
      return ok();
    });
    s.on("/api/account/photos/(\\d+)/delete", r -> {
      Photo p = own(r.user, r.g(1));
      if (p == null) return fail("No such photo.");
      r.user.photos.remove(p);
      st.files.remove(p.file);
      st.files.remove(String.valueOf(p.thumb));
      Update x = st.updates.get(p.update);
      if (x != null && x.photos.remove(p) && x.photos.isEmpty() && "photo".equals(x.type)) st.updates.remove(x.id);
      normalize(r.user);
      return st.ratio(r.user);
    });
    s.on("/api/account/introduction/(\\d+)", r -> {
      int q = (int) r.g(1), max = q == 1 ? 1000 : q == 9 ? 500 : 150; // as AdhocQuestionConfig
      String a = Objects.toString(r.s("answer"), "").trim();
      if (q < 1 || q > st.cat.getAsJsonArray("introductions").size()) return fail("Unknown question.");
      if (a.length() > max) return fail("The answer can have at most " + max + " characters.");
      if (a.isEmpty()) r.user.intros.remove(q);
      else r.user.intros.put(q, new String[]{a, String.valueOf(Math.max(0, r.i("duration")))});
      return st.ratio(r.user);
    });
    s.on("/api/account/questions", this::myAnswers);
    s.on("/api/account/questions/(\\d+)/skip", r -> {
      int qid = (int) r.g(1);
      if (st.question(qid) != null) {
        Ans a = r.user.answers.computeIfAbsent(qid, this::newAnswer);
        a.skip = true;
        a.selection = a.expection = a.importance = 0;
      }
      return st.nextQuestion(r.user);
    });
    s.on("/api/account/questions/answer", this::answer);
    s.on("/api/account/deactivate(/ratelimit)?", r -> { // the rate-limited form refuses a second deactivation within a day
      Long last = deactivations.get(r.user.id);
      if (r.m.group(1) != null && last != null && last + DAY > System.currentTimeMillis()) {
        return fail("An account can be deactivated once a day.");
      }
      deactivations.put(r.user.id, System.currentTimeMillis());
      r.user.deactivated = true; // until the next login
      st.sessions.values().removeIf(id -> id == r.user.id);
      return ok();
    });
    s.on("/api/account/delete", r -> {
      delete(r.user);
      return ok();
    });
    s.on("/api/account/verify", r -> o("photoVerificationStatus", r.user.photoVerified ? 1 : 0, // 0 not started, 1 approved, 2 rejected
        "phoneVerificationStatus", r.user.phoneVerified ? 1 : 0, "locationVerificationStatus", r.user.locStatus,
        "emailVerificationStatus", r.user.emailVerified ? 1 : 0));
    s.on("/api/account/verify/location", r -> {
      JsonArray c = st.city(r.user.n("locationID"));
      if (c == null || Double.isNaN(r.d("latitude")) || Double.isNaN(r.d("longitude"))) return fail("Your location could not be read.");
      r.user.locStatus = miles(c, r.d("latitude"), r.d("longitude")) <= 100 ? 1 : 2;
      return r.user.locStatus == 1 ? st.ratio(r.user) : fail("Your location doesn't match the city on your profile.");
    });
    s.on("/api/account/verify/phone/send_code", r -> {
      String phone = r.s("phoneNumber");
      if (phone == null || !phone.matches(PHONE)) return fail("Please enter a valid phone number.");
      if (byPhone(phone) != null && byPhone(phone) != r.user) return fail("This phone number is used by another account.");
      st.sendCode("verify", phone);
      return ok();
    });
    s.on("/api/account/verify/phone/check_code", r -> {
      String phone = r.s("phoneNumber");
      if (!st.checkCode("verify", phone, r.s("code"))) return fail("The code is wrong or has expired.");
      if (byPhone(phone) != null && byPhone(phone) != r.user) return fail("This phone number is used by another account.");
      r.user.phone = phone;
      r.user.phoneVerified = true;
      return st.ratio(r.user);
    });
    s.on("/api/account/verify/photo", r -> {
      Part p = r.files.get("photo");
      if (p == null || p.data.length == 0) return fail("Please take a photo.");
      if (r.user.photos.isEmpty()) return fail("Please add a profile photo first.", "ADD_AVATAR");
      r.user.photoVerified = true;
      return st.ratio(r.user);
    });
    s.on("/api/account/liveness/start", r -> {
      if (r.user.photos.isEmpty()) return fail("Please add a profile photo first.", "ADD_AVATAR");
      if (r.user.photoVerified) return fail("Your photos are already verified.");
      return ok("sessionId", r.user.liveness = st.token(), "region", "us-east-1");
    });
    s.on("/api/account/liveness/complete", r -> {
      if (r.user.liveness == null) return fail("No liveness check was started.");
      r.user.liveness = null;
      r.user.photoVerified = true;
      return st.ratio(r.user);
    });
    s.pub("/api/location/current_city", r -> {
      JsonArray c = r.user != null ? st.city(r.user.n("locationID")) : null;
      return st.cityLocation(c != null ? c : st.city(st.geo.get("defaultCity").getAsInt()));
    });
    s.pub("/api/location/cities", this::cities);
    s.pub("/api/account/(universities|companies|job_titles)", r -> {
      String key = r.m.group(1).equals("job_titles") ? "jobTitles" : r.m.group(1);
      String term = Objects.toString(r.s("term"), "").trim().toLowerCase();
      int size = r.i("size") > 0 ? r.i("size") : 20, id = 0;
      JsonArray out = new JsonArray();
      for (JsonElement e : st.cat.getAsJsonArray(key)) {
        if (e.getAsString().toLowerCase().contains(term) && out.size() < size) out.add(o("name", e, "id", id + 1));
        id++;
      }
      return o(key, out);
    });
  }

  Object mail(String email, String purpose) {
    User u = st.byEmail(email);
    if (u == null) return fail("This email is not registered.");
    st.sendCode(purpose, u.email);
    return ok();
  }

  // ---- sessions

  User byPhone(String phone) {
    for (User u : st.users.values()) if (phone != null && phone.equals(u.phone)) return u;
    return null;
  }

  /** Password login; after 3 wrong passwords (or BackendServer.requirePasscode) it answers needCode until a passcode login. */
  Object login(Req r) {
    User u = st.byEmail(r.s("username"));
    String code = r.s("code"), pw = r.s("password");
    if (u == null) return fail("Incorrect email or password.");
    if (code != null && !code.isBlank()) {
      if (!st.checkCode("login", u.email, code)) return fail("The passcode is wrong or has expired.");
    } else if (!u.password.equals(pw) || u.needCode) {
      if (!u.password.equals(pw) && ++u.failed >= 3) u.needCode = true;
      return u.needCode ? merge(fail("Please log in with the passcode sent to your email."), o("needCode", true))
          : fail("Incorrect email or password.");
    }
    if (String.valueOf(r.s("language")).matches("en|zh|zh-tw")) put(u.p, "language", r.s("language")); // the app's language
    return loginResponse(st, u);
  }

  Object authLogin(Req r) {
    String provider = String.valueOf(str(r.json, "provider"));
    JsonObject c = r.json.has("credential") ? r.json.getAsJsonObject("credential") : new JsonObject();
    if (provider.equals("email")) {
      Req q = new Req();
      for (String k : new String[]{"email", "password", "code"}) q.params.put(k.equals("email") ? "username" : k, Arrays.asList(str(c, k)));
      return login(q);
    }
    if (provider.equals("phone")) {
      if (!st.checkCode("phone", str(c, "phone"), str(c, "code"))) return fail("The code is wrong or has expired.");
      User u = byPhone(str(c, "phone"));
      return u == null ? fail("No account uses this phone number.") : loginResponse(st, u);
    }
    if (!provider.matches("google|wechat|apple")) return fail("Unknown login provider.");
    String subject = subject(provider, c);
    for (User u : st.users.values()) if (subject != null && subject.equals(identity(u, provider))) return loginResponse(st, u);
    return fail("This " + label(provider) + " account is not linked to any member. Log in another way and link it in Settings.");
  }

  /** The identity a credential stands for: Google id token, WeChat auth code, Apple identity token. */
  static String subject(String provider, JsonObject c) {
    String s = str(c, provider.equals("google") ? "idToken" : provider.equals("wechat") ? "code" : "identityToken");
    return s == null || s.isBlank() ? null : s;
  }

  static String identity(User u, String provider) {
    return provider.equals("google") ? u.google : provider.equals("wechat") ? u.wechat : u.apple;
  }

  static String label(String provider) {
    return provider.equals("wechat") ? "WeChat" : Character.toUpperCase(provider.charAt(0)) + provider.substring(1);
  }

  static JsonObject loginResponse(Store st, User u) {
    String token = st.token();
    st.sessions.put(token, u.id);
    return loginResponse(st, u, token);
  }

  /** LoginResponse, with the new likes / visitors / followers / updates and unread messages. */
  static JsonObject loginResponse(Store st, User u, String token) {
    u.deactivated = u.needCode = false;
    u.failed = 0;
    u.active = System.currentTimeMillis();
    return ok("account", st.account(u), "sessionToken", token, "imageServer", st.imageBase, "needCode", false,
        "setting", st.setting(u), "rcIMToken", st.im.token(token), "serverTime", System.currentTimeMillis(),
        "grantCoin", 0, "totalNewLike", newCount(st, "like", u.seenLike, u), "totalNewVisitor", newCount(st, "visit", u.seenVisit, u),
        "totalNewFollower", newCount(st, "follow", u.seenFollow, u), "totalNewUpdate", Social.newUpdates(st, u),
        "totalUnreadMessage", st.messages.values().stream().filter(m -> m.to == u.id && !m.read && !m.hidden.contains(u.id)
            && !st.convs.get(m.conv).archived.contains(u.id) && !st.shunned(u.id, m.from)).count());
  }

  /** Likes / visits / follows of u newer than seen. */
  static int newCount(Store st, String type, long seen, User u) {
    return (int) st.in(type, u.id).entrySet().stream().filter(e -> e.getValue() > seen && st.visibleTo(st.users.get(e.getKey()), u)).count();
  }

  Object bind(Req r) {
    String provider = String.valueOf(str(r.json, "provider"));
    JsonObject c = r.json.has("credential") ? r.json.getAsJsonObject("credential") : new JsonObject();
    User u = r.user;
    if (provider.equals("phone")) {
      String phone = str(c, "phone");
      if (!st.checkCode("verify", phone, str(c, "code")) && !st.checkCode("phone", phone, str(c, "code"))) {
        return fail("The code is wrong or has expired.");
      }
      if (byPhone(phone) != null && byPhone(phone) != u) return fail("This phone number is used by another account.");
      u.phone = phone;
      u.phoneVerified = true;
      return ok();
    }
    String subject = provider.matches("google|wechat|apple") ? subject(provider, c) : null;
    if (subject == null) return fail("This login method can't be linked.");
    for (User x : st.users.values()) {
      if (x != u && subject.equals(identity(x, provider))) return fail("This " + label(provider) + " account is linked to another member.");
    }
    switch (provider) {
      case "google" -> u.google = subject;
      case "wechat" -> u.wechat = subject;
      default -> u.apple = subject;
    }
    return ok();
  }

  // ---- registration

  /** Why a registration (or, with full false, a birthday) can't be accepted, or null. */
  static String invalid(Store st, JsonObject j, boolean full) {
    if (full) {
      String email = str(j, "email"), pw = str(j, "password"), name = str(j, "screenName");
      int loc = (int) num(j, "locationID");
      if (email == null || !email.trim().matches(EMAIL)) return "Please enter a valid email address.";
      if (st.byEmail(email) != null) return "This email is already registered.";
      if (pw == null || pw.length() < 6) return "The password must have at least 6 characters.";
      if (name == null || name.isBlank() || name.trim().length() > 20) return "The screen name must be 1 to 20 characters.";
      if (!String.valueOf(str(j, "gender")).toLowerCase().matches("m|f|male|female")) return "Please choose your gender.";
      if (loc != 0 && st.city(loc) == null) return "Please choose your city.";
    }
    Calendar b = new GregorianCalendar();
    b.setLenient(false);
    b.set((int) num(j, "birthYear"), (int) num(j, "birthMonth") - 1, (int) num(j, "birthDay"));
    try {
      b.getTime();
    } catch (RuntimeException e) {
      return "Please enter a valid birthday.";
    }
    b.add(Calendar.YEAR, 18);
    return b.after(Calendar.getInstance()) ? "You must be at least 18 years old." : null;
  }

  static User create(Store st, JsonObject j) {
    User u = new User();
    u.id = st.id();
    u.email = str(j, "email").trim();
    u.password = str(j, "password");
    u.created = u.active = System.currentTimeMillis();
    int g = str(j, "gender").toLowerCase().startsWith("m") ? 1 : 2, loc = (int) num(j, "locationID");
    merge(u.p, o("name", str(j, "screenName").trim(), "genderCode", g, "gender", g == 1 ? "M" : "F", "desiredGender", g == 1 ? 2 : 1,
        "birthYear", num(j, "birthYear"), "birthMonth", num(j, "birthMonth"), "birthDay", num(j, "birthDay"),
        "language", str(j, "language") != null ? str(j, "language") : "zh"));
    setCity(st, u, st.city(st.city(loc) != null ? loc : st.geo.get("defaultCity").getAsInt()));
    for (String k : PREFS) put(u.set, k, k.endsWith("Interval") ? (Object) 7 : k.endsWith("Allowed") || k.equals("leaveFootprint"));
    st.users.put(u.id, u);
    return u;
  }

  static void setCity(Store st, User u, JsonArray c) {
    merge(u.p, o("locationID", c.get(0), "location", st.locText(c), "currentCountryCode", cc(c)));
  }

  void delete(User u) {
    st.users.remove(u.id);
    st.sessions.values().removeIf(id -> id == u.id);
    st.rel.values().forEach(m -> {
      m.remove(u.id);
      m.values().forEach(to -> to.remove(u.id));
    });
    st.updates.values().removeIf(x -> x.owner == u.id);
    st.updates.values().forEach(x -> {
      x.likes.remove(u.id);
      x.comments.removeIf(c -> c.user == u.id);
    });
    st.messages.values().removeIf(m -> m.from == u.id || m.to == u.id);
    st.convs.values().removeIf(c -> c.a == u.id || c.b == u.id);
    u.photos.forEach(p -> st.files.remove(p.file));
  }

  // ---- profile and settings

  Object updateAccount(User u, JsonObject a) {
    long now = System.currentTimeMillis(), g = num(a, "genderCode");
    if (g > 0 && g != u.n("genderCode")) {
      if (g > 2) return fail("Please choose your gender.");
      if (now - u.genderAt < 30 * DAY) return fail("Gender can be changed once every 30 days.");
      merge(u.p, o("genderCode", g, "gender", g == 1 ? "M" : "F"));
      u.genderAt = now;
    }
    if (num(a, "birthYear") > 0 && !(num(a, "birthYear") == u.n("birthYear") && num(a, "birthMonth") == u.n("birthMonth")
        && num(a, "birthDay") == u.n("birthDay"))) {
      String bad = invalid(st, a, false);
      if (bad != null) return fail(bad);
      if (now - u.birthdayAt < 30 * DAY) return fail("Birthday can be changed once every 30 days.");
      merge(u.p, o("birthYear", num(a, "birthYear"), "birthMonth", num(a, "birthMonth"), "birthDay", num(a, "birthDay")));
      u.birthdayAt = now;
    }
    int loc = (int) num(a, "locationID");
    if (loc > 0 && loc != u.n("locationID")) {
      if (st.city(loc) == null) return fail("Unknown city.");
      setCity(st, u, st.city(loc));
      u.search = null; // the default location options follow the new city
      u.locStatus = 0; // and the location verification was of the old one
    }
    String name = str(a, "name");
    if (name != null && (name.isBlank() || name.trim().length() > 20)) return fail("The screen name must be 1 to 20 characters.");
    if (name != null) put(u.p, "name", name.trim());
    for (String k : EDITABLE) if (a.has(k) && !a.get(k).isJsonNull()) u.p.add(k, a.get(k));
    return st.ratio(u);
  }

  /** Only what is sent changes; a new email needs the code mailed to the current one (authCode). */
  Object updateSetting(User u, JsonObject s) {
    String email = str(s, "email"), pw = str(s, "newPassword");
    if (email != null && !email.trim().equalsIgnoreCase(u.email)) {
      if (!st.checkCode("auth", u.email, String.valueOf(num(s, "authCode")))) return fail("The verification code is wrong or has expired.");
      if (!email.trim().matches(EMAIL)) return fail("Please enter a valid email address.");
      if (st.byEmail(email) != null) return fail("This email is already registered.");
      u.email = email.trim();
      u.emailVerified = false;
    }
    if (pw != null && !pw.isEmpty()) {
      if (str(s, "oldPassword") != null && !str(s, "oldPassword").equals(u.password)) return fail("The current password is wrong.");
      if (pw.length() < 6) return fail("The password must have at least 6 characters.");
      u.password = pw;
    }
    for (String k : new String[]{"language", "timezone"}) if (str(s, k) != null) put(u.p, k, str(s, k));
    for (String k : PREFS) if (s.has(k) && !s.get(k).isJsonNull()) u.set.add(k, s.get(k));
    return ok();
  }

  // ---- photos

  static String ext(byte[] b) { return b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' ? "png" : "jpg"; }

  /** Keeps the bytes (served at /files/name) and reads the size of an image. */
  static Photo savePhoto(Store st, byte[] data, byte[] thumb, String ext) {
    Photo p = new Photo();
    p.id = st.id();
    st.files.put(p.file = "p" + p.id + "." + ext, data);
    if (thumb != null && thumb.length > 0) st.files.put(p.thumb = "p" + p.id + "_s." + ext(thumb), thumb);
    try {
      BufferedImage img = ext.equals("amr") ? null : ImageIO.read(new ByteArrayInputStream(data));
      if (img != null) {
        p.w = img.getWidth();
        p.h = img.getHeight();
      }
    } catch (Exception ignored) {
    }
    return p;
  }

  Photo own(User u, long id) { return u.photos.stream().filter(x -> x.id == id).findFirst().orElse(null); }

  /** The first photo is the avatar ("a"), the rest regular ("p"). */
  static void normalize(User u) {
    for (int i = 0; i < u.photos.size(); i++) u.photos.get(i).cat = i == 0 ? "a" : "p";
  }

  /** file (+ thumbnail); category "a" puts it first as the avatar. The day's new photos show as one "photo" update. */
  Object upload(Req r) {
    User u = r.user;
    Part f = r.files.get("file"), t = r.files.get("thumbnail");
    if (f == null || f.data.length == 0) return fail("No photo was received.");
    if (u.photos.size() >= 12) return fail("You can keep up to 12 photos.");
    Photo p = savePhoto(st, f.data, t == null ? null : t.data, ext(f.data));
    u.photos.add("a".equals(r.s("category")) ? 0 : u.photos.size(), p);
    normalize(u);
    Update x = Social.recent(st, u, "photo");
    x.photos.add(p);
    p.update = x.id;
    return merge(st.ratio(u), o("file", st.photo(p)));
  }

  // ---- questions

  Ans newAnswer(int qid) {
    Ans a = new Ans();
    a.id = st.id();
    a.qid = qid;
    return a;
  }

  /** Saves an Answer (locked for 24 hours) and returns the next Question. */
  Object answer(Req r) {
    JsonObject j = r.json;
    int qid = j.has("question") ? (int) num(j.getAsJsonObject("question"), "questionID") : 0;
    long sel = num(j, "selection"), exp = num(j, "expection"), imp = num(j, "importance");
    JsonArray q = st.question(qid);
    if (q == null || sel < 1 || sel > q.get(3).getAsJsonArray().size() || exp <= 0 || imp < 1 || imp > 4) {
      throw new HttpError(400, "Please complete the answer.");
    }
    Ans a = r.user.answers.computeIfAbsent(qid, this::newAnswer);
    if (!a.skip && a.at + DAY > System.currentTimeMillis()) {
      throw new HttpError(409, "This answer can be changed 24 hours after it was given.");
    }
    a.selection = (int) sel;
    a.expection = (int) exp;
    a.importance = (int) imp;
    a.visible = !j.has("visible") || j.get("visible").getAsBoolean();
    a.skip = false;
    a.at = System.currentTimeMillis();
    Update x = a.visible ? Social.recent(st, r.user, "answer") : null;
    if (x != null && !x.answers.contains(a.id)) x.answers.add(a.id);
    return st.nextQuestion(r.user);
  }

  /** My answers by tab: public, private, skipped, very / somewhat / little / irrelevant (importance 4..1); 20 after startQID. */
  Object myAnswers(Req r) {
    String c = Objects.toString(r.s("category"), "public");
    int imp = List.of("", "irrelevant", "little", "somewhat", "very").indexOf(c);
    List<JsonObject> out = new ArrayList<>();
    for (Ans a : r.user.answers.values()) {
      boolean in = c.equals("skipped") ? a.skip
          : !a.skip && (c.equals("public") ? a.visible : c.equals("private") ? !a.visible : a.importance == imp);
      if (in && a.qid > r.i("startQID")) out.add(st.answerJson(a, null, a.qid));
    }
    return o("hasMore", out.size() > 20, "answers", arr(out.subList(0, Math.min(20, out.size()))));
  }

  // ---- locations

  /** Cities (then states, countries, metros) of a country matching term. countryID is Country.getLocationID() or its raw id. */
  Object cities(Req r) {
    String code = Objects.toString(r.s("countryCode"), "").isEmpty() ? null : r.s("countryCode");
    String term = Objects.toString(r.s("term"), "").trim().toLowerCase();
    for (JsonObject c : st.countries.values()) {
      int id = r.i("countryID"), cid = c.get("id").getAsInt();
      if (code == null && id != 0 && (cid == id || cid == id + 1_100_000)) code = c.get("code").getAsString();
    }
    final String country = code;
    List<JsonObject> first = new ArrayList<>(), rest = new ArrayList<>();
    for (JsonArray c : st.cities.values()) {
      String n = c.get(1).getAsString().toLowerCase();
      if (inCountry(country, cc(c)) && n.contains(term)) (n.startsWith(term) ? first : rest).add(st.cityLocation(c));
    }
    if (!r.b("city_only") && !term.isEmpty()) {
      st.states.forEach((id, s) -> {
        if (inCountry(country, s[1]) && s[0].toLowerCase().contains(term)) {
          rest.add(st.location("state", id, null, s[0], st.countryName(s[1]), true));
        }
      });
      for (JsonObject c : st.countries.values()) {
        String name = c.get("name").getAsString();
        if (inCountry(country, c.get("code").getAsString()) && name.toLowerCase().contains(term)) {
          rest.add(st.location("country", c.get("id").getAsInt(), null, null, name, true));
        }
      }
    }
    if (r.b("include_metro") && !term.isEmpty()) {
      st.metros.forEach((id, m) -> {
        if (inCountry(country, m[1]) && m[0].toLowerCase().contains(term)) {
          first.add(0, st.location("metro", id, m[0], null, st.countryName(m[1]), true));
        }
      });
    }
    first.addAll(rest);
    return ok("cities", arr(first.subList(0, Math.min(r.i("size") > 0 ? r.i("size") : 20, first.size()))));
  }

  static boolean inCountry(String want, String code) { return want == null || want.equals(code); }
}
