/*
 * A click listener that opens a question-comparison screen for an update's author and the answer
 * IDs carried in its newAnswerUpdate.
 */
package com.obrono.activity.update;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obrono.R;
import com.obrono.activity.account.question.QuestionCompareOfIDsFragment;
import com.obrono.server.data.Update;
import com.obrono.util.FragmentUtil;

public class UpdateAnswerClickListener implements View.OnClickListener {
    private Update update;
    private Context context;

    UpdateAnswerClickListener(Update update, Context context) {
        this.update = update;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Fields are read at click time. The context must be an AppCompatActivity or the cast
        // throws, and a null newAnswerUpdate throws here.
        FragmentUtil.addFragment(
                QuestionCompareOfIDsFragment.newInstance(this.update.user,
                        this.update.newAnswerUpdate.answerIDs),
                ((AppCompatActivity) context).getSupportFragmentManager(),
                R.id.dashboard_fragment_container, true);
    }
}
