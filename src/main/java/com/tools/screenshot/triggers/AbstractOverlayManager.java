package com.tools.screenshot.triggers;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.AsyncLayoutInflater;
import android.support.v4.view.ViewCompat;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tools.screenshot.helpers.WindowViewManager;
import com.tools.screenshot.notification.MiscNotificationFactory;
import com.tools.screenshot.preferences.IntPreference;
import com.tools.screenshot.utils.PermissionUtils;

import timber.log.Timber;

/**
 * A base {@link OverlayManager} that provides a solid base for creating overlays.
 * <p>
 * Extend this class to create your own overlay.
 */
public abstract class AbstractOverlayManager implements OverlayManager {

    /**
     * Shown over the lock screen and never takes key focus, so typing in the app below keeps
     * working.
     */
    private static final int FLAGS = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

    private final MiscNotificationFactory notificationFactory;
    protected final AsyncLayoutInflater asyncLayoutInflater;
    private final IntPreference positionXPreference;
    private final IntPreference positionYPreference;
    protected final Service service;
    @Nullable
    private final WindowManager windowManager;
    private final GestureDetector gestureDetector;
    protected final WindowViewManager windowViewManager;
    @Nullable
    private View overlayView;
    private WindowManager.LayoutParams layoutParams;
    @NonNull
    private final DragTouchListener touchListener = new DragTouchListener();
    /**
     * Defaults to draggable; subclasses turn this off through setMoveable to pin the overlay in
     * place.
     */
    private boolean moveable = true;
    private boolean inflating;
    private boolean attachRequested;

    /**
     * Create a new overlay manager
     *
     * @param service             The service that we can use to get the context
     * @param viewManager         The view manager that will take care of adding this overlay to
     *                            the window
     * @param notificationFactory A factory for notifications that is used to get the notification
     *                            needed in case the required overlay permission is missing.
     */
    protected AbstractOverlayManager(Service service,
                                     WindowViewManager viewManager,
                                     MiscNotificationFactory notificationFactory) {
        this.service = service;
        this.windowViewManager = viewManager;
        this.notificationFactory = notificationFactory;
        this.asyncLayoutInflater = new AsyncLayoutInflater(service);

        // Saved positions start at -1, so an overlay that was never dragged stays at the window's
        // default position.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(service);
        this.positionXPreference = new IntPreference(preferences, keyPosX(), -1);
        this.positionYPreference = new IntPreference(preferences, keyPosY(), -1);

        this.windowManager = (WindowManager) this.service.getSystemService(Context.WINDOW_SERVICE);
        this.gestureDetector = new GestureDetector(service, new SingleTapListener());
    }

    @Override
    public synchronized void attach() {
        // Without the overlay permission no view is added; a notification with id 301 asks the
        // user for it instead, and posting it again replaces the earlier one.
        if (PermissionUtils.canDrawOverlays(this.service)) {//check the permission here
            attachRequested = true;
            if (!isAttached()) {
                // The first attach inflates the view asynchronously and adds it when inflation
                // ends; later attaches reuse the view with its existing params.
                if (overlayView == null) {
                    if (!inflating) {
                        inflating = true;
                        createView(service, this::onInflateFinished);
                    }
                } else {
                    windowViewManager.addView(overlayView, layoutParams);
                }
            }
        } else {
            final Notification notification = notificationFactory.createMissingOverlayPermissionNotification();
            NotificationManagerCompat.from(service).notify(301, notification);
        }
    }

    /**
     * Runs once per manager, since overlayView stays set after detach. Params are built after
     * setupView so a subclass can change the view first.
     */
    private synchronized void onInflateFinished(View view, int resid, ViewGroup parent) {
        inflating = false;
        overlayView = view;
        setupView(overlayView);

        layoutParams = createParams();
        if (attachRequested) {
            windowViewManager.addView(overlayView, layoutParams);
        }
    }

    @Override
    public synchronized void detach() {
        // Detach removes the view from the window but keeps it, so the next attach can add it
        // again without inflating.
        attachRequested = false;
        if (isAttached()) {
            windowViewManager.remove(overlayView);
        }
    }

    @Override
    public synchronized boolean isAttached() {
        return overlayView != null && ViewCompat.isAttachedToWindow(overlayView);
    }

    @Override
    public void destroy() {
        detach();
    }

    /**
     * Called when the overlay view has been created and needs to be configured
     * <p>
     * Subclasses can and should override this method to configure the overlay view. Keep in mind
     * however, to call super if you want the basic functionality setup
     *
     * @param view the view provided by the asynchronous inflate
     */
    protected void setupView(View view) {
        // Overriding subclasses must call super, or the overlay loses both dragging and tap
        // handling.
        view.setOnTouchListener(touchListener);
    }

