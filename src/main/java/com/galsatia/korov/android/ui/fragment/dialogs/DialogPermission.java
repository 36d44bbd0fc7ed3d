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

/**
 * Permission prompt. Both buttons remove this fragment and post a PermissionEvent, and only the
 * rate button sets allowed.
 */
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
        // again in d().
        listener = (PermissionListener)context;
    }

    @Override
    public void d()
    {
        super.d();
        listener = null;
    }

    @Override
    public void a(Bundle savedInstanceState)
    {
        super.a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.dialog_permission, container, false);
        ButterKnife.bind(this, v);

        tvPermission.setText(a(R.string.allow_permission_8));
        return v;
    }

    @OnClick
    void onLaterClick()
    {
        // Removal is requested before the event is posted.
        n().f().a().a(this).c();
        // allowed keeps its default value here.
        EventBus.getDefault().post(new PermissionEvent());
    }

    @OnClick
    void onRateClick()
    {
        n().f().a().a(this).c();

        PermissionEvent e   = new PermissionEvent();
        e.allowed           = true;

        EventBus.getDefault().post(e);
    }

    @OnClick
    void onOutDialogClicked()
    {

    }
}
