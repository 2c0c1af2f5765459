/*
 * Turns a mixed list of items into a RecyclerView, where each item's runtime type picks its
 * layout. filter rebuilds the shown list from a full copy kept at construction, and a bound row's
 * click starts the intent that articleIntent builds. Subclasses change only articleIntent and
 * rowDescription, so the list, filter and binding rules hold on every screen. allItems never
 * changes after construction, and positions always index shownItems.
 */
package com.MeltaRex.XinhXinhBaBau.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.MeltaRex.XinhXinhBaBau.NoiDungs.ActivityNoiDungCamNangMeltaRex;
import com.MeltaRex.XinhXinhBaBau.R;
import com.MeltaRex.XinhXinhBaBau.model.ContentItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows a list screen's items: the leading Integer placeholder, section headings (String) and
 * rows (ContentItem). A tap on a row opens its article; filter narrows the rows by title.
 */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PLACEHOLDER = 0;
    private static final int TYPE_HEADING = 1;
    private static final int TYPE_ROW = 2;

    protected final Context context;
    private final List<Object> allItems;
    private final List<Object> shownItems;

    public ItemAdapter(Context context, List<Object> items) {
        this.context = context;
        // Both lists are copies, so later changes to the caller's list are never seen, and a
        // filter always starts again from allItems.
        this.allItems = new ArrayList<>(items);
        this.shownItems = new ArrayList<>(items);
    }

    /** The screen a row opens, with its title ("tieude") and text ("noidung"): here the plain article. */
    protected Intent articleIntent(ContentItem item) {
        return new Intent(context, ActivityNoiDungCamNangMeltaRex.class)
                .putExtra("tieude", item.getTitle())
                .putExtra("noidung", item.getContent());
    }

    /** The text shown under a row's title, if any: here its description. */
    protected String rowDescription(ContentItem item) {
        return item.getDescription();
    }

    /**
     * Keeps the placeholder and the rows whose title holds the text, ignoring case, each under
     * its section's heading; a heading with no such row drops out. Empty text shows every item.
     */
    public void filter(String text) {
        String query = text.toLowerCase(Locale.ROOT);
        shownItems.clear();
        if (query.isEmpty()) {
            shownItems.addAll(allItems);
        } else {
            // The latest heading waits here until a matching row needs it, and is cleared once
            // added so it appears once per section. For example, with [0, "A", "Rau xanh", "Thịt",
            // "B", "Đồ ăn sống"] and text "RAU", the query "rau" keeps 0, adds "A" before "Rau
            // xanh" and skips "Thịt". "B" drops out because no row under it matches, giving [0,
            // "A", "Rau xanh"].
            String heading = null;
            for (Object item : allItems) {
                if (item instanceof String) {
                    heading = (String) item;
                } else if (!(item instanceof ContentItem)) {
                    // Any item that is neither a heading nor a row, such as the placeholder, is
                    // always kept, whatever the query.
                    shownItems.add(item);
                } else if (((ContentItem) item).getTitle().toLowerCase(Locale.ROOT).contains(query)) {
                    if (heading != null) {
                        shownItems.add(heading);
                        heading = null;
                    }
                    shownItems.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = shownItems.get(position);
        if (item instanceof ContentItem) {
            return TYPE_ROW;
        }
        return item instanceof String ? TYPE_HEADING : TYPE_PLACEHOLDER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ROW ? R.layout.item_content
                : viewType == TYPE_HEADING ? R.layout.item_heading : R.layout.item_placeholder;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; binding reads
        // the views from itemView directly.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = shownItems.get(position);
        // A heading's layout must have a TextView as its root, as the cast requires; the
        // placeholder binds nothing.
        if (item instanceof String) {
            ((TextView) holder.itemView).setText((String) item);
        } else if (item instanceof ContentItem) {
            final ContentItem row = (ContentItem) item;
            TextView title = holder.itemView.findViewById(R.id.title);
            TextView description = holder.itemView.findViewById(R.id.description);
            title.setText(row.getTitle());
            String text = rowDescription(row);
            // A null or blank description hides the view, so the title sits alone.
            boolean hasDescription = text != null && !text.trim().isEmpty();
            description.setText(text);
            description.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
            // The listener is set on every bind because holders are reused for other positions; it
            // captures this position's row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new-task flag lets the start work when context is not an Activity.
                    context.startActivity(articleIntent(row).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }
}
