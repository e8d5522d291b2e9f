/*
 * Shows the detail page for one downloaded audiobook album: a header with cover, first artist,
 * name and description, a collect button, a VIP purchase area, and two pager tabs. After the view
 * is built, onViewCreated asks the presenter for charge info and collect state. Either charge
 * callback, loaded or failed, then builds the pager and binds the book info. Collect and download
 * events, attached from onCreate to onDestroy, request a fresh collect state or update the collect
 * flags and icon directly. The layout is picked from DeviceUtil2.isVerticalLayout(), and each
 * later branch on it assumes that layout's views.
 */
package cn.zenrevik.tingshu.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import mvpview.AlbumDetailView;
import mvpview.ChargeInfoCallback;

import bookstate.BookDownloadStateObserver;
import cn.zenrevik.base.imageloader.glide.KwRequestOptions;
import cn.zenrevik.base.imageloader.glide.KwTarget;
import cn.zenrevik.base.imageloader.glide.KwTransition;
import cn.zenrevik.base.uilib.AutoSplitTextView;
import cn.zenrevik.base.uilib.IconFontTextView;
import cn.zenrevik.base.uilib.ScrollExpandTextView;
import cn.zenrevik.base.util.DeviceUtil2;
import cn.zenrevik.base.util.NavigationUtil;
import cn.zenrevik.base.util.NetworkStateUtil;
import cn.zenrevik.base.util.ViewPropertyUtils;
import cn.zenrevik.bean.ArtistBean;
import cn.zenrevik.bean.BookBean;
import cn.zenrevik.bean.online.BookChargeInfo;
import cn.zenrevik.kwmusiccar.KwApp;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.AlbumHeaderHelper;
import cn.zenrevik.kwmusiccar.ui.MainActivity;
import cn.zenrevik.kwmusiccar.ui.base.BaseChildFragment;
import cn.zenrevik.kwmusiccar.ui.base.BaseFragment;
import cn.zenrevik.kwmusiccar.ui.base.TagPagerAdapter;
import cn.zenrevik.kwmusiccar.ui.dialog.ConfirmDialogUtil;
import cn.zenrevik.kwmusiccar.ui.indicator.KwIndicator;
import cn.zenrevik.kwmusiccar.ui.view.AppBarOffsetListener;
import cn.zenrevik.kwmusiccar.util.ToastUtil;
import cn.zenrevik.mod.skin.SkinManager;
import cn.zenrevik.mod.userinfo.UserInfoManager;
import cn.zenrevik.mvp.presenter.AlbumDetailPresenter;
import cn.zenrevik.statistics.SourceType;
import collect.CollectObserverAdapter;
import download.DownloadBookListener;
import imageloader.ActivityLifecycleHelper;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import cn.zenrevik.base.imageloader.glide.RoundedCornerTransform;
import event.EventCenter;
import event.EventKeys;
import tabindicator.IndicatorConfig;
import tabindicator.IndicatorConfigFactory;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.enrique.stackblur.NativeBlurProcess;
import com.enrique.stackblur.JavaBlurProcess;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理  听书的专辑部分
 */
public class TingShuDownloadAlbumDetailFragment extends BaseFragment<AlbumDetailView, AlbumDetailPresenter> implements AlbumDetailView, AlbumHeaderHelper.StateListener, ChargeInfoCallback {

    private ImageView headerImage;//头部专辑图片
    private ImageView artistImage;//作者图
    private ImageView svipButton;//SVIP 购买
    private ImageView headerBgImage;

