/*
 * Shows a paged list of questions compared with one guest user, filtered by a category picked from
 * six cards at the top. doCreateView wires the toolbar, the list, the cards, the adapter, the
 * first load and the scroll listener, in that order. loadData asks LVServer for the page that
 * follows the last loaded answer id, and it is called again by scrolling and by card taps. A card
 * tap or onRefresh first calls reset, which bumps loadGeneration so replies to older requests are
 * dropped, and sets reloading so the next successful reply replaces the list instead of adding to
 * it.
 */
package com.obrono.activity.account.question;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;
import com.obrono.server.LVServer;
import com.obrono.server.data.Account;
import com.obrono.server.data.Answer;
import com.obrono.server.data.SimpleUser;
import com.obrono.server.message.QuestionListResponse;
import com.obrono.util.SystemBarInsetUtil;
import com.obrono.util.UserOperation;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuestionCompareFragment extends ObronoFragment implements SwipeRefreshLayout.OnRefreshListener{

    @Override
    protected String getGAScreenName() {
        return "question_compare";
    }

    /**
     * Each constant carries a lowercase string returned by getValue. ALL has no card and is chosen
     * when the highlighted card is tapped again, which clears the filter.
     */
    public enum QuestionCategory {
        DATING("dating"),
        ETHICS("ethics"),
        CAREER("career"),
        SEX("sex"),
        LIFESTYLE("lifestyle"),
        OTHER("other"),
        ALL("all");

        private final String value;

        QuestionCategory(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private RecyclerView recyclerView;
    private CompareQuestionListAdapter recyclerViewAdapter;
    /**
     * The six filter cards, held in the same order as the categories array below.
     */
    RelativeLayout datingCard, ethicsCard, careerCard, sexCard, lifestyleCard, otherCard;
    QuestionCategory category;
    long guestUserID;
    String guestUserName;
    List<Answer> answerList = new ArrayList<>();
    /**
     * Blocks a second request while one is in flight; reset clears it so a new request can start
     * at once.
     */
    boolean isLoading = false;
    /**
     * Turns false once a page comes back empty, which stops further paging until reset.
     */
    boolean hasMore = true;
    /**
     * Set by reset so that the next successful reply of the current generation clears answerList
     * before adding rows.
     */
    boolean reloading = false;
    /**
     * Each request captures this value; a reply whose captured value no longer matches is ignored.
     */
    int loadGeneration = 0;
    /**
     * Id of the last loaded answer, passed as the paging cursor; 0 asks for the first page.
     */
    long startQuestionID = 0;
    /**
     * A new page is requested when the last visible row is within this many rows of the end.
     */
    final int visibleThreshold = 8;

    /**
     * State is set directly on the new instance, not through a Bundle.
     */
    public static QuestionCompareFragment newInstance(QuestionCategory category, long guestUserID, String guestUserName) {
        QuestionCompareFragment fragment = new QuestionCompareFragment();
        fragment.category = category;
        fragment.guestUserID = guestUserID;
        fragment.guestUserName = guestUserName;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_compare_question;
    }

    @Override
    protected void applySystemInset() {
        // Pad the root's top by the status bar inset so the toolbar sits below the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            // Uses the status bar top from the helper, and falls back to the system window inset
            // when the helper reports zero or less.
            int top = SystemBarInsetUtil.statusBarTop(insets);
            if (top <= 0) {
                top = insets.getSystemWindowInsetTop();
            }
            // Padding is only reset when it differs, so repeated inset passes leave the view as it
            // is.
            if (v.getPaddingTop() != top) {
                v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
            }
            ViewGroup.MarginLayoutParams rootLp =
                    (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            // Any top margin is cleared so the gap is made by the padding alone and is not added
            // twice.
            if (rootLp != null && rootLp.topMargin != 0) {
                rootLp.topMargin = 0;
                v.setLayoutParams(rootLp);
            }
            // Consuming the insets keeps them from being passed on to the root's children.
            return WindowInsetsCompat.CONSUMED;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null) {
            return;
        }
        Window window = getActivity().getWindow();
        // Opaque white status bar with dark icons, set again on every resume.
        window.setStatusBarColor(0xffffffff);
        WindowInsetsControllerCompat c = WindowCompat.getInsetsController(window, window.getDecorView());
        c.setAppearanceLightStatusBars(true);
    }

    @Override
    public void doCreateView() {

        Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onCancel());
        TextView title = root.findViewById(R.id.dark_tool_bar_title);
        // A null name shows as an empty string in the title.
        String name = guestUserName == null ? "" : guestUserName;
        title.setText(getString(R.string.truth_compare_with_user, name));

        recyclerView = root.findViewById(R.id.question_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        initCards();
        // The adapter must exist before loadData, because the reply callback calls
        // notifyDataSetChanged on it.
        initAdapter();
        loadData();
        initScrollListener();
    }

    /**
     * Index i matches topCards index i. ALL is not here, so when the category is ALL no card is
     * highlighted.
     */
    QuestionCategory[] categories = {
            QuestionCategory.DATING,
            QuestionCategory.ETHICS,
            QuestionCategory.CAREER,
            QuestionCategory.SEX,
            QuestionCategory.LIFESTYLE,
            QuestionCategory.OTHER
    };
    List<RelativeLayout> topCards = new ArrayList<>();
    private void initCards() {
        datingCard = root.findViewById(R.id.dating);
        ethicsCard = root.findViewById(R.id.ethics);
        careerCard = root.findViewById(R.id.career);
        sexCard = root.findViewById(R.id.sex);
        lifestyleCard = root.findViewById(R.id.lifestyle);
        otherCard = root.findViewById(R.id.other);

        topCards.add(datingCard);
        topCards.add(ethicsCard);
        topCards.add(careerCard);
        topCards.add(sexCard);
        topCards.add(lifestyleCard);
        topCards.add(otherCard);

        // The card for the current category is fully opaque and the rest are dimmed to 0.3.
        for (int i = 0; i < topCards.size(); i++) {
            if (category == categories[i]) {
                topCards.get(i).setAlpha(1f);
            } else {
                topCards.get(i).setAlpha(.3f);
            }
            int finalI = i;
            topCards.get(i).setOnClickListener(v -> {
                // Alpha is read before every card is dimmed. Tapping a dimmed card highlights it
                // and selects its category. Tapping the lit card (alpha 1) leaves all cards dimmed
                // and sets ALL. Example: with DATING lit, a tap on ethics selects ETHICS, and a
                // second tap on ethics gives ALL.
                float alpha = v.getAlpha();
                for (RelativeLayout card: topCards) {
                    card.setAlpha(.3f);
                }
                if (alpha < 1f) {
                    v.setAlpha(1f);
                    category = categories[finalI];
                } else {
                    category = QuestionCategory.ALL;
                }
                // reset must come first; otherwise the isLoading or hasMore guard could drop the
                // new load.
                reset();
                loadData();
            });
        }
    }

    @Override
    public void onRefresh() {
        reset();
        loadData();
    }

    /**
     * The old rows stay visible until a reply arrives. isLoading is cleared even if a request is
     * still out, and that request's reply is dropped by the generation check.
     */
    private void reset() {
        reloading = true;
        loadGeneration++;
        startQuestionID = 0;
        hasMore = true;
        isLoading = false;
    }

    private void loadData() {
        if (isLoading || !hasMore) {
            return;
        }
        isLoading = true;
        final int generation = loadGeneration;
        LVServer.selectQuestionForCompare(startQuestionID, category, guestUserID).enqueue(new Callback<QuestionListResponse>() {
            @Override
            public void onResponse(Call<QuestionListResponse> call, Response<QuestionListResponse> response) {
                // A stale reply changes nothing, not even isLoading, since reset has already
                // cleared it.
                if (generation != loadGeneration) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    if (reloading) {
                        answerList.clear();
                    }
                    answerList.addAll(response.body().answers);
                    // An empty page marks the end of the list.
                    hasMore = !response.body().answers.isEmpty();
                    // The next request starts after the last row's id. For example, if the last
                    // answer has id 57, the next call passes 57. An empty list gives 0.
                    startQuestionID = answerList.isEmpty() ? 0 : answerList.get(answerList.size() - 1).id;
                    recyclerViewAdapter.notifyDataSetChanged();
                }
                // Cleared after any reply of the current generation, including an unsuccessful
                // one. hasMore stays as it was, so further scrolling tries again.
                isLoading = false;
                if (reloading) {
                    reloading = false;
                }
            }

            @Override
            public void onFailure(Call<QuestionListResponse> call, Throwable t) {
                if (generation != loadGeneration) {
                    return;
                }
                isLoading = false;
                if (reloading) {
                    reloading = false;
                }
            }
        });
    }

    private void initAdapter() {
        // The adapter gets the signed-in account and the guest user from the cache. Both callbacks
        // of each card's click listener redraw only that card's row.
        Account account = UserOperation.getAccount(getContext());
        SimpleUser guestUser = UserOperation.getSimpleUserFromCache(getContext(), guestUserID);
        recyclerViewAdapter = new CompareQuestionListAdapter(answerList, (answer, context, index)
                -> new QuestionCardClickListener(answer, context, index,
                () ->  { recyclerViewAdapter.notifyItemChanged(index);},
                () ->  { recyclerViewAdapter.notifyItemChanged(index);}),
                account, guestUser);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                // Runs on every scroll event, and loadData's guards stop duplicate requests.
                // Example: with 20 items and the last visible at position 12, 20 <= 12 + 8 holds,
                // so a load starts.
                if (!isLoading && (layoutManager.getItemCount() <= (layoutManager
                        .findLastVisibleItemPosition() + visibleThreshold)) ) {
                    loadData();
                }
            }
        });
    }
}
