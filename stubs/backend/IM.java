// Stand-in for the IM service (RongCloud's, which can't be had) behind the backend stand-in: each session's rcIMToken
// names one IM connection, alive as long as its session, with a queue of events - new-message notices, notices of
// likes, follows and visits, and other members' typing states - that the RongIMClient stand-in long-polls (im/poll) and adds typing states to (im/typing).
// All state is guarded by the store's lock, which a waiting poll releases.
package backend;

import backend.BackendServer.HttpError;
import backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.*;

import static backend.Store.*;

final class IM {
  private final Store st;
  private final Map<String, String> sessionOf = new HashMap<>(); // IM token -> session token
  private final Map<String, Deque<JsonObject>> queues = new HashMap<>(); // IM token -> events

  IM(Store st) { this.st = st; }

  void routes(BackendServer s) {
    s.pub("/im/poll", r -> poll(r.s("token"), r.l("wait")));
    s.pub("/im/typing", r -> {
      typing(r.s("token"), r.l("targetId"));
      return ok();
    });
  }

  /** The member of the IM connection is typing to the target. */
  void typing(String imToken, long targetId) {
    User u = user(imToken);
    if (!st.blocked(u.id, targetId)) push(targetId, o("type", "typing", "from", u.id));
  }

  /** The IM token of a session, issued once. */
  String token(String session) {
    for (Map.Entry<String, String> e : sessionOf.entrySet()) if (e.getValue().equals(session)) return e.getKey();
    String t = "im-" + st.token();
    sessionOf.put(t, session);
    queues.put(t, new ArrayDeque<>());
    return t;
  }

  /** The member of a live IM connection; 401 when its session has ended. */
  User user(String imToken) {
    Long id = imToken == null ? null : st.sessions.get(sessionOf.get(imToken));
    if (id == null || st.users.get(id) == null) throw new HttpError(401, "This IM token is not valid.");
    return st.users.get(id);
  }

  /** Queues an event for every live IM connection of the member; connections of ended sessions are dropped. */
  void push(long userId, JsonObject event) {
    sessionOf.values().removeIf(s -> !st.sessions.containsKey(s));
    queues.keySet().retainAll(sessionOf.keySet());
    sessionOf.forEach((t, s) -> {
      if (st.sessions.get(s) == userId) queues.get(t).add(event);
    });
    st.notifyAll();
  }

  /**
   * A new like, follow or visit for its receiver (other relations tell nothing): the member, masked for non-VIP
   * receivers as the connection lists mask them, and the receiver's new total of that kind.
   */
  void notice(String type, User from, User to) {
    String[] keys = switch (type) {
      case "like" -> new String[]{"sender", "totalLike"};
      case "follow" -> new String[]{"follower", "totalFollow"};
      case "visit" -> new String[]{"visitor", "totalVisit"};
      default -> null;
    };
    if (keys == null) return;
    long seen = type.equals("like") ? to.seenLike : type.equals("follow") ? to.seenFollow : to.seenVisit;
    push(to.id, o("type", type, "from", to.vip() ? from.id : 0, "content", o(keys[0], to.vip() ? st.simple(from) : null,
        "time", st.now(), keys[1], Accounts.newCount(st, type, seen, to))));
  }

  /**
   * A new message for its receiver, unless the receiver hid or blocked its sender; the notice carries it as the
   * receiver sees it when polled.
   */
  void notice(Msg m) {
    if (!st.shunned(m.to, m.from)) push(m.to, o("type", "message", "from", m.from, "messageID", m.id));
  }

  /** The connection's events, waiting up to wait ms (at most 5 s) for one; may answer none, the client polls again. */
  JsonArray poll(String imToken, long wait) throws InterruptedException {
    User u = user(imToken);
    Deque<JsonObject> q = queues.get(imToken);
    if (q.isEmpty() && wait > 0) st.wait(Math.min(wait, 5000));
    JsonArray out = new JsonArray();
    for (JsonObject e; (e = q.poll()) != null; ) {
      if (e.has("messageID")) {
        Msg m = st.messages.get(num(e, "messageID"));
        if (m == null) continue;
        e = o("type", "message", "from", m.from, "content", st.message(m, u));
      }
      out.add(e);
    }
    return out;
  }
}
