/*
 * Hosts the app's main screen: it inflates a vertical or landscape layout, wires a navigation
 * host, and reacts to player, download, car-mode, connection and audiobook play-control events
 * that it attaches to EventCenter in onCreate and detaches in onDestroy. Playback failures become
 * toasts or confirm dialogs, several of which lead to a VIP page through handleVipAction and
 * openVipAction, and the dialog field tracks a confirm dialog that is dismissed before the next
 * one is shown. A static instance, set in onCreate and cleared in onDestroy, lets listeners and
 * other code reach the activity through getInstance, which returns null once it is finishing or
 * destroyed. Intents from onCreate or onNewIntent are kept in mIntent and consumed in onResume for
 * ad pages and car-play requests. Most methods begin by testing one bit of SwordSwitches.switches1
 * and, when SwordProxy reports the call supported, return at once, handing back the proxy's result
 * where a value is needed.
 */
package cn.zenrevik.kwmusiccar.ui;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import cn.zenrevik.base.bean.ApiResult;
import cn.zenrevik.base.bean.ListType;
import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.bean.MusicQuality;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.log.Logger2;
import cn.zenrevik.base.permission.PermissionUtil;
import cn.zenrevik.base.uilib.kwnavigation.KwNavHostFragment;
import cn.zenrevik.base.util.ActivityLeakUtil;
import cn.zenrevik.base.util.DeviceUtil;
import cn.zenrevik.base.util.DeviceUtil2;
import cn.zenrevik.base.util.NetworkStateUtil;
import cn.zenrevik.base.util.NavigationUtil;
import cn.zenrevik.base.util.UriPathResolver;
import cn.zenrevik.base.util.NumberParser;
import cn.zenrevik.base.util.ViewPropertyUtils;
import cn.zenrevik.bean.BookBean;
import cn.zenrevik.bean.ChapterBean;
import cn.zenrevik.bean.online.BookChargeInfo;
import cn.zenrevik.commercialization.AdStatus;
import cn.zenrevik.kwmusiccar.KwApp;
import cn.zenrevik.kwmusiccar.KwCarPlay.KwCarPlay;
import cn.zenrevik.kwmusiccar.ad.AdOpenActivity;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.base.BaseChildFragment;
import cn.zenrevik.kwmusiccar.ui.dialog.ConfirmDialogUtil;
import cn.zenrevik.kwmusiccar.util.AudioFocusManager;
import cn.zenrevik.kwmusiccar.util.CarServiceManager;
import cn.zenrevik.kwmusiccar.util.DeviceUtils;
import cn.zenrevik.kwmusiccar.util.DownloadListener;
import cn.zenrevik.kwmusiccar.util.ToastUtil;
import cn.zenrevik.kwmusiccar.util.UserVipUtil;
import cn.zenrevik.mod.mediaSession.KwMediaSessionService;
import cn.zenrevik.mod.playcontrol.BookPlayManager;
import cn.zenrevik.mod.playcontrol.PlayerStateManager;
import cn.zenrevik.mod.playcontrol.PendantView;
import cn.zenrevik.mod.skin.SkinManager;
import cn.zenrevik.mod.userinfo.UserInfoManager;
import cn.zenrevik.open.DataCallback;
import cn.zenrevik.service.MainService;
import cn.zenrevik.service.PlayDelegate;
import cn.zenrevik.unkeep.mod.userinfo.vip.VipStatusChecker;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import a2.ExitModeStore;
import e1.LifecycleDispatcher;
import e1.LifecycleHub;
import event.EventKeys;
import event.EventCenter;
import i0.PlayControlObserver;
import p0.BookChargeCallback;
import p0.BookChargeRequest;
import p0.BookChargeRequester;
import p4.MediaSessionHub;
import r0.BookChargeParams;
import r4.MediaEventListener;
import s4.FpsStats;
import t0.PendantAdApi;
import u0.PendantAdInfo;
import app.log.FpsLogger;
import constants.ConstantHolder;
import event.EventCenter;
import event.EventKeys;
import y0.ConnectionListener;
import y0.IDownloadObserver;
import y0.ServiceEvent;

import z0.CarModeListener;
import z0.PlayerListener;

/**
 *  主Activity
 */
public class MainActivity extends BaseActivity {

    /**
     * Log tag for this activity; the static nested callbacks also log under it through
     * MainActivity.logTag, since they hold no activity reference.
     */
    private static final String logTag = "KwMainActivity";
    /**
     * Confirm dialog currently tracked by the activity. The player-failure, VIP-check and exit
     * paths pass it to ConfirmDialogUtil.dismiss before showing another, so prompts replace each
     * other instead of stacking. Click handlers below receive their own dialog parameter, which
     * shadows this field inside them.
     */
    private Dialog dialog;
    /**
     * Set to the same dialog as the dialog field when the non-radio VIP prompt is shown in the
     * NEED_VIP case.
     */
    private Dialog vipDialog;
    /**
     * Banner looked up in initViews; the pay-success paths make it VISIBLE and schedule a task
     * that sets it GONE again after a delay of 5000.
     */
    private LinearLayout adLayout;
    private TextView toastText;
    private ImageView adCoverImage;

    /**
     * Id of the navigation destination last reported to onDestinationChanged; volatile so
     * getCurrentDestinationId, which has no locking, reads the latest write from any thread.
     */
    private volatile int currentDestinationId;

    /**
     * The live activity, assigned in onCreate before the layout is built and nulled in onDestroy;
     * read only through getInstance, which also rejects a finishing or destroyed activity.
     */
    private static MainActivity instance;

    public KwNavHostFragment navHostFragment;

    /**
     * Static, so it outlives any one activity: the block in onCreate that it guards runs for the
     * first MainActivity created in the process, and recreated activities skip it.
     */
    private static volatile boolean initialized = false;
    public static volatile boolean appStarted = false;
    /**
     * Created in initViews only for the vertical layout; every setPendant method checks it for
     * null, so on other layouts they do nothing.
     */
    private PendantView pendantView;
    /**
     * State for the radio branch of NEED_VIP: listPlayCounts maps a list id to how many distinct
     * songs hit the VIP prompt, playCount is the running count, lastListId and lastMusic detect a
     * list change and a repeated song.
     */
    private final Map<Integer,Integer> listPlayCounts = new HashMap<>();
    private int playCount = 0;
    private int lastListId;
    private Music lastMusic;
    /**
     * Both kept as fields and set to null in onDestroy; the forwarder is handed to MediaSessionHub
     * and the callback to PendantAdApi.
     */
    private MediaEventForwarder mediaEventForwarder;
    private PendantAdCallback pendantAdCallback;

    public MainActivity() {
    }

    /**
     * Held in a field so setupNavigation can remove and re-add the very same listener object,
     * which a fresh lambda per call would not allow.
     */
    private final NavController.OnDestinationChangedListener navDestinationListener =
            (controller, destination, bundle) -> onDestinationChanged(controller, destination, bundle);

    /**
     * Attached under EventKeys.PLAYER_OBSERVER in onCreate and detached in onDestroy; its
     * onPlayFailed turns each music error code into a toast, a dialog or a navigation step.
     */
    private PlayerListener playerListener = new PlayerListener() {
        @Override
        public void onPlayMusic(Music music) {
            // Hot-patch guard used throughout: if the switch table exists and this call's bit is
            // set, SwordProxy is asked to run the call, and when it reports isSupported the
            // original body is skipped entirely.
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && ((switches1[684] >> 0) & 1) > 0
                    && SwordProxy.proxyOneArg(music, this, 5473).isSupported) {
                return;
            }
            // Without a proxy the listener keeps the PlayerListener default behaviour for a new
            // song.
            super.onPlayMusic(music);
        }

