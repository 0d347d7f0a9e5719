/*
 * Exercises the chat between the logged-in member and a seeded member, Bob, reached through the
 * Dashboard's Messages tab. logInWithBob must run first: it fills the shared dashboard, bob and
 * bobIM fields that tab, openChat and bobHears read, and it decides whether the chat starts
 * locked. openChat walks from the Messages tab to the first conversation and waits until its
 * message list has rows. The view, shown and newest helpers then read that fragment's views, while
 * bobHears polls the server side of Bob's IM connection to check what the app sent. menu and find
 * drive the chat's popup menu.
 */
package com.obrono.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.AppTest;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.account.coin.CoinFragment;
import com.obrono.activity.common.ReportUserFragment;
import com.obrono.util.UserOperation;
import com.obrono.util.operation.FileOperation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class ChatTest extends AppTest {
  /**
   * Set by logInWithBob and read by tab and openChat; it stays null until then.
   */
  private Dashboard dashboard;
  private long bob;
  private String bobIM;

  /** Logs Amy in with Bob, whose IM connection (as his app elsewhere) hears what Amy sends; connected unlocks the chat. */
  private void logInWithBob(boolean connected) {
    dashboard = logIn("Amy");
    bob = server.seedMember("Bob", "male", 30, 0);
    bobIM = server.connectIM(bob);
    // Without the connect relation the chat opens locked, which unlockChat and calls rely on.
    if (connected) server.relate(me, "connect", bob);
  }

  private void tab(int title) {
    idle();
    // The title text sits inside the tab item, so its parent is the view that takes the tap.
    tap(((View) findText(dashboard.findViewById(R.id.navigation), string(title)).getParent()));
  }

  /** Messages tab, then the first conversation: returns the open chat. */
  private ChatFragment openChat() {
    tab(R.string.tab_messages);
    RecyclerView list = view(ConversationFragment.getInstance(), R.id.message_list);
    // Waits for the conversation list to load; each test seeds messages only from Bob, so the
    // first row is his.
    waitFor(() -> list.getChildCount() > 0);
    tap(list.getChildAt(0).findViewById(R.id.conversation));
    Fragment chat = top(dashboard);
    assertTrue(chat instanceof ChatFragment);
    // Waits until the chat has loaded at least one message row, so callers can read rows at once.
    waitFor(() -> ((RecyclerView) view(chat, R.id.message_list)).getChildCount() > 0);
    return (ChatFragment) chat;
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T view(Fragment fragment, int id) {
    return (T) fragment.getView().findViewById(id);
  }

  private static TextView shown(Fragment chat, String text) {
    return findText(view(chat, R.id.message_list), text);
  }

  /** The newest message's row. */
  private static View newest(Fragment chat) {
    // findViewByPosition returns null while position 0 has no laid-out view, which is why callers
    // check for null before using the row.
    return ((RecyclerView) view(chat, R.id.message_list)).getLayoutManager().findViewByPosition(0);
  }

  /** Waits until Bob's IM connection has heard all the given JSON snippets. */
  private void bobHears(String... snippets) {
    // heard lives outside the lambda, so text polled in earlier rounds still counts. Each round
    // polls once per snippet checked and appends what came, and allMatch stops at the first
    // snippet not yet seen. The snippets may therefore arrive in any order and across several
    // polls.
    StringBuilder heard = new StringBuilder();
    waitFor(() -> Arrays.stream(snippets).allMatch(s -> heard.append(server.pollIM(bobIM)).indexOf(s) >= 0));
  }

  private static void grant(String... permissions) {
    shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
  }

  /** J22: history, a message typed with an emoji is sent (not when blank); typing states and new messages travel over IM both ways. */
  @Test
  public void chat() {
    logInWithBob(true);
    server.seedMessage(bob, me, "Hi Amy");
    ChatFragment chat = openChat();
    assertTrue(shown(chat, "Hi Amy") != null);

    EditText input = view(chat, R.id.message_input);
    View send = view(chat, R.id.send_message_button);
    // Text of spaces only counts as blank and keeps the send button hidden.
    input.setText("   ");
    assertEquals(View.GONE, send.getVisibility());
    input.setText("Hello Bob");
    tap(view(chat, R.id.emoji_button));
    tap(((ViewGroup) view(chat, R.id.chat_emoji_panel)).getChildAt(0));
    tap(send);
    // The sent text is the typed words followed by the panel's first emoji, which was appended to
    // the input.
    waitFor(() -> shown(chat, "Hello Bob\uD83D\uDE00") != null);
    assertEquals("", input.getText().toString());
    // Sending reports a typing state from this member to Bob before the message itself.
    bobHears("{\"type\":\"typing\",\"from\":" + me + "}", "\"messageContent\":\"Hello Bob\uD83D\uDE00\"");

    server.typeIM(bobIM, me);
    TextView title = view(chat, R.id.chat_title_name);
    // Bob typing replaces the title with the typing indicator; his next message restores his name,
    // as checked below.
    waitFor(() -> title.getText().toString().equals(string(R.string.message_typing_indicator_title)));
    server.seedMessage(bob, me, "How are you?");
    waitFor(() -> shown(chat, "How are you?") != null);
    assertEquals("Bob", title.getText().toString());
  }

  /** J23: a photo picked from the media panel is resized, uploaded and shown; Bob hears of a photo. */
  @Test
  public void sendPhoto() throws Exception {
    logInWithBob(true);
    server.seedMessage(bob, me, "Hi Amy");
    ChatFragment chat = openChat();
    File png = new File(chat.requireContext().getCacheDir(), "pick.png");
    // Writes a 40 by 30 PNG with all pixels at zero into the app cache; its file URI is what the
    // picker hands back.
    ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
    tap(view(chat, R.id.media_button));
    tap(view(chat, R.id.send_photo));
    Activity activity = chat.requireActivity();
    // The picker is started for a result; its intent is taken from the activity and answered with
    // the file URI.
    Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
    shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    bobHears("\"type\":\"photo\"");
    waitFor(() -> newest(chat) != null && newest(chat).findViewById(R.id.image_content).isShown());
  }

  /** J24: holding the record button sends a voice message; a received voice is downloaded, played and marked played. */
  @Test
  public void voice() throws Exception {
    logInWithBob(true);
    // The bytes begin with the AMR header; after download the cached file must match them byte for
    // byte.
    byte[] audio = "#!AMR\n voice of Bob".getBytes();
    server.seedVoice(bob, me, audio, 3);
    ChatFragment chat = openChat();
    View dot = newest(chat).findViewById(R.id.new_voice_indicator);
    assertEquals(View.VISIBLE, dot.getVisibility());
    // Every source the shadow media player prepares reports a 3000 ms duration, so playback can
    // start on these bytes.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    tap(newest(chat).findViewById(R.id.voice_content));
    waitFor(() -> dot.getVisibility() == View.GONE);
    // Playing downloads the voice to the audio cache path derived from the first message's voice
    // field.
    File cached = FileOperation.getAudioCacheFilePath(chat.messageList.get(0).voice, chat.requireContext());
    assertTrue(Arrays.equals(audio, Files.readAllBytes(cached.toPath())));

    grant(Manifest.permission.RECORD_AUDIO);
    tap(view(chat, R.id.voice_button));
    View record = view(chat, R.id.record_voice_button);
    assertTrue(record.isShown());
    // The long click starts recording, which leaves exactly one file in the audio temp directory.
    record.performLongClick();
    File[] recording = FileOperation.getAudioTempDir(chat.requireContext()).listFiles();
    assertEquals(1, recording.length);
    Files.write(recording[0].toPath(), "#!AMR\n voice of Amy".getBytes());
    // Advancing the main looper clock by two seconds sets how long the button is held, and Bob
    // then hears voiceLength 2.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    long now = SystemClock.uptimeMillis();
    record.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    bobHears("\"type\":\"voice\",", "\"voiceLength\":2");
    // inprogress turning false on the newest message means the send has finished.
    waitFor(() -> newest(chat) != null && newest(chat).findViewById(R.id.voice_content).isShown()
        && !chat.messageList.get(0).inprogress);
  }

  /** J25: a locked chat offers unlocking; without coins the coin store opens, with 100 coins the chat unlocks. */
  @Test
  public void unlockChat() {
    logInWithBob(false);
    server.seedMessage(bob, me, "Hi Amy");
    ChatFragment chat = openChat();
    View reminder = view(chat, R.id.unlock_reminder);
    // On a chat without the connect relation the unlock reminder appears and the seeded message
    // stays hidden.
    waitFor(() -> reminder.getVisibility() == View.VISIBLE);
    assertNull(shown(chat, "Hi Amy"));

    tap(reminder.findViewById(R.id.unlock_reminder_action));
    // With no coins, choosing the coin option raises an alert whose positive button leads to the
    // coin store.
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.unlock_chat_coin));
    waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    assertTrue(top(dashboard) instanceof CoinFragment);
    dashboard.getSupportFragmentManager().popBackStackImmediate();

    // With 100 coins the same coin option unlocks the chat straight away; the message then shows
    // and the reminder hides.
    server.seedCoins(me, 100);
    tap(reminder.findViewById(R.id.unlock_reminder_card));
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.unlock_chat_coin));
    waitFor(() -> shown(chat, "Hi Amy") != null);
    assertEquals(View.GONE, reminder.getVisibility());
  }

  /** J26: calling needs an unlocked chat; a video call is placed, goes unanswered and is recorded as a call message. */
  @Test
  public void calls() throws InterruptedException {
    logInWithBob(false);
    server.seedMessage(bob, me, "Hi Amy");
    ChatFragment chat = openChat();
    tap(view(chat, R.id.media_button));
    tap(view(chat, R.id.voice_call));
    // While the chat is locked, a call button raises only the dialog with this text.
    waitFor(() -> ShadowDialog.getLatestDialog() != null
        && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Upgrade to VIP or unlock this chat to call.") != null);

    server.relate(me, "connect", bob);
    grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.READ_PHONE_STATE);
    tap(view(chat, R.id.video_call));
    // Bob's connection hears a video call whose status is unanswered; the call then shows as the
    // newest message.
    bobHears("\"status\":\"unanswered\"", "\"type\":\"video_call\"");
    waitFor(() -> newest(chat) != null && newest(chat).findViewById(R.id.video_call_content).isShown());

    server.endSessions(me); // a call asked for once the session has ended (401) logs out
    Thread.sleep(1000); // past the button's guard against a double tap
    tap(view(chat, R.id.voice_call));
    waitFor(() -> chat.requireActivity().isFinishing());
  }

  /** Opens the chat menu and picks the shown item with this title. */
  private static void menu(ChatFragment chat, int title) {
    tap(view(chat, R.id.menu_button));
    // A one-element array lets the waitFor lambda hand back the list it found, since the lambda
    // may only read effectively final locals.
    ListView[] menu = new ListView[1];
    waitFor(() -> {
      PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
      // Waits until the latest popup is showing and holds a ListView; the assignment inside the
      // condition stores that list.
      return popup != null && popup.isShowing() && (menu[0] = find(popup.getContentView())) != null;
    });
    ListView items = menu[0];
    for (int i = 0; i < items.getAdapter().getCount(); i++) {
      // Items are matched by their MenuItem title against the string resource, so only items the
      // popup lists can be picked.
      if (string(title).equals(((MenuItem) items.getAdapter().getItem(i)).getTitle().toString())) {
        // performItemClick with a null view fires the list's item click listener for that
        // position.
        items.performItemClick(null, i, 0);
        return;
      }
    }
    throw new AssertionError("no menu item " + string(title));
  }

  private static ListView find(View root) {
    // Depth-first search that returns the first ListView met, or null when there is none under
    // root.
    if (root instanceof ListView) return (ListView) root;
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      ListView found = find(((ViewGroup) root).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }

  /** J27: the chat menu turns auto-translation (VIP only) and calls from Bob on and off, reports him, and hides him from Messages. */
  @Test
  public void chatMenu() {
    logInWithBob(true);
    server.seedMessage(bob, me, "Hi Amy");
    ChatFragment locked = openChat();
    menu(locked, R.string.start_translate);
    // Without VIP, starting translation shows only the notice that it needs VIP.
    waitFor(() -> ShadowDialog.getLatestDialog() != null
        && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), string(R.string.translation_needs_vip)) != null);
    tap(view(locked, R.id.chat_back_button));
    server.seedPlan(me, "vip_1_month", "stripe", false);
    // The Myself tab is opened and the stored account is awaited until it shows the VIP plan just
    // seeded, before the chat is reopened.
    tab(R.string.tab_myself);
    waitFor(() -> UserOperation.getAccount(dashboard).vip);
    ChatFragment chat = openChat();
    menu(chat, R.string.start_translate);
    // Each menu pick toggles a flag on the chat's detailedUser; each wait checks that the change
    // took effect.
    waitFor(() -> chat.detailedUser.autoTranslate);
    menu(chat, R.string.stop_translate);
    waitFor(() -> !chat.detailedUser.autoTranslate);
    menu(chat, R.string.block_realtime_call);
    waitFor(() -> !chat.detailedUser.allowCall);
    menu(chat, R.string.allow_realtime_call);
    waitFor(() -> chat.detailedUser.allowCall);

    menu(chat, R.string.report_user);
    assertTrue(top(dashboard) instanceof ReportUserFragment);
    dashboard.getSupportFragmentManager().popBackStackImmediate();
    menu(chat, R.string.hide_user);
    // Confirming the hide closes the chat.
    tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    waitFor(() -> !(top(dashboard) instanceof ChatFragment));
    tab(R.string.tab_myself);
    tab(R.string.tab_messages); // a hidden member's conversation leaves Messages
    RecyclerView list = view(ConversationFragment.getInstance(), R.id.message_list);
    waitFor(() -> list.getAdapter().getItemCount() == 0);
  }

}
