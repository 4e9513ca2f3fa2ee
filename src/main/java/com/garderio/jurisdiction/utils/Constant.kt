/*
 * Names the preference store and checks whether the consent dialog's accepted flag was saved.
 */
package com.garderio.jurisdiction.utils

import android.content.Context

class Constant {

    companion object {

        var SP_NAME = "beiguagua"
            private set

        /**
         * 判断是否首次安装弹框
         */
        fun getJurisdiction(c: Context): Boolean {
            // Returns false until the accept button has stored true.
            return SPHelp.getBoolean(
                "isFirst_Jurisdiction",
                c,
                false
            )
        }
    }

}
