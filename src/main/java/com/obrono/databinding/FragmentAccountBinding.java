/*
 * Wraps the account screen's layout, whose root is a LinearLayout, and keeps a typed, final
 * reference to each required child view so callers need no findViewById calls of their own. Both
 * inflate overloads inflate R.layout.fragment_account and pass the new root to bind. bind looks up
 * every child id in a fixed order, wraps each of the seven section header views in an
 * AccountSectionHeaderBinding, and hands all of them to the private constructor. bind either
 * returns an instance in which every looked-up view was found, or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.obrono.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrono.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private, so every instance comes out of bind, either directly or through inflate.
 */
public final class FragmentAccountBinding implements ViewBinding {
    /**
     * The exact view passed to bind. It is exposed only through getRoot, and the cast in bind
     * ensures it is a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout aboutMeRows;

    /**
     * Stores the header's own binding object rather than the raw header view, so code that needs
     * the header's children goes through this object. The same type is used for all seven section
     * header fields.
     */
    @NonNull
    public final com.obrono.databinding.AccountSectionHeaderBinding aboutMeSectionHeader;

    @NonNull
    public final FrameLayout completionBarContainer;

    /**
     * Typed as plain View, like completionTrack. Only View methods are available on it without a
     * cast, and bind accepts any View subclass under this id.
     */
    @NonNull
    public final View completionFill;

    @NonNull
    public final LinearLayout completionHeader;

    @NonNull
    public final TextView completionThumb;

    @NonNull
    public final TextView completionTitle;

    @NonNull
    public final View completionTrack;

    /**
     * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. The view under
     * dark_tool_bar must be that class or a subclass, or bind fails with a ClassCastException.
     */
    @NonNull
    public final Toolbar darkToolBar;

    @NonNull
    public final LinearLayout detailRows;

    @NonNull
    public final com.obrono.databinding.AccountSectionHeaderBinding detailSectionHeader;

    @NonNull
    public final TextView editTab;

    @NonNull
    public final LinearLayout identityRows;

    @NonNull
    public final com.obrono.databinding.AccountSectionHeaderBinding identitySectionHeader;

    @NonNull
    public final LinearLayout lookingForRows;

    @NonNull
    public final com.obrono.databinding.AccountSectionHeaderBinding lookingForSectionHeader;

    @NonNull
    public final LinearLayout momentRow;

    @NonNull
    public final com.obrono.databinding.AccountSectionHeaderBinding momentSectionHeader;

    @NonNull
    public final TextView photoRejectedText;

    @NonNull
    public final LinearLayout photoRow;

    @NonNull
    public final com.obrono.databinding.AccountSectionHeaderBinding photoSectionHeader;

    @NonNull
    public final LinearLayout photoStatusRow;

    @NonNull
    public final TextView photoTip;

    /**
     * Typed as TextView rather than Button, so only TextView methods are exposed on this field.
     */
    @NonNull
    public final TextView previewButton;

    @NonNull
    public final TextView questionAnswer;

    @NonNull
    public final TextView questionBody;

    @NonNull
    public final TextView questionCaption;

    /**
     * The only RelativeLayout field. Like every other field, its class is checked only by the cast
     * on assignment in bind.
     */
    @NonNull
    public final RelativeLayout questionCard;

    @NonNull
    public final TextView questionHint;

    @NonNull
    public final com.obrono.databinding.AccountSectionHeaderBinding questionSectionHeader;

    /**
     * The seven section* fields are looked up last in bind, after every row and header view. So a
     * layout missing both a row view and a section container reports the row view's id.
     */
    @NonNull
    public final LinearLayout sectionAboutMe;

    @NonNull
    public final LinearLayout sectionDetail;

    @NonNull
    public final LinearLayout sectionIdentity;

    @NonNull
    public final LinearLayout sectionLookingFor;

    @NonNull
    public final LinearLayout sectionMoments;

    @NonNull
    public final LinearLayout sectionPhotos;

    @NonNull
    public final LinearLayout sectionQuestion;

