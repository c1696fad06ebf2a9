/*
 * Shows a list of IM conversations and opens the tapped one. The view is inflated and the ListView
 * is looked up, then a MyConversationListAdapter is attached. Each item click reads the
 * UIConversation at that position and passes its type, target id and title to
 * RongIM.startConversation.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.base.adev.fragment.BaseFragment;
import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.ui.wode.adapter.MyConversationListAdapter;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;

/**
 * 客服消息：融云会话列表，点击进入会话
 */
public class ConversationFragment extends BaseFragment {
    private ListView lv_conversation;
    private MyConversationListAdapter adapter;

    @Override
    protected View initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the parent attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_conversation, container, false);
    }

    @Override
    protected void initView(View view) {
        lv_conversation = (ListView) view.findViewById(R.id.lv_conversation);
    }

    @Override
    protected void initLogic() {
        // lv_conversation must already be set by initView, or setAdapter throws a
        // NullPointerException.
        adapter = new MyConversationListAdapter(context);
        lv_conversation.setAdapter(adapter);
        lv_conversation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header view is added, so position maps straight to the adapter item.
                UIConversation conversation = adapter.getItem(position);
                RongIM.getInstance().startConversation(context, conversation.getConversationType(),
                        conversation.getConversationTargetId(), conversation.getUIConversationTitle());
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }
}
