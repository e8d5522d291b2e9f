/*
 * Shows the detail page for one audiobook album: the cover, a blurred header in the vertical
 * layout, the artist, the description, rank and category labels, a VIP badge, a collect toggle,
 * and two tabs for chapters and similar books. onViewCreated asks AlbumDetailPresenter for the
 * book info, the collect state and the charge info, and the presenter answers through the
 * AlbumDetailView and ChargeInfoCallback methods here. The tabs are built only after both book
 * info and a charge-info result (success or failure) have arrived, which hasBook and hasChargeInfo
 * track. Collect, user-info and VIP-state observers are attached in onCreate and detached in
 * onDestroy, and they keep the collect icon and VIP badge in step with changes made elsewhere.
 * Most methods first check a SwordSwitches bit, and SwordProxy can then handle the call and make
 * it return early.
 */
package cn.zenrevik.tingshu.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import event.EventKeys;

import cn.zenrevik.base.imageloader.glide.KwRequestOptions;
import cn.zenrevik.base.imageloader.glide.KwTarget;
import cn.zenrevik.base.imageloader.glide.KwTransition;
import cn.zenrevik.base.uilib.AutoSplitTextView;
import cn.zenrevik.base.uilib.IconFontTextView;
import cn.zenrevik.base.uilib.ScrollExpandTextView;
import cn.zenrevik.base.util.DeviceUtil2;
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
import cn.zenrevik.base.util.NavigationUtil;
import cn.zenrevik.kwmusiccar.util.ToastUtil;
import cn.zenrevik.kwmusiccar.util.UserVipUtil;
import cn.zenrevik.mod.skin.SkinManager;
import cn.zenrevik.mod.userinfo.UserInfoManager;
import cn.zenrevik.mvp.presenter.AlbumDetailPresenter;
import cn.zenrevik.statistics.SourceType;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.enrique.stackblur.NativeBlurProcess;
import com.enrique.stackblur.JavaBlurProcess;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import v2.LibInitializer;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import imageloader.ActivityLifecycleHelper;
import cn.zenrevik.base.imageloader.glide.RoundedCornerTransform;

import tabindicator.IndicatorConfig;
import tabindicator.IndicatorConfigFactory;

import listener.BookCollectListener;


import event.EventCenter;
import event.EventKeys;

import mvpview.AlbumDetailView;
import mvpview.ChargeInfoCallback;

import observer.VipStateObserver;

import userobserver.SimpleUserInfoObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑详情页 fragment
 */
