/*
 * Drives the spectrum cover view: it reads the chosen spectrum style from config, builds a
 * SpectrumConfig for the view, loads the album cover into it and forwards FFT or waveform frames
 * to it. The style id is static and shared by all instances. isFftEnabled turns that id into
 * whether the player should produce FFT data; the constructor sets this and release clears it.
 * bindView has to run before the other instance methods, because updateAlbumImage, updateSpectrum
 * and the load callbacks use spectrumView without a null check. When a proxy switch bit is set and
 * the proxy reports the call supported, the method returns early and the proxy's outcome takes the
 * place of the body.
 */
package cn.zenrevik.ui.spectrum;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.config.ConfigManager;
import cn.zenrevik.base.imageloader.glide.KwRequestOptions;
import cn.zenrevik.base.imageloader.glide.KwTarget;
import cn.zenrevik.base.imageloader.glide.KwTransition;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.util.NumberParser;
import cn.zenrevik.kwmusiccar.KwApp;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.mod.playcontrol.PlayerStateManager;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import imageloader.ActivityLifecycleHelper;
import imageloader.CoverTransformation;
import player.PlayerManager;

public class SpectrumPresenter {

    private static final String TAG = "SpectrumUtils";
    private View rootView;
    private SpectrumView spectrumView;
    /**
     * Style settings handed to the view. Created once in bindView and reused if bindView runs
     * again, so the style key and label are overwritten rather than rebuilt.
     */
    private SpectrumConfig drawTask;
    /**
     * Shared by every cover load: decode at 500×500 ARGB_8888, cache as PNG, show the default deep
     * cover while loading and on error, and apply CoverTransformation.
     */
    private static final KwRequestOptions requestOptions = ActivityLifecycleHelper.requestOptions()
            .override(500, 500)
            .encodeFormat(KwRequestOptions.CompressFormat.PNG)
            .format(KwRequestOptions.DecodeFormat.PREFER_ARGB_8888)
            .placeholder(R.drawable.music_default_big_deep)
            .error(R.drawable.music_default_big_deep)
            .transform(new CoverTransformation(KwApp.getInstance()));

    /**
     * Cover URL last read from the play state. The async load callbacks check this field when the
     * bitmap arrives, not the URL they requested.
     */
    private String albumUrl;
    private Bitmap albumBitmap;
    /**
     * Only read by the log line in updateAlbumImage; nothing in this class assigns it.
     */
    private long currentRid;

    /**
     * Read once when the class loads, defaulting to "pdfmdx0" when nothing is stored;
     * setSpectrumId updates both this field and the stored value.
     */
    private static String spectrumId = ConfigManager.getString("appconfig", "key_spectrum_id", "pdfmdx0");
    /**
     * Held in memory only; unlike the id it is never written to config.
     */
    private static int spectrumType;

