/*
 * Binds R.layout.question_card, whose root is a CardView, exposing the answers LinearLayout and
 * two TextViews. bind checks the three children in order, then reuses the root itself as
 * questionCard, so questionCard and getRoot refer to one object. A missing child ends in a
 * NullPointerException that carries that child's resource name.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class QuestionCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout answers;

    @NonNull
    public final TextView hourLeft;

    @NonNull
    public final TextView question;

    @NonNull
    public final CardView questionCard;

    private QuestionCardBinding(@NonNull CardView rootView, @NonNull LinearLayout answers,
        @NonNull TextView hourLeft, @NonNull TextView question, @NonNull CardView questionCard) {
        this.rootView = rootView;
        this.answers = answers;
        this.hourLeft = hourLeft;
        this.question = question;
        this.questionCard = questionCard;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflated CardView as the returned view, which bind requires, while the
        // parent still supplies layout params. Attaching happens below, and only with a non-null
        // parent.
        View root = inflater.inflate(R.layout.question_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionCardBinding bind(@NonNull View rootView) {
        // The first missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            // answers is checked first. If answers and question are both absent, the message names
            // answers.
            id = R.id.answers;
            LinearLayout answers = ViewBindings.findChildViewById(rootView, id);
            if (answers == null) {
                break missingId;
            }

            id = R.id.hour_left;
            TextView hourLeft = ViewBindings.findChildViewById(rootView, id);
            if (hourLeft == null) {
                break missingId;
            }

            id = R.id.question;
            TextView question = ViewBindings.findChildViewById(rootView, id);
            if (question == null) {
                break missingId;
            }

            // questionCard needs no lookup because it is the root. This cast throws
            // ClassCastException if the root is not a CardView.
            CardView questionCard = (CardView) rootView;

            return new QuestionCardBinding((CardView) rootView, answers, hourLeft, question,
                questionCard);
        }
        // Only a break reaches this line. id then holds the last id tried, which is the one not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
