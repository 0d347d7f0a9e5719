/*
 * Shows the user's own moments (the self category) and starts the flow for posting a new one.
 * onCreateMoment may first stop on a phone-verification prompt for one build variant, then asks
 * the server whether a post is allowed. Only a successful answer opens the photo dialog. Its take
 * and choose actions go through the ImagePickerManager built in onCreate, and the picked URIs open
 * CreateMomentFragment with this fragment passed in. refreshParent forwards to the owning
 * AccountFragment when one was supplied.
 */
package com.obrono.activity.update;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.account.AccountFragment;
import com.obrono.activity.account.verification.AccountVerificationFragment;
import com.obrono.activity.update.createMoment.CreateMomentFragment;
import com.obrono.constant.BinaryName;
import com.obrono.server.LVServer;
import com.obrono.server.data.Account;
import com.obrono.server.message.PostResponse;
import com.obrono.util.DialogUtil;
import com.obrono.util.FragmentUtil;
import com.obrono.util.PostResponseHandler;
import com.obrono.util.UserOperation;
import com.obrono.util.image.ImagePickerManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyMomentListFragment extends UpdateListFragment {
    /**
     * Null when the no-argument constructor was used, which is why refreshParent checks it.
     */
    AccountFragment accountFragment;
    private ImagePickerManager imagePickerManager;

    public MyMomentListFragment(AccountFragment accountFragment) {
        super(new String[]{UpdateMainFragment.UPDATE_CATEGORY_SELF});
        this.accountFragment = accountFragment;
    }

    /**
     * Leaves accountFragment null, so refreshParent does nothing for an instance built this way.
     */
    public MyMomentListFragment() {
        super(new String[]{UpdateMainFragment.UPDATE_CATEGORY_SELF});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onTakePhoto or onChoosePhoto, which use this manager. The 9 is the image
        // cap, and picked results arrive in handlePickedImageUris.
        imagePickerManager = new ImagePickerManager(this, 9, this::handlePickedImageUris);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void handlePickedImageUris(List<Uri> photoUris) {
        // getActivity() is assumed non-null here, so this must only run while the fragment is
        // attached.
        FragmentUtil.addFragment(CreateMomentFragment.newInstance(photoUris, this), getActivity().getSupportFragmentManager(), R.id.dashboard_fragment_container, true);
    }

    private void onTakePhoto() {
        imagePickerManager.takePhoto();
    }

    private void onChoosePhoto() {
        // Passes the same cap of 9 that the manager was built with.
        imagePickerManager.choosePhoto(9);
    }

    private void showCreateMomentDialog() {
        DialogUtil.showMomentPhotoDialog(getContext(), R.string.create_moment_dialog_title, 0, this::onTakePhoto, this::onChoosePhoto);
    }

    public void onCreateMoment() {
        // The phone check applies only to this build variant; every other build goes straight to
        // the server limit check.
        if (BinaryName.current() == BinaryName.HuaWei) {
            Account account = UserOperation.getAccount(getContext());
            // A null account skips the check and falls through to the server request.
            if (account != null && !account.phoneVerified) {
                // The action opens the verification screen, whose completion callback refreshes
                // the cached account and ignores the result.
                DialogUtil.showActionDialog(getContext(),
                        ObronoApplication.getContext().getString(R.string.create_moment_phone_verification),
                        ObronoApplication.getContext().getString(R.string.create_moment_verify_now),
                        () -> FragmentUtil.addFragment(
                                AccountVerificationFragment.newInstance(
                                        () -> UserOperation.refreshAccount(getContext(), updated -> {})
                                ),
                                getActivity().getSupportFragmentManager(),
                                R.id.dashboard_fragment_container,
                                true
                        ));
                // Returning here means no publish-limit request is made until the user retries.
                return;
            }
        }
        // Captured because, inside the anonymous Callback below, this refers to the callback and
        // not to the fragment.
        MyMomentListFragment fragment = this;
        LVServer.checkMomentPublishLimit().enqueue(new Callback<PostResponse>() {
            @Override
            public void onResponse(Call<PostResponse> call, Response<PostResponse> response) {
                // The reply can arrive after the fragment is detached, and showing a dialog then
                // would use a missing context.
                if (!isAdded()) return;
                if (response.isSuccessful() && response.body() != null && response.body().success) {
                    showCreateMomentDialog();
                } else {
                    // For an unsuccessful HTTP response the body may be null, and it is passed on
                    // as is.
                    PostResponseHandler.handle(response.body(), fragment);
                }
            }

            @Override
            public void onFailure(Call<PostResponse> call, Throwable t) {
                if (!isAdded()) return;
                // A network failure is reported to the handler as a null body.
                PostResponseHandler.handle(null, fragment);
            }
        });
    }

    @Override
    public void refreshParent() {
        if (null != accountFragment) {
            accountFragment.refresh();
        }
    }
}
