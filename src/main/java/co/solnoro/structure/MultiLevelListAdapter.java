/*
 * Keeps the tree as Node wrappers around the caller's objects. It rebuilds the flat rows list from
 * the roots whenever data is set or a group is toggled, then tells the list view to redraw. A
 * group's children are asked from getSubObjects the first time the group is shown open and are
 * kept in its node after that. Later changes to the subclass's data therefore appear only after
 * setDataItems is called again.
 */
package co.solnoro.structure;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a MultiLevelListView: a tree of objects that the subclass describes (children, whether a row is a
 * group, its view), shown flat, each open group followed by its children.
 */
public abstract class MultiLevelListAdapter extends BaseAdapter {
    /**
     * This is package-private so MultiLevelListView can map a tapped position back to its Node.
     */
    final List<Node> rows = new ArrayList<>();
    private List<Node> roots = new ArrayList<>();
    boolean alwaysExpanded;

    public abstract List<?> getSubObjects(Object object);

    public abstract boolean isExpandable(Object object);

    public abstract View getViewForObject(Object object, View convertView, ItemInfo itemInfo);

    /** Shows items as the top level, every group closed. */
    public void setDataItems(List<?> items) {
        roots = nodes(items, 0);
        refresh();
    }

    private static List<Node> nodes(List<?> items, int level) {
        List<Node> out = new ArrayList<>();
        // out.size() before the add is the item's index among its siblings, counted from 0.
        for (Object o : items) out.add(new Node(o, level, out.size()));
        return out;
    }

    void toggle(Node node) {
        // Closing a group keeps its child nodes, so reopening it shows them with their own open
        // groups as they were.
        node.expanded = !node.expanded;
        refresh();
    }

    private void refresh() {
        rows.clear();
        flatten(roots);
        notifyDataSetChanged();
    }

    private void flatten(List<Node> nodes) {
        for (Node n : nodes) {
            rows.add(n);
            // When alwaysExpanded is set, every group is walked whatever its expanded flag. For
            // example, with roots A (a group holding B and C) and D, and A open, the rows are A,
            // B, C, D, where B and C have level 1.
            if ((n.expanded || alwaysExpanded) && isExpandable(n.object)) {
                if (n.children == null) n.children = nodes(getSubObjects(n.object), n.level + 1);
                flatten(n.children);
            }
        }
    }

    ItemInfo info(Node n) {
        return new ItemInfo(n.level, n.idx, n.expanded || alwaysExpanded, isExpandable(n.object));
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position).object;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so it changes when a group above the row opens or closes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node n = rows.get(position);
        return getViewForObject(n.object, convertView, info(n));
    }

    static final class Node {
        final Object object;
        final int level, idx;
        boolean expanded;
        List<Node> children;

        Node(Object object, int level, int idx) {
            this.object = object;
            this.level = level;
            this.idx = idx;
        }
    }
}
