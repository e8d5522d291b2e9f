/*
 * Shows a list of sound scenes and opens a scene's sub-page when the user taps it. The constructor
 * picks a vertical or a landscape layout. onViewCreated styles the title bar, wires a RecyclerView
 * to a RelaxAdapter, creates an AlbumHeaderHelper and then asks RelaxPresenter to load the scenes.
 * The presenter answers through showLoading and onSoundSceneLoaded, and the helper's state
 * callback switches between the list and its empty, network-error or error views. onItemClick
 * checks the network, then login or VIP, then audio focus, in that order, before it navigates with
 * the scene and its play/pause drawables.
 */
package cn.zenrevik.kwmusiccar.ui.relax;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import contract.RelaxView;

import cn.zenrevik.base.bean.ApiResult;
import cn.zenrevik.base.bean.KwList;
import cn.zenrevik.base.bean.quku.SoundSceneInfo;
import cn.zenrevik.base.log.sevicelevel.ServiceLevelLogger;
import cn.zenrevik.base.util.NetworkStateUtil;
import cn.zenrevik.base.util.DeviceUtil2;
import cn.zenrevik.base.util.ViewPropertyUtils;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.base.BaseFragment;
import cn.zenrevik.kwmusiccar.ui.dialog.ConfirmDialogUtil;
import cn.zenrevik.kwmusiccar.ui.AlbumHeaderHelper;
import cn.zenrevik.kwmusiccar.ui.view.KwLinearLayoutManager;
import cn.zenrevik.kwmusiccar.util.AudioFocusManager;
import cn.zenrevik.kwmusiccar.util.ToastUtil;
import cn.zenrevik.base.util.NavigationUtil;
import cn.zenrevik.mod.skin.SkinManager;
import cn.zenrevik.mod.userinfo.UserInfoManager;
import cn.zenrevik.mvp.presenter.RelaxPresenter;
import cn.zenrevik.statistics.SourceType;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import cn.zenrevik.kwmusiccar.ui.base.BaseRecyclerAdapter;
import cn.zenrevik.kwmusiccar.ui.base.BaseChildFragment;
import uikit.ViewUtil;

public class RelaxFragment extends BaseFragment<RelaxView, RelaxPresenter> implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener, AlbumHeaderHelper.StateListener, RelaxView {
    /**
     * navigateToRelax combines this base URI with a source type through BaseChildFragment.buildUri
     * to form the navigation URI.
     */
    private static final String FRAGMENT_URI = "content://cn.zenrevik.kwmusiccar.relaxFragment";

    public RelaxFragment() {
        // The layout is chosen once per instance here; DeviceUtil2.isVerticalLayout also decides
        // the list orientation and whether the title bar is set up in onViewCreated.
        setTitleLayoutRes(R.layout.fragment_title);
        if (DeviceUtil2.isVerticalLayout())
            setContentLayoutRes(R.layout.fragment_relax_vertical);
        else
            setContentLayoutRes(R.layout.fragment_relax);
    }

    /**
     * Assigned in onViewCreated and null before that, which is why every callback checks it for
     * null.
     */
    private AlbumHeaderHelper pageHelper;
    private RelaxAdapter relaxAdapter;
    /**
     * Holds the scene list; every state handled by onStateChanged hides it, and only
     * onSoundSceneLoaded shows it again.
     */
    private View relaxContent;


    /**
     * Finds the NavController from the given view and navigates to the URI built from FRAGMENT_URI
     * and the source type.
     */
    public static void navigateToRelax(View view, SourceType sourceType) {
        if (SwordSwitches.switches1 != null
                && ((SwordSwitches.switches1[651] >> 7 & 1) > 0)) {
            SwordProxyResult proxy = SwordProxy.proxyMoreArgs(new Object[]{view, sourceType}, null, 5216);
            if (proxy.isSupported) {
                return;
            }
        }
        String uri = BaseChildFragment.buildUri(FRAGMENT_URI, sourceType);
        NavigationUtil.navigateByUri(Navigation.findNavController(view), Uri.parse(uri));
    }

    @Override
    public RelaxPresenter createPresenter() {
        if (SwordSwitches.switches1 != null
                && ((SwordSwitches.switches1[652] >> 5 & 1) > 0)) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(null, this, 5222);
            if (proxy.isSupported) {
                return (RelaxPresenter) proxy.result;
            }
        }

