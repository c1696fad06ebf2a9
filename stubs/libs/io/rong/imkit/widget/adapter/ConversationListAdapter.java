// Stand-in for the RongCloud IM SDK (io.rong), written from the app's calls; not the SDK.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.model.UIConversation;

/** A list adapter over conversations: each row (id rc_item_conversation) shows the conversation's title. */
public class ConversationListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIConversation> list = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void add(UIConversation conversation) {
        list.add(conversation);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : newView(context, position, parent);
        bindView(v, position, getItem(position));
        return v;
    }

    /**
     * Here a row is a bare LinearLayout holding one TextView, which bindView fills with the title.
     * RongCloud's adapter inflates its own conversation item layout instead.
     */
    protected View newView(Context context, int position, ViewGroup group) {
        LinearLayout row = new LinearLayout(context);
        row.setId(context.getResources().getIdentifier("rc_item_conversation", "id", context.getPackageName()));
        row.addView(new TextView(context));
        return row;
    }

    protected void bindView(View v, int position, UIConversation data) {
        ((TextView) ((ViewGroup) v).getChildAt(0)).setText(data.getUIConversationTitle());
    }
}
