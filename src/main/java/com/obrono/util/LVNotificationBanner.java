/*
 * Shows in-app banners one at a time over the decor view of the resumed activity, and queues the
 * rest. Builder.show queues a request on the main thread. tryPresent takes the head of the queue
 * only when nothing is presenting, dismissing or visible and a usable activity is resumed. present
 * may load a profile image through Picasso before attach inflates, binds and animates the view.
 * The static state is changed from the main thread: public entry points go through runOnMain, and
 * lifecycle, view and Picasso callbacks arrive there. Each present, dismiss and detach bumps
 * generation, so late image callbacks and animation end actions can tell they were superseded.
 */
package com.obrono.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.server.APIClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;

/**
 * Holds only static state and helpers; the private constructor blocks instances.
 */
public final class LVNotificationBanner {

    /**
     * The type picks the palette, the default icon and the haptic pattern; REWARD also enlarges
     * the icon when no custom or profile image is used.
     */
    public enum Type {
        INFO, REWARD, SUCCESS, WARNING, ERROR
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Pending requests in FIFO order; attach puts a builder back at the front when no activity can
     * host it, so it keeps its place.
     */
    private static final ArrayDeque<Builder> QUEUE = new ArrayDeque<>();
    private static final int DEFAULT_DURATION_SECONDS = 5;
    private static final long SHOW_DURATION_MS = 280L;
    private static final long DISMISS_DURATION_MS = 200L;

    /**
     * Set once by install so the lifecycle callbacks are registered a single time.
     */
    private static boolean installed;
    /**
     * True from present until attach either adds the view or requeues the builder, which covers
     * the asynchronous profile image load.
     */
    private static boolean presenting;
    /**
     * True while the exit animation runs; it blocks both new presentation and a second dismiss.
     */
    private static boolean dismissing;
    /**
     * Counter used as a token: work captured with an older value is dropped when it finally runs.
     */
    private static int generation;
    /**
     * Non-null only while a banner is attached and not yet being dismissed.
     */
    private static View activeBanner;
    /**
     * Activity whose decor view holds the banner, compared in onActivityDestroyed.
     */
    private static WeakReference<Activity> hostActivity;
    private static WeakReference<Activity> resumedActivity;
    // Strong reference so the pending Picasso target is not collected before it fires.
    private static Target profileTarget;
    /**
     * A single shared instance, so removeCallbacks can cancel a pending auto-dismiss posted by
     * attach.
     */
    private static final Runnable AUTO_DISMISS = () -> dismissCurrent(true);

    private LVNotificationBanner() {
    }

