/* Stand-in for lib_zxing's CaptureFragment (com.uuzuche.lib_zxing), which Maven Central does not serve. It shows the
 * layout given through CodeUtils.setFragmentArgs. There is no live camera scanning in this stand-in: a frame or
 * picture handed to analyze(Bitmap) is decoded with zxing core and reported to the AnalyzeCallback. */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback analyzeCallback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        CodeUtils.torchContext = context.getApplicationContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        int layoutId = args == null ? 0 : args.getInt(CodeUtils.LAYOUT_ID, 0);
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onDetach() {
        CodeUtils.isLightEnable(false);
        super.onDetach();
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    /** Decodes one frame or picture; the callback hears the text or the failure. */
    public void analyze(Bitmap frame) {
        String text = frame == null ? null : CodeUtils.decode(frame);
        if (analyzeCallback == null) {
            return;
        }
        if (text != null) {
            analyzeCallback.onAnalyzeSuccess(frame, text);
        } else {
            analyzeCallback.onAnalyzeFailed();
        }
    }
}
