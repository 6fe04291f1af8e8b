/*
 * View binding for the demo main layout. inflate loads the layout and passes the root to bind.
 * bind looks up the five required child views by id and hands them, with the root cast to
 * LinearLayout, to the private constructor. The public final fields then give direct access to
 * those views.
 */
package com.valtafen.etcdemoapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.viewbinding.ViewBinding;

import com.valtafen.etcdemoapp.R;

public final class ActivityMainBinding implements ViewBinding {
    public final Button btnEnterEtcCenter;
    public final Button btnLogout;
    public final EditText etUserId;
    public final EditText etUserMobile;
    private final LinearLayout rootView;
    public final Switch switch1;

    private ActivityMainBinding(LinearLayout rootView, Button btnEnterEtcCenter, Button btnLogout, EditText etUserId, EditText etUserMobile, Switch switch1) {
        this.rootView = rootView;
        this.btnEnterEtcCenter = btnEnterEtcCenter;
        this.btnLogout = btnLogout;
        this.etUserId = etUserId;
        this.etUserMobile = etUserMobile;
        this.switch1 = switch1;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, so the parent only supplies layout params and
        // attaching is done separately; attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are checked in a fixed order, and the first null stops the search, with id recording
     * which view was absent. For example, a missing et_user_id skips the et_user_mobile and
     * switch1 lookups, and the exception names et_user_id.
     */
    public static ActivityMainBinding bind(View rootView) {
        int id;
        Button btnEnterEtcCenter = (Button) rootView.findViewById(R.id.btn_enter_etc_center);
        if (btnEnterEtcCenter != null) {
            Button btnLogout = (Button) rootView.findViewById(R.id.btn_logout);
            if (btnLogout != null) {
                EditText etUserId = (EditText) rootView.findViewById(R.id.et_user_id);
                if (etUserId != null) {
                    EditText etUserMobile = (EditText) rootView.findViewById(R.id.et_user_mobile);
                    if (etUserMobile != null) {
                        Switch switch1 = (Switch) rootView.findViewById(R.id.switch1);
                        if (switch1 != null) {
                            return new ActivityMainBinding((LinearLayout) rootView, btnEnterEtcCenter, btnLogout, etUserId, etUserMobile, switch1);
                        }
                        id = R.id.switch1;
                    } else {
                        id = R.id.et_user_mobile;
                    }
                } else {
                    id = R.id.et_user_id;
                }
            } else {
                id = R.id.btn_logout;
            }
        } else {
            id = R.id.btn_enter_etc_center;
        }
        // Reached only when a required view is absent; the resource name makes the failing id
        // readable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
