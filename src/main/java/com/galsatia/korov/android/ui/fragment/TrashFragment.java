/*
 * Plays a trash animation for a list of apps, then moves on to the result screen. newInstance
 * packs the texts and items into arguments, and onCreate reads them back. onViewCreated totals the
 * selected items' cache sizes into tvSize and starts dropTrashItems. That method posts 6 to 10
 * dropItem calls 300 ms apart, each animating the next item's icon falling toward mid-screen.
 * Afterwards it swaps in ResultFragment through runWhenResumed. nextItemIndex is shared by all
 * drops and walks trashItems in order.
 */
package com.galsatia.korov.android.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsatia.korov.android.R;
import com.galsatia.korov.android.utils.DisplayUtils;
import com.galsatia.korov.android.utils.FormatUtils;
import com.galsatia.korov.android.cache.AppCacheInfo;

import java.util.ArrayList;
import java.util.List;

public class TrashFragment extends BaseFragment
{
    @BindView
    protected RelativeLayout  parent;

    @BindView
    protected TextView        tvSize;
    /**
     * Apps handed in through arguments; only those with selected set count toward the total.
     */
    private List<AppCacheInfo> trashItems;
    /**
     * Index of the next item whose icon dropItem shows; it advances only when an icon is actually
     * added.
     */
    private int               nextItemIndex = 0;

    /**
     * These argument keys must match the ones onCreate(Bundle) reads back.
     */
    public static TrashFragment newInstance(String  title,
                                            String  subtitle,
                                            String  detail,
                                            ArrayList<AppCacheInfo> trashItems )
    {
        Bundle args = new Bundle();
        args.putString("str1", title);
        args.putString("str3", subtitle);
        args.putString("str4", detail);
        args.putParcelableArrayList("list_key", trashItems);

        TrashFragment fragment = new TrashFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // If there are no arguments, or the "str1" key is missing, nothing is read and the back
        // stack is popped.
        if(args==null)
        {
            getFragmentManager().popBackStack();
        }
        else if(args.containsKey("str1"))
        {
            // These land in BaseFragment's fields and are passed on to ResultFragment later.
            title       = args.getString("str1");

            subtitle    = args.getString("str3");
            detail      = args.getString("str4");

            trashItems  = args.getParcelableArrayList("list_key");
        }
        else getFragmentManager().popBackStack();
    }

    @OnClick
    protected void back()
    {
        getFragmentManager().popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_trash, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        long totalToTrash = 0;
        for(AppCacheInfo item : trashItems)
        {
            // Unselected items add nothing; sizes 100 (selected), 50 (unselected) and 30
            // (selected) give 130.
            totalToTrash    = item.selected ?  totalToTrash + item.cacheSize : totalToTrash;
        }

        tvSize.setText(FormatUtils.formatSize(totalToTrash, 1, " "));
        dropTrashItems();
    }

    private void dropTrashItems()
    {
        // The Handler binds to the looper of the thread that creates it, the main thread here, so
        // every drop and the final switch run there.
        final Handler handler       = new Handler();

        final Runnable throwItem    = new Runnable()
        {
            public void run()
            {
                dropItem();
            }
        };

        // nextInt(5) yields 0 to 4, so max is 6 to 10 drops.
        final int max               = random.nextInt(5)+6;

        for(int index = 0; index<max;index++)
        {
            // Drops go out at 0, 300, … up to (max-1)*300 ms; the same Runnable instance is posted
            // max times.
            handler.postDelayed(throwItem, index*300);
        }

        // The switch comes at max*300+1000 ms. With max 8, the last drop starts at 2100 ms, its
        // 700 ms animation ends at 2800 ms, and the switch fires at 3400 ms. Going through
        // runWhenResumed avoids committing after the state was saved, where commit() throws
        // IllegalStateException.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                runWhenResumed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        getFragmentManager().beginTransaction()
                                .replace(R.id.main_fragment, ResultFragment.newInstance(title, subtitle, detail))
                                .commit();
                    }
                });
            }
        }, max*300+1000);

    }

    private void dropItem()
    {
        // When isAdded() is false no view is added and nextItemIndex does not advance.
        if(isAdded())
        {
            final ImageView     imageView  = new ImageView(getContext());
            final RelativeLayout.LayoutParams       params     =  new RelativeLayout.LayoutParams((int)DisplayUtils.dpToPx(45.0F, getContext()),
                                                                                                  (int)DisplayUtils.dpToPx(45.0F, getContext()));

            // Pixel offset from one screen edge, built from random steps: 0 or 200, plus 0, 100 or
            // 200, plus 50 or 100, then 0 to 9 more. That gives 50 to 509 in all; for example,
            // 200+100+50+7 gives 357.
            int offset                 = random.nextInt(2)*200+random.nextInt(3)*100+(random.nextInt(2)+1)*50;
            offset                     = random.nextInt(10)+offset;
            // Default horizontal path, used for an icon pinned to the right edge: shifting by
            // offset minus half the screen width brings its right edge to mid-screen. On a 1080 px
            // screen with offset 357, the shift is -183 px.
            ObjectAnimator animator    = ObjectAnimator.ofFloat(imageView,
                                                                View.TRANSLATION_X,
                                                                imageView.getTranslationX(),
                                                                offset-(DisplayUtils.getScreenWidth(getContext())/2) );
            // A coin flip picks the side. The left branch replaces the animator, so that icon's
            // left edge travels to half the screen width less 15 dp.
            if(random.nextBoolean())
            {
                params.setMargins(offset, 0, 0, 0);
                animator    = ObjectAnimator.ofFloat(imageView,
                                                     View.TRANSLATION_X,
                                                     imageView.getTranslationX(),
                                                     (DisplayUtils.getScreenWidth(getContext())/2)-offset - DisplayUtils.dpToPx(15.0F, getContext()));
            }
            else
            {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.setMargins(0, 0, offset, 0);
            }

            // If the list holds fewer items than the scheduled drops, the extra drops find no item
            // and show nothing; 3 items and 8 drops give 3 icons.
            if(trashItems.size()>nextItemIndex)
            {
                imageView.setImageDrawable(trashItems.get(nextItemIndex).icon);
                imageView.setLayoutParams(params);

                parent.addView(imageView);

                // Falls by half the screen height less 100 px from the icon's current vertical
                // position.
                ObjectAnimator fallAnim    = ObjectAnimator.ofFloat(imageView,
                                                                    View.TRANSLATION_Y,
                                                                    imageView.getTranslationY(),
                                                                    imageView.getTranslationY()+(DisplayUtils.getScreenHeight(getContext())/2-100));
                fallAnim.addListener(new AnimatorListenerAdapter()
                {
                    public void onAnimationEnd(Animator animation)
                    {
                        // The icon is hidden once it lands; the check skips the view work after
                        // the fragment is detached.
                        if(isAdded())imageView.setVisibility(View.GONE);
                    }
                });

                // Both moves share 700 ms and an accelerating curve, so each icon speeds up along
                // a diagonal path.
                AnimatorSet set     = new AnimatorSet();
                set.setDuration(700);
                set.playTogether(fallAnim, animator);
                set.setInterpolator(new AccelerateInterpolator());
                set.start();

                nextItemIndex++;
            }
        }

    }

}
