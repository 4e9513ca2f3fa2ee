/*
 * Shows a consent dialog whose text has clickable titles and reports the user's choice through an
 * OnCallBackListener. The Builder gathers a pattern, a context and a listener. show then inflates
 * the layout, turns each pattern match into a link that calls jump, and wires one button to
 * outApp. The other button stores the accepted flag, calls callBack(true) and dismisses.
 */
package com.garderio.jurisdiction.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.garderio.jurisdiction.R
import com.garderio.jurisdiction.base.BaseDialog
import com.garderio.jurisdiction.interfaces.OnCallBackListener
import com.garderio.jurisdiction.utils.SPHelp
import com.garderio.jurisdiction.utils.SpannableStringUtil
import java.util.regex.Matcher

class JurisdictionDialog(
    private var context: Context?,
    private var callBack: OnCallBackListener<Any>?,
) {

    private var regex: String? = null

    class Builder {

        private var regex: String? = null
        private var context: Context? = null
        private var callBack: OnCallBackListener<Any>? = null

        fun regex(regex: String): Builder {
            this.regex = regex
            return this
        }

        fun context(context: Context): Builder {
            this.context = context
            return this
        }

        fun callBack(callBack: OnCallBackListener<Any>): Builder {
            this.callBack = callBack
            return this
        }

        fun build(): JurisdictionDialog {
            // regex is not a constructor parameter, so it is set on the new instance afterwards;
            // if left null, show falls back to its default pattern.
            return JurisdictionDialog(context, callBack).also { it.regex = regex }
        }
    }

    fun show() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_jurisdiction, null)

        var  tv_jurisdiction = view.findViewById<TextView>(R.id.tv_jurisdiction)
        // The link text comes from the layout's own string and is trimmed before matching.
        var tv_desc = tv_jurisdiction.text.toString()
        // The builder's pattern, else two alternatives split by "|", so each bracketed title found
        // in the text becomes clickable and passes its matched text to jump.
        SpannableStringUtil.SpannableClick(context, regex ?: "《贝瓜瓜隐私政策》|《贝瓜瓜用户协议》", tv_desc.trim(), view.findViewById(R.id.tv_jurisdiction),
            object : SpannableStringUtil.OnSpannTextClickListener {
                override fun onClick(view: View?, position: Int, content: String?, matcher: Matcher?) {
                    // With no listener, tapping a link does nothing.
                    if (callBack != null) {
                        callBack!!.jump(content)
                    }
                }
            })

        BaseDialog.getUnInstance()
            .isCancelable(false)
            .setLayoutView(view, context)
            .setWindow(0.7, 0.7)
            .setOnClickListener(view.findViewById<TextView>(R.id.tv_no_know)) { view, dialog ->
                if (callBack != null) {
                    // Declining neither dismisses the dialog nor saves the flag; it only calls
                    // outApp.
                    callBack!!.outApp()
                }
            }
            .setOnCancelClickListener(view.findViewById<TextView>(R.id.tv_i_know)) { dialog ->
                SPHelp.putBoolean("isFirst_Jurisdiction", this.context, true)
                // The flag is saved before the listener is told, and Constant.getJurisdiction
                // reads this same key.
                if (callBack != null) {
                    callBack!!.callBack(true)
                }
                dialog.dismiss()
            }.show()

    }

    /**
     * 启动指定页面，并附带 bundle 中的参数
     */
    private fun startActivity(c: Class<*>, bundle: Bundle?) {
        // With a null context no activity is started.
        context?.let {
            var intent = Intent(context, c).putExtras(bundle)
            it.startActivity(
               intent
            )
        }

    }
}
