package examples;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.zenrevik.base.uilib.DrawLyricView;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.mod.lyric.LyricsInfo;
import cn.zenrevik.ui.spectrum.SpectrumPresenter;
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
 * README example, not part of the test run: puts the spectrum (through its presenter) and the
 * lyric view on one screen, gives them a playing song, its FFT output and its LRC, and writes target/views-on-screen.png.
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

        // the presenter finds the spectrum by its id, picks the stored style and loads the cover
        SpectrumPresenter.setSpectrumId("pdfmdx11");
        SpectrumPresenter presenter = new SpectrumPresenter(root);
        presenter.onPlay();
        // FFT output as the player gives it: re, im pairs; the magnitude sets each bar's level
        double[] fft = new double[1024];
        for (int i = 0; i < fft.length; i += 2) {
            fft[i] = 32768 * Math.pow(10, (0.5 + 0.4 * Math.abs(Math.sin(i / 40.0)) - 1) * 5);
        }
        for (int frame = 0; frame < 20; frame++) {
            presenter.updateSpectrum(fft, null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }

        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // the render thread waits for each frame to be drawn; one draw lets it take the next frame
        root.draw(new Canvas(shot));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(300);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/views-on-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        presenter.release();
    }
}
