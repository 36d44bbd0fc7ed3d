/*
 * Transition screen that shows the title text, shakes the rocket block, moves it down by one
 * screen height and then replaces itself with a ResultFragment built from the same three strings.
 * onViewCreated() starts the rocket chain and a separate smoke sequence side by side. The smoke
 * sequence uses a Handler on the creating thread's looper to show thirteen smoke frames 50 ms
 * apart, then hides the smoke image. Both chains stop early once isAdded() is false. When title
 * matches the optimize string, the optimized flag and time are stored in AdPrefs just before the
 * switch.
 */
package com.galsatia.korov.android.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsatia.korov.android.R;
import com.galsatia.korov.android.utils.AdPrefs;
import com.galsatia.korov.android.utils.AnimUtils;
import com.galsatia.korov.android.utils.DisplayUtils;

public class RocketFragment extends BaseFragment {

    @BindView(R.id.linear_layout_rocket)
    protected LinearLayout llRocket;
    @BindView(R.id.image_smoke)
    protected ImageView imgSmoke;
    @BindView(R.id.text_view_optimize)
    protected TextView tvOptimize;

    private String title;
    private String subtitle;
    private String detail;

    /**
     * handler and frameRunnable drive the smoke sequence. frameRunnable always points at the most
     * recently posted frame, which is the one removeCallbacks cancels.
     */
    private Handler handler;
    private Runnable frameRunnable;

    /**
     * Uses the same argument keys as ResultFragment.newInstance(), and onCreate() reads them back
     * under those keys.
     */
    public static RocketFragment newInstance(String title, String subtitle, String detail) {
        Bundle args = new Bundle();
        args.putString("str1", title);
        args.putString("str3", subtitle);
        args.putString("str4", detail);

        RocketFragment fragment = new RocketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey("str1")) {
            title = args.getString("str1");
            subtitle = args.getString("str3");
            detail = args.getString("str4");
        } else {
            // Without the title key, the fragment asks the manager to pop the back stack instead
            // of running the animation with no text.
            getFragmentManager().popBackStack();
        }
    }

    @OnClick(R.id.image_back)
    protected void back() {
        getFragmentManager().popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rocket, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvOptimize.setText(title);

        startRocketAnimation();
        startSmokeAnimation();
    }

    private void startRocketAnimation() {
        // The shake offset is 12 dp converted to pixels for the current density, for example 36 px
        // on a screen with 3x density.
        Animator animator = AnimUtils.shakeAnimator(llRocket, (int)
                DisplayUtils.dpToPx(12.0F, getContext()), 200L, 3);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Stops the chain when isAdded() is false, so no transaction follows.
                if (isAdded() == false) {
                    return;
                }
                // After the shake, the block moves by one screen height in 300 ms, before the
                // result screen replaces this one.
                Animator animator = AnimUtils.translationAnimator(llRocket, DisplayUtils.getScreenHeight(getContext()), 300L);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        runWhenResumed(new Runnable() {
                            @Override
                            public void run() {
                                // equalsIgnoreCase compares against the current locale's optimize
                                // string, so a title that differs only in case still records the
                                // optimization.
                                if (title.equalsIgnoreCase(getResources().getString(R.string.optimize))) {
                                    AdPrefs.setOptimized(getContext(), true);
                                    AdPrefs.setOptimizeTime(getContext(), System.currentTimeMillis());
                                }
                                // This chain has no addToBackStack(null) step, unlike the transactions
                                // in MainFragment.
                                getFragmentManager().beginTransaction().replace(R.id.main_fragment, ResultFragment.newInstance(title, subtitle, detail)).
                                        commit();
                            }
                        });
                    }
                });
                animator.start();
            }
        });
        animator.start();
    }

    private void startSmokeAnimation() {
        // new Handler() binds to the looper of the calling thread, here the main thread during
        // onViewCreated(), so the frames are set on the UI thread.
        handler = new Handler();
        frameRunnable = new Runnable() {
            @Override
            public void run() {
                showSmokeFrame(0);
            }
        };
        // The first frame appears 50 ms after the view is created.
        handler.postDelayed(frameRunnable, 50L);
    }
    /**
     * Frame n shows smoke_(n+1) and schedules frame n+1 50 ms later. Frame 0 runs at 50 ms, frame
     * 12 at 650 ms and frame 13 at 700 ms; at frame 13 the image is hidden and nothing more is
     * posted.
     */
    private void showSmokeFrame(final int frame) {
        if (isAdded()) {
            switch (frame) {
                case 0:
                    imgSmoke.setImageDrawable(getResources().getDrawable(R.drawable.smoke_1));
                    break;
                case 1:
                    imgSmoke.setImageDrawable(getResources().getDrawable(R.drawable.smoke_2));
                    break;
                case 2:
                    imgSmoke.setImageDrawable(getResources().getDrawable(R.drawable.smoke_3));
                    break;
                case 3:
                    imgSmoke.setImageDrawable(getResources().getDrawable(R.drawable.smoke_4));
                    break;
                case 4:
                    imgSmoke.setImageDrawable(getResources().getDrawable(R.drawable.smoke_5));
                    break;
                case 5:
                    imgSmoke.setImageDrawable(getResources().getDrawable(R.drawable.smoke_6));
                    break;
                case 6:
                    imgSmoke.setImageDrawable(getResources().getDrawable(R.drawable.smoke_7));
                    break;
                case 7:
                    imgSmoke.setImageDrawable(getResources().getDrawable(R.drawable.smoke_8));
                    break;
                case 8:
                    imgSmoke.setImageDrawable(getResources().getDrawable(R.drawable.smoke_9));
                    break;
                case 9:
                    imgSmoke.setImageDrawable(getResources().getDrawable(R.drawable.smoke_10));
                    break;
                case 10:
                    imgSmoke.setImageDrawable(getResources().getDrawable(R.drawable.smoke_11));
                    break;
                case 11:
                    imgSmoke.setImageDrawable(getResources().getDrawable(R.drawable.smoke_12));
                    break;
                case 12:
                    imgSmoke.setImageDrawable(getResources().getDrawable(R.drawable.smoke_13));
                    break;
                case 13:
                    break;
            }
            // Frames above 12 end the sequence. Case 13 sets no drawable, so smoke_13 stays on
            // screen until the view is hidden here.
            if (frame > 12) {
                imgSmoke.setVisibility(View.GONE);
                handler.removeCallbacks(frameRunnable);
            } else {
                // A new Runnable is created for each frame so that it captures the next frame
                // number.
                frameRunnable = new Runnable() {
                    @Override
                    public void run() {
                        showSmokeFrame(frame + 1);
                    }
                };
                handler.postDelayed(frameRunnable, 50L);
            }
        } else {
            // Once isAdded() is false, the pending frame is removed and the sequence ends.
            handler.removeCallbacks(frameRunnable);
        }
    }
}
