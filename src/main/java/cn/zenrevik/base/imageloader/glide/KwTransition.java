package cn.zenrevik.base.imageloader.glide;

import com.bumptech.glide.request.transition.Transition;

/**
 * Glide's transition under the app's name.
 */
public interface KwTransition<R> extends Transition<R> {
}
