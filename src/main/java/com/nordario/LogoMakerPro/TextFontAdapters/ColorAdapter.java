/*
 * Each tile is a 56 dp square TextView whose background is either a colour or a drawable,
 * depending on the pictures flag. A tap resolves the tile's current adapter position and calls
 * pick. The public constructor makes a row horizontal and installs the adapter on it, so creating
 * one is enough to fill the row, and its pick reports the row and item to the listener. The
 * subclasses shown use the protected constructor and override bind or pick themselves.
 */
package com.nordario.LogoMakerPro.TextFontAdapters;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

/** Every colour row of the panels: colours, or pictures as drawable ids. The other grids extend it. */
public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The order is fixed, so positions map to colours: 3 is RED, 4 is the orange rgb(255, 152, 0)
     * and 8 is BLUE.
     */
    public static final List<Integer> COLORS = Arrays.asList(Color.BLACK, Color.WHITE, Color.GRAY,
            Color.RED, Color.rgb(255, 152, 0), Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA);

    public interface OnPickListener {
        void onPick(RecyclerView row, int item);
    }

    protected final List<?> items;
    private final boolean pictures;
    /**
     * row and listener stay unset when the protected constructor is used.
     */
    private RecyclerView row;
    private OnPickListener listener;

    protected ColorAdapter(List<?> items, boolean pictures) {
        this.items = items;
        this.pictures = pictures;
    }

    public ColorAdapter(RecyclerView row, List<Integer> items, boolean pictures, OnPickListener listener) {
        this(items, pictures);
        this.row = row;
        this.listener = listener;
        row.setLayoutManager(new LinearLayoutManager(row.getContext(), RecyclerView.HORIZONTAL, false));
        row.setAdapter(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView item = new TextView(parent.getContext());
        int size = (int) (56 * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(4, 4, 4, 4);
        item.setLayoutParams(params);
        item.setGravity(Gravity.CENTER);
        // The empty body is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bind((TextView) holder.itemView, items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens rather than when the tile is bound, so
                // a recycled tile reports its current item.
                pick(view, items.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected void bind(TextView item, Object value) {
        // In picture mode each item is a drawable id; otherwise it is a colour int. Both are
        // Integers.
        if (pictures) item.setBackgroundResource((Integer) value);
        else item.setBackgroundColor((Integer) value);
    }

    protected void pick(View item, Object value) {
        listener.onPick(row, (Integer) value);
    }
}
