/* Stand-in for AMap search's Inputtips (com.amap.api.services.help), which Maven Central does not serve. There is no
 * AMap search service here: a request answers (main thread) with no tips and CODE_AMAP_SERVICE_UNAVAILABLE. */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private final Context context;
    private InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    public InputtipsQuery getQuery() {
        return query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) l.onGetInputtips(new ArrayList<Tip>(), AMapException.CODE_AMAP_SERVICE_UNAVAILABLE);
        });
    }

    public List<Tip> requestInputtips() throws AMapException {
        throw new AMapException("no AMap search service", AMapException.CODE_AMAP_SERVICE_UNAVAILABLE);
    }
}
