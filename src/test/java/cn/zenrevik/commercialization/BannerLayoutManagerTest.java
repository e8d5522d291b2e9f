/*
 * Puts BannerLayoutManager into a RecyclerView inside a real Robolectric activity, with ten
 * fixed-width items, and lays the list out by hand. The test then checks that a smooth scroll
 * toward a far position brings that position into view.
 */
package cn.zenrevik.commercialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerLayoutManagerTest {

    @Test
    public void smoothScrollBringsTheBannerIntoView() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        BannerLayoutManager manager = new BannerLayoutManager(activity);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView text = new TextView(parent.getContext());
                // Each item is 100 px wide in a 300 px list, so about three items fit and the
                // first visible position is 0 before scrolling.
                text.setLayoutParams(new RecyclerView.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(text) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(300, 100));
        // An explicit measure and layout with EXACTLY specs give the list its 300×100 size at
        // once, so findFirstVisibleItemPosition has laid-out children to report.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 100);
        assertEquals(0, manager.findFirstVisibleItemPosition());

        list.smoothScrollToPosition(8);
        // The smooth scroll is driven through the main looper, so advancing its clock by five
        // seconds lets the animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);

        // Uses >= rather than equality, because the window only has to reach position 8; with
        // three items visible it can settle as 6–8 or 7–9.
        assertTrue(manager.findLastVisibleItemPosition() >= 8);
    }
}
