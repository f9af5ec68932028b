/*
 * Shows a hidden mini cast-controller bar and ties its wiring to the fragment's view lifecycle.
 * onCreate tries to build a CastPlayer and records in castSupported whether that worked,
 * onCreateView inflates the bar hidden, and onViewCreated registers lifecycleObserver on the view
 * lifecycle owner. The observer's onCreate builds a MiniController, registers its callbacks and
 * session listener, and binds a shared ControllerViews to the layout's views. onResume and onPause
 * forward to the controller's playback controller. The observer's onDestroy unbinds the views and
 * unregisters everything, and the fragment's onDestroy then releases castHelper.
 */
package com.zentevia.asiaplay.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.R;

import java.lang.ref.WeakReference;

import unnamed.CastContextHolder;
import unnamed.CastLaunchClickListener;
import unnamed.CastPlayer;
import unnamed.ConnectionCallback;
import unnamed.DeviceCallback;
import unnamed.LifecycleCallbacks;
import unnamed.LifecycleOwnerCompat;
import unnamed.MiniController;
import unnamed.MiniController.ControllerViews;
import unnamed.MiniController.SessionListener;
import unnamed.MiniController.WeakRefs;
import unnamed.PlayPauseClickListener;
import unnamed.PlaybackController;
import unnamed.PlayerCallback;
import unnamed.RemoteCallback;
import unnamed.SessionTracker;
import unnamed.ThreadAssertions;
import unnamed.ViewBinder;
import unnamed.ViewLifecycleOwner;

public class LocalMiniControllerFragment extends Fragment {