        @Override
        public void onPlayFailed(PlayDelegate.ErrorCode errorCode) {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && ((switches1[684] >> 7) & 1) > 0
                    && SwordProxy.proxyOneArg(errorCode, this, 5480).isSupported) {
                return;
            }
            // Each case returns on its own; the default sits mid-switch, but since Java matches
            // labels and not position, any code not listed simply does nothing.
            switch (errorCode) {
                case SUCCESS:
                    // A SUCCESS code also reaches onPlayFailed; it only shows the pay-success
                    // banner, which itself checks that the current song is paid.
                    showPaySuccessTip();
                    return;
                case NO_POINT:
                    // Quality is stored as an ordinal, so FLUENT.ordinal() is written, then
                    // playback resumes through continuePlay before the toast explains the switch.
                    l1.CacheCleaner.getQualityManager().setQuality(MusicQuality.FLUENT.ordinal());
                    l1.CacheCleaner.getPlayControl().continuePlay();
                    ToastUtil.show("试听点数已经用完，已为您切换回流畅音质播放");
                    return;
                case NOCOPYRIGHT:
                case NO_COPYRIGHT_LOCATION:
                    ToastUtil.show(getString(R.string.nocopyright));
                    return;
                default:
                    return;
                case NETWORK_ERROR:
                    ToastUtil.show("网络连接失败，请检查网络或wifi设置");
                    return;
                case NETWORK_ERROR_OOT_START:
                    // The same timeout code gives two messages: a network-problem hint when
                    // NetworkStateUtil says no network is available, otherwise a plain timeout
                    // notice.
                    if (!NetworkStateUtil.isAvailable()) {
                        ToastUtil.show("网络异常，请稍后重试");
                        return;
                    } else {
                        ToastUtil.show("播放超时");
                        return;
                    }
                case NETWORK_ERROR_OOT_BUFFER:
                    // Only when the player config type is 1 and the current song passes
                    // DeviceUtils.isHighQuality does the user get the large-file wait message; all
                    // other buffer timeouts show the generic buffer timeout text.
                    if (PlayerStateManager.getInstance().getPlayerConfig().getPlayerType() == 1
                            && DeviceUtils.isHighQuality(l1.CacheCleaner.getPlayControl().getCurrentMusic())) {
                        ToastUtil.show("歌曲文件较大，请耐心等待");
                        return;
                    } else {
                        ToastUtil.show("播放缓存超时 playing buffer timeout");
                        return;
                    }
                case NETWORK_ERROR_ANTISTEALING:
                    ToastUtil.show("服务器忙,资源连接失败，请稍后重试");
                    return;
                case NETWORK_ERROR_DOWNERR:
                    ToastUtil.show("下载网络错误，请稍后重试");
                    return;
                case FILENOTEXIST:
                    ToastUtil.show("本地文件不存在");
                    return;
                case DECODE_FAILE:
                    ToastUtil.show("播放器错误，解码错误，请稍后重试");
                    return;
                case NO_DECODER:
                    ToastUtil.show("播放器错误，无法解码，请稍后重试");
                    return;
                case NO_HTTP_URL:
                    ToastUtil.show("获取文件url为空，请稍后重试");
                    return;
                case NO_SDCARD:
                    ToastUtil.show("资源无法缓冲至本地，请检查sd卡");
                    return;
                case LIMIT_SPACE_DOWNERR:
                    // The limit shown is read from the "isLimitDownload" config entry with default
                    // 0, so an unset value prints 0M in the message.
                    ToastUtil.show("您的内存卡下载目录限制为" + a2.ConfigStore.getInstance().getInt("isLimitDownload", 0) + "M，请清理下载目录后再试");
                    return;
                case NO_SPACE:
                    String str = getString(R.string.no_space_tip);
                    ToastUtil.show(str);
                    return;
                case IO_ERROR:
                    ToastUtil.show("资源无法缓冲至本地，请检查本地读写权限设置");
                    return;
                case OTHERDOWNERR:
                    ToastUtil.show("未知下载错误");
                    return;
                case NO_NETWORK:
                    ToastUtil.show("没有网络，请检查网络或wifi设置");
                    return;
                case UNKNOWN:
                    ToastUtil.show("未知错误，请稍后重试");
                    return;
                case ONLYWIFI:
                    ToastUtil.show("当前是仅在WiFi下联网，请在设置中设置使用2G/3G/4G网络播放~");
                    return;
                case DOWNWHENPLAY:
                    ToastUtil.show("没有网络，且没有播放缓存");
                    return;
                case NEED_VIP:
                    // The pay requirement is reported to KwCarPlay first; then radio lists get a
                    // counted prompt and every other list gets a single VIP dialog.
                    Music music = l1.CacheCleaner.getPlayControl().getCurrentMusic();
                    KwCarPlay.notifyPayRequired(music, 1);
                    if (l1.CacheCleaner.getPlayControl().getNowPlayingList().getListType() == ListType.LIST_RADIO) {
                        int listId = l1.CacheCleaner.getPlayControl().getNowPlayingList().getListId();
                        // Switching to a different radio list resets the counters. Example:
                        // lastListId is 3 and list 7 fails, so lastListId becomes 7, playCount 0,
                        // the map is cleared, and the next line seeds map[7] with 0.
                        if (listId != lastListId) {
                            lastListId = listId;
                            playCount = 0;
                            listPlayCounts.clear();
                        }
                        if (listPlayCounts.get(listId) == null) {
                            listPlayCounts.put(listId, 0);
                        }
                        int index = listPlayCounts.get(listId);
                        // Once a list has counted five songs, the radio-quality prompt with the
                        // leave option replaces the download prompt. Example: after five distinct
                        // songs map[7] is 5, so the sixth NEED_VIP in list 7 takes this branch;
                        // counts 0 to 4 take the else branch.
                        if (index < 0 || index >= 5) {
                            ConfirmDialogUtil.dismiss(dialog);
                            dialog = ConfirmDialogUtil.showConfirm(
                                    MainActivity.this,
                                    getString(R.string.dialog_title),
                                    getString(R.string.dialog_vip_radio_quality_tips),
                                    "立即开通",
                                    "退出此听吧",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            byte[] switches1 = SwordSwitches.switches1;
                                            if (switches1 != null && ((switches1[208] >> 4) & 1) > 0
                                                    && SwordProxy.proxyMoreArgs
                                                    (new Object[]{dialog, which}, this, 1669).isSupported) {
                                                return;
                                            }
                                            // Here dialog is the clicked dialog passed to onClick,
                                            // not the activity field; only the positive button
                                            // continues to the VIP page, and it goes through
                                            // getInstance so a destroyed activity only logs.
                                            dialog.dismiss();
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                MainActivity mainActivity = getInstance();
                                                if (mainActivity != null) {
                                                    mainActivity.handleVipAction("vipcontent_vipsong_play", false);
                                                } else {
                                                    Logger.debug(logTag, "mainActivity is null");
                                                }
                                            }
                                        }
                                    });
                        } else {
                            // The count only grows when the failing song differs from the last
                            // one, so repeated failures of one song count once; playCount is
                            // copied into the map for this list.
                            if (!music.equals(lastMusic)) {
                                lastMusic = music;
                                playCount++;
                                listPlayCounts.put(listId, playCount);
                            }
                            ConfirmDialogUtil.dismiss(dialog);
                            dialog = ConfirmDialogUtil.showConfirm(
                                    MainActivity.this,
                                    getString(R.string.dialog_title),
                                    getString(R.string.dialog_vip_open_down_music_tips),
                                    "立即开通",
                                    "取消",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            byte[] switches1 = SwordSwitches.switches1;
                                            if (switches1 != null && ((switches1[289] >> 5) & 1) > 0
                                                    && SwordProxy.proxyMoreArgs(new Object[]{dialog, which}, this, 2318).isSupported) {
                                                return;
                                            }
                                            dialog.dismiss();
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                MainActivity mainActivity = getInstance();
                                                if (mainActivity != null) {
                                                    mainActivity.handleVipAction("vipcontent_vipsong_download", false);
                                                } else {
                                                    Logger.debug(logTag, "mainActivity is null");
                                                }
                                            }
                                        }
                                    });
                        }
                    } else {
                        String hint = getString(R.string.dialog_vip_open_down_music_tips);
                        // Vinyl songs, those with getVinylType() equal to 1, get their own hint
                        // text; everything else uses the download hint.
                        if (music.getVinylType() == 1) {
                            hint = getString(R.string.dialog_vip_vinyl_music_tips);
                        }
                        ConfirmDialogUtil.dismiss(dialog);
                        // Both fields point to the new dialog, so a later dismiss of dialog closes
                        // this prompt too.
                        vipDialog = dialog = ConfirmDialogUtil.showConfirm(
                                MainActivity.this,
                                getString(R.string.dialog_title),
                                hint,
                                "立即开通",
                                "取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which
                                    ) {
                                        byte[] switches1 = SwordSwitches.switches1;
                                        if (switches1 != null
                                                && ((switches1[290] >> 4) & 1) > 0
                                                && SwordProxy.proxyMoreArgs(new Object[]{dialog, which}, this, 2325).isSupported) {
                                            return;
                                        }
                                        dialog.dismiss();
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            String action;
                                            // The action string passed on depends on the song:
                                            // vinyl first, then songs that cannot be auditioned,
                                            // otherwise the plain VIP-song action; noWebVip is
                                            // always false here.
                                            if (music.getVinylType() == 1) {
                                                action = "vipcontent_vinylsection_play";
                                            } else if (!music.canAudition()) {
                                                action = "vipcontent_vipsong_noaudition";
                                            } else {
                                                action = "vipcontent_vipsong_play";
                                            }
                                            handleVipAction(action, false);
                                        }
                                    }
                                });
                    }
                    return;
                case NEED_TS_VIP:
                    // The TS VIP case only shows a tip for the current song, without reporting to
                    // KwCarPlay.
                    NavigationUtil.showTsVipTip(l1.CacheCleaner.getPlayControl().getCurrentMusic());
                    return;
                case NEED_ALBUM:
                    // Album and single-song purchases both notify KwCarPlay and set its pay type
                    // before the user-facing tip; the album case navigates, the single-song case
                    // only toasts.
                    KwCarPlay.notifyPayRequired(l1.CacheCleaner.getPlayControl().getCurrentMusic(), 3);
                    KwCarPlay.setPayType(2);
                    NavigationUtil.showAlbumPayTip(true);
                    return;
                case NEED_SING_SONG:
                    KwCarPlay.notifyPayRequired(l1.CacheCleaner.getPlayControl().getCurrentMusic(), 2);
                    KwCarPlay.setPayType(3);
                    String message = getString(R.string.tips_need_buy_song);
                    ToastUtil.show(message);
                    return;
                case VINYL_NEED_LOGIN:
                    ConfirmDialogUtil.dismiss(dialog);
                    // The vinyl login case clears the tracked dialog before showing the login tip,
                    // while NEED_LOGIN below opens the login dialog without touching it.
                    ConfirmDialogUtil.showLoginTip(MainActivity.this, getResources().getString(R.string.login_tip_dialog));
                    return;
                case NEED_LOGIN:
                    ConfirmDialogUtil.showLoginDialog(MainActivity.this);
                    return;
                case PLAYER_ERROR:
                    String message2 = getString(R.string.tips_player_error);
                    ToastUtil.show(message2);
                    return;
                case PLAYER_NOT_CONNECTED:
                    String message3 = getString(R.string.tips_player_not_connected);
                    ToastUtil.show(message3);
                    return;
            }
        }

        @Override
        public void onProgressChanged(int position, int duration) {
        }

        @Override
        public void onPlayStateChanged(boolean playing) {
        }
    };

    /**
     * Attached under EventKeys.DOWNLOAD_OBSERVER; it maps each result code of a download request
     * to a toast or dialog, and codes it does not test show nothing.
     */
    private IDownloadObserver downloadListener = new DownloadListener() {
        @Override
        public void onDownloadResult(Music music, int error, String message) {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && ((switches1[615] >> 3) & 1) > 0
                    && SwordProxy.proxyMoreArgs(new Object[]{music, error, message}, this, 4924).isSupported) {
                return;
            }
            // Branch table as coded: 0 toasts the song name with the start text, -1 and -2 fixed
            // texts, 104 an alert, 105 the message passed in, -4 the message, -5 a VIP dialog, -6
            // a fixed text; texts come from KwApp so no activity is needed for toasts.
            if (error == 0) {
                String message2 = KwApp.getInstance().getString(R.string.start_downloading);
                ToastUtil.show(music.name + " " + message2);
            } else if (error == -1) {
                String message3 = KwApp.getInstance().getString(R.string.downloading_task_exits);
                ToastUtil.show(message3);
            } else if (error == -2) {
                String message4 = KwApp.getInstance().getString(R.string.music_exits);
                ToastUtil.show(message4);
            } else if (error == 104) {
                // Dialogs need a live activity, so when getInstance returns null the 104 alert is
                // silently skipped.
                MainActivity mainActivity = getInstance();
                if (mainActivity != null) {
                    String title = KwApp.getInstance().getString(R.string.dialog_title);
                    String message5 = KwApp.getInstance().getString(R.string.download_limit_tips);
                    String ok = KwApp.getInstance().getString(R.string.i_know);
                    ConfirmDialogUtil.showAlert(
                            mainActivity,
                            title,
                            message5,
                            ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    byte[] switches1 = SwordSwitches.switches1;
                                    if (switches1 != null && ((switches1[452] >> 7) & 1) > 0
                                            && SwordProxy.proxyMoreArgs(new Object[]{dialog, which}, this, 3624).isSupported) {
                                        return;
                                    }
                                    dialog.dismiss();
                                }
                            });
                }
            } else if (error != 105) {
                if (error == -4) {
                    ToastUtil.show(message);
                } else if (error == -5) {
                    MainActivity mainActivity2 = getInstance();
                    if (mainActivity2 != null) {
                        String hint = KwApp.getInstance().getString(R.string.dialog_vip_open_down_music_tips);
                        ConfirmDialogUtil.showConfirm(
                                mainActivity2,
                                KwApp.getInstance().getString(R.string.dialog_title),
                                hint,
                                "立即开通",
                                "取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        byte[] switches1 = SwordSwitches.switches1;
                                        if (switches1 != null
                                                && ((switches1[675] >> 5) & 1) > 0
                                                && SwordProxy.proxyMoreArgs(new Object[]{dialog, which}, this, 5406).isSupported) {
                                            return;
                                        }
                                        dialog.dismiss();
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            // Uses the activity fetched before the dialog was
                                            // built; this dialog is not stored in the dialog
                                            // field, so it is not dismissed by later prompts.
                                            mainActivity2.handleVipAction("vipcontent_vipsong_download", false);
                                        }
                                    }
                                });
                    }
                } else if (error == -6) {
                    String message6 = KwApp.getInstance().getString(R.string.yousheng_download_tips);
                    ToastUtil.show(message6);
                }
            } else {
                ToastUtil.show(message);
            }
        }
    };

    /**
     * Both callbacks are empty; the listener is still attached and detached with the others.
     */
    private ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void onConnectionChanged(boolean connected) {
        }

        @Override
        public void onServiceReady() {
        }
    };

    /**
     * Any screen change recomputes full-screen mode from DeviceUtil2.isFullScreen; registered in
     * onCreate and removed in onDestroy.
     */
    private final DeviceUtil2.ScreenChangeListener screenChangeListener = () -> syncFullScreen();

    /**
     * On a car-mode change the car service manager is asked to refresh; nothing else in the
     * activity reacts.
     */
    private CarModeListener carModeListener = new CarModeListener() {
        @Override
        public void onCarModeChanged() {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && ((switches1[657] >> 4) & 1) > 0
                    && SwordProxy.proxyOneArg(null, this, 5261).isSupported) {
                return;
            }
            CarServiceManager.getInstance().refresh();
        }
    };

    /**
     * Hides the pay banner; posted with a delay by the audiobook observer, and the last posted
     * instance is kept in hideAdTask so onDestroy can cancel it.
     */
    private class HideAdTask extends EventCenter.DispatchTask {

        private HideAdTask() {
        }

        @Override
        public void call() {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && ((switches1[423] >> 6) & 1) > 0
                    && SwordProxy.proxyOneArg(null, this, 3391).isSupported) {
                return;
            }
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Attached under EventKeys.PLAY_CONTROL and reacting to audiobook playback: a real play start
     * may show a paid-chapter banner, and a failure may look up the book's charge info.
     */
    private PlayControlObserver playControlObserver = new PlayControlObserver() {

        @Override
        public void onRealPlay() {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && ((switches1[208] >> 1) & 1) > 0
                    && SwordProxy.proxyOneArg(null, this, 1666).isSupported) {
                return;
            }
            super.onRealPlay();
            ChapterBean chapterBean = BookPlayManager.getInstance().getCurrentChapter();
            Logger.debug("kuwlog", "IPlayControlObserver_RealPlay:," + "chapterBean:" + chapterBean.toString() + ",canplay" + chapterBean.canplay + ",candowbload" + chapterBean.candownload + "mPayType" + chapterBean
                    .mPayType);
            int payType = chapterBean.mPayType;
            // Pay type 2 shows the bought-by-pay text, pay type 3 hides the cover image and shows
            // the SVIP text; other types show nothing. The banner is only shown if currently GONE,
            // so repeated starts do not stack hide tasks, and each show replaces hideAdTask.
            if (payType == 2) {
                if (adLayout.getVisibility() == View.GONE) {
                    String tips = getResources().getString(R.string.play_book_success_bypay);
                    toastText.setText(tips);
                    adLayout.setVisibility(View.VISIBLE);
                    hideAdTask = new HideAdTask();
                    EventCenter.getInstance().postDelayed(5000, hideAdTask);
                }
            } else if (payType == 3 && adLayout.getVisibility() == View.GONE) {
                adLayout.setVisibility(View.VISIBLE);
                adCoverImage.setVisibility(View.GONE);
                String tips2 = getResources().getString(R.string.play_book_success_bysvip);
                toastText.setText(tips2);
                hideAdTask = new HideAdTask();
                EventCenter.getInstance().postDelayed(5000, hideAdTask);
            }
        }

        @Override
        public void onPlayFailed(cn.zenrevik.changtingkit.service.PlayDelegate.ErrorCode errorcode, long paraLong1, long paraLong2) {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && ((switches1[208] >> 6) & 1) > 0
                    && SwordProxy.proxyMoreArgs(new Object[]{errorcode, paraLong1, paraLong2}, this, 1671).isSupported) {
                return;
            }
            ChapterBean chapterBean = BookPlayManager.getInstance().getCurrentChapter();
            Logger.debug("kuwlog", "IPlayControlObserver_PlayFailed:" + errorcode + "," + "chapterBean:" + chapterBean.toString() + ",canplay" + chapterBean.canplay + ",candowbload" + chapterBean.candownload + "mPayType" + chapterBean.mPayType);
            // USER_NOT_LOGIN takes priority over the chapter's pay type. A free chapter's failure and a
            // chapter refused for pay (NEED_PAY) ask the book's charge.
            if (errorcode == cn.zenrevik.changtingkit.service.PlayDelegate.ErrorCode.USER_NOT_LOGIN) {
                ConfirmDialogUtil.showLoginDialog(MainActivity.this);
            } else if (chapterBean.mPayType == 0 || errorcode == cn.zenrevik.changtingkit.service.PlayDelegate.ErrorCode.NEED_PAY) {
                BookBean book = BookPlayManager.getInstance().getCurrentBook();
                BookChargeParams params = new BookChargeParams();
                params.setBookId(book.mBookId);
                BookChargeRequester.request(params, new BookChargeCallback<BookChargeInfo>() {
                    @Override
                    public void onResult(BookChargeRequest request, BookChargeInfo result) {
                        byte[] switches1 = SwordSwitches.switches1;
                        if (switches1 != null && ((switches1[254] >> 3) & 1) > 0
                                && SwordProxy.proxyMoreArgs(new Object[]{request, result}, this, 2036).isSupported) {
                            return;
                        }
                        // A null charge result ends here without any message.
                        if (result == null) {
                            return;
                        }
                        // The book's VIP page opens only when the book is VIP content and the user
                        // is a VIP; a non-VIP book or a non-VIP user gets the buy-book toast.
                        if (result.isVIP && UserVipUtil.getInstance().isVip()) {
                            NavigationUtil.openBookVip(getInstance(), true);
                        } else {
                            String message = MainActivity.this.getResources().getString(R.string.tips_need_buy_book);
                            ToastUtil.show(message);
                        }
                    }
                });
            } else {
                // Any other failure of a chapter with a nonzero pay type shows the raw enum name
                // of the error.
                ToastUtil.show(errorcode.name());
            }
        }
    };

    /**
     * Posted from the first onCreate in the process; on each run it checks expiry and, if expired,
     * replaces the tracked dialog with a VIP or member expiry dialog chosen by
     * UserInfoManager.isVip.
     */
    private class VipCheckTask extends EventCenter.DispatchTask {
        private VipCheckTask() {
        }

        @Override
        public void call() {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && ((switches1[679] >> 7) & 1) > 0
                    && SwordProxy.proxyOneArg(null, this, 5440).isSupported) {
                return;
            }
            // Nothing is shown while VipStatusChecker.isExpired is false; note the dialog field is
            // dismissed but not reassigned, so the expiry dialog is not tracked by it.
            if (VipStatusChecker.isExpired()) {
                ConfirmDialogUtil.dismiss(dialog);
                if (UserInfoManager.isVip()) {
                    ConfirmDialogUtil.showVipExpireDialog(0);
                } else {
                    ConfirmDialogUtil.showMemberExpireDialog(0);
                }
            }
        }
    }

    /**
     * Kept so onDestroy can cancel them with EventCenter.cancel.
     */
    private VipCheckTask vipCheckTask;
    private HideAdTask hideAdTask;

    /**
     * Latest launch intent, from getIntent in onCreate or from onNewIntent; onResume reads its ad
     * and car-play extras and clears it after a car-play request.
     */
    private Intent mIntent = null;

    /**
     * Per-activity flag: loadPendantAd fetches only on its first call in this instance, so the
     * onCreate call fetches and the following onResume calls do not.
     */
    private boolean firstRun = true;

    /**
     * Full-screen state follows DeviceUtil2.isFullScreen; called by screenChangeListener whenever
     * the screen reports a change.
     */
    private void syncFullScreen() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[282] >> 3) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 2260).isSupported) {
            return;
        }
        setFullScreen(DeviceUtil2.isFullScreen());
    }

    /**
     * The vertical layout is chosen when DeviceUtil2.isVerticalLayout is true, and initViews
     * checks the same flag to decide whether a pendant view is created, so both must agree.
     */
    public int getLayoutId() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null
                && ((switches1[262] >> 1) & 1) > 0) {
            SwordProxyResult proxyOneArg =
                    SwordProxy.proxyOneArg(null, this, 2098);
            if (proxyOneArg.isSupported) {
                return (int) proxyOneArg.result;
            }
        }
        return DeviceUtil2.isVerticalLayout() ? R.layout.activity_main_vertical :
                R.layout.activity_main;
    }

    /**
     * Content must be set before initViews, because initViews looks up the nav host fragment and
     * the banner views inside that layout.
     */
    private void initLayout() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[264] >> 1) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 2114).isSupported) {
            return;
        }
        setContentView(this.getLayoutId());
        initViews();
    }

    /**
     * Finds the nav host in the inflated layout and registers for destination changes; with no
     * such fragment it returns and navHostFragment stays null.
     */
    private void setupNavigation() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[266] >> 5) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 2134).isSupported) {
            return;
        }
        navHostFragment = (KwNavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (navHostFragment == null) {
            return;
        }
        NavController navController = navHostFragment.getNavController();
        // Removing first keeps the listener registered once even if setupNavigation runs again on
        // the same controller.
        navController.removeOnDestinationChangedListener(navDestinationListener);
        navController.addOnDestinationChangedListener(navDestinationListener);
    }

    /**
     * Records the new destination id for getCurrentDestinationId and logs the destination; no
     * other state changes.
     */
    private void onDestinationChanged(NavController navController, NavDestination destination, Bundle bundle) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null
                && ((switches1[282] >> 0) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{navController, destination, bundle}, this, 2257).isSupported) {
            return;
        }
        currentDestinationId = destination.getId();
        Logger.info(logTag, "destination=" + destination.toString());
    }

    /**
     * Returns true when the back key was consumed. With more than one fragment in the nav host's
     * child manager, the last one, cast to BaseChildFragment, decides; with exactly one, the
     * stored exit mode decides; with none, or no nav host, false lets the system handle it.
     */
    private boolean handleBackKey(int keyCode, KeyEvent event) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[267] >> 4) & 1) > 0) {
            SwordProxyResult proxyMoreArgs =
                    SwordProxy.proxyMoreArgs(
                            new Object[]{keyCode, event}, this, 2141);
            if (proxyMoreArgs.isSupported) {
                return (boolean) proxyMoreArgs.result;
            }
        }
        if (navHostFragment == null) {
            return false;
        }

        FragmentManager fm = navHostFragment.getChildFragmentManager();
        List<Fragment> fragments = fm.getFragments();

        // Example: with three child fragments, index 2 receives the key and its handleKeyDown
        // result is returned as is, even when false.
        if (fragments.size() > 1) {
            BaseChildFragment fragment =
                    (BaseChildFragment) fragments.get(fragments.size() - 1);
            return fragment.handleKeyDown(keyCode, event);
        } else if (fragments.size() == 1) {
            // Exit mode 1 quits the app, 2 moves the task to the background, and any other value
            // asks the user with the exit dialog; all three report the key as consumed.
            int exitMode = ExitModeStore.getExitMode();
            if (exitMode == 1) {
                Logger.info(logTag, " m:onKeyBack action:exitApp");
                KwApp.getInstance().exitApp();
            } else if (exitMode == 2) {
                moveTaskToBack(true);
            } else {
                showExitDialog();
            }
            return true;
        }
        return false;
    }


    /**
     * Only KEYCODE_BACK is routed through handleBackKey; other keys and an unconsumed back key
     * fall through to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[267] >> 0) & 1) > 0) {
            SwordProxyResult proxyMoreArgs =
                    SwordProxy.proxyMoreArgs(
                            new Object[]{keyCode, event}, this, 2137);
            if (proxyMoreArgs.isSupported) {
                return (boolean) proxyMoreArgs.result;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK
                && handleBackKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Consumes ad extras from mIntent, at most one per call: a web URL opens the ad page,
     * otherwise an image URL is shown as a dialog only if ad_type equals "tme_ad"; otherwise it
     * only logs.
     */
    private void handleAdIntent() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[278] >> 3) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 2228).isSupported) {
            return;
        }
        if (mIntent != null) {
            String url = mIntent.getStringExtra("web_url");
            String imgUrl = mIntent.getStringExtra("img_url");
            String adType = mIntent.getStringExtra("ad_type");
            if (!TextUtils.isEmpty(url)) {
                openAdPage(url);
                // The extra is removed so the same URL does not reopen when the activity resumes
                // again with the same intent.
                mIntent.removeExtra("web_url");
            } else if (TextUtils.isEmpty(imgUrl) || !"tme_ad".equals(adType)) {
                Logger.info(logTag, " kw Ad no show dialog");
            } else {
                /*弹窗广告*/
                ConfirmDialogUtil.showAdImage(this, imgUrl);
                mIntent.removeExtra("img_url");
            }
        }
    }


    /**
     * Android calls onResume after onNewIntent, so storing the intent here lets onResume handle
     * its ad and car-play extras.
     */
    @Override
    public void onNewIntent(Intent intent) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[272] >> 5) & 1) > 0
                && SwordProxy.proxyOneArg(intent, this, 2182).isSupported) {
            return;
        }
        Logger.info(logTag, " onNewIntent ");
        super.onNewIntent(intent);
        mIntent = intent;
    }

    /**
     * Posts a SERVICE_EVENT notification through EventCenter.asyncNotify from onResume.
     */
    private void notifyPlayerUi() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[273] >> 6) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 2191).isSupported) {
            return;
        }
        EventCenter.getInstance().asyncNotify(ConstantHolder.SERVICE_EVENT, new EventCenter.Caller<ServiceEvent>() {
            @Override
            public void call() {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && ((switches1[291] >> 3) & 1) > 0
                        && SwordProxy.proxyOneArg(null, this, 2332).isSupported) {
                    return;
                }
                ob.onServiceStateChanged();
            }
        });
    }

    /**
     * Full mode ORs FLAG_FULLSCREEN into the window flags and sets layout-stable, hide-navigation
     * and fullscreen layout flags on the decor view; leaving it ANDs with the inverted flag, which
     * clears only that bit. The decor view flags are not reset when leaving.
     */
    private void setFullScreen(boolean full) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[268] >> 6) & 1) > 0
                && SwordProxy.proxyOneArg(full, this, 2151).isSupported) {
            return;
        }
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        if (full) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(visibility);
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.setAttributes(attrs);
    }

    /**
     * 显示退出选项
     */
    private void showExitDialog() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[268] >> 2) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 2147).isSupported) {
            return;
        }
        String title = getString(R.string.dialog_title);
        String message = getString(R.string.exit_message);
        String ok = getString(R.string.exit);
        String cancel = getString(R.string.enter_background);
        // The text held in cancel is passed where the VIP prompts pass their confirm text, and ok
        // where they pass cancel; accordingly the click handler below sends BUTTON_NEGATIVE to
        // exitApp and BUTTON_POSITIVE to moveTaskToBack.
        ConfirmDialogUtil.dismiss(dialog);
        dialog = ConfirmDialogUtil.showConfirm(
                this,
                title,
                message,
                cancel,
                ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        byte[] switches1 = SwordSwitches.switches1;
                        if (switches1 != null
                                && ((switches1[451] >> 5) & 1) > 0
                                && SwordProxy.proxyMoreArgs(new Object[]{dialog, which}, this, 3614).isSupported) {
                            return;
                        }
                        dialog.dismiss();
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                Logger.info(logTag, " showExitDialog m:onClick action:exitApp");
                                KwApp.getInstance().exitApp();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                moveTaskToBack(true);
                                break;
                        }
                    }
                });
    }

    /**
     * Marks the app as not in the foreground after the base pause; onResume sets it back.
     */
    @Override
    public void onPause() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[274] >> 1) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 2194).isSupported) {
            return;
        }
        super.onPause();
        Logger.info(logTag, " onPause ");
        KwApp.setForeground(false);
    }

    /**
     * Reconnects services, refreshes the player UI and marks the app foreground, then handles any
     * ad extras and car-play request in mIntent; a car-play intent ends the method before
     * loadPendantAd.
     */
    @Override
    public void onResume() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[272] >> 7) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 2184).isSupported) {
            return;
        }
        super.onResume();
        Logger.info(logTag, " onResume ");
        // Reconnects only when MainService reports no connection, so a resume while connected does
        // not connect again.
        if (!MainService.isConnected()) {
            Logger.info(logTag, " isRemoteServiceConnected:" + MainService.isConnected());
            MainService.connect();
        }
        CarServiceManager.getInstance().connect(null);
        notifyPlayerUi();
        KwApp.setForeground(true);

        KwCarPlay.onMainResume();
        // Ad extras are handled before the car-play check, so an intent carrying both still opens
        // its ad.
        handleAdIntent();
        //处理车机的Intent
        Logger.debug("测试退出", "handleCarPlay:");
        if (KwCarPlay.isCarPlayIntent(mIntent)) {
            boolean isEnterBack = KwCarPlay.isEnterBack(mIntent);
            Logger.debug("测试退出", "isEnterBack:" + isEnterBack);
            if (isEnterBack) {
                // The move to the background is delayed by 3000 rather than immediate.
                moveToBackgroundDelayed(3000);
            }
            // Clearing mIntent means a later resume does not treat the same intent as a new
            // car-play request.
            mIntent = null;
            return;
        }
        loadPendantAd();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[257] >> 4) & 1) > 0
                && SwordProxy.proxyOneArg(savedInstanceState, this, 2061).isSupported) {
            return;
        }
        Logger.info(logTag, " onCreate");
        getWindow().setBackgroundDrawable(null);
        // The theme is set before super.onCreate and before any view is inflated, which Android
        // requires for it to take effect.
        setTheme(R.style.Theme_KwmusicCar_V60_NO_BACKGROUND);
        LifecycleDispatcher lifecycleDispatcher =
                LifecycleHub.DISPATCHER;
        // Lifecycle callbacks bracket the activity's creation: onPreCreate before super.onCreate,
        // onCreate right after it, and onPostCreate as the final step.
        lifecycleDispatcher.getCallbacks().onPreCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        lifecycleDispatcher.getCallbacks().onCreate(this, savedInstanceState);
        KwCarPlay.setMainActivityState(1);
        // instance is set before initLayout, so code reached during layout setup can already find
        // this activity through getInstance.
        instance = this;
        initLayout();
        DeviceUtil2.addScreenChangeListener(screenChangeListener);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        mIntent = getIntent();
        DeviceUtil.adaptScreen(this);
        //初始化一次
        if (!initialized) {
            // Process-wide setup: car service init, marking the player state initialized, the VIP
            // check task, and the media session service start.
            CarServiceManager.getInstance().init();
            PlayerStateManager.getInstance().setInitialized(true);
            //开启检测VIP定时
            vipCheckTask = new VipCheckTask();
            // The check runs once right away and once more after a delay of 60 * 1000;
            // VipCheckTask itself does not reschedule.
            EventCenter.getInstance().post(vipCheckTask);
            EventCenter.getInstance().postDelayed(60 * 1000, vipCheckTask);

            KwMediaSessionService.start();
        }


        CarServiceManager.getInstance()
                .attach(this);

        // Each of the five listeners attached here has a matching detach in onDestroy under the
        // same key.
        EventCenter.getInstance().attach(EventKeys.PLAYER_OBSERVER, playerListener);
        EventCenter.getInstance().attach(EventKeys.DOWNLOAD_OBSERVER, downloadListener);
        EventCenter.getInstance().attach(ConstantHolder.CONNECTION, connectionListener);
        EventCenter.getInstance().attach(EventKeys.CAR_MODE_OBSERVER, carModeListener);
        EventCenter.getInstance().attach(EventKeys.PLAY_CONTROL, playControlObserver);

        // Set after the once-only block, so later activities in the process skip it.
        initialized = true;


        // The media session hub gets a frame interval of 15 and a listener that forwards FPS stats
        // to FpsLogger.
        MediaSessionHub.INSTANCE.setFrameInterval(15);
        mediaEventForwarder = new MediaEventForwarder();
        MediaSessionHub.INSTANCE.setListener(mediaEventForwarder);
        KwMediaSessionService.start();
        loadPendantAd();

        lifecycleDispatcher.getCallbacks().onPostCreate(this, savedInstanceState);
    }


    /**
     * Unregisters everything onCreate and initViews set up, releases the pendant and ad manager,
     * cancels the pending hide and VIP tasks, and clears the static instance before the base class
     * destroys the activity.
     */
    @Override
    public void onDestroy() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[271] >> 6) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 2175).isSupported) {
            return;
        }
        imageloader.ActivityLifecycleHelper.unregister(this);
        imageloader.ActivityLifecycleHelper.clear(this);
        KwCarPlay.setMainActivityState(0);
        Logger.info(logTag, " onDestroy ");
        CarServiceManager.getInstance().detach(this);

        EventCenter.getInstance().detach(EventKeys.PLAYER_OBSERVER, playerListener);
        EventCenter.getInstance().detach(ConstantHolder.CONNECTION, connectionListener);
        EventCenter.getInstance().detach(EventKeys.DOWNLOAD_OBSERVER, downloadListener);
        EventCenter.getInstance().detach(EventKeys.CAR_MODE_OBSERVER, carModeListener);
        EventCenter.getInstance().detach(EventKeys.PLAY_CONTROL, playControlObserver);
        DeviceUtil2.removeScreenChangeListener(screenChangeListener);
        PermissionUtil.release(this);

        KwCarPlay.setNavController(null);

        if (pendantView != null) {
            pendantView.release();
            pendantView = null;
        }

        cn.zenrevik.commercialization.AdManager.getInstance().release();
        pendantAdCallback = null;

        mediaEventForwarder = null;

        // Only the hide task last stored in hideAdTask is cancelled; the banner task posted by
        // showPaySuccessTip is not kept anywhere.
        EventCenter.getInstance().cancel(hideAdTask);
        EventCenter.getInstance().cancel(vipCheckTask);
        // After this getInstance returns null, and the listeners that reach the activity through
        // it skip their dialogs.
        instance = null;
        ActivityLeakUtil.release(this);

        super.onDestroy();
    }
    /**
     * Permission results go to the base class first, then to PermissionUtil for this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[276] >> 2) & 1) > 0
                && SwordProxy.proxyMoreArgs
                (new Object[]{requestCode, permissions, grantResults}, this, 2211).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    /**
     * 加载挂件广告
     */
    private void loadPendantAd() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[265] >> 7) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 2128).isSupported) {
            return;
        }
        // Only the first call on this instance fetches; the callback is stored in
        // pendantAdCallback and the flag is cleared so the later onResume calls skip the request.
        if (firstRun) {
            pendantAdCallback = new PendantAdCallback();
            PendantAdApi.fetchPendantAd(pendantAdCallback);
            firstRun = false;
        }
    }

    /**
     * A static nested class holds no activity reference; on a successful, non-empty result the
     * list goes to AdManager, otherwise only the API message is logged.
     */
    private static class PendantAdCallback implements DataCallback<List<PendantAdInfo>> {
        @Override
        public void onResult(ApiResult<List<PendantAdInfo>> apiResult) {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && ((switches1[206] >> 6) & 1) > 0
                    && SwordProxy.proxyOneArg(apiResult, this, 1655).isSupported) {
                return;
            }
            // An ok result with a null or empty list counts as failure and logs the message.
            if (apiResult.isOk() && apiResult.getData() != null && apiResult.getData().size() > 0) {
                Logger.info(MainActivity.logTag, " fetchPendantAdInfo success");
                cn.zenrevik.commercialization.AdManager.getInstance().setPendantAds(apiResult.getData());
                return;
            }
            Logger.info(MainActivity.logTag, " fetchPendantAdInfo failed error:" + apiResult.getMessage());
        }
    }

    /**
     * Forwards each FPS stats report from MediaSessionHub to FpsLogger; static so it does not hold
     * the activity.
     */
    private static class MediaEventForwarder implements MediaEventListener {

        @Override
        public void onStats(@NonNull FpsStats stats) {
            byte[] switches1 = SwordSwitches.switches1;
            if (switches1 != null && ((switches1[641] >> 6) & 1) > 0
                    && SwordProxy.proxyOneArg(stats, this, 5135)
                    .isSupported) {
                return;
            }
            FpsLogger.logFpsStats(stats);
        }
    }

    /**
     * Schedules moveTaskToBack through EventCenter after the given delay; the task is not stored,
     * so onDestroy cannot cancel it.
     */
    private void moveToBackgroundDelayed(long delay) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[273] >> 3) & 1) > 0
                && SwordProxy.proxyOneArg(delay, this, 2188).isSupported) {
            return;
        }
        // The long delay is cast to int, so values above Integer.MAX_VALUE would wrap; the only
        // caller here passes 3000.
        EventCenter.getInstance().postDelayed((int)delay, new EventCenter.DispatchTask() {
            @Override
            public void call() {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && ((switches1[678] >> 7) & 1) > 0
                        && SwordProxy.proxyOneArg(null, this, 5432).isSupported) {
                    return;
                }
                moveTaskToBack(true);
            }
        });
    }

    /**
     * Static accessor used by listeners and other classes; it returns null when no activity is set
     * or the set one is finishing or destroyed, so callers must handle null.
     */
    public static MainActivity getInstance() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null
                && ((switches1[269] >> 2) & 1) > 0) {
            SwordProxyResult r0 =
                    SwordProxy.proxyOneArg(null, null, 2155);
            if (r0.isSupported) {
                return (MainActivity) r0.result;
            }
        }
        MainActivity mainActivity = instance;
        if (mainActivity == null) {
            Logger.debug(logTag, "mainActivity holder is null");
            return null;
        } else if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
            return mainActivity;
        } else {
            Logger.debug(logTag, NumberParser.format("mainActivity is %s,%s", mainActivity.isFinishing(), mainActivity.isDestroyed()));
            return null;
        }
    }

    /**
     * Returns 0 until the first destination change has been reported.
     */
    public int getCurrentDestinationId() {
        return currentDestinationId;
    }
    /**
     * Delegates showing the pendant to NavigationUtil with this activity.
     */
    public void showPendantAd() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null
                && ((switches1[268] >> 4) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 2149).isSupported) {
            return;
        }
        NavigationUtil.showPendant(this);
    }
    /**
     * Called from initLayout after setContentView. It registers with the lifecycle dispatcher,
     * creates the pendant for the vertical layout, wires navigation, passes the NavController to
     * KwCarPlay and looks up the banner views; getNavController is called on navHostFragment, so
     * the layout must contain nav_host_fragment.
     */
    public void initViews() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null
                && ((switches1[265] >> 1) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 2122).isSupported) {
            return;
        }
        LifecycleHub.DISPATCHER.register(this);
        if (DeviceUtil2.isVerticalLayout()) {
            pendantView = new PendantView(this);
        }

        setupNavigation();
        KwCarPlay.setNavController(navHostFragment.getNavController());

        adLayout = findViewById(R.id.ll_ad);
        toastText = findViewById(R.id.text_toast);
        adCoverImage = findViewById(R.id.img_ad_cover);
    }
    /**
     * Resolves a media URI to a file path and plays it through AudioFocusManager; a null URI, or
     * one whose path cannot be resolved, plays nothing.
     */
    public void openMediaUri(Uri mediaUri) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[274] >> 4) & 1) > 0
                && SwordProxy.proxyOneArg(mediaUri, this, 2197).isSupported) {
            return;
        }
        if (mediaUri == null) {
            return;
        }
        String path = null;
        String scheme = mediaUri.getScheme();

        // file URIs use their path directly; content URIs are looked up in MediaStore; any other
        // scheme also falls back to getPath.
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = mediaUri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // From API 24 on, the decoded URI's file name is matched against the DATA column of
            // every external audio row, and the first row whose path is that name or ends with
            // "/" plus that name wins. Example: "a.mp3" matches ".../a.mp3" but not ".../aa.mp3".
            if (Build.VERSION.SDK_INT >= 24) {
                String uri = Uri.decode(mediaUri.toString());
                Logger2.print("MainPath", "uri: " + uri);
                String pathfilename = UriPathResolver.getFileName(uri);
                Logger2.print("MainPath", "pathfilename: " + pathfilename);

                String[] columns = {MediaStore.Audio.Media.DATA};
                Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                Cursor cursor = getContentResolver().query(contentUri, columns, null, null, null);
                String filename;
                try {
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            filename = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                            if (filename.equals(pathfilename) || filename.endsWith("/" + pathfilename)) {
                                path = filename;
                                break;
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

            } else {
                // Below API 24 the content URI itself is queried for its DATA column; a null
                // cursor returns without playing.
                String[] proj = {MediaStore.Audio.Media.DATA};
                Cursor cursor = getContentResolver().query(mediaUri, proj, null, null, null);
                if (cursor == null) {
                    return;
                }
                // On API 14 to 23 the second test is always true, so the first row is read
                // whenever one exists; only below 14 does an empty cursor return early. The cursor
                // is closed on both paths.
                if (cursor.getCount() > 0 || Build.VERSION.SDK_INT >= 14) {
                    if (cursor.moveToNext()) {
                        path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                    }
                    cursor.close();
                } else {
                    cursor.close();
                    return;
                }
            }
            // When MediaStore yields nothing, UriPathResolver gets a second chance to find a path
            // for the original URI.
            if (TextUtils.isEmpty(path)) {
                path = UriPathResolver.getPath(this, mediaUri);
            }
        } else {
            path = mediaUri.getPath();
        }

        Logger2.print(logTag, "path: " + path);

        if (!TextUtils.isEmpty(path)) {
            // A path under /sdcard is rewritten onto the real external storage root. Example: with
            // root /storage/emulated/0, /sdcard/Music/a.mp3 becomes
            // /storage/emulated/0/Music/a.mp3; String.replace changes every occurrence of /sdcard
            // in the path.
            if (path.startsWith("/sdcard")) {
                String sdPath = Environment.getExternalStorageDirectory().getPath();
                if (!sdPath.equalsIgnoreCase("/sdcard")) {
                    path = path.replace("/sdcard", sdPath);
                }
            }

            Uri parsedUri = Uri.parse(path);
            AudioFocusManager.getInstance().playUri(parsedUri);
        }
    }
    /**
     * Shows the pay-success banner only for a current song that isPaid; an SVIP user gets the SVIP
     * text, others the pay text with the cover image hidden. The banner is shown and a hide task
     * posted only when it is currently GONE.
     */
    public void showPaySuccessTip() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[270] >> 0) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 2161).isSupported) {
            return;
        }
        Music music = l1.CacheCleaner.getPlayControl().getCurrentMusic();
        if (music != null && music.isPaid()) {
            boolean isVip = UserInfoManager.isSvip();
            if (isVip) {
                String tips = getResources().getString(R.string.play_music_success_bysvip);
                toastText.setText(tips);
            } else {
                String tips2 = getResources().getString(R.string.play_music_success_bypay);
                toastText.setText(tips2);
                adCoverImage.setVisibility(View.GONE);
            }
            if (adLayout != null && adLayout.getVisibility() == View.GONE) {
                adLayout.setVisibility(View.VISIBLE);
                EventCenter.getInstance().postDelayed(5000, new EventCenter.DispatchTask() {
                    @Override
                    public void call() {
                        byte[] switches1 = SwordSwitches.switches1;
                        if (switches1 != null && ((switches1[640] >> 2) & 1) > 0
                                && SwordProxy.proxyOneArg(null, this, 5123).isSupported) {
                            return;
                        }
                        adLayout.setVisibility(View.GONE);
                    }
                });
            }
        }
    }
    /**
     * Opens the URL in AdOpenActivity as a new task, marking the ad type as "tme_ad", and sets
     * AdStatus.openState to 1; an empty URL does nothing.
     */
    public void openAdPage(String url) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[269] >> 5) & 1) > 0
                && SwordProxy.proxyOneArg(url, this, 2158).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(this, AdOpenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("ad_type", "tme_ad");
        startActivity(intent);
        AdStatus.openState = 1;
    }


    /**
     * Uses getInstance rather than this, so NavigationUtil.openVip may receive null when this
     * activity is finishing or destroyed.
     */
    public void openVipAction(int fromId, String act, boolean noWebVip) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[271] >> 3) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{fromId, act, noWebVip}, this, 2172).isSupported) {
            return;
        }
        MainActivity mainActivity = getInstance();
        NavigationUtil.openVip(mainActivity, fromId, act, noWebVip);
    }

    /**
     * Shortcut used by the dialogs above; it always passes 0 as fromId.
     */
    public void handleVipAction(String act, boolean noWebVip) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[270] >> 7) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{act, noWebVip}, this, 2168).isSupported) {
            return;
        }
        openVipAction(0, act, noWebVip);
    }
    /**
     * Maps true to View.VISIBLE (0) and false to View.GONE (8) for the whole pendant.
     */
    public void setPendantShown(boolean isShown) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[278] >> 5) & 1) > 0
                && SwordProxy.proxyOneArg(isShown, this, 2230).isSupported) {
            return;
        }
        if (pendantView != null) {
            pendantView.setPendantVisibility(isShown ? 0 : 8);
        }
    }
    /**
     * Maps true to View.VISIBLE (0) and false to View.INVISIBLE (4), so hidden content keeps its
     * space in the layout.
     */
    public void setPendantHidden(boolean visible) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[280] >> 5) & 1) > 0
                && SwordProxy.proxyOneArg(visible, this, 2246).isSupported) {
            return;
        }
        if (pendantView != null) {
            pendantView.setContentVisibility(visible ? 0 : 4);
        }
    }
    /**
     * Passes the flag through to the pendant; with no pendant view it does nothing.
     */
    public void setPendantEnabled(boolean enabled) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[281] >> 3) & 1) > 0
                && SwordProxy.proxyOneArg(enabled, this, 2252).isSupported) {
            return;
        }
        if (pendantView != null) {
            pendantView.setPendantEnabled(enabled);
        }
    }
    /**
     * Activity results go to the base class, then to PermissionUtil, which receives every request
     * code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[276] >> 6) & 1) > 0
                && SwordProxy.proxyMoreArgs
                (new Object[]{requestCode, resultCode, data}, this, 2215).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        PermissionUtil.onActivityResult(this, requestCode, resultCode, data);
    }
    /**
     * Forwards the window attach to the lifecycle dispatcher after the base class handles it.
     */
    @Override
    public void onAttachedToWindow() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[260] >> 1) & 1) > 0
                && SwordProxy.proxyOneArg(null, this, 2082).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        LifecycleHub.DISPATCHER.getCallbacks().onAttachedToWindow(this);
    }

    /**
     * After forwarding the change, the main_root background is re-applied from the current skin,
     * deep or shallow, since a configuration change may change which color is wanted.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[277] >> 4) & 1) > 0
                && SwordProxy.proxyOneArg(newConfig, this, 2221).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        LifecycleHub.DISPATCHER.getCallbacks().onConfigurationChanged(this, newConfig);
        int backCorlor = SkinManager.getInstance().isDeepSkin() ? R.color.deep_background : R.color.shallow_background;
        ViewPropertyUtils.setBackgroundSkin(backCorlor, findViewById(R.id.main_root));
    }
    /**
     * Forwards multi-window changes to the lifecycle dispatcher after the base class handles them.
     */
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[278] >> 1) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{isInMultiWindowMode, newConfig}, this, 2226).isSupported) {
            return;
        }
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        LifecycleHub.DISPATCHER.getCallbacks().onMultiWindowModeChanged(this, isInMultiWindowMode, newConfig);
    }
}