    /**
     * Called when the overlay is tapped.
     * <p>
     * Subclasses can override this method in order to take action when the overlay is clicked.
     * This is a convenience method that works in the place of an {@link android.view.View.OnClickListener}
     */
    protected void onViewClicked() {
    }

    protected void setMoveable(boolean moveable) {
        this.moveable = moveable;
    }

    /**
     * Create the layout params to be used with the new view
     * <p>
     * Subclasses can and should override this method to setup their own layout params. Keep in mind
     * however to call super if you want the basic functionality setup before applying your own
     * logic
     *
     * @return the new params for the added view
     */
    @NonNull
    protected WindowManager.LayoutParams createParams() {
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(getWidth(),
                getHeight(),
                WindowManager.LayoutParams.TYPE_PHONE,
                FLAGS,
                PixelFormat.TRANSLUCENT);
        // Only the horizontal gravity is set, so y is measured from the vertical center. A stored
        // y may be negative; only the unset value -1 leaves the overlay at the center.
        params.gravity = Gravity.START;
        //Only positive stored x positions are applied
        final int xPosition = positionXPreference.get();
        // A stored 0 counts as unset, like the default -1, so an overlay dragged exactly to x = 0
        // opens at the default position next time.
        if (xPosition > 0) {
            params.x = xPosition;
        }
        final int yPosition = positionYPreference.get();
        if (yPosition != -1) {
            params.y = yPosition;
        }
        return params;
    }

    /**
     * Convenience method used to pass the width of the overlay
     * <p>
     * By default, the width of the view will be wrap content. Subclasses can override this method
     * to provide a different width if they so desire
     *
     * @return An integer representing the width of the overlay view
     */
    protected int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Convenience method used to pass the height of the overlay
     * <p>
     * By default, the height of the view will be wrap content. Subclasses can override this method
     * to provide a different height if they so desire
     *
     * @return An integer representing the height of the overlay view
     */
    protected int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Each move writes both coordinates to preferences, so the position survives a restart. The
     * params are then read back from the preferences and pushed to the window.
     */
    private void updatePosition(int x, int y) {
        if (windowManager != null) {
            positionXPreference.set(x);
            positionYPreference.set(y);
            layoutParams.x = positionXPreference.get();
            layoutParams.y = positionYPreference.get();
            try {
                windowManager.updateViewLayout(overlayView, layoutParams);
            } catch (IllegalArgumentException e) {
                Timber.d(e);
            } catch (Exception e) {
                Timber.e(e);
            }
        } else {
            Timber.e(new RuntimeException("WindowManager is null"));
        }
    }

    /**
     * Create the view for this type of overlay
     * <p>
     * Implementations inflate the overlay view and pass it to the given listener.
     *
     * @param context                 the context to inflate with
     * @param inflateCompleteListener the listener that gets called when your view is ready
     */
    protected abstract void createView(Context context, AsyncLayoutInflater.OnInflateFinishedListener inflateCompleteListener);

    @NonNull
    protected abstract String keyPosX();

    @NonNull
    protected abstract String keyPosY();

    private class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            AbstractOverlayManager.this.onViewClicked();
            return true;
        }
    }

    private class DragTouchListener implements View.OnTouchListener {
        @SuppressWarnings("UnusedAssignment")
        private int startTouchX = 0;
        @SuppressWarnings("UnusedAssignment")
        private int startTouchY = 0;
        private int startLayoutX = 0;
        private int startLayoutY = 0;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent e) {
            boolean consumed = false;
            // Taps go to the gesture detector first. Only touches it does not claim, and only
            // while moveable, drive the drag.
            if (!gestureDetector.onTouchEvent(e) && moveable) {
                final int x = (int) e.getRawX();
                final int y = (int) e.getRawY();
                switch (e.getAction()) {
                    // The drag keeps the offset from where the finger went down. For example, a
                    // start layout x of 100 and a touch at 300 moving to 340 gives x = 140.
                    case MotionEvent.ACTION_DOWN:
                        startLayoutX = layoutParams.x;
                        startLayoutY = layoutParams.y;
                        startTouchX = x;
                        startTouchY = y;
                        consumed = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        consumed = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        updatePosition(
                                startLayoutX + x - startTouchX,
                                startLayoutY + y - startTouchY);
                        consumed = true;//we are now consuming the event
                        break;
                }
            } else {
                // Touches are consumed even when not moveable, so they never reach the view's own
                // click handling.
                consumed = true;//this is consumed no matter what
            }
            return consumed;
        }
    }

}