    /**
     * Registered in onViewCreated, so its onCreate runs after onCreateView has set rootView; the
     * rootView, controllerViews and miniController fields are shared with the fragment.
     */
    public final LifecycleCallbacks lifecycleObserver = new LifecycleCallbacks() {
        @Override
        public final void onResume(LifecycleOwnerCompat owner) {
            // Does nothing when the controller was never built, that is when cast is unsupported
            // or there was no root view.
            if (miniController != null) {
                MiniController controller = miniController;
                controller.log("resumeToControl");
                PlaybackController playbackController = controller.playbackController;
                if (playbackController != null) {
                    playbackController.resume();
                }
            }
        }

        @Override
        public final void onPause(LifecycleOwnerCompat owner) {
            if (miniController != null) {
                MiniController controller = miniController;
                controller.log("pauseFromControl");
                PlaybackController playbackController = controller.playbackController;
                if (playbackController != null) {
                    // Pause also cancels pending updates; the playback controller is skipped when
                    // it is null.
                    playbackController.pause();
                    playbackController.cancelUpdates();
                }
            }
        }

        @Override
        public final void onStart(LifecycleOwnerCompat owner) {
        }

        @Override
        public final void onStop(LifecycleOwnerCompat owner) {
        }

        @Override
        public final void onCreate(LifecycleOwnerCompat owner) {
            // castSupported is false when the CastPlayer constructor threw in the fragment's
            // onCreate, so the whole bar stays unwired in that case.
            if (castSupported) {
                if (rootView != null) {
                    ThreadAssertions.checkMainThread("Must be called from the main thread.");
                    // castHelper is non-null here, because castSupported stays true only when its
                    // construction succeeded.
                    castHelper.attach(rootView, new ViewBinder(rootView));
                    ImageView iconView = rootView.findViewById(R.id.icon_view);
                    TextView titleView = rootView.findViewById(R.id.title_view);
                    TextView subtitleView = rootView.findViewById(R.id.subtitle_view);
                    ImageView pauseView = rootView.findViewById(R.id.button_play_pause_toggle);
                    View containerView = rootView.findViewById(R.id.container_current);

                    FragmentActivity activity = LocalMiniControllerFragment.this.getActivity();
                    MiniController controller = new MiniController();
                    controller.playerState = -1;
                    controller.controlMode = 1;
                    controller.sessionListener = new SessionListener(controller);
                    controller.activity = activity;
                    // Stored in the fragment before any callback is built, so the lifecycle
                    // methods and later steps read the same instance.
                    miniController = controller;
                    controller.remoteCallbackEnabled = true;
                    controller.log("initCastPlayListener: " + controller.playbackController);
                    controller.listening = true;
                    Context applicationContext = activity.getApplicationContext();
                    // The weak references hold the application context and the controller without
                    // keeping either reachable on their own.
                    WeakRefs refs = new WeakRefs();
                    refs.contextRef = new WeakReference<>(applicationContext);
                    refs.controllerRef = new WeakReference<>(controller);
                    controller.refs = refs;
                    controller.playerCallback = new PlayerCallback(controller);
                    controller.connectionCallback = new ConnectionCallback(controller);
                    controller.deviceCallback = new DeviceCallback(controller);
                    // remoteCallbackEnabled was set to true just above, so this branch always runs
                    // here.
                    if (controller.remoteCallbackEnabled) {
                        controller.remoteCallback = new RemoteCallback(controller);
                    }
                    // Runs only after all callbacks have been assigned, since registration follows
                    // their creation.
                    controller.registerCallbacks();

                    // listen for cast sessions; cast may be unavailable on this device
                    Context castContext = miniController.activity.getApplicationContext();
                    // Any exception from the lookup is ignored, so a failure only skips adding the
                    // session listener and the rest of the setup still runs.
                    try {
                        CastContextHolder holder = CastContextHolder.getInstance(castContext);
                        if (holder != null) {
                            SessionTracker tracker = holder.getSessionTracker();
                            if (tracker != null) {
                                tracker.addListener(miniController.sessionListener);
                            }
                        }
                    } catch (Exception e) {
                    }

                    MiniController viewsOwner = miniController;
                    ControllerViews controllerViews;
                    // Under the controller's lock the ControllerViews is created at most once per
                    // controller; onDestroy clears the same field under the same lock.
                    synchronized (viewsOwner) {
                        if (viewsOwner.controllerViews == null) {
                            ControllerViews created = new ControllerViews();
                            created.activityRef = new WeakReference<>(viewsOwner.activity);
                            created.controller = viewsOwner;
                            viewsOwner.controllerViews = created;
                        }
                        controllerViews = viewsOwner.controllerViews;
                    }
                    LocalMiniControllerFragment.this.controllerViews = controllerViews;
                    controllerViews.rootView = rootView;
                    // The hidden state is GONE, which matches the visibility the root got in
                    // onCreateView.
                    controllerViews.hiddenVisibility = View.GONE;

                    controllerViews.titleView = titleView;
                    controllerViews.subtitleView = subtitleView;
                    controllerViews.containerView = containerView;
                    // findViewById returns null when the layout lacks the id, so listeners are
                    // attached only to views that exist.
                    if (containerView != null) {
                        containerView.setOnClickListener(new CastLaunchClickListener(controllerViews));
                    }

                    Resources resources = LocalMiniControllerFragment.this.getResources();
                    // Loaded with a null theme and kept as the default drawable for the icon view.
                    Drawable defaultDrawable = resources.getDrawable(
                            R.drawable.shape_rectangle_solid_ff3a3a3a_local_cast_mini_controller_icon_bg, null);

                    controllerViews.iconView = iconView;
                    controllerViews.defaultDrawable = defaultDrawable;

                    controllerViews.playPauseView = pauseView;
                    if (pauseView != null) {
                        pauseView.setOnClickListener(new PlayPauseClickListener(controllerViews));
                    }
                }
            }
        }

        @Override
        public final void onDestroy(LifecycleOwnerCompat owner) {
            //controllerViews remove
            if (controllerViews != null) {
                // Clearing the drawable's callback drops its reference back to a view before the
                // views themselves are released.
                Drawable defaultDrawable = controllerViews.defaultDrawable;
                if (defaultDrawable != null) {
                    defaultDrawable.setCallback(null);
                }
                MiniController owningController = controllerViews.controller;
                if (owningController != null) {
                    // Taken under the lock used at creation, so a later onCreate on this
                    // controller builds a new ControllerViews.
                    synchronized (owningController) {
                        owningController.controllerViews = null;
                    }
                    controllerViews.controller = null;
                }

                controllerViews.containerView = null;
                controllerViews.rootView = null;
                controllerViews.titleView = null;
                controllerViews.subtitleView = null;
                controllerViews.iconView = null;
                controllerViews.defaultDrawable = null;
                LocalMiniControllerFragment.this.controllerViews = null;
            }
            //controller remove
            if (miniController != null) {
                MiniController controller = miniController;
                // The views are unbound before this block, then the controller stops controlling,
                // loses its session listener and unregisters its callbacks.
                controller.setControlling(false);
                FragmentActivity activity = controller.activity;
                try {
                    CastContextHolder holder = CastContextHolder.getInstance(activity);
                    if (holder != null) {
                        SessionTracker tracker = holder.getSessionTracker();
                        if (tracker != null) {
                            tracker.removeListener(controller.sessionListener);
                        }
                    }
                } catch (Exception e) {
                }
                controller.log("deInitCastPlayListener");
                controller.listening = false;
                // Unregisters while the callback fields are still set; they are nulled only
                // afterwards.
                controller.unregisterCallbacks();
                controller.refs = null;
                controller.playerCallback = null;
                controller.connectionCallback = null;
                controller.deviceCallback = null;
                controller.remoteCallback = null;
                // With the field null, later onResume or onPause calls do nothing.
                LocalMiniControllerFragment.this.miniController = null;
            }
        }

    };
    /**
     * Set in onCreateView and read by the observer's onCreate.
     */
    public View rootView;
    public ControllerViews controllerViews;
    public MiniController miniController;
    /**
     * Set in onCreate: true unless the CastPlayer constructor threw.
     */
    public boolean castSupported;
    public CastPlayer castHelper;

    public LocalMiniControllerFragment() {
        super();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewGroup = inflater.inflate(R.layout.layout_mini_cast_control, container, false);
        rootView = viewGroup;
        // Starts hidden; the hidden visibility given to ControllerViews is also GONE.
        viewGroup.setVisibility(View.GONE);
        return viewGroup;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewLifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Initialization comes before lifecycleRegistry is read to add the observer.
        viewLifecycleOwner.ensureInitialized();
        viewLifecycleOwner.lifecycleRegistry.addObserver(lifecycleObserver);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumed true first and set back to false only if construction fails.
        castSupported = true;
        //attention! cast 初始化則更新、失敗則不更新castPlayer ui
        try {
            castHelper = new CastPlayer(getActivity());
        } catch (Exception e) {
            castHelper = null;
            castSupported = false;
        }
    }

    @Override
    public final void onDestroy() {

        //castHelper release
        if (castHelper != null) {
            // Nulled after release, so a second onDestroy skips the release.
            castHelper.release();
            castHelper = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