        // Creates the presenter lazily on the first call and returns the same instance on later
        // calls.
        if (presenter == null)
            presenter = new RelaxPresenter();
        return presenter;
    }

    @Override
    public String getTitle() {
        if (SwordSwitches.switches1 != null
                && ((SwordSwitches.switches1[657] >> 7 & 1) > 0)) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(null, this, 5264);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }

        // Loads the title string once and caches it in the inherited field.
        if (title == null)
            title = getString(R.string.title_relax);
        return title;
    }

    @Override
    public SourceType getSourceType() {
        if (SwordSwitches.switches1 != null
                && ((SwordSwitches.switches1[658] >> 4 & 1) > 0)) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(null, this, 5269);
            if (proxy.isSupported) {
                return (SourceType) proxy.result;
            }
        }

        // Creates the source type once and caches it, so onViewCreated and onItemClick use the
        // same root.
        if (sourceType == null)
            sourceType = createSourceType();
        return sourceType;
    }

    @Override
    public void onStateChanged(int newState) {
        if (SwordSwitches.switches1 != null
                && ((SwordSwitches.switches1[656] >> 6 & 1) > 0)) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(newState, this, 5255);
            if (proxy.isSupported) {
                return;
            }
        }

        // A newState of 2 shows the empty view, 3 shows the network error, and any other value
        // shows the generic error; the list is hidden in each case so it never sits under one of
        // these views.
        switch (newState) {
            case 2:
                ViewUtil.hide(relaxContent);
                if (pageHelper != null) {
                    pageHelper.showEmpty();
                }
                break;
            case 3:
                ViewUtil.hide(relaxContent);
                if (pageHelper != null) {
                    pageHelper.showNetError();
                }
                break;

            default:
                ViewUtil.hide(relaxContent);
                if (pageHelper != null)
                    pageHelper.showError();
        }
    }

    @Override
    public void onClick(View v) {
        if (SwordSwitches.switches1 != null
                && ((SwordSwitches.switches1[654] >> 7 & 1) > 0)) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(v, this, 5240);
            if (proxy.isSupported) {
                return;
            }
        }

        // Only the back button is handled here; clicks on any other view are ignored.
        if (v.getId() == R.id.btn_back) {
            Navigation.findNavController(v).navigateUp();
        }
    }

    @Override
    public void onDestroyView() {
        if (SwordSwitches.switches1 != null
                && ((SwordSwitches.switches1[654] >> 2 & 1) > 0)) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(null, this, 5235);
            if (proxy.isSupported) {
                return;
            }
        }

        super.onDestroyView();
        // Clears the listener so the adapter no longer calls back into this fragment after its
        // view is destroyed.
        if (relaxAdapter != null) {
            relaxAdapter.setOnItemClickListener(null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (SwordSwitches.switches1 != null
                && ((SwordSwitches.switches1[653] >> 2 & 1) > 0)) {
            SwordProxyResult proxy = SwordProxy.proxyMoreArgs(new Object[]{view, savedInstanceState}, this, 5227);
            if (proxy.isSupported) {
                return;
            }
        }

        super.onViewCreated(view, savedInstanceState);

        // The view is attached before loadSoundScenes is called at the end of this method, so the
        // presenter's callbacks have a view to report to.
        getPresenter().attachView(this);

        // The background colour comes from the current skin, not directly from resources.
        ViewPropertyUtils.setBackgroundColor(SkinManager.getInstance().getColor(R.color.relax_bg), getBackgroundViews());
        // Hides the search and top shortcuts that the shared title layout would otherwise show on
        // this page.
        ViewUtil.hide(view.findViewById(R.id.iv_search));
        ViewUtil.hide(view.findViewById(R.id.iv_top_relax));
        ViewUtil.hide(view.findViewById(R.id.iv_top_home));
        int color = getResources().getColor(R.color.white);
        TextView text_title = view.findViewById(R.id.text_title);
        text_title.setTextColor(color);
        text_title.setText(getTitle());
        TextView tv_icon_back = view.findViewById(R.id.btn_back);
        tv_icon_back.setTextColor(color);
        tv_icon_back.setOnClickListener(this);

        relaxContent = view.findViewById(R.id.relax_content);
        RecyclerView rv_relax = view.findViewById(R.id.rv_relax);
        // Vertical layouts scroll the scene list vertically; all other layouts scroll it
        // horizontally.
        rv_relax.setLayoutManager(new KwLinearLayoutManager(getContext(), DeviceUtil2.isVerticalLayout() ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false));
        // The adapter is kept in a field so onSoundSceneLoaded can fill it and onDestroyView can
        // detach the listener.
        rv_relax.setAdapter(relaxAdapter = new RelaxAdapter());
        relaxAdapter.setOnItemClickListener(this);
        // The title bar setup and the statistics page path are applied only in the non-vertical
        // layout.
        if (!DeviceUtil2.isVerticalLayout()) {
            setupTitleBar(view);
            getStatHelper().setPagePath(getSourceType());
        }

        // Created before loading starts so that showLoading finds it; this fragment is passed in
        // as its StateListener.
        pageHelper = new AlbumHeaderHelper(view, this);
        getPresenter().loadSoundScenes();
    }

    @Override
    public void onRetry() {
        if (SwordSwitches.switches1 != null
                && ((SwordSwitches.switches1[657] >> 6 & 1) > 0)) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(null, this, 5263);
            if (proxy.isSupported) {
                return;
            }
        }

        // A retry reloads the whole scene list through the same presenter call used on first
        // display.
        getPresenter().loadSoundScenes();
    }

    @Override
    public void showLoading() {
        if (SwordSwitches.switches1 != null
                && ((SwordSwitches.switches1[656] >> 0 & 1) > 0)) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(null, this, 5249);
            if (proxy.isSupported) {
                return;
            }
        }

        if (pageHelper != null)
            pageHelper.showLoading();
    }

    @Override
    public void onSoundSceneLoaded(ApiResult<KwList<SoundSceneInfo>> result) {
        if (SwordSwitches.switches1 != null
                && ((SwordSwitches.switches1[657] >> 2 & 1) > 0)) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(result, this, 5259);
            if (proxy.isSupported) {
                return;
            }
        }

        // Shows the list and the helper's content state before filling the adapter with
        // result.getData().getList().
        ViewUtil.show(relaxContent);
        if (pageHelper != null)
            pageHelper.showContent();
        if (relaxAdapter != null)
            relaxAdapter.setData(result.getData().getList());

    }

    @Override
    public void onItemClick(BaseRecyclerAdapter adapter, int position) {
        if (SwordSwitches.switches1 != null
                && ((SwordSwitches.switches1[655] >> 1 & 1) > 0)) {
            SwordProxyResult proxy = SwordProxy.proxyMoreArgs(new Object[]{adapter, position}, this, 5242);
            if (proxy.isSupported) {
                return;
            }
        }

        // With no network the tap ends at a toast, and no login, VIP or audio-focus check runs.
        if (!NetworkStateUtil.isAvailable()) {
            ToastUtil.show(getString(R.string.network_no_available));
            return;
        }

        // A position equal to or beyond the adapter's current count is ignored.
        if (adapter.getItemCount() > position) {
            SoundSceneInfo soundSceneInfo = (SoundSceneInfo) adapter.getItem(position);
            if (soundSceneInfo != null) {
                // Free scenes only need a login, the others need VIP
                if (soundSceneInfo.isFree()) {
                    if (!UserInfoManager.isLogin()) {
                        ConfirmDialogUtil.showLoginTip(getActivity(), getString(R.string.relax_if_free_login));
                        return;
                    }
                } else if (!UserInfoManager.isVip()) {
                    ConfirmDialogUtil.showVipDialog(getActivity(), "vipcontent_relax_play");
                    return;
                }

                // Audio focus is requested only after the access checks pass; if the request
                // fails, a toast is shown and the page stays put.
                if (!AudioFocusManager.getInstance().requestAudioFocus()) {
                    ToastUtil.show(getString(R.string.req_audio_focus_fail));
                    return;
                }

                // The scene name serves as the id and as the child segment of the source path; a
                // null name becomes "unknown".
                String rid = soundSceneInfo.getName() == null ? "unknown" : soundSceneInfo.getName();
                SourceType sourceType = SourceType.makeSourceTypeWithRoot(getSourceType()).appendChild(rid);
                Bundle args = BaseChildFragment.createArguments(rid, sourceType);
                args.putSerializable("soundSceneInfo", soundSceneInfo);
                // Passes the play/pause drawable pair chosen from the scene's type, which the
                // sub-page reads under "payPauseRids".
                args.putIntArray("payPauseRids", getPayPauseDrawableIds(soundSceneInfo.getType()));
                NavigationUtil.navigate(NavHostFragment.findNavController(this), R.id.action_relaxFragment_to_relaxSubFragment, args, R.id.relaxFragment);
                // Logs an OPEN_PAGE service-level event under the child's full source path once
                // navigation has been requested.
                ServiceLevelLogger.log(sourceType.generatePath(), "OPEN_PAGE");
            }
        }
    }

    // Play and pause drawables for the given scene type
    private int[] getPayPauseDrawableIds(int sceneId) {
        // Index 0 holds the play drawable and index 1 the pause drawable; types 1 and 2 have their
        // own pairs, and any other type falls back to the forest pair.
        int[] rids = new int[2];
        switch (sceneId) {
            case 1:
                rids[0] = R.drawable.relax_fire_play;
                rids[1] = R.drawable.relax_fire_pause;
                break;
            case 2:
                rids[0] = R.drawable.relax_see_play;
                rids[1] = R.drawable.relax_see_pause;
                break;
            default:
                rids[0] = R.drawable.relax_forest_play;
                rids[1] = R.drawable.relax_forest_pause;
                break;
        }
        return rids;
    }
}
