package cn.zenrevik.kwmusiccar.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.mvp.presenter.BasePresenter;
import cn.zenrevik.statistics.SourceType;

/**
 * A screen with a presenter, made when the screen is created and let go when it is destroyed; its
 * content may sit under a title bar.
 */
public abstract class BaseFragment<V, P extends BasePresenter<V>> extends BaseFragment2 {
    protected P presenter;
    protected int currentPage;
    private int titleLayoutRes;
    private View contentView;
    private final StatHelper statHelper = new StatHelper();

    /** Where the statistics say this page is. */
    public static class StatHelper {
        private SourceType pagePath;

        public void setPagePath(SourceType pagePath) {
            this.pagePath = pagePath;
        }

        public SourceType getPagePath() {
            return pagePath;
        }
    }

    public abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    public void setTitleLayoutRes(int titleLayoutRes) {
        this.titleLayoutRes = titleLayoutRes;
    }

    public void setContentLayoutRes(int contentLayoutRes) {
        setLayoutRes(contentLayoutRes);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (titleLayoutRes == 0) {
            return contentView;
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(inflater.inflate(titleLayoutRes, root, false));
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    /** The back button of the title bar goes up one screen. */
    protected void setupTitleBar(View view) {
        view.findViewById(R.id.btn_back).setOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());
    }

    public StatHelper getStatHelper() {
        return statHelper;
    }

    public View getContentView() {
        return contentView;
    }

    public void onRefresh() {
    }

    protected String title;
    protected SourceType sourceType;

    public P getPresenter() {
        return presenter;
    }

    /** Where the statistics say this page is. */
    public SourceType getSourceType() {
        return sourceType != null ? sourceType : createSourceType();
    }

    /** The path a URI opened this page with (see buildUri), else where it was opened from. */
    protected SourceType createSourceType() {
        String from = getArguments() == null ? null : getArguments().getString(KEY_FROM);
        return from != null ? new SourceType(from) : getPagePath();
    }

    /** The views that take the page's background colour. */
    protected View[] getBackgroundViews() {
        return new View[]{getView()};
    }

    /** Colours the screen for the deep (dark) or shallow skin. */
    public void applySkin(boolean deep) {
    }

    /** The title bar of this screen's title layout. */
    public TitleBar getTitleBar() {
        return new TitleBar(getView());
    }

    public static class TitleBar {
        private final View view;

        TitleBar(View view) {
            this.view = view;
        }

        public void setTitle(CharSequence title) {
            ((android.widget.TextView) view.findViewById(R.id.text_title)).setText(title);
        }
    }
}
