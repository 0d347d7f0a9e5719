/*
 * Renders each Answer as a card showing the question title, one row per choice, and an optional
 * hours-left label. Each choice row gets a check mark when it is the user's selection and a gray
 * bullet otherwise. Its text is green when the expectation mask flags that choice and gray with
 * strike-through otherwise. The list is held by reference, so whoever passed it in must call the
 * notify methods after changing it. Card clicks come from the supplied builder and are wrapped in
 * SingleClickListener.
 */
package com.obrono.activity.account.question;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.R;
import com.obrono.activity.common.SingleClickListener;
import com.obrono.server.data.Answer;

import java.util.List;

public class QuestionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    protected List<Answer> answersList;

    /**
     * Called on every bind, so each card gets a fresh listener tied to the answer and position it
     * shows at that moment.
     */
    protected OnClickListenerBuilder clickListenerBuilder;

    public interface OnClickListenerBuilder {
        View.OnClickListener create(@NonNull Answer answer, @NonNull Context context, int position);
    }

    public QuestionListAdapter(List<Answer> answersList, OnClickListenerBuilder clickListenerBuilder) {
        this.answersList = answersList;
        this.clickListenerBuilder = clickListenerBuilder;
    }

    @Override
    public int getItemCount() {
        return answersList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns QuestionViewHolder.
        populateUserRow((QuestionViewHolder) holder, position);
    }

    private void populateUserRow(final QuestionViewHolder holder, int position) {
        // Recycled holders still carry the choice rows of the answer they showed before; without
        // this the rows would pile up.
        holder.choices.removeAllViews();
        Answer answer = answersList.get(position);
        final Context context = holder.context;

        holder.question.setText(answer.question.title);

        // expectation is a bit mask; bit (choice + 1) marks an expected choice
        int l  =0b10;
        // Dividing by two drops bit 0, so after this the lowest bit belongs to choice 0.
        int expectationChecker = answer.expection / l;
        for(int choice = 0; choice < answer.question.choices.size(); ++choice){
            String choiceText = answer.question.choices.get(choice);

            // Selection is one-based, so a selection of 0 matches no choice.
            boolean selected = (choice + 1) == answer.selection;
            // Each pass reads the lowest remaining bit, then the next line shifts it away. With
            // expection 10 (0b1010) the checker starts at 5: choice 0 reads 1, choice 1 reads 0,
            // choice 2 reads 1, so choices 0 and 2 are expected.
            boolean expected = (expectationChecker % l) == 1;
            expectationChecker = expectationChecker / l;

            Resources r = context.getResources();
            // One dp in pixels, used to scale the margins below; at density 2.0 the 25 dp text
            // margin becomes 50 px.
            float px = 1 * (r.getDisplayMetrics().density);

            TextView mark = new TextView(context);
            if(selected){
                mark.setText("\u2713");
                mark.setTextColor(context.getResources().getColor(R.color.bright_green));
                mark.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }else {
                mark.setText("\u2022");
                mark.setTextColor(context.getResources().getColor(R.color.gray));
                mark.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                mark.setTypeface(null, Typeface.BOLD);
            }
            RelativeLayout.LayoutParams markLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            markLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            markLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mark.setLayoutParams(markLayout);

            TextView text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            text.setText(choiceText);
            if(expected){
                text.setTextColor(context.getResources().getColor(R.color.bright_green));
            }else {
                text.setTextColor(context.getResources().getColor(R.color.gray));
                text.setPaintFlags(text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            RelativeLayout.LayoutParams textLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Both views are pinned to the top-left of the same RelativeLayout, so this left
            // margin is what places the text beside the mark rather than over it.
            textLayout.setMargins((int) (25 * px), 0, 0, 0);
            textLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            textLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            text.setLayoutParams(textLayout);

            RelativeLayout answerLayer = new RelativeLayout(context);
            answerLayer.addView(mark);
            answerLayer.addView(text);

            RelativeLayout.LayoutParams answerParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The bottom margin spaces consecutive choice rows 10 dp apart.
            answerParam.setMargins(0,0,0,(int)(px * 10));
            answerLayer.setLayoutParams(answerParam);

            holder.choices.addView(answerLayer);
        }

        // deal with hour left
        if(answer.hoursLeft > 0 && !answer.skip){
            holder.hourLeft.setVisibility(View.VISIBLE);
            holder.hourLeft.setText(context.getString(R.string.hour_left,answer.hoursLeft));
        }else{
            holder.hourLeft.setVisibility(View.GONE);
        }

        holder.cardView.setOnClickListener(new SingleClickListener(clickListenerBuilder.create(answer, context, position)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.question_card, parent, false);

        // The parent's context is kept in the holder so binding can build views and read resources
        // without one being passed in.
        return new QuestionViewHolder(view, parent.getContext());
    }

    private class QuestionViewHolder extends RecyclerView.ViewHolder {

        protected Context context;
        protected TextView question;
        protected TextView hourLeft;
        protected LinearLayout choices;
        protected CardView cardView;

        public QuestionViewHolder(final View itemView, Context context) {
            super(itemView);
            this.context = context;
            this.question =  itemView.findViewById(R.id.question);
            this.hourLeft =  itemView.findViewById(R.id.hour_left);
            this.choices =  itemView.findViewById(R.id.answers);
            this.cardView =  itemView.findViewById(R.id.question_card);
        }
    }
}
