package examples;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.zenrevik.base.uilib.DrawLyricView;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.mod.lyric.LyricsInfo;
import cn.zenrevik.ui.spectrum.SpectrumConfig;
import cn.zenrevik.ui.spectrum.SpectrumView;

import java.io.FileOutputStream;
import java.time.Duration;

import l1.CacheCleaner;
import manager.LyricManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * README example, not part of the test run: puts the spectrum and the lyric view on one screen,
 * gives them FFT data, a playing song and its LRC, and writes target/views-on-screen.png.
 * Run with: mvn -B test -Dtest=ViewsOnScreen
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsOnScreen {

    @Test
    public void show() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        SpectrumView spectrum = new SpectrumView(activity, null);
        spectrum.setId(R.id.disk_cover_delegate_spectrum);
        root.addView(spectrum, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300));
        root.addView(new DrawLyricView(activity, null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 170));
        activity.setContentView(root);

        Uri song = Uri.parse("file:///song.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, song), new ShadowMediaPlayer.MediaInfo(60000, 0));
        CacheCleaner.getPlayControl().play(song);
        LyricManager.getLyricsMgr().setLyrics(LyricsInfo.parse(
                "[00:00.50]The first line\n[00:03.00]The line sung now\n[00:06.00]The next line"));

        SpectrumConfig config = new SpectrumConfig();
        config.setStyleKey("pdfmdx11");
        config.setLabel("example");
        // as SpectrumPresenter does: start the clock once drawing can start, play
        spectrum.setCallback(clock -> clock.start());
        spectrum.setConfig(config);
        spectrum.resumeRendering();
        double[] fft = new double[128];
        for (int i = 0; i < fft.length; i++) {
            fft[i] = 0.3 + 0.6 * Math.abs(Math.sin(i / 9.0));
        }
        for (int frame = 0; frame < 20; frame++) {
            spectrum.setSpectrumData(fft);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }

        spectrum.setBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.music_loacl_bg), true);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // the render thread waits for each frame to be drawn; one draw lets it take the next frame
        root.draw(new Canvas(shot));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(300);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/views-on-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        spectrum.release();
    }
}
