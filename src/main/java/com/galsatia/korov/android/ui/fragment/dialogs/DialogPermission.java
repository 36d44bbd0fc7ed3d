/*
 * Screen asking the user for a permission, with its message taken from a string resource. Either
 * button removes the fragment and posts a PermissionEvent on EventBus. Only onRateClick sets
 * allowed to true, so subscribers tell the two choices apart by that flag. The host context must
 * implement PermissionListener.
 */
package com.galsatia.korov.android.ui.fragment.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galsatia.korov.android.R;
import com.galsatia.korov.android.utils.events.PermissionEvent;

import org.greenrobot.eventbus.EventBus;

public class DialogPermission extends Fragment
{

    private PermissionListener listener;

    @BindView
    protected TextView tvPermission;

    public interface PermissionListener
    {

    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host must implement PermissionListener or this cast throws. The reference is cleared
        // again in onDetach().
        listener = (PermissionListener)context;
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
        View v = inflater.inflate(R.layout.dialog_permission, container, false);
        ButterKnife.bind(this, v);

        // Replaces whatever text the layout gives txt_message.
        tvPermission.setText(getString(R.string.allow_permission_8));
        return v;
    }

    @OnClick
    void onLaterClick()
    {
        // commit() only schedules the removal, so the event below is posted before the fragment
        // has actually gone.
        getActivity().getFragmentManager().beginTransaction().remove(this).commit();
        EventBus.getDefault().post(new PermissionEvent());
    }

    @OnClick
    void onRateClick()
    {
        getActivity().getFragmentManager().beginTransaction().remove(this).commit();

        PermissionEvent e   = new PermissionEvent();
        // Marks the event as an acceptance; onLaterClick posts one with allowed left at its
        // default.
        e.allowed           = true;

        EventBus.getDefault().post(e);
    }

    @OnClick
    void onOutDialogClicked()
    {

    }
}
