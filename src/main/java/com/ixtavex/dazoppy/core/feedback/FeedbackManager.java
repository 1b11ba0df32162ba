package com.ixtavex.dazoppy.core.feedback;

import com.ixtavex.dazoppy.data.bean.FeedbackRecord;

/** Tells the home screen when a feedback of the user has an answer. */
public class FeedbackManager {

    public interface Listener {
        void onFeedback(FeedbackRecord feedback);
    }

    private static final FeedbackManager INSTANCE = new FeedbackManager();

    private Listener listener;

    public static FeedbackManager getInstance() {
        return INSTANCE;
    }

    public void register(Listener listener) {
        this.listener = listener;
    }
}
