/*
 * Base for the app's fragments. onAttach builds a Random, a CacheManager and a StorageHelper from
 * the host context, and takes the ad manager from the host. Subclasses route work that may touch
 * the fragment manager through runWhenResumed. From onSaveInstanceState until the next onResume,
 * that work is queued, and onResume drains the queue. Helpers cover a press-scale touch animation,
 * a cache scan that reports over EventBus, and splitting a formatted size across two text views.
 */
package com.galsatia.korov.android.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galsatia.korov.android.data.storage.StorageHelper;
import com.galsatia.korov.android.ads.NativeAdManager;
import com.galsatia.korov.android.utils.AnimUtils;
import com.galsatia.korov.android.utils.FormatUtils;
import com.galsatia.korov.android.utils.events.AppCleanedEvent;
import com.galsatia.korov.android.utils.events.CleanFinishedEvent;
import com.galsatia.korov.android.cache.AppCacheInfo;
import com.galsatia.korov.android.cache.CacheManager;
import com.galsatia.korov.android.cache.CacheSizeListener;

import org.greenrobot.eventbus.EventBus;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public abstract class BaseFragment extends Fragment
{
    /**
     * Filled by subclasses such as TrashFragment from their arguments and handed on to later
     * screens.
     */
    protected String            title;
    protected String            subtitle;
    protected String            detail;

    protected Random            random;
    protected NativeAdManager   ads;

    private CacheManager cache;
    private StorageHelper       storage;

    /**
     * Work deferred by runWhenResumed, in submission order; onResume runs each entry once and
     * removes it.
     */
    private List<Runnable>      pendingActions  = new LinkedList<>();
    // true while actions have to be queued instead of run directly
    private boolean             resumed         = true;


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // A fresh Random, CacheManager and StorageHelper are made on every attach, so they follow
        // the current host context.
        random          = new Random();
        cache           = new CacheManager(context);
        storage         = new StorageHelper(context);
        // The cast throws ClassCastException if the host does not implement
        // NativeAdManager.AdManagerProvider.
        ads             = ((NativeAdManager.AdManagerProvider)context).getManager();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Cleared before draining, so actions submitted from here on run directly. onResume runs
        // on the main thread, so runOnUiThread executes each queued action straight away and in
        // order. Removing through the iterator keeps any action from running twice.
        resumed         = false;
        Iterator<Runnable> it = pendingActions.iterator();
        while(it.hasNext())
        {
            getActivity().runOnUiThread(it.next());
            it.remove();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // From here until onResume() runs, runWhenResumed queues actions instead of running them.
        resumed         = true;

    }


    // Runs the action now, or queues it until the fragment becomes active again.
    protected void runWhenResumed(Runnable runnable)
    {
        // The flag starts true, so actions submitted before the first onResume are queued as well.
        if(!resumed)
        {
            // When isAdded() is false the action is dropped, not queued.
            if(isAdded())runnable.run();
        }
        else
        {
            pendingActions.add(runnable);
        }
    }

    public CacheManager getScanner()
    {
        return cache;
    }
    public StorageHelper getStorage()
    {
        return storage;
    }
    /**
     * Returns the same StorageHelper instance as getStorage().
     */
    public StorageHelper getMemoryInfo()
    {
        return storage;
    }

    /**
     * Shrinks the view to 90% on ACTION_DOWN and scales it back to full size on ACTION_UP; other
     * actions leave the scale alone. Returning false leaves the event unconsumed, so the view's
     * own click handling still runs.
     */
    protected boolean animateButtonTouch(final View v, MotionEvent e)
    {
        switch(e.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            AnimUtils.createScaleAnimator(v, 1, 0.9f).start();
            break;

            case MotionEvent.ACTION_UP:
            AnimUtils.createScaleAnimator(v, 0.9f, 1).start();
            break;
        }

        return false;
    }

    protected void observeScanProgress()
    {
        // A callback with a non-null app whose cacheSize is above zero posts an AppCleanedEvent.
        // The callback whose id equals max-1 also posts CleanFinishedEvent; with max 12, that is
        // id 11. Both go to EventBus's default instance.
        getScanner().scanCache(new CacheSizeListener()
                                 {
                                     @Override
                                     public void onSizeComputed(AppCacheInfo appInfo, int id, int max)
                                     {
                                         if(appInfo!=null&&appInfo.cacheSize>0)
                                            EventBus.getDefault().post(new AppCleanedEvent(appInfo, true));

                                         if(max-1 == id)
                                         {
                                             EventBus.getDefault().post(new CleanFinishedEvent());
                                         }
                                     }
                                 }
        );
    }

    /**
     * The title parameter shadows the inherited field of the same name. The first element of
     * formatSize's result goes to header, the second to title.
     */
    protected void showSize(TextView header, TextView title, long totalToTrash)
    {
        String[] parts  = FormatUtils.formatSize(totalToTrash, 0);
        title.setText(parts[1]);
        header.setText(parts[0]);
    }

}
