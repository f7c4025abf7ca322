/* Stand-in for AMap search's Inputtips (com.amap.api.services.help), which Maven Central does not serve. There is no
 * AMap search service here: a request answers (main thread) with no tips and CODE_AMAP_SERVICE_UNAVAILABLE, unless a
 * test named places in the GeocodeSearch stand-in: then it answers the places whose name holds the keyword. */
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

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final InputtipsListener l = listener;
        final InputtipsQuery q = query;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l == null) {
                return;
            }
            // Places a test named in the geocoder stand-in answer as tips whose name holds the keyword.
            java.util.Map<String, com.amap.api.services.core.LatLonPoint> places =
                    com.amap.api.services.geocoder.GeocodeSearch.placesForTests();
            if (places.isEmpty()) {
                l.onGetInputtips(new ArrayList<Tip>(), AMapException.CODE_AMAP_SERVICE_UNAVAILABLE);
                return;
            }
            List<Tip> tips = new ArrayList<>();
            String keyword = q == null || q.getKeyword() == null ? "" : q.getKeyword();
            for (java.util.Map.Entry<String, com.amap.api.services.core.LatLonPoint> place : places.entrySet()) {
                if (!keyword.isEmpty() && place.getKey().contains(keyword)) {
                    Tip tip = new Tip();
                    tip.setID("P" + (tips.size() + 1));
                    tip.setName(place.getKey());
                    tip.setAddress(place.getKey());
                    tip.setDistrict("");
                    tip.setPostion(place.getValue());
                    tips.add(tip);
                }
            }
            l.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    public List<Tip> requestInputtips() throws AMapException {
        throw new AMapException("no AMap search service", AMapException.CODE_AMAP_SERVICE_UNAVAILABLE);
    }
}