    /**
     * Ignores repeat calls and null input; the callbacks keep resumedActivity current and tear
     * down a banner whose host is destroyed.
     */
    public static void install(@NonNull Application application) {
        if (installed || application == null) {
            return;
        }
        installed = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // A newly resumed activity may be able to host a banner that stayed queued while
                // none was usable.
                resumedActivity = new WeakReference<>(activity);
                tryPresent();
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // Clears the reference only if the pausing activity is the one recorded, so a
                // pause never wipes a newer activity's reference.
                Activity current = resumedActivity != null ? resumedActivity.get() : null;
                if (current == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // The host is going away, so the banner is removed at once and the flags are reset
                // rather than waiting on an animation.
                Activity host = hostActivity != null ? hostActivity.get() : null;
                if (host == activity) {
                    forceDetach();
                }
            }
        });
    }

    public static void show(@NonNull Type type, @NonNull String title) {
        new Builder(type, title).show();
    }

    /**
     * The queue is cleared first, so the tryPresent inside dismissCurrent finds nothing to show
     * next.
     */
    public static void dismiss() {
        runOnMain(() -> {
            QUEUE.clear();
            dismissCurrent(true);
        });
    }

    private static void enqueue(@NonNull Builder builder) {
        runOnMain(() -> {
            ensureInstalled();
            QUEUE.addLast(builder);
            tryPresent();
        });
    }

    /**
     * Lazy install from the application context when install was never called; if that context is
     * not an Application, nothing is registered and no resumed activity is known.
     */
    private static void ensureInstalled() {
        if (installed) {
            return;
        }
        Context context = ObronoApplication.getContext();
        if (context instanceof Application) {
            install((Application) context);
        }
    }

    /**
     * When no usable activity exists the builder stays queued and is retried from
     * onActivityResumed.
     */
    private static void tryPresent() {
        if (presenting || dismissing || activeBanner != null || QUEUE.isEmpty()) {
            return;
        }
        Activity activity = currentActivity();
        if (!isUsable(activity)) {
            return;
        }
        present(QUEUE.removeFirst(), activity);
    }

    private static void present(@NonNull Builder builder, @NonNull Activity activity) {
        presenting = true;
        // The new generation value becomes the token that the image load and attach check.
        int token = ++generation;
        if (builder.useProfileIcon) {
            loadProfile(activity, builder, token);
        } else {
            attach(activity, builder, null, token);
        }
    }

    /**
     * Both callbacks drop their result if the token went stale, for example after a dismiss or
     * detach during loading. A failed load still shows the banner, with the builder's icon or the
     * type's default icon. An empty path loads the bundled default profile drawable.
     */
    private static void loadProfile(@NonNull Activity activity, @NonNull Builder builder, int token) {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (token != generation) {
                    return;
                }
                attach(activity, builder, circleCrop(bitmap), token);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                if (token != generation) {
                    return;
                }
                attach(activity, builder, null, token);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        profileTarget = target;
        if (StringUtil.isEmpty(builder.profileImagePath)) {
            Picasso.get().load(R.drawable.profile_default_image_200).into(target);
        } else {
            Picasso.get().load(APIClient.getImageURL(builder.profileImagePath)).into(target);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private static void attach(@NonNull Activity requestedActivity, @NonNull Builder builder, Bitmap profileBitmap, int token) {
        if (token != generation) {
            return;
        }
        Activity activity = isUsable(requestedActivity) ? requestedActivity : currentActivity();
        if (!isUsable(activity)) {
            presenting = false;
            QUEUE.addFirst(builder);
            return;
        }

        // Inflated without a parent; the layout params are supplied at addView.
        View banner = LayoutInflater.from(activity).inflate(R.layout.view_notification_banner, null, false);
        bind(activity, banner, builder, profileBitmap);

        int margin = dp(activity, 12);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP);
        // First guess at the top margin from topOffset; the insets listener below corrects it once
        // real insets are dispatched.
        params.topMargin = topOffset(activity);
        params.leftMargin = margin;
        params.rightMargin = margin;
        // Adding to the decor view lays the banner over the activity content; bringToFront keeps
        // it above siblings added earlier.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(banner, params);
        banner.bringToFront();

        // Top margin becomes the status bar inset plus 8dp, for example 72px + 24px = 96px at
        // density 3. It is re-laid out only when the value changes, so repeated inset dispatches
        // don't trigger needless layout passes.
        ViewCompat.setOnApplyWindowInsetsListener(banner, (view, insets) -> {
            int statusTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            if (statusTop > 0 && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams bannerParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                int adjusted = statusTop + dp(view.getContext(), 8);
                if (bannerParams.topMargin != adjusted) {
                    bannerParams.topMargin = adjusted;
                    view.setLayoutParams(bannerParams);
                }
            }
            return insets;
        });
        ViewCompat.requestApplyInsets(banner);

        // Recorded before the post, so a dismiss that arrives before the first frame finds this
        // banner.
        activeBanner = banner;
        hostActivity = new WeakReference<>(activity);
        presenting = false;
        banner.setAlpha(0f);
        // Posting waits for layout so getHeight is measured; the identity check skips the entry
        // animation if the banner was already dismissed or replaced.
        banner.post(() -> {
            if (activeBanner != banner) {
                return;
            }
            // Starts above its final spot by its own height, at least 48dp, and slides down while
            // fading in.
            banner.setTranslationY(-Math.max(banner.getHeight(), dp(activity, 48)));
            haptic(banner, builder.type);
            banner.animate()
                    .translationY(0)
                    .alpha(1f)
                    .setDuration(SHOW_DURATION_MS)
                    .setInterpolator(new android.view.animation.DecelerateInterpolator())
                    .start();
            // A duration of 0 or less leaves the banner until the user or code dismisses it; 5
            // seconds posts the timer at 5000 ms.
            if (builder.durationSeconds > 0) {
                MAIN.postDelayed(AUTO_DISMISS, builder.durationSeconds * 1000L);
            }
        });
    }

    private static void bind(@NonNull Activity activity, @NonNull View banner, @NonNull Builder builder, Bitmap profileBitmap) {
        Palette palette = Palette.forType(activity, builder.type);
        GradientDrawable background = new GradientDrawable();
        background.setColor(palette.background);
        background.setCornerRadius(dp(activity, 12));
        banner.setBackground(background);
        // The outline uses the same 12dp radius as the background, so clipping and the elevation
        // shadow follow the rounded corners.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), dp(view.getContext(), 12));
            }
        });
        banner.setClipToOutline(true);
        banner.setElevation(dp(activity, 8));

        ImageView icon = banner.findViewById(R.id.notification_banner_icon);
        LinearLayout textGroup = banner.findViewById(R.id.notification_banner_text);
        TextView title = banner.findViewById(R.id.notification_banner_title);
        TextView message = banner.findViewById(R.id.notification_banner_message);
        View action = banner.findViewById(R.id.notification_banner_action);
        TextView actionTitle = banner.findViewById(R.id.notification_banner_action_title);
        ImageView chevron = banner.findViewById(R.id.notification_banner_action_chevron);
        ImageView close = banner.findViewById(R.id.notification_banner_close);

        // A reward banner with its default icon gets a 28dp icon and a 10dp gap; every other case
        // uses 24dp and 12dp.
        boolean coinReward = profileBitmap == null && builder.iconRes == 0 && builder.type == Type.REWARD;
        int iconSize = dp(activity, coinReward ? 28 : 24);
        ViewGroup.LayoutParams iconParams = icon.getLayoutParams();
        iconParams.width = iconSize;
        iconParams.height = iconSize;
        icon.setLayoutParams(iconParams);
        ViewGroup.MarginLayoutParams textParams = (ViewGroup.MarginLayoutParams) textGroup.getLayoutParams();
        textParams.setMarginStart(dp(activity, coinReward ? 10 : 12));
        textGroup.setLayoutParams(textParams);

        // A profile photo is shown untinted, while drawable icons are tinted with the palette
        // colour through SRC_IN.
        if (profileBitmap != null) {
            icon.setImageBitmap(profileBitmap);
            icon.clearColorFilter();
        } else {
            icon.setImageResource(builder.iconRes != 0 ? builder.iconRes : defaultIcon(builder.type));
            icon.setColorFilter(palette.icon, android.graphics.PorterDuff.Mode.SRC_IN);
        }

        // A null or blank message counts as absent: the message view is hidden and the title may
        // wrap to two lines.
        String body = trimmed(builder.message);
        title.setText(builder.title);
        title.setTextColor(palette.title);
        title.setMaxLines(body == null ? 2 : 1);
        applySemibold(title);
        message.setText(body);
        message.setTextColor(palette.message);
        message.setVisibility(body == null ? View.GONE : View.VISIBLE);
        textGroup.setContentDescription(body == null ? builder.title : builder.title + ", " + body);

        // The action button appears only for a non-blank label; tapping it runs the action and
        // then dismisses the banner.
        String actionLabel = trimmed(builder.actionTitle);
        boolean hasAction = actionLabel != null;
        action.setVisibility(hasAction ? View.VISIBLE : View.GONE);
        if (hasAction) {
            actionTitle.setText(actionLabel);
            actionTitle.setTextColor(palette.actionText);
            applySemibold(actionTitle);
            chevron.setColorFilter(palette.actionText, android.graphics.PorterDuff.Mode.SRC_IN);
            action.setContentDescription(actionLabel);
            action.setOnClickListener(v -> runAction(builder.action));
        }

        close.setColorFilter(palette.close, android.graphics.PorterDuff.Mode.SRC_IN);
        // dismissible only hides the close button; the swipe handler below does not read it.
        close.setVisibility(builder.dismissible ? View.VISIBLE : View.GONE);
        close.setOnClickListener(v -> dismissCurrent(true));

        // An action with no visible button makes a plain tap on the banner body run it instead.
        boolean bodyTapRunsAction = builder.action != null && !hasAction;
        int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
        banner.setOnTouchListener(new View.OnTouchListener() {
            float downRawY;
            boolean dragging;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Events over the visible action or close view are left unhandled by this
                // listener.
                if (isTouchOn(action, event) || isTouchOn(close, event)) {
                    return false;
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downRawY = event.getRawY();
                        dragging = false;
                        // Consuming DOWN is what makes the rest of the gesture arrive here.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dy = event.getRawY() - downRawY;
                        // Only an upward move beyond the touch slop starts a drag; the parent is
                        // then told not to intercept, and translation is clamped at 0 so the
                        // banner can't be pulled down.
                        if (!dragging && dy < -slop) {
                            dragging = true;
                            if (view.getParent() != null) {
                                view.getParent().requestDisallowInterceptTouchEvent(true);
                            }
                        }
                        if (dragging) {
                            view.setTranslationY(Math.min(0, dy));
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (dragging) {
                            // Dragging up more than 36dp dismisses; for example, at density 2 the
                            // threshold is -72px, so -80px dismisses and -50px snaps back.
                            if (view.getTranslationY() < -dp(view.getContext(), 36)) {
                                dismissCurrent(true);
                            } else {
                                view.animate().translationY(0).setDuration(180L).start();
                            }
                        } else if (bodyTapRunsAction) {
                            runAction(builder.action);
                        }
                        dragging = false;
                        return true;
                    case MotionEvent.ACTION_CANCEL:
                        if (dragging) {
                            view.animate().translationY(0).setDuration(180L).start();
                        }
                        dragging = false;
                        return true;
                    // Other actions, such as extra pointers, are not consumed.
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * finally dismisses even if the action throws; the exception still propagates to the caller.
     */
    private static void runAction(Runnable action) {
        try {
            if (action != null) {
                action.run();
            }
        } finally {
            dismissCurrent(true);
        }
    }

    private static void dismissCurrent(boolean animated) {
        // Ignores repeat calls while the exit animation runs.
        if (dismissing) {
            return;
        }
        MAIN.removeCallbacks(AUTO_DISMISS);
        // The bump also abandons an image load in progress, whose token no longer matches.
        int token = ++generation;
        View banner = activeBanner;
        // With no banner attached, this only clears presenting and moves on to the next queued
        // request.
        if (banner == null) {
            presenting = false;
            tryPresent();
            return;
        }
        dismissing = true;
        // References are cleared at once, so the post in attach and a later tryPresent treat the
        // banner as gone.
        activeBanner = null;
        hostActivity = null;
        // Cancels a running entry or snap-back animation before the exit animation starts.
        banner.animate().cancel();
        if (!animated) {
            removeBanner(banner);
            dismissing = false;
            tryPresent();
            return;
        }

        float distance = Math.max(banner.getHeight(), dp(banner.getContext(), 48));
        banner.animate()
                .translationY(-distance)
                .alpha(0f)
                .setDuration(DISMISS_DURATION_MS)
                .withEndAction(() -> {
                    removeBanner(banner);
                    if (token != generation) {
                        return;
                    }
                    dismissing = false;
                    tryPresent();
                })
                .start();
    }

    /**
     * Resets every flag unconditionally, then tryPresent may show the next queued banner on
     * another resumed activity.
     */
    private static void forceDetach() {
        MAIN.removeCallbacks(AUTO_DISMISS);
        generation++;
        View banner = activeBanner;
        activeBanner = null;
        hostActivity = null;
        presenting = false;
        dismissing = false;
        if (banner != null) {
            banner.animate().cancel();
            removeBanner(banner);
        }
        tryPresent();
    }

    private static void removeBanner(@NonNull View banner) {
        // The parent check lets this run on a banner that has already been removed.
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    /**
     * REWARD and SUCCESS use a context click, WARNING and ERROR a virtual-key press, and INFO
     * none.
     */
    private static void haptic(@NonNull View banner, @NonNull Type type) {
        int feedback;
        switch (type) {
            case INFO:
                // Info banners appear without haptic feedback.
                return;
            case REWARD:
            case SUCCESS:
                feedback = HapticFeedbackConstants.CONTEXT_CLICK;
                break;
            default:
                feedback = HapticFeedbackConstants.VIRTUAL_KEY;
                break;
        }
        banner.performHapticFeedback(feedback);
    }

    private static int defaultIcon(@NonNull Type type) {
        switch (type) {
            case REWARD:
                return R.drawable.ic_notification_banner_reward;
            case SUCCESS:
                return R.drawable.ic_notification_banner_success;
            case WARNING:
                return R.drawable.ic_notification_banner_warning;
            case ERROR:
                return R.drawable.ic_notification_banner_error;
            case INFO:
            default:
                return R.drawable.ic_notification_banner_info;
        }
    }

    private static Activity currentActivity() {
        return resumedActivity != null ? resumedActivity.get() : null;
    }

    /**
     * Finishing or destroyed activities must not receive new views.
     */
    private static boolean isUsable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * The status bar inset comes from SystemBarInsetUtil; when it is 0, for example before insets
     * exist, the platform status_bar_height dimension is used instead. For a 24dp bar at density
     * 2.75 this gives 66px + 22px = 88px.
     */
    private static int topOffset(@NonNull Activity activity) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        int top = SystemBarInsetUtil.statusBarTop(insets);
        if (top == 0) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                top = activity.getResources().getDimensionPixelSize(id);
            }
        }
        return top + dp(activity, 8);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, with right and bottom
     * edges exclusive; hidden or unmeasured views never match.
     */
    private static boolean isTouchOn(View view, MotionEvent event) {
        if (view == null || view.getVisibility() != View.VISIBLE || view.getWidth() == 0) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= location[0]
                && x < location[0] + view.getWidth()
                && y >= location[1]
                && y < location[1] + view.getHeight();
    }

    /**
     * Maps null, empty and whitespace-only text to null, so callers test a single value for
     * absence.
     */
    private static String trimmed(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /**
     * API 28 and later use weight 600 directly; older versions use the medium sans-serif family.
     */
    private static void applySemibold(TextView textView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            textView.setTypeface(Typeface.create(Typeface.SANS_SERIF, 600, false));
        } else {
            textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }
    }

    /**
     * Crops the centred square and draws it through a circle; returns null for missing, recycled
     * or empty input.
     */
    private static Bitmap circleCrop(Bitmap source) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        if (size <= 0) {
            return null;
        }

        Bitmap workingSource = source;
        // A hardware bitmap cannot back a shader drawn on a software Canvas, so it is first copied
        // to ARGB_8888.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && source.getConfig() == Bitmap.Config.HARDWARE) {
            workingSource = source.copy(Bitmap.Config.ARGB_8888, false);
            if (workingSource == null) {
                return null;
            }
        }

        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(workingSource, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // For a 300x200 source the size is 200, dx is 50 and dy is 0; shifting the shader left by
        // 50 puts the middle 200x200 inside the circle.
        float dx = (workingSource.getWidth() - size) / 2f;
        float dy = (workingSource.getHeight() - size) / 2f;
        Matrix matrix = new Matrix();
        matrix.setTranslate(-dx, -dy);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return output;
    }

    private static int dp(Context context, int value) {
        // Rounds to the nearest pixel: 12dp at density 2.625 is 31.5, which becomes 32.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    /**
     * On the main thread the block runs synchronously; otherwise it is posted and runs later.
     */
    private static void runOnMain(@NonNull Runnable block) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block.run();
        } else {
            MAIN.post(block);
        }
    }

    /**
     * Fields are package-private and read directly by the outer class. Defaults give a
     * five-second, dismissible banner with no message, action or custom icon.
     */
    public static final class Builder {
        final Type type;
        final String title;
        String message;
        int iconRes;
        String profileImagePath;
        boolean useProfileIcon;
        String actionTitle;
        Runnable action;
        int durationSeconds = DEFAULT_DURATION_SECONDS;
        boolean dismissible = true;

        public Builder(@NonNull Type type, @NonNull String title) {
            // A null type falls back to INFO, and a null title to an empty one.
            this.type = type == null ? Type.INFO : type;
            this.title = title == null ? "" : title.trim();
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder iconRes(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /**
         * A profile image takes precedence over iconRes; iconRes is used only if the load fails. A
         * null or empty path shows the bundled default image.
         */
        public Builder profileIcon(String imagePath) {
            this.useProfileIcon = true;
            this.profileImagePath = imagePath;
            return this;
        }

        public Builder actionTitle(String actionTitle) {
            this.actionTitle = actionTitle;
            return this;
        }

        /**
         * Zero or a negative value turns off auto-dismiss.
         */
        public Builder durationSeconds(int seconds) {
            this.durationSeconds = seconds;
            return this;
        }

        public Builder dismissible(boolean dismissible) {
            this.dismissible = dismissible;
            return this;
        }

        public Builder onAction(Runnable action) {
            this.action = action;
            return this;
        }

        public void show() {
            // A title that is empty after trimming is dropped silently, and nothing is queued.
            if (TextUtils.isEmpty(title)) {
                return;
            }
            enqueue(this);
        }
    }

    private static final class Palette {
        final int background;
        final int title;
        final int message;
        final int icon;
        final int actionText;
        final int close;

        Palette(int background, int title, int message, int icon, int actionText, int close) {
            this.background = background;
            this.title = title;
            this.message = message;
            this.icon = icon;
            this.actionText = actionText;
            this.close = close;
        }

        /**
         * SUCCESS, REWARD and INFO use a solid coloured background with white title and icon and
         * translucent white secondary text. WARNING and ERROR use a light background with the
         * standard dark text colours and an accent colour for the icon and action.
         */
        static Palette forType(@NonNull Context context, @NonNull Type type) {
            int lightTitle = Color.argb(235, 255, 255, 255);
            int lightMessage = Color.argb(173, 255, 255, 255);
            int defaultTitle = ContextCompat.getColor(context, R.color.text_black);
            int defaultMessage = ContextCompat.getColor(context, R.color.light_black);
            int defaultClose = Color.argb(115, 26, 17, 16);
            switch (type) {
                case SUCCESS:
                    int success = ContextCompat.getColor(context, R.color.login_passcode_sent_green);
                    return new Palette(success, Color.WHITE, lightTitle, Color.WHITE, success, lightMessage);
                case WARNING:
                    return new Palette(ContextCompat.getColor(context, R.color.gold_background),
                            defaultTitle, defaultMessage, ContextCompat.getColor(context, R.color.orange),
                            ContextCompat.getColor(context, R.color.orange), defaultClose);
                case ERROR:
                    return new Palette(ContextCompat.getColor(context, R.color.error_background),
                            defaultTitle, defaultMessage, ContextCompat.getColor(context, R.color.error_red),
                            ContextCompat.getColor(context, R.color.error_red), defaultClose);
                case REWARD:
                case INFO:
                default:
                    int neutral = ContextCompat.getColor(context, R.color.dark_green);
                    return new Palette(neutral, Color.WHITE, lightTitle, Color.WHITE, neutral, lightMessage);
            }
        }
    }
}