public class TingShuAlbumDetailFragment
        extends BaseFragment<AlbumDetailView, AlbumDetailPresenter>
        implements AlbumDetailView, AlbumHeaderHelper.StateListener, ChargeInfoCallback {

    /**
     * Starts as the navigation argument and is replaced by the fuller bean delivered to
     * onBookInfoLoaded. The rank, description and collect handlers, the tab builders and the
     * observers all read it.
     */
    private BookBean bookBean;
    private IconFontTextView backIcon;
    private ImageView headerImage;
    private ImageView artistImage;
    private ImageView svipButton;
    private ImageView headerBlurImage;
    private AutoSplitTextView nameText;
    private AutoSplitTextView artistText;
    private ScrollExpandTextView descText;
    private RelativeLayout payInfoLayout;
    private RelativeLayout rankLayout;
    private IconFontTextView moreArtistIcon;
    private View coordinatorLayout;
    private View contentLayout;
    private RelativeLayout rootLayout;

    private NavController navController;

    /**
     * Collect state of the shown book, which updateCollectIcon draws. It is set from presenter
     * results and from collect events for the same book id.
     */
    private boolean collected;

    /**
     * Stays false until a collect state is known. A tap clears it before asking for a change, so a
     * second tap while that request is pending only shows a toast instead of sending a duplicate
     * request.
     */
    private boolean collectReady;
    /**
     * hasBook and hasChargeInfo are the two gates of setupTabs, and neither is ever reset.
     * Example: book info arrives first, so hasBook is true, hasChargeInfo is false and setupTabs
     * returns. When the charge result arrives, both are true and the tabs are built.
     */
    private boolean hasBook;
    private boolean hasChargeInfo;

    /**
     * Switches the page between its loading, content, error, network-error and empty states. It is
     * created in initViews, so any presenter callback that uses it must come after onViewCreated.
     */
    private AlbumHeaderHelper loadingHelper;
    private View collectView;
    private ViewPager viewPager;
    private KwIndicator indicator;
    private List<String> tabTitles;

    /**
     * coverOptions rounds the album cover's corners; loadingOptions center-crops the artist avatar
     * and then crops it to a circle. Both show loading drawables as placeholder and on error.
     */
    private KwRequestOptions coverOptions;
    private KwRequestOptions loadingOptions;

    private TextView rankText;
    private TextView rankInfoText;

    private TextView typeText;

    /**
     * Kept after loading so the chapter tab can receive it and the VIP badge can be checked again
     * when the VIP state changes.
     */
    private BookChargeInfo chargeInfo;

    /**
     * appBarLayout, titleText and headerBgView are looked up only in the vertical layout and stay
     * null in the other one.
     */
    private AppBarLayout appBarLayout;
    private View titleText;
    private View headerBgView;

    private View albumBgView;

    static {
        LibInitializer.init("", "");
    }

    /**
     * Picks the vertical or horizontal layout resource before the view exists and builds both
     * image request option sets once for this fragment instance.
     */
    public TingShuAlbumDetailFragment() {
        if (DeviceUtil2.isVerticalLayout()) {
            setContentLayoutRes(R.layout.tingshu_fragment_album_music_ver);
        } else {
            setContentLayoutRes(R.layout.tingshu_fragment_album_music);
        }

        loadingOptions = ActivityLifecycleHelper.requestOptions().placeholder(R.drawable.lyric_cover_loading_circle).error(R.drawable.lyric_cover_loading_circle)
                .transforms(new CenterCrop(), new CircleCrop());
        // Corner radius for the cover, read as a pixel offset from the x12 dimension.
        int dim = KwApp.getInstance().getResources().getDimensionPixelOffset(R.dimen.x12);
        coverOptions = ActivityLifecycleHelper.requestOptions().placeholder(R.drawable.lyric_cover_loading).error(R.drawable.lyric_cover_loading)
                .transform(new RoundedCornerTransform(KwApp.getInstance(), dim));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[99] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(savedInstanceState, this, 798).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        navController = NavHostFragment.findNavController(this);

        EventCenter.getInstance().attach(EventKeys.OBSERVER_COLLECT, bookListener);
        EventCenter.getInstance().attach(EventKeys.USER_INFO, eventListener);
        EventCenter.getInstance().attach(EventKeys.VIP_STATE, pageListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[100] >> 6 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{view, savedInstanceState}, this, 807).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The book comes from the navigation arguments. initViews must run before the presenter
        // requests, because it creates loadingHelper and attaches this fragment as the presenter's
        // view, and the callbacks depend on both.
        bookBean = TingShuAlbumDetailFragmentArgs.fromBundle(getArguments()).getBookBean();
        initViews(view);
        // With no book in the arguments no request is made, and the page keeps whatever state
        // AlbumHeaderHelper starts in.
        if (bookBean != null) {
            presenter.requestBookInfo(bookBean);
            presenter.requestCollectState(bookBean);
            presenter.requestChargeInfo(bookBean.mBookId);
        }
    }

    @Override
    public void onBookInfoLoaded(BookBean bb) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[106] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(bb, this, 854).isSupported) {
            return;
        }
        bookBean = bb;
        hasBook = true;
        bindBookInfo();
        setupTabs();
    }

    @Override
    public void onChargeInfoLoaded(BookChargeInfo bi) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[110] >> 2 & 1) > 0 && SwordProxy.proxyOneArg(bi, this, 883).isSupported) {
            return;
        }
        chargeInfo = bi;
        updateVipBadge(chargeInfo);
        hasChargeInfo = true;
        setupTabs();
    }

    @Override
    public void onChargeInfoFailed(int errCode) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[108] >> 2 & 1) > 0 && SwordProxy.proxyOneArg(errCode, this, 867).isSupported) {
            return;
        }
        payInfoLayout.setVisibility(View.GONE);
        ToastUtil.show("");
        // A failed charge query still lets the page show, without the VIP badge.
        hasChargeInfo = true;
        setupTabs();
    }

    @Override
    public void onLoadFailed(int errCode) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[107] >> 2 & 1) > 0 && SwordProxy.proxyOneArg(errCode, this, 859).isSupported) {
            return;
        }
        if (errCode != 30000) {
            loadingHelper.showError();
        } else {
            loadingHelper.showNetError();
        }
    }

    @Override
    public void onRetry() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[111] >> 4 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 893).isSupported) return;
        if (bookBean != null) {
            presenter.requestBookInfo(bookBean);
        }
    }

    @Override
    public void applySkin(boolean deep) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[109] >> 4 & 1) > 0 && SwordProxy.proxyOneArg(deep, this, 877).isSupported) return;
        super.applySkin(deep);

        updateCollectIcon();
        if (deep) {
            ViewPropertyUtils.setBackgroundColor(SkinManager.getInstance().getColor(R.color.deep_background),
                    coordinatorLayout, contentLayout);
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.deep_text_c1),
                    backIcon, nameText);
            if (DeviceUtil2.isVerticalLayout()) {
                ViewPropertyUtils.setBackgroundColor(SkinManager.getInstance().getColor(R.color.background_color_detailpage),
                        headerBgView);
            } else {
                ViewPropertyUtils.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.shape_bg_top_right_deep), rootLayout);
            }
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.deep_text_c3),
                    artistText, moreArtistIcon);
        } else {
            ViewPropertyUtils.setBackgroundColor(SkinManager.getInstance().getColor(R.color.main_background_color),
                    coordinatorLayout, contentLayout);
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.shallow_text_c1),
                    backIcon, nameText);
            if (DeviceUtil2.isVerticalLayout()) {
                ViewPropertyUtils.setBackgroundColor(SkinManager.getInstance().getColor(R.color.shallow_background_color_detailpage),
                        headerBgView);
            } else {
                ViewPropertyUtils.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.shape_bg_top_right), rootLayout);
            }
            ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.shallow_text_c3),
                    artistText, moreArtistIcon);
        }
        descText.applySkin(deep);
        if (indicator != null) {
            indicator.refresh();
        }
    }

    /**
     * Looks up every view, wires the click handlers and applies the current skin last. That order
     * matters, because applySkin touches views such as headerBgView and descText, which must
     * already be found.
     */
    private void initViews(View view) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[102] >> 1 & 1) > 0 && SwordProxy.proxyOneArg(view, this, 818).isSupported) {
            return;
        }
        loadingHelper = new AlbumHeaderHelper(view, this);

        presenter.attachView(this);

        // Only the horizontal layout has a title bar; the vertical layout shows its title in
        // titleText inside the collapsing app bar.
        if (!DeviceUtil2.isVerticalLayout()) {
            setupTitleBar(view);
            getTitleBar().setTitle(getTitle());
        }

        rankLayout = view.findViewById(R.id.rl_rank);
        LinearLayout rl_rank = view.findViewById(R.id.ll_rank);
        rankText = view.findViewById(R.id.text_rank);
        rankInfoText = view.findViewById(R.id.text_rankinfo);
        typeText = view.findViewById(R.id.text_type);
        payInfoLayout = view.findViewById(R.id.rl_pay_info);
        svipButton = view.findViewById(R.id.img_tingshu_svip_btn);
        TextView payInfoText = view.findViewById(R.id.img_pay_not_vip);
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.viewpager);
        moreArtistIcon = view.findViewById(R.id.iv_more_artist);
        coordinatorLayout = view.findViewById(R.id.coordinatorLayout);
        contentLayout = view.findViewById(R.id.rl_content);
        rootLayout = view.findViewById(R.id.rl);
        backIcon = view.findViewById(R.id.tv_icon_back);
        albumBgView = view.findViewById(R.id.album_bg);
        headerImage = view.findViewById(R.id.img_head);
        artistImage = view.findViewById(R.id.img_artist);
        nameText = view.findViewById(R.id.text_name);
        // The more-artist icon is always hidden here, although applySkin still colours it.
        ViewPropertyUtils.setVisibility(View.GONE, moreArtistIcon);
        nameText.setMovementMethod(ScrollingMovementMethod.getInstance());
        artistText = view.findViewById(R.id.text_artist);
        descText = view.findViewById(R.id.text_desc);

        svipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && (switches1[98] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(v, this, 790).isSupported)
                    return;
                MainActivity mainActivity = MainActivity.getInstance();
                NavigationUtil.openBookVip(mainActivity, false);
            }
        });

        // The expand action opens a text dialog with the full description. Its title is the first
        // artist's name, or null when the book has no artists.
        descText.setOnExpandClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && (switches1[105] >> 0 & 1) > 0 && SwordProxy.proxyOneArg(v, this, 841).isSupported)
                    return;
                List<ArtistBean> artistList = bookBean.artistBeans;
                ConfirmDialogUtil.showTextDialog(getContext(), artistList != null && artistList.size() > 0 ? artistList.get(0).name : null, bookBean.desc,
                        getString(R.string.dialog_close), null);
            }
        });

        rankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && (switches1[95] >> 7 & 1) > 0 && SwordProxy.proxyOneArg(v, this, 768).isSupported)
                    return;
                // Single-top launch together with an inclusive pop up to tsRankingFragment removes
                // any ranking page already on the back stack, so repeated trips between the
                // ranking and this page do not pile up copies.
                NavOptions navOptions = new NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .setPopUpTo(R.id.tsRankingFragment, true)
                        .build();
                String title = SourceType.makeNoEmptyStr(KwApp.getInstance().getResources().getString(R.string.ts_rank));
                Bundle args = BaseChildFragment.createArguments(title, SourceType.makeSourceTypeWithRoot(getPagePath()).appendChild(title));
                // The book's rankId and rankChildId are passed as "index" and "selecttabid", so
                // the ranking page opens on this book's list and sub-tab.
                args.putInt("index", bookBean.rankId);
                args.putInt("selecttabid", bookBean.rankChildId);
                NavigationUtil.navigate(navController, R.id.action_tingShuAlbumDetailFragment_to_tsRankFragment, args,
                        navOptions, R.id.tingShuAlbumDetailFragment);
            }
        });

        LinearLayout artistLayout = view.findViewById(R.id.ll_artist);
        collectView = view.findViewById(R.id.iv_collect);
        collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && (switches1[107] >> 0 & 1) > 0 && SwordProxy.proxyOneArg(v, this, 857).isSupported)
                    return;
                // Checks run in order: network first, then login (which shows a login dialog
                // through MainActivity when available), then whether a collect state is known.
                // Only when all three pass does presenter.changeCollectState run.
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
                if (collectReady) {
                    collectReady = false;
                    presenter.changeCollectState(bookBean);
                } else {
                    ToastUtil.show(getString(R.string.search_collect_status));
                }
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && (switches1[95] >> 0 & 1) > 0 && SwordProxy.proxyOneArg(v, this, 761).isSupported)
                    return;
                navController.popBackStack();
            }
        });

        // The vertical layout adds a collapsing header. The fade listener cross-fades the header
        // content with the title, the title starts as the book name from the arguments, and the
        // blur image gets a skin-dependent default background until the real blur is set.
        if (DeviceUtil2.isVerticalLayout()) {
            appBarLayout = view.findViewById(R.id.appbar);
            appBarLayout.addOnOffsetChangedListener(new AppBarFadeListener());
            titleText = view.findViewById(R.id.text_title);
            headerBgView = view.findViewById(R.id.header_bg);

            if (bookBean != null) {
                ((TextView) titleText).setText(bookBean.mName);
            }
            headerBlurImage = view.findViewById(R.id.iv_header_bg);
            headerBlurImage.setBackgroundResource(SkinManager.getInstance().isDeepSkin() ?
                    R.drawable.music_list_header_bg_deep : R.drawable.music_list_header_bg);
        }

        applySkin(SkinManager.getInstance().isDeepSkin());
    }

    /**
     * Requires a non-null bookBean. Only the first artist is shown, and if the list is null or
     * empty the artist views keep their previous content.
     */
    private void bindBookInfo() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[103] >> 4 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 829).isSupported) return;

        List<ArtistBean> artistList = bookBean.artistBeans;
        if (artistList != null && artistList.size() > 0) {
            ArtistBean artistBean = artistList.get(0);
            artistText.setText(artistBean.name);
            ActivityLifecycleHelper.with(this).load(artistBean.coverImg).apply(loadingOptions).into(artistImage);
        }
        nameText.setText(bookBean.mName);
        descText.setContent(bookBean.desc);
        // The cover is loaded as a BitmapDrawable into a custom target rather than straight into
        // the ImageView, so that the raw Bitmap can be reused for the blurred header.
        ActivityLifecycleHelper.with(this).as(BitmapDrawable.class).load(bookBean.mImgUrl).apply(coverOptions).into(new KwTarget<BitmapDrawable>() {
            @Override
            public void onResourceReady(@NonNull BitmapDrawable resource, @Nullable KwTransition transition) {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && (switches1[84] >> 4 & 1) > 0
                        && SwordProxy.proxyMoreArgs(new Object[]{resource, transition}, this, 677).isSupported)
                    return;
                try {
                    requireContext();
                } catch (Throwable e) {
                    // the cover is still applied when the fragment is detached
                }
                ViewPropertyUtils.setImageBitmap(resource.getBitmap(), headerImage);
                ViewPropertyUtils.setVisibility(View.VISIBLE, albumBgView);

                if (DeviceUtil2.isVerticalLayout()) {
                    blurBackground(resource.getBitmap());
                }
            }
        });
        // An empty or null rankInfo hides both the clickable rank row and the rank label;
        // otherwise both are shown with the rank text.
        if (TextUtils.isEmpty(bookBean.rankInfo)) {
            rankLayout.setVisibility(View.GONE);
            rankText.setVisibility(View.GONE);
        } else {
            rankLayout.setVisibility(View.VISIBLE);
            rankInfoText.setText(bookBean.rankInfo);
            rankText.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bookBean.tpCy)) {
            typeText.setVisibility(View.GONE);
        } else {
            typeText.setVisibility(View.VISIBLE);
            typeText.setText(bookBean.tpCy);
        }
    }

    /**
     * Blurs with radius 30 using the native implementation and falls back to the Java
     * implementation when the native one returns null. It returns at once when headerBlurImage is
     * null, which is the case in the horizontal layout.
     */
    private void blurBackground(Bitmap bitmap) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[111] >> 7 & 1) > 0 && SwordProxy.proxyOneArg(bitmap, this, 896).isSupported)
            return;
        if (headerBlurImage == null) return;
        Bitmap res = NativeBlurProcess.blur(bitmap, 30);
        if (res == null) {
            res = new JavaBlurProcess().blur(bitmap, 30.0F);
        }
        ViewPropertyUtils.setImageBitmap(res, headerBlurImage);
    }

    /**
     * The badge shows only when the charge info exists, marks the book as VIP and UserVipUtil
     * reports that the user needs an upgrade. Every other case, including null, hides it.
     */
    private void updateVipBadge(BookChargeInfo bi) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[110] >> 6 & 1) > 0 && SwordProxy.proxyOneArg(bi, this, 887).isSupported)
            return;
        if (bi != null) {
            if (bi.isVIP && UserVipUtil.getInstance().needsVipUpgrade()) {
                payInfoLayout.setVisibility(View.VISIBLE);
            } else {
                payInfoLayout.setVisibility(View.GONE);
            }
        } else {
            payInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only when both the book and a charge result are present. It switches to the content
     * state, builds the two fixed tabs with matching titles, and then asks again for the collect
     * state. Each call that passes the gate makes a new adapter and adds another page-change
     * listener.
     */
    private void setupTabs() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[104] >> 3 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 836).isSupported) return;

        if (!hasBook || !hasChargeInfo) {
            return;
        }

        loadingHelper.showContent();

        tabTitles = new ArrayList<>();
        tabTitles.add("节目");
        tabTitles.add("相似推荐");

        IndicatorConfig indicatorLayoutStyle = IndicatorConfigFactory.create(getContext(), tabTitles,
                (int) getResources().getDimension(R.dimen.x28));
        indicator.setConfig(indicatorLayoutStyle);
        indicator.setVisibility(View.VISIBLE);

        TagPagerAdapter pagerAdapter = new TagPagerAdapter(getChildFragmentManager(), createTabFragments());
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && (switches1[93] >> 4 & 1) > 0 && SwordProxy.proxyOneArg(position, this, 749).isSupported)
                    return;
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The limit equals the tab count (two), so both child fragments stay alive while the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        indicator.bindViewPager(viewPager);

        presenter.requestCollectState(bookBean);
    }

    /**
     * Builds the two tab pages in the same order as tabTitles. The chapter page gets the book, the
     * charge info and isDownload=false; the similar-books page gets only the book. Both source
     * titles come from the book name through makeNoEmptyStr. When the proxy handles the call, its
     * result list is returned instead.
     */
    private List<BaseChildFragment> createTabFragments() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[104] >> 7 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 840);
            if (proxyResult.isSupported) {
                return (List<BaseChildFragment>) proxyResult.result;
            }
        }
        List<BaseChildFragment> result = new ArrayList<>();

        BookChapterFragment bokChapterFrag = new BookChapterFragment();
        String bookChapterTitle = SourceType.makeNoEmptyStr(bookBean.mName);
        Bundle args = BaseChildFragment.createArguments(bookChapterTitle, SourceType.makeSourceTypeWithRoot(getPagePath()).appendChild(bookChapterTitle));
        args.putParcelable("bookBean", bookBean);
        args.putSerializable("bookChargeInfo", chargeInfo);
        args.putSerializable("isDownload", false);
        bokChapterFrag.setArguments(args);
        result.add(bokChapterFrag);

        BookListFragment bookListFragment = new BookListFragment();
        String bookListTitle = SourceType.makeNoEmptyStr(bookBean.mName);
        Bundle listArgs = BaseChildFragment.createArguments(bookListTitle, SourceType.makeSourceTypeWithRoot(getPagePath()).appendChild(bookListTitle));
        listArgs.putParcelable("bookBean", bookBean);
        bookListFragment.setArguments(listArgs);
        result.add(bookListFragment);
        return result;
    }

    /**
     * collectView is an ImageView in the vertical layout and an IconFontTextView in the horizontal
     * one, so each cast here must match the layout chosen in the constructor. Vertical uses
     * skin-specific drawables, and horizontal changes the icon-font text and colour.
     */
    public void updateCollectIcon() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[108] >> 4 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 869).isSupported)
            return;
        if (collected) {
            if (DeviceUtil2.isVerticalLayout()) {
                ((ImageView)collectView).setImageDrawable(
                        SkinManager.getInstance().getDrawable(SkinManager.getInstance().isDeepSkin() ?
                                R.drawable .list_collect_deep: R.drawable .list_collect)
                );
            } else {
                ((IconFontTextView) collectView).setText(getResources().getString(R.string.collected));
                ((IconFontTextView) collectView).setTextColor(getResources().getColor(R.color.unfavorite));
            }
        } else {
            if (DeviceUtil2.isVerticalLayout()) {
                ((ImageView)collectView).setImageDrawable(
                        SkinManager.getInstance().getDrawable(SkinManager.getInstance().isDeepSkin() ?
                                R.drawable .list_uncollect_deep: R.drawable .list_uncollect)
                );
            } else {
                ((IconFontTextView) collectView).setText(getResources().getString(R.string.lyric_like));
                if (SkinManager.getInstance().isDeepSkin()) {
                    ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.deep_text_c1),
                            (IconFontTextView) collectView);
                } else {
                    ViewPropertyUtils.setTextColor(SkinManager.getInstance().getColor(R.color.shallow_text_c1),
                            (IconFontTextView) collectView);
                }
            }
        }
    }

    @Override
    public void onCollectStateLoaded(boolean collected) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[106] >> 3 & 1) > 0 && SwordProxy.proxyOneArg(collected, this, 852).isSupported)
            return;
        this.collected = collected;
        updateCollectIcon();
        collectReady = true;
    }

    @Override
    public void onDataEmpty() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[107] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 862).isSupported)
            return;
        loadingHelper.showEmpty();
    }

    /**
     * Cross-fades the header content and the collapsed title as the app bar scrolls. Example:
     * offsetPer 0.25 gives rootLayout an alpha of 0.75 and titleText an alpha of 0.25.
     */
    private class AppBarFadeListener extends AppBarOffsetListener {

        @Override
        public void onOffsetPercentChanged(int offset, int scrollRange, float offsetPer) {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[89] >> 5 & 1) > 0
                    && SwordProxy.proxyMoreArgs(new Object[]{offset, scrollRange, offsetPer}, this, 718).isSupported)
                return;
            if (rootLayout != null) {
                rootLayout.setAlpha(1.0f - offsetPer);
            }
            if (titleText != null) {
                titleText.setAlpha(offsetPer);
            }
        }
    }

    /**
     * When the VIP state changes, re-checks the badge against the stored charge info. Nothing
     * happens before charge info has loaded.
     */
    VipStateObserver pageListener = new VipStateObserver() {
        @Override
        public void onVipTypeChanged(int type) {
        }

        @Override
        public void onVipStateChanged() {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[98] >> 3 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 788).isSupported)
                return;
            if (chargeInfo != null) {
                updateVipBadge(chargeInfo);
            }
        }
    };

    @Override
    public void onDestroyView() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[101] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 814).isSupported)
            return;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[100] >> 1 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 802).isSupported)
            return;
        super.onDestroy();
        EventCenter.getInstance().detach(EventKeys.VIP_STATE, pageListener);
        EventCenter.getInstance().detach(EventKeys.OBSERVER_COLLECT, bookListener);
        EventCenter.getInstance().detach(EventKeys.USER_INFO, eventListener);
    }

    @Override
    public AlbumDetailPresenter createPresenter() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[105] >> 7 & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 848);
            if (proxyResult.isSupported) {
                return (AlbumDetailPresenter) proxyResult.result;
            }
        }
        return new AlbumDetailPresenter();
    }

    /**
     * Receives collect changes from anywhere in the app. A change for the shown book id updates
     * the local state and icon and makes the toggle usable again. Every change is then forwarded
     * asynchronously on BOOK_COLLECT, with a null book and the new state.
     */
    BookCollectListener bookListener = new BookCollectListener() {

        @Override
        public void onCollectListUpdated() {
        }

        @Override
        public void onCollectChanged(final BookBean bb, final boolean cld) {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[108] >> 7 & 1) > 0
                    && SwordProxy.proxyMoreArgs(new Object[]{bb, cld}, this, 872).isSupported)
                return;
            if (bookBean != null && bookBean.mBookId == bb.mBookId) {
                collectReady = true;
                collected = cld;
                updateCollectIcon();
            }

            EventCenter.getInstance().asyncNotify(EventKeys.BOOK_COLLECT, new EventCenter.Caller<BookCollectListener>() {
                @Override
                public void call() {
                    byte[] switches11 = SwordSwitches.switches1;
                    if (switches11 != null && (switches11[108] >> 5 & 1) > 0
                            && SwordProxy.proxyOneArg(null, this, 870).isSupported)
                        return;
                    ((BookCollectListener) ob).onCollectChanged(null, cld);
                }
            });
        }
    };

    /**
     * Either login-state callback asks the presenter for the collect state again, because whether
     * a book is collected depends on the signed-in user.
     */
    private SimpleUserInfoObserver eventListener = new SimpleUserInfoObserver() {
        @Override
        public void onLoginStateChanged(boolean isAutoLogin, String source, int errorCode) {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[76] >> 6 & 1) > 0
                    && SwordProxy.proxyMoreArgs(new Object[]{isAutoLogin, source, errorCode}, this, 615).isSupported)
                return;
            super.onLoginStateChanged(isAutoLogin, source, errorCode);
            presenter.requestCollectState(bookBean);
        }

        @Override
        public void onLoginStateChanged(boolean isAutoLogin, String source, String errorMsg) {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && (switches1[76] >> 4 & 1) > 0
                    && SwordProxy.proxyMoreArgs(new Object[]{isAutoLogin, source, errorMsg}, this, 613).isSupported)
                return;
            super.onLoginStateChanged(isAutoLogin, source, errorMsg);
            presenter.requestCollectState(bookBean);
        }

    };
}