    public static void setSpectrumId(String newId) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[9] >> 7 & 1) > 0 && SwordProxy.proxyOneArg(newId, null, 80).isSupported) {
            return;
        }
        spectrumId = newId;
        ConfigManager.setString("appconfig", "key_spectrum_id", newId, false);
    }

    public static void setSpectrumType(int type) {
        spectrumType = type;
    }

    public static String getSpectrumId() {
        return spectrumId;
    }

    public static int getSpectrumType() {
        return spectrumType;
    }

    public SpectrumPresenter(View v) {
        // FFT delivery is switched on or off from the current style before the view is bound. A
        // style that needs no FFT data, such as the default "pdfmdx0", therefore does not make the
        // player compute it.
        PlayerManager.getInstance().setFFTDataEnable(isFftEnabled());
        this.rootView = v;
        bindView();
    }

    public void bindView() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[8] >> 6 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 71).isSupported) {
            return;
        }
        spectrumView = rootView.findViewById(R.id.disk_cover_delegate_spectrum);
        // The view calls back when drawing starts; onPrepared then reloads the cover and starts
        // the clock it was given.
        spectrumView.setCallback(new SpectrumHandler.DrawStartListener() {
            @Override
            public void onDrawStart(SpectrumClock spectrumClock) {
                byte[] switches1 = SwordSwitches.switches1;
                if (switches1 != null && (switches1[6] >> 2 & 1) > 0 && SwordProxy.proxyOneArg(spectrumClock, this, 51).isSupported) {
                    return;
                }
                onPrepared(spectrumClock);
            }
        });
        if (drawTask == null) {
            drawTask = new SpectrumConfig();
        }
        // An empty stored id falls back to "pdfmdx14"; the "pdfmdx0" config default only applies
        // when nothing is stored at all.
        if (NumberParser.isEmpty(spectrumId)) {
            drawTask.setStyleKey("pdfmdx14");
        } else {
            drawTask.setStyleKey(spectrumId);
        }
        drawTask.setThreadType(R.drawable.music_loacl_bg);
        // Loaded before setLabel so albumUrl holds the current play state's cover URL. With no URL
        // the label keeps whatever it had before.
        loadAlbumCover();
        if (NumberParser.isNotEmpty(albumUrl)) {
            drawTask.setLabel(albumUrl);
        }
        if (spectrumView != null) {
            spectrumView.setConfig(drawTask);
        }
    }

    /**
     * Reloads the cover so the view gets the bitmap of the track playing when drawing begins, then
     * starts the clock.
     */
    private void onPrepared(SpectrumClock clock) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[10] >> 1 & 1) > 0 && SwordProxy.proxyOneArg(clock, this, 82).isSupported) {
            return;
        }
        Logger.log(TAG, "onPrepared");
        loadAlbumCover();
        clock.start();
    }

    public void onPlay() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[10] >> 4 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 85).isSupported) {
            return;
        }
        Logger.log(TAG, "onPlay");
        if (spectrumView != null) {
            spectrumView.resumeRendering();
        }
    }

    public void onPause() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[10] >> 7 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 88).isSupported) {
            return;
        }
        Logger.log(TAG, "onPause");
        if (spectrumView != null) {
            spectrumView.pauseRendering();
        }
    }

    /**
     * Resets and releases the view and turns off FFT delivery. If bindView found no view, FFT
     * stays as the constructor set it.
     */
    public void release() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[11] >> 4 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 93).isSupported) {
            return;
        }
        Logger.log(TAG, "release");
        if (spectrumView != null) {
            spectrumView.resetRenderer();
            spectrumView.release();
            PlayerManager.getInstance().setFFTDataEnable(false);
        }
    }

    /**
     * Does nothing while no track is current. With no cover URL it loads the local background
     * drawable as the default cover; otherwise it loads the URL. Either load completes
     * asynchronously through ActivityLifecycleHelper bound to rootView.
     */
    public void loadAlbumCover() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[7] >> 5 & 1) > 0 && SwordProxy.proxyOneArg(null, this, 62).isSupported) {
            return;
        }
        Music music = PlayerManager.getInstance().getCurrentMusic();
        albumUrl = PlayerStateManager.getInstance().getPlayState().getCoverUrl();
        if (music != null) {
            if (NumberParser.isEmpty(albumUrl)) {
                ActivityLifecycleHelper.with(rootView)
                        .asBitmap()
                        .apply(requestOptions)
                        .load(R.drawable.music_loacl_bg)
                        .into(new KwTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable KwTransition<? super Bitmap> glideAnimation) {
                                byte[] switches1 = SwordSwitches.switches1;
                                if (switches1 != null && (switches1[7] >> 2 & 1) > 0
                                        && SwordProxy.proxyMoreArgs(new Object[]{bitmap, glideAnimation}, this, 59).isSupported) {
                                    return;
                                }
                                // Applied only if albumUrl is still empty when the bitmap arrives.
                                // This lets a URL that appeared meanwhile win; the true flag marks
                                // the default image.
                                if (NumberParser.isEmpty(albumUrl)) {
                                    albumBitmap = bitmap;
                                    spectrumView.setBitmap(albumBitmap, true);
                                }
                            }
                        });
            } else {
                ActivityLifecycleHelper.with(rootView)
                        .asBitmap()
                        .apply(requestOptions)
                        .load(albumUrl)
                        .into(new KwTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable KwTransition<? super Bitmap> animation) {
                                byte[] switches1 = SwordSwitches.switches1;
                                if (switches1 != null && (switches1[17] >> 0 & 1) > 0
                                        && SwordProxy.proxyMoreArgs(new Object[]{resource, animation}, this, 137).isSupported) {
                                    return;
                                }
                                // Any non-null URL at arrival lets this bitmap through, even if
                                // the URL has changed since the request.
                                if (albumUrl != null) {
                                    albumBitmap = resource;
                                    spectrumView.setBitmap(albumBitmap, false);
                                }
                                onLoadCleared(null);
                            }
                        });
            }
        }
    }

    /**
     * Lets a caller push a ready cover bitmap. Refreshing albumUrl here matters once the play
     * state has a URL: a still-pending default-image load from loadAlbumCover applies only while
     * albumUrl is empty, so it can no longer replace this bitmap.
     */
    public void updateAlbumImage(Bitmap bitmap) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[8] >> 2 & 1) > 0 && SwordProxy.proxyOneArg(bitmap, this, 67).isSupported) {
            return;
        }
        Music music = PlayerManager.getInstance().getCurrentMusic();
        Logger.log(TAG, "updateAlbumImage 1  curRid:" + currentRid + "  music.rid:" + (music != null ? music.rid : 0L) + " bitmap:" + bitmap);
        if (music != null) {
            albumUrl = PlayerStateManager.getInstance().getPlayState().getCoverUrl();
            albumBitmap = bitmap;
            spectrumView.setBitmap(albumBitmap, false);
        }
    }

    /**
     * Waveform data wins when both arrays are given; with both null the view is sent null data.
     * Every frame also sets the view's scale from SpectrumUtils.getTrebleLevel.
     */
    public void updateSpectrum(double[] fft, double[] wave) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[11] >> 6 & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{fft, wave}, this, 95).isSupported) {
            return;
        }
        double[] data = null;
        if (wave != null) {
            data = SpectrumUtils.getSpectrum(wave);
        } else if (fft != null) {
            data = SpectrumUtils.getSpectrum(fft);
        }
        spectrumView.setSpectrumData(data);
        spectrumView.setScale(SpectrumUtils.getTrebleLevel());
    }

    /**
     * True unless the id is "pdfmdx0", "pdfmdx18" or "pdfmdx17". The default "pdfmdx0" gives
     * false, while the fallback "pdfmdx14" gives true. A supported proxy result replaces this
     * test.
     */
    public static boolean isFftEnabled() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[9] >> 3 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, null, 76);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return !"pdfmdx0".equals(spectrumId) && !"pdfmdx18".equals(spectrumId) && !"pdfmdx17".equals(spectrumId);
    }
}
