package cn.zenrevik.base.imageloader.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that hands the loaded image on; the app's targets run no transition.
 */
public abstract class KwTarget<T> extends CustomTarget<T> {

    public abstract void onResourceReady(@NonNull T resource, @Nullable KwTransition<? super T> transition);

    @Override
    public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        onResourceReady(resource, (KwTransition<? super T>) null);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
