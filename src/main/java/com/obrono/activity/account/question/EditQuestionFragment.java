/*
 * Shows one question in an editing form and submits the user's answer, importance and visibility
 * to LVServer. In modify mode, created from an existing Answer, edits go to a copy in newAnswer.
 * That copy is copied back into the original and reported through onUpdate only after the server
 * accepts it, while the second button clears the answer and reports through onClear. In the other
 * mode the fragment loads a question through the skip call, then after each answer or skip shows
 * the question the server returns, or an empty page whose revisit button calls onNextTab. render
 * rebuilds the form from newAnswer, and every control writes back into newAnswer and rechecks
 * whether submitting is allowed.
 */
package com.obrono.activity.account.question;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.activity.common.SimpleAdapter;
import com.obrono.server.LVServer;
import com.obrono.server.data.Answer;
import com.obrono.server.data.Question;

import info.hoang8f.android.segmented.SegmentedGroup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditQuestionFragment extends ObronoFragment {
  /**
   * The answer owned by the calling screen; it changes only through copy or clearAnswer after a
   * successful server response.
   */
  Answer oldAnswer;
  /**
   * Working copy that the form edits; null in sequential mode until the first question arrives.
   */
  Answer newAnswer;
  boolean isModify;
  SimpleAdapter onClear;
  SimpleAdapter onUpdate;
  SimpleAdapter onNextTab;

  TextView title;
  RadioGroup myAnswers;
  LinearLayout yourAnswers;
  Switch makePublic;
  SegmentedGroup importanceSwitch;
  RelativeLayout emptyPage;
  ScrollView nonEmptyPage;
  Button answerButton;
  Button skipButton;
  Button revisit;

  /**
   * Modify mode edits a copy of answer, so leaving without submitting keeps the original
   * unchanged.
   */
  public static EditQuestionFragment newInstance(Answer answer, SimpleAdapter onUpdate, SimpleAdapter onClear) {
    EditQuestionFragment fragment = new EditQuestionFragment();
    fragment.oldAnswer = answer;
    fragment.newAnswer = new Answer(answer);
    fragment.onUpdate = onUpdate;
    fragment.onClear = onClear;
    fragment.isModify = true;
    return fragment;
  }

  /**
   * Sequential mode starts with no answer; newAnswer is created from the first question the server
   * returns.
   */
  public static EditQuestionFragment newInstance(SimpleAdapter onNextTab) {
    EditQuestionFragment fragment = new EditQuestionFragment();
    fragment.oldAnswer = null;
    fragment.isModify = false;
    fragment.onNextTab = onNextTab;
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected int getRootResource() {
    return R.layout.fragment_edit_question;
  }

  @Override
  public void doCreateView() {
    title = (TextView) root.findViewById(R.id.question_title);
    myAnswers = (RadioGroup) root.findViewById(R.id.my_answers);
    yourAnswers = (LinearLayout) root.findViewById(R.id.your_answers);
    importanceSwitch = (SegmentedGroup) root.findViewById(R.id.importance_switch);
    makePublic = (Switch) root.findViewById(R.id.make_public);
    Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
    answerButton = (Button) root.findViewById(R.id.answer_button);
    skipButton = (Button) root.findViewById(R.id.skip_button);
    emptyPage = (RelativeLayout) root.findViewById(R.id.empty_question);
    nonEmptyPage = (ScrollView) root.findViewById(R.id.edit_question);
    revisit = (Button) root.findViewById(R.id.revisit);

    // Only modify mode gets a toolbar with an up arrow that closes the fragment, and there the
    // second button becomes a clear-answer action.
    if (isModify) {
      ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
      ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
      toolbar.setNavigationOnClickListener(v -> onCancel());
      skipButton.setText(ObronoApplication.getContext().getString(R.string.clear_answer));
      nonEmptyPage.setVisibility(View.VISIBLE);

      // The answer is already known here, so the form can be drawn right away.
      render();
    } else {
      toolbar.setVisibility(View.GONE);
      skipButton.setText(ObronoApplication.getContext().getString(R.string.skip));
      // With no question loaded yet, the skip call is sent with id 0 and its reply becomes the
      // first question shown.
      onSkip(0);
    }
    answerButton.setOnClickListener(v -> {
      onAnswer();
    });
    skipButton.setOnClickListener(v -> {
      // Clicks do nothing until a question has been loaded, because newAnswer is null before that
      // in sequential mode.
      if (newAnswer != null) {
        onSkip(newAnswer.question.questionID);
      }
    });
  }

  /** submit the answer; when editing, update the old answer, otherwise get the next question. if question's id > 0, then there is next question */
  private void onAnswer() {
    // An answered question is no longer marked skipped, which QuestionCardClickListener checks
    // before reopening an answer.
    this.newAnswer.skip = false;
    LVServer.answerQuestion(newAnswer).enqueue(new Callback<Question>() {
      @Override
      public void onResponse(Call<Question> call, Response<Question> response) {
        if (isModify && response.isSuccessful()) {
          // The card then shows 24 hours left, and QuestionCardClickListener will not reopen it
          // while hoursLeft is above zero.
          newAnswer.hoursLeft = 24;
          // Copying into the shared object lets the list that owns oldAnswer see the change before
          // onUpdate runs.
          oldAnswer.copy(newAnswer);
          if (onUpdate != null) {
            onUpdate.callback();
          }
          onCancel();
        } else {
          if (response.isSuccessful()) {
            onNextAnswer(response.body());
          }
        }
      }

      @Override
      public void onFailure(Call<Question> call, Throwable t) {}
    });
  }

  /** get next question after user skip a question. if question's id > 0, then there is next question */
  private void onSkip(long questionID) {
    LVServer.skipQuestion(questionID).enqueue(new Callback<Question>() {
      @Override
      public void onResponse(Call<Question> call, Response<Question> response) {
        // In modify mode a successful skip clears the stored answer and closes the fragment; the
        // reply is still passed to onNextAnswer below.
        if (isModify && response.isSuccessful()) {
          oldAnswer.clearAnswer();

          if (onClear != null) {
            onClear.callback();
          }
          onCancel();
        }
        if (response.isSuccessful()) {
          onNextAnswer(response.body());
        }
      }

      @Override
      public void onFailure(Call<Question> call, Throwable t) {}
    });
  }

  /** if next question is returned from server and valid, edit question fragment will be re-rendered or else, a message page will be displayed
   * indicating that there is no more question left for user to answer
   * @param question next question for user to answer
   */
  private void onNextAnswer(Question question) {
    // A missing body or a non-positive id means no question is left to answer.
    if (question == null || question.questionID <= 0) {
      // show empty screen
      nonEmptyPage.setVisibility(View.GONE);
      emptyPage.setVisibility(View.VISIBLE);
      revisit.setOnClickListener(clicked -> {
        if (onNextTab != null) {
          onNextTab.callback();
        }
      });
    } else {
      // render new question
      emptyPage.setVisibility(View.GONE);
      nonEmptyPage.setVisibility(View.VISIBLE);
      // A fresh Answer built from the question replaces the previous working copy, so earlier
      // selections are not carried over.
      newAnswer = new Answer(question);
      render();
    }
  }

  /** render edit question fragment to display new question or its latest modification */
  private void render() {
    // Replies may arrive after the fragment is detached, and without a context no views can be
    // created.
    if (getContext() == null) {
      // fragment is not attached
      return;
    }
    // setTextSize takes scaled pixels, so the pixel dimension is divided by density; for example
    // 42 px at density 3 gives 14.
    float density = ObronoApplication.getContext().getResources().getDisplayMetrics().density;
    // Unchecked controls are tinted gray and checked ones blue.
    int[][] states = new int[][]{
      new int[]{ -android.R.attr.state_checked},
      new int[]{android.R.attr.state_checked},
    };

    int[] colors = new int[]{
      ObronoApplication.getContext().getResources().getColor(R.color.gray),
      ObronoApplication.getContext().getResources().getColor(R.color.text_blue),
    };

    ColorStateList myColorList = new ColorStateList(states, colors);

    title.setText(newAnswer.question.title);

    // One params object with a 20 px bottom margin is shared by every radio button and checkbox.
    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
    params.setMargins(0, 0, 0, 20);
    myAnswers.removeAllViews();
    // Radio ids run from 1 to match the 1-based selection, so a click stores its view id directly
    // as the selection.
    for (int i = 1; i <= newAnswer.question.choices.size(); ++i) {
      RadioButton button = new RadioButton(getContext());
      button.setTextSize(ObronoApplication.getContext().getResources().getDimensionPixelSize(R.dimen.small_text)/density);
      button.setPadding(20, 0, 0, 0);
      button.setLayoutParams(params);
      button.setText(newAnswer.question.choices.get(i-1));
      button.setChecked(newAnswer.selection == i);
      button.setId(i);
      button.setButtonTintList(myColorList);
      myAnswers.addView(button);
      button.setOnClickListener(view -> {
        newAnswer.selection = view.getId();
        onValueChange();
      });
    }

    yourAnswers.removeAllViews();
    // expection keeps option i at bit i+1, so halving it first puts option 0 in the lowest bit;
    // for an expection of 10 (binary 1010), options 0 and 2 start checked.
    int bit4Multiple = newAnswer.expection/2;
    for (int i = 0; i < newAnswer.question.choices.size(); ++i) {
      boolean bitIsChecked = (bit4Multiple % 2 == 1);
      bit4Multiple /=2;
      CheckBox checkBox = new CheckBox(getContext());
      checkBox.setTextSize(ObronoApplication.getContext().getResources().getDimensionPixelSize(R.dimen.small_text)/density);
      checkBox.setPadding(20, 0, 0, 0);
      checkBox.setLayoutParams(params);
      checkBox.setText(newAnswer.question.choices.get(i));
      checkBox.setChecked(bitIsChecked);
      checkBox.setId(i);
      checkBox.setButtonTintList(myColorList);
      yourAnswers.addView(checkBox);
      checkBox.setOnClickListener(view -> {
        newAnswer.expection = getYourAnswerValue();
        // Checking every option forces importance to trivial, and unchecking one while trivial
        // resets importance to 0 and clears the segmented selection.
        if (isYourAnswerAllChecked()) {
          importanceSwitch.check(R.id.trivial);
          newAnswer.importance = 1;
        } else if (newAnswer.importance == 1) {
          importanceSwitch.check(-1);
          newAnswer.importance = 0;
        }
        onValueChange();
      });
    }

    // Importance runs from 1 (trivial) to 4 (important); 0 means unset, and check(-1) clears the
    // group.
    if (newAnswer.importance > 0) {
      if (newAnswer.importance == 1) {
        importanceSwitch.check(R.id.trivial);
      } else if (newAnswer.importance == 2) {
        importanceSwitch.check(R.id.not_important);
      } else if (newAnswer.importance == 3) {
        importanceSwitch.check(R.id.somewhat_important);
      } else if (newAnswer.importance == 4) {
        importanceSwitch.check(R.id.important);
      }
    } else {
      importanceSwitch.check(-1);
    }
    root.findViewById(R.id.trivial).setOnClickListener(clicked -> {
      newAnswer.importance = 1;
      // your answer need to be all checked
      checkAllYourAnswer(true);
      onValueChange();
    });
    // Any other importance cannot go with accepting every option, so a full selection is cleared,
    // which leaves expection at 0 until the user checks an option again.
    root.findViewById(R.id.not_important).setOnClickListener(clicked -> {
      newAnswer.importance = 2;
      // your answer need to be unset
      if (isYourAnswerAllChecked()) checkAllYourAnswer(false);
      onValueChange();
    });
    root.findViewById(R.id.somewhat_important).setOnClickListener(clicked -> {
      newAnswer.importance = 3;
      // your answer need to be unset
      if (isYourAnswerAllChecked()) checkAllYourAnswer(false);
      onValueChange();
    });
    root.findViewById(R.id.important).setOnClickListener(clicked -> {
      newAnswer.importance = 4;
      // your answer need to be unset
      if (isYourAnswerAllChecked()) checkAllYourAnswer(false);
      onValueChange();
    });

    makePublic.setChecked(newAnswer.visible);
    makePublic.setOnCheckedChangeListener((view, checked) -> {
      newAnswer.visible = checked;
      onValueChange();
    });

    // Submitting stays disabled until the user changes a value, even when the loaded answer is
    // already complete.
    answerButton.setEnabled(false);
    // Scrolling back to the top makes each new question start at its title.
    nonEmptyPage.scrollTo(0,0);
  }

  /** get bitmask of the checkbox selections for your answer; option i is stored at bit i+1, bit 0 stays unset
   * @return bitmask that represents your expection
   */
  private int getYourAnswerValue() {
    // Walks the children from last to first so the first checkbox lands in the lowest bit, and the
    // final doubling leaves bit 0 unset; with three boxes where the first and third are checked,
    // value goes 1, 2, 5 and 10 is returned.
    int value = 0;
    int cnt = yourAnswers.getChildCount();
    for (int i = cnt-1; i >= 0; --i) {
      View view = yourAnswers.getChildAt(i);
      if (view instanceof CheckBox) {
        value = value *2;
        if (((CheckBox)view).isChecked()) ++value;
      }
    }
    return value*2;
  }

  /** check whether user select all options in your answer
   * @return true if every checkbox is checked
   */
  private boolean isYourAnswerAllChecked() {
    // With no checkboxes present this returns true.
    int cnt = yourAnswers.getChildCount();
    boolean isAllChecked = true;
    for (int i = cnt-1; i >= 0; --i) {
      View view = yourAnswers.getChildAt(i);
      if (view instanceof CheckBox) {
        if (!((CheckBox)view).isChecked()) {
          isAllChecked = false;
        }
      }
    }
    return isAllChecked;
  }

  /** set every checkbox in your answer to the given state and update the expection bitmask */
  private void checkAllYourAnswer(boolean checked) {
    // Builds the bitmask the same way as getYourAnswerValue: checking all three boxes gives 7,
    // stored as 14, and unchecking them gives 0.
    int value = 0;
    int cnt = yourAnswers.getChildCount();
    for (int i = cnt-1; i >= 0; --i) {
      View view = yourAnswers.getChildAt(i);
      if (view instanceof CheckBox) {
        ((CheckBox)view).setChecked(checked);
        value = value *2;
        if (checked) ++value;
      }
    }
    newAnswer.expection = value*2;
  }

  /** enable the submit button only when my answer, your expection and importance are all specified */
  private void onValueChange() {
    // expection above 0 means at least one acceptable option is checked, and selection above 0
    // means a radio button was chosen.
    if (newAnswer.selection> 0&& newAnswer.expection> 0&& newAnswer.importance> 0){
      answerButton.setEnabled(true);
    } else {
      answerButton.setEnabled(false);
    }
  }

  @Override
  protected String getGAScreenName() {
    return "question_edit";
  }
}
