/*
 * Reads the scene and two drawable ids from the arguments in onCreate. In onViewCreated it colours
 * the view, wires the back button to navigate up, attaches the player listener and starts the
 * scene's detail URL through AudioFocusManager. Each tap on the button plays or pauses depending
 * on the player status read through l1.CacheCleaner, and the icon is refreshed after every tap and
 * every reported start. The listener lives exactly as long as the view.
 */
package cn.zenrevik.kwmusiccar.ui.relax;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import cn.zenrevik.base.bean.quku.SoundSceneInfo;
import cn.zenrevik.base.util.ViewPropertyUtils;
import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.base.BaseFragment2;
import cn.zenrevik.kwmusiccar.util.AudioFocusManager;
import cn.zenrevik.mod.skin.SkinManager;
import cn.zenrevik.service.PlayDelegate;
import cn.zenrevik.service.PlayProxy;
import event.EventCenter;
import event.EventKeys;
import z0.PlayerListener;

/**
 * A sound scene's screen, opened by RelaxFragment: the scene's name in the title bar, its description,
 * and one button that pauses its sound and plays it again. The sound starts as the screen opens.
 */
public class RelaxSubFragment extends BaseFragment2 {
    /**
     * Read from the soundSceneInfo argument; supplies the description and the detail URL.
     */
    private SoundSceneInfo soundSceneInfo;
    // Index 0 holds the play drawable and index 1 the pause drawable.
    private int[] payPauseRids;
    /**
     * Assigned before the listener is attached, so showPlayState never sees it null from a
     * callback while the view exists.
     */
    private ImageView playPause;

    // The player tells each start's result here, SUCCESS included.
    private final PlayerListener playerListener = new PlayerListener() {
        @Override
        public void onPlayFailed(PlayDelegate.ErrorCode errorCode) {
            // Re-reads the player status so the icon matches after the start's result.
            showPlayState();
        }
    };

    public RelaxSubFragment() {
        // The layout must be set here, before onCreateView inflates it.
        setLayoutRes(R.layout.fragment_relax_sub);
    }

    @Override
    public void onPrepareArguments(Bundle args) {
        // Expects the arguments bundle to hold this key and payPauseRids.
        soundSceneInfo = (SoundSceneInfo) args.getSerializable("soundSceneInfo");
        // Must hold at least two ids: play at index 0 and pause at index 1.
        payPauseRids = args.getIntArray("payPauseRids");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The background follows the skin's relax_bg colour, while the title and back text stay
        // white whatever the skin.
        ViewPropertyUtils.setBackgroundColor(SkinManager.getInstance().getColor(R.color.relax_bg), view);
        int color = getResources().getColor(R.color.white);
        TextView textTitle = view.findViewById(R.id.text_title);
        textTitle.setTextColor(color);
        textTitle.setText(getTitle());
        TextView back = view.findViewById(R.id.btn_back);
        back.setTextColor(color);
        // Back pops this screen off the navigation stack.
        back.setOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());
        ((TextView) view.findViewById(R.id.text_relax_description)).setText(soundSceneInfo.getDescription());
        playPause = view.findViewById(R.id.iv_relax_play_pause);
        playPause.setOnClickListener(v -> {
            // The status is read at tap time: a tap while PLAYING pauses, and any other status
            // plays.
            if (isPlaying()) {
                AudioFocusManager.getInstance().pause();
            } else {
                AudioFocusManager.getInstance().play();
            }
            // Refreshes the icon from the status right after the call.
            showPlayState();
        });
        // Attached before playUri so that the start's result reaches the listener.
        EventCenter.getInstance().attach(EventKeys.PLAYER_OBSERVER, playerListener);
        // Shows the status before the sound starts.
        showPlayState();
        AudioFocusManager.getInstance().playUri(Uri.parse(soundSceneInfo.getDetailUrl()));
    }

    @Override
    public void onDestroyView() {
        // Detached before super so that no callback reaches showPlayState after the view is gone.
        EventCenter.getInstance().detach(EventKeys.PLAYER_OBSERVER, playerListener);
        super.onDestroyView();
    }

    private static boolean isPlaying() {
        return l1.CacheCleaner.getPlayControl().getStatus() == PlayProxy.Status.PLAYING;
    }

    /** The pause drawable while the sound plays, else the play drawable. */
    private void showPlayState() {
        // Picks index 1 while PLAYING and index 0 otherwise.
        playPause.setImageResource(payPauseRids[isPlaying() ? 1 : 0]);
    }
}
