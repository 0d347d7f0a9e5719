/*
 * Binds a list of answers to question cards that compare the current user's answer with the other
 * user's. onCreateViewHolder inflates one card layout and caches its child views in a
 * QuestionViewHolder. onBindViewHolder then fills the card for the answer at that position: it
 * shows both answers with profile images, or only an answer button when the current user has not
 * answered. The click action for each card comes from the OnClickListenerBuilder given to the
 * constructor, so the owner decides what tapping a card does.
 */
package com.obrono.activity.account.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.R;
import com.obrono.activity.common.SingleClickListener;
import com.obrono.server.data.Answer;
import com.obrono.server.data.SimpleUser;
import com.obrono.util.image.ImageUtil;

import java.util.List;

public class CompareQuestionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  protected List<Answer> answersList;
  protected SimpleUser me;
  protected SimpleUser you;
  protected OnClickListenerBuilder clickListenerBuilder;

  /**
   * Lets the owner build a card click handler from the bound answer, the card's context and its
   * adapter position; it is called again on every bind, so the position is the one from the latest
   * binding.
   */
  public interface OnClickListenerBuilder {
    View.OnClickListener create(Answer answer, Context context, int position);
  }

  public CompareQuestionListAdapter(List<Answer> answersList, OnClickListenerBuilder clickListenerBuilder, SimpleUser me, SimpleUser you) {
    this.answersList = answersList;
    this.clickListenerBuilder = clickListenerBuilder;
    this.me = me;
    this.you = you;
  }

  @Override
  public int getItemCount() {
    // The list is held by reference, so the owner must notify the adapter after changing it.
    return answersList.size();
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    // Only one view type is ever created, so every holder is a QuestionViewHolder and the cast
    // holds.
    populateUserRow((QuestionViewHolder) holder, position);
  }

  /** populate user row data into fields */
  private void populateUserRow(QuestionViewHolder viewHolder, int position) {
    Answer answer = answersList.get(position);
    Context context = viewHolder.context;

    viewHolder.question.setText(answer.question.title);
    // When my answer is present, both answers are shown; otherwise the answers area and hour label
    // are hidden and only the answer button remains.
    if (answer.hasMyAnswer()) {
      viewHolder.answerButton.setVisibility(View.GONE);
      viewHolder.answersArea.setVisibility(View.VISIBLE);
      viewHolder.hourLeft.setVisibility(View.VISIBLE);
      ImageUtil.loadImage(you, ImageUtil.Thumbnail.MEDIA, viewHolder.yourProfileImage);
      if (answer.visible) {
        // Selections are 1-based indexes into choices, so a guestSelection of 2 shows
        // choices.get(1).
        viewHolder.yourAnswer.setText(answer.question.choices.get(answer.guestSelection - 1));
        // Acceptable answers are drawn gray and unacceptable ones in the accent color; my answer
        // below follows the same rule.
        if (answer.yourAnswerAcceptable()) {
          viewHolder.yourAnswer.setTextColor(context.getResources().getColor(R.color.text_gray));
        } else {
          viewHolder.yourAnswer.setTextColor(context.getResources().getColor(R.color.primaryAccent));
        }
      } else {
        // When the other user's answer is not visible, a blue placeholder asking me to make mine
        // public takes its place.
        viewHolder.yourAnswer.setTextColor(context.getResources().getColor(R.color.text_blue));
        viewHolder.yourAnswer.setText(context.getString(R.string.visible_if_yours_public));
      }
      ImageUtil.loadImage(me, ImageUtil.Thumbnail.MEDIA, viewHolder.myProfileImage);
      viewHolder.myAnswer.setText(answer.question.choices.get(answer.selection - 1));
      if (answer.myAnswerAcceptable()) {
        viewHolder.myAnswer.setTextColor(context.getResources().getColor(R.color.text_gray));
      } else {
        viewHolder.myAnswer.setTextColor(context.getResources().getColor(R.color.primaryAccent));
      }
      // A positive hoursLeft shows the remaining hours, and zero or less hides the label;
      // QuestionCardClickListener only opens the editor when hoursLeft is zero or the answer is
      // skipped.
      if (answer.hoursLeft > 0) {
        viewHolder.hourLeft.setVisibility(View.VISIBLE);
        viewHolder.hourLeft.setText(context.getString(R.string.hour_left, answer.hoursLeft));
      } else {
        viewHolder.hourLeft.setVisibility(View.GONE);
      }
    } else {
      viewHolder.answerButton.setVisibility(View.VISIBLE);
      viewHolder.answerButton.setText(context.getString(R.string.answer_and_show));
      viewHolder.answersArea.setVisibility(View.GONE);
      viewHolder.hourLeft.setVisibility(View.GONE);
    }
    // A new listener is built on every bind, so a recycled card never keeps a previous row's
    // answer or position; SingleClickListener wraps it.
    viewHolder.cardView.setOnClickListener(new SingleClickListener(clickListenerBuilder.create(answer, context, position)));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // attachToRoot is false because RecyclerView adds the item view to the list itself.
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.compare_question_card, viewGroup, false);
    return new QuestionViewHolder(view, viewGroup.getContext());
  }

  /**
   * Looks up the card's child views once per inflated layout, so each bind only sets their
   * content.
   */
  private class QuestionViewHolder extends RecyclerView.ViewHolder {
    protected Context context;
    protected CardView cardView;
    protected TextView question;
    protected ImageView myProfileImage;
    protected TextView myAnswer;
    protected ImageView yourProfileImage;
    protected TextView yourAnswer;
    protected TextView hourLeft;
    protected Button answerButton;
    protected LinearLayout answersArea;

    public QuestionViewHolder(View itemView, Context context) {
      super(itemView);
      this.context = context;
      this.cardView = itemView.findViewById(R.id.compare_question_card);
      this.question = itemView.findViewById(R.id.question);
      this.myProfileImage = itemView.findViewById(R.id.my_image);
      this.myAnswer = itemView.findViewById(R.id.my_answer_text);
      this.yourProfileImage = itemView.findViewById(R.id.your_image);
      this.yourAnswer = itemView.findViewById(R.id.your_answer_text);
      this.hourLeft = itemView.findViewById(R.id.hour_left);
      this.answerButton = itemView.findViewById(R.id.answer_button);
      this.answersArea = itemView.findViewById(R.id.answers);
    }
  }
}
