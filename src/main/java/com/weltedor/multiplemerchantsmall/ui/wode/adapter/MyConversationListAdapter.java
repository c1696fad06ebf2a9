/*
 * Extends the RongCloud conversation list adapter, keeping its view creation and row binding and
 * then running extra checks on each bound row.
 */
package com.weltedor.multiplemerchantsmall.ui.wode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltedor.multiplemerchantsmall.R;
import com.weltedor.multiplemerchantsmall.app.MyApplication;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class MyConversationListAdapter extends ConversationListAdapter {
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * 构造方法。
     *
     * @param context 应用上下文。
     */
    public MyConversationListAdapter(Context context) {
        // The inflater comes from the same context handed to the superclass.
        super(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }
    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        // Returns the superclass view unchanged, so rows use the library's own layout.
        return super.newView(context, position, group);
    }

    @Override
    protected void bindView(View v, int position, final UIConversation data) {
        // Superclass binding runs first, so the row already holds its title and sender when the
        // checks below read them.
        super.bindView(v, position, data);
        View  mRecyContent=v.findViewById(R.id.rc_item_conversation);
        // Group conversations are tested for an empty title; other non-private ones for a sender
        // other than the logged-in user whose title equals the sender id.
        if(data.getConversationType()==Conversation.ConversationType.GROUP){
            //是群组消息
            if (data.getUIConversationTitle().equals("")){


            }
        }else if(data.getConversationType()!=Conversation.ConversationType.PRIVATE
                &&!data.getConversationSenderId().equals(MyApplication.getLogin().getUserid())&&
                    data.getUIConversationTitle().equals(data.getConversationSenderId())){

        }
    }
}
