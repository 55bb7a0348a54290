/*
 * Watches the search field. An empty field hides the clear button and the suggestions. Any other
 * text is cut to 27 characters, shows the clear button and becomes the controller's keyword; it
 * also triggers a suggestion request, unless a click listener cleared skipWatch for this change.
 * onTextChanged records the changed text, which afterTextChanged then checks.
 */
package com.melnoro.msct.famousteachertitle.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.melnoro.msct.famousteachertitle.util.ToastUtil;

class SearchTextWatcher implements TextWatcher {

    private CharSequence lastText;
    private int selStart;
    private int selEnd;

    final SearchController owner;

    SearchTextWatcher(SearchController searchController) {
        this.owner = searchController;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 根据字符串变化替换模糊查询(前提,点击搜索 或联想词再textWatch 里改变,否则会无限循环)
        if (s.length() == 0) {
            owner.clearButton.setVisibility(View.GONE);
            owner.suggestionList.setVisibility(View.GONE);

        } else {
            selStart = owner.searchInput.getSelectionStart();
            selEnd = owner.searchInput.getSelectionEnd();
            // Characters from index 27 up to the selection end are removed. Writing the shortened
            // text back with setText runs this watcher again, and the length check then passes.
            if (lastText.length() > 27) {
                ToastUtil.showQuickToast(owner.context.getApplicationContext(), "最多输入27个字符");
                try {
                    s.delete(27, selEnd);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                int tmp = selStart;
                owner.searchInput.setText(s);
                owner.searchInput.setSelection(tmp);


            }

            owner.clearButton.setVisibility(View.VISIBLE);
            owner.keyword = s.toString();
            if (owner.skipWatch) {
                owner.requestSuggestions();
            } else {
                owner.skipWatch = true;
            }

        }

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }

}
