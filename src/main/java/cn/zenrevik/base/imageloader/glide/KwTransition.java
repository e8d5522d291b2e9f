package cn.zenrevik.base.imageloader.glide;

import com.bumptech.glide.request.transition.Transition;

/**
 * The app's name for a Glide transition.
 */
public interface KwTransition<R> extends Transition<R> {
}