    private AutoSplitTextView nameText;//专辑名称
    private AutoSplitTextView artistText;//作者
    private ScrollExpandTextView descText;//专辑简介
    private RelativeLayout payInfoLayout;//VIP 购买信息
    private View contentView;
    private View collectView;
    private IconFontTextView backIcon;//返回
    private IconFontTextView moreArtistIcon;
    private RelativeLayout rootLayout;
    private KwIndicator indicator;
    private ViewPager viewPager;
    private AlbumHeaderHelper headerHelper;
    private NavController navController;
    private AppBarLayout appBarLayout;
    private View headerBgView;
    private View titleView;
    private View albumBgView;
    /**
     * Gate for the collect button: false until a collect state has loaded or a matching download
     * event arrives, and set back to false on each click that sends a change request, so repeated
     * taps cannot send overlapping requests.
     */
    private boolean collectEnabled;
    private List<String> tabTitles;
    private BookBean bookBean;
    /**
     * Drives which collect icon or text refreshCollectIcon shows; set from the presenter's collect
     * state and also from download events for this book.
     */
    private boolean isCollected;
    /**
     * Stays null until onChargeInfoLoaded runs; on the failure path the episode page receives
     * whatever value is held, which is null if no charge info ever loaded.
     */
    private BookChargeInfo chargeInfo;

    private KwRequestOptions circleRequestOptions;//头像加载配置;
    private KwRequestOptions coverRequestOptions;//专辑头部图片