    /**
     * Only called from bind, after every lookup has succeeded. It stores the references with no
     * checks of its own. Many parameters share a type, so the argument order in bind must match
     * this list exactly; a swap would still compile but put views in the wrong fields.
     */
    private FragmentAccountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutMeRows,
            @NonNull com.obrono.databinding.AccountSectionHeaderBinding aboutMeSectionHeader,
            @NonNull FrameLayout completionBarContainer, @NonNull View completionFill,
            @NonNull LinearLayout completionHeader, @NonNull TextView completionThumb,
            @NonNull TextView completionTitle, @NonNull View completionTrack, @NonNull Toolbar darkToolBar,
            @NonNull LinearLayout detailRows,
            @NonNull com.obrono.databinding.AccountSectionHeaderBinding detailSectionHeader,
            @NonNull TextView editTab, @NonNull LinearLayout identityRows,
            @NonNull com.obrono.databinding.AccountSectionHeaderBinding identitySectionHeader,
            @NonNull LinearLayout lookingForRows,
            @NonNull com.obrono.databinding.AccountSectionHeaderBinding lookingForSectionHeader,
            @NonNull LinearLayout momentRow,
            @NonNull com.obrono.databinding.AccountSectionHeaderBinding momentSectionHeader,
            @NonNull TextView photoRejectedText, @NonNull LinearLayout photoRow,
            @NonNull com.obrono.databinding.AccountSectionHeaderBinding photoSectionHeader,
            @NonNull LinearLayout photoStatusRow, @NonNull TextView photoTip, @NonNull TextView previewButton,
            @NonNull TextView questionAnswer, @NonNull TextView questionBody, @NonNull TextView questionCaption,
            @NonNull RelativeLayout questionCard, @NonNull TextView questionHint,
            @NonNull com.obrono.databinding.AccountSectionHeaderBinding questionSectionHeader,
            @NonNull LinearLayout sectionAboutMe, @NonNull LinearLayout sectionDetail,
            @NonNull LinearLayout sectionIdentity, @NonNull LinearLayout sectionLookingFor,
            @NonNull LinearLayout sectionMoments, @NonNull LinearLayout sectionPhotos,
            @NonNull LinearLayout sectionQuestion) {
        this.rootView = rootView;
        this.aboutMeRows = aboutMeRows;
        this.aboutMeSectionHeader = aboutMeSectionHeader;
        this.completionBarContainer = completionBarContainer;
        this.completionFill = completionFill;
        this.completionHeader = completionHeader;
        this.completionThumb = completionThumb;
        this.completionTitle = completionTitle;
        this.completionTrack = completionTrack;
        this.darkToolBar = darkToolBar;
        this.detailRows = detailRows;
        this.detailSectionHeader = detailSectionHeader;
        this.editTab = editTab;
        this.identityRows = identityRows;
        this.identitySectionHeader = identitySectionHeader;
        this.lookingForRows = lookingForRows;
        this.lookingForSectionHeader = lookingForSectionHeader;
        this.momentRow = momentRow;
        this.momentSectionHeader = momentSectionHeader;
        this.photoRejectedText = photoRejectedText;
        this.photoRow = photoRow;
        this.photoSectionHeader = photoSectionHeader;
        this.photoStatusRow = photoStatusRow;
        this.photoTip = photoTip;
        this.previewButton = previewButton;
        this.questionAnswer = questionAnswer;
        this.questionBody = questionBody;
        this.questionCaption = questionCaption;
        this.questionCard = questionCard;
        this.questionHint = questionHint;
        this.questionSectionHeader = questionSectionHeader;
        this.sectionAboutMe = sectionAboutMe;
        this.sectionDetail = sectionDetail;
        this.sectionIdentity = sectionIdentity;
        this.sectionLookingFor = sectionLookingFor;
        this.sectionMoments = sectionMoments;
        this.sectionPhotos = sectionPhotos;
        this.sectionQuestion = sectionQuestion;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the root's concrete type
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With no parent, LayoutInflater does not turn
     * the root's layout_ attributes into layout params, so whoever adds the root to a container
     * supplies them there.
     */
    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Builds the view tree and binds it in one step. The result is the same as calling bind on the
     * freshly inflated root.
     */
    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params from the
        // XML. Attaching is always left to the addView call below, never done by the inflater.
        View root = inflater.inflate(R.layout.fragment_account, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout resource that lacks any required id fails here, with the NullPointerException
        // thrown by bind.
        return bind(root);
    }

    /**
     * Accepts any root, whether produced by inflate or obtained elsewhere.
     * ViewBindings.findChildViewById searches below the root but not the root itself. rootView
     * must therefore be a LinearLayout that has every required id somewhere beneath it, or this
     * method throws.
     */
    @NonNull
    public static FragmentAccountBinding bind(@NonNull View rootView) {
        // Breaks out to the error below as soon as a required view is missing.
        int id;
        // id is declared outside the labeled block so that, after any break, it still holds the id
        // whose lookup just failed. The code after the block turns that id into the error message.
        missingId: {
            id = R.id.about_me_rows;
            // The generic return type is inferred from the variable's type. If a view of an
            // unrelated class sits under this id, the assignment throws ClassCastException instead
            // of taking the missing-view path.
            LinearLayout aboutMeRows = ViewBindings.findChildViewById(rootView, id);
            if (aboutMeRows == null) {
                // A null result ends the block at once and no later ids are searched. So only the
                // first missing view, in this lookup order, is ever reported.
                break missingId;
            }

            id = R.id.about_me_section_header;
            View aboutMeSectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (aboutMeSectionHeader == null) {
                break missingId;
            }
            // Each header is first found as a plain View and checked for null, and only then
            // passed to AccountSectionHeaderBinding.bind. The constructor receives the wrapper,
            // not the view.
            AccountSectionHeaderBinding binding_aboutMeSectionHeader = AccountSectionHeaderBinding.bind(aboutMeSectionHeader);

            id = R.id.completion_bar_container;
            FrameLayout completionBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (completionBarContainer == null) {
                break missingId;
            }

            id = R.id.completion_fill;
            // A plain View lookup accepts any View subclass, so for this id only null is checked.
            View completionFill = ViewBindings.findChildViewById(rootView, id);
            if (completionFill == null) {
                break missingId;
            }

            id = R.id.completion_header;
            LinearLayout completionHeader = ViewBindings.findChildViewById(rootView, id);
            if (completionHeader == null) {
                break missingId;
            }

            id = R.id.completion_thumb;
            TextView completionThumb = ViewBindings.findChildViewById(rootView, id);
            if (completionThumb == null) {
                break missingId;
            }

            id = R.id.completion_title;
            TextView completionTitle = ViewBindings.findChildViewById(rootView, id);
            if (completionTitle == null) {
                break missingId;
            }

            id = R.id.completion_track;
            View completionTrack = ViewBindings.findChildViewById(rootView, id);
            if (completionTrack == null) {
                break missingId;
            }

            id = R.id.dark_tool_bar;
            // Resolves to the appcompat Toolbar type imported above, which is the class the
            // layout's view must match.
            Toolbar darkToolBar = ViewBindings.findChildViewById(rootView, id);
            if (darkToolBar == null) {
                break missingId;
            }

            id = R.id.detail_rows;
            LinearLayout detailRows = ViewBindings.findChildViewById(rootView, id);
            if (detailRows == null) {
                break missingId;
            }

            id = R.id.detail_section_header;
            View detailSectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (detailSectionHeader == null) {
                break missingId;
            }
            AccountSectionHeaderBinding binding_detailSectionHeader = AccountSectionHeaderBinding.bind(detailSectionHeader);

            id = R.id.edit_tab;
            TextView editTab = ViewBindings.findChildViewById(rootView, id);
            if (editTab == null) {
                break missingId;
            }

            id = R.id.identity_rows;
            LinearLayout identityRows = ViewBindings.findChildViewById(rootView, id);
            if (identityRows == null) {
                break missingId;
            }

            id = R.id.identity_section_header;
            View identitySectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (identitySectionHeader == null) {
                break missingId;
            }
            AccountSectionHeaderBinding binding_identitySectionHeader = AccountSectionHeaderBinding.bind(identitySectionHeader);

            id = R.id.looking_for_rows;
            LinearLayout lookingForRows = ViewBindings.findChildViewById(rootView, id);
            if (lookingForRows == null) {
                break missingId;
            }

            id = R.id.looking_for_section_header;
            View lookingForSectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (lookingForSectionHeader == null) {
                break missingId;
            }
            AccountSectionHeaderBinding binding_lookingForSectionHeader = AccountSectionHeaderBinding.bind(lookingForSectionHeader);

            id = R.id.moment_row;
            LinearLayout momentRow = ViewBindings.findChildViewById(rootView, id);
            if (momentRow == null) {
                break missingId;
            }

            id = R.id.moment_section_header;
            View momentSectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (momentSectionHeader == null) {
                break missingId;
            }
            AccountSectionHeaderBinding binding_momentSectionHeader = AccountSectionHeaderBinding.bind(momentSectionHeader);

            id = R.id.photo_rejected_text;
            TextView photoRejectedText = ViewBindings.findChildViewById(rootView, id);
            if (photoRejectedText == null) {
                break missingId;
            }

            id = R.id.photo_row;
            LinearLayout photoRow = ViewBindings.findChildViewById(rootView, id);
            if (photoRow == null) {
                break missingId;
            }

            id = R.id.photo_section_header;
            View photoSectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (photoSectionHeader == null) {
                break missingId;
            }
            AccountSectionHeaderBinding binding_photoSectionHeader = AccountSectionHeaderBinding.bind(photoSectionHeader);

            id = R.id.photo_status_row;
            LinearLayout photoStatusRow = ViewBindings.findChildViewById(rootView, id);
            if (photoStatusRow == null) {
                break missingId;
            }

            id = R.id.photo_tip;
            TextView photoTip = ViewBindings.findChildViewById(rootView, id);
            if (photoTip == null) {
                break missingId;
            }

            id = R.id.preview_button;
            TextView previewButton = ViewBindings.findChildViewById(rootView, id);
            if (previewButton == null) {
                break missingId;
            }

            id = R.id.question_answer;
            TextView questionAnswer = ViewBindings.findChildViewById(rootView, id);
            if (questionAnswer == null) {
                break missingId;
            }

            id = R.id.question_body;
            TextView questionBody = ViewBindings.findChildViewById(rootView, id);
            if (questionBody == null) {
                break missingId;
            }

            id = R.id.question_caption;
            TextView questionCaption = ViewBindings.findChildViewById(rootView, id);
            if (questionCaption == null) {
                break missingId;
            }

            id = R.id.question_card;
            RelativeLayout questionCard = ViewBindings.findChildViewById(rootView, id);
            if (questionCard == null) {
                break missingId;
            }

            id = R.id.question_hint;
            TextView questionHint = ViewBindings.findChildViewById(rootView, id);
            if (questionHint == null) {
                break missingId;
            }

            id = R.id.question_section_header;
            View questionSectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (questionSectionHeader == null) {
                break missingId;
            }
            // This is the last of the seven header wrappers. All seven are created before the
            // section container lookups below, so a break in those lookups discards wrappers that
            // were already built.
            AccountSectionHeaderBinding binding_questionSectionHeader = AccountSectionHeaderBinding.bind(questionSectionHeader);

            // The containers come after all rows and headers only in lookup order. That order
            // affects which id a failure reports, not what a successful bind returns.
            id = R.id.section_about_me;
            LinearLayout sectionAboutMe = ViewBindings.findChildViewById(rootView, id);
            if (sectionAboutMe == null) {
                break missingId;
            }

            id = R.id.section_detail;
            LinearLayout sectionDetail = ViewBindings.findChildViewById(rootView, id);
            if (sectionDetail == null) {
                break missingId;
            }

            id = R.id.section_identity;
            LinearLayout sectionIdentity = ViewBindings.findChildViewById(rootView, id);
            if (sectionIdentity == null) {
                break missingId;
            }

            id = R.id.section_looking_for;
            LinearLayout sectionLookingFor = ViewBindings.findChildViewById(rootView, id);
            if (sectionLookingFor == null) {
                break missingId;
            }

            id = R.id.section_moments;
            LinearLayout sectionMoments = ViewBindings.findChildViewById(rootView, id);
            if (sectionMoments == null) {
                break missingId;
            }

            id = R.id.section_photos;
            LinearLayout sectionPhotos = ViewBindings.findChildViewById(rootView, id);
            if (sectionPhotos == null) {
                break missingId;
            }

            id = R.id.section_question;
            LinearLayout sectionQuestion = ViewBindings.findChildViewById(rootView, id);
            if (sectionQuestion == null) {
                break missingId;
            }

            // The root cast runs only after every child has been found. So a root that is not a
            // LinearLayout but has all the children fails with ClassCastException rather than the
            // missing-view error.
            return new FragmentAccountBinding((LinearLayout) rootView, aboutMeRows,
                    binding_aboutMeSectionHeader, completionBarContainer, completionFill, completionHeader,
                    completionThumb, completionTitle, completionTrack, darkToolBar, detailRows,
                    binding_detailSectionHeader, editTab, identityRows, binding_identitySectionHeader,
                    lookingForRows, binding_lookingForSectionHeader, momentRow, binding_momentSectionHeader,
                    photoRejectedText, photoRow, binding_photoSectionHeader, photoStatusRow, photoTip,
                    previewButton, questionAnswer, questionBody, questionCaption, questionCard, questionHint,
                    binding_questionSectionHeader, sectionAboutMe, sectionDetail, sectionIdentity,
                    sectionLookingFor, sectionMoments, sectionPhotos, sectionQuestion);
        }
        // Reached only through a break. getResourceName returns the full name in
        // package:type/entry form. For example, if about_me_rows is found but
        // about_me_section_header is not, id still holds R.id.about_me_section_header and the
        // message ends with id/about_me_section_header.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers that want to handle a layout lacking a required view must catch
        // NullPointerException, since that is the type thrown here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
