/*
 * Limits the message text typed in MessageActivity to 140 bytes in GBK encoding. When a change
 * goes over the limit, it puts back the last accepted text and shows a fixed toast.
 */
package com.tech.mangotab;

import android.text.Editable;
import android.text.TextWatcher;

import com.tech.mangotab.util.CommonUtils;

import java.io.UnsupportedEncodingException;

class ContentLengthWatcher implements TextWatcher {

    ContentLengthWatcher(MessageActivity messageactivity) {
        activity = messageactivity;
        lastText = "";
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        charsequence = charsequence.toString();
        // If GBK is not supported, the catch leaves this one-byte array in place, so the length
        // check passes and the text is accepted.
        byte abyte0[] = new byte[1];

        try {

            abyte0 = ((String) (charsequence)).getBytes("GBK");
        } catch (UnsupportedEncodingException unsupportedencodingexception) {
            unsupportedencodingexception.printStackTrace();
        }

        // The limit counts GBK bytes, not characters, and a Chinese character takes two bytes, so
        // 70 such characters reach exactly 140 and a 71st is rejected.
        if (abyte0.length > 140) {
            // setText fires onTextChanged again with lastText, which is within the limit and is
            // simply stored again.
            activity.contentEdit.setText(lastText);
            CommonUtils.showToast(activity.getApplicationContext(), "\u8BF4\u7684\u5185\u5BB9\u4E0D\u80FD\u8D85\u8FC7140\u4E2A\u5B57\u7B26\uFF01");
        } else {

            lastText = ((String) (charsequence));
        }
    }

    final MessageActivity activity;
    /**
     * Last text that fit the limit; it starts empty, so an over-long first change clears the box.
     */
    private String lastText;
}
