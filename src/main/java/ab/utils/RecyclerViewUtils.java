package ab.utils;

import android.graphics.Rect;
import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid item decoration that spaces items so every item is surrounded by equal margins.
 */
public final class RecyclerViewUtils
{
    private RecyclerViewUtils()
    {
    }

    public static class MarginDecoration extends RecyclerView.ItemDecoration
    {
        private final int columns;
        private final int margin;

        public MarginDecoration(@IntRange(from=0) int margin,
                                @IntRange(from=0) int columns)
        {
            this.margin = margin;
            this.columns = columns;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            int itemPosition = parent.getChildLayoutPosition(view);

            // Every item gets a right and bottom margin, and only the first row and first column
            // also get top and left, so each gap between neighbours is one margin wide. With 3
            // columns, positions 0–2 get a top margin and positions 0, 3 and 6 get a left margin.
            outRect.right = margin;
            outRect.bottom = margin;

            // add top margin for first row
            if (itemPosition < columns)
            {
                outRect.top = margin;
            }

            // add left margin for first column
            if (itemPosition % columns == 0)
            {
                outRect.left = margin;
            }
        }
    }
}
