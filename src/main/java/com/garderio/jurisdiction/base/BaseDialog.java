/*
 * Wraps a platform Dialog in a fluent builder. setLayoutView creates the dialog, setWindow sizes
 * it as fractions of the screen, and the listener setters bind views to handlers that also receive
 * the dialog. isCancelable takes effect only before setLayoutView, which reads the flag. setWindow
 * and show need setLayoutView to have run.
 */
package com.garderio.jurisdiction.base;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

/**
 * A dialog around a given view, sized as fractions of the screen, with click handlers for views
 * inside it. getUnInstance() gives a new one each time.
 */
public class BaseDialog {

    public interface OnClickListener {
        void onClick(View view, Dialog dialog);
    }

    public interface OnCancelClickListener {
        void onClick(Dialog dialog);
    }

    private Dialog dialog;
    /**
     * By default the dialog can be cancelled both by the back key and by a touch outside it.
     */
    private boolean cancelable = true;

    public static BaseDialog getUnInstance() {
        return new BaseDialog();
    }

    public BaseDialog isCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public BaseDialog setLayoutView(View view, Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Fractions of the screen, e.g. 0.8 on a screen 1080 px wide gives 864 px. The cast truncates.
     */
    public BaseDialog setWindow(double width, double height) {
        DisplayMetrics metrics = dialog.getContext().getResources().getDisplayMetrics();
        dialog.getWindow().setLayout((int) (metrics.widthPixels * width), (int) (metrics.heightPixels * height));
        return this;
    }

    /**
     * The dialog field is read only when the click happens, so this may be called before
     * setLayoutView. The view need not be inside the dialog.
     */
    public BaseDialog setOnClickListener(View view, final OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v, dialog);
            }
        });
        return this;
    }

    public BaseDialog setOnCancelClickListener(View view, final OnCancelClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(dialog);
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
