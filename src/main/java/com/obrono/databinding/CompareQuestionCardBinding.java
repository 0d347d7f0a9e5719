/*
 * Holds the views of the compare_question_card layout in one object with typed, non-null fields,
 * so callers can reach the question, the time label, the answer button and the two answer rows
 * (each with a text and an image) without repeated lookups. Both inflate overloads end in bind.
 * bind checks every required child by ID and builds the instance only when all of them are
 * present. The root is a CardView that getRoot and compareQuestionCard both return. A missing
 * child stops binding with a NullPointerException that names that child's resource.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

public final class CompareQuestionCardBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes this same view again as compareQuestionCard, so the two
     * always refer to one object.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button answerButton;

    @NonNull
    public final LinearLayout answers;

    @NonNull
    public final CardView compareQuestionCard;

    @NonNull
    public final TextView hourLeft;

    @NonNull
    public final LinearLayout myAnswer;

    @NonNull
    public final TextView myAnswerText;

    @NonNull
    public final ImageView myImage;

    @NonNull
    public final TextView question;

    @NonNull
    public final LinearLayout yourAnswer;

    @NonNull
    public final TextView yourAnswerText;

    @NonNull
    public final ImageView yourImage;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * is non-null.
     */
    private CompareQuestionCardBinding(@NonNull CardView rootView, @NonNull Button answerButton,
            @NonNull LinearLayout answers, @NonNull CardView compareQuestionCard,
            @NonNull TextView hourLeft, @NonNull LinearLayout myAnswer,
            @NonNull TextView myAnswerText, @NonNull ImageView myImage,
            @NonNull TextView question, @NonNull LinearLayout yourAnswer,
            @NonNull TextView yourAnswerText, @NonNull ImageView yourImage) {
        this.rootView = rootView;
        this.answerButton = answerButton;
        this.answers = answers;
        this.compareQuestionCard = compareQuestionCard;
        this.hourLeft = hourLeft;
        this.myAnswer = myAnswer;
        this.myAnswerText = myAnswerText;
        this.myImage = myImage;
        this.question = question;
        this.yourAnswer = yourAnswer;
        this.yourAnswerText = yourAnswerText;
        this.yourImage = yourImage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CompareQuestionCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout params from a container, and the
        // caller must attach it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompareQuestionCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, so parent only supplies layout params and
        // attaching is done by the addView below. When attachToParent is true, parent must be
        // non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.compare_question_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompareQuestionCardBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break leaves id holding the first
        // absent view's ID. Only that first absence is reported. Example: if answer_button and
        // answers are found but hour_left is not, the break at the hour_left check leaves id as
        // R.id.hour_left, and the message names that resource.
        missingId: {
            id = R.id.answer_button;
            Button answerButton = ViewBindings.findChildViewById(rootView, id);
            if (answerButton == null) {
                break missingId;
            }

            id = R.id.answers;
            LinearLayout answers = ViewBindings.findChildViewById(rootView, id);
            if (answers == null) {
                break missingId;
            }

            // The root doubles as this field. If the root is not a CardView, the cast throws
            // ClassCastException, and the remaining lookups never run.
            CardView compareQuestionCard = (CardView) rootView;

            id = R.id.hour_left;
            TextView hourLeft = ViewBindings.findChildViewById(rootView, id);
            if (hourLeft == null) {
                break missingId;
            }

            id = R.id.my_answer;
            LinearLayout myAnswer = ViewBindings.findChildViewById(rootView, id);
            if (myAnswer == null) {
                break missingId;
            }

            id = R.id.my_answer_text;
            TextView myAnswerText = ViewBindings.findChildViewById(rootView, id);
            if (myAnswerText == null) {
                break missingId;
            }

            id = R.id.my_image;
            ImageView myImage = ViewBindings.findChildViewById(rootView, id);
            if (myImage == null) {
                break missingId;
            }

            id = R.id.question;
            TextView question = ViewBindings.findChildViewById(rootView, id);
            if (question == null) {
                break missingId;
            }

            id = R.id.your_answer;
            LinearLayout yourAnswer = ViewBindings.findChildViewById(rootView, id);
            if (yourAnswer == null) {
                break missingId;
            }

            id = R.id.your_answer_text;
            TextView yourAnswerText = ViewBindings.findChildViewById(rootView, id);
            if (yourAnswerText == null) {
                break missingId;
            }

            id = R.id.your_image;
            ImageView yourImage = ViewBindings.findChildViewById(rootView, id);
            if (yourImage == null) {
                break missingId;
            }

            // Reached only when all ten child lookups returned non-null views.
            return new CompareQuestionCardBinding((CardView) rootView, answerButton, answers,
                    compareQuestionCard, hourLeft, myAnswer, myAnswerText, myImage, question,
                    yourAnswer, yourAnswerText, yourImage);
        }
        // Turns the numeric ID left by the break into its resource name so the error message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
