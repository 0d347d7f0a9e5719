/*
 * Walks the questions screen reached from Myself. The first tab's editor answers one question and
 * skips the next, then the answered and skipped tabs are checked and the backend's lists confirm
 * the result. answer picks the first option in both answer groups and an importance before it
 * submits. tab selects a tab and waits until its list holds an exact number of cards. The editor
 * view of tab 0 stays the same across questions, so a change of title is how the test notices a
 * new question.
 */
package com.obrono.activity.account.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obrono.AppTest;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.server.LVServer;
import com.obrono.server.data.Answer;

import org.junit.Test;

import java.util.List;

public class QuestionTest extends AppTest {
  private static String title(View editor) {
    return ((TextView) editor.findViewById(R.id.question_title)).getText().toString();
  }

  /** Fills in my answer, the accepted answers and the importance, each step checked, and submits. */
  private static void answer(View editor) {
    View submit = editor.findViewById(R.id.answer_button);
    tap(((ViewGroup) editor.findViewById(R.id.my_answers)).getChildAt(0));
    tap(((ViewGroup) editor.findViewById(R.id.your_answers)).getChildAt(0));
    assertFalse(submit.isEnabled()); // no importance yet
    tap(editor.findViewById(R.id.important));
    assertTrue(submit.isEnabled());
    tap(submit);
  }

  /** The cards of a tab once its list has loaded the given number. */
  private static RecyclerView tab(QuestionFragment questions, int position, int count) {
    tap(((TabLayout) questions.getView().findViewById(R.id.question_tabs)).getTabAt(position).view);
    // The list is read from the page fragment held by the pager adapter, not searched for on
    // screen.
    RecyclerView list = questions.viewPagerAdapter.getItem(position).getView().findViewById(R.id.question_list);
    // The wait is for an exact count, so an extra or a missing card never ends it.
    waitFor(() -> list.getChildCount() == count);
    return list;
  }

  private static List<Answer> answers(String category) throws Exception {
    // Calls the backend synchronously for page 0 of the category and returns the answers it
    // stores.
    return LVServer.selectQuestion(0, category).execute().body().answers;
  }

  /**
   * J38: the new-question page answers one question and skips the next; the answer is then locked for 24 hours
   * on the public tab, while the skipped one opens from its tab and is answered.
   */
  @Test
  public void answerAndSkip() throws Exception {
    Dashboard d = logIn("Uma");
    tap(((ViewGroup) d.findViewById(R.id.navigation)).getChildAt(3));
    View summary = d.findViewById(R.id.summary_area);
    // Each row gets its listener only after loading, so every tap first waits for one.
    waitFor(summary::hasOnClickListeners);
    tap(summary);
    View section = top(d).getView().findViewById(R.id.section_question);
    waitFor(section::hasOnClickListeners);
    tap(section);
    QuestionFragment questions = (QuestionFragment) top(d);
    View editor = questions.viewPagerAdapter.getItem(0).getView();
    // An empty title means the first question has not loaded yet.
    waitFor(() -> !title(editor).isEmpty());
    String first = title(editor);
    answer(editor);
    // Submitting loads the next question, which shows as a different title.
    waitFor(() -> !title(editor).equals(first));
    String second = title(editor);
    tap(editor.findViewById(R.id.skip_button));
    waitFor(() -> !title(editor).equals(second));

    // Tab 1 holds only the answered question.
    RecyclerView answered = tab(questions, 1, 1);
    View card = answered.getChildAt(0);
    assertEquals(first, ((TextView) card.findViewById(R.id.question)).getText().toString());
    // A fresh answer shows 24 hours left.
    assertEquals(d.getString(R.string.hour_left, 24), ((TextView) card.findViewById(R.id.hour_left)).getText().toString());
    tap(card.findViewById(R.id.question_card));
    // Tapping the locked card leaves the question screen on top.
    assertSame(questions, top(d)); // locked

    // Tab 3 holds the one skipped question.
    RecyclerView skipped = tab(questions, 3, 1);
    assertEquals(second, ((TextView) skipped.getChildAt(0).findViewById(R.id.question)).getText().toString());
    tap(skipped.getChildAt(0).findViewById(R.id.question_card));
    EditQuestionFragment edit = (EditQuestionFragment) top(d);
    answer(edit.getView());
    waitFor(() -> top(d) == questions);
    // Both questions now count as public answers and none remain skipped.
    assertEquals(2, answers("public").size());
    assertTrue(answers("skipped").isEmpty());
  }
}
