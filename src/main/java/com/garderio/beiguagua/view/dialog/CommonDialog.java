/*
 * Builds a Dialog with no title whose content is an inflated layout, with options for bottom
 * placement, full width and a slide animation. setView must be the first Builder call, because
 * setOnClickListener looks up views in the inflated layout and create uses that layout as the
 * content. The three option flags are read only in create, so their order does not matter.
 */
package com.garderio.beiguagua.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog built from a layout, with click listeners by view id.
 */
public class CommonDialog extends Dialog {

    private CommonDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private boolean fromBottom;
        private boolean fullWidth;
        private boolean animation;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutId) {
            // The layout is inflated with no parent, so the root's layout_ attributes are not
            // applied.
            view = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        /** Shows the dialog at the bottom of the screen. */
        public Builder fromBottom() {
            fromBottom = true;
            return this;
        }

        public Builder fullWidth() {
            fullWidth = true;
            return this;
        }

        /** Slides the dialog in and out. */
        public Builder loadAniamtion() {
            animation = true;
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            // This throws if setView has not run or the id is not in the layout.
            view.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context);
            // This must come before setContentView, because requesting a window feature after the
            // content is set throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (fromBottom) {
                window.setGravity(Gravity.BOTTOM);
            }
            if (fullWidth) {
                // Clears the decor view's padding so that MATCH_PARENT reaches the screen edges.
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (animation) {
                // Uses the platform animation style of the soft keyboard window for showing and
                // hiding.
                window.setWindowAnimations(android.R.style.Animation_InputMethod);
            }
            return dialog;
        }
    }
}
