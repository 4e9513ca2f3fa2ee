/*
 * Turns a TextView's text into tappable runs. Each match of the caller's regex is coloured, drawn
 * without underline, and reports its matched text to the listener. Runs such as ":12↑" are shrunk
 * to zero size so they drop out of view. SpannableClick does everything in one call: it builds the
 * spans on a SpannableString, sets it on the view, then installs LinkMovementMethod so the spans
 * receive taps.
 */
package com.garderio.jurisdiction.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.garderio.jurisdiction.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**********************************
 * @Discription TextView设置文字能点击
 **********************************/

public class SpannableStringUtil {

    public OnSpannTextClickListener onSpannTextClickListener;

    /**
     * 设置一部分文字能点击
     *
     * @param context   context
     * @param regex     regex匹配要替换文字的规则
     * @param string
     * @param view
     * @param onSpannTextClickListener
     */
    public static void SpannableClick(final Context context, String regex, String string, View view,
                                      OnSpannTextClickListener onSpannTextClickListener) {

        // The view must really be a TextView, or this cast throws ClassCastException.
        final TextView textView = (TextView) view;
        Pattern p = Pattern.compile(regex);
        final Matcher matcher = p.matcher(string);
        SpannableString spannableString = new SpannableString(string);
        //过滤掉特殊文字的显示（例如： “："）
        deletedStr(string, spannableString);
        //高亮部分文字点击执行相关操作
        while (matcher.find()) {
            // The match text is copied now because the matcher moves on with each find(), so each
            // span keeps its own text.
            final String group = matcher.group();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.colorPrimary)); // 设置文本颜色
                    //设置是否显示下划线
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // With a null listener, taps do nothing. The position argument is always 0.
                    if (onSpannTextClickListener != null) {
                        onSpannTextClickListener.onClick(view, 0, group, matcher);
                    }
                }
            };//创建ClickableSpan
            // Start and end are the match bounds. For "see <a>" with regex "<a>", the span covers
            // 4 to 7. EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the span.
            spannableString.setSpan(clickableSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
        // A transparent highlight stops a tapped link from flashing a background colour.
        textView.setHighlightColor(Color.TRANSPARENT);
        //增加点击事件
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 过滤掉特殊文字的显示（例如： “："）
     *
     * @param string
     * @param spannableString
     */
    public static void deletedStr(String string, SpannableString spannableString) {
        // Matches a colon, one or more digits, then "↑". In "ab:12↑c" that is ":12↑" at indices 2
        // to 6, which a size-0 dip span then hides.
        Pattern pDelete = Pattern.compile("(:[0-9]+[\\↑])");
        Matcher matcher = pDelete.matcher(string);
        while (matcher.find()) {
            //设置前面的高度为0，达到删除的目的
            spannableString.setSpan(new AbsoluteSizeSpan(0, true), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public interface OnSpannTextClickListener {
        void onClick(View view, int position, String content, Matcher matcher);
    }
}
