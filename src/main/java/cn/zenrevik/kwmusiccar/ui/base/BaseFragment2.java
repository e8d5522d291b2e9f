/*
 * Inflates the layout set by setLayoutRes as the fragment's view and turns platform lifecycle
 * calls into empty hooks for subclasses. onCreate passes the arguments to onPrepareArguments.
 * onResume and onPause call onFragmentResume and onFragmentPause after the base class has run.
 * onViewStateRestored calls onFragmentRestore, then onViewReady.
 */
package cn.zenrevik.kwmusiccar.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A screen whose view is one layout, told when it is resumed, paused and restored.
 */
public class BaseFragment2 extends BaseChildFragment {
    /**
     * Zero until setLayoutRes is called; inflating with the unset zero fails, so subclasses such
     * as RelaxSubFragment set it in their constructor.
     */
    private int layoutRes;

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments may be null when none were set, and the hook receives it as it is.
        onPrepareArguments(getArguments());
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        onFragmentRestore(savedInstanceState);
        onViewReady(savedInstanceState);
    }

    /** The view is made and its state restored. */
    public void onViewReady(Bundle savedState) {
    }

    public void onPrepareArguments(Bundle args) {
    }

    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }

    public void onFragmentRestore(Bundle savedInstanceState) {
    }
}
