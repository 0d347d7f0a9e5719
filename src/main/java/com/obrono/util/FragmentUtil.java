/*
 * Pushes screens onto a fragment manager's back stack and pops them off again, with both guarded
 * against calls made after the host's state was saved.
 */
package com.obrono.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obrono.R;

public class FragmentUtil {

    /**
     * Puts the fragment on top of the container and on the back stack, so popupBackStack (the
     * screens' back action) removes it again. The screens below stay in place. animated slides the
     * new screen in from the right and out again when popped.
     */
    public static void addFragment(Fragment fragment, FragmentManager fragmentManager,
                                   int containerId, boolean animated) {
        // With a null fragment or manager, nothing happens.
        if (fragment == null || fragmentManager == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animated) {
            // The new screen enters with slide_in_left and leaves with slide_out_right when
            // popped; the 0 entries mean the screen below it does not move either way.
            transaction.setCustomAnimations(R.anim.slide_in_left, 0, 0, R.anim.slide_out_right);
        }
        // The back-stack entry is named after the fragment's class name.
        transaction.add(containerId, fragment)
                .addToBackStack(fragment.getClass().getName());
        // After onSaveInstanceState a commit would throw; the screen is then allowed to be lost.
        if (fragmentManager.isStateSaved()) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    /**
     * Removes the top screen. Does nothing once the state is saved, when popping would throw.
     */
    public static void popupBackStack(FragmentManager fragmentManager) {
        // When skipped, the top screen stays and this back action is lost rather than deferred.
        if (fragmentManager == null || fragmentManager.isStateSaved()) return;
        fragmentManager.popBackStack();
    }
}
