package co.solnoro.structure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A list of a tree: tapping a group opens or closes it below itself (unless always expanded) and is reported as a
 * group tap; tapping any other row is reported as an item tap.
 */
public class MultiLevelListView extends FrameLayout {
    private final ListView list;
    private MultiLevelListAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private boolean alwaysExpanded;

    public MultiLevelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ListView(context);
        addView(list);
        list.setOnItemClickListener((parent, view, position, id) -> {
            MultiLevelListAdapter.Node node = adapter.rows.get(position);
            boolean group = adapter.isExpandable(node.object);
            if (group && !alwaysExpanded) adapter.toggle(node);
            if (onItemClickListener == null) return;
            if (group) onItemClickListener.onGroupItemClicked(this, view, node.object, adapter.info(node));
            else onItemClickListener.onItemClicked(this, view, node.object, adapter.info(node));
        });
    }

    public MultiLevelListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(MultiLevelListAdapter adapter) {
        this.adapter = adapter;
        adapter.alwaysExpanded = alwaysExpanded;
        list.setAdapter(adapter);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public boolean isAlwaysExpanded() {
        return alwaysExpanded;
    }

    public void setAlwaysExpanded(boolean alwaysExpanded) {
        this.alwaysExpanded = alwaysExpanded;
        if (adapter != null) adapter.alwaysExpanded = alwaysExpanded;
    }

    /** Groups open side by side: MULTIPLE is the only kind. */
    public void setNestType(NestType nestType) {
    }
}
