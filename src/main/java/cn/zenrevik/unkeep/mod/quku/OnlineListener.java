package cn.zenrevik.unkeep.mod.quku;

import cn.zenrevik.mod.quku.QukuRequestState;

import model.OnlineResult;

/** Hears the states and the result of one OnlineLoader task, on the main thread. */
public interface OnlineListener {
    void onResult(QukuRequestState state, OnlineResult result, String message);
}
