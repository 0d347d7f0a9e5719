/*
 * Opens the question editor for a tapped answer card, but only when the answer has zero hours left
 * or was skipped; any other tap does nothing. The editor is added to the dashboard container
 * through the activity's fragment manager, so the context must be an AppCompatActivity.
 */
package com.obrono.activity.account.question;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obrono.R;
import com.obrono.activity.common.SimpleAdapter;
import com.obrono.server.data.Answer;
import com.obrono.util.FragmentUtil;

public class QuestionCardClickListener implements View.OnClickListener {
  Answer answer;
  Context context;
  int position;
  SimpleAdapter onAnswer;
  SimpleAdapter onClear;

  /**
   * onAnswer becomes the editor's onUpdate callback and onClear its onClear callback.
   */
  public QuestionCardClickListener(Answer answer, Context context, int position, SimpleAdapter onAnswer, SimpleAdapter onClear) {
    this.answer = answer;
    this.context = context;
    this.position = position;
    this.onAnswer = onAnswer;
    this.onClear = onClear;
  }

  @Override
  public void onClick(View view) {
    if (answer.hoursLeft== 0 || answer.skip) {
      EditQuestionFragment fragment = EditQuestionFragment.newInstance(answer, onAnswer, onClear);
      FragmentUtil.addFragment(fragment,
        ((AppCompatActivity)context).getSupportFragmentManager(),
        R.id.dashboard_fragment_container, true);
    }
  }
}
