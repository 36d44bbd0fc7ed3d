/*
 * Dialog whose later and rate buttons are forwarded to the host through RateListener, which the
 * host context must implement. A tap on the surrounding area calls the activity's onBackPressed().
 * The listener is held only between onAttach and onDetach.
 */
package com.galsatia.korov.android.ui.fragment.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsatia.korov.android.R;

public class RateFragment extends DialogFragment
{

    public interface RateListener
    {

        void onLater();

        void onRate();
    }

    private RateListener listener;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host must implement RateListener or this cast throws ClassCastException. The
        // reference is cleared in onDetach().
        listener = (RateListener)context;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.dialog_rate, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * The fragment does not dismiss itself here; closing it, if anything does, is left to the
     * listener.
     */
    @OnClick
    void onLaterClick()
    {
        listener.onLater();
    }

    @OnClick
    void onRateClick()
    {
        listener.onRate();
    }

    @OnClick
    void onOutDialogClicked()
    {
        // Hands the outside tap to the activity's back handling rather than calling dismiss().
        getActivity().onBackPressed();
    }
}
