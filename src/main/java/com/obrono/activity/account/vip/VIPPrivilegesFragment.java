/*
 * Shows a read-only screen of VIP privileges. getRootResource names the layout whose views are
 * read from root, and doCreateView sets up the dark toolbar with a back arrow, then fills the
 * container through VIPPrivilege.populateList.
 */
package com.obrono.activity.account.vip;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obrono.R;
import com.obrono.activity.base.ObronoFragment;

/**
 * Lists the VIP privileges for a member who already has them; nothing is sold here.
 */
public class VIPPrivilegesFragment extends ObronoFragment {

    public static VIPPrivilegesFragment newInstance() {
        return new VIPPrivilegesFragment();
    }

    @Override
    protected int getRootResource() {
        return R.layout.fragment_vip_privileges;
    }

    @Override
    public void doCreateView() {
        // The casts require the host activity to be an AppCompatActivity; the support action bar
        // exists only after setSupportActionBar, so the two setDisplay calls must come after it.
        Toolbar toolbar = root.findViewById(R.id.dark_tool_bar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The back arrow closes the screen through the base class's onCancel.
        toolbar.setNavigationOnClickListener(view -> onCancel());
        TextView title = toolbar.findViewById(R.id.dark_tool_bar_title);
        title.setText(R.string.vip_exclusive_privileges);

        TextView sectionTitle = root.findViewById(R.id.vip_privileges_section_title);
        sectionTitle.setText(R.string.vip_exclusive);
        VIPPrivilege.populateList(root.findViewById(R.id.vip_privileges_container), inflater);
    }

    @Override
    protected String getGAScreenName() {
        return "vip_privileges";
    }
}
