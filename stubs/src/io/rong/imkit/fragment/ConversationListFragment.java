// Stand-in for RongCloud's ConversationListFragment (plain stand-in, not the chat service): lists
// this run's private conversations; a tap opens one.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

public class ConversationListFragment extends Fragment {

    private final List<String> mTargets = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    /** Every conversation here is a private one, one row each, so the uri's type settings change nothing. */
    public void setUri(Uri uri) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ListView list = new ListView(inflater.getContext());
        TextView empty = new TextView(inflater.getContext());
        empty.setText("暂无会话");
        empty.setGravity(Gravity.CENTER);
        root.addView(list);
        root.addView(empty);
        list.setEmptyView(empty);
        mAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            String target = mTargets.get(position);
            RongIM.getInstance().startPrivateChat(getActivity(), target, RongIM.getInstance().getTitle(target));
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        mTargets.clear();
        // Only conversations opened through startPrivateChat in this process appear here, while
        // RongCloud's list reads the conversations it has stored.
        mTargets.addAll(RongIM.getInstance().getConversationTargets());
        mAdapter.clear();
        // Each row shows just a title, while RongCloud's list also shows each conversation's last
        // message, time and avatar.
        for (String target : mTargets) {
            mAdapter.add(RongIM.getInstance().getTitle(target));
        }
    }
}
