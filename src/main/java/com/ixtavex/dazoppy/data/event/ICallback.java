/*
 * Retrofit callback that ignores the call's outcome and only reports a wall-clock timestamp to an
 * optional listener. Success and failure alike mark the moment the request ended.
 */
package com.ixtavex.dazoppy.data.event;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A retrofit callback that tells its listener the time the answer (or the failure) came. */
public class ICallback<T> implements Callback<T> {

    public interface OnGetResponseTime {
        void onResponseTime(long time);
    }

    /**
     * Null until setListener is called; while it is null, both callbacks skip reporting.
     */
    private OnGetResponseTime listener;

    public void setListener(OnGetResponseTime listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (listener != null) {
            listener.onResponseTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (listener != null) {
            listener.onResponseTime(System.currentTimeMillis());
        }
    }
}
