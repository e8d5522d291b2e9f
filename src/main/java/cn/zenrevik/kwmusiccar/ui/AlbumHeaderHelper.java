package cn.zenrevik.kwmusiccar.ui;

import android.view.View;
import android.widget.TextView;

import cn.zenrevik.kwmusiccar.cw.R;

/**
 * The loading, empty and error states over a screen's content (layout_state); a tap on the error
 * tip retries.
 */
public class AlbumHeaderHelper {

    /** Told when the user taps the error tip. */
    public interface StateListener {
        void onRetry();
    }

    private final View stateLayout;
    private final View loadingView;
    private final TextView tipView;

    public AlbumHeaderHelper(View root, final StateListener listener) {
        stateLayout = root.findViewById(R.id.state_layout);
        loadingView = root.findViewById(R.id.state_loading);
        tipView = root.findViewById(R.id.state_tip);
        tipView.setOnClickListener(v -> listener.onRetry());
    }

    private void show(boolean loading, int tipRes) {
        stateLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        tipView.setVisibility(loading ? View.GONE : View.VISIBLE);
        if (!loading) {
            tipView.setText(tipRes);
        }
    }

    public void showLoading() {
        show(true, 0);
    }

    public void showEmpty() {
        show(false, R.string.state_empty);
    }

    public void showError() {
        show(false, R.string.state_error);
    }

    public void showNetError() {
        show(false, R.string.state_net_error);
    }

    /** Hides the states, showing the content. */
    public void showContent() {
        stateLayout.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return stateLayout.getVisibility() == View.VISIBLE;
    }
}
