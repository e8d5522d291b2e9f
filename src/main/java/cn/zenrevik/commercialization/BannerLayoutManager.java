/*
 * Lays out banner items horizontally and replaces RecyclerView's smooth scroll with a
 * LinearSmoothScroller. Its per-pixel time comes from speedFactor divided by screen density, while
 * the scroll direction is still taken from the layout manager's own
 * computeScrollVectorForPosition.
 */
package cn.zenrevik.commercialization;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenrevik.kwmusiccar.ui.view.KwLinearLayoutManager;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

/**
 * Horizontal layout manager whose smooth scroll speed is scaled by speedFactor.
 */
public class BannerLayoutManager extends KwLinearLayoutManager {

	/**
	 * Milliseconds per pixel before density scaling, e.g. a density of 2.0 gives 0.5 / 2.0 = 0.25
	 * ms per pixel, so a larger value slows the scroll.
	 */
	private float speedFactor = 0.5f;

	public BannerLayoutManager(Context context) {
		super(context, HORIZONTAL, false);
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		byte[] switches = SwordSwitches.switches1;
		if (switches != null && (switches[204] >> 0 & 1) > 0
				&& SwordProxy.proxyMoreArgs(new Object[]{recyclerView, state, Integer.valueOf(position)}, this, 1633).isSupported) {
			return;
		}
		LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

			@Override
			public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
				byte[] switches = SwordSwitches.switches1;
				if (switches != null && (switches[178] >> 3 & 1) > 0) {
					SwordProxyResult result = SwordProxy.proxyOneArg(displayMetrics, this, 1428);
					if (result.isSupported) {
						return (Float) result.result;
					}
				}
				return speedFactor / displayMetrics.density;
			}

			@Override
			public PointF computeScrollVectorForPosition(int position) {
				byte[] switches = SwordSwitches.switches1;
				if (switches != null && (switches[178] >> 0 & 1) > 0) {
					SwordProxyResult result = SwordProxy.proxyOneArg(position, this, 1425);
					if (result.isSupported) {
						return (PointF) result.result;
					}
				}
				// Delegating keeps the scroller's direction consistent with the horizontal,
				// non-reversed layout set in the constructor.
				return BannerLayoutManager.this.computeScrollVectorForPosition(position);
			}
		};
        // The target position must be set before the scroller is started.
        linearSmoothScroller.setTargetPosition(position);
		startSmoothScroll(linearSmoothScroller);

	}

}
