/*
 * Keeps an EditText's content grouped as phone digits in a 3-4-4 layout separated by single
 * spaces, such as "123 4567 8901". On a one-character insertion, an 11-character paste or a
 * one-character deletion, it strips the spaces, rebuilds the grouped string, rewrites the field
 * and repositions the cursor. While rewriting, it detaches itself and then reattaches, so its own
 * setText does not re-enter onTextChanged. After an insertion, optView and the callback are told
 * the number is complete only when the text is 13 characters long, which is 11 digits plus two
 * spaces; any deletion reports it incomplete.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class PhoneTextWatcher implements TextWatcher {

    public interface EnableCallBack {
        void callBack(boolean isAble);
    }

    private EnableCallBack mCallback;

    private EditText editText;
    /**
     * Both views are optional: deleteView is shown once text exists and hidden on reset, and
     * optView is enabled only for a complete number.
     */
    private View deleteView;
    private View optView;

    public PhoneTextWatcher(EditText editText, View deleteView, View optView) {
        this.editText = editText;
        this.deleteView = deleteView;
        this.optView = optView;
    }

    public void setEnabledCallBack(EnableCallBack callback) {
        mCallback = callback;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

        String first = "";
        String second = "";
        String third = "";

        // count的值表示添加文本的长度，为1时表示添加了1个字符
        if (before == 0 && (count == 1 || count == 11)) { // 第一次添加或者粘贴拷贝之类的
            String text = s.toString();
            if (text != null && text.length() > 0) {
                if (deleteView != null) {
                    deleteView.setVisibility(View.VISIBLE);
                }

                // Splitting the space-free digits by index gives first = [0,3), second = [3,7) and
                // third = the rest, so "1234567" becomes "123 4567". Nothing caps the length, so
                // 12 digits leave 5 in the last group.
                text = text.replace(" ", "");
                if (text.length() >= 3) {
                    first = text.substring(0, 3);
                } else if (text.length() < 3) {
                    first = text.substring(0, text.length());
                }

                if (text.length() >= 7) {
                    second = text.substring(3, 7);
                    third = text.substring(7, text.length());
                } else if (text.length() > 3 && text.length() < 7) {
                    second = text.substring(3, text.length());
                }

                StringBuffer sb = new StringBuffer();
                if (first != null && first.length() > 0) {
                    sb.append(first);
                }
                if (second != null && second.length() > 0) {
                    sb.append(" ");
                    sb.append(second);
                }
                if (third != null && third.length() > 0) {
                    sb.append(" ");
                    sb.append(third);
                }

                // Without detaching first, setText would fire onTextChanged again and regroup
                // recursively.
                editText.removeTextChangedListener(this);//解除监听器
                editText.setText(sb.toString());
                // start is the insertion point in the old text. Inserting at 3 or 8 means a
                // separator now sits before the new character, so the cursor skips 2. For example,
                // typing a fourth digit after "123" (start 3) yields "123 4" with the cursor at 5.
                // The position is then clamped to the new length.
                if (start == 3 || start == 8) {
                    start = start + 2;
                } else {
                    start = start + 1;
                }
                if (start <= editText.getText().toString().length()) {
                    editText.setSelection(start);
                } else {
                    editText.setSelection(editText.getText().toString().length());
                }
                editText.addTextChangedListener(this);//重新绑定监听器

                if (optView != null) {
                    if (editText.getText().length() == 13) {
                        optView.setEnabled(true);
                    } else {
                        optView.setEnabled(false);
                    }
                }
                if (mCallback != null) {
                    if (editText.getText().length() == 13) {
                        mCallback.callBack(true);
                    } else {
                        mCallback.callBack(false);
                    }
                }
            } else {
                resetEditText();
            }
        }
        // A single-character backspace always reports the number as incomplete before regrouping.
        if (before == 1 && count == 0) { // 删除
            if (optView != null) {
                optView.setEnabled(false);
            }
            if (mCallback != null) {
                mCallback.callBack(false);
            }
            String text = s.toString();
            if (text != null && text.length() > 0) {
                text = text.replace(" ", "");

                // start 3 or 8 means the deleted character was a separator, so the digit before it
                // is removed too. Example: backspacing the space in "123 4567" gives s = "1234567"
                // and start 3; removeCharAt drops index 2, giving "124567", which is regrouped as
                // "124 567". For start 8 the index is shifted by 2 because the earlier space was
                // also stripped.
                if (start == 3) {
                    text = removeCharAt(text, start - 1, s.toString().length() - 1);
                } else if (start == 8) {
                    text = removeCharAt(text, start - 2, s.toString().length() - 2);
                }

                if (text.length() >= 3) {
                    first = text.substring(0, 3);
                } else if (text.length() < 3) {
                    first = text.substring(0, text.length());
                }

                if (text.length() >= 7) {
                    second = text.substring(3, 7);
                    third = text.substring(7, text.length());
                } else if (text.length() > 3 && text.length() < 7) {
                    second = text.substring(3, text.length());
                }

                StringBuffer sb = new StringBuffer();
                if (first != null && first.length() > 0) {
                    sb.append(first);
                }
                if (second != null && second.length() > 0) {
                    sb.append(" ");
                    sb.append(second);
                }
                if (third != null && third.length() > 0) {
                    sb.append(" ");
                    sb.append(third);
                }

                editText.removeTextChangedListener(this);//解除监听器
                editText.setText(sb.toString());
                // Moving back one keeps the cursor right after the surviving digit, at index 2 in
                // the "124 567" example.
                if (start == 3 || start == 8) {
                    start = start - 1;
                }
                if (start <= editText.getText().toString().length()) {
                    editText.setSelection(start);
                } else {
                    editText.setSelection(editText.getText().toString().length());
                }
                editText.addTextChangedListener(this);//重新绑定监听器

            } else {
                resetEditText();
            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void resetEditText() {
        editText.removeTextChangedListener(this);//解除监听器
        editText.setText("");
        editText.addTextChangedListener(this);//重新绑定监听器

        if (deleteView != null) {
            deleteView.setVisibility(View.GONE);
        }
        if (optView != null) {
            optView.setEnabled(false);
        }
        if (mCallback != null) {
            mCallback.callBack(false);
        }
    }

    /**
     * length only decides whether a tail after pos exists; pos must lie inside s, otherwise
     * substring throws.
     */
    private String removeCharAt(String s, int pos, int length) {
        String other = length > pos ? s.substring(pos + 1) : "";
        return s.substring(0, pos) + other;
    }
}
