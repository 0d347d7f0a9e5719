/*
 * On API 36 and above, keeps a view's bottom edge clear of the navigation bar by adjusting either
 * its bottom padding or its bottom margin. Each apply method runs its update at three points:
 * immediately if attached, on every attach, and on every insets dispatch. Below API 36, both apply
 * methods return without changes.
 */
package com.obrono.util;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * API 36+ 上窗口铺满屏幕，底部须手动避让导航栏 / 键盘。
 */
public final class SystemBarInsetUtil {

    private SystemBarInsetUtil() {
    }

    /**
     * The single switch that both apply methods check; on lower API levels neither changes
     * anything.
     */
    public static boolean needsManualBottomInset() {
        return Build.VERSION.SDK_INT >= 36;
    }

    public static int statusBarTop(WindowInsetsCompat insets) {
        if (insets == null) {
            return 0;
        }
        return insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
    }

    public static int navigationBarBottom(WindowInsetsCompat insets) {
        if (insets == null) {
            return 0;
        }
        return insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
    }

    public static int imeBottom(WindowInsetsCompat insets) {
        if (insets == null) {
            return 0;
        }
        return insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
    }

    /**
     * 为根视图设置底部内边距，避免被导航栏覆盖。
     */
    public static void applyNavigationBarBottomPadding(View root) {
        if (root == null || !needsManualBottomInset()) {
            return;
        }
        // Reads the root insets from the view itself; when it is detached these are null and the
        // padding becomes 0. Any bottom padding set in layout is replaced, not added to.
        Runnable apply = () -> {
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(root);
            int bottom = navigationBarBottom(insets);
            if (root.getPaddingBottom() != bottom) {
                root.setPadding(
                        root.getPaddingLeft(),
                        root.getPaddingTop(),
                        root.getPaddingRight(),
                        bottom
                );
            }
        };
        // This replaces any insets listener already set on the view, and returning the insets
        // unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            apply.run();
            return insets;
        });
        // Re-applies and requests a new insets pass every time the view is attached.
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                apply.run();
                ViewCompat.requestApplyInsets(v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        // Covers a view that is already attached, since the attach callback will not fire for it.
        if (root.isAttachedToWindow()) {
            apply.run();
        }
        ViewCompat.requestApplyInsets(root);
    }

    /**
     * 将固定 dp 底部 margin 替换为 「原 margin + 导航栏高度」。
     */
    public static void applyNavigationBarBottomMargin(View target) {
        if (target == null || !needsManualBottomInset()) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        // Captured once so repeated applies do not stack the inset; with a base of 16px and a 48px
        // bar the margin is 64px, and returns to 16px if the bar height drops to 0.
        final int baseMargin = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        Runnable apply = () -> {
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(target);
            int navBottom = navigationBarBottom(insets);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
            if (mlp == null) {
                return;
            }
            int targetMargin = baseMargin + navBottom;
            if (mlp.bottomMargin != targetMargin) {
                mlp.bottomMargin = targetMargin;
                target.setLayoutParams(mlp);
            }
        };
        // Same as the padding variant: this replaces any existing insets listener on the target
        // and passes the insets on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(target, (v, insets) -> {
            apply.run();
            return insets;
        });
        target.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                apply.run();
                ViewCompat.requestApplyInsets(v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        if (target.isAttachedToWindow()) {
            apply.run();
        }
        ViewCompat.requestApplyInsets(target);
    }
}
