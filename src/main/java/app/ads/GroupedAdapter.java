/*
 * Maps flat list positions to the header, children or footer of group 0. Rows are recycled by
 * comparing each holder's layoutId with the layout the position needs. Subclasses supply the
 * counts and layouts and bind each row; getItem always returns null, and the id is the position.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list of one group: its header, its children and its footer, each row from the layout the
 * subclass names. A recycled row is used again only for a row of the same layout, so the three
 * kinds never mix, whatever getViewTypeCount says.
 */
public abstract class GroupedAdapter extends BaseAdapter {
    private static final int GROUP = 0;
    protected Context context;

    public GroupedAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemCount(int group);

    public abstract void bindGroupHeader(GroupViewHolder holder, int position);

    public abstract void bindChildItem(GroupViewHolder holder, int group, int position);

    public abstract void bindFooter(GroupViewHolder holder, int group);

    public abstract boolean isHeaderEnabled(int group);

    public abstract boolean isFooterEnabled(int group);

    public abstract int getHeaderLayout(int group);

    public abstract int getFooterLayout(int group);

    public abstract int getChildLayout(int group);

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: header on, 3 children and footer on give 1 + 3 + 1 = 5 rows.
        return headerCount() + getItemCount(GROUP) + (isFooterEnabled(GROUP) ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With that example, position 0 gives child -1, the header, and 1 to 3 give children 0 to
        // 2. Position 4 gives 3, past the children, so it is the footer.
        int child = position - headerCount();
        boolean isChild = child >= 0 && child < getItemCount(GROUP);
        int layout = child < 0 ? getHeaderLayout(GROUP) : isChild ? getChildLayout(GROUP) : getFooterLayout(GROUP);
        GroupViewHolder holder = convertView == null ? null : (GroupViewHolder) convertView.getTag();
        // A row of another layout, or one with no holder tag, is not reused, and a fresh row is
        // inflated.
        if (holder == null || holder.layoutId != layout) {
            holder = new GroupViewHolder(LayoutInflater.from(context).inflate(layout, parent, false), layout);
        }
        if (child < 0) {
            // Headers get the list position, which is always 0 here, not the group.
            bindGroupHeader(holder, position);
        } else if (isChild) {
            bindChildItem(holder, GROUP, child);
        } else {
            bindFooter(holder, GROUP);
        }
        return holder.itemView;
    }

    private int headerCount() {
        return isHeaderEnabled(GROUP) ? 1 : 0;
    }
}
