package com.zds.base.Toast;

import android.widget.Toast;

import com.zds.base.util.Utils;

/**
 * Stand-in for the app's base library (com.zds.base, not served): short toasts on the app context.
 */
public class ToastUtil {
    public static void toast(String msg) {
        Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