    /**
     * The layout is chosen once, at construction, from the device orientation. Later code checks
     * DeviceUtil2.isVerticalLayout() again and assumes the matching layout's views are present.
     */
    public TingShuDownloadAlbumDetailFragment() {
        if (DeviceUtil2.isVerticalLayout()) {
            setLayoutRes(R.layout.tingshu_fragment_download_album_music_ver);
        } else {
            setLayoutRes(R.layout.tingshu_fragment_download_album_music);
        }

        // The application context is used for the corner transform so the options do not depend on
        // a particular activity.
        KwApp context = KwApp.getInstance();
        // CenterCrop runs before CircleCrop, so the avatar first fills a square and is then masked
        // to a circle, without distortion.
        circleRequestOptions = ActivityLifecycleHelper.requestOptions().placeholder(R.drawable.lyric_cover_loading_circle).
                error(R.drawable.lyric_cover_loading_circle).
                transforms(new CenterCrop(), new CircleCrop());
        // The corner radius is read as a pixel offset from a dimension resource, so it scales with
        // the device's density.
        int corner = KwApp.getInstance().getResources().
                getDimensionPixelOffset(R.dimen.x12);
        coverRequestOptions = ActivityLifecycleHelper.requestOptions().placeholder(R.drawable.lyric_cover_loading)
                .error(R.drawable.lyric_cover_loading)
                .transform(new RoundedCornerTransform(context, corner));

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navController = NavHostFragment.findNavController(this);
        // Listeners are tied to the fragment's lifetime, not the view's, so they stay attached
        // across view recreation; the detach calls in onDestroy must use the same keys and
        // instances.
        EventCenter.getInstance().attach(EventKeys.DOWNLOAD, downloadListener);
        EventCenter.getInstance().attach(EventKeys.OBSERVER_COLLECT, collectListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventCenter.getInstance().detach(EventKeys.DOWNLOAD, downloadListener);
        EventCenter.getInstance().detach(EventKeys.OBSERVER_COLLECT, collectListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The book comes from the navigation arguments; when it is null no presenter request is
        // made, so the pager is never built and the header is never bound.
        TingShuAlbumDetailFragmentArgs args = TingShuAlbumDetailFragmentArgs.fromBundle(getArguments());
        bookBean = args.getBookBean();
        initViews(view);
        if (bookBean != null) {
            // Both requests go out together, but only the charge info reply (success or failure)
            // builds the pager, so the page content waits on that call.
            presenter.requestChargeInfo(bookBean.mBookId);
            presenter.requestCollectState(bookBean);
            // Pay info stays hidden until onChargeInfoLoaded decides whether this book is VIP.
            payInfoLayout.setVisibility(View.GONE);
        }
    }

    private void initViews(View view) {
        // The helper is created and the presenter attached before onViewCreated sends its
        // requests, so any presenter callback finds the helper and views in place.
        headerHelper = new AlbumHeaderHelper(view, this);
        presenter.attachView(this);
        // The title bar exists only in the horizontal layout; the vertical layout uses its own
        // collapsing title view, set up further down.
        if (!DeviceUtil2.isVerticalLayout()) {
            setupTitleBar(view);
            getTitleBar().setTitle(getTitle());
        }
        payInfoLayout = view.findViewById(R.id.rl_pay_info);
        svipButton = view.findViewById(R.id.img_tingshu_svip_btn);
        TextView payNotVipView = view.findViewById(R.id.img_pay_not_vip);
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.viewpager);
        moreArtistIcon = view.findViewById(R.id.iv_more_artist);
        contentView = view.findViewById(R.id.rl_content);
        rootLayout = view.findViewById(R.id.rl);
        backIcon = view.findViewById(R.id.tv_icon_back);
        albumBgView = view.findViewById(R.id.album_bg);
        headerImage = view.findViewById(R.id.img_head);
        artistImage = view.findViewById(R.id.img_artist);
        nameText = view.findViewById(R.id.text_name);
        // A scrolling movement method lets a name longer than the view be scrolled inside the text
        // view.
        nameText.setMovementMethod(ScrollingMovementMethod.getInstance());
        artistText = view.findViewById(R.id.text_artist);
        descText = view.findViewById(R.id.text_desc);
        svipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.openBookVip(MainActivity.getInstance(), false);
            }
        });

        descText.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expand link opens a text dialog with the full name and description and a
                // single close button; the second action is null.
                ConfirmDialogUtil.showTextDialog(getContext(),
                        bookBean.mName, bookBean.desc
                        , getString(R.string.dialog_close), null);
            }
        });
        collectView = view.findViewById(R.id.iv_collect);
        collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: network, then login, then the gate. Only when all pass is a
                // change request sent, and the gate stays closed until the collect state is
                // reloaded through collectListener.
                if (!NetworkStateUtil.isAvailable()) {
                    ToastUtil.show("没有网络");
                    return;
                }
                if (!UserInfoManager.isLogin()) {
                    MainActivity mainActivity = MainActivity.getInstance();
                    if (mainActivity != null) {
                        ConfirmDialogUtil.showLoginDialog(mainActivity);
                    }
                    return;
                }
                if (collectEnabled) {
                    collectEnabled = false;
                    presenter.changeCollectState(bookBean);
                } else {
                    // While the gate is closed a toast is shown instead of sending a second
                    // request.
                    ToastUtil.show(getString(R.string.search_collect_status));
                }

            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navController.popBackStack();
            }
        });
        // These views exist only in the vertical layout; in the horizontal layout appBarLayout,
        // titleView, headerBgView and headerBgImage stay null, which applyBlurBackground and
        // OffsetAlphaListener check for.
        if (DeviceUtil2.isVerticalLayout()) {
            appBarLayout = view.findViewById(R.id.appbar);
            appBarLayout.addOnOffsetChangedListener(new OffsetAlphaListener());
            titleView = view.findViewById(R.id.text_title);
            headerBgView = view.findViewById(R.id.header_bg);
            if (bookBean != null) {
                ((TextView) titleView).setText(bookBean.mName);
            }
            headerBgImage = view.findViewById(R.id.iv_header_bg);
            // The header background image follows the skin only here, at view creation; applySkin
            // does not touch it later.
            headerBgImage.setBackgroundResource(SkinManager.getInstance().isDeepSkin() ? R.drawable.music_list_header_bg_deep : R.drawable.music_list_header_bg);
        }
        // Runs last because it colours views found above and calls refreshCollectIcon, which casts
        // collectView according to the layout.
        applySkin(SkinManager.getInstance().isDeepSkin());
    }

    /**
     * Called from setupViewPager, which runs only after a charge request made for a non-null book,
     * so bookBean is set here.
     */
    private void bindBookInfo() {
        List<ArtistBean> artistBeans = bookBean.artistBeans;
        // Only the first artist is shown; with a null or empty list the artist text and avatar
        // keep their layout defaults.
        if (artistBeans != null && artistBeans.size() > 0) {
            ArtistBean artistBean = artistBeans.get(0);
            artistText.setText(artistBean.name);
            ActivityLifecycleHelper.with(this).
                    load(artistBean.coverImg)
                    .apply(circleRequestOptions)
                    .into(artistImage);
        }
        nameText.setText(bookBean.mName);
        descText.setContent(bookBean.desc);
        // The cover is loaded as a BitmapDrawable so that one bitmap can feed both the header
        // image and, in the vertical layout, the blurred background.
        ActivityLifecycleHelper.with(this).
                as(BitmapDrawable.class).load(bookBean.mImgUrl).
                apply(coverRequestOptions)
                .into(new KwTarget<BitmapDrawable>() {
                    @Override
                    public void onResourceReady(@NonNull BitmapDrawable resource, @Nullable KwTransition transition) {
                        try {
                            // requireContext throws when the fragment is not attached; the throw
                            // is caught, so the lines below run either way.
                            requireContext();
                        } catch (Throwable e) {
                            // ignored
                        }
                        ViewPropertyUtils.setImageBitmap(resource.getBitmap(), headerImage);
                        // The album background is revealed only once the cover bitmap is ready.
                        ViewPropertyUtils.setVisibility(View.VISIBLE, albumBgView);
                        if (DeviceUtil2.isVerticalLayout()) {
                            applyBlurBackground(resource.getBitmap());
                        }
                    }
                });
    }

    /**
     * 模糊效果
     */
    private void applyBlurBackground(Bitmap source) {
        // Returns early in the horizontal layout, where this view was never looked up.
        if (headerBgImage == null) {
            return;
        }

        // Uses the native stack blur with radius 30 first; if it returns null the Java
        // implementation blurs the same source with the same radius.
        Bitmap result = NativeBlurProcess.blur(source, 30);
        if (result == null) {
            result = new JavaBlurProcess().blur(source, 30.0F);
        }
        ViewPropertyUtils.setImageBitmap(result, headerBgImage);
    }

    /**
     * Cross-fades the header as the app bar collapses: for offset 0.25 the header content alpha
     * becomes 0.75 and the title alpha 0.25, so the two swap as the offset goes from 0 to 1.
     */
    private class OffsetAlphaListener extends AppBarOffsetListener {

        @Override
        public void onOffsetPercentChanged(int verticalOffset, int range, float offset) {
            if (rootLayout != null) rootLayout.setAlpha(1f - offset);
            if (titleView != null) titleView.setAlpha(offset);
        }
    }

    /**
     * Runs once for each charge info callback and then binds the header, so header content appears
     * together with the pages.
     */
    private void setupViewPager() {
        headerHelper.showContent();
        tabTitles = new ArrayList<>();
        tabTitles.add("节目");
        // Tab titles must stay in the same order as createPageFragments: the first tab is the
        // chapter list, the second the related books list.
        tabTitles.add("相似推荐");
        // The indicator text size is a dimension in pixels, truncated to an int.
        IndicatorConfig style = IndicatorConfigFactory.create(getContext(), tabTitles, (int) getResources().getDimension(R.dimen.x28));
        indicator.setConfig(style);
        indicator.setVisibility(View.VISIBLE);
        TagPagerAdapter adapter = new TagPagerAdapter(getChildFragmentManager(), createPageFragments());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With two pages the offscreen limit is 2, which keeps both page fragments alive when
        // switching tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        indicator.bindViewPager(viewPager);
        // Collect state is requested again here, so the collect icon is refreshed once more after
        // the pager is built.
        presenter.requestCollectState(bookBean);
        bindBookInfo();
    }

    private List<BaseChildFragment> createPageFragments() {
        List<BaseChildFragment> fragments = new ArrayList<>();

        BookChapterFragment episodePage = new BookChapterFragment();
        String title = SourceType.makeNoEmptyStr(bookBean.mName);
        // Each page's source path is the page path with the book name appended as a child.
        Bundle bundle = BaseChildFragment.createArguments(title, SourceType.makeSourceTypeWithRoot(getPagePath()).appendChild(title));
        bundle.putParcelable("bookBean", bookBean);
        bundle.putSerializable("bookChargeInfo", chargeInfo);
        // The chapter page receives the book, the charge info (possibly null) and a download flag
        // set to true; the related books page below receives only the book.
        bundle.putSerializable("isDownload", Boolean.TRUE);
        episodePage.setArguments(bundle);
        fragments.add(episodePage);


        BookListFragment relateAlbumListPage = new BookListFragment();
        String title2 = SourceType.makeNoEmptyStr(bookBean.mName);
        Bundle bundle2 = BaseChildFragment.createArguments(title2, SourceType.makeSourceTypeWithRoot(getPagePath()).appendChild(title2));
        bundle2.putParcelable("bookBean", bookBean);
        relateAlbumListPage.setArguments(bundle2);
        fragments.add(relateAlbumListPage);

        return fragments;
    }


    @Override
    public void onDataEmpty() {
        headerHelper.showEmpty();
    }


    /**
     * A failed charge request hides pay info but still builds the pages, so the album stays usable
     * without charge data.
     */
    @Override
    public void onChargeInfoFailed(int errorType) {
        payInfoLayout.setVisibility(View.GONE);
        setupViewPager();
    }

    @Override
    public void onRetry() {
        // onBookInfoLoaded only stores the returned bean; it does not rebind the header or rebuild
        // the pages.
        if (bookBean != null) {
            presenter.requestBookInfo(bookBean);
        }
    }

    @Override
    public void onLoadFailed(int state) {
    }

    @Override
    public AlbumDetailPresenter createPresenter() {
        return new AlbumDetailPresenter();
    }

    @Override
    public void applySkin(boolean isDeep) {
        super.applySkin(isDeep);
        // The collect icon is refreshed first because its drawable and colours depend on the
        // current skin.
        refreshCollectIcon();
        if (isDeep) {
            ViewPropertyUtils.setBackgroundColor(SkinManager.getInstance().getColor(R.color.deep_background), contentView);
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.deep_text_c1), backIcon, nameText);
            // In the vertical layout the skin colours the header background view; in the
            // horizontal layout it sets a rounded background drawable on the root layout instead.
            if (DeviceUtil2.isVerticalLayout()) {
                ViewPropertyUtils.setBackgroundColor(SkinManager.getInstance().getColor(R.color.background_color_detailpage), headerBgView);
            } else {
                ViewPropertyUtils.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.shape_bg_top_right_deep), rootLayout);
            }
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.deep_text_c3), artistText, moreArtistIcon);
        } else {
            ViewPropertyUtils.setBackgroundColor(SkinManager.getInstance().getColor(R.color.main_background_color), contentView);
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.shallow_text_c1), backIcon, nameText);
            if (DeviceUtil2.isVerticalLayout()) {
                ViewPropertyUtils.setBackgroundColor(SkinManager.getInstance().getColor(R.color.shallow_background_color_detailpage), headerBgView);
            } else {
                ViewPropertyUtils.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.shape_bg_top_right), rootLayout);
            }
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.shallow_text_c3), artistText, moreArtistIcon);
        }
        descText.applySkin(isDeep);
        // The indicator may still be null here when applySkin is called from the superclass during
        // the super.applySkin path.
        if (indicator != null) indicator.refresh();
    }

    /**
     * 刷新收藏图标
     */
    public void refreshCollectIcon() {
        // collectView is an ImageView in the vertical layout and an IconFontTextView in the
        // horizontal one, so each cast follows the layout check.
        if (isCollected) {
            if (DeviceUtil2.isVerticalLayout()) {
                ((ImageView) collectView).setImageDrawable(SkinManager.getInstance().getDrawable(SkinManager.getInstance().isDeepSkin() ? R.drawable.list_collect_deep : R.drawable.list_collect));
            } else {
                ((IconFontTextView) collectView).setText(getResources().getString(R.string.collected));
                ((IconFontTextView) collectView).setTextColor(getResources().getColor(R.color.unfavorite));
            }
        } else {
            if (DeviceUtil2.isVerticalLayout()) {
                ((ImageView) collectView).setImageDrawable(SkinManager.getInstance().getDrawable(SkinManager.getInstance().isDeepSkin() ? R.drawable.list_uncollect_deep : R.drawable.list_uncollect));
            } else {
                ((IconFontTextView) collectView).setText(getResources().getString(R.string.lyric_like));
                // Only the uncollected text follows the skin colour; the collected text always
                // uses the fixed unfavorite colour.
                if (SkinManager.getInstance().isDeepSkin()) {
                    ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.deep_text_c1), (IconFontTextView) collectView);
                } else {
                    ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.shallow_text_c1), (IconFontTextView) collectView);
                }
            }
        }
    }

    @Override
    public void onBookInfoLoaded(BookBean bookBean) {
        this.bookBean = bookBean;
    }

    @Override
    public void onChargeInfoLoaded(BookChargeInfo chargeInfo) {
        this.chargeInfo = chargeInfo;
        if (chargeInfo != null) {
            // Only a VIP book shows the purchase button and pay area; a non-VIP book or null info
            // hides the pay area, and in both cases the pager is built next.
            if (chargeInfo.isVIP) {
                svipButton.setVisibility(View.VISIBLE);
                payInfoLayout.setVisibility(View.VISIBLE);
            } else {
                payInfoLayout.setVisibility(View.GONE);
            }
        } else {
            payInfoLayout.setVisibility(View.GONE);
        }
        setupViewPager();
    }

    @Override
    public void onCollectStateLoaded(boolean isCollected) {
        this.isCollected = isCollected;
        refreshCollectIcon();
        // The gate reopens only after the icon reflects the loaded state, so the next tap acts on
        // up-to-date state.
        collectEnabled = true;
    }

    /**
     * Whether collecting or cancelling succeeds or fails, the current state is requested again
     * rather than taken from the result flag.
     */
    private CollectObserverAdapter collectListener = new CollectObserverAdapter() {
        @Override
        public void onCollectResult(boolean isSuccess, String bookJson, String msg) {
            super.onCollectResult(isSuccess, bookJson, msg);
            presenter.requestCollectState(bookBean);
        }

        @Override
        public void onCancelCollectResult(boolean isSuccess, String errorNo, int type) {
            super.onCancelCollectResult(isSuccess, errorNo, type);
            presenter.requestCollectState(bookBean);
        }
    };


    DownloadBookListener downloadListener = new DownloadBookListener() {
        @Override
        public void onBookDownloadChanged(BookBean book, boolean hasDownload) {
            // Download changes drive the same flag and icon as collecting. The flags and icon are
            // updated only when the event's book id matches this page's book.
            if (bookBean != null && bookBean.mBookId == book.mBookId) {
                collectEnabled = true;
                isCollected = hasDownload;
                refreshCollectIcon();
            }
            // This notification goes out for every download change, whether or not the book
            // matches this page, with a null book and the received download flag.
            EventCenter.getInstance().syncNotify(EventKeys.OBSERVER_BOOK_DOWNLOAD_STATE, new EventCenter.Caller<BookDownloadStateObserver>() {
                @Override
                public void call() {
                    ob.onDownloadStateChanged(null, hasDownload);
                }
            });
        }

        @Override
        public void onDownloadListChanged() {
        }
    };
}
