/*
 * Builds a purchase prompt: it inflates its layout, turns a string resource into HTML with the
 * local price inserted, and wires the close, no and purchase controls to the supplied listener.
 * Every control calls dismiss before onClose or onConfirm, so the listener removes the popup
 * before it acts on the choice. Child views are reached through findCachedView, which keeps each
 * lookup in a map.
 */
package com.belraria.kconversation.layout;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.belraria.kconversation.R;
import com.belraria.kconversation.audio.PurchaseHelper;
import com.belraria.kconversation.widget.AutoResizeWithFontTextView;
import com.belraria.kconversation.widget.TextViewCustomBoldFont;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PurchasePopup extends LinearLayout {
    private final PurchasePopupListener handler;
    /**
     * Maps view id to view; created on the first findCachedView call.
     */
    private HashMap viewCache;

    public interface PurchasePopupListener {
        void onConfirm();
        void onClose();
        void dismiss();
    }

    public PurchasePopup(@NonNull Context context, @NonNull PurchasePopupListener handler) {
        super(context);
        this.handler = handler;
        setBackgroundResource(android.R.color.transparent);

        LayoutInflater.from(context).inflate(R.layout.layout_purchase_popup, this);

        // 把价格填入描述文字并转换成 HTML；出错时保留原文
        String descStr = getContext().getString(R.string.text_request_purchase);
        try {
            // The resource holds its placeholder as escaped text, so "&lt;" is turned back into
            // "<" before the regex can match it.
            String html = descStr.replace("&lt;", "<");
            // Non-greedy, so each <...> is matched on its own, and every such tag becomes the bold
            // price.
            Pattern regex = Pattern.compile("\\<.*?\\>");
            String localMoney = PurchaseHelper.Companion.getLocalPrice(getContext().getApplicationContext());
            // quoteReplacement stops "$" or "\" in the price from being read as group references;
            // for example "Buy <p>" with price "$1.99" becomes "Buy <b>$1.99 </b>".
            html = regex.matcher(html).replaceAll(Matcher.quoteReplacement("<b>" + localMoney + " </b>"));
            html = html.replace("\n", "<br>");
            // Braces mark black bold text; square brackets add two line breaks and then bold text
            // in a second color.
            html = html.replace("{", "<font color='#000000'><b>");
            html = html.replace("}", "</b></font>");
            html = html.replace("[", "<br><br><b><font color='#B71C1C'>");
            html = html.replace("]", "</font></b>");
            descStr = html;
        } catch (Exception e) {
            // On any failure, descStr keeps the raw resource text unchanged.
            e.printStackTrace();
        }

        // The overload that takes FROM_HTML_MODE_COMPACT needs API 24, so older releases use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            TextViewCustomBoldFont tvDescription = (TextViewCustomBoldFont) findCachedView(R.id.tvDescription);
            tvDescription.setText(Html.fromHtml(descStr, Html.FROM_HTML_MODE_COMPACT));
        } else {
            TextViewCustomBoldFont tvDescription = (TextViewCustomBoldFont) findCachedView(R.id.tvDescription);
            tvDescription.setText(Html.fromHtml(descStr));
        }

        ImageView btnClose = (ImageView) findCachedView(R.id.imgClose);
        btnClose.setOnClickListener(v -> {
            handler.dismiss();
            handler.onClose();
        });

        AutoResizeWithFontTextView txtNo = (AutoResizeWithFontTextView) findCachedView(R.id.tvNo);
        txtNo.setOnClickListener(v -> {
            handler.dismiss();
            handler.onClose();
        });

        AutoResizeWithFontTextView txtYes = (AutoResizeWithFontTextView) findCachedView(R.id.tvPurchase);
        txtYes.setOnClickListener(v -> {
            handler.dismiss();
            handler.onConfirm();
        });
    }

    public View findCachedView(int viewId) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
