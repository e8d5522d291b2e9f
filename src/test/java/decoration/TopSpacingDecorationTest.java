/*
 * Lays out a RecyclerView of three 40-pixel rows in a 300 by 600 area with a TopSpacingDecoration
 * and checks where the rows land. laidOutList attaches the layout manager, decoration and adapter,
 * then measures and lays out the list directly so its children are placed straight away. The
 * default decoration insets each row 12 above and 12 on the left, and the full-width form keeps
 * the top spacing with no left inset.
 */
package decoration;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopSpacingDecorationTest {

    private RecyclerView laidOutList(RecyclerView.ItemDecoration decoration) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.addItemDecoration(decoration);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView text = new TextView(parent.getContext());
                // A fixed height of 40 makes every row position predictable.
                text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(text) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("item " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(list);
        // An exact measure followed by layout places the children without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 600);
        return list;
    }

    @Test
    public void spacingGoesAboveAndLeftOfEachItem() {
        RecyclerView list = laidOutList(new TopSpacingDecoration(300, 12));
        assertEquals(3, list.getChildCount());
        View second = list.getChildAt(1);
        Rect offsets = new Rect();
        list.getDecoratedBoundsWithMargins(second, offsets);
        // The top inset of the second row is the spacing, 12.
        assertEquals(12, second.getTop() - offsets.top);
        assertEquals(12, second.getLeft());
        // Nothing is added below a row; the first row spans 12 to 52, so the second starts at 52 +
        // 12 = 64.
        assertEquals(0, offsets.bottom - second.getBottom());
        // each item starts one item height plus the spacing below the last one
        assertEquals(12 + 40 + 12, second.getTop());
    }

    @Test
    public void fullWidthKeepsItemsFlushLeft() {
        // With the extra true argument the left inset is 0, while the top spacing stays at 12.
        RecyclerView list = laidOutList(new TopSpacingDecoration(300, 12, true));
        View first = list.getChildAt(0);
        assertEquals(0, first.getLeft());
        assertEquals(12, first.getTop());
    }
}
